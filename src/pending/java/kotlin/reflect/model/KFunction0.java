/*
 * Function marker that can also be invoked directly as a zero-argument Function0.
 */
package kotlin.reflect.model;

import kotlin.jvm.functions.Function0;

public interface KFunction0 extends KFunctionMarker, Function0 {
}
