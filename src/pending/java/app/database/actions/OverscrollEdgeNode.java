/*
 * Draws a node's content with Android EdgeEffect overscroll effects, using eight effects held in a
 * ProfileState and size and offset values from a TaskQueue. The constructor attaches the pointer
 * node as a delegate, and each draw first pushes the current size into the TaskQueue. An empty
 * size draws content plainly, and so does a software canvas, after every existing effect is
 * finished. When any side is pulled or releasing, content and effects are recorded into a lazily
 * created RenderNode that extends past the canvas on one axis. That node is then drawn back
 * shifted, so the content stays where it would have been.
 */
package app.database.actions;

import android.graphics.Canvas;
import android.graphics.RecordingCanvas;
import android.graphics.RenderNode;
import android.os.Build;
import android.widget.EdgeEffect;

import app.geometry.SizeUtils;
import app.gestures.Orientation;
import app.math.MathUtils;
import app.ui.drawcontext.DrawContext;
import app.ui.drawscope.CanvasScope;
import app.ui.drawscope.DrawParams;
import app.ui.graphics.AndroidDrawCanvas;
import app.ui.graphics.CanvasAdapter;
import app.ui.graphics.DrawCanvas;
import app.ui.layer.GraphicsLayer;
import app.ui.node.DrawNode;
import app.ui.node.ModifierNode;
import app.ui.node.NodeDrawScope;
import app.ui.pointer.PointerNode;
import app.ui.transform.DrawTransform;
import app.unit.Density;
import app.unit.LayoutDirection;

public final class OverscrollEdgeNode extends ModifierNode implements DrawNode {
	 /**
	  * Stays null until getRenderNode creates it, then the same node is reused for every later
	  * frame.
	  */
	 public RenderNode renderNode;
	 /**
	  * Source of the four pull and four release EdgeEffects; missing release effects are created
	  * during draw and stored back here.
	  */
	 public final ProfileState edgeEffects;
	 /**
	  * Supplies the size sink, the packed x/y offset used as pull displacement, and release(),
	  * which is called when a drawn pull effect still wants frames.
	  */
	 public final TaskQueue overscrollState;

	 /**
	  * Stores both state objects as given and attaches inputNode through attachDelegate, so this
	  * node carries that input node alongside its own drawing.
	  */
	 public OverscrollEdgeNode(PointerNode inputNode, TaskQueue overscrollState, ProfileState edgeEffects)
	 {
		   this.overscrollState = overscrollState;
		   this.edgeEffects = edgeEffects;
		   attachDelegate(inputNode);
	 }

	 /**
	  * Draws one effect rotated by the given degrees around the canvas origin and returns
	  * EdgeEffect.draw's result, which is true while the effect still needs frames. A rotation of
	  * exactly 0 skips the save, rotate and restore steps; otherwise restoreToCount puts the
	  * canvas back to its state before the rotation.
	  */
	 public static boolean drawEdgeEffect(float rotation, EdgeEffect effect, Canvas canvas)
	 {
		   if (rotation == 0.0F) {
			     return effect.draw(canvas);
		   }
		   int save = canvas.save();
		   canvas.rotate(rotation);
		   boolean needsRedraw = effect.draw(canvas);
		   canvas.restoreToCount(save);
		   return needsRedraw;
	 }

	 /**
	  * Creates the node through RenderNodeFactory on the first call only, caches it in renderNode,
	  * and returns that same instance on later calls.
	  */
	 public final RenderNode getRenderNode()
	 {
		   RenderNode node = this.renderNode;
		   if (node == null)
		   {
			     node = RenderNodeFactory.create();
			     this.renderNode = node;
		   }

		   return node;
	 }

