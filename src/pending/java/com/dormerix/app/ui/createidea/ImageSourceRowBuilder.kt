/*
 * Fills a LazyRow with three entries in a fixed order: import image, take picture, search photo.
 * Each entry wraps a lambda, built from the shared context and its own state, in a
 * ComposableLambdaImpl that is handed to LazyListScope.b.
 */
package com.dormerix.app.ui.createidea

import android.content.Context
import com.dormerix.app.ui.photo.SearchPhotoState
import com.dormerix.app.ui.shared.ImportImageState
import com.dormerix.app.ui.shared.TakePictureState
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.ComposableLambdaImpl

class ImageSourceRowBuilder(
    val context: Context,
    val importImageState: ImportImageState,
    val takePictureState: TakePictureState,
    val searchPhotoState: SearchPhotoState
) : Function1<LazyListScope, Unit> {
    override fun invoke(
        `$this$LazyRow`: LazyListScope
    ) {
        // The three calls differ only in the lambda and the integer given to ComposableLambdaImpl;
        // each lambda receives the shared context and just its own state.
        val importLambda = ImportImageLambda(context, importImageState)
        LazyListScope.b(
            `$this$LazyRow`,
            null,
            ComposableLambdaImpl(541242248, importLambda, true),
            3
        )
        val takeLambda = TakePictureLambda(context, takePictureState)
        LazyListScope.b(
            `$this$LazyRow`,
            null,
            ComposableLambdaImpl(386092593, takeLambda, true),
            3
        )
        val searchLambda = SearchPhotoLambda(context, searchPhotoState)
        LazyListScope.b(
            `$this$LazyRow`,
            null,
            ComposableLambdaImpl(287405904, searchLambda, true),
            3
        )
    }
}
