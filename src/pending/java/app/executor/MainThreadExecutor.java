/*
 * The default execute() casts this to MainThreadExecutorImpl and forwards to its executor, so any
 * other implementer fails with ClassCastException.
 */
package app.executor;

public interface MainThreadExecutor {
    default void execute(Runnable runnable) {
        ((MainThreadExecutorImpl)this).executor.execute(runnable);
    }
}
