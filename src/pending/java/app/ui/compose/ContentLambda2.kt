/*
 * Acts as a two-argument composable body whose behaviour is picked by id. The fields first, second
 * and third hold captured values that each branch casts to its own types. Every branch reads a
 * Composer and an Int of change flags and asks the composer whether to run; if not, it skips to
 * the end of its group so the earlier output stays. Branch 0 hands off to ItemDefaults.Content.
 * Every other branch emits one layout node by hand: start a reusable node, create or reuse it, set
 * measure policy, composition locals, key hash and modifier, run the child content, then close the
 * node.
 */
package app.ui.compose

import androidx.compose.foundation.layout.LayoutModifiers
import androidx.compose.foundation.layout.SizeModifiers
import animation.TransitionState
import com.dormerix.app.ui.comment.CommentLambda
import composable.ComposableLambdas
import foundation.Arrangement
import foundation.BoxKt
import foundation.ColumnKt
import foundation.ColumnScopeInstance
import foundation.IntrinsicSize
import gestures.ContentLambda2Holder4
import gestures.ScrollState
import helpers.KeyHashUpdater
import inspect.Inspection
import layout.LayoutAlignmentHolder
import layout.ListHolder
import layout.MeasurePolicy
import layout.MultiContentMeasurePolicy
import runtime.ComposerConstants
import runtime.ComposerHelpers
import runtime.ComposerImpl
import scroll.ScrollModifiers
import slots.AnimateFloatSpecLambda
import tokens.SpatialDefault
import ui.Alignments
import ui.ModifierApplier
import ui.ModifierCompanion
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.Updater
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.layout.onPlaced
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.ui.Alignment
import androidx.compose.ui.materialize
import androidx.compose.runtime.MutableState

/**
 * The captured values have no static types. If an id is paired with the wrong captured values, the
 * first cast in its branch throws ClassCastException.
 */
