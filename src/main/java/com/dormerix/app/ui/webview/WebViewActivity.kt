/*
 * Hosts the web view screen as its own activity: it reads an optional title, HTML body and URL
 * from the launching intent and shows them inside the app theme and context wrappers, finishing
 * itself when the screen asks to quit.
 */
package com.dormerix.app.ui.webview

import android.os.Bundle
import androidx.activity.compose.setContent
import com.dormerix.app.ui.core.DormerixContext
import com.dormerix.app.ui.theme.DormerixTheme
import androidx.activity.ComponentActivity

class WebViewActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Callers must use these exact keys; a missing extra yields null, which the screen treats
        // the same as an empty value.
        val requestTitle = intent.getStringExtra("WebviewActivity:title")
        val requestContentHtml = intent.getStringExtra("WebviewActivity:contentHtml")
        val requestContentUrl = intent.getStringExtra("WebviewActivity:contentUrl")

        setContent {
            DormerixTheme {
                DormerixContext {
                    WebViewScreen(
                        title = requestTitle,
                        contentHtml = requestContentHtml,
                        contentUrl = requestContentUrl,
                        onClickQuit = ::finish,
                    )
                }
            }
        }
    }

    companion object
}
