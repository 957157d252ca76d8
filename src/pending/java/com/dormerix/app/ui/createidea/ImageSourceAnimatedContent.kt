/*
 * Shows a horizontal, scrolling row of image-source items inside an animated-visibility scope. The
 * row's items come from an ImageSourceRowBuilder made from the context and the import,
 * take-picture and search-photo state holders. Wrapping that builder in remember, keyed on those
 * four values, keeps the same content object across recompositions. A new one is built only when
 * one of the keys is no longer equal to its previous value.
 */
package com.dormerix.app.ui.createidea

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.d
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dormerix.app.ui.photo.SearchPhotoState
import com.dormerix.app.ui.shared.ImportImageState
import com.dormerix.app.ui.shared.TakePictureState

internal class ImageSourceAnimatedContent(
    private val context: Context,
    private val importImageState: ImportImageState,
    private val takePictureState: TakePictureState,
    private val searchPhotoState: SearchPhotoState
) {

    @Composable
    fun AnimatedVisibilityScope.invoke() {
        // There is 8dp of vertical padding around the row and 8dp of content padding on each side,
        // so the first and last items don't touch the edges. Items are also spaced 8dp apart.
        LazyRow(
            modifier = Modifier
                .d(1f)
                .padding(vertical = 8.dp),
            contentPadding = PaddingValues(horizontal = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            content = remember(
                context,
                importImageState,
                takePictureState,
                searchPhotoState
            ) {
                // The builder is passed as LazyRow's content, so it has to be usable as a
                // LazyListScope.() -> Unit receiver lambda.
                ImageSourceRowBuilder(
                    context,
                    importImageState,
                    takePictureState,
                    searchPhotoState
                )
            }
        )
    }
}
