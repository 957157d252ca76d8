/*
 * Registers itself as a pre-draw listener while the web view is attached, and before each frame
 * posts a runnable, delayed 50 ms, that carries the screen density. Detaching removes both
 * listeners.
 */
package com.dormerix.app.ui.shared

import android.view.View
import android.view.ViewTreeObserver

internal class AdjustableWebviewPreDrawListener(
	@JvmField val webView: AdjustableWebView,
	@JvmField var callback : WebViewCallback?,
) : ViewTreeObserver.OnPreDrawListener, View.OnAttachStateChangeListener {

	override fun onViewAttachedToWindow(v: View) {
		webView.viewTreeObserver?.addOnPreDrawListener(this)
	}
	
	override fun onViewDetachedFromWindow(v: View) {
		webView.viewTreeObserver?.removeOnPreDrawListener(this)
		webView.removeOnAttachStateChangeListener(this)
	}

	override fun onPreDraw(): Boolean {
		val displayMetrics = webView.context.getResources().getDisplayMetrics()
		webView.postDelayed(AdjustableWebviewPreDrawRunnable(this, displayMetrics.density), 50)
		// Returning true lets the pending frame draw.
		return true
	}
}
