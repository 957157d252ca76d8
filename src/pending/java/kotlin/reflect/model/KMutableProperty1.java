/*
 * Property read from one argument whose setter takes two arguments as a Function2.
 */
package kotlin.reflect.model;

public interface KMutableProperty1 extends KProperty1, KProperty {
   KMutableFunctionSetter2 getSetter();

}
