package com.dormerix.app.ui.main.model

import androidx.annotation.StringRes
import com.dormerix.app.R

/**
 * The home screen's tabs; the route's tab argument holds the constant's name.
 */
enum class HomeTab(@StringRes val labelRes: Int) {
    Explore(R.string.explore),
    Recommended(R.string.recommended),
    Chat(R.string.chat),
}
