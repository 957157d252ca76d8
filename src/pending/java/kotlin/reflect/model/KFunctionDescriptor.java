/*
 * KFunction subtype with no extra members. The setter interfaces extend it.
 */
package kotlin.reflect.model;

public interface KFunctionDescriptor extends KFunction {
}
