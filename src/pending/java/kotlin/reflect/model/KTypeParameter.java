/*
 * Classifier for a type parameter that gives its name and its variance.
 */
package kotlin.reflect.model;

public interface KTypeParameter extends KClassifier {
   String getName();

   KVariance getVariance();

}
