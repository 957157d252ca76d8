/*
 * Forwards pointer input to a DragObserver. Kind 0 takes a PointerChange, passes its position
 * change to onDrag and only then consumes the change. Any other kind passes a DragEvent's position
 * to onStart.
 */
package app.lambdas;

import geometry.DragEvent;
import pointer.PointerChange;
import pointer.PointerChanges;
import textfield.DragObserver;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PointerCallback implements Function1 {
   public final int kind;
   public final DragObserver sink;

   public PointerCallback(DragObserver sink, int kind) {
      this.kind = kind;
      this.sink = sink;
   }

   @Override
   public final Object invoke(Object arg) {
      switch(this.kind) {
      case 0: {
         PointerChange change = (PointerChange)arg;
         long delta = PointerChanges.positionChange(change, false);
         this.sink.onDrag(delta);
         change.consume();
         return Unit.INSTANCE;
      }
      default: {
         long position = ((DragEvent)arg).position;
         this.sink.onStart(position);
         return Unit.INSTANCE;
      }
      }
   }
}
