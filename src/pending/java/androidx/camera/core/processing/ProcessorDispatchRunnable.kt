/*
 * Defers a three-argument call as a Runnable: the primary constructor takes target, payload, extra
 * and then kind, and run() switches on kind, casts the slots to what that branch needs, and either
 * forwards them to a static helper or runs a short inline routine. Two secondary constructors fix
 * the kind to 20 or 15 and place their arguments in the slot order those branches read back.
 * Inline branches cover completing a future unless a cancel flag is set, job-completion
 * bookkeeping under a shared lock, and writing recommended users, chat messages, questions and
 * stories into the app database.
 */
package androidx.camera.core.processing

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.support.v4.media.session.a_2
import android.view.View
import android.view.ViewGroup

import androidx.camera.core.ImageProcessor
import androidx.camera.core.processing.concurrent.DualSurfaceProcessor
import androidx.camera.video.internal.audio.AudioSource
import androidx.camera.video.internal.audio.AudioStream
import androidx.camera.video.internal.audio.BufferedAudioStream
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.concurrent.futures.n_2
import androidx.fragment.app.Fragment
import androidx.fragment.app.a2_2
import androidx.fragment.app.f2_2
import androidx.fragment.app.f_2
import androidx.fragment.app.p_2
import androidx.fragment.app.t1_2
import androidx.media3.common.Format
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.DecoderReuseEvaluation
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.preload.BasePreloadManager
import androidx.media3.exoplayer.source.preload.PreloadException

import a4.PlayerHost

import b7.QuestionScreenBinder

import c7.ExecutionListener
import c7.GeneratedSerializerMarker
import c7.IdeaPosterUpdateScope
import c7.ListCategoryCallback

import com.appsflyer.internal.AFa1uSDK
import com.appsflyer.internal.AFd1ySDK
import com.appsflyer.internal.AFi1bSDK
import com.appsflyer.internal.AFj1rSDK
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore
import com.dormerix.app.database.DormerixDatabase
import com.dormerix.app.database.util.saveChatMessage
import com.dormerix.app.database.util.upsertQuestion
import com.dormerix.app.database.util.saveUserStories
import com.dormerix.app.database.util.updateUser
import com.dormerix.app.repository.ChatRepositoryImpl
import com.dormerix.app.repository.ExploreRepositoryImpl
import com.dormerix.app.repository.IdeaRepositoryImpl
import com.dormerix.app.repository.UserRepositoryImpl
import com.dormerix.app.repository.service.dto.ChatMessageDto
import com.dormerix.app.repository.service.dto.CommentDto
import com.dormerix.app.repository.service.dto.QuestionDto
import com.dormerix.app.repository.service.dto.RecommendedDto
import com.dormerix.app.repository.service.dto.StoriesDto
import com.dormerix.app.repository.service.dto.UserDto
import com.dormerix.app.ui.htmleditor.HtmlEditorWebView
import com.urbanairship.job.JobInfo
import com.urbanairship.job.JobRunner

import da.ResultFuture
import da.SettableResultFuture
import da.QuestionScreenContent

import h7.WorkLauncher

import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

import retrofit2.Response

import s4.ResultConsumer

/**
 * Kind comes last in this constructor. The slot meanings depend entirely on kind, and several
 * database branches read target as the data list and payload as the repository or database.
 */
