/*
 * Packs a deferred call into a Runnable so it can be handed to an executor or thread and replayed
 * later. The constructor captures an integer kind plus two untyped slots, target and payload.
 * run() switches on kind, casts both slots to the types that branch expects, and then either
 * forwards them to a static helper or runs a short inline sequence. Caller and branch must agree
 * on kind and slot types, because a mismatch only shows up as a cast failure when run() executes,
 * not at construction. Several branches write DTOs into the app database.
 */
package androidx.camera.core.impl.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.media.metrics.NetworkEvent
import android.media.metrics.PlaybackErrorEvent
import android.media.metrics.PlaybackMetrics
import android.media.metrics.PlaybackStateEvent
import android.media.metrics.TrackChangeEvent

import androidx.camera.core.SessionConfig
import androidx.camera.core.SurfaceOutput
import androidx.camera.core.SurfaceRequest
import androidx.camera.core.featuregroup.impl.ResolvedFeatureGroup
import androidx.camera.core.processing.concurrent.DualSurfaceProcessor
import androidx.camera.lifecycle.LifecycleCamera
import androidx.camera.video.internal.BufferProvider
import androidx.camera.video.internal.audio.AudioSource
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.lifecycle.g0_2
import androidx.media3.common.SimpleBasePlayer
import androidx.media3.common.audio.AudioManagerCompat
import androidx.media3.common.util.ConditionVariable
import androidx.media3.exoplayer.analytics.MediaMetricsListener
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.audio.AudioSink
import androidx.media3.exoplayer.audio.DefaultAudioSink
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView
import androidx.media3.ui.PlayerView
import androidx.room.k1_2
import androidx.work.impl.background.greedy.TimeLimiter

import c7.ExecutionListener
import c7.GeneratedSerializerMarker
import c7.ListCategoryCallback

import com.google.firebase.crashlytics.internal.metadata.UserMetadata
import com.dormerix.app.database.DormerixDatabase
import com.dormerix.app.database.model.EntityEntity
import com.dormerix.app.database.util.saveChatMessage
import com.dormerix.app.database.util.upsertQuestion
import com.dormerix.app.database.util.saveStoryDto
import com.dormerix.app.repository.AuthRepositoryImpl
import com.dormerix.app.repository.ChatRepositoryImpl
import com.dormerix.app.repository.StoryRepository
import com.dormerix.app.repository.service.dto.ChatMessageDto
import com.dormerix.app.repository.service.dto.LoginDto
import com.dormerix.app.repository.service.dto.QuestionDto
import com.dormerix.app.repository.service.dto.StoriesDto
import com.dormerix.app.repository.service.dto.StoryDto

import da.ResultFuture

import h7.WorkId

import java.util.concurrent.CountDownLatch

/**
 * Holds no state beyond the three constructor values, so an instance makes the same call each time
 * run() is invoked; kind picks the branch, and target and payload are its first and second
 * arguments.
 */
