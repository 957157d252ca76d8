/*
 * Pairs a Handler on the main looper with a background executor. The given ExecutorService is
 * wrapped and then also turned into a coroutine dispatcher, so the same threads serve both
 * execute() calls and coroutines.
 */
package app.executor;

import android.os.Handler;
import android.os.Looper;

import androidx.room.k1_2;

import tasks.MainThreadPoster;

import java.util.concurrent.ExecutorService;

import coroutines.CoroutineElement;
import coroutines.CoroutineLauncher;

public final class MainThreadExecutorImpl implements MainThreadExecutor {
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final MainThreadPoster mainThreadPoster = new MainThreadPoster(this, 1);
    public final k1_2 executor;
    public final CoroutineElement dispatcher;

    public MainThreadExecutorImpl(ExecutorService executorService) {
        this.executor = new k1_2(executorService, 1);
        // Must come after the executor is assigned, because the dispatcher is built from that
        // field.
        this.dispatcher = CoroutineLauncher.toDispatcher(this.executor);
    }
}
