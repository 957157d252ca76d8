package com.dormerix.app.ui.dialog

import j1.s_2

/**
 * BottomSheetLanguageButton 프리뷰 목록의 항목 내용
 */
internal class BottomSheetLanguageButtonPreviewItemContent : db.o_2 {
    override fun invoke(scope: Any?, index: Any?, composer: Any?, changed: Any?): Any {
        scope as k0.j_2
        val itemIndex = (index as Number).toInt()
        val itemComposer = composer as j1.n_2
        val itemChanged = (changed as Number).toInt()
        // The index bits 32/16 are computed only when the caller left bits 0x30 clear; otherwise
        // its value is kept.
        val dirty = if ((itemChanged and 0x30) == 0) {
            itemChanged or (if ((itemComposer as s_2).d(itemIndex)) 32 else 16)
        } else {
            itemChanged
        }
        // Skipping happens only when the masked bits equal 144 and z() is true. Every other path
        // throws NullPointerException.
        if ((dirty and 0x91) == 144) {
            val composerImpl = itemComposer as s_2
            if (composerImpl.z()) {
                composerImpl.Q()
                return Unit
            }
        }
        throw NullPointerException()
    }
}
