package com.dormerix.app.ui.dialog

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer

/**
 * BottomSheetLanguageButton 프리뷰 목록의 항목 내용
 */
internal class BottomSheetLanguageButtonPreviewItemContent : Function4<Any?, Any?, Any?, Any?, Any> {
    override fun invoke(scope: Any?, index: Any?, composer: Any?, changed: Any?): Any {
        scope as LazyGridItemScope
        val itemIndex = (index as Number).toInt()
        val itemComposer = composer as Composer
        val itemChanged = (changed as Number).toInt()
        // The index bits 32/16 are computed only when the caller left bits 0x30 clear; otherwise
        // its value is kept.
        val dirty = if ((itemChanged and 0x30) == 0) {
            itemChanged or (if ((itemComposer as Composer).changed(itemIndex)) 32 else 16)
        } else {
            itemChanged
        }
        // Skipping happens only when the masked bits equal 144 and skipping is true. Every other
        // path throws NullPointerException.
        if ((dirty and 0x91) == 144) {
            val composerImpl = itemComposer as Composer
            if (composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
                return Unit
            }
        }
        throw NullPointerException()
    }
}
