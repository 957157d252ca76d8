/*
 * Setter descriptor that is invocable as a one-argument Function1. KMutableProperty0 returns it.
 */
package kotlin.reflect.model;

import kotlin.jvm.functions.Function1;

public interface KMutableFunctionSetter1 extends KFunctionDescriptor, Function1 {
}
