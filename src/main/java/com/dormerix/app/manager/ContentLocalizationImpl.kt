/*
 * Picks which language to show content in, and turns language codes into flag emoji and display
 * names. Construction fixes the system language and loads a language-to-country map from a bundled
 * JSON asset. Once that map parses, it loads the saved preferred language in the background into a
 * flow that starts as "en". Both localized-string lookups choose their key through
 * defaultLanguage.
 */
package com.dormerix.app.manager

import android.app.Application
import android.content.Context
import com.dormerix.app.R
import com.dormerix.app.model.LocalizedStrings
import com.dormerix.app.repository.LocalStorage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.io.IOException
import java.util.HashMap
import java.util.Locale
import reporting.ErrorReporterHolder

class ContentLocalizationImpl(
    appContext: Application,
    private val localStorage: LocalStorage
) :
    ContentLocalization {

    private val languageToCountry: HashMap<String, String>
    override val systemLanguage: String

    private val appContext: Context = appContext

    private val preferredLanguageState = MutableStateFlow("en")
    override val preferredLanguage = preferredLanguageState.asStateFlow()

    init {

        // Keeps the first configured locale's language only when the app's assets list it; with no
        // such locale, or no match, it falls back to "en".
        @Suppress("DEPRECATION")
        systemLanguage = appContext.resources.configuration.locales[0]?.let { locale ->
            appContext.resources.assets.locales.contains(locale.language).takeIf { it }
                ?.let { locale.language } ?: "en"
        } ?: "en"

        // Any failure here, including a missing asset, leaves an empty map, so toFlagEmoji then
        // works on the raw code. The preferred-language load below never starts either, so the
        // flow stays at "en".
        languageToCountry = try {
            val langToCountryJson = filterNotNull(
                appContext.applicationContext.readLanguageMapJson()
            )
            val jsonObject = JSONObject(langToCountryJson)
            val map: HashMap<String, String> = HashMap()
            val keys = jsonObject.keys()
            while (keys.hasNext()) {
                val key: String = keys.next()
                map[key] = jsonObject.getString(key)
            }
            // Runs on its own IO coroutine, so the flow may still read "en" right after
            // construction; a stored empty value falls back to the app's language resource.
            CoroutineScope(Dispatchers.IO).launch {
                var pref = localStorage.getStringOrNull("preferred_language")
                if (pref.isNullOrEmpty()) {
                    pref = this@ContentLocalizationImpl.appContext.getString(R.string.app_lang)
                }
                preferredLanguageState.value = pref
            }
            map
        } catch (ex: Exception) {
            // Log the failure
            ErrorReporterHolder.warn()
            HashMap()
        }
    }

    override fun defaultLanguage(languages: List<String>?): String? {
        // Null or empty input gives null. For example, [fr, en] with preferred de and system en
        // gives en; if the system language is also de, it gives fr.
        return languages?.takeIf { it.isNotEmpty() }?.let { langs ->
            langs.firstOrNull { it == preferredLanguage.value }
                ?: langs.firstOrNull { it == systemLanguage }
                ?: langs.first()
        }
    }

    override fun displayName(language: String): String {
        val locale = Locale.forLanguageTag(language)
        val languageName = locale.displayLanguage
        return languageName.takeIf { it.isNotEmpty() } ?: language
    }


    /**
     * The map's keys are the candidate languages; default is returned when the map is null or
     * empty, or holds no value for the chosen key.
     */
    override fun getLocalizedString(localizedStrings: LocalizedStrings?, default: String): String {
        return defaultLanguage(localizedStrings?.keys?.toList())?.let { lang ->
            localizedStrings?.let {
                localizedStrings[lang]
            }
        } ?: default
    }

    override fun getLocalizedStringOrNull(
        localizedStrings: LocalizedStrings?,
        default: String?
    ): String? {
        return defaultLanguage(localizedStrings?.keys?.toList())?.let { lang ->
            localizedStrings?.let {
                localizedStrings[lang]
            }
        }
    }

    override suspend fun setPreferredLanguage(language: String) {
        localStorage.putString("preferred_language", language)
        // Storage is written first, so if that throws, the flow keeps its old value.
        preferredLanguageState.value = language
    }

    // interpret a string as an alpha-2 language code and convert it to the corresponding flag emoji
    override fun toFlagEmoji(language: String): String {
        // Example with no mapping for fr: "FR" gives 0x1F1E6 + 5 and 0x1F1E6 + 17, two regional
        // indicators. Codes that are not two characters long, or are not two letters, come back as
        // the mapped value, not uppercased.
        var code = languageToCountry[language] ?: language
        if (code.length == 2) {
            val countryCode = code.uppercase()
            val firstLetter = Character.codePointAt(countryCode, 0) - 'A'.code + 0x1F1E6
            val secondLetter = Character.codePointAt(countryCode, 1) - 'A'.code + 0x1F1E6

            // Only letters map to regional indicator symbols
            if (Character.isLetter(countryCode[0]) && Character.isLetter(countryCode[1])) {
                code = String(Character.toChars(firstLetter)) + String(
                    Character.toChars(
                        secondLetter
                    )
                )
            }
        }
        return code
    }


    private fun <T : Any> filterNotNull(step: T?): T {
        return step ?: error("No init file")
    }

    /**
     * A read failure returns null, which filterNotNull turns into the init block's empty-map path.
     */
    private fun Context.readLanguageMapJson(): String? {
        return try {
            assets.open("flags/language_to_country.json").bufferedReader().use { it.readText() }
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }
}
