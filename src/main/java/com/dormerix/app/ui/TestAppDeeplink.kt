/*
 * Supplies an AppDeeplink that returns null for any intent, so no deeplink is resolved.
 */
package com.dormerix.app.ui

import android.content.Intent
import com.dormerix.app.model.Deeplink
import com.dormerix.app.deeplink.AppDeeplink

class TestAppDeeplink : AppDeeplink {
    override suspend fun fetchDeeplinkUri(intent: Intent?): Deeplink? {
        return null
    }
}
