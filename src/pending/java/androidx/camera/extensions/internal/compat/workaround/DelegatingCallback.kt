/*
 * Lets one stored target object serve as many different callback interfaces. Each interface method
 * casts target to the type it needs and forwards the call, so a target of the wrong type fails
 * with ClassCastException. Methods shared by several callers branch on kind, and their else branch
 * takes every kind not listed. The two constructor values are the only state. Two methods do real
 * work instead of forwarding: send posts a gzipped JSON body over HTTP and turns the outcome into
 * a BackendResponse, and execute clears dropped-event rows and stamps the upload time inside one
 * database transaction.
 */
package androidx.camera.extensions.internal.compat.workaround

import a4.PlayerHost
import android.content.Context
import android.util.Log
import androidx.camera.core.impl.ImageReaderProxy
import androidx.camera.core.impl.utils.futures.AsyncFunction
import androidx.camera.lifecycle.LifecycleCameraProvider
import androidx.camera.lifecycle.LifecycleCameraProviderImpl
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.video.internal.audio.AudioSource
import androidx.concurrent.futures.k
import androidx.concurrent.futures.l
import androidx.media3.common.FlagSet
import androidx.media3.common.Player
import androidx.media3.common.SimpleBasePlayer
import androidx.media3.common.TrackGroup
import androidx.media3.common.util.Consumer
import androidx.media3.common.util.ListenerSet
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.container.ReorderingBufferQueue
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.trackselection.ExoTrackSelection
import androidx.media3.exoplayer.trackselection.RandomTrackSelection
import androidx.media3.exoplayer.trackselection.TrackSelectionUtil
import androidx.media3.extractor.BinarySearchSeeker
import androidx.media3.extractor.FlacStreamMetadata
import androidx.media3.extractor.mp4.FragmentedMp4Extractor
import androidx.media3.extractor.text.CuesWithTiming
import androidx.media3.extractor.text.SubtitleExtractor
import c2.DeferredCallback
import c7.ContractRequestFactory
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker
import com.google.firebase.encoders.EncodingException
import com.google.firebase.inject.Deferred
import com.google.gson.internal.ConstructorConstructor
import com.google.gson.internal.ObjectConstructor
import com.dormerix.app.ui.core.DormerixActivity
import com.urbanairship.Provider
import com.urbanairship.UAirship
import com.urbanairship.channel.ChannelApiClient
import com.urbanairship.config.UrlBuilder
import com.urbanairship.http.ResponseParser
import com.urbanairship.job.AirshipWorker
import com.urbanairship.json.JsonException
import com.urbanairship.permission.PermissionsActivity
import da.ProcessorResult
import f8.BackendResponse
import f8.TransportConfig
import g.KeepCondition
import g8.RequestBody
import g8.StoreHolder
import g8.TimestampParser
import j1.MutableState
import app.tracking.AsyncDeferred
import app.tracking.CompletableTask
import o8.DatabaseProvider
import p8.GuardedAction
import q4.Sink
import q6.OpenHelper
import q6.OpenHelperConfiguration
import q6.OpenHelperFactory
import r.ResultCallback
import r6.FrameworkOpenHelper
import com.dormerix.app.ui.core.LambdaDispatcher
import z9.CueConsumer
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.lang.reflect.Constructor
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import org.json.JSONException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutionException

