package com.dormerix.app.ui.idea
