package com.dormerix.app.ui.dialog

import com.dormerix.app.ui.shared.AutoSizeTextString
import com.dormerix.app.ui.theme.iconBackgroundColor
import app.ui.compose.b8_2
import app.ui.compose.c0_2
import app.ui.compose.c8_2
import app.ui.compose.d0_2
import app.ui.compose.d3_2
import app.ui.compose.j6_2
import app.ui.compose.o7_2
import app.database.dispatch.p0_2
import j1.s_2
import j3.v
import kotlin.Pair
import kotlin.collections.u0_2

/**
 * Text size for the flag glyph in language buttons; it is passed to AutoSizeTextString as its size
 * argument.
 */
@JvmField
val languageTextSize: Long =
    h7.f_2.A(72)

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
    modifier: v1.r_2,
    iconRes: Int,
    tint: Long,
    text: String,
    onClick: () -> Unit,
    composer: j1.n_2,
    changed: Int
) {
    val composerImpl = composer as s_2
    composerImpl.Y(440007909)
    // Each parameter gets its own bit group: modifier 4/2, iconRes 32/16, text 16384/8192, onClick
    // 131072/65536. The higher value means the equality check reported a change. tint is not
    // checked; 0x180 is always set for it.
    val dirty = changed or (if (composerImpl.f(modifier)) 4 else 2) or (if (composerImpl.d(iconRes)) 32 else 16) or 0x180 or
        (if (composerImpl.f(text)) 16384 else 8192) or (if (composerImpl.h(onClick)) 131072 else 65536)
    // 0x12493 masks one bit group per parameter plus bit 0. The result equals 74898 (0x12492) only
    // when nothing changed and bit 0 is clear. The body is then skipped if z() also allows it.
    if ((0x12493 and dirty) == 74898 && composerImpl.z()) {
        composerImpl.Q()
    } else {
        composerImpl.S()
        // Bit 0 of changed is set only by the restart lambda below. Its Q() runs only when x() is
        // false.
        if ((changed and 1) != 0 && !composerImpl.x()) {
            composerImpl.Q()
        }
        composerImpl.q()
        j6_2.c(
            onClick,
            androidx.compose.foundation.layout.a_2.p(modifier, 0f, 0f, 0f, buttonPadding, 7),
            false,
            p0.f_2.a(8),
            0L, 0L, 0f, 0f, null, null,
            r1.o_2.d(-637771206, { contentComposer: j1.n_2, contentChanged: Int ->
                if ((contentChanged and 3) == 2 && (contentComposer as s_2).z()) {
                    contentComposer.Q()
                } else {
                    val spacing = 8f
                    val companion = v1.o_2.a
                    val paddedModifier = androidx.compose.foundation.layout.a_2.l(companion, spacing)
                    val horizontalAlignment = v1.c_2.r
                    val measurePolicy = h0.t.a(h0.l.c, horizontalAlignment, contentComposer, 48)
                    val contentImpl = contentComposer as s_2
                    val compositeKeyHash = contentImpl.T.hashCode()
                    val localMap = contentImpl.l()
                    val materializedModifier = v1.a_2.c(contentComposer, paddedModifier)
                    val nodeFactory = u2.k.b
                    // Node setup order: a0(), then k() when S is true or k0() otherwise. Measure
                    // policy, locals, key hash and modifier are applied in that order. The
                    // matching p(true) closes the node.
                    contentImpl.a0()
                    if (contentImpl.S) {
                        contentImpl.k(nodeFactory)
                    } else {
                        contentImpl.k0()
                    }
                    j1.b_2.A(contentComposer, measurePolicy, u2.k.f)
                    j1.b_2.A(contentComposer, localMap, u2.k.e)
                    val setCompositeKeyHash = u2.k.g
                    // The key hash is written on first insertion or when the stored K() differs,
                    // so an unchanged node skips the write.
                    if (contentImpl.S || contentImpl.K() != compositeKeyHash) {
                        y.c_2.e(compositeKeyHash, contentImpl, compositeKeyHash, setCompositeKeyHash)
                    }
                    j1.b_2.A(contentComposer, materializedModifier, u2.k.d)
                    val iconModifier = androidx.compose.foundation.layout.d_2.o(companion, BottomSheetButtonDefaults.defaultHeight)
                    val iconShape = p0.f_2.a
                    // W(74741792) and p(false) bracket the read of iconBackgroundColor as one
                    // group.
                    contentImpl.W(74741792)
                    val iconColor = iconBackgroundColor
                    contentImpl.p(false)
                    j6_2.a(
                        iconModifier, iconShape, iconColor, 0L, 0f, 0.5f,
                        r1.o_2.d(976298697, { iconComposer: j1.n_2, iconChanged: Int ->
                            if ((iconChanged and 3) == 2 && (iconComposer as s_2).z()) {
                                iconComposer.Q()
                            } else {
                                // The icon fills the circle and is inset by buttonPadding (8) on
                                // every side. A null content description means it adds no
                                // accessibility label.
                                d3_2.a(
                                    c7.u.Q(iconRes, iconComposer, 0),
                                    null,
                                    androidx.compose.foundation.layout.a_2.l(
                                        androidx.compose.foundation.layout.d_2.c(v1.o_2.a, 1f),
                                        buttonPadding
                                    ),
                                    tint,
                                    iconComposer,
                                    384,
                                    0
                                )
                            }
                            Unit
                        }, contentComposer),
                        contentComposer,
                        12779526,
                        88
                    )
                    // Vertical gap of spacing (8) between the icon circle and the label.
                    h0.e_2.b(contentComposer, androidx.compose.foundation.layout.d_2.g(companion, spacing))
                    val fontWeight = r3.k(3)
                    val textStyle = (contentImpl.j(c8_2.a) as b8_2).o
                    o7_2.b(text, null, 0L, 0L, null, null, 0L, fontWeight, 0L, 0, false, 0, 0, textStyle, contentComposer, 0, 0, 130046)
                    contentImpl.p(true)
                }
                Unit
            }, composerImpl),
            composerImpl,
            dirty shr 15 and 0xe,
            1012
        )
    }
    // r() returns null when no restart scope exists. Otherwise the lambda re-runs this function
    // with bit 0 of changed forced on.
    val scope = composerImpl.r()
    if (scope != null) {
        scope.d = { restartComposer: j1.n_2, _: Int ->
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
    modifier: v1.r_2,
    flag: String,
    text: String,
    selected: Boolean,
    onClick: () -> Unit,
    composer: j1.n_2,
    changed: Int
) {
    val composerImpl = composer as s_2
    composerImpl.Y(1948781725)
    // Bit groups: modifier 4/2, flag 32/16, text 256/128, selected 2048/1024, onClick 16384/8192.
    val dirty = changed or (if (composerImpl.f(modifier)) 4 else 2) or (if (composerImpl.f(flag)) 32 else 16) or
        (if (composerImpl.f(text)) 256 else 128) or (if (composerImpl.g(selected)) 2048 else 1024) or
        (if (composerImpl.h(onClick)) 16384 else 8192)
    // 0x2493 masks those groups plus bit 0. It equals 9362 (0x2492) only when every parameter
    // reported "same" and bit 0 is clear.
    if ((dirty and 0x2493) == 9362 && composerImpl.z()) {
        composerImpl.Q()
    } else {
        // Outer box wrapping the clickable surface; its node is closed by p(true) at the end of
        // the else branch.
        val measurePolicy = h0.p_2.d(v1.c_2.i, false)
        val compositeKeyHash = composerImpl.T.hashCode()
        val localMap = composerImpl.l()
        val materializedModifier = v1.a_2.c(composerImpl, v1.o_2.a)
        val nodeFactory = u2.k.b
        composerImpl.a0()
        if (composerImpl.S) {
            composerImpl.k(nodeFactory)
        } else {
            composerImpl.k0()
        }
        j1.b_2.A(composerImpl, measurePolicy, u2.k.f)
        j1.b_2.A(composerImpl, localMap, u2.k.e)
        val setCompositeKeyHash = u2.k.g
        if (composerImpl.S || composerImpl.K() != compositeKeyHash) {
            y.c_2.e(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
        }
        j1.b_2.A(composerImpl, materializedModifier, u2.k.d)
        // The selection tint is the themed color from d0_2 at 0.1 alpha. It is used both as the
        // selected surface background and as the unselected flag circle, so the two swap on
        // selection.
        val backgroundColor = c2.u.b((composerImpl.j(d0_2.a) as c0_2).u_2, 0.1f, 0f, 0f, 0f, 14)
        j6_2.c(
            onClick,
            null,
            false,
            p0.f_2.a(buttonPadding),
            if (selected) backgroundColor else c2.u.m,
            0L, 0f, 0f, null, null,
            r1.o_2.d(-903855316, { contentComposer: j1.n_2, contentChanged: Int ->
                if ((contentChanged and 3) == 2 && (contentComposer as s_2).z()) {
                    contentComposer.Q()
                } else {
                    val spacing = 4f
                    // The caller's modifier is applied here, inside the clickable surface, not on
                    // the outer box.
                    val paddedModifier = androidx.compose.foundation.layout.a_2.m(modifier, spacing, spacing)
                    // Unselected buttons are drawn at 0.6 opacity; selected ones are fully opaque.
                    val alphaModifier = h7.f_2.j(paddedModifier, if (selected) 1f else 0.6f)
                    val horizontalAlignment = v1.c_2.r
                    val columnPolicy = h0.t.a(h0.l.c, horizontalAlignment, contentComposer, 48)
                    val contentImpl = contentComposer as s_2
                    val contentKeyHash = contentImpl.T.hashCode()
                    val contentLocalMap = contentImpl.l()
                    val contentModifier = v1.a_2.c(contentComposer, alphaModifier)
                    val contentNodeFactory = u2.k.b
                    contentImpl.a0()
                    if (contentImpl.S) {
                        contentImpl.k(contentNodeFactory)
                    } else {
                        contentImpl.k0()
                    }
                    j1.b_2.A(contentComposer, columnPolicy, u2.k.f)
                    j1.b_2.A(contentComposer, contentLocalMap, u2.k.e)
                    val setContentKeyHash = u2.k.g
                    if (contentImpl.S || contentImpl.K() != contentKeyHash) {
                        y.c_2.e(contentKeyHash, contentImpl, contentKeyHash, setContentKeyHash)
                    }
                    j1.b_2.A(contentComposer, contentModifier, u2.k.d)
                    j6_2.a(
                        androidx.compose.foundation.layout.d_2.o(v1.o_2.a, buttonWidth),
                        p0.f_2.a,
                        if (selected) c2.u.m else backgroundColor,
                        0L, 0f, 0f,
                        r1.o_2.d(557722171, { flagComposer: j1.n_2, flagChanged: Int ->
                            if ((flagChanged and 3) == 2 && (flagComposer as s_2).z()) {
                                flagComposer.Q()
                            } else {
                                val flagModifier = androidx.compose.foundation.layout.a_2.l(
                                    androidx.compose.foundation.layout.d_2.c(v1.o_2.a, 1f),
                                    4f
                                )
                                AutoSizeTextString(
                                    flag, flagModifier, null, 0L, languageTextSize, 0L, null, 0L, null, null, 0L, null, 0L,
                                    false, 0, 0, null, null, flagComposer, 24624, 0, 1048556
                                )
                            }
                            Unit
                        }, contentComposer),
                        contentComposer,
                        12582918,
                        120
                    )
                    val textStyle: p0_2
                    // Each branch opens its own group with a distinct key, so switching selected
                    // replaces the group instead of reusing the other branch's slots.
                    if (selected) {
                        contentImpl.W(1267288458)
                        textStyle = p0_2.a(
                            (contentImpl.j(c8_2.a) as b8_2).o, 0L, 0L, v.n, null, null, 0L, 0, 0L, null, null, 16777211
                        )
                        contentImpl.p(false)
                    } else {
                        contentImpl.W(-790398137)
                        textStyle = (contentImpl.j(c8_2.a) as b8_2).o
                        contentImpl.p(false)
                    }
                    o7_2.b(text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, textStyle, contentComposer, 0, 0, 131070)
                    contentImpl.p(true)
                }
                Unit
            }, composerImpl),
            composerImpl,
            dirty shr 12 and 0xe,
            998
        )
        composerImpl.p(true)
    }
    val scope = composerImpl.r()
    if (scope != null) {
        scope.d = { restartComposer: j1.n_2, _: Int ->
            BottomSheetLanguageButton(modifier, flag, text, selected, onClick, restartComposer, changed or 1)
        }
    }
}
