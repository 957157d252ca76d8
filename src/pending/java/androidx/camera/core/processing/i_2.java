/*
 * Runnable chosen only by an integer, with no stored target. Cases 0 to 3 call static hooks on
 * other classes, case 4 reads a static field, and any other value refreshes each UserPreferences
 * instance held in a shared locked list.
 */
package androidx.camera.core.processing;

import android.os.Build;

import androidx.camera.core.processing.concurrent.DualSurfaceProcessor;

import collection.LockedUserList;

import com.appsflyer.internal.AFj1rSDK;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker;

import kotlin.Unit;

import v2.NetworkStateProvider;
import v2.UserPreferences;

public final class i_2 implements Runnable {
    public final int d;

    public i_2(int id) {
        this.d = id;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.d) {
            case 0:
                DefaultSurfaceProcessor.j();
                return;
            case 1:
                DualSurfaceProcessor.b();
                return;
            case 2:
                AFj1rSDK.d();
                return;
            case 3:
                CrashlyticsWorker.c();
                return;
            case 4:
                // Only reads the field, which initializes the class.
                int ignored = AlarmManagerSchedulerBroadcastReceiver.a;
                return;
            default:
                LockedUserList lockedUserList = UserPreferences.instances;
                // The loop holds the list's monitor, so code that locks the same list cannot
                // change content or size while entries are being visited.
                synchronized (lockedUserList) {
                    int index = 0;
                    // Below API 30 each entry's setting is read again. From API 30 on, every
                    // entry's root is invalidated without reading anything.
                    if (Build.VERSION.SDK_INT < 30) {
                        // Re-read the setting and invalidate only where it changed.
                        Object[] items = lockedUserList.content;
                        int count = lockedUserList.size;
                        // The loop bound is the recorded size rather than the array length, so
                        // only the first size slots are read.
                        while (index < count) {
                            UserPreferences userPreferences = (UserPreferences) items[index];
                            boolean wasEnabled = userPreferences.isSettingEnabled();
                            Class cls = UserPreferences.lookupClass;
                            userPreferences.setting = NetworkStateProvider.readSetting();
                            // If an entry was enabled before the read and is disabled after it,
                            // its root is invalidated once. If the state is the same on both
                            // sides, invalidation is skipped.
                            if (wasEnabled != userPreferences.isSettingEnabled()) {
                                UserPreferences.invalidate(userPreferences.root);
                            }
                            index++;
                        }
                    } else {
                        Object[] allItems = lockedUserList.content;
                        int total = lockedUserList.size;
                        while (index < total) {
                            UserPreferences.invalidate(((UserPreferences) allItems[index]).root);
                            index++;
                        }
                    }
                    Unit unit = Unit.INSTANCE;
                }
                return;
        }
    }
}
