/*
 * Draws the camera entry as a lazy-list item: a PhotoButton with the take-picture icon and label.
 * Its action is a TakePictureResetAction made from takePictureState and 0, and remember keeps it
 * until takePictureState changes. The first argument is null.
 */
package com.dormerix.app.ui.createidea

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.painterResource
import com.dormerix.app.R
import com.dormerix.app.ui.shared.TakePictureState

internal class TakePictureButtonItem(
    private val context: Context,
    private val takePictureState: TakePictureState
) {

    @Composable
    fun LazyItemScope.invoke() {
        PhotoButton(
            null,
            painterResource(R.drawable.ic_take_picture),
            context.getString(R.string.take_picture),
            remember(takePictureState) { TakePictureResetAction(takePictureState, 0) }
        )
    }
}
