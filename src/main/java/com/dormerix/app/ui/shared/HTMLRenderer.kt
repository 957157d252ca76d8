/*
 * Tracks which HTML blocs still need their rendered height measured, and caches each height in
 * memory and in persistent storage. renderAll queues every bloc with no known height, exposes the
 * most recently queued one through selectedBlocFlow and starts a five-second timeout. setHeight
 * stores a measured height, removes that bloc from the queue and selects the next one.
 * isRenderingFlow turns false when the queue empties, when the timeout fires, or on clear. The
 * mutex serializes changes to the queue, the flags and the timeout job.
 */
package com.dormerix.app.ui.shared

import android.content.Context
import com.dormerix.app.repository.LocalStorageImpl
import reporting.ErrorReporterHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import androidx.compose.ui.unit.Dp

class HTMLRenderer(context: Context, private val contextDisplay: String) {

    private val localStorage = LocalStorageImpl(
        context,
        context.rendererPreferencesStore
    )

    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * One flow per bloc uid, shared by heightForHtml and setHeight and kept across renderAll
     * calls.
     */
    private val heights = HashMap<String, MutableStateFlow<Dp?>>()

    private val mutex = Mutex()

    /**
     * Blocs still waiting for a height, in insertion order; refreshState selects the last one.
     */
    private val blocs = MutableStateFlow<Set<HtmlBloc>>(linkedSetOf())

    private val selectedBloc = MutableStateFlow<HtmlBloc?>(null)
    val selectedBlocFlow = selectedBloc.asStateFlow()

    /**
     * Stays null until the first renderAll.
     */
    private val isRendering = MutableStateFlow<Boolean?>(null)
    val isRenderingFlow = isRendering.asStateFlow()

    fun renderAll(htmls: List<HtmlBloc>) {
        CoroutineScope(Dispatchers.IO).launch {
            mutex.withLock {

                isRendering.value = true

                val newSet =
                    LinkedHashSet<HtmlBloc>().apply {
                        addAll(blocs.value)
                    }

                // Filter null blocs, we dont compute it again if we already have a value
                val list = htmls.filter {
                    // A bloc stays queued only if neither this map nor storage has a height for
                    // it.
                    var height = heights[it.uid]?.value

                    val storedHeight = localStorage.getDoubleOrNull(
                        "${contextDisplay}_${it.uid}"
                    )
                        ?.toFloat()
                        ?.let { Dp(it) }

                    if (height == null && storedHeight != null) {
                        height = localStorage.getDoubleOrNull(
                            "${contextDisplay}_${it.uid}"
                        )
                            ?.toFloat()
                            ?.let { Dp(it) }
                    }

                    height == null
                }

                newSet.addAll(list)

                blocs.value = newSet

                // Counts blocs queued by earlier calls too, so the timeout restarts even when this
                // call adds nothing new.
                if (newSet.size > 0) {

                    isRendering.value = true

                    // Each call cancels the previous timeout before replacing renderJob, so the
                    // timeout always counts from the latest call.
                    renderJob?.cancel()
                    renderJob = scope.launch(Dispatchers.IO) {

                        // Give up on pending blocs once the timeout has elapsed
                        delay(5_000)

                        ErrorReporterHolder.errorReporter.report()

                        // The reset runs in its own coroutine, so cancelling renderJob after the
                        // delay has elapsed does not stop it.
                        CoroutineScope(Dispatchers.IO).launch {
                            mutex.withLock {
                                blocs.value = linkedSetOf()
                                isRendering.value = false
                            }
                        }
                    }.apply {
                        // Cancellation also completes with a cause, so every cancel from
                        // renderAll, clear or refreshState is reported here.
                        this.invokeOnCompletion { cause ->
                            if (cause != null) {
                                ErrorReporterHolder.errorReporter.report(cause)
                            }
                        }
                    }

                }
                // With an empty queue, this cancels the new timeout and sets isRendering back to
                // false.
                refreshState()
            }
        }
    }

    /**
     * The known height of a block, filled from storage on first use; null until it is measured.
     */
    fun heightForHtml(bloc: HtmlBloc): StateFlow<Dp?> {
        // Each uid always gets the same flow instance, so earlier callers see values that
        // setHeight writes later.
        val state = heights.getOrPut(bloc.uid) { MutableStateFlow(null) }
        if (state.value == null) {
            scope.launch { heightForHtml(state, bloc) }
        }
        return state
    }

    private suspend fun heightForHtml(
        heightState: MutableStateFlow<Dp?>,
        bloc: HtmlBloc
    ) {
        // The storage key joins the display context and uid, so context "list" and uid "a1" give
        // "list_a1", and each context keeps its own heights.
        heightState.value =
            localStorage.getDoubleOrNull(
                "${contextDisplay}_${bloc.uid}"
            )?.toFloat()
                ?.let { Dp(it) }
    }

    fun setHeight(bloc: HtmlBloc, height: Float) {
        scope.launch {
            mutex.withLock {

                // The first known height wins, so a value already loaded from storage blocks later
                // measurements.
                if (heights[bloc.uid]?.value != null) {
                    return@launch
                }

                localStorage.putDouble(
                    "${contextDisplay}_${bloc.uid}",
                    height.toDouble()
                )

                if (heights[bloc.uid] == null) {
                    heights[bloc.uid] = MutableStateFlow(null)
                }
                // The preceding lines guarantee an entry here.
                val existingState = heights[bloc.uid]!!
                existingState.value = Dp(height)

                // Mark as rendered
                val newBlocs = LinkedHashSet<HtmlBloc>().apply {
                    addAll(blocs.value.filter { it.uid != bloc.uid })
                }

                blocs.value = newBlocs

                refreshState()

                if (newBlocs.isEmpty()) {
                    isRendering.value = false
                }
            }
        }
    }

    /**
     * This is the timeout job. Each renderAll replaces it, and clear, cancelBlocRendering and
     * refreshState cancel it.
     */
    var renderJob: Job? = null

    /**
     * Returns before the work runs. It leaves both the queue and the cached heights as they are.
     */
    suspend fun clear() {
        scope.launch {
            mutex.withLock {
                renderJob?.cancel()
                isRendering.value = false
            }
        }
    }

    suspend fun cancelBlocRendering() {
        scope.launch {
            mutex.withLock {
                renderJob?.cancel()
                isRendering.value = false
            }
        }
    }

    private fun refreshState() {
        val lastItem = blocs.value.lastOrNull()
        this.selectedBloc.value = lastItem

        if (this.selectedBloc.value == null) {
            renderJob?.cancel()
            isRendering.value = false
        }
    }

}
