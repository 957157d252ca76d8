/*
 * Draws a category icon from the drawable resource id str2Index and tints it with whatever colour
 * colorState holds at composition time.
 */
package com.dormerix.app.ui.question

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

// str2Index is the drawable resource of the category icon
class ListCategoryButtonIconLambda(private val str2Index: Int, private val colorState: MutableState<Color>) {
    @Composable
    operator fun invoke() {
        // Reading colorState.value here subscribes this icon to that state, so a colour change
        // recomposes it; the null content description marks the icon as decorative.
        Icon(
            painterResource(str2Index),
            null,
            tint = colorState.value
        )
    }
}
