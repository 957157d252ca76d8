/*
 * Property read from two arguments whose setter is a KPropertySetterFunction.
 */
package kotlin.reflect.model;

public interface KMutableProperty2 extends KProperty2, KProperty {
   KPropertySetterFunction getSetter();

}
