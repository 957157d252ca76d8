/*
 * Builds a poster preview from four layers emitted in turn: the photo, a scrim, the filter and the
 * headline text. Clicks on the photo, filter or text set the shared posterState to true; nothing
 * here sets it back to false. The edit action goes to onEditPhoto instead.
 */
package com.dormerix.app.ui.createidea

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import com.dormerix.app.model.PhotoModel
import com.dormerix.app.ui.createidea.model.IdeaFilter
import com.dormerix.app.ui.createidea.model.IdeaTypeface
import com.dormerix.app.ui.idea.IdeaPosterFilterLayer
import com.dormerix.app.ui.idea.IdeaPosterScrim
import com.dormerix.app.ui.idea.IdeaPosterTextLayer
import com.dormerix.app.ui.idea.PosterImageLayer

@Composable
fun PosterPreviewContent(
    photo: PhotoModel?,
    filter: IdeaFilter?,
    headline: String?,
    subtitle: String?,
    ideaTypeface: IdeaTypeface,
    onEditPhoto: () -> Unit,
    posterState: MutableState<Boolean>
) {
    // A null photo passes a null URL to the image layer.
    PosterImageLayer(
        photoUrl = photo?.largeUrl,
        onClick = { posterState.value = true },
        onEdit = { onEditPhoto() },
    )

    IdeaPosterScrim()

    IdeaPosterFilterLayer(
        filter = filter,
        onInteract = { posterState.value = true },
    )

    // A null headline becomes empty text, while subtitle keeps its nullability.
    IdeaPosterTextLayer(
        headline = headline.orEmpty(),
        subtitle = subtitle,
        textColor = Color.White,
        ideaTypeface = ideaTypeface,
        onClick = { posterState.value = true },
    )
}
