/*
 * Bundles several unrelated helpers behind one class, and the kind value given at construction
 * decides how it behaves. As a profile-installer callback it logs diagnostic and result codes
 * under the "ProfileInstaller" tag unless kind is 22. As a corruption handler it rethrows. Its two
 * suspend helpers run a Callable against db, either inline when the caller is already inside an
 * open transaction or on a transaction context. The companion object adds a style-resource
 * factory, a view-model provider helper, fan-out logging to every registered holder, and builders
 * that pack float bounds into PolylineData.
 */
package app.ui2

import android.content.Context
import android.graphics.Rect
import android.os.CancellationSignal
import android.util.Log
import androidx.datastore.core.CorruptionException
import androidx.lifecycle.g1_2
import androidx.lifecycle.i1_2
import androidx.lifecycle.k1_2
import androidx.room.u0_2
import net.selladex.AttributeResolver
import cancellation.CancellationHandler
import checks.ConnectionUtil
import coroutines.launch
import coroutines.suspendCancellableCoroutine
import coroutines.withContext
import extras.EmptyViewModelExtras
import extras.ViewModelCreationExtras
import factories.DefaultViewModelFactory
import graphics.PolylineData
import graphics.TimestampValue
import helpers.ImageKt
import logging.ErrorReporterHolder
import profiles.InstallerCallback
import storage.CorruptionHandler
import styles.StyleableAttrs
import java.util.concurrent.Callable

/**
 * Each instance fixes kind at construction, and in the shown methods only the value 22 changes
 * behavior, silencing both logging callbacks.
 */
open class ErrorReporter(val kind: Int) : kotlin.coroutines.f_2, InstallerCallback, CorruptionHandler {

    private fun clearState() {
        // do nothing
    }

    private fun notifyState(diagnostic: Int, context: Any?) {
        // do nothing
    }

    /**
     * Nothing is recovered here: the corruption exception propagates to the reader of the store,
     * so no value is ever returned.
     */
    override fun handleCorruption(e: CorruptionException): Any? {
        throw e
    }

    override fun onDiagnostic() {
        when (kind) {
            // Kind 22 turns this callback into a no-op, and every other kind logs the same fixed
            // message.
            22 -> {}
            else -> Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
        }
    }

    override fun onResult(diagnosticCode: Int, diagnosticInfo: Any?) {
        when (kind) {
            22 -> {}
            else -> {
                // Codes 1 to 8, 10 and 11 have names. Any other code, such as 0 or 9, yields an
                // empty message, and that empty message is still logged.
                val msg = when (diagnosticCode) {
                    1 -> "RESULT_INSTALL_SUCCESS"
                    2 -> "RESULT_ALREADY_INSTALLED"
                    3 -> "RESULT_UNSUPPORTED_ART_VERSION"
                    4 -> "RESULT_NOT_WRITABLE"
                    5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
                    6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
                    7 -> "RESULT_IO_EXCEPTION"
                    8 -> "RESULT_PARSE_EXCEPTION"
                    10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
                    11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
                    else -> ""
                }
                // Only codes 6, 7 and 8 count as failures. For example, code 7 goes to Log.e with
                // the throwable attached, while code 2 goes to Log.d and diagnosticInfo is
                // ignored.
                val isError = diagnosticCode == 6 ||
                        diagnosticCode == 7 ||
                        diagnosticCode == 8

                if (isError) {
                    // For the three error codes, diagnosticInfo must be null or a Throwable, or
                    // the cast throws ClassCastException.
                    Log.e("ProfileInstaller", msg, diagnosticInfo as Throwable?)
                } else {
                    Log.d("ProfileInstaller", msg)
                }
            }
        }
    }

    suspend fun <R : Any?> executeCancellable(
        db: u0_2,
        cancellationSignal: CancellationSignal?,
        callable: Callable<R>
    ): R {
        // When db is open and the current thread already holds a transaction, the callable runs
        // inline on the caller, so it executes within that existing transaction.
        if (db.isOpenInternal && db.inTransaction()) {
            return callable.call()
        }
        // Unlike execute, this path always passes false as the second argument to
        // transactionContext.
        val context = ImageKt.transactionContext(db, false)
        // The coroutine suspends until the job launched on the database's own coroutine scope
        // resumes the continuation with the callable's result or failure.
        return suspendCancellableCoroutine { continuation ->
            val job = db.coroutineScope.launch(context, block = androidx.lifecycle.r_2(callable, continuation, null))
            // Cancelling the awaiting coroutine invokes a CancellationHandler built from the
            // cancellation signal, which may be null, and from the launched job.
            continuation.invokeOnCancellation(CancellationHandler(1, cancellationSignal, job))
        }
    }

    suspend fun <R : Any?> execute(
        db: u0_2,
        inTransaction: Boolean,
        callable: Callable<R>
    ): R {
        if (db.isOpenInternal && db.inTransaction()) {
            return callable.call()
        }
        // Here the caller's inTransaction flag is forwarded, and withContext returns the
        // callable's result or rethrows its exception directly to the caller.
        val context = ImageKt.transactionContext(db, inTransaction)
        return withContext(context) { callable.call() }
    }

