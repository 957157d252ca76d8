/*
 * Builds the per-index content lambda for a lazy list of typefaces, where each entry is a square,
 * clickable card showing the sample "Aa" in that typeface's font resource. The lambda captures the
 * whole list, the current selection and the callback, looks up its entry by index, and reports
 * clicks through onSelect. Highlighting follows only the selection passed in.
 */
package com.dormerix.app.ui.createidea

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import b7.a
import com.dormerix.app.ui.createidea.model.IdeaTypeface
import com.dormerix.app.ui.shared.AutoSizeTextString
import com.dormerix.app.ui.theme.Accent

// Item content for the typeface list: a square card previewing "Aa" in the typeface.
internal fun TypefaceItem(
    typefaces: List<IdeaTypeface>,
    selected: IdeaTypeface?,
    onSelect: (IdeaTypeface) -> Unit
): @Composable LazyItemScope.(index: Int) -> Unit = { index ->
    Box(Modifier.fillMaxWidth().padding(4.dp), contentAlignment = Alignment.Center) {
        // An index outside typefaces throws, so the item count used with this lambda has to come
        // from the same list.
        val typeface = typefaces[index]
        val fontFamily = FontFamily(Font(typeface.fontResId))
        // Selection is matched by id rather than by object equality, and with a null selection no
        // card gets a border.
        val isSelected = typeface.id == selected?.id
        // aspectRatio(1f) keeps each card square at the row's width.
        val modifier = Modifier.fillMaxSize().background(Color.Transparent, RectangleShape).aspectRatio(1f)
        Card(
            onClick = { onSelect(typeface) },
            modifier = modifier,
            shape = RoundedCornerShape(8.dp),
            border = if (isSelected) a(Accent) else null
        ) {
            Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                AutoSizeTextString(
                    "Aa", style = LocalTextStyle.current.copy(fontFamily = fontFamily), fontSize = 72.sp, minFontSize = 10.sp
                )
            }
        }
    }
}
