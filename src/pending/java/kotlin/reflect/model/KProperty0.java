/*
 * Property read with no argument as a Function0, with a delegate and a zero-argument getter.
 */
package kotlin.reflect.model;

import kotlin.jvm.functions.Function0;

public interface KProperty0 extends KProperty, Function0 {
   Object getDelegate();

   KFunction0 getGetter();

}