	 @Override
	 public final void draw(NodeDrawScope scope) {
		   CanvasScope canvasScope = scope.canvasScope;
		   long size = canvasScope.getSize();
		   TaskQueue overscrollState = this.overscrollState;
		   // The size is pushed before any early exit, so the TaskQueue gets the latest size even
		   // on frames drawn without effects.
		   overscrollState.updateSize(size);
		   Canvas canvas = CanvasAdapter.toNativeCanvas(canvasScope.drawContext.getCanvas());
		   overscrollState.state.getValue();
		   // With an empty size all effect work is skipped and the content is drawn directly.
		   if (SizeUtils.isEmpty(canvasScope.getSize()))
		   {
			     scope.drawContent();
		   }
		   else {
			     boolean hardwareAccelerated = canvas.isHardwareAccelerated();
			     ProfileState edgeEffects = this.edgeEffects;
			     EdgeEffect effect;
			     // A canvas that is not hardware accelerated never takes the RenderNode path: each
			     // of the eight effects that exists is finished, null ones are skipped, and
			     // content is drawn with no effects.
			     if (!hardwareAccelerated)
			     {
				       effect = edgeEffects.topEffect;
				       if (effect != null) {
					         effect.finish();
				       }

				       effect = edgeEffects.bottomEffect;
				       if (effect != null) {
					         effect.finish();
				       }

				       effect = edgeEffects.leftEffect;
				       if (effect != null) {
					         effect.finish();
				       }

				       effect = edgeEffects.rightEffect;
				       if (effect != null) {
					         effect.finish();
				       }

				       effect = edgeEffects.topReleaseEffect;
				       if (effect != null) {
					         effect.finish();
				       }

				       effect = edgeEffects.bottomReleaseEffect;
				       if (effect != null) {
					         effect.finish();
				       }

				       effect = edgeEffects.leftReleaseEffect;
				       if (effect != null) {
					         effect.finish();
				       }

				       effect = edgeEffects.rightReleaseEffect;
				       if (effect != null) {
					         effect.finish();
				       }

				       scope.drawContent();
			     }
			     else {
				       // Edge inset converted to pixels. It sizes the enlarged render node and the
				       // content translation, and the same variable is later reused as the y
				       // translation.
				       float padding = scope.toPx(OverscrollInsets.edgeInset);
				       boolean hasVerticalEffects;
				       // Vertical effects count as active when the top or bottom pull effect is
				       // pulled or its release effect is still releasing.
				       if (!ProfileState.isPulled(edgeEffects.topEffect) && !ProfileState.isReleasing(edgeEffects.topReleaseEffect) && !ProfileState.isPulled(edgeEffects.bottomEffect) && !ProfileState.isReleasing(edgeEffects.bottomReleaseEffect)) {
					         hasVerticalEffects = false;
				       } else {
					         hasVerticalEffects = true;
				       }

				       boolean hasHorizontalEffects;
				       // Horizontal effects are tested the same way, using the left and right
				       // effects.
				       if (!ProfileState.isPulled(edgeEffects.leftEffect) && !ProfileState.isReleasing(edgeEffects.leftReleaseEffect) && !ProfileState.isPulled(edgeEffects.rightEffect) && !ProfileState.isReleasing(edgeEffects.rightReleaseEffect)) {
					         hasHorizontalEffects = false;
				       } else {
					         hasHorizontalEffects = true;
				       }

				       // The render node is enlarged so stretched content is not clipped.
				       if (hasVerticalEffects && hasHorizontalEffects) {
					         // With both axes active the node matches the canvas exactly, so no
					         // padding is added on either side.
					         this.getRenderNode().setPosition(0, 0, canvas.getWidth(), canvas.getHeight());
				       }
				       else if (hasVerticalEffects) {
					         RenderNode node = this.getRenderNode();
					         int width = canvas.getWidth();
					         // With only vertical effects the width grows by twice the rounded
					         // padding, one share per side; for example, a padding that rounds to
					         // 10 on a 300-wide canvas gives a 320-wide node.
					         node.setPosition(0, 0, MathUtils.roundToPx(padding) * 2 + width, canvas.getHeight());
				       }
				       else {
					         // When neither axis is active there is nothing to draw besides
					         // content, so it is drawn directly and the render node is left
					         // untouched.
					         if (!hasHorizontalEffects) {
						           scope.drawContent();
						           return;
					         }

					         RenderNode node = this.getRenderNode();
					         int width = canvas.getWidth();
					         int height = canvas.getHeight();
					         // With only horizontal effects the height grows by twice the rounded
					         // padding instead of the width.
					         node.setPosition(0, 0, width, MathUtils.roundToPx(padding) * 2 + height);
				       }

				       // Everything up to endRecording goes into the render node rather than the
				       // real canvas. Sides are drawn in the order left, top, right, bottom, each
				       // release effect before its pull effect, and the content is recorded last,
				       // on top.
				       RecordingCanvas recordingCanvas = this.getRenderNode().beginRecording();
				       // A release effect that is still releasing is created if absent, drawn for
				       // this frame, then finished at once; its draw result does not affect
				       // needsInvalidate.
				       if (ProfileState.isReleasing(edgeEffects.leftReleaseEffect)) {
					         EdgeEffect leftRelease = edgeEffects.leftReleaseEffect;
					         if (leftRelease == null) {
						           leftRelease = edgeEffects.createEdgeEffect(Orientation.Horizontal);
						           edgeEffects.leftReleaseEffect = leftRelease;
					         }

					         // Each release effect is drawn 180 degrees from its side's pull
					         // effect: here 90, against 270 for the left pull.
					         drawEdgeEffect(90.0F, leftRelease, recordingCanvas);
					         leftRelease.finish();
				       }

				       boolean needsInvalidate;
				       // needsInvalidate starts from the left pull effect's draw result, and the
				       // top, right and bottom pull effects OR their results in afterwards.
				       if (ProfileState.isPulled(edgeEffects.leftEffect)) {
					         EdgeEffect leftEffect = edgeEffects.getLeftEffect();
					         needsInvalidate = drawEdgeEffect(270.0F, leftEffect, recordingCanvas);
					         // When the pull effect itself reports releasing, its distance (API 31
					         // and up) and a displacement taken from the offset are fed into the
					         // release effect through onPull.
					         if (ProfileState.isReleasing(edgeEffects.leftEffect)) {
						           // getOffset packs two floats into one long: the high 32 bits
						           // hold x and the low 32 bits hold y, each decoded with
						           // Float.intBitsToFloat.
						           float offsetY = Float.intBitsToFloat((int)(overscrollState.getOffset() & 0xffffffffL));
						           EdgeEffect leftRelease = edgeEffects.leftReleaseEffect;
						           if (leftRelease == null) {
							             leftRelease = edgeEffects.createEdgeEffect(Orientation.Horizontal);
							             edgeEffects.leftReleaseEffect = leftRelease;
						           }

						           // EdgeEffect.getDistance exists only from API 31, so older
						           // versions pass a distance of 0.
						           int sdk = Build.VERSION.SDK_INT;
						           float distance;
						           if (sdk >= 31) {
							             distance = CoverSkipCallback.getDistance(leftEffect);
						           } else {
							             distance = 0.0F;
						           }

						           // The left edge uses 1 - y as displacement, while the right
						           // edge uses y directly; for example, y = 0.25 gives 0.75 here.
						           float displacement = 1 - offsetY;
						           if (sdk >= 31) {
							             CoverSkipCallback.onPullCompat(leftRelease, distance, displacement);
						           } else {
							             leftRelease.onPull(distance, displacement);
						           }
					         }
				       }
				       else {
					         needsInvalidate = false;
				       }

				       if (ProfileState.isReleasing(edgeEffects.topReleaseEffect)) {
					         EdgeEffect topRelease = edgeEffects.topReleaseEffect;
					         if (topRelease == null) {
						           topRelease = edgeEffects.createEdgeEffect(Orientation.Vertical);
						           edgeEffects.topReleaseEffect = topRelease;
					         }

					         drawEdgeEffect(180.0F, topRelease, recordingCanvas);
					         topRelease.finish();
				       }

				       if (ProfileState.isPulled(edgeEffects.topEffect)) {
					         EdgeEffect topEffect = edgeEffects.getTopEffect();
					         boolean drawn = drawEdgeEffect(0.0F, topEffect, recordingCanvas);
					         // Once any pull effect has asked for more frames, needsInvalidate
					         // stays true.
					         if (drawn || needsInvalidate) {
						           needsInvalidate = true;
					         }

					         if (ProfileState.isReleasing(edgeEffects.topEffect)) {
						           // The top edge uses the x half of the offset as it is, while
						           // the bottom edge uses 1 - x.
						           float offsetX = Float.intBitsToFloat((int)(overscrollState.getOffset() >> 32));
						           EdgeEffect topRelease = edgeEffects.topReleaseEffect;
						           if (topRelease == null) {
							             topRelease = edgeEffects.createEdgeEffect(Orientation.Vertical);
							             edgeEffects.topReleaseEffect = topRelease;
						           }

						           int sdk = Build.VERSION.SDK_INT;
						           float distance;
						           if (sdk >= 31) {
							             distance = CoverSkipCallback.getDistance(topEffect);
						           } else {
							             distance = 0.0F;
						           }

						           if (sdk >= 31) {
							             CoverSkipCallback.onPullCompat(topRelease, distance, offsetX);
						           } else {
							             topRelease.onPull(distance, offsetX);
						           }
					         }
				       }

				       // The right release effect follows the same draw-once-then-finish rule as
				       // the left one, at 270 degrees.
				       if (ProfileState.isReleasing(edgeEffects.rightReleaseEffect)) {
					         EdgeEffect rightRelease = edgeEffects.rightReleaseEffect;
					         if (rightRelease == null) {
						           rightRelease = edgeEffects.createEdgeEffect(Orientation.Horizontal);
						           edgeEffects.rightReleaseEffect = rightRelease;
					         }

					         drawEdgeEffect(270.0F, rightRelease, recordingCanvas);
					         rightRelease.finish();
				       }

				       // The right pull effect is drawn at 90 degrees, and its displacement is the
				       // raw y value.
				       if (ProfileState.isPulled(edgeEffects.rightEffect)) {
					         EdgeEffect rightEffect = edgeEffects.getRightEffect();
					         boolean drawn = drawEdgeEffect(90.0F, rightEffect, recordingCanvas);
					         if (drawn || needsInvalidate) {
						           needsInvalidate = true;
					         }

					         if (ProfileState.isReleasing(edgeEffects.rightEffect)) {
						           float offsetY = Float.intBitsToFloat((int)(overscrollState.getOffset() & 0xffffffffL));
						           EdgeEffect rightRelease = edgeEffects.rightReleaseEffect;
						           if (rightRelease == null) {
							             rightRelease = edgeEffects.createEdgeEffect(Orientation.Horizontal);
							             edgeEffects.rightReleaseEffect = rightRelease;
						           }

						           int sdk = Build.VERSION.SDK_INT;
						           float distance;
						           if (sdk >= 31) {
							             distance = CoverSkipCallback.getDistance(rightEffect);
						           } else {
							             distance = 0.0F;
						           }

						           if (sdk >= 31) {
							             CoverSkipCallback.onPullCompat(rightRelease, distance, offsetY);
						           } else {
							             rightRelease.onPull(distance, offsetY);
						           }
					         }
				       }

				       // The bottom release effect is drawn unrotated, 180 degrees from the bottom
				       // pull effect.
				       if (ProfileState.isReleasing(edgeEffects.bottomReleaseEffect)) {
					         EdgeEffect bottomRelease = edgeEffects.bottomReleaseEffect;
					         if (bottomRelease == null) {
						           bottomRelease = edgeEffects.createEdgeEffect(Orientation.Vertical);
						           edgeEffects.bottomReleaseEffect = bottomRelease;
					         }

					         drawEdgeEffect(0.0F, bottomRelease, recordingCanvas);
					         bottomRelease.finish();
				       }

				       if (ProfileState.isPulled(edgeEffects.bottomEffect)) {
					         EdgeEffect bottomEffect = edgeEffects.getBottomEffect();
					         boolean drawn = drawEdgeEffect(180.0F, bottomEffect, recordingCanvas);
					         if (drawn || needsInvalidate) {
						           needsInvalidate = true;
					         }

					         if (ProfileState.isReleasing(edgeEffects.bottomEffect)) {
						           float offsetX = Float.intBitsToFloat((int)(overscrollState.getOffset() >> 32));
						           EdgeEffect bottomRelease = edgeEffects.bottomReleaseEffect;
						           if (bottomRelease == null) {
							             bottomRelease = edgeEffects.createEdgeEffect(Orientation.Vertical);
							             edgeEffects.bottomReleaseEffect = bottomRelease;
						           }

						           int sdk = Build.VERSION.SDK_INT;
						           float distance;
						           if (sdk >= 31) {
							             distance = CoverSkipCallback.getDistance(bottomEffect);
						           } else {
							             distance = 0.0F;
						           }

						           float displacement = 1 - offsetX;
						           if (sdk >= 31) {
							             CoverSkipCallback.onPullCompat(bottomRelease, distance, displacement);
						           } else {
							             bottomRelease.onPull(distance, displacement);
						           }
					         }
				       }

				       // Called at most once per frame, after all four sides, and only when some
				       // pulled effect's draw returned true.
				       if (needsInvalidate) {
					         overscrollState.release();
				       }

				       // Content is shifted by padding along an axis only when that axis got the
				       // extra room. Only vertical effects give (padding, 0), only horizontal ones
				       // give (0, padding), and both give (0, 0); padding itself becomes the y
				       // value and is zeroed when vertical effects are active.
				       float translateX;
				       if (hasHorizontalEffects) {
					         translateX = 0.0F;
				       } else {
					         translateX = padding;
				       }

				       if (hasVerticalEffects) {
					         padding = 0.0F;
				       }

				       LayoutDirection layoutDirection = scope.getLayoutDirection();
				       AndroidDrawCanvas drawCanvas = new AndroidDrawCanvas();
				       drawCanvas.nativeCanvas = recordingCanvas;
				       long recordingSize = canvasScope.getSize();
				       DrawContext drawContext = canvasScope.drawContext;
				       // The draw context's density, layout direction, canvas, size and graphics
				       // layer are saved here and then swapped, so drawContent writes into the
				       // recording canvas. The finally block puts all five back even if drawing
				       // throws.
				       DrawParams previousParams = ((CanvasScope) drawContext.drawScope).drawParams;
				       Density previousDensity = previousParams.density;
				       LayoutDirection previousLayoutDirection = previousParams.layoutDirection;
				       DrawCanvas previousCanvas = drawContext.getCanvas();
				       long previousSize = canvasScope.drawContext.getSize();
				       DrawContext context = canvasScope.drawContext;
				       GraphicsLayer previousLayer = (GraphicsLayer) context.graphicsLayer;
				       context.setDensity(scope);
				       context.setLayoutDirection(layoutDirection);
				       context.setCanvas(drawCanvas);
				       context.setSize(recordingSize);
				       context.graphicsLayer = null;
				       drawCanvas.save();
				       float translateBackX;
				       float translateBackY;
				       try {
					         ((DrawTransform) canvasScope.drawContext.transform).translate(translateX, padding);
					         // If drawContent throws, the transform is translated back before
					         // rethrowing, so the shift does not leak into the outer drawing.
					         try {
						           scope.drawContent();
					         } catch (Throwable error) {
						           ((DrawTransform) canvasScope.drawContext.transform).translate(-translateX, -padding);
						           throw error;
					         }

					         // The forward shift is undone on the transform, and the negated
					         // values are kept to place the render node on the real canvas.
					         DrawTransform transform = (DrawTransform) canvasScope.drawContext.transform;
					         translateBackX = -translateX;
					         translateBackY = -padding;
					         transform.translate(translateBackX, translateBackY);
				       } finally {
					         drawCanvas.restore();
					         DrawContext restoredContext = canvasScope.drawContext;
					         restoredContext.setDensity(previousDensity);
					         restoredContext.setLayoutDirection(previousLayoutDirection);
					         restoredContext.setCanvas(previousCanvas);
					         restoredContext.setSize(previousSize);
					         restoredContext.graphicsLayer = previousLayer;
				       }

				       // Recording has to end before the node is drawn. Drawing it at the negated
				       // translation puts the recorded content back at the canvas origin, while
				       // the extra padding reaches past the canvas edges.
				       this.getRenderNode().endRecording();
				       int save = canvas.save();
				       canvas.translate(translateBackX, translateBackY);
				       canvas.drawRenderNode(this.getRenderNode());
				       canvas.restoreToCount(save);
			     }
		   }
	 }
}
