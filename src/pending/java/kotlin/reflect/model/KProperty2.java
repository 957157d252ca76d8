/*
 * Property read from two arguments as a Function2, with a matching two-argument delegate lookup
 * and getter.
 */
package kotlin.reflect.model;

import kotlin.jvm.functions.Function2;

public interface KProperty2 extends KProperty, Function2 {
   Object getDelegate(Object obj, Object obj2);

   KFunction2 getGetter();

}
