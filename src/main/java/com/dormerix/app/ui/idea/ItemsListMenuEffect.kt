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
    // Keyed on the PagerState object, so isScrollInProgress is read once per state instance and
    // scrolling that starts later is not reported.
    LaunchedEffect( listState ) {
        when(listState.isScrollInProgress){
            true -> onTrue.value()
            else -> onFalse.value()
        }
    }
}
