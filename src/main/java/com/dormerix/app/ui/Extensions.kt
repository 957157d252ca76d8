package com.dormerix.app.ui
