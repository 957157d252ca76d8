package com.miui.referrer.api;

/**
 * Stand-in for the listener of the GetApps install-referrer library (com.miui.referrer:homereferrer,
 * no version served), which the AppsFlyer SDK implements. Only the listener stands here: the SDK
 * looks for the library's client before using it and, finding none, reads no GetApps referrer.
 */
public interface GetAppsReferrerStateListener {
    void onGetAppsReferrerSetupFinished(int responseCode);

    void onGetAppsServiceDisconnected();
}
