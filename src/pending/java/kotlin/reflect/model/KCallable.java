/*
 * Describes something callable. It can be invoked with positional arguments or with a map, and it
 * reports its return type, parameters, type parameters, visibility and the abstract, final, open
 * and suspend flags.
 */
package kotlin.reflect.model;

import java.util.List;
import java.util.Map;

public interface KCallable extends KAnnotatedElement {
   boolean isAbstract();

   Object call(Object... objArr);

   Object callBy(Map map);

   boolean isFinal();

   KType getReturnType();

   List getParameters();

   List getTypeParameters();

   KVisibility getVisibility();

   boolean isOpen();

   boolean isSuspend();
}
