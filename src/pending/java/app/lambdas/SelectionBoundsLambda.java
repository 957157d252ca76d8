/*
 * Answers three callbacks for a SelectionManager, chosen by kind. Kind 0 takes layout coordinates
 * and returns a Bounds that spans both selection handles in window space. It runs from the higher
 * cursor top to 25 density-scaled units below the lower handle, and is then mapped into the passed
 * coordinates relative to the root of the field's coordinates. Kind 1 builds a DisposeCallback
 * with code 8 for the manager. Any other kind ends the drag and returns Unit.
 */
package app.lambdas;

import effects.DisposeCallback;
import errors.Preconditions;
import geometry.Bounds;
import graphics.ImageKt;
import input.OffsetTranslator;
import layout.CoordinatesUtil;
import layout.PointerInput;
import textfield.FieldState;
import textfield.LayoutProxy;
import textlayout.TextSpan;

import kotlin.KotlinNothingValueException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SelectionBoundsLambda implements Function1 {
   public final int kind;
   public final SelectionManager layout;

   public SelectionBoundsLambda(SelectionManager layout, int kind) {
      this.kind = kind;
      this.layout = layout;
   }

   @Override
   public final Object invoke(Object arg) {
      int kind = this.kind;
      SelectionManager manager = this.layout;
      switch(kind) {
      case 0: {
         PointerInput coordinates = (PointerInput)arg;
         FieldState fieldState = manager.fieldState;
         Bounds empty = Bounds.ZERO;
         Bounds bounds;
         // A missing or stale field state skips the handle math and leaves bounds at Bounds.ZERO.
         if (fieldState != null) {
            if (fieldState.isStale) {
               fieldState = null;
            }
            if (fieldState != null) {
               OffsetTranslator translator = manager.offsetTranslator;
               // selection packs the start offset in its high 32 bits and the end offset in its
               // low 32; for example (3 << 32) | 7 gives start 3 and end 7, and both pass through
               // offsetTranslator before the cursor rects are read.
               long selection = manager.currentValue().selection;
               int spanMarker = TextSpan.NONE;
               int start = translator.toTransformed((int)(selection >> 32));
               int end = manager.offsetTranslator.toTransformed((int)(manager.currentValue().selection & 0xffffffffL));
               FieldState startState = manager.fieldState;
               long endPosition = 0L;
               PointerInput startCoordinates;
               long startPosition;
               // Handle positions are packed longs with the float bits of x in the high half and y
               // in the low half; either position stays 0 when no coordinates exist.
               if (startState != null && (startCoordinates = startState.coordinates()) != null) {
                  startPosition = startCoordinates.toWindow(manager.handlePosition(true));
               } else {
                  startPosition = 0L;
               }
               FieldState endState = manager.fieldState;
               if (endState != null) {
                  PointerInput endCoordinates = endState.coordinates();
                  if (endCoordinates != null) {
                     endPosition = endCoordinates.toWindow(manager.handlePosition(false));
                  }
               }
               FieldState startTopState = manager.fieldState;
               float endTop = 0.0F;
               PointerInput startTopCoordinates;
               float startTop;
               // Packs (0, cursorTop) with cursorTop as y, converts it to window space and keeps
               // only the y half, giving the start cursor's top in window coordinates.
               if (startTopState != null && (startTopCoordinates = startTopState.coordinates()) != null) {
                  LayoutProxy proxy = fieldState.layoutProxy();
                  float cursorTop = proxy != null ? proxy.result.cursorRect(start).top : 0.0F;
                  int zeroBits = Float.floatToRawIntBits(0.0F);
                  startTop = Float.intBitsToFloat((int)(startTopCoordinates.toWindow(Float.floatToRawIntBits(cursorTop)
                        & 0xffffffffL | (long)zeroBits << 32) & 0xffffffffL));
               } else {
                  startTop = 0.0F;
               }
               FieldState endTopState = manager.fieldState;
               if (endTopState != null) {
                  PointerInput endTopCoordinates = endTopState.coordinates();
                  if (endTopCoordinates != null) {
                     LayoutProxy proxy = fieldState.layoutProxy();
                     float cursorTop = proxy != null ? proxy.result.cursorRect(end).top : 0.0F;
                     // Same packing as the start top, written with the two halves in the other
                     // order.
                     endTop = Float.intBitsToFloat((int)(endTopCoordinates.toWindow((long)Float.floatToRawIntBits(0.0F) << 32
                           | Float.floatToRawIntBits(cursorTop) & 0xffffffffL) & 0xffffffffL));
                  }
               }
               int startX = (int)(startPosition >> 32);
               float startXValue = Float.intBitsToFloat(startX);
               int endX = (int)(endPosition >> 32);
               float left = Math.min(startXValue, Float.intBitsToFloat(endX));
               float right = Math.max(Float.intBitsToFloat(startX), Float.intBitsToFloat(endX));
               float top = Math.min(startTop, endTop);
               float maxY = Math.max(Float.intBitsToFloat((int)(startPosition & 0xffffffffL)),
                     Float.intBitsToFloat((int)(endPosition & 0xffffffffL)));
               // Example: handles at (10, 40) and (60, 20) in window space with density 2 give
               // left 10, right 60 and bottom 40 + 2 * 25 = 90.
               float bottom = fieldState.delegate.density.value() * 25 + maxY;
               bounds = new Bounds(left, top, right, bottom);
            } else {
               bounds = empty;
            }
         } else {
            bounds = empty;
         }

         // Reads manager.fieldState again rather than the checked local, so a stale state still
         // supplies the container coordinates.
         FieldState containerState = manager.fieldState;
         PointerInput container;
         if (containerState != null) {
            container = containerState.coordinates();
         } else {
            container = null;
         }

         // Missing container coordinates are an error: Preconditions.throwIllegalState is called,
         // and the KotlinNothingValueException only ends the branch if that call returns.
         if (container == null) {
            Preconditions.throwIllegalState("Required value was null.");
            throw new KotlinNothingValueException();
         }
         // If either side is detached, the result stays Bounds.ZERO; otherwise the top-left corner
         // is converted from the container's root space into coordinates and the size is kept.
         if (container.isAttached() && coordinates.isAttached()) {
            long topLeft = bounds.topLeft();
            empty = ImageKt.boundsOf(coordinates.localPositionOf(CoordinatesUtil.findRoot(container), topLeft), bounds.size());
         }
         return empty;
      }
      case 1:
         return new DisposeCallback(manager, 8);
      default:
         manager.finishDrag();
         return Unit.INSTANCE;
      }
   }
}
