/*
 * Acts as a LazyListScope builder: invoking it adds count items, and each one renders
 * SegmentScreenItem with the same entries, user and onSelect callback.
 */
package com.dormerix.app.ui.onboarding

import androidx.compose.foundation.lazy.LazyListScope
import com.dormerix.app.model.EntityModel
import com.dormerix.app.model.UserModel

class SegmentListContent(
    private val count: Int,
    private val entries: EntityModel,
    private val user: UserModel,
    private val onSelect: Function2<String, String, Unit>
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyListScope: LazyListScope) {
        lazyListScope.items(
            count = count
        ) {
            // The item index is not used, so every row gets identical arguments.
            SegmentScreenItem(
                entries,
                user,
                onSelect
            )
        }
    }
}
