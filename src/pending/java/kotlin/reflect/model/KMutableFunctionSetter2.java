/*
 * Setter descriptor that is invocable as a two-argument Function2. KMutableProperty1 returns it.
 */
package kotlin.reflect.model;

import kotlin.jvm.functions.Function2;

public interface KMutableFunctionSetter2 extends KFunctionDescriptor, Function2 {
}
