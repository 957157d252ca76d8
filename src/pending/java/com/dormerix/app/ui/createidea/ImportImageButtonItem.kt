/*
 * Draws the gallery import entry as a lazy-list item: a PhotoButton with the import icon and
 * gallery label. Its action is an ImportImageResetAction made from importImageState and 0, and
 * remember keeps it until importImageState changes. The first argument to PhotoButton is null.
 */
package com.dormerix.app.ui.createidea

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.painterResource
import com.dormerix.app.R
import com.dormerix.app.ui.shared.ImportImageState

internal class ImportImageButtonItem(
    private val context: Context,
    private val importImageState: ImportImageState
) {

    @Composable
    fun LazyItemScope.invoke() {
        PhotoButton(
            null,
            painterResource(R.drawable.ic_import_image),
            context.getString(R.string.gallery),
            remember(importImageState) { ImportImageResetAction(importImageState, 0) }
        )
    }
}
