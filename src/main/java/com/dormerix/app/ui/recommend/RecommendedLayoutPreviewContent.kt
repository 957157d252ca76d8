/*
 * Previews RecommendedLayout with no items and no loading, so it takes the empty-screen branch;
 * every callback does nothing.
 */
package com.dormerix.app.ui.recommend

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.dormerix.app.model.UserModel

@Composable
private fun RecommendedLayoutPreview() {
    val onRefresh = remember { {} }
    val onClickUser = remember { { _: UserModel -> } }
    val onClickOptions = remember { { _: UserModel -> } }

    RecommendedLayout(
        isLoading = false,
        onRefresh = onRefresh,
        items = null,
        onClickUser = onClickUser,
        onClickOptions = onClickOptions
    )
}
