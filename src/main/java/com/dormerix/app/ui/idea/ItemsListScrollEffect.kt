package com.dormerix.app.ui.idea

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState

@Composable
fun ItemListScrollEffect(
    listState: PagerState,
    onIndexChanged: MutableState<(Int) -> Unit>,
) {
    // Keyed on the PagerState object and its currentPage, so it reports currentPage on
    // every page change.
    LaunchedEffect( listState, listState.currentPage ) {
        val index = listState.currentPage
        onIndexChanged.value(index)
    }
}
