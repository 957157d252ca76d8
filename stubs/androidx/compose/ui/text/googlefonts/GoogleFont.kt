// Stand-in for androidx.compose.ui:ui-text-google-fonts (served by no registry); not the real library.
package androidx.compose.ui.text.googlefonts

import android.content.Context
import android.graphics.Typeface
import androidx.compose.ui.text.font.AndroidFont
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontLoadingStrategy
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.core.content.res.ResourcesCompat

/** A font family asked for by its Google Fonts name, e.g. "Archivo". */
class GoogleFont(val name: String) {

    /**
     * Where the fonts come from: here the app itself, which ships each family as a font resource
     * named after it in lower case, spaces as underscores ("Archivo" is res/font/archivo.ttf).
     */
    class Provider {

        /** Loads the font resource named after [font]; throws when the app ships none. */
        fun load(context: Context, font: GoogleFont): Typeface {
            val resourceName = font.name.lowercase().replace(' ', '_')
            val id = context.resources.getIdentifier(resourceName, "font", context.packageName)
            require(id != 0) { "No font resource named $resourceName for ${font.name}" }
            return ResourcesCompat.getFont(context, id)!!
        }
    }
}

/** A Compose font of [googleFont] in the given weight and style, loaded through [fontProvider]. */
fun Font(
    googleFont: GoogleFont,
    fontProvider: GoogleFont.Provider,
    weight: FontWeight = FontWeight.W400,
    style: FontStyle = FontStyle.Normal
): Font = GoogleFontImpl(googleFont, fontProvider, weight, style)

/**
 * This stub loads blocking, from the app's font resources. The library's Google font loads
 * asynchronously, through a downloadable-fonts provider.
 */
private class GoogleFontImpl(
    val googleFont: GoogleFont,
    val fontProvider: GoogleFont.Provider,
    override val weight: FontWeight,
    override val style: FontStyle
) : AndroidFont(FontLoadingStrategy.Blocking, GoogleFontTypefaceLoader)

private object GoogleFontTypefaceLoader : AndroidFont.TypefaceLoader {
    override fun loadBlocking(context: Context, font: AndroidFont): Typeface {
        font as GoogleFontImpl
        return font.fontProvider.load(context, font.googleFont)
    }

    override suspend fun awaitLoad(context: Context, font: AndroidFont): Typeface = loadBlocking(context, font)
}