    companion object {
        @JvmStatic
        fun fromStyleResource(context: Context, styleResId: Int): ErrorReporter {
            // A zero style resource is rejected before any attribute is read.
            ConnectionUtil.checkArgument(styleResId != 0, "Cannot create a CalendarItemStyle with a styleResId of 0")

            // Indices 0 to 3 of StyleableAttrs.calendarItem are read as the left, right, top and
            // bottom insets, each defaulting to 0 pixels.
            val a = context.obtainStyledAttributes(styleResId, StyleableAttrs.calendarItem)
            val insetsLeft = a.getDimensionPixelOffset(0, 0)
            val insetsRight = a.getDimensionPixelOffset(1, 0)
            val insetsTop = a.getDimensionPixelOffset(2, 0)
            val insetsBottom = a.getDimensionPixelOffset(3, 0)
            // Rect takes left, top, right, bottom, so the insets read in order 0, 1, 2, 3 are
            // reordered here.
            val itemInsets = Rect(insetsLeft, insetsTop, insetsRight, insetsBottom)

            AttributeResolver.resolve(context, a, 4)
            AttributeResolver.resolve(context, a, 9)
            AttributeResolver.resolve(context, a, 7)
            a.getDimensionPixelSize(8, 0)

            val lineColor = a.getResourceId(5, 0)
            val textAppearanceRes = a.getResourceId(6, 0)

            BottomSheetContentBinder.create(context, lineColor, textAppearanceRes, IdeaLambdaDispatcher(0)).build()
            // The typed array is recycled only after every read, including the resource ids handed
            // to the builder above, because a TypedArray must not be read after recycle.
            a.recycle()

            // The returned reporter always has kind 19, so its logging callbacks stay active.
            val reporter = ErrorReporter(19)
            ConnectionUtil.validate(itemInsets.left)
            ConnectionUtil.validate(itemInsets.top)
            ConnectionUtil.validate(itemInsets.right)
            ConnectionUtil.validate(itemInsets.bottom)
            return reporter
        }

        @JvmStatic
        fun obtainViewModel(
            owner: k1_2,
            factory: g1_2 = if (owner is androidx.lifecycle.k) owner.defaultViewModelProviderFactory else DefaultViewModelFactory.instance
        ): i1_2 {
            // An owner that implements androidx.lifecycle.k supplies its own default factory and
            // creation extras. Any other owner gets the shared default factory and empty extras.
            // Callers can override the factory but not the extras.
            val extras: ViewModelCreationExtras =
                if (owner is androidx.lifecycle.k) owner.defaultViewModelCreationExtras else EmptyViewModelExtras.instance
            return i1_2(owner.viewModelStore, factory, extras)
        }

        @JvmStatic
        fun flushAll() {
            // Each static logging and reset method forwards the call to every holder in
            // ErrorReporterHolder.reporters, in iteration order. With no holders registered, the
            // call does nothing.
            for (holder in ErrorReporterHolder.reporters) {
                holder.flushAll()
            }
        }

        @JvmStatic
        fun logVerbose(vararg args: Any?) {
            for (holder in ErrorReporterHolder.reporters) {
                holder.logVerbose(*args)
            }
        }

        @JvmStatic
        fun logDebug(vararg args: Any?) {
            for (holder in ErrorReporterHolder.reporters) {
                holder.logDebug(*args)
            }
        }

        @JvmStatic
        fun resetAll() {
            for (holder in ErrorReporterHolder.reporters) {
                holder.resetAll()
            }
        }

        @JvmStatic
        fun logInfo(vararg args: Any?) {
            for (holder in ErrorReporterHolder.reporters) {
                holder.logInfo(*args)
            }
        }

        @JvmStatic
        fun logWarning(vararg args: Any?) {
            for (holder in ErrorReporterHolder.reporters) {
                holder.logWarning(*args)
            }
        }

        @JvmStatic
        fun logError(vararg args: Any?) {
            for (holder in ErrorReporterHolder.reporters) {
                holder.logError(*args)
            }
        }

        /**
         * Both bounds put a zero high half above a thickness's raw float bits in the low half.
         * With the defaults, startTime is 0L and endTime is 0x7F800000L, the bit pattern of
         * positive infinity.
         */
        @JvmStatic
        fun createPolyline(
            points: List<TimestampValue>,
            startThickness: Float = 0f,
            endThickness: Float = Float.POSITIVE_INFINITY
        ): PolylineData {
            // Points are packed as (x shl 32) or y, with x fixed at 0
            val startTime = (0f.toRawBits().toLong() shl 32) or (startThickness.toRawBits().toLong() and 0xffffffffL)
            // Masking with 0xffffffffL stops a negative thickness from sign-extending into the
            // high half. Without it, -1f, whose raw bits 0xBF800000 are a negative Int, would set
            // all 32 upper bits.
            val endTime = (0f.toRawBits().toLong() shl 32) or (endThickness.toRawBits().toLong() and 0xffffffffL)
            return PolylineData(points, null, startTime, endTime)
        }

        @JvmStatic
        fun createPathData(
            vararg points: Pair<Float, TimestampValue>
        ): PolylineData {
            // The pairs are split into two parallel lists in the same order, so widths[i] belongs
            // to times[i]. Passing no points gives two empty lists.
            val times = points.map { it.second }
            val widths = points.map { it.first }

            // These bounds are fixed at 0 and positive infinity, the same values createPolyline
            // uses by default, rather than derived from the points.
            val startTime = (0f.toRawBits().toLong() shl 32) or (0f.toRawBits().toLong() and 0xffffffffL)
            val endTime = (0f.toRawBits().toLong() shl 32) or (Float.POSITIVE_INFINITY.toRawBits().toLong() and 0xffffffffL)

            return PolylineData(times, widths, startTime, endTime)
        }

        @JvmStatic
        fun logWtf(vararg args: Any?) {
            for (holder in ErrorReporterHolder.reporters) {
                holder.logWtf(*args)
            }
        }
    }
}
