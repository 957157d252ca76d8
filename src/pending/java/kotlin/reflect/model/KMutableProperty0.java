/*
 * Property read with no argument that can be assigned directly or through a one-argument setter.
 */
package kotlin.reflect.model;

public interface KMutableProperty0 extends KProperty0, KProperty {
   void set(Object obj);

   KMutableFunctionSetter1 getSetter();
}
