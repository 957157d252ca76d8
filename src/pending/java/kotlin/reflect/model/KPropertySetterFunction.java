/*
 * Setter descriptor that is also an AnimateFloatSpecLambda. KMutableProperty2 returns it.
 */
package kotlin.reflect.model;

import db.AnimateFloatSpecLambda;

public interface KPropertySetterFunction extends KFunctionDescriptor, AnimateFloatSpecLambda {
}
