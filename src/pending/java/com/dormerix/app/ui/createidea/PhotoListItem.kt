/*
 * Renders one square thumbnail tile of a photo picker, taken by position from the given list.
 * Tapping the tile passes that photo to onPhotoSelected, and the tile gets an accent border when
 * its largeUrl equals the selected photo's. The thumbnail is loaded from smallUrl and cropped to
 * fill the tile.
 */
package com.dormerix.app.ui.createidea

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.dormerix.app.model.PhotoModel
import com.dormerix.app.ui.shared.urlImage
import com.dormerix.app.ui.theme.Accent

@Composable
fun PhotoListItem(
    photos: List<PhotoModel>,
    selectedPhoto: PhotoModel?,
    onPhotoSelected: (PhotoModel) -> Unit,
    index: Int
) {
    // The index must be within the list's bounds, or the lookup throws.
    val photo = photos[index]
    // Photos are matched by their large image URL rather than by identity, so two entries sharing
    // that URL both show as selected.
    val isSelected = photo.largeUrl == selectedPhoto?.largeUrl
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(4.dp),
        contentAlignment = Alignment.Center
    ) {
        Card(
            onClick = { onPhotoSelected(photo) },
            modifier = Modifier
                .fillMaxHeight()
                .background(Color.Transparent, RectangleShape)
                .aspectRatio(1f),
            shape = RoundedCornerShape(8.dp),
            border = if (isSelected) BorderStroke(2.dp, Accent) else null
        ) {
            // The small URL is loaded for the thumbnail, while selection still keys on the large
            // URL; Crop fills the square and trims the overflow.
            urlImage(
                modifier = Modifier.fillMaxSize(),
                model = photo.smallUrl,
                contentDescription = null,
                contentScale = ContentScale.Crop
            )
        }
    }
}
