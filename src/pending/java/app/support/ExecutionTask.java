/*
 * One-shot scheduled job that reads the result of a TaskHandle and passes it to a TaskQueue, but
 * only while that queue still lists the handle. If getResult throws, the error is wrapped in a
 * VoteScreenCallback with the handle, so a listed handle always yields an entry.
 */
package app.support;

public final class ExecutionTask extends tasks.ScheduledTask {
    public final TaskHandle source;
    public final TaskQueue queue;

    public ExecutionTask(String label, TaskHandle source, TaskQueue queue) {
        super(label);
        this.source = source;
        this.queue = queue;
    }

    @Override 
    public final long runOnce() {
        try {
            TaskHandle taskHandle = this.source;
            VoteScreenCallback result;
            try {
                result = taskHandle.getResult();
            } catch (Throwable error) {
                result = new VoteScreenCallback(taskHandle, error, 2);
            }
            TaskQueue taskQueue = this.queue;
            // A handle already gone from handles has its result dropped.
            if (taskQueue.handles.contains(taskHandle)) {
                taskQueue.results.put(result);
            }
            return -1L;
        } catch (Throwable thrown) {
            // Anything thrown here, checked or not, leaves runOnce unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
