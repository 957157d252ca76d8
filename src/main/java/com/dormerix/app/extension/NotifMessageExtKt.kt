package com.dormerix.app.extension
