package com.dormerix.app.util
