/*
 * Shows a number above a caption, formatting the number by its runtime type before display.
 * InfoCount keeps the formatted text in remembered state that a LaunchedEffect keyed on the value
 * fills in, and a Column stacks the value Text over the label Text. LongInfoCount only forwards a
 * Long to InfoCount with smaller fixed font sizes.
 */
package com.dormerix.app.ui.shared

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dormerix.app.util.formatCompactInt
import com.dormerix.app.util.formatCompactLong
import com.dormerix.app.util.formatDecimal
import java.util.Locale

/**
 * 数値情報カウント表示メソッド
 *
 * @param value 表示する値
 * @param label 表示する名称
 * @param valueStyle 値のスタイル（デフォルト: labelLarge、36sp）
 * @param labelStyle ラベルのスタイル（デフォルト: labelSmall、中央揃え）
 */
@Composable
fun InfoCount(
    value: Number,
    label: String,
    valueStyle: TextStyle = MaterialTheme.typography.labelLarge.copy(fontSize = 36.sp),
    labelStyle: TextStyle = MaterialTheme.typography.labelSmall.copy(textAlign = TextAlign.Center)
) {
    // 値を状態で保持
    val formattedValue = remember { mutableStateOf("") }
    // 値が変更された場合のみ再計算する
    LaunchedEffect(value) {
        // The effect runs after composition, so the first frame shows the empty initial string
        // until this assignment triggers recomposition. For example, a Double of 3.14159 becomes
        // "3.1" under %#.1f, and the default locale picks the decimal separator, which is a comma
        // in some locales. Byte, Short and other Number types fall through to toString.
        formattedValue.value = when (value) {
            // Long の場合
            is Long -> value.formatCompactLong()

            // Int の場合
            is Int -> value.formatCompactInt()

            // Float の場合
            is Float -> value.formatDecimal(1)

            // Double の場合、%#.1f で小数点第1位まで表示
            is Double -> String.format(Locale.getDefault(), "%#.1f", value)
            
            // その他の数値型の場合
            else -> value.toString()
        }
    }
    // Height is kept between 52 and 200 dp, and both texts are centred horizontally, so a short
    // value sits centred over a wider label.
    Column(
        modifier = Modifier
            .padding(start = 8.dp, end = 8.dp)
            .heightIn(min = 52.dp, max = 200.dp), 
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = formattedValue.value,
            style = valueStyle
        )
        Text(
            text = label,
            style = labelStyle
        )
    }
}

/**
 * 数値情報カウント表示メソッド（Long型専用、フォントサイズ固定版）
 *
 * @param value 表示する値
 * @param label 表示する名称
 */
@Composable
fun LongInfoCount(
    value: Long,
    label: String
) {
    // Unlike InfoCount's default label style, this style sets only the 12 sp size and no centre
    // text alignment.
    InfoCount(
        value = value,
        label = label,
        valueStyle = MaterialTheme.typography.labelLarge.copy(fontSize = 24.sp),
        labelStyle = MaterialTheme.typography.labelSmall.copy(fontSize = 12.sp)
    )
}