class DispatchRunnable(val kind: Int, val target: Any?, val payload: Any?) :
    Runnable {
    override fun run() {
        // Kinds 0 to 28 have their own branches, and any other value, including negatives, falls
        // into else and is treated as a StoryRepository save. Casts to nullable types let a null
        // slot through, while casts to non-null types throw when a slot is null or of the wrong
        // class.
        when (kind) {
            0 -> MappingRedirectableLiveData.b(target as MappingRedirectableLiveData<*, *>, payload as g0_2?)
            1 -> Threads.a(target as Runnable?, payload as CountDownLatch?)
                        // Kinds 2 to 19 each hand target and payload unchanged to one static
                        // helper on the named class; the branch itself only performs the casts.
                        2 -> DualSurfaceProcessor.g(target as DualSurfaceProcessor, payload as SurfaceRequest)
                        3 -> DualSurfaceProcessor.f(target as DualSurfaceProcessor, payload as SurfaceOutput)
                        4 -> LifecycleCamera.a(target as ResolvedFeatureGroup?, payload as SessionConfig)
                        5 -> AudioSource.d(target as AudioSource,payload as BufferProvider<*>)
                        6 -> AudioSource.c(target as AudioSource.AudioSourceCallback, payload as Throwable)
                        7 -> AudioSource.f(target as AudioSource, payload as CallbackToFutureAdapter.Completer<Long>)
                        8 -> AudioSource.i(target as AudioSource, payload as AudioSource.AudioSourceCallback)
                        9 -> SimpleBasePlayer.p(target as SimpleBasePlayer, payload as ResultFuture)
                        10 -> AudioManagerCompat.a(target as Context, payload as ConditionVariable)
                        11 -> MediaMetricsListener.d(target as MediaMetricsListener, payload as TrackChangeEvent)
                        12 -> MediaMetricsListener.c(target as MediaMetricsListener, payload as NetworkEvent)
                        13 -> MediaMetricsListener.a(target as MediaMetricsListener, payload as PlaybackErrorEvent)
                        14 -> MediaMetricsListener.b(target as MediaMetricsListener, payload as PlaybackMetrics)
                        15 -> MediaMetricsListener.e(target as MediaMetricsListener, payload as PlaybackStateEvent)
                        16 -> AudioRendererEventListener.EventDispatcher.m(target as AudioRendererEventListener.EventDispatcher, payload as String?)
                        17 -> DefaultAudioSink.a(target as AudioSink.Listener, payload as AudioSink.AudioTrackConfig)
                        18 -> SphericalGLSurfaceView.b(target as SphericalGLSurfaceView, payload as SurfaceTexture)
                        19 -> PlayerView.a(target as PlayerView, payload as Bitmap?)
            20 -> {
                val target = target as Runnable
                val payload = payload as k1_2
                // The finally block makes payload.a() run whether target.run() returns or throws;
                // a thrown exception still propagates once a() has returned.
                try {
                    target.run()
                } finally {
                    payload.a()
                }
            }
            21 -> TimeLimiter.a(target as TimeLimiter, payload as ListCategoryCallback)
                    22 -> {
                    val target = target as GeneratedSerializerMarker
                    val payload = payload as WorkId
                    // Listeners are iterated while holding target.lock, so other code that
                    // synchronizes on the same lock cannot change the list mid-loop; each listener
                    // receives the payload WorkId with false as the second argument.
                    synchronized(target.lock) {
                        val iterator = (target.executionListeners as ArrayList<ExecutionListener>).iterator()
                        while (iterator.hasNext()) {
                            iterator.next().onExecuted(payload, false)
                        }
                        Unit }
                }
                        23 -> UserMetadata.b(target as UserMetadata, payload as MutableList<String>)

                // Questions saved here carry no current-user id, and the explicit null is passed
                // as the nullable third argument; compare the three-slot dispatcher, which
                // supplies that id from its extra slot.
                24 -> upsertQuestion(target as DormerixDatabase, payload as QuestionDto, null as String?)
            25 -> {
                val target = target as DormerixDatabase
                val payload = payload as StoryDto

                saveStoryDto(target, payload)
            }
            26 -> {
                val target: AuthRepositoryImpl = target as AuthRepositoryImpl
                val loginData: LoginDto = payload as LoginDto
                AuthRepositoryImpl.saveLogin(target, loginData)

            }

            27 -> {
                val target = target as ChatRepositoryImpl
                val messages = payload as List<ChatMessageDto>

                // The profile row is read once before the loop, and if no entity is stored,
                // myUserId is null for every message. For example, with two messages and a stored
                // entity whose id is "u1", saveChatMessage runs twice, each time with "u1"; an
                // empty list still performs the profile read but saves nothing.
                val profile: EntityEntity? = target.database.entityDao().getEntity()
                val myUserId = profile?.id
                for (message in messages) {
                    saveChatMessage(target.database, myUserId, message)
                }

            }
            28 -> {
                // Here target holds the StoriesDto and payload the repository, so callers building
                // kind 28 must fill the slots in that order.
                StoryRepository.saveStories(target as StoriesDto, payload as StoryRepository)
            }

            else -> {
                // Reached for kind 29 and every other unmatched value. The list cast is unchecked
                // in its element type, so a list holding something other than StoryDto passes this
                // line and fails only when an element is used.
                val target = target as StoryRepository
                val payload = payload as List<StoryDto>
                StoryRepository.saveStoryDtos(target, payload)

            }
        }
    }

}
