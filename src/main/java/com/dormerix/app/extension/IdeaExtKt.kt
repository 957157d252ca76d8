package com.dormerix.app.extension

import com.dormerix.app.manager.ContentLocalization
import com.dormerix.app.model.IdeaModel

/**
 * Returns the localized content text for this idea.
 *
 * Resolves [translations] via [ContentLocalization], falling back to the original [text]
 * (or an empty string when there is none).
 */
fun IdeaModel.localizedText(contentLocalization: ContentLocalization): String {
    val t = text
    return contentLocalization.getLocalizedString(translations, t ?: "")
}

/**
 * Same as [localizedText] but strips the [contentCategory] prefix when the trimmed text
 * starts with it.
 */
fun IdeaModel.localizedTextWithoutPrefix(contentLocalization: ContentLocalization): String {
    val raw = localizedText(contentLocalization)
    val prefix = contentCategory
    if (prefix.isNullOrEmpty()) {
        return raw
    }
    val trimmed = raw.trim()
    // On a match the result is trimmed. Without one the raw, untrimmed text is returned.
    return if (trimmed.startsWith(prefix)) {
        trimmed.substring(prefix.length).trim()
    } else {
        raw
    }
}

/**
 * Returns true when the localized version of this idea differs from the original text.
 *
 * Returns false when there are no translations, or when [IdeaModel.posterMask] or
 * [IdeaModel.question] is missing.
 */
fun IdeaModel.isLocalizationDifferent(contentLocalization: ContentLocalization): Boolean {
    val t = translations
    val content = text
    // A null text compares unequal to any localized string, so it counts as different.
    if (t.isNullOrEmpty() || posterMask == null || question == null) return false
    return localizedText(contentLocalization) != content
}

/**
 * Splits this string into the first matching prefix from [categories] and the remaining body.
 *
 * Returns an empty prefix and the untouched string when [categories] is null, and a null
 * prefix with the trimmed string when no category matches.
 */
fun String.splitPrefix(categories: ArrayList<String>?): Pair<String?, String> {
    if (categories == null) {
        return Pair("", this)
    }
    val trimmedContent = this.trim()
    var category: String? = null
    // The first match in list order wins. A category that starts with another must come before it
    // in the list. "Idea: x" with ["Idea:"] gives ("Idea:", "x").
    for (item in categories) {
        if (trimmedContent.startsWith(item)) {
            category = item
            break
        }
    }
    category?.let {
        return Pair(category, trimmedContent.substring(it.length).trim())
    }
    return Pair(category, trimmedContent)
}
