/*
 * KFunction subtype with no extra members. The getter interfaces extend it.
 */
package kotlin.reflect.model;

public interface KFunctionMarker extends KFunction {
}
