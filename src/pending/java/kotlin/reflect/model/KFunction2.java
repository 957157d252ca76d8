/*
 * Function marker that can also be invoked directly as a two-argument Function2.
 */
package kotlin.reflect.model;

import kotlin.jvm.functions.Function2;

public interface KFunction2 extends KFunctionMarker, Function2 {
}
