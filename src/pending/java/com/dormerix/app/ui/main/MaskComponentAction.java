/*
 * Binds a one-argument selection callback to a fixed value chosen by kind, so every option in a
 * list can share one class. Kinds 1 to 4 and 12 to 15 pass GameStatsTab entries, kinds 5 to 11
 * pass MaskComponent entries, and kind 0 passes null. Kind 16 passes a new object built from 1,
 * and every other kind passes one built from 0. The callback must accept whatever value its kind
 * sends.
 */
package com.dormerix.app.ui.main;

import com.dormerix.app.ui.onboarding.WithAvatarEdittionKt;
import com.dormerix.app.ui.onboarding.model.MaskComponent;
import com.dormerix.app.ui.stats.GameStatsTab;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class MaskComponentAction implements Function0 {
    public final int kind;
    /**
     * Receives null, a GameStatsTab, a MaskComponent or a newly built object, depending on the
     * kind.
     */
    public final Function1 onSelect;

    public MaskComponentAction(Function1 onSelect, int kind) {
        this.kind = kind;
        this.onSelect = onSelect;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Kind 0 passes null, so the callback must handle a missing value.
                this.onSelect.invoke(null);
                return Unit.INSTANCE;
            case 1:
                // Kinds 1 to 4 pass Invites, Votes, Ideas and Reads, in that order.
                this.onSelect.invoke(GameStatsTab.Invites);
                return Unit.INSTANCE;
            case 2:
                this.onSelect.invoke(GameStatsTab.Votes);
                return Unit.INSTANCE;
            case 3:
                this.onSelect.invoke(GameStatsTab.Ideas);
                return Unit.INSTANCE;
            case 4:
                this.onSelect.invoke(GameStatsTab.Reads);
                return Unit.INSTANCE;
            case 5: {
                float avatarSize = WithAvatarEdittionKt.AvatarSize;
                // Kinds 5 to 11 pass eyes, mouth, nose, palette, misc, mask and cheeks, in that
                // order.
                this.onSelect.invoke(MaskComponent.eyes);
                return Unit.INSTANCE;
            }
            case 6: {
                float avatarSize = WithAvatarEdittionKt.AvatarSize;
                this.onSelect.invoke(MaskComponent.mouth);
                return Unit.INSTANCE;
            }
            case 7: {
                float avatarSize = WithAvatarEdittionKt.AvatarSize;
                this.onSelect.invoke(MaskComponent.nose);
                return Unit.INSTANCE;
            }
            case 8: {
                float avatarSize = WithAvatarEdittionKt.AvatarSize;
                this.onSelect.invoke(MaskComponent.palette);
                return Unit.INSTANCE;
            }
            case 9: {
                float avatarSize = WithAvatarEdittionKt.AvatarSize;
                this.onSelect.invoke(MaskComponent.misc);
                return Unit.INSTANCE;
            }
            case 10: {
                float avatarSize = WithAvatarEdittionKt.AvatarSize;
                this.onSelect.invoke(MaskComponent.mask);
                return Unit.INSTANCE;
            }
            case 11: {
                float avatarSize = WithAvatarEdittionKt.AvatarSize;
                this.onSelect.invoke(MaskComponent.cheeks);
                return Unit.INSTANCE;
            }
            case 12:
                // Kinds 12 to 15 pass the same four tabs as kinds 1 to 4, but in the order Ideas,
                // Reads, Invites, Votes.
                this.onSelect.invoke(GameStatsTab.Ideas);
                return Unit.INSTANCE;
            case 13:
                this.onSelect.invoke(GameStatsTab.Reads);
                return Unit.INSTANCE;
            case 14:
                this.onSelect.invoke(GameStatsTab.Invites);
                return Unit.INSTANCE;
            case 15:
                this.onSelect.invoke(GameStatsTab.Votes);
                return Unit.INSTANCE;
            case 16:
                // A new object is built on every call, so repeated clicks never hand the callback
                // the same instance.
                this.onSelect.invoke(new f1.w2_2(1));
                return Unit.INSTANCE;
            default:
                // Any kind above 16, or any negative kind, builds the object from 0 instead of 1.
                this.onSelect.invoke(new f1.w2_2(0));
                return Unit.INSTANCE;
        }
    }
}
