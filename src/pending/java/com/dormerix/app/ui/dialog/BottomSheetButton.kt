package com.dormerix.app.ui.dialog

import com.dormerix.app.ui.shared.AutoSizeTextString
import com.dormerix.app.ui.theme.iconBackgroundColor
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import kotlin.Pair
import kotlin.collections.u0_2

/**
 * Text size for the flag glyph in language buttons; it is passed to AutoSizeTextString as its size
 * argument.
 */
@JvmField
val languageTextSize: Long =
    72.sp

@JvmField
val buttonPadding = 8f
@JvmField
val buttonWidth = 52f
@JvmField
val buttonHeight = 42f

// 언어 코드와 지역 표기 쌍
private val pairs: Array<Pair<String, String>?> = arrayOfNulls<Pair<String, String>>(90).apply {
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
}.also { u0_2.e(it) }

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
fun BottomSheetButton(
    modifier: Modifier,
    iconRes: Int,
    tint: Long,
    text: String,
    onClick: () -> Unit,
    composer: Composer,
    changed: Int
) {
    val composerImpl = composer as Composer
    composerImpl.startRestartGroup(440007909)
    // Each parameter gets its own bit group: modifier 4/2, iconRes 32/16, text 16384/8192, onClick
    // 131072/65536. The higher value means the equality check reported a change. tint is not
    // checked; 0x180 is always set for it.
    val dirty = changed or (if (composerImpl.changed(modifier)) 4 else 2) or (if (composerImpl.changed(iconRes)) 32 else 16) or 0x180 or
        (if (composerImpl.changed(text)) 16384 else 8192) or (if (composerImpl.changedInstance(onClick)) 131072 else 65536)
    // 0x12493 masks one bit group per parameter plus bit 0. The result equals 74898 (0x12492) only
    // when nothing changed and bit 0 is clear. The body is then skipped if skipping also allows it.
    if ((0x12493 and dirty) == 74898 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
    } else {
        composerImpl.startDefaults()
        // Bit 0 of changed is set only by the restart lambda below. Its skipToGroupEnd() runs only
        // when defaultsInvalid is false.
        if ((changed and 1) != 0 && !composerImpl.defaultsInvalid) {
            composerImpl.skipToGroupEnd()
        }
        composerImpl.endDefaults()
        Surface(
            onClick,
            modifier.padding(bottom = Dp(buttonPadding)),
            false,
            RoundedCornerShape(8),
            0L, 0L, 0f, 0f, null, null,
            composableLambda(key = -637771206, tracked = true, block = { contentComposer: Composer, contentChanged: Int ->
                if ((contentChanged and 3) == 2 && (contentComposer as Composer).skipping) {
                    contentComposer.skipToGroupEnd()
                } else {
                    val spacing = 8f
                    val companion = Modifier
                    val paddedModifier = companion.padding(Dp(spacing))
                    val horizontalAlignment = Alignment.CenterHorizontally
                    val measurePolicy = columnMeasurePolicy(Arrangement.Top, horizontalAlignment, contentComposer, 48)
                    val contentImpl = contentComposer as Composer
                    val compositeKeyHash = contentImpl.compositeKeyHashCode.hashCode()
                    val localMap = contentImpl.currentCompositionLocalMap
                    val materializedModifier = contentComposer.materialize(paddedModifier)
                    val nodeFactory = ComposeUiNode.Constructor
                    // Node setup order: startReusableNode(), then createNode() when inserting is
                    // true or useNode() otherwise. Measure policy, locals, key hash and modifier
                    // are applied in that order. The matching endNode() closes the node.
                    contentImpl.startReusableNode()
                    if (contentImpl.inserting) {
                        contentImpl.createNode(nodeFactory)
                    } else {
                        contentImpl.useNode()
                    }
                    Updater.set(contentComposer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater.set(contentComposer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is written on first insertion or when the stored
                    // rememberedValue() differs, so an unchanged node skips the write.
                    if (contentImpl.inserting || contentImpl.rememberedValue() != compositeKeyHash) {
                        contentImpl.updateRememberedValue(compositeKeyHash)
                        contentImpl.apply(compositeKeyHash, setCompositeKeyHash)
                    }
                    Updater.set(contentComposer, materializedModifier, ComposeUiNode.SetModifier)
                    val iconModifier = companion.size(Dp(BottomSheetButtonDefaults.defaultHeight))
                    val iconShape = CircleShape
                    // startReplaceGroup(74741792) and endReplaceGroup() bracket the read of
                    // iconBackgroundColor as one group.
                    contentImpl.startReplaceGroup(74741792)
                    val iconColor = iconBackgroundColor
                    contentImpl.endReplaceGroup()
                    Surface(
                        iconModifier, iconShape, iconColor, 0L, 0f, 0.5f,
                        composableLambda(key = 976298697, tracked = true, block = { iconComposer: Composer, iconChanged: Int ->
                            if ((iconChanged and 3) == 2 && (iconComposer as Composer).skipping) {
                                iconComposer.skipToGroupEnd()
                            } else {
                                // The icon fills the circle and is inset by buttonPadding (8) on
                                // every side. A null content description means it adds no
                                // accessibility label.
                                Icon(
                                    painterResource(iconRes, iconComposer, 0),
                                    null,
                                    Modifier.fillMaxSize(1f).padding(Dp(buttonPadding)),
                                    tint,
                                    iconComposer,
                                    384,
                                    0
                                )
                            }
                            Unit
                        }, composer = contentComposer),
                        contentComposer,
                        12779526,
                        88
                    )
                    // Vertical gap of spacing (8) between the icon circle and the label.
                    Spacer(contentComposer, companion.height(Dp(spacing)))
                    val fontWeight = TextAlign.Center
                    val textStyle = MaterialTheme.typography.labelSmall
                    Text(text, null, 0L, 0L, null, null, 0L, fontWeight, 0L, 0, false, 0, 0, textStyle, contentComposer, 0, 0, 130046)
                    contentImpl.endNode()
                }
                Unit
            }, composer = composerImpl),
            composerImpl,
            dirty shr 15 and 0xe,
            1012
        )
    }
    // endRestartGroup() returns null when no restart scope exists. Otherwise the lambda re-runs
    // this function with bit 0 of changed forced on.
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.updateScope { restartComposer: Composer, _: Int ->
            BottomSheetButton(modifier, iconRes, tint, text, onClick, restartComposer, changed or 1)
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
fun BottomSheetLanguageButton(
    modifier: Modifier,
    flag: String,
    text: String,
    selected: Boolean,
    onClick: () -> Unit,
    composer: Composer,
    changed: Int
) {
    val composerImpl = composer as Composer
    composerImpl.startRestartGroup(1948781725)
    // Bit groups: modifier 4/2, flag 32/16, text 256/128, selected 2048/1024, onClick 16384/8192.
    val dirty = changed or (if (composerImpl.changed(modifier)) 4 else 2) or (if (composerImpl.changed(flag)) 32 else 16) or
        (if (composerImpl.changed(text)) 256 else 128) or (if (composerImpl.changed(selected)) 2048 else 1024) or
        (if (composerImpl.changedInstance(onClick)) 16384 else 8192)
    // 0x2493 masks those groups plus bit 0. It equals 9362 (0x2492) only when every parameter
    // reported "same" and bit 0 is clear.
    if ((dirty and 0x2493) == 9362 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
    } else {
        // Outer box wrapping the clickable surface; its node is closed by endNode() at the end of
        // the else branch.
        val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.Center, false)
        val compositeKeyHash = composerImpl.compositeKeyHashCode.hashCode()
        val localMap = composerImpl.currentCompositionLocalMap
        val materializedModifier = composerImpl.materialize(Modifier)
        val nodeFactory = ComposeUiNode.Constructor
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory)
        } else {
            composerImpl.useNode()
        }
        Updater.set(composerImpl, measurePolicy, ComposeUiNode.SetMeasurePolicy)
        Updater.set(composerImpl, localMap, ComposeUiNode.SetResolvedCompositionLocals)
        val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
        if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKeyHash) {
            composerImpl.updateRememberedValue(compositeKeyHash)
                        composerImpl.apply(compositeKeyHash, setCompositeKeyHash)
        }
        Updater.set(composerImpl, materializedModifier, ComposeUiNode.SetModifier)
        // The selection tint is the themed color from the colour scheme at 0.1 alpha. It is used
        // both as the selected surface background and as the unselected flag circle, so the two
        // swap on selection.
        val backgroundColor = MaterialTheme.colorScheme.inverseSurface.copy(alpha = 0.1f)
        Surface(
            onClick,
            null,
            false,
            RoundedCornerShape(Dp(buttonPadding)),
            if (selected) backgroundColor else Color.Transparent,
            0L, 0f, 0f, null, null,
            composableLambda(key = -903855316, tracked = true, block = { contentComposer: Composer, contentChanged: Int ->
                if ((contentChanged and 3) == 2 && (contentComposer as Composer).skipping) {
                    contentComposer.skipToGroupEnd()
                } else {
                    val spacing = 4f
                    // The caller's modifier is applied here, inside the clickable surface, not on
                    // the outer box.
                    val paddedModifier = modifier.padding(Dp(spacing), Dp(spacing))
                    // Unselected buttons are drawn at 0.6 opacity; selected ones are fully opaque.
                    val alphaModifier = paddedModifier.alpha(if (selected) 1f else 0.6f)
                    val horizontalAlignment = Alignment.CenterHorizontally
                    val columnPolicy = columnMeasurePolicy(Arrangement.Top, horizontalAlignment, contentComposer, 48)
                    val contentImpl = contentComposer as Composer
                    val contentKeyHash = contentImpl.compositeKeyHashCode.hashCode()
                    val contentLocalMap = contentImpl.currentCompositionLocalMap
                    val contentModifier = contentComposer.materialize(alphaModifier)
                    val contentNodeFactory = ComposeUiNode.Constructor
                    contentImpl.startReusableNode()
                    if (contentImpl.inserting) {
                        contentImpl.createNode(contentNodeFactory)
                    } else {
                        contentImpl.useNode()
                    }
                    Updater.set(contentComposer, columnPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater.set(contentComposer, contentLocalMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setContentKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (contentImpl.inserting || contentImpl.rememberedValue() != contentKeyHash) {
                        contentImpl.updateRememberedValue(contentKeyHash)
                        contentImpl.apply(contentKeyHash, setContentKeyHash)
                    }
                    Updater.set(contentComposer, contentModifier, ComposeUiNode.SetModifier)
                    Surface(
                        Modifier.size(Dp(buttonWidth)),
                        CircleShape,
                        if (selected) Color.Transparent else backgroundColor,
                        0L, 0f, 0f,
                        composableLambda(key = 557722171, tracked = true, block = { flagComposer: Composer, flagChanged: Int ->
                            if ((flagChanged and 3) == 2 && (flagComposer as Composer).skipping) {
                                flagComposer.skipToGroupEnd()
                            } else {
                                val flagModifier = Modifier.fillMaxSize(1f).padding(Dp(4f))
                                AutoSizeTextString(
                                    flag, flagModifier, null, 0L, languageTextSize, 0L, null, 0L, null, null, 0L, null, 0L,
                                    false, 0, 0, null, null, flagComposer, 24624, 0, 1048556
                                )
                            }
                            Unit
                        }, composer = contentComposer),
                        contentComposer,
                        12582918,
                        120
                    )
                    val textStyle: TextStyle
                    // Each branch opens its own group with a distinct key, so switching selected
                    // replaces the group instead of reusing the other branch's slots.
                    if (selected) {
                        contentImpl.startReplaceGroup(1267288458)
                        textStyle = MaterialTheme.typography.labelSmall.copy(fontWeight = FontWeight.Normal)
                        contentImpl.endReplaceGroup()
                    } else {
                        contentImpl.startReplaceGroup(-790398137)
                        textStyle = MaterialTheme.typography.labelSmall
                        contentImpl.endReplaceGroup()
                    }
                    Text(text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, textStyle, contentComposer, 0, 0, 131070)
                    contentImpl.endNode()
                }
                Unit
            }, composer = composerImpl),
            composerImpl,
            dirty shr 12 and 0xe,
            998
        )
        composerImpl.endNode()
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.updateScope { restartComposer: Composer, _: Int ->
            BottomSheetLanguageButton(modifier, flag, text, selected, onClick, restartComposer, changed or 1)
        }
    }
}
