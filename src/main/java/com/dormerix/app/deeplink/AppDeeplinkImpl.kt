/*
 * Extracts a deeplink from an incoming intent by trying its data URI first and then a push payload
 * in its extras. Both are parsed by DeeplinkParser with the stored application context.
 * fetchDeeplinkUri sets the order and calls parsePushDeeplink only when the data URI yields
 * nothing. A successful data parse clears intent.data.
 */
package com.dormerix.app.deeplink

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.dormerix.app.model.Deeplink
import com.dormerix.app.util.DeeplinkParser
import org.json.JSONObject
import reporting.ErrorReporterHolder

class AppDeeplinkImpl(appContext: Application) : AppDeeplink {

    private val context: Context = appContext

    override suspend fun fetchDeeplinkUri(intent: Intent?): Deeplink? {
        return intent?.let { it ->
            return try {
                val intentUri = intent.data?.let {
                    val intUri = try {
                        Uri.parse(it.toString())
                    } catch (e: Exception) {
                        null
                    }

                    intUri?.let {
                        DeeplinkParser.parseDeeplink(context, it.toString(), true)?.let {
                            // Clearing the data means a later call with the same intent finds no
                            // URI and falls through to the extras.
                            intent.data = null
                            it
                        }
                    }
                }

                if (intentUri != null) intentUri else {
                    intent.extras?.let { bundle ->
                        parsePushDeeplink(bundle)
                    }
                }
            } catch (e: Exception) {
                // Any other exception is reported and the whole result becomes null.
                ErrorReporterHolder.instance.report(e)
                null
            }
        }
    }

    fun parsePushDeeplink(bundle: Bundle): Deeplink? {
        val message = bundle.getBundle("com.urbanairship.push.EXTRA_PUSH_MESSAGE_BUNDLE")
        val messageActions = message?.getString("com.urbanairship.actions")

        val deeplinkUri = messageActions?.let {
            try {
                // The payload must be a non-empty JSON object holding the "^d" key; malformed JSON
                // throws here and yields null.
                if (messageActions.isNotEmpty() && JSONObject(
                        messageActions
                    ).has("^d")
                ) {
                    val channelUri = Uri.parse(JSONObject(messageActions).getString("^d"))
                    DeeplinkParser.parseDeeplink(context, channelUri.toString(), true)
                } else null
            } catch (e: Exception) {
                null
            }
        }

        return deeplinkUri
    }
}
