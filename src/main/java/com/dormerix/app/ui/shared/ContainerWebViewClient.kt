package com.dormerix.app.ui.shared

import android.webkit.WebViewClient

/**
 * Plain WebViewClient for [WebViewContainer], so pages load inside the web view.
 */
class ContainerWebViewClient : WebViewClient()