class ProcessorDispatchRunnable(val target: Any?, val payload: Any?, val extra: Any?, val kind: Int) : Runnable {
    override fun run() {

        // Kinds 0 to 28 are matched explicitly; 5 appears before 4, which changes nothing because
        // the values are distinct. Kind 29, or any unmatched value, reaches else and is treated as
        // a job-runner call.
        when (kind) {
            0 -> {
                val target = target as DefaultSurfaceProcessor
                val payload = payload as Runnable
                val extra = extra as Runnable
                DefaultSurfaceProcessor.m(target, payload, extra)
            }
            1 -> {
                val target = target as InternalImageProcessor
                val payload = payload as ImageProcessor.Request
                val extra = extra as CallbackToFutureAdapter.Completer<ImageProcessor.Response?>
                InternalImageProcessor.b(target, payload, extra)
            }
            2 -> {
                val target = target as SurfaceProcessorNode
                val payload = payload as SurfaceEdge
                val extra = extra as Map.Entry<*, *>
                SurfaceProcessorNode.a(target, payload, extra)
            }
            3 -> {
                val target = target as DualSurfaceProcessor

                val payload = payload as Runnable
                val extra = extra as Runnable
                DualSurfaceProcessor.a(target, payload, extra)
            }


            5 -> {
                val target: BufferedAudioStream = target as BufferedAudioStream

                val payload = payload as AudioStream.AudioStreamCallback

                val extra = extra as Executor

                BufferedAudioStream.e(target, payload, extra)



            }
            4 -> {
                val target: AudioSource = target as AudioSource

                val payload = payload as Executor

                val extra = extra as AudioSource.AudioSourceCallback

                AudioSource.b(target, payload, extra)



            }
            6 -> {
                val target = target as ViewGroup
                val payload = payload as View
                val extra = extra as f_2

                // The view transition on the container is ended before extra is handed to
                // extra.c.a.c, so that call runs after the ViewGroup has finished the transition
                // for payload.
                target.endViewTransition(payload)
                extra.c.a.c(extra)


            }
            7 -> {
                val target: f2_2 = target as f2_2
                val payload = payload as f2_2
                val extra = extra as p_2

                val inFragment: Fragment = target.c
                val outFragment: Fragment = payload.c
                val isPop = extra.o

                // Static read kept for its class initialisation.
                t1_2.a

                // extra.o chooses which fragment's enter-transition callback is fetched: the
                // outgoing fragment's when it is true, the incoming fragment's otherwise.
                if (isPop) outFragment.getEnterTransitionCallback() else inFragment.getEnterTransitionCallback()

            }
            8 -> {
                val target = target as a2_2
                val payload = payload as View
                val extra = extra as Rect

                a2_2.j(payload, extra)
            }
            9 -> {
                val target = target as ResultFuture
                val payload = payload as SettableResultFuture
                val extra = extra as QuestionScreenContent

                Util.c(target, payload, extra)
            }
            10 -> {
                val target = target as SettableResultFuture
                val payload = payload as Runnable
                // extra is passed through without a cast, so any type check on it is left to
                // Util.a.
                Util.a(target, payload, extra)
            }

            11 -> {
                val target = target as AudioRendererEventListener.EventDispatcher
                val payload = payload as Format
                // The nullable cast lets a missing reuse evaluation through as null.
                val extra = extra as DecoderReuseEvaluation?
                AudioRendererEventListener.EventDispatcher.h(target, payload, extra)
            }
            12 -> {
                val target = target as DrmSessionEventListener.EventDispatcher
                val payload = payload as DrmSessionEventListener
                val extra = extra as Exception
                DrmSessionEventListener.EventDispatcher.e(target, payload, extra)
            }


            13 -> {
                val target = target as BasePreloadManager<Any>
                val payload = payload as PreloadException
                val extra = extra as MediaSource
                BasePreloadManager.c(target, payload, extra)
            }

            14 -> { val target = target as AtomicBoolean
                val payload = payload as CallbackToFutureAdapter.Completer<Any?>
                val extra = extra as Function0<Any>

                // When the AtomicBoolean is already true, the completer is left untouched and the
                // function is never called. Otherwise the function's result completes the future,
                // and any Throwable it throws goes to setException instead of escaping run(). The
                // flag is read only once, so a cancellation that lands after the check does not
                // stop the call.
                if (!target.get()) {
                    try {
                        payload.set(extra.invoke())
                    } catch (e: Throwable) {
                        payload.setException(e)
                    }

                }
            }
            15 -> { val target = target as AtomicBoolean
                val payload = payload as CallbackToFutureAdapter.Completer<Any?>
                // Follows the same flow as kind 14, but the slot is held as a Lambda and cast to
                // Function0 at call time; the second secondary constructor builds instances for
                // this branch.
                val extra = extra as Lambda<*>

                if (!target.get()) {
                    try {
                        payload.set((extra as Function0<Any?>)())
                    } catch (e: Throwable) {
                        payload.setException(e)
                    }

                }


            }
            16 -> {
                val target = target as GeneratedSerializerMarker

                val payload = payload as n_2
                val idea = extra as IdeaPosterUpdateScope
                // Defaults to true, so a future whose get() is interrupted or fails is reported as
                // needing a reschedule; only a successful get() can set it to false. For example,
                // a get() that throws ExecutionException leaves it true, and every listener then
                // receives true.
                var needsReschedule = true
                try { needsReschedule = payload.e.get() as Boolean }
                catch (exception: InterruptedException) {
                    // needsReschedule stays true.
                }
                catch (exception: ExecutionException) {
                    // needsReschedule stays true.
                }
                synchronized(target.lock) { val jobId = a_2.n(idea.spec)
                val id = jobId.id
                // Removal compares by identity, so the entry is dropped only if the registry still
                // holds this exact object for the id; a different object registered under the same
                // id stays in place.
                if (target.lookup(id) === idea) { target.remove(id) }

                QuestionScreenBinder.get().log(
                    GeneratedSerializerMarker.TAG,
                    (GeneratedSerializerMarker::class.java.simpleName + " " + id + " executed; reschedule = " + needsReschedule)
                )

                // Listeners are notified inside the same lock, after the removal and the log line,
                // each with the derived job id and the computed reschedule flag.
                for (scheduledListener in target.executionListeners as ArrayList<ExecutionListener>) { scheduledListener.onExecuted(jobId, needsReschedule) } }


            }

            // The processor is cast to GeneratedSerializerMarker before start is called, so this
            // branch needs that processor type.
            17 -> { val target = target as WorkLauncher
                val payload = payload as ListCategoryCallback
                val extra = extra as PlayerHost
                (target.processor as GeneratedSerializerMarker).start(payload, extra)
            }
            18 -> {
                val target = target as AFa1uSDK

                val payload = payload as Context
                val extra = extra as Intent
                AFa1uSDK.b(target, payload, extra)

            }
            19 -> {
                val target = target as AFd1ySDK
                val payload = payload as Throwable
                val extra = extra as String
                AFd1ySDK.a(target, payload, extra)

            }
            20 -> {
                val target: AFj1rSDK = target as AFj1rSDK

                val payload = payload as Runnable?

                val extra = extra as AFi1bSDK

                // payload (the Runnable, which may be null) is passed last and extra (the request)
                // second, matching how the first secondary constructor fills the slots.
                AFj1rSDK.e(target, extra, payload)

            }

            21 -> {
                val target = target as CrashlyticsCore
                val throwable = payload as Throwable
                val params = extra as Map<String, String>
                CrashlyticsCore.i(target, throwable, params)
            }

            22 -> {val dtos = target as List<RecommendedDto>
                val target  = payload as DormerixDatabase
                val myId = extra as String?

                for (dto in dtos) {
                    // Entries whose user or distance is null are skipped entirely; an empty list
                    // does nothing.
                    val user: UserDto? = dto.user
                    if (user != null  ) {
                        val distance = dto.distance
                        if (distance != null) {
                            // A user already stored under that id is not rewritten; only a missing
                            // user is inserted, through updateUser with myId. Example: a dto with
                            // user id "a" and distance 2.5 and no stored row inserts "a" first,
                            // then sets its distance to 2.5f.
                            if (target.userDao().findById(user.id)== null) {  updateUser(target, user, myId)
                            }

                            // The distance update runs for both new and existing users, with the
                            // value converted to Float.
                            target.userDao().updateDistance(user.id, distance.toFloat())
                        }
                    }
                }}
            23 -> {
                val messages = target as List<ChatMessageDto>
                val target = payload as ChatRepositoryImpl
                val myUserId = extra as String?

                for (message in messages) {
                    // The user id comes from extra and may be null; every message in the list is
                    // saved with that same id.
                    saveChatMessage(target.database, myUserId, message)
                }
            }
            24 -> {
                val questions = target as List<QuestionDto>
                val target =payload as ExploreRepositoryImpl
                 val  currentUserId =   extra as String?
                for (question in questions) {
                    // Each question is upserted with the same currentUserId, which may be null.
                    upsertQuestion(target.database, question, currentUserId)
                }
            }

            25 -> {
                IdeaRepositoryImpl.saveComment(target as IdeaRepositoryImpl, payload as CommentDto, extra as String)
            }
            26 -> {
                // Slot roles are swapped here: target is the Response and payload the repository,
                // and extra may be null, unlike kind 25, where it must be a non-null String.
                IdeaRepositoryImpl.saveResponse(target as Response<*>, payload as IdeaRepositoryImpl, extra as String? )
            }
            27 -> {
                val target = target as UserRepositoryImpl
                val userId = payload as String
                val storyActivity = extra as StoriesDto
                // Only the stories list inside the StoriesDto is written, keyed by the userId
                // taken from payload.
                saveUserStories(target.database, userId, storyActivity.stories)
            }
            28 -> {
                val target = target as String

                val payload = payload as HtmlEditorWebView

                // The callback may be null; target holds the received string value and payload the
                // web view, and they are passed in that order.
                val extra = extra as Function1<String, Unit>?

                HtmlEditorWebView.onValueReceived(target , payload, extra)
            }
            else -> {
                // Reached for kind 29 and every other value not matched above.
                val target = target as JobRunner.DefaultRunner

                val payload = payload as JobInfo

                val extra = extra as ResultConsumer


                JobRunner.DefaultRunner.b(target, payload, extra)
            }
        }
    }

    /**
     * Fixes kind 20 and stores the runnable in payload and the request in extra, the reverse of
     * the parameter order, which is how the kind-20 branch reads them back.
     */
    constructor(source: AFj1rSDK, request: AFi1bSDK, runnable: Runnable) : this(source, runnable, request, 20)

    /**
     * Fixes kind 15. The function is stored through a cast to Lambda, so it must be a Lambda
     * instance or construction throws ClassCastException; the kind-15 branch later treats the
     * completer as Completer<Any?>.
     */
    constructor(
        cancelled: AtomicBoolean,
        completer: CallbackToFutureAdapter.Completer<*>,
        function: Function0<*>
    ) : this(cancelled, completer, function as Lambda<*>, 15)
}
