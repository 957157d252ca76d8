/*
 * Two composables make the activity window draw edge to edge behind the system bars and set
 * whether bar icons are dark. StatusBarColor runs an effect that applies the icon appearance. On
 * API 30 (R) and up it makes both bars transparent; below that it paints them with an animated
 * colour. SystemBarsColorOverlay also makes both bars transparent, then draws coloured boxes the
 * size of the bar insets over its content. Both find the window through the current view's context
 * and do nothing when no activity is found.
 */
package com.dormerix.app.ui.shared

import android.view.WindowInsetsController
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.dormerix.app.util.findActivity

@JvmName("StatusBarColor")
@Composable
fun StatusBarColor(color: Color, darkIcons: Boolean) {
    val view = LocalView.current
    // Both animations follow the same target, so the two bars change colour together.
    val statusBackgroundColor =
      animateColorAsState(targetValue = color, label = "status_background_color_anim")
    val navigationBackgroundColor =
      animateColorAsState(targetValue = color, label = "navigation_background_color_anim")

    // The animated values are keys, so the effect restarts on every animation frame and reapplies
    // the whole window setup; below R this is what makes the bar colour fade.
    LaunchedEffect(Unit, color, null, statusBackgroundColor.value, navigationBackgroundColor.value) {
        // When findActivity returns null, nothing is applied.
        val window = view.context.findActivity()?.window

        window?.let { window ->
            WindowCompat.setDecorFitsSystemWindows(window, false)

            val controller = WindowInsetsControllerCompat(window, view)

            // 내용(텍스트, 아이콘)의 밝기 변경 (상단 아이콘을 검은색으로 보이게 함)
            controller.isAppearanceLightStatusBars = darkIcons
            // darkIcons true means a light bar appearance, which gives dark icons.
            controller.isAppearanceLightNavigationBars = darkIcons

            controller.systemBarsBehavior =
              WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE


            // window 색상 변경 (네비게이션 바 색상)
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                // On R and up both bars stay transparent, so here the colour only restarts the
                // effect and never paints the bars.
                window.statusBarColor = Color.Transparent.toArgb()
                window.navigationBarColor = Color.Transparent.toArgb()

                // The second argument is a mask, so each call changes only one appearance bit and
                // leaves the others alone.
                window.insetsController?.let { insetsController ->
                    if (darkIcons) {
                        insetsController.setSystemBarsAppearance(
                          WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                          WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                        )
                    } else {
                        // Passing 0 with the light-status mask clears that bit, giving light
                        // icons.
                        insetsController.setSystemBarsAppearance(
                          0,
                          WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                        )
                    }

                    if (darkIcons) {
                        insetsController.setSystemBarsAppearance(
                          WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS,
                          WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
                        )
                    } else {
                        insetsController.setSystemBarsAppearance(
                          0,
                          WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
                        )
                    }
                }
            } else {
                // Each frame paints the current in-between colour, for example a midpoint while
                // fading from white to black.
                window.statusBarColor = statusBackgroundColor.value.toArgb()
                window.navigationBarColor = navigationBackgroundColor.value.toArgb()
            }
        }
    }
}

@JvmName("SystemBarsColorOverlay")
@Composable
fun SystemBarsColorOverlay(
  color: Color,
  navigationBarColor: Color? = null,
  darkIcons: Boolean,
  overrideDarkIcons: Boolean? = null,
  content: @Composable () -> Unit
) {
    val view = LocalView.current
    // A null navigation colour falls back to the status bar colour.
    val bottomColor = navigationBarColor ?: color

    // Keyed only on the icon flags, because the colours are drawn by the boxes below and need no
    // window change.
    LaunchedEffect(darkIcons, overrideDarkIcons) {
        view.context.findActivity()?.window?.let { window ->
            WindowCompat.setDecorFitsSystemWindows(window, false)

            window.statusBarColor = Color.Transparent.toArgb()
            window.navigationBarColor = Color.Transparent.toArgb()

            val controller = WindowInsetsControllerCompat(window, view)
            controller.isAppearanceLightStatusBars = darkIcons

            // 네비 바 아이콘 색상이 강제로 지정되면 그것을 따르도록 설정
            controller.isAppearanceLightNavigationBars = overrideDarkIcons ?: darkIcons
        }
    }

    // The content is placed first, so the bar boxes are drawn over it.
    Box(modifier = Modifier.fillMaxSize()) {
        content()

        // 상태 바 / 네비게이션 바 영역을 지정한 색상으로 덮음
        Box(
          modifier = Modifier
            .fillMaxWidth()
            .windowInsetsTopHeight(WindowInsets.statusBars)
            .background(color)
            .align(Alignment.TopCenter)
        )
        // Its height follows the navigation bar inset, so it stays empty when that inset is zero.
        Box(
          modifier = Modifier
            .fillMaxWidth()
            .windowInsetsBottomHeight(WindowInsets.navigationBars)
            .background(bottomColor)
            .align(Alignment.BottomCenter)
        )
    }
}
