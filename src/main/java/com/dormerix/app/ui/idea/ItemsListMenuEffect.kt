package com.dormerix.app.ui.idea

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState

@Composable
fun ItemListMenuEffect(
    listState: PagerState,
    onTrue: MutableState<() -> Unit>,
    onFalse: MutableState<() -> Unit>,
) {
    // Keyed on the PagerState object and its isScrollInProgress, so each start and stop of
    // scrolling is reported.
    LaunchedEffect( listState, listState.isScrollInProgress ) {
        when(listState.isScrollInProgress){
            true -> onTrue.value()
            else -> onFalse.value()
        }
    }
}
