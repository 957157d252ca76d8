package com.dormerix.app.manager

import com.dormerix.app.di.KeepForKoin
import com.dormerix.app.model.LocalizedStrings
import kotlinx.coroutines.flow.StateFlow

/**
 * ContentLocalization is for language localization on a system level
 *
 */
@KeepForKoin
interface ContentLocalization {

    /**
     * Starts as "en" and becomes the stored or app language once the startup read finishes.
     */
    val preferredLanguage: StateFlow<String>


    /**
     * @return the preferred language, else the system language, else the first one of the given languages
     */
    fun defaultLanguage(languages: List<String>?): String?

    val systemLanguage: String

    /**
     * Returns the text for the language chosen by defaultLanguage, or the default when there is
     * none.
     */
    fun getLocalizedString(localizedStrings: LocalizedStrings?, default: String): String

    /**
     * Returns null when nothing matches, even if a default is passed.
     */
    fun getLocalizedStringOrNull(
        localizedStrings: LocalizedStrings?,
        default: String?
    ): String?

    suspend fun setPreferredLanguage(language: String)

    /**
     * Converts a language code to a flag emoji
     *
     * The language code is first mapped to its country code when a mapping exists.
     *
     * @param language The language code wrapped as a String
     * @return the flag emoji string, or the code itself if it is not made of two letters
     */
    fun toFlagEmoji(language: String): String

    /**
     * @return language display name
     */
    fun displayName(language: String): String
}
