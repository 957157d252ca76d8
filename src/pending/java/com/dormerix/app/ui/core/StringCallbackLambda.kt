/*
 * Adapts an activity-result launcher into a String callback that passes each received URL, with
 * that launcher, to shareLink.
 */
package com.dormerix.app.ui.core

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult

class StringCallbackLambda(
	val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
	val kind: Int,
) : Function1<String, Unit> {
	override fun invoke(url: String) {
		// Both kinds forward the string the same way.
		when (kind) {
			0 -> shareLink(launcher, url)
			else -> shareLink(launcher, url)
		}
	}
}
