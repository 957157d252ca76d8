/*
 * Draws the photo-search entry as a lazy-list item: a PhotoButton with the search icon and
 * search_photo label. Its action is a SearchPhotoClearAction made from searchPhotoState and 0, and
 * remember keeps it until searchPhotoState changes. The first argument is null.
 */
package com.dormerix.app.ui.createidea

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.painterResource
import com.dormerix.app.R
import com.dormerix.app.ui.photo.SearchPhotoState

internal class SearchPhotoButtonItem(
    private val context: Context,
    private val searchPhotoState: SearchPhotoState
) {

    @Composable
    fun LazyItemScope.invoke() {
        PhotoButton(
            null,
            painterResource(R.drawable.ic_search),
            context.getString(R.string.search_photo),
            remember(searchPhotoState) { SearchPhotoClearAction(searchPhotoState, 0) }
        )
    }
}
