/*
 * Callable that adds the const and lateinit flags to describe a property.
 */
package kotlin.reflect.model;

public interface KProperty extends KCallable {
   boolean isConst();

   boolean isLateinit();
}
