package com.dormerix.app.ui.core

import e.i_2

class StringCallbackLambda(
	val launcher: i_2,
	val kind: Int,
) : Function1<String, Unit> {
	/**
	 * The launcher stays fixed per instance; only the string changes per call.
	 */
	override fun invoke(url: String) {
		// Both kinds forward the string the same way.
		when (kind) {
			0 -> shareLink(launcher, url)
			else -> shareLink(launcher, url)
		}
	}
}
