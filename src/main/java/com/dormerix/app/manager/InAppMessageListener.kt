/*
 * Takes an incoming message Bundle in a suspending call and returns a Boolean.
 */
package com.dormerix.app.manager

import android.os.Bundle
import com.dormerix.app.di.KeepForKoin

@KeepForKoin
interface InAppMessageListener {

    suspend fun processMessageSync(data: Bundle) : Boolean

}