// kind selects which wrapped call a shared interface method forwards to.
class DelegatingCallback(val target: Any, val kind: Int) :
    ImageReaderProxy.OnImageAvailableListener,
    ResultCallback,
    AsyncFunction<Any?, Any?>,
    l,
    ListenerSet.IterationFinishedEvent<Any?>,
    DefaultTrackSelector.TrackInfo.Factory,
    TrackSelectionUtil.AdaptiveTrackSelectionFactory,
    BinarySearchSeeker.SeekTimestampConverter,
    ReorderingBufferQueue.OutputConsumer,
    Consumer<Any?>,
    OpenHelperFactory,
    Deferred.DeferredHandler<Any?>,
    Continuation<Any?, Any?>,
    ObjectConstructor<Any?>,
    Sink,
    Provider<Any?>,
    ResponseParser<Any?>,
    KeepCondition,
    GuardedAction
{
    // Hands the completer to one of three places. Kind 4 gives it to the audio source. Kind 12
    // registers a completion callback on the deferred and returns a fixed label string. Any other
    // kind gives it to the worker.
    override fun attachCompleter(completer: k): Any? {
        when (kind) {
            4 -> {
                return AudioSource.a(target as AudioSource, completer)
            }
            12 -> {
                val deferred: CompletableTask = target as AsyncDeferred
                // The callback is built with both the completer and the deferred, so it can reach
                // the deferred's outcome once onCompletion fires.
                deferred.onCompletion(DeferredCallback(3, completer, deferred))
                return "Deferred.asListenableFuture"
            }
            else -> {
                return AirshipWorker.a(target as AirshipWorker, completer)
            }
        }
    }

    @Throws(InterruptedException::class, ExecutionException::class, JSONException::class)
    override fun then(task: Task<Any?>): Any? {
        // Kinds 16, 17 and 18 pass the finished task to the session coordinator, a latch-based
        // helper and a runnable-based worker step. Any other kind treats target as a success
        // continuation. Exceptions thrown by these calls propagate to the task framework.
        when (kind) {
            16 -> {
                val sessionReportingCoordinator = target as SessionReportingCoordinator
                return SessionReportingCoordinator.b(sessionReportingCoordinator, task)
            }
            17 -> {
                val countDownLatch = target as CountDownLatch
                return Utils.a(countDownLatch, task)
            }
            18 -> {
                val runnable = target as Runnable
                return CrashlyticsWorker.d(runnable, task)
            }
            else -> return CrashlyticsWorker.e(target as SuccessContinuation<*, *>, task)
        }
    }

    // Runs once the deferred dependency is available. Kind 14 passes the provider to the native
    // component proxy. Every other kind passes it together with the remote config listener.
    override fun handle(provider: com.google.firebase.inject.Provider<Any?>) {
        when (kind) {
            14 -> {
                val crashlyticsNativeComponentDeferredProxy =
                    target as CrashlyticsNativeComponentDeferredProxy
                CrashlyticsNativeComponentDeferredProxy.b(
                    crashlyticsNativeComponentDeferredProxy,
                    provider
                )
            }
            else -> {
                val remoteConfigListener = target as CrashlyticsRemoteConfigListener
                RemoteConfigDeferredProxy.a(remoteConfigListener, provider)
            }
        }
    }

    // Ignores kind and forwards each image arrival with its proxy to the capture output surface,
    // so target must be that type whenever this interface is used.
    override fun onImageAvailable(proxy: ImageReaderProxy) {
        val captureOutputSurfaceForCaptureProcessor =
            target as CaptureOutputSurfaceForCaptureProcessor
        CaptureOutputSurfaceForCaptureProcessor.a(captureOutputSurfaceForCaptureProcessor, proxy)
    }

    // Kind 26 casts the result to a nullable Boolean, so any other result type throws.
    override fun onResult(result: Any?) {
        when (kind) {
            26 -> {
                val permissionsActivity = target as PermissionsActivity
                PermissionsActivity.h(permissionsActivity, result as Boolean?)
            }
            else -> ((target as MutableState<*>).value as (Any?) -> Any?).invoke(result)
        }
    }

    // Ignores kind and uses the same function type as transform kind 1, but forwards to the camera
    // provider implementation instead.
    override fun apply(input: Any?): ProcessorResult {
        val function = target as androidx.camera.core.impl.utils.a_2
        return LifecycleCameraProviderImpl.c(function, input)
    }

    // Kind 1 applies the stored function through the lifecycle provider companion. Any other kind
    // routes the input through the dispatcher and the process provider companion.
    override fun transform(input: Any?): Any? {
        when (kind) {
            1 -> {
                val function = target as androidx.camera.core.impl.utils.a_2
                return LifecycleCameraProvider.Companion.b(function, input)
            }
            else -> {
                val lambdaDispatcher = target as LambdaDispatcher
                return ProcessCameraProvider.Companion.a(lambdaDispatcher, input)
            }
        }
    }

    @Throws(IOException::class)
    fun send(request: PlayerHost): BackendResponse {
        // Posts one request and maps connection and encoding failures to a BackendResponse instead
        // of throwing. The connect timeout is fixed at 30000 ms, while the read timeout comes from
        // the config.
        val config = target as TransportConfig
        val url = request.url as URL
        val requestTag = ContractRequestFactory.logTag("CctTransportBackend")
        if (Log.isLoggable(requestTag, Log.INFO)) {
            Log.i(requestTag, String.format("Making request to: %s", url))
        }
        val connection = url.openConnection() as HttpURLConnection
        connection.connectTimeout = 30000
        connection.readTimeout = config.readTimeout
        connection.doOutput = true
        // Redirects are not followed automatically, so a 301, 302 or 307 reaches the check below
        // and its Location is handed back to the caller.
        connection.instanceFollowRedirects = false
        connection.requestMethod = "POST"
        connection.setRequestProperty("User-Agent", "datatransport/3.3.0 android/")
        // The body below is always wrapped in GZIPOutputStream, so this header must stay in step
        // with that wrapping.
        connection.setRequestProperty("Content-Encoding", "gzip")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("Accept-Encoding", "gzip")
        // The key header is sent only when the request carries a key. A null key leaves it off.
        val apiKey = request.apiKey as String?
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey)
        }
        try {
            // Closing the gzip stream through use writes the gzip trailer before the connection's
            // output stream closes.
            connection.outputStream.use { outputStream ->
                GZIPOutputStream(outputStream).use { stream ->
                    config.dataEncoder.encode(
                        request.body as RequestBody,
                        BufferedWriter(OutputStreamWriter(stream))
                    )
                }
            }
        } catch (e: ConnectException) {
            // ConnectException and UnknownHostException are subclasses of IOException, so they
            // must be caught before the general IOException branch, or they would be reported as
            // 400 instead of 500.
            ContractRequestFactory.logError("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return BackendResponse(500, null, 0L)
        } catch (e: UnknownHostException) {
            ContractRequestFactory.logError("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return BackendResponse(500, null, 0L)
        } catch (e: EncodingException) {
            ContractRequestFactory.logError("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return BackendResponse(400, null, 0L)
        } catch (e: IOException) {
            ContractRequestFactory.logError("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return BackendResponse(400, null, 0L)
        }
        // Reading responseCode blocks until the status line arrives. An IOException here is not
        // caught and propagates to the caller.
        val responseCode = connection.responseCode
        val statusTag = ContractRequestFactory.logTag("CctTransportBackend")
        if (Log.isLoggable(statusTag, Log.INFO)) {
            Log.i(statusTag, String.format("Status Code: %d", responseCode))
        }
        ContractRequestFactory.logDebug("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"))
        ContractRequestFactory.logDebug("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"))
        // For example, a 302 response returns (302, URL built from Location, 0), so the caller can
        // retry against the new address.
        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            val location = connection.getHeaderField("Location")
            return BackendResponse(responseCode, URL(location), 0L)
        }
        // Every other non-200 status, such as 404 or 503, returns with no redirect URL and a wait
        // time of 0.
        if (responseCode != 200) {
            return BackendResponse(responseCode, null, 0L)
        }
        connection.inputStream.use { inputStream ->
            val stream: InputStream = if ("gzip" == connection.getHeaderField("Content-Encoding")) {
                GZIPInputStream(inputStream)
            } else {
                inputStream
            }
            stream.use {
                // Only the wait time from the parsed body is kept. For example, a 200 whose body
                // yields 5000 returns BackendResponse(200, null, 5000).
                val waitMillis = TimestampParser.parse(BufferedReader(InputStreamReader(it))).waitMillis
                return BackendResponse(responseCode, null, waitMillis)
            }
        }
    }

    // Reads the activity's loading-state value on each call. A null or non-Boolean value fails the
    // cast.
    override fun isEnabled(): Boolean {
        val context = target as DormerixActivity
        return context.isLoadingState.value as Boolean
    }

    override fun get(): Any? {
        return UAirship.a(target as UAirship)
    }

    // Both statements run in one transaction. setTransactionSuccessful is reached only if both
    // succeed, so a failure in either rolls both back when endTransaction runs in finally.
    override fun execute(): Any? {
        val eventStore = (target as StoreHolder).eventStore as DatabaseProvider
        val sQLiteDatabase = eventStore.getDatabase()
        sQLiteDatabase.beginTransaction()
        try {
            sQLiteDatabase.compileStatement("DELETE FROM log_event_dropped").execute()
            // The clock reading is concatenated into the SQL text. For example, a reading of 12345
            // gives "UPDATE global_log_event_state SET last_metrics_upload_ms=12345".
            val query = "UPDATE global_log_event_state SET last_metrics_upload_ms=" +
                eventStore.clock.getTime()
            sQLiteDatabase.compileStatement(query).execute()
            sQLiteDatabase.setTransactionSuccessful()
        } finally {
            sQLiteDatabase.endTransaction()
        }
        // The action yields no value, so callers get null.
        return null
    }

    // Kind 20 builds instances through the given constructor. Any other kind treats target as the
    // class to instantiate.
    override fun construct(): Any? {
        when (kind) {
            20 -> {
                val constructor = target as Constructor<*>
                return ConstructorConstructor.s(constructor)
            }
            else -> {
                val clazz = target as Class<*>
                return ConstructorConstructor.e(clazz)
            }
        }
    }

    // Builds track info for one renderer's track group from the stored parameters and the
    // per-track support flags.
    override fun create(rendererIndex: Int, group: TrackGroup, support: IntArray): List<*> {
        val parameters = target as DefaultTrackSelector.Parameters
        return DefaultTrackSelector.b(parameters, rendererIndex, group, support)
    }

    // Every adaptive selection requested through this factory is created by the random track
    // selection factory.
    override fun createAdaptiveTrackSelection(definition: ExoTrackSelection.Definition): ExoTrackSelection {
        val factory = target as RandomTrackSelection.Factory
        return RandomTrackSelection.Factory.a(factory, definition)
    }

    // Converts a time in microseconds into a sample number, which the binary search seeker uses as
    // its target.
    override fun timeUsToTargetTime(timeUs: Long): Long {
        val flacStreamMetadata = target as FlacStreamMetadata
        return flacStreamMetadata.getSampleNumber(timeUs)
    }

    // Checks the callback first and the name second, so a configuration missing both reports the
    // callback error. An empty name is rejected just like a null one. Both trailing flags passed
    // to the helper are true.
    override fun create(configuration: OpenHelperConfiguration): OpenHelper {
        val context = target as Context
        val name = configuration.name
        val callback = configuration.callback
        if (callback == null) {
            throw IllegalArgumentException("Must set a callback to create the configuration.")
        } else if (name == null || name.length == 0) {
            throw IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.")
        } else {
            OpenHelperConfiguration(context, name, callback, true, true)
            return FrameworkOpenHelper(context, name, callback, true, true)
        }
    }

    @Throws(JsonException::class)
    override fun parseResponse(status: Int, headers: Map<String, String>?, responseBody: String?): Any? {
        // Parsing is delegated to the channel client, using the stored URL builder with the
        // status, headers and body. A JsonException from it propagates.
        return ChannelApiClient.a(target as UrlBuilder, status, headers, responseBody)
    }

    // Kind 10 hands the cues to the subtitle extractor. Any other kind delivers them straight to
    // the cue consumer. Both branches require the cues to be a CuesWithTiming.
    override fun accept(cues: Any?) {
        when (kind) {
            10 -> {
                val subtitleExtractor = target as SubtitleExtractor
                SubtitleExtractor.a(subtitleExtractor, cues as CuesWithTiming)
            }
            else -> {
                val cueConsumer = target as CueConsumer
                cueConsumer.onCues(cues as CuesWithTiming)
            }
        }
    }

    // Passes each reordered sample's timestamp and buffer back to the fragmented MP4 extractor.
    override fun consume(presentationTimeUs: Long, buffer: ParsableByteArray) {
        val fragmentedMp4Extractor = target as FragmentedMp4Extractor
        FragmentedMp4Extractor.c(fragmentedMp4Extractor, presentationTimeUs, buffer)
    }

    // Called once all listeners have been notified for an iteration. It passes the listener, cast
    // to Player.Listener, together with the collected event flags to the player.
    override fun invoke(listener: Any?, flags: FlagSet) {
        val simpleBasePlayer = target as SimpleBasePlayer
        SimpleBasePlayer.s(simpleBasePlayer, listener as Player.Listener, flags)
    }

}
