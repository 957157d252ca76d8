/*
 * Draws two kinds of tappable tiles for a bottom sheet, both as a rounded surface holding a column
 * with a circle on top and a small label below. BottomSheetButton puts a tinted icon in the
 * circle. BottomSheetLanguageButton puts a flag string in the circle and uses its selected flag to
 * swap the background fill between the surface and the circle, fade unselected tiles, and set the
 * label's font weight. Shared dp sizes are kept as top-level constants, and a private table pairs
 * language codes with a region value.
 */
package com.dormerix.app.ui.dialog

import com.dormerix.app.ui.shared.AutoSizeTextString
import com.dormerix.app.ui.theme.iconBackgroundColor
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.Pair

/**
 * Given in sp, so the flag text passed to AutoSizeTextString scales with the user's font-size
 * setting.
 */
val languageTextSize: TextUnit =
    72.sp

/**
 * Used in three places: the bottom gap under BottomSheetButton, the inset of the icon inside its
 * circle, and the corner radius of the language tile. Changing it changes all three.
 */
@JvmField
val buttonPadding = 8f
/**
 * Diameter in dp of the flag circle in BottomSheetLanguageButton.
 */
@JvmField
val buttonWidth = 52f
@JvmField
val buttonHeight = 42f

// 언어 코드와 지역 표기 쌍
private val pairs: Array<Pair<String, String>?> = arrayOfNulls<Pair<String, String>>(90).apply {
    // Indices 0 to 89 are each set exactly once, so no slot of the 90-slot array stays null even
    // though its type allows it. The second values are not unique (several codes share "IN"), so
    // the table cannot be turned around into a lookup keyed by region.
    this[0] = Pair("af"       , "ZA"        )
    this[1] = Pair("sq"       , "AL"        )
    this[2] = Pair("am"       , "ET"        )
    this[3] = Pair("ar"       , "SA"        )
    this[4] = Pair("hy"       , "AM"        )
    this[5] = Pair("as"       , "IN"        )
    this[6] = Pair("az"       ,  "AZ"       )
    this[7] = Pair("bn"       , "BD"        )
    this[8] = Pair("bs"       , "BA"        )
    this[9] = Pair("bg"       , "BG"        )
    this[10] = Pair("yue"     , "HK"        )
    this[11] = Pair("ca"      , "AD"        )
    this[12] = Pair("zh"      , "CN"        )
    this[13] = Pair("zh-Hant" , "TW"        )
    this[14] = Pair("hr"      , "HR"        )
    this[15] = Pair("cs"      , "CZ"        )
    this[16] = Pair("da"      , "DK"        )
    this[17] = Pair("prs"     , "AF"        )
    this[18] = Pair("nl"      , "NL"        )
    this[19] = Pair("en"      , "US"        )
    this[20] = Pair("et"      , "EE"        )
    this[21] = Pair("fj"      , "FJ"        )
    this[22] = Pair("fil"     , "PH"        )
    this[23] = Pair("fi"      ,  "FI"       )
    this[24] = Pair("fr"      , "FR"        )
    this[25] = Pair("fr-ca"   , "CA"        )
    this[26] = Pair("de"      , "DE"        )
    this[27] = Pair("el"      , "GR"        )
    this[28] = Pair("gu"      , "Gujarati"  )
    this[29] = Pair("ht"      , "HT"        )
    this[30] = Pair("he"      , "IL"        )
    this[31] = Pair("hi"      , "BD"        )
    this[32] = Pair("mww"     , "IN"        )
    this[33] = Pair("hu"      , "HU"        )
    this[34] = Pair("is"      , "IS"        )
    this[35] = Pair("id"      , "ID"        )
    this[36] = Pair("iu"      , "CA"        )
    this[37] = Pair("ga"      , "IE"        )
    this[38] = Pair("it"      , "IT"        )
    this[39] = Pair("ja"      , "JP"        )
    this[40] = Pair("kn"      , "IN"        )
    this[41] = Pair("kk"      , "KZ"        )
    this[42] = Pair("km"      , "KH"        )
    this[43] = Pair("tlh-Latn" , "Klingon"  )
    this[44] = Pair("tlh-Piqd" , "Klingon"  )
    this[45] = Pair("ko"      , "KR"        )
    this[46] = Pair("ku"      , "IR"        )
    this[47] = Pair("kmr"     , "IQ"        )
    this[48] = Pair("lo"      , "LA"        )
    this[49] = Pair("lv"      , "LV"        )
    this[50] = Pair("lt"      , "LT"        )
    this[51] = Pair("mg"      , "MG"        )
    this[52] = Pair("ms"      , "MY"        )
    this[53] = Pair("ml"      , "IN"        )
    this[54] = Pair("mt"      , "MT"        )
    this[55] = Pair("mi"      , "NZ"        )
    this[56] = Pair("mr"      , "IN"        )
    this[57] = Pair("my"      , "MM"        )
    this[58] = Pair("ne"      , "NP"        )
    this[59] = Pair("nb"      ,  "NO"       )
    this[60] = Pair("or"      , "IN"        )
    this[61] = Pair("ps"      , "AF"        )
    this[62] = Pair("fa"      , "IR"        )
    this[63] = Pair("pl"      , "PL"        )
    this[64] = Pair("pt"      , "PT"        )
    this[65] = Pair("pt-pt"   , "PT"        )
    this[66] = Pair("pa"      , "PK"        )
    this[67] = Pair("otq"     , "Queretaro Otomi"  )
    this[68] = Pair("ro"      , "RO"        )
    this[69] = Pair("ru"      , "RU"        )
    this[70] = Pair("sm"      , "WS"        )
    this[71] = Pair("sr-Cyrl" , "Serbian (Cyrillic)"   )
    this[72] = Pair("sr"      , "RS"        )
    this[73] = Pair("sk"      , "SK"        )
    this[74] = Pair("sl"      , "SI"        )
    this[75] = Pair("es"      , "ES"        )
    this[76] = Pair("sw"      , "KE"       )
    this[77] = Pair("sv"      , "SE"        )
    this[78] = Pair("ty"      , "PF"        )
    this[79] = Pair("ta"      , "IN"        )
    this[80] = Pair("te"      , "IN"        )
    this[81] = Pair("th"      , "TH"        )
    this[82] = Pair("ti"      , "ER"        )
    this[83] = Pair("to"      , "TO"        )
    this[84] = Pair("tr"      , "TR"        )
    this[85] = Pair("uk"      , "UA"        )
    this[86] = Pair("ur"      , "IN"        )
    this[87] = Pair("vi"      , "VN"        )
    this[88] = Pair("cy"      , "GB"        )
    this[89] = Pair("yua"     , "GT"        )
}

