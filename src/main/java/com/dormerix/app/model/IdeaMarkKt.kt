package com.dormerix.app.model
