/*
 * Holds the arguments of one of several composable calls in shared, loosely typed fields and
 * replays the chosen call on invoke. Kind 0 runs ProfileHeader and kind 1 runs StoryCover, each
 * fixed by its own constructor. Kinds 2 and above come from the general constructor and route to
 * f1.g_2.a or f1.g_2.b. Field names fit only some kinds, so the type each field holds depends on
 * kind and invoke casts to match. For every kind, bit 0 is set on flags before updateChangedFlags,
 * and changed passes through as the last argument.
 */
package com.dormerix.app.ui.profile;

import app.database.actions.x_2;

import c2.o0_2;

import com.dormerix.app.model.StoryModel;
import com.dormerix.app.model.UserModel;
import com.dormerix.app.ui.profile.model.ProfileTab;
import com.dormerix.app.ui.story.StoryCoverKt;

import app.ui.compose.t;
import app.ui.compose.u;

import androidx.compose.foundation.layout.PaddingValues;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ProfileScreenLambda implements Function2 {

    // Selects which composable this lambda restarts
    public final int kind;

    /**
     * This is a UserModel for kind 0, a StoryModel for kind 1 and a Function0 for kinds 2 and
     * above.
     */
    public final Object head;

    public final boolean flag;

    /**
     * This holds the story List for kind 0 and a Modifier for kinds 2 and above.
     */
    public final Object list;

    public final Object onItem;

    public final Object onAction;

    public final Object onOpen;

    /**
     * Despite its name, this holds a ProfileTab for kind 0 and an o0_2 for kinds 2 and above.
     */
    public final Object onTab;

    /**
     * It is typed as Function so it can hold a Function1 for kinds 0 and 1 and a Function3 from
     * the general constructor.
     */
    public final Function onRetry;

    /**
     * invoke sets bit 0 on this, so flags 8 becomes 9.
     */
    public final int flags;

    public final int changed;

    /**
     * This fixes kind 0. The list comes before the ProfileTab and flag, which is the same order
     * ProfileHeader receives them.
     */
    public ProfileScreenLambda(UserModel userModel, List list, ProfileTab profileTab, boolean flag, Function1 onItem, Function1 onAction, Function1 onOpen, Function1 onRetry, int flags, int changed) {
        this.kind = 0;
        this.head = userModel;
        this.list = list;
        this.onTab = profileTab;
        this.flag = flag;
        this.onItem = onItem;
        this.onAction = onAction;
        this.onOpen = onOpen;
        this.onRetry = onRetry;
        this.flags = flags;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        switch (kind) {
            case 0:
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                UserModel user = (UserModel)this.head;
                List stories = (List)this.list;
                ProfileTab activeTab = (ProfileTab)this.onTab;
                boolean loading = this.flag;
                Function1 onStoryComplete = (Function1)this.onItem;
                Function1 onStoryDelete = (Function1)this.onAction;
                Function1 onStoryListAction = (Function1)this.onOpen;
                Function1 onStoryShare = (Function1)this.onRetry;
                int changed = this.changed;
                // The four Function1 fields go to ProfileHeader in constructor order, so swapping
                // them at construction silently swaps the callbacks.
                ProfileScreenKt.ProfileHeader(user, stories, activeTab, loading, onStoryComplete, onStoryDelete, onStoryListAction, onStoryShare, composer, updateChangedFlags, changed);
                return Unit.INSTANCE;
            case 1:
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // Kind 1 comes from the StoryModel constructor: list holds a PaddingValues and onTab holds
                // a Function2.
                StoryCoverKt.StoryCover((StoryModel)this.head, this.flag, (PaddingValues)this.list, (Function1)this.onItem, (Function1)this.onAction, (Function1)this.onOpen, (Function2)this.onTab, (Function1)this.onRetry, composer, updateChangedFlags2, this.changed);
                return Unit.INSTANCE;
            case 2:
                int updateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // Kind 2 needs onItem, onAction and onOpen to hold f1.j_2, f1.o_2 and a
                // PaddingValues, while onRetry keeps the Function3 from the constructor.
                f1.g_2.a((Function0)this.head, (Modifier)this.list, this.flag, (o0_2)this.onTab, (f1.j_2)this.onItem, (f1.o_2)this.onAction, (PaddingValues)this.onOpen, (Function3)this.onRetry, composer, updateChangedFlags5, this.changed);
                return Unit.INSTANCE;
            // Kinds 3 and above all go here and need onItem, onAction, onOpen and onRetry to hold
            // t, u, x_2 and ComposableLambdaImpl; the constructor accepts plain Objects, so a mismatch only
            // fails at invoke.
            default:
                int updateChangedFlags6 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                f1.g_2.b((Function0)this.head, (Modifier)this.list, this.flag, (o0_2)this.onTab, (t)this.onItem, (u)this.onAction, (x_2)this.onOpen, (ComposableLambdaImpl)this.onRetry, composer, updateChangedFlags6, this.changed);
                return Unit.INSTANCE;
        }
    }

    /**
     * The caller supplies kind, and this is the only way to reach kinds 2 and above. Its three
     * Object parameters are not type-checked until invoke casts them.
     */
    public ProfileScreenLambda(Function0 head, Modifier list, boolean flag, o0_2 onTab, Object onItem, Object onAction, Object onOpen, Function3 onRetry, int flags, int changed, int kind) {
        this.kind = kind;
        this.head = head;
        this.list = list;
        this.flag = flag;
        this.onTab = onTab;
        this.onItem = onItem;
        this.onAction = onAction;
        this.onOpen = onOpen;
        this.onRetry = onRetry;
        this.flags = flags;
        this.changed = changed;
    }

    /**
     * This fixes kind 1. Its argument order matches the StoryCover call in invoke, so each
     * parameter lands in the slot that call casts.
     */
    public ProfileScreenLambda(StoryModel story, boolean flag, PaddingValues list, Function1 onItem, Function1 onAction, Function1 onOpen, Function2 onTab, Function1 onRetry, int flags, int changed) {
        this.kind = 1;
        this.head = story;
        this.flag = flag;
        this.list = list;
        this.onItem = onItem;
        this.onAction = onAction;
        this.onOpen = onOpen;
        this.onTab = onTab;
        this.onRetry = onRetry;
        this.flags = flags;
        this.changed = changed;
    }
}
