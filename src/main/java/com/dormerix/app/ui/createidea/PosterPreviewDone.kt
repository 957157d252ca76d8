/*
 * Calls onDone only when both a photo and a filter are present; otherwise it returns silently.
 */
package com.dormerix.app.ui.createidea

import com.dormerix.app.model.PhotoModel
import com.dormerix.app.ui.createidea.model.IdeaFilter

fun posterPreviewDone(
    photo: PhotoModel?,
    filter: IdeaFilter?,
    onDone: () -> Unit
) {
    if (photo != null && filter != null) {
        onDone()
    }
}