class ContentLambda2(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val id: Int,
) : (Any?, Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Any id other than 0 to 3, including negative ones, takes the last branch, so dispatch
        // itself never fails.
        when (id) {
            0 -> {
                val composer = p1 as Composer
                val iIntValue = (p2 as Number).toInt()
                val itemState = first as ItemState
                // Only the low two bits decide changed. For example, flags 6 (binary 110) gives 6
                // and 3 = 2, so changed is false, while flags 1 gives 1, so changed is true. Bit 0
                // is passed on separately.
                val changed = (iIntValue and 3) != 2
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(iIntValue and 1, changed)) {
                    // The state's secondary value goes before its primary value. The modifier is
                    // the bare companion padded by Spacing.itemPadding, so callers cannot add
                    // their own modifier through this branch.
                    ItemDefaults.Content(
                        itemState.secondary(),
                        itemState.primary(),
                        second as ItemColors,
                        LayoutModifiers.spaced(ModifierCompanion, Spacing.itemPadding),
                        (third as ItemStyle).style,
                        composerImpl,
                        199680,
                    )
                } else {
                    // Skipping keeps the slot table in step, because the group this body belongs
                    // to is closed without emitting anything new.
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                val composer = p1 as Composer
                val iIntValue = (p2 as Number).toInt()
                val changed = (iIntValue and 3) != 2
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(iIntValue and 1, changed)) {
                    // The height is capped between 0 and Sizes.maxHeight. Then minIntrinsicWidth
                    // and verticalScroll wrap that cap, so the chain reads height cap, intrinsic
                    // width, scroll. The scroll state comes from second and the final argument is
                    // true.
                    val modifierQ = LayoutModifiers.limitHeight(first as Modifier, 0.0f, Sizes.maxHeight, 1)
                    val intrinsicSize = IntrinsicSize.Min
                    val modifierY = ScrollModifiers.verticalScroll(
                        LayoutModifiers.minIntrinsicWidth(modifierQ),
                        second as ScrollState,
                        true,
                    )
                    val composableLambda = third as ComposableLambda
                    // The column stacks children from the top with start alignment. This policy is
                    // the one set on the node below.
                    val measurePolicyA = ColumnKt.columnMeasurePolicy(Arrangement.top, Alignments.start, composerImpl, 0)
                    // The composite key hash is read before the node starts, so it identifies the
                    // enclosing group rather than the node.
                    val i = composerImpl.compoundKeyHash.hashCode()
                    val localMap = composerImpl.currentLocalMap()
                    // materialize resolves any composed modifiers against this composer, so the
                    // node receives a plain modifier chain.
                    val modifierC = ModifierApplier.materialize(composerImpl, modifierY)
                    val nodeFactory = ComposeUiNode.Constructor
                    // Emit the layout node, then apply its measure policy, locals, key hash and modifier.
                    composerImpl.startReusableNode()
                    // When inserting, a fresh node is created from the factory. On recomposition
                    // the node already sitting at this slot is reused, so its setters below only
                    // push changed values.
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    // These setters act on the node just started, so they must come after create
                    // or useNode and before the content runs.
                    ComposerHelpers.set(composerImpl, measurePolicyA, ComposeUiNode.SetMeasurePolicy)
                    ComposerHelpers.set(composerImpl, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val keyHashSetter = ComposeUiNode.SetCompositeKeyHash
                    // The remembered slot holds the last key hash applied. The node is updated
                    // only on first insert or when the hash differs, which avoids a write on every
                    // pass.
                    if (composerImpl.inserting || composerImpl.rememberedValue() != i) {
                        KeyHashUpdater.update(i, composerImpl, i, keyHashSetter)
                    }
                    ComposerHelpers.set(composerImpl, modifierC, ComposeUiNode.SetModifier)
                    // The content receives ColumnScopeInstance, so column-scope modifiers work
                    // inside it. Its children are emitted inside this node.
                    composableLambda.invoke(ColumnScopeInstance, composerImpl, 6)
                    // This must pair with startReusableNode above; without it the node and its
                    // group stay open, and later siblings would be emitted as its children.
                    composerImpl.end(true)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            2 -> {
                val composer = p1 as Composer
                val iIntValue = (p2 as Number).toInt()
                val changed = (iIntValue and 3) != 2
                val composerImpl2 = composer as ComposerImpl
                if (composerImpl2.shouldExecute(iIntValue and 1, changed)) {
                    // The spec is computed on every pass, but the holder below is built from it
                    // only on the first composition. Later spec values do not reach the holder.
                    val animateFloatSpecS = AnimateFloatState.spec(SpatialDefault.DefaultSpatial, composerImpl2)
                    var objK = composerImpl2.rememberedValue()
                    if (objK === ComposerConstants.EMPTY) {
                        // ComposerConstants.EMPTY marks a slot that has never been written, so
                        // this runs once per composition of this group.
                        objK = ContentLambda2Holder(animateFloatSpecS)
                        composerImpl2.updateRememberedValue(objK)
                    }
                    val contentLambda2Holder = objK as ContentLambda2Holder
                    val modifierF = SizeModifiers.fillWidth(ModifierCompanion, 1.0f)
                    // The third slot wraps third together with the remembered holder, so it shares
                    // that holder with the measure policy remembered next.
                    val listS0 = listOf<Function2<*, *, *>>(
                        first as ComposableLambda,
                        second as Function2<*, *, *>,
                        ComposableLambdas.rememberLambda(
                            -1333331860,
                            ContentLambda2Holder2(8, third as AnimateFloatSpecLambda, contentLambda2Holder),
                            composerImpl2,
                        ),
                    )
                    // The three remember blocks read consecutive slots. Their order must not
                    // change between passes, or a slot would hand back an object of another type
                    // to these casts.
                    var objK2 = composerImpl2.rememberedValue()
                    if (objK2 === ComposerConstants.EMPTY) {
                        objK2 = ContentLambda2Holder3(contentLambda2Holder)
                        composerImpl2.updateRememberedValue(objK2)
                    }
                    val multiContentMeasurePolicy = objK2 as MultiContentMeasurePolicy
                    val listHolder = ListHolder(listS0, 0)
                    // The list of three contents is wrapped into one lambda, which is invoked as
                    // the node's content after its properties are set.
                    val composableLambdaC = ComposableLambda(1271844412, listHolder, true)
                    var objK3 = composerImpl2.rememberedValue()
                    if (objK3 === ComposerConstants.EMPTY) {
                        // The multi-content policy is wrapped into a single MeasurePolicy so it
                        // can be set on the node like the other branches' policies.
                        objK3 = LayoutAlignmentHolder(multiContentMeasurePolicy)
                        composerImpl2.updateRememberedValue(objK3)
                    }
                    val measurePolicy = objK3 as MeasurePolicy
                    val i2 = composerImpl2.compoundKeyHash.hashCode()
                    val localMap2 = composerImpl2.currentLocalMap()
                    // The node fills the full available width.
                    val modifierC2 = ModifierApplier.materialize(composerImpl2, modifierF)
                    val nodeFactory2 = ComposeUiNode.Constructor
                    composerImpl2.startReusableNode()
                    if (composerImpl2.inserting) {
                        composerImpl2.createNode(nodeFactory2)
                    } else {
                        composerImpl2.useNode()
                    }
                    ComposerHelpers.set(composerImpl2, measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    ComposerHelpers.set(composerImpl2, localMap2, ComposeUiNode.SetResolvedCompositionLocals)
                    val keyHashSetter2 = ComposeUiNode.SetCompositeKeyHash
                    if (composerImpl2.inserting || composerImpl2.rememberedValue() != i2) {
                        KeyHashUpdater.update(i2, composerImpl2, i2, keyHashSetter2)
                    }
                    ComposerHelpers.set(composerImpl2, modifierC2, ComposeUiNode.SetModifier)
                    composableLambdaC.invoke(composerImpl2, 0)
                    composerImpl2.end(true)
                } else {
                    composerImpl2.skipToGroupEnd()
                }
                return Unit
            }
            3 -> {
                val composer = p1 as Composer
                val iIntValue = (p2 as Number).toInt()
                val changed = (iIntValue and 3) != 2
                val composerImpl3 = composer as ComposerImpl
                if (composerImpl3.shouldExecute(iIntValue and 1, changed)) {
                    val transitionState = first as TransitionState
                    // The composed modifier is built from the transition state and carries no
                    // inspector info. materialize below turns it into concrete modifiers for this
                    // composer.
                    val modifierA = ModifierApplier.composed(
                        ModifierCompanion,
                        Inspection.noInspectorInfo,
                        ContentLambda2Holder4(transitionState, 3),
                    )
                    val composableLambda4 = second as ComposableLambda
                    val contentScope = third as ContentScope
                    // A box policy aligns children to the top start and is given false as its
                    // second argument.
                    val measurePolicyD = BoxKt.boxMeasurePolicy(Alignments.topStart, false)
                    val i3 = composerImpl3.compoundKeyHash.hashCode()
                    val localMap3 = composerImpl3.currentLocalMap()
                    val modifierC3 = ModifierApplier.materialize(composerImpl3, modifierA)
                    val nodeFactory3 = ComposeUiNode.Constructor
                    composerImpl3.startReusableNode()
                    if (composerImpl3.inserting) {
                        composerImpl3.createNode(nodeFactory3)
                    } else {
                        composerImpl3.useNode()
                    }
                    ComposerHelpers.set(composerImpl3, measurePolicyD, ComposeUiNode.SetMeasurePolicy)
                    ComposerHelpers.set(composerImpl3, localMap3, ComposeUiNode.SetResolvedCompositionLocals)
                    val keyHashSetter3 = ComposeUiNode.SetCompositeKeyHash
                    if (composerImpl3.inserting || composerImpl3.rememberedValue() != i3) {
                        KeyHashUpdater.update(i3, composerImpl3, i3, keyHashSetter3)
                    }
                    ComposerHelpers.set(composerImpl3, modifierC3, ComposeUiNode.SetModifier)
                    // The content runs with contentScope as its receiver, inside the box node
                    // opened above.
                    composableLambda4.invoke(contentScope, composerImpl3, 6)
                    composerImpl3.end(true)
                } else {
                    composerImpl3.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val composer = p1 as Composer
                val iIntValue = (p2 as Number).toInt()
                val changed = (iIntValue and 3) != 2
                val composerImpl4 = composer
                // This branch uses the plain Composer API rather than ComposerImpl, with the same
                // changed test as the other branches.
                if (composerImpl4.shouldExecute(changed, iIntValue and 1)) {
                    val modifier = first as Modifier
                    val valueState = second as MutableState<Any?>
                    // Remembered so onPlaced gets the same callback instance on every pass; it
                    // keeps the MutableState from the first pass.
                    var objK4 = composerImpl4.rememberedValue()
                    // Composer.Empty plays the same never-written role here as
                    // ComposerConstants.EMPTY in the other branches.
                    if (objK4 === Composer.Empty) {
                        objK4 = CommentLambda(28, valueState)
                        composerImpl4.updateRememberedValue(objK4)
                    }
                    // onPlaced calls the remembered callback with the node's LayoutCoordinates
                    // after each placement.
                    val modifierD = modifier.onPlaced(objK4 as Function1<LayoutCoordinates, Unit>)
                    val composableLambda6 = third as ComposableLambda
                    // TopStart alignment with true, so the incoming minimum constraints are passed
                    // on to the box's children.
                    val measurePolicyD2 = maybeCachedBoxMeasurePolicy(Alignment.TopStart, true)
                    val i4 = composerImpl4.compositeKeyHashCode.hashCode()
                    val localMap4 = composerImpl4.currentCompositionLocalMap
                    val modifierC4 = composerImpl4.materialize(modifierD)
                    val nodeFactory4 = ComposeUiNode.Constructor
                    composerImpl4.startReusableNode()
                    if (composerImpl4.inserting) {
                        composerImpl4.createNode(nodeFactory4)
                    } else {
                        composerImpl4.useNode()
                    }
                    Updater<ComposeUiNode>(composerImpl4).set(measurePolicyD2, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composerImpl4).set(localMap4, ComposeUiNode.SetResolvedCompositionLocals)
                    val keyHashSetter4 = ComposeUiNode.SetCompositeKeyHash
                    // On a change, the new hash is first stored in the slot so the next pass can
                    // compare against it, and is then applied to the node.
                    if (composerImpl4.inserting || composerImpl4.rememberedValue() != i4) {
                        composerImpl4.updateRememberedValue(i4)
                        composerImpl4.apply(i4, keyHashSetter4)
                    }
                    Updater<ComposeUiNode>(composerImpl4).set(modifierC4, ComposeUiNode.SetModifier)
                    composableLambda6.invoke(composerImpl4, 0)
                    // endNode closes the node opened by startReusableNode, so the content's
                    // children stay inside it.
                    composerImpl4.endNode()
                } else {
                    composerImpl4.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
