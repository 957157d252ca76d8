/*
 * Callable that is also a Callback and reports the infix, inline, operator and external flags.
 */
package kotlin.reflect.model;

import callback.Callback;

public interface KFunction extends KCallable, Callback {
   boolean isInfix();

   boolean isInline();

   boolean isOperator();

   boolean isExternal();

   @Override
   boolean isSuspend();
}