/**
 * 버튼 컴포넌트.
 * 아이콘 아래에 제목을 배치한 버튼입니다.
 *
 * @param modifier 외부 설정사항
 * @param iconRes 아이콘 리소스
 * @param tint 아이콘 색상
 * @param text 제목
 * @param onClick 클릭 리스너
 */
@JvmName("BottomSheetButton")
@Composable
fun BottomSheetButton(
    modifier: Modifier,
    iconRes: Int,
    tint: Color,
    text: String,
    onClick: () -> Unit,
) {
    // The whole tile, icon and label together, is one click target. The bottom padding is chained
    // onto the caller's modifier before the surface draws, so the gap falls outside the rounded
    // shape. The Int argument to RoundedCornerShape is a percent of size, not dp.
    Surface(
        onClick = onClick,
        modifier = modifier.padding(bottom = buttonPadding.dp),
        shape = RoundedCornerShape(8),
    ) {
        // The same 8dp serves as the column's inner padding and as the gap between icon and label.
        val spacing = 8f
        Column(modifier = Modifier.padding(spacing.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            // The circular backdrop takes its size from BottomSheetButtonDefaults.defaultHeight.
            // Its 0.5dp shadow sets it slightly apart from the tile.
            Surface(
                modifier = Modifier.size(BottomSheetButtonDefaults.defaultHeight.dp),
                shape = CircleShape,
                color = iconBackgroundColor,
                shadowElevation = 0.5.dp,
            ) {
                // contentDescription is null, so screen readers skip the icon and rely on the Text
                // below for meaning. The icon fills the circle less 8dp on each side, so it is
                // 16dp smaller than the circle's size.
                Icon(
                    painter = painterResource(iconRes),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(1f).padding(buttonPadding.dp),
                    tint = tint,
                )
            }
            Spacer(Modifier.height(spacing.dp))
            // Centered so that labels which wrap onto several lines stay lined up under the icon.
            Text(text = text, textAlign = TextAlign.Center, style = MaterialTheme.typography.labelSmall)
        }
    }
}

/**
 * 언어 선택 버튼 컴포넌트.
 * 국기 아래에 언어명을 배치한 버튼입니다.
 *
 * @param modifier 외부 설정사항
 * @param flag 국기 문자열
 * @param text 언어명
 * @param selected 선택 여부
 * @param onClick 클릭 리스너
 */
@Composable
fun BottomSheetLanguageButton(
    modifier: Modifier,
    flag: String,
    text: String,
    selected: Boolean,
    onClick: () -> Unit,
) {
    Box(contentAlignment = Alignment.Center) {
        // The selection tint is the themed color from the colour scheme at 0.1 alpha. It is used
        // both as the selected surface background and as the unselected flag circle, so the two
        // swap on selection.
        val backgroundColor = MaterialTheme.colorScheme.inverseSurface.copy(alpha = 0.1f)
        // The corner radius reuses buttonPadding as 8dp. When unselected, the surface is
        // transparent, so only the tap ripple shows.
        Surface(
            onClick = onClick,
            shape = RoundedCornerShape(buttonPadding.dp),
            color = if (selected) backgroundColor else Color.Transparent,
        ) {
            // Applied equally on all four sides of the column inside the surface.
            val spacing = 4f
            // The caller's modifier is applied here, inside the clickable surface, not on the
            // outer box. Unselected buttons are drawn at 0.6 opacity; selected ones are fully
            // opaque.
            Column(
                modifier = modifier.padding(spacing.dp, spacing.dp).alpha(if (selected) 1f else 0.6f),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // This 52dp circle gets backgroundColor only when unselected. The column's 0.6
                // alpha layer then fades it further, so the 0.1-alpha fill shows at roughly 0.06
                // opacity.
                Surface(
                    modifier = Modifier.size(buttonWidth.dp),
                    shape = CircleShape,
                    color = if (selected) Color.Transparent else backgroundColor,
                ) {
                    // The 4dp inset leaves a 44dp square for the flag string inside the 52dp
                    // circle.
                    AutoSizeTextString(flag, Modifier.fillMaxSize(1f).padding(4.dp), fontSize = languageTextSize)
                }
                // Selected tiles force Normal weight, while unselected ones keep whatever weight
                // the theme's labelSmall defines. The two therefore look different only if the
                // theme's weight is not Normal.
                val textStyle: TextStyle = if (selected) {
                    MaterialTheme.typography.labelSmall.copy(fontWeight = FontWeight.Normal)
                } else {
                    MaterialTheme.typography.labelSmall
                }
                Text(text = text, style = textStyle)
            }
        }
    }
}
