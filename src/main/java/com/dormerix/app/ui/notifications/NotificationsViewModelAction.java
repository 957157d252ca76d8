/*
 * Binds a NotificationsViewModel to a classId so that a no-argument callback starts one of its
 * refresh calls.
 */
package com.dormerix.app.ui.notifications;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NotificationsViewModelAction implements Function0 {
    public final int classId;
    public final NotificationsViewModel viewModel;

    public NotificationsViewModelAction(NotificationsViewModel notificationsViewModel, int classId) {
        this.classId = classId;
        this.viewModel = notificationsViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Only id 1 reaches load; id 0 and every id other than 1 share the reload path, and each
        // branch returns Unit.
        switch (this.classId) {
            case 0:
                this.viewModel.reload();
                return Unit.INSTANCE;
            case 1:
                this.viewModel.load();
                return Unit.INSTANCE;
            default:
                this.viewModel.reload();
                return Unit.INSTANCE;
        }
    }
}
