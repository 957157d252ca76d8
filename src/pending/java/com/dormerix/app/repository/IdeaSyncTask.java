/*
 * Runnable with two jobs, kind being fixed by the constructor used. Kind 0 inserts voters for an
 * idea through IdeaRepositoryImpl. Kind 1 makes one upload attempt: it runs an EventStoreTask
 * through the store holder's guard, then uploads now if a network is connected or hands deferred
 * work to the guard otherwise. A SynchronizationException schedules a retry with the attempt count
 * raised by one, and the completion Runnable runs after every outcome.
 */
package com.dormerix.app.repository;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.media3.common.f_2;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.dormerix.app.repository.model.VotersDto;

import transport.events.EventStoreTask;

import guard.SyncGuard;

import player.PlayerHost;

import store.EventStorage;
import store.SQLiteStoreProvider;

import transport.UploadContext;

import upload.StoreHolder;

public final class IdeaSyncTask implements Runnable {
    public final int kind;
    /**
     * These fields hold different types per kind and run casts them back, so they must match the
     * constructor that set kind.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * Passed as-is to insertVoters for kind 0; for kind 1 it is the current attempt number.
     */
    public final int retryCount;

    public IdeaSyncTask(IdeaRepositoryImpl ideaRepositoryImpl, String ideaId, VotersDto votersDto, int retryCount) {
        this.kind = 0;
        this.first = ideaRepositoryImpl;
        this.second = ideaId;
        this.third = votersDto;
        this.retryCount = retryCount;
    }

    public IdeaSyncTask(StoreHolder storeHolder, UploadContext uploadContext, int retryCount, Runnable runnable) {
        this.kind = 1;
        this.first = storeHolder;
        this.second = uploadContext;
        this.retryCount = retryCount;
        this.third = runnable;
    }

    @Override 
    public final void run() {
        switch (this.kind) {
            case 0:
                IdeaRepositoryImpl.insertVoters((IdeaRepositoryImpl) this.first, (String) this.second, (VotersDto) this.third, this.retryCount);
                return;
            default:
                StoreHolder storeHolder = (StoreHolder) this.first;
                UploadContext uploadContext = (UploadContext) this.second;
                int attempt = this.retryCount;
                Runnable runnable = (Runnable) this.third;
                SyncGuard guard = (SyncGuard) storeHolder.hub;
                try {
                    SQLiteStoreProvider sQLiteStoreProvider = (SQLiteStoreProvider) storeHolder.sqliteStore;
                    EventStoreTask eventStoreTask = new EventStoreTask(sQLiteStoreProvider, 1);
                    ((EventStorage) guard).execute(eventStoreTask);
                    NetworkInfo networkInfo = ((ConnectivityManager) ((Context) storeHolder.context).getSystemService("connectivity")).getActiveNetworkInfo();
                    // No active network, or one not connected, defers the upload instead of
                    // attempting it.
                    if (networkInfo == null || !networkInfo.isConnected()) {
                        f_2 deferredUpload = new f_2(storeHolder, attempt, 2, uploadContext);
                        ((EventStorage) guard).execute(deferredUpload);
                        return;
                    }
                    storeHolder.upload(uploadContext, attempt);
                    return;
                } catch (SynchronizationException e) {
                    PlayerHost playerHost = (PlayerHost) storeHolder.playerHost;
                    playerHost.scheduleRetry(uploadContext, attempt + 1, false);
                    return;
                } finally {
                    runnable.run();
                }
        }
    }
}
