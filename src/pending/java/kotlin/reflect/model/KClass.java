/*
 * Class descriptor that gives a qualified name, a simple name and an instance test, and redeclares
 * hashCode.
 */
package kotlin.reflect.model;

public interface KClass extends KDeclarationContainer, KAnnotatedElement, KClassifier {
   String getQualifiedName();

   String getSimpleName();

   boolean isInstance(Object obj);

   @Override
   int hashCode();

}
