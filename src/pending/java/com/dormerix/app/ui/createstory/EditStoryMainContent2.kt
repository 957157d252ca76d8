/*
 * Composable lambda object that draws only a top-bar back button and hands it the onBackClick
 * callback supplied at construction.
 */
package com.dormerix.app.ui.createstory

import androidx.compose.runtime.Composable
import com.dormerix.app.ui.theme.TopBarBackButton

private class EditStoryMainContent2(
    private val onBackClick: () -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        TopBarBackButton(
            onBackClick = onBackClick
        )
    }
}
