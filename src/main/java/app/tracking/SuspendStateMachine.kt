package app.tracking
