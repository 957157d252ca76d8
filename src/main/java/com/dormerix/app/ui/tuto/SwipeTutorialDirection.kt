package com.dormerix.app.ui.tuto

/** The way a swipe tutorial's hand moves: right to left, left to right, top to bottom or bottom to top. */
enum class SwipeTutorialDirection { RTL, LTR, TTB, BottomToTop }
