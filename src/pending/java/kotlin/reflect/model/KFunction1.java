/*
 * Function marker that can also be invoked directly as a one-argument Function1.
 */
package kotlin.reflect.model;

import kotlin.jvm.functions.Function1;

public interface KFunction1 extends KFunctionMarker, Function1 {
}
