/*
 * Property read from one argument as a Function1; its delegate lookup and getter take that same
 * argument.
 */
package kotlin.reflect.model;

import kotlin.jvm.functions.Function1;

public interface KProperty1 extends KProperty, Function1 {
   Object getDelegate(Object obj);

   KFunction1 getGetter();

}
