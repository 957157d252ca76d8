/*
 * Implements one function object that runs one of many small callbacks, chosen by an integer kind
 * fixed at construction, against a single captured object. Each kind casts the captured object and
 * the argument to the types its branch expects, so a kind paired with the wrong objects fails with
 * a cast exception. Kinds 2 and 8 turn a scroll delta into a shifted layout result or a remeasure
 * request. The other kinds record state reads, shut down an effect job, resolve fonts, format
 * collection entries, clamp scroll offsets, draw a drawable, or feed menu data.
 */
package app.lazylist

import android.graphics.drawable.Drawable

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt

import app.channels.ResumableTask
import app.collections.IntValueMap
import app.collections.WrappedValue
import app.contextmenu.MenuBuilder
import app.diskcache.JournalCache
import app.drawing.DrawingScope
import app.effect.IdeaFilterLayerUpdateScope
import app.errors.Checks
import app.fonts.FontResolver
import app.fonts.TypefaceQuery
import app.graphics.NativeCanvasBridge
import app.lazygrid.GridItemLookup
import app.lazygrid.GridMeasureResult
import app.lazygrid.GridScrollState
import app.lazylayout.ItemHandle
import app.lazylayout.ItemRegistry
import app.mathutil.Rounding
import app.nodes.LayoutTreeNode
import app.nodes.NodeLocals
import app.nodes.TraversableNodeRef
import app.pager.PageScroller
import app.runtime.CompositionControl
import app.runtime.DisposableEffectScope
import app.runtime.EffectRecomposer
import app.runtime.ShutdownState
import app.runtime.TrackedComposition
import app.saveable.SaveableRegistry
import app.saveable.SaveableStateStore
import app.selection.CursorHandle
import app.selection.HandleAnchor
import app.selection.HandleInfo
import app.selection.SelectionSemantics
import app.semantics.SemanticsConfig
import app.semantics.SemanticsReceiver
import app.snapshots.StateObserver
import app.snapshots.TrackedStateObject
import app.text.HandleKind
import app.text.TextScrollerState
import app.textmenu.ContextMenuDataNode
import app.textmenu.MenuDataCollector
import app.textmenu.MenuProviderNode
import app.ui.compose.DefaultValueProvider

import com.urbanairship.cache.IndexedLambda

import java.io.IOException
import java.util.concurrent.CancellationException

import kotlin.jvm.internal.TypeReference
import kotlin.math.abs
import kotlin.reflect.KTypeProjection

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptorKt
import kotlinx.serialization.internal.TripleSerializer
import kotlinx.serialization.modules.SerializersModuleCollector

/**
 * The instance is shared as a plain one-argument function, and every branch ends by returning a
 * value, with Unit where there is nothing to give back.
 */
class LambdaDispatcher : (Any?) -> Any? {
    /**
     * Selects the branch in invoke, where 0 to 28 have their own branches and any other value,
     * negative ones included, falls to the final menu-data branch.
     */
    @JvmField val kind: Int
    /**
     * Cast to a different type by each branch, and the branch for kind 19 also accepts null.
     */
    @JvmField val captured: Any?

    constructor(captured: Any?, kind: Int) {
        this.kind = kind; this.captured = captured
    }

