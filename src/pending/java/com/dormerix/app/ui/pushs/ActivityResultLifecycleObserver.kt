/*
 * Reacts to lifecycle events in one of two ways chosen by kind, casting the four untyped
 * constructor arguments to what that branch needs. Kind 0 re-reads whether notifications are
 * enabled and the notification permission state into Compose states. Any other kind stores the
 * contract and callback under a key in keyToCallback on ON_START, then hands the callback any
 * result already waiting for that key. It removes the key from keyToCallback on ON_STOP and passes
 * the key to the registry on ON_DESTROY. Arguments of the wrong type make the casts throw on the
 * first event.
 */
package com.dormerix.app.ui.pushs

import android.app.Activity
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.dormerix.app.util.areNotificationsEnabled
import com.dormerix.app.util.getNotificationPermissionState
import da.w_2
import g.d_2
import g.g_2

class ActivityResultLifecycleObserver(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
) :
    LifecycleEventObserver {
    @Suppress("UNCHECKED_CAST")
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (kind) {
            // Refreshes the notification states whenever the owner resumes.
            0 -> {
                val context = first as Context
                // May be null; permissionState then becomes null on resume.
                val currentActivity = second as Activity?
                val state = third as MutableState<Boolean>
                val permissionState = fourth as MutableState<PermissionState?>
                if (event == Lifecycle.Event.ON_RESUME) {
                    state.value = context.areNotificationsEnabled()
                    permissionState.value = currentActivity?.getNotificationPermissionState()
                }
            }
            // Binds a registered result callback to the owner's lifecycle and
            // delivers results that arrived while it was stopped.
            else -> {
                val registry = first as g_2
                val key = second as String
                val callback = third as g.b_2
                val contract = fourth as h.b_2
                if (Lifecycle.Event.ON_START == event) {
                    val keyToCallback = registry.e
                    val pendingResults = registry.g
                    val parsedPendingResults = registry.f
                    // Bound before the delivery below, so waiting results reach this callback.
                    keyToCallback.put(key, d_2(contract, callback))
                    if (parsedPendingResults.containsKey(key)) {
                        val parsed = parsedPendingResults.get(key)
                        // Removed so each stored result is delivered once.
                        parsedPendingResults.remove(key)
                        callback.a(parsed)
                    }
                    val pending = w_2.E(pendingResults, key, g.a_2::class.java) as g.a_2?
                    if (pending != null) {
                        pendingResults.remove(key)
                        // The raw entry is first converted through the contract using its two
                        // fields.
                        callback.a(contract.c(pending.d, pending.e))
                    }
                } else if (Lifecycle.Event.ON_STOP == event) {
                    registry.e.remove(key)
                } else if (Lifecycle.Event.ON_DESTROY == event) {
                    registry.f(key)
                }
            }
        }
    }
}
