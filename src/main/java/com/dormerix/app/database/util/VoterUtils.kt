package com.dormerix.app.database.util
