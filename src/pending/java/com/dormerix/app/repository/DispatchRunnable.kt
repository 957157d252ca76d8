/*
 * Packs many unrelated deferred actions into one Runnable type. The constructor fixes kind, target
 * and payload, and run casts target and payload to the types that kind expects before acting on
 * them. Each case relies on the caller pairing the right kind with matching objects. A mismatch
 * fails with ClassCastException only when run executes, not at construction.
 */
package com.dormerix.app.repository

import android.app.job.JobParameters
import android.graphics.Typeface
import android.net.Uri
import android.util.Log
import android.util.LongSparseArray
import androidx.fragment.app.strictmode.Violation
import androidx.room.k1_2
import app.database.actions.o_2
import c7.s_2
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.dormerix.app.database.util.getCurrentUserId
import com.dormerix.app.database.util.saveUserStories
import com.dormerix.app.repository.service.dto.StoriesDto
import com.dormerix.app.ui.htmleditor.HtmlEditorWebView
import com.urbanairship.actions.WalletLoadingActivity
import com.urbanairship.util.HelperActivity
import com.urbanairship.webkit.AirshipWebView
import d.a0_2
import d.g_2
import d.q_2
import da.u
import f7.f_2
import i7.h_2
import i4.b_2
import java.util.UUID
import x1.c_2
import z9.m0_2

// Runs one of several deferred actions, chosen by kind, on target with payload.
class DispatchRunnable(val kind: Int, val target: Any?, val payload: Any?) : Runnable {
    override fun run() {
        when (kind) {
            // Kind 0 saves the stories from a StoriesDto under whichever user id the repository's
            // database reports as current when run executes.
            0 -> {
                val storiesDto = payload as StoriesDto
                val userRepositoryImpl = target as UserRepositoryImpl
                val database = userRepositoryImpl.database
                val stories = storiesDto.stories
                database.saveUserStories(database.getCurrentUserId(), stories)
            }
            1 -> {
                // Kind 1 treats the String target as script and evaluates it in the
                // HtmlEditorWebView given as payload.
                val cmd = target as String
                val editor = payload as HtmlEditorWebView
                com.dormerix.app.ui.htmleditor.HtmlEditorWebView.evaluateJs(editor, cmd)
            }
            2 -> {
                // Kind 2 hands the activity and the payload Uri together to the static j on
                // WalletLoadingActivity.
                val wallet = target as WalletLoadingActivity
                val passes = payload as Uri
                com.urbanairship.actions.WalletLoadingActivity.j(wallet, passes)
            }
            3 -> {
                val key = target as s4.a_2
                val cmd = payload as IntArray
                com.urbanairship.util.HelperActivity.i(key, cmd)
            }
            4 -> {
                // The names here are swapped relative to kind 1: cmd holds the AirshipWebView
                // target and editor the String payload.
                val cmd = target as AirshipWebView
                val editor = payload as String
                com.urbanairship.webkit.AirshipWebView.b(cmd, editor)
            }
            5 -> {
                val event = target as q_2
                val keys = payload as a0_2
                event.lifecycle.a(g_2(0, keys, event))
            }
            6 -> {
                val mediaPickerItem = target as u
                val mediaPickerCriterion = payload as m0_2
                mediaPickerItem.n(mediaPickerCriterion)
            }
            7 -> {
                val context = target as List<e7.a_2>
                val historyItem = payload as f_2
                // Kind 7 calls a on every list element in order, passing each the payload's d
                // field; an empty list does nothing.
                val tipsLabel = context.iterator()
                while (tipsLabel.hasNext()) {
                    tipsLabel.next().a(historyItem.d)
                }
            }
            8 -> {
                val view = target as b_2
                val context = payload as Typeface
                view.i(context)
            }
            9 -> {
                val context = target as s_2
                val controller = payload as UUID
                h_2.a(context, controller.toString())
            }
            10 -> {
                val viewModel = target as k1_2
                val key = payload as Runnable
                // Kind 10 runs the payload Runnable and calls a on the target in finally, so that
                // call happens even when the Runnable throws; the exception still propagates.
                try {
                    key.run()
                } finally {
                    viewModel.a()
                }
            }
            11 -> {
                val media = target as String
                val viewModel = payload as Violation
                // Kind 11 logs the Violation under the FragmentStrictMode tag with the target
                // string, then throws it, so this case always ends in that exception.
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + media, viewModel)
                throw viewModel
            }
            12 -> {
                val intent = target as JobInfoSchedulerService
                val events = payload as JobParameters
                // Passing false to jobFinished tells JobScheduler the job does not need to be
                // rescheduled.
                intent.jobFinished(events, false)
            }
            else -> {
                // Every kind outside 0 to 12, including negative values, lands here and is cast to
                // c_2 and LongSparseArray.
                val panel = target as c_2
                val activity = payload as LongSparseArray<*>
                o_2.b(panel, activity)
            }
        }
    }
}
