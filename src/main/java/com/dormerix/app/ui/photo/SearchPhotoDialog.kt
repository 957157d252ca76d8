/*
 * Runs a photo search dialog whose visibility and starting query live in a SearchPhotoState, saved
 * through its stateSaver. The dialog queries SearchPhotoViewModel and shows the results in a
 * three-column grid. It closes by setting isLoadingState to false, either on dismiss, which also
 * calls onClose, or when a photo is picked.
 */
package com.dormerix.app.ui.photo

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.Button
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import coil.compose.AsyncImage
import com.dormerix.app.R
import com.dormerix.app.model.PhotoModel
import org.koin.compose.viewmodel.koinViewModel

/**
 * Starts closed with an empty query and survives configuration changes through stateSaver.
 */
@Composable
fun rememberSearchPhotoState(): SearchPhotoState =
    rememberSaveable(saver = SearchPhotoState.stateSaver) { SearchPhotoState(false, "") }

/**
 * Photo search shown while the state is open: a query field and the photos found; picking one
 * closes the dialog and hands the photo to onSelect.
 */
@Composable
fun SearchPhotoDialog(state: SearchPhotoState, onSelect: (PhotoModel) -> Unit, onClose: () -> Unit) {
    val isShown by state.isLoadingFlow.collectAsState()
    // While the state is closed, nothing below composes, so no view model is requested.
    if (!isShown) return
    val viewModel = koinViewModel<SearchPhotoViewModel>()
    val results by viewModel.results.collectAsState()
    // Seeded once from the state's query. Edits stay local and are never written back to the
    // state.
    var query by rememberSaveable { mutableStateOf(state.queryFlow.value) }
    val context = LocalContext.current
    Dialog(onDismissRequest = {
        state.isLoadingState.value = false
        onClose()
    }) {
        Surface {
            Column(Modifier.padding(16.dp)) {
                TextField(value = query, onValueChange = { query = it }, modifier = Modifier.fillMaxWidth())
                // A search runs only when this button is pressed, not while the query is typed.
                Button(onClick = { viewModel.search(query) }) { Text(context.getString(R.string.search)) }
                LazyVerticalGrid(columns = GridCells.Fixed(3), modifier = Modifier.height(320.dp)) {
                    // Null results show an empty grid.
                    items(results.orEmpty()) { photo ->
                        AsyncImage(
                            model = photo.smallUrl,
                            contentDescription = photo.id,
                            modifier = Modifier.aspectRatio(1f).padding(2.dp).clickable {
                                // Picking a photo closes the dialog without calling onClose.
                                state.isLoadingState.value = false
                                onSelect(photo)
                            }
                        )
                    }
                }
            }
        }
    }
}
