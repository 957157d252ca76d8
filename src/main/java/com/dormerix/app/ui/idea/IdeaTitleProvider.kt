/*
 * Picks which idea text to show. When enabled, kind 1 returns the raw contentText (empty if null),
 * and kind 0 reports whether it differs from the localized text. When not enabled, kind 0 is false
 * and kind 1 returns the localized text.
 */
package com.dormerix.app.ui.idea

import com.dormerix.app.extension.localizedTextWithoutPrefix
import com.dormerix.app.manager.ContentLocalization
import com.dormerix.app.model.IdeaModel

class IdeaTitleProvider(
    val enabled: Boolean,
    val model: IdeaModel,
    val localization: ContentLocalization,
    val kind: Int,
) : Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val isRemoteContent = enabled
            isRemoteContent && model.localizedTextWithoutPrefix(localization) != model.contentText
        }

        else -> {
            val isRemoteContent = enabled
            if (isRemoteContent) model.contentText ?: ""
            else model.localizedTextWithoutPrefix(localization)
        }
    }
}
