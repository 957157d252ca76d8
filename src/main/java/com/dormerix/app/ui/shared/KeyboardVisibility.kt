package com.dormerix.app.ui.shared
