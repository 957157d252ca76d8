package com.dormerix.app.ui.tuto

/** The way a swipe tutorial's hand moves: right to left, or left to right. */
enum class SwipeTutorialDirection { RTL, LTR }
