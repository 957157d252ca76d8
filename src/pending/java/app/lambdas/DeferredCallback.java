/*
 * Defers an int-indexed action until invoked. Kind 0 returns the line holding offset index in the
 * TextLayout cast from target's e. Every other kind calls target as a Function1 with the boxed
 * index and returns Unit.
 */
package app.lambdas;

import androidx.recyclerview.widget.p_2;
import textlayout.TextLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DeferredCallback implements Function0 {
   public final int kind;
   public final Object target;
   public final int index;

   public DeferredCallback(int index, int kind, Object target) {
      this.kind = kind;
      this.target = target;
      this.index = index;
   }

   @Override
   public final Object invoke() {
      switch(this.kind) {
      case 0:
         TextLayout textLayout = (TextLayout)((p_2)this.target).e;
         return textLayout.paragraphs.lineForOffset(this.index);
      default:
         Function1 callback = (Function1)this.target;
         callback.invoke(this.index);
         return Unit.INSTANCE;
      }
   }
}