    override fun invoke(p: Any?): Any? = when (kind) {
        // Returns the captured object itself, and p is only cast to Int, so a non-Int argument
        // throws.
        0 -> captured.apply { p as Int }
        1 -> (captured as BottomSheetContentBinder).bindAt(p as Int, (captured as BottomSheetContentBinder).kind)
        2 -> {
            val listState = captured as IdeaTextAlphaState
            // The incoming delta is negated, and the result is negated again on return, so the
            // caller receives the consumed amount in its own sign convention.
            var delta = -(p as Float)
            var consumed = 0f
            // Scrolling past either end consumes nothing.
            if ((!(delta < 0f) || listState.canScrollForward()) && (!(delta > 0f) || listState.canScrollBackward())) {
                // A leftover of more than half a pixel from an earlier drag breaks the rule that
                // each drag starts with an empty accumulator.
                if (!(abs(listState.pendingScroll) <= 0.5f)) {
                    Checks.failState("entered drag with non-zero pending scroll")
                }
                listState.dragStarted = true
                listState.pendingScroll += delta
                // Sub-half-pixel deltas stay accumulated without touching layout, for example two
                // deltas of 0.3 give 0.6 and only then cause a shift.
                if (abs(listState.pendingScroll) > 0.5f) {
                    val pending = listState.pendingScroll
                    // Math.round on a Float rounds half up, so 3.7 becomes 4 and -2.5 becomes -2.
                    val rounded = Math.round(pending)
                    var shiftedResult: InviteDialogContent? = null
                    val shifted = (listState.layoutResultState.value as InviteDialogContent).shiftedBy(rounded, !listState.isLookahead)
                    if (shifted != null) {
                        val secondary = listState.secondaryResult
                        // A secondary result, when present, must shift by the same amount as well;
                        // if it cannot, the primary shift is dropped too and the code falls back
                        // to remeasuring.
                        if (secondary != null) {
                            val shiftedSecondary = secondary.shiftedBy(rounded, true)
                            if (shiftedSecondary != null) {
                                listState.secondaryResult = shiftedSecondary
                                shiftedResult = shifted
                            }
                        } else {
                            shiftedResult = shifted
                        }
                    }
                    if (shiftedResult != null) {
                        listState.applyResult(shiftedResult, listState.isLookahead, true)
                        listState.placementInvalidator.value = Unit
                        // The amount reported is how far pendingScroll moved while the result was
                        // applied, not the rounded value itself.
                        listState.notifyScrolled(pending - listState.pendingScroll, shiftedResult)
                    } else {
                        // The current layout cannot absorb the delta, so a full remeasure is requested.
                        val remeasure = listState.remeasureHandle
                        if (remeasure != null) {
                            (remeasure as LayoutTreeNode).forceRemeasure()
                        }
                        listState.notifyScrolled(pending - listState.pendingScroll, listState.layoutResult())
                    }
                }
                // Whatever remains above half a pixel after applying is treated as not consumed.
                // For example, with delta 5 and a leftover of 2, consumed becomes 3 and the
                // accumulator resets to 0.
                if (!(abs(listState.pendingScroll) <= 0.5f)) {
                    delta -= listState.pendingScroll
                    listState.pendingScroll = 0f
                }
                consumed = delta
            }
            -consumed
        }
        3 -> {
            ((captured as CompositionControl) as TrackedComposition).recordRead(p)
            Unit
        }
        4 -> {
            val recomposer = captured as EffectRecomposer
            val throwable = p as Throwable?
            val cancellation = CancellationException("Recomposer effect job completed")
            cancellation.initCause(throwable)
            // Checking for the job and switching the state happen under one lock, so two
            // completions cannot both see a live job.
            synchronized(recomposer.stateLock) {
                val job = recomposer.effectJob
                if (job != null) {
                    recomposer.stateFlow.updateState(null, ShutdownState.ShuttingDown)
                    job.cancel(cancellation)
                    recomposer.workContinuation = null
                    // The final shutdown step is left to a handler that runs once the cancelled
                    // job finishes.
                    job.invokeOnCompletion(IndexedLambda(20, recomposer, throwable))
                } else {
                    // With no effect job running, there is nothing to wait for, so the state moves
                    // straight to ShutDown and keeps the cancellation as the close cause.
                    recomposer.closeCause = cancellation
                    recomposer.stateFlow.updateState(null, ShutdownState.ShutDown)
                }
            }
            Unit
        }
        5 -> {
            val readSet = captured as WrappedValue
            if (p is TrackedStateObject) {
                p.recordReadIn(4)
            }
            // p is added to the read set whether or not it is a TrackedStateObject.
            readSet.add(p)
            Unit
        }
        6 -> {
            val resolver = captured as FontResolver
            val request = p as TypefaceQuery
            // Resolves a copy of the request whose first field is cleared and whose weight, style,
            // synthesis and cache key are kept, then returns the resolved value.
            resolver.resolve(TypefaceQuery(null, request.weight, request.style, request.synthesis, request.cacheKey)).value
        }
        7 -> (captured as GridItemLookup).lookup(p as Int)
        8 -> {
            val gridState = captured as GridScrollState
            var delta = -(p as Float)
            var consumed = 0f
            // Scrolling past either end consumes nothing.
            if ((!(delta < 0f) || gridState.canScrollForward()) && (!(delta > 0f) || gridState.canScrollBackward())) {
                if (!(abs(gridState.pendingScroll) <= 0.5f)) {
                    Checks.failState("entered drag with non-zero pending scroll")
                }
                gridState.pendingScroll += delta
                if (abs(gridState.pendingScroll) > 0.5f) {
                    val pending = gridState.pendingScroll
                    val rounded = Rounding.round(pending)
                    var shiftedResult: GridMeasureResult? = null
                    val shifted = (gridState.layoutResultState.value as GridMeasureResult).shiftedBy(rounded, !gridState.isLookahead)
                    if (shifted != null) {
                        val secondary = gridState.secondaryResult
                        if (secondary != null) {
                            val shiftedSecondary = secondary.shiftedBy(rounded, true)
                            if (shiftedSecondary != null) {
                                gridState.secondaryResult = shiftedSecondary
                                shiftedResult = shifted
                            }
                        } else {
                            shiftedResult = shifted
                        }
                    }
                    if (shiftedResult != null) {
                        gridState.applyResult(shiftedResult, gridState.isLookahead, true)
                        gridState.placementInvalidator.value = Unit
                        gridState.notifyScrolled(pending - gridState.pendingScroll, shiftedResult)
                    } else {
                        // The current layout cannot absorb the delta, so a full remeasure is requested.
                        val remeasure = gridState.remeasureHandle
                        if (remeasure != null) {
                            (remeasure as LayoutTreeNode).forceRemeasure()
                        }
                        gridState.notifyScrolled(pending - gridState.pendingScroll, gridState.layoutResult())
                    }
                }
                if (!(abs(gridState.pendingScroll) <= 0.5f)) {
                    delta -= gridState.pendingScroll
                    gridState.pendingScroll = 0f
                }
                consumed = delta
            }
            -consumed
        }
        9 -> (captured as DefaultValueProvider).invoke()
        // Substituting a label for the collection itself keeps toString from recursing forever
        // when a collection contains itself.
        10 -> if (p === (captured as AbstractCollection<*>)) "(this Collection)" else p.toString()
        // Formats one map entry as key=value, replacing the key or the value with a label when it
        // is the map itself, for the same recursion reason.
        11 -> { val entry = p as Map.Entry<*, *>; val map = captured as AbstractMap<*, *>; "${if (entry.key === map) "(this Map)" else entry.key}" + "=" + "${if (entry.value === map) "(this Map)" else entry.value}" }
        12 -> TypeReference.a(captured as TypeReference, p as KTypeProjection)
        13 -> ObjectSerializer.a(captured as ObjectSerializer<*>, p as ClassSerialDescriptorBuilder)
        14 -> PluginGeneratedSerialDescriptorKt.a(captured as SerialDescriptor, p as Int)
        15 -> TripleSerializer.a(captured as TripleSerializer<*, *, *>, p as ClassSerialDescriptorBuilder)
        16 -> SerializersModuleCollector.a(captured as KSerializer<*>, p as List<*>)
        17 -> {
            val handle = captured as ItemHandle
            // The scope argument is only cast, and the new object depends solely on the handle.
            p as DisposableEffectScope?
            IdeaFilterLayerUpdateScope(handle, 5)
        }
        18 -> {
            val registry = captured as ItemRegistry
            p as DisposableEffectScope?
            IdeaFilterLayerUpdateScope(registry, 7)
        }
        // When there is no registry, every value counts as saveable.
        19 -> (captured as SaveableRegistry?)?.canBeSaved(p) ?: true
        20 -> {
            val scroller = captured as PageScroller
            val delta = p as Float
            val pager = scroller.pagerState
            // Converts the delta into whole pages, and a zero page span yields 0 pages instead of
            // dividing by zero. For example, delta 230 with span 100 gives 2.3, which rounds to 2,
            // so page 3 targets page 5 before clamping.
            val pages = Rounding.round(if (pager.pageSpan() != 0) delta / pager.pageSpan() else 0f)
            val target = pager.clampPage(pager.currentPage() + pages)
            pager.scrollPosition.requestPage(target)
            Unit
        }
        21 -> {
            val cache = captured as JournalCache
            // The exception itself is not inspected, since any journal IOException only sets the
            // flag.
            p as IOException?
            cache.hasJournalErrors = true
            Unit
        }
        22 -> {
            val handle = captured as CursorHandle
            val receiver = p as SemanticsReceiver
            val key = SelectionSemantics.handleInfoKey
            // The handle info uses the cursor kind, the current handle position, the middle
            // anchor, and true.
            val info = HandleInfo(HandleKind.Cursor, handle.position(), HandleAnchor.Middle, true)
            (receiver as SemanticsConfig).put(key, info)
            Unit
        }
        23 -> {
            val scroller = captured as TextScrollerState
            var delta = p as Float
            val offset = scroller.offset
            val target = offset.read() + delta
            val maxOffset = scroller.maxOffset
            // Keep the offset within [0, maxOffset].
            if (target > maxOffset.read()) {
                delta = maxOffset.read() - offset.read()
            } else if (target < 0f) {
                delta = -offset.read()
            }
            offset.write(offset.read() + delta)
            delta
        }
        24 -> (captured as SaveableStateStore).parentRegistry?.canBeSaved(p) ?: true
        25 -> {
            val observer = captured as StateObserver
            synchronized(observer.lock) {
                // Both !! checks require a map and a scope to be active, and they throw if this is
                // called outside an observation pass.
                val map = observer.currentMap!!
                val scope = map.currentScope!!
                val token = map.currentToken
                var reads = map.scopeReads
                // Creates the per-scope read map lazily on the first read and registers it under
                // the scope, so later reads in the same pass reuse it.
                if (reads == null) {
                    reads = IntValueMap()
                    map.scopeReads = reads
                    map.scopeToValues.set(scope, reads)
                }
                map.recordRead(p, token, scope, reads)
            }
            Unit
        }
        26 -> {
            val drawable = captured as Drawable
            val scope = p as DrawingScope
            val canvas = scope.drawContext().canvas()
            // The size is packed as float bits: width in the high half, height in the low half.
            drawable.setBounds(
                0, 0,
                Float.fromBits((scope.size() shr 32).toInt()).toInt(),
                Float.fromBits((scope.size() and 0xffffffffL).toInt()).toInt()
            )
            drawable.draw(NativeCanvasBridge.nativeCanvas(canvas))
            Unit
        }
        27 -> {
            val task = captured as ResumableTask
            p as Throwable?
            task.complete(null)
            Unit
        }
        28 -> {
            val node = captured as MenuProviderNode
            val builder = p as MenuBuilder?
            node.onBuildMenu.invoke(builder, NodeLocals.currentValueOf(node, AndroidCompositionLocals_androidKt.b))
            Unit
        }
        else -> {
            val collector = captured as MenuDataCollector
            val node = p as TraversableNodeRef?
            if (node !is ContextMenuDataNode) {
                throw IllegalStateException("TextContextMenuDataNode.TraverseKey key must only be attached to instances of TextContextMenuDataNode.")
            }
            collector.invoke(node.menuData)
            // Returning true lets traversal continue to the next node.
            true
        }
    }

    // The third argument is accepted but not kept.
    constructor(kind: Int, captured: Any?, extra: Any?) {
        // Takes kind first, the reverse of the other constructor's order.
        this.kind = kind; this.captured = captured
    }
}
