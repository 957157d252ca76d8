/*
 * Contract for turning an optional launch intent into a parsed deeplink, or null.
 */
package com.dormerix.app.deeplink

import android.content.Intent
import com.dormerix.app.di.KeepForKoin
import com.dormerix.app.model.Deeplink

@KeepForKoin
interface AppDeeplink {
    suspend fun fetchDeeplinkUri(intent: Intent?): Deeplink?
}
