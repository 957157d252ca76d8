/*
 * A no-argument callback that hands a stored deeplink to one of two static view-model helpers and
 * returns whatever that helper returns, rather than Unit.
 */
package com.dormerix.app.ui.core;

import com.dormerix.app.model.Deeplink;

import kotlin.jvm.functions.Function0;

public final class DeeplinkAction implements Function0 {
    public final DormerixViewModel model;
    public final Deeplink deeplink;
    public final int mode;

    public DeeplinkAction(DormerixViewModel model, Deeplink deeplink, int mode) {
        this.mode = mode;
        this.model = model;
        this.deeplink = deeplink;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // Mode 0 calls launchApplyLoginDeeplink; every other mode calls
                // launchLoginThenApplyDeeplink.
                return DormerixViewModel.launchApplyLoginDeeplink(this.model, this.deeplink);
            default:
                return DormerixViewModel.launchLoginThenApplyDeeplink(this.model, this.deeplink);
        }
    }
}
