/*
 * Writes selection-handle info into a semantics property store. The received StateHolder is cast
 * to PropertyStore, and SelectionKeys.handleInfo is set to a ProfileState holding the handle type
 * (start when state is true), the point's position, and the side (left when isLeft). The position
 * is read from point on every call, so each write reflects where the handle is at that moment.
 */
package app.lambdas;

import semantics.PropertyKey;
import semantics.PropertyStore;
import semantics.StateHolder;
import textfield.HandleType;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SelectionSemanticsLambda implements Function1 {
   public final BottomSheetContentBinder point;
   public final boolean state;
   public final boolean isLeft;

   public SelectionSemanticsLambda(BottomSheetContentBinder point, boolean state, boolean isLeft) {
      this.point = point;
      this.state = state;
      this.isLeft = isLeft;
   }

   @Override
   public final Object invoke(Object arg) {
      StateHolder receiver = (StateHolder)arg;
      long position = this.point.position();
      PropertyKey key = SelectionKeys.handleInfo;
      // the last flag is false when the packed position equals the unspecified marker
      ProfileState info = new ProfileState(this.state ? HandleType.SelectionStart : HandleType.SelectionEnd, position,
            this.isLeft ? HandleSide.Left : HandleSide.Right,
            (0x7fffffff7fffffffL & position) != 9205357640488583168L);
      ((PropertyStore)receiver).set(key, info);
      return Unit.INSTANCE;
   }
}
