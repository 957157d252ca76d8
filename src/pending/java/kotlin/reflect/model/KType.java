/*
 * Type descriptor that gives its classifier, its type arguments and whether it is marked nullable.
 */
package kotlin.reflect.model;

import java.util.List;

public interface KType extends KAnnotatedElement {
   KClassifier getClassifier();

   List getArguments();

   boolean isMarkedNullable();
}
