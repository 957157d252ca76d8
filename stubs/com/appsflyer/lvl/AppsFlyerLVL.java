package com.appsflyer.lvl;

import android.content.Context;

/**
 * Stand-in for AppsFlyer's license verification add-on (com.appsflyer:lvl, no version served). The
 * AppsFlyer SDK names it when it starts; the Play licensing service it would ask is absent here, so
 * every check ends in the listener's failure callback.
 */
public final class AppsFlyerLVL {

    /** Receives the signed license answer, or the reason there is none. */
    public interface resultListener {
        void onLvlResult(String signedData, String signature);

        void onLvlFailure(Exception e);
    }

    public static void checkLicense(long nonce, Context context, resultListener listener) {
        listener.onLvlFailure(new IllegalStateException("No licensing service on this device"));
    }
}
