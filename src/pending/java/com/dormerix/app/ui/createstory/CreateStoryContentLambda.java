/*
 * Replays one of four composable calls picked by the constructor that built the object:
 * CreateStoryCoverImageScreen, SegmentScreenInternal, RecommendedLayout or f1.j2_2.h. The four
 * overloads are told apart by their parameter types, and each packs its arguments into the same
 * untyped fields model, user, content and onClick plus editable. invoke casts those fields back
 * for its variant and passes the Composer it receives.
 */
package com.dormerix.app.ui.createstory;

import com.dormerix.app.model.EntityModel;
import com.dormerix.app.model.StoryModel;
import com.dormerix.app.model.UserModel;
import com.dormerix.app.ui.onboarding.SegmentsScreenKt;
import com.dormerix.app.ui.recommend.RecommendedContentKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.RecomposeScopeImplKt;

// Restart lambdas for the cover image screen (variant 0), the segments screen (variant 1),
// the recommended layout (variant 2) and a material composable (variant 3).
public final class CreateStoryContentLambda implements Function2 {

    /**
     * Set once by the constructor to 0, 1, 2 or 3, so it alone decides which types the untyped
     * fields hold.
     */
    public final int variant;
    /**
     * model, user and content change meaning per variant; user, for instance, is a UserModel in
     * variant 1, the managePaywall Function0 in variant 0, onItemAction in variant 2 and the
     * String inputText in variant 3, so a constructor must match the casts in its invoke branch.
     */
    public final Object model;
    public final Object user;
    public final boolean editable;
    public final Object content;
    public final Function0 onClick;
    /**
     * Holds the changed mask in variants 0 to 2 but the defaults mask in variant 3.
     */
    public final int changedFlags;

    // variant 1: segments screen
    public CreateStoryContentLambda(
            EntityModel model,
            UserModel user,
            boolean editable,
            Function2 content,
            Function0 onClick,
            int changedFlags
    ) {
        this.variant      = 1;
        this.model        = model;
        this.user         = user;
        this.editable     = editable;
        this.content      = content;
        this.onClick      = onClick;
        this.changedFlags = changedFlags;
    }

    // variant 0: cover image screen
    public CreateStoryContentLambda(
            StoryModel model,
            boolean editable,
            Function0 onClick,
            Function0 managePaywall,
            Function1 onOpenAccount,
            int changedFlags
    ) {
        this.variant      = 0;
        this.model      = model;
        this.editable        = editable;
        this.onClick    = onClick;
        // Storage order differs from parameter order here: managePaywall goes into user and
        // onOpenAccount into content, which is where branch 0 of invoke reads them.
        this.user      = managePaywall;
        this.content     = onOpenAccount;
        this.changedFlags = changedFlags;
    }

    // variant 3: the changed argument is not kept
    public CreateStoryContentLambda(
            Function0 onSendMessage,
            i2.g_2 listState,
            String inputText,
            Modifier modifier,
            boolean isGenerating,
            int changed,
            int defaultFlags
    ) {
        this.variant      = 3;
        this.onClick      = onSendMessage;
        this.model        = listState;
        this.user         = inputText;
        this.content      = modifier;
        this.editable     = isGenerating;
        // With changed dropped, invoke later calls the target with updateChangedFlags(1) as its
        // changed mask and this stored value as its defaults mask.
        this.changedFlags = defaultFlags;
    }

    // variant 2: recommended layout
    public CreateStoryContentLambda(
            boolean editable,
            Function0 onClick,
            List items,
            Function1 onItemClick,
            Function1 onItemAction,
            int changedFlags
    ) {
        this.variant      = 2;
        this.editable = editable;
        this.onClick  = onClick;
        this.model      = items;
        this.content      = onItemClick;
        this.user  = onItemAction;
        this.changedFlags = changedFlags;
    }

    /**
     * Every branch only casts the second argument to Integer and ignores its value, so a
     * non-Integer throws ClassCastException.
     */
    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.variant) {

            case 0: {
                StoryModel model   = (StoryModel) this.model;
                Function0 onMP  = (Function0) this.user;
                Function1 onOA      = (Function1) this.content;
                Composer  composer1       = (Composer) composer;
                ((Integer) changed).getClass();
                // The stored mask gets its lowest bit set before updateChangedFlags; with
                // changedFlags 2 the value updated is 3.
                int changed1     = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                CreateStoryCoverImageScreenKt.CreateStoryCoverImageScreen(model, this.editable, this.onClick, onMP, onOA, composer1, changed1);
                return Unit.INSTANCE;
            }

            case 1: {
                EntityModel model    = (EntityModel) this.model;
                UserModel user       = (UserModel) this.user;
                boolean editable   = this.editable;
                Function2 content = (Function2) this.content;
                // In this variant onClick carries the Function0 that reaches SegmentScreenInternal
                // as its fifth argument.
                Function0 onOpenAccount   = (Function0) this.onClick;
                Composer  composer2   = (Composer) composer;
                ((Integer) changed).intValue();
                int changed2  = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                SegmentsScreenKt.SegmentScreenInternal(model, user, editable, content, onOpenAccount, composer2, changed2);
                return Unit.INSTANCE;
            }

            case 2: {
                boolean editable   = this.editable;
                Function0 onClick  = (Function0) this.onClick;
                List batches        = (List) this.model;
                Function1 onItemClick  = (Function1) this.content;
                Function1 onItemAction = (Function1) this.user;
                Composer  composer3 = (Composer) composer;
                ((Integer) changed).getClass();
                int changed3     = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                RecommendedContentKt.RecommendedLayout(editable, onClick, batches, onItemClick, onItemAction, composer3, changed3);
                return Unit.INSTANCE;
            }

            // Only variant 3 arrives here.
            default: {
                Function0 onSendMessage = (Function0) this.onClick;
                i2.g_2 listState       = (i2.g_2) this.model;
                String inputText         = (String) this.user;
                Modifier modifier       = (Modifier) this.content;
                boolean isGenerating      = this.editable;
                Composer composer4        = (Composer) composer;
                ((Integer) changed).getClass();
                // This variant keeps no changed mask, so the flags handed on start from 1 alone.
                int updatedFlags    = RecomposeScopeImplKt.updateChangedFlags(1);
                int defaultFlags = this.changedFlags;
                f1.j2_2.h(
                        onSendMessage, listState,
                        inputText, modifier, isGenerating, composer4, updatedFlags, defaultFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
