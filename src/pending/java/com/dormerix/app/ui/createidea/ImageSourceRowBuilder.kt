package com.dormerix.app.ui.createidea

import android.content.Context
import com.dormerix.app.ui.photo.SearchPhotoState
import com.dormerix.app.ui.shared.ImportImageState
import com.dormerix.app.ui.shared.TakePictureState

/**
 * Adds three fixed items to the row in this order: import, take picture, search.
 */
class ImageSourceRowBuilder(
    val context: Context,
    val importImageState: ImportImageState,
    val takePictureState: TakePictureState,
    val searchPhotoState: SearchPhotoState
) : Function1<j0.u, Unit> {
    override fun invoke(
        `$this$LazyRow`: j0.u
    ) {
        val importLambda = ImportImageLambda(context, importImageState)
        j0.u.b(
            `$this$LazyRow`,
            null,
            r1.j_2(541242248, importLambda, true),
            3
        )
        val takeLambda = TakePictureLambda(context, takePictureState)
        j0.u.b(
            `$this$LazyRow`,
            null,
            r1.j_2(386092593, takeLambda, true),
            3
        )
        val searchLambda = SearchPhotoLambda(context, searchPhotoState)
        j0.u.b(
            `$this$LazyRow`,
            null,
            r1.j_2(287405904, searchLambda, true),
            3
        )
    }
}
