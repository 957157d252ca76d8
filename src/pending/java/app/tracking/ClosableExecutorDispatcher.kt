/*
 * Abstract closable dispatcher exposing its Executor, with a key that finds it among
 * TaskDispatcher context elements by subtype.
 */
package app.tracking

import java.io.Closeable
import java.util.concurrent.Executor
import kotlin.coroutines.AbstractCoroutineContextKey
import kotlin.coroutines.CoroutineContext

public abstract class ClosableExecutorDispatcher : TaskDispatcher(), Closeable, AutoCloseable {

  @OptIn(ExperimentalStdlibApi::class)
  @Suppress("UNCHECKED_CAST")
  public companion object Key : AbstractCoroutineContextKey<TaskDispatcher, ClosableExecutorDispatcher>(
    TaskDispatcher.Key,
    DispatchFunction(0) as (CoroutineContext.Element) -> ClosableExecutorDispatcher?
  )

  public abstract fun executor(): Executor

}
