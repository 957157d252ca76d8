/*
 * Short codes recording where a deeplink came from; other is the fallback returned by
 * Deeplink.src().
 */
package com.dormerix.app.model

import com.dormerix.app.di.KeepForKoin

@KeepForKoin
object DeeplinkSrc {
    const val userQRCode = "uqrc"
    const val userSharedLink = "usl"
    const val other = "o"
}
