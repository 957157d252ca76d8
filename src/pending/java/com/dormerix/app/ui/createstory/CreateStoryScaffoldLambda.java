/*
 * Serves three unrelated jobs chosen by constructor: replaying EditStoryMainContent, acting as a
 * scaffold measure function, and forwarding six stored objects to a ComposableLambdaImpl. In
 * variant 1, invoke receives a measure scope and constraints rather than a Composer and an
 * Integer. It measures the top bar, snackbar, fab and bottom bar slots, works out how far the fab
 * and snackbar sit from the bottom, stores content padding into the scaffold state, then measures
 * the main content and returns what s2.t0_2.l0 builds. The other variants return Unit.
 */
package com.dormerix.app.ui.createstory;

import com.dormerix.app.model.StoryModel;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.Placeable;

// Variant 0: edit story content, variant 1: scaffold measure block,
// variant 2: forwards its stored arguments to a composable lambda.
public final class CreateStoryScaffoldLambda implements Function2 {

    /**
     * Fixed by the constructor to 0, 1 or 2; the seven Object fields are shared slots whose
     * contents depend on it.
     */
    public final int variant;
    public final Object model;
    /**
     * Field names do not describe contents: in variant 1, items holds the top bar, onTopBar the
     * snackbar, onSnackbar the fab and onMainContent the content, so a constructor and its invoke
     * case must be kept in step.
     */
    public final Object items;
    public final Object onTopBar;
    public final Object onSnackbar;
    public final Object onMainContent;
    public final Object onBottomBar;
    public final Object state;
    /**
     * Holds the changed mask in variants 0 and 2 but the fab position in variant 1, where 0 means
     * start, 2 or 3 mean end and any other value centers.
     */
    public final int flags;

    // variant 0: edit story content
    public CreateStoryScaffoldLambda(
            StoryModel storyModel,
            List items,
            Function1 onAddEntity,
            Function1 onAddChip,
            Function0 onUploadCoverImage,
            Function1 onNavigateToCoverImage,
            Function1 onSave,
            int flags
    ) {
        this.variant = 0;
        this.model  = storyModel;
        this.items  = items;
        this.onTopBar  = onAddEntity;
        this.onSnackbar = onAddChip;
        this.onMainContent = onUploadCoverImage;
        this.onBottomBar = onNavigateToCoverImage;
        this.state  = onSave;
        this.flags  = flags;
    }

    // variant 1: scaffold measure block
    public CreateStoryScaffoldLambda(
            h0.t1_2 materialScaffoldScope,
            Function2 topBar,
            Function2 snackbar,
            Function2 fab,
            int fabPosition,
            Function2 bottomBar,
            f1.q5_2 scaffoldState,
            Function2 content
    ) {
        this.variant  = 1;
        this.model    = materialScaffoldScope;
        this.items    = topBar;
        this.onTopBar    = snackbar;
        this.onSnackbar   = fab;
        // The measure variant has no changed mask, so flags is free to carry fabPosition.
        this.flags        = fabPosition;
        this.onBottomBar = bottomBar;
        this.state = scaffoldState;
        this.onMainContent   = content;
    }

    // variant 2: forwards the stored arguments to a composable lambda
    public CreateStoryScaffoldLambda(
            ComposableLambdaImpl composableLambda,
            Object first,
            Object second,
            Object third,
            Object fourth,
            Object fifth,
            Object sixth,
            int changed
    ) {
        this.variant   = 2;
        this.model   = composableLambda;
        this.items     = first;
        this.onTopBar   = second;
        this.onSnackbar = third;
        this.onBottomBar  = fourth;
        this.state  = fifth;
        this.onMainContent    = sixth;
        this.flags        = changed;
    }

    /**
     * For variants 0 and 2, p1 is a Composer and p2 an Integer whose value is unused; for variant
     * 1, p1 is the measure scope, p2 the constraints, and the result is not Unit.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.variant) {

            case 0: {
                StoryModel storyModel = (StoryModel) this.model;
                List itemsList = (List) this.items;
                Function1 onAddEntity = (Function1) this.onTopBar;
                Function1 onAddChip = (Function1) this.onSnackbar;
                Function0 onUploadCoverImage = (Function0) this.onMainContent;
                Function1 onNavToCover = (Function1) this.onBottomBar;
                Function1 onSave = (Function1) this.state;
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                EditStoryScreenKt.EditStoryMainContent(storyModel, itemsList, onAddEntity, onAddChip, onUploadCoverImage, onNavToCover, onSave, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }

            case 1: {
                h0.t1_2 scope = (h0.t1_2) this.model;
                Function2 topBar = (Function2) this.items;
                Function2 snackbar = (Function2) this.onTopBar;
                Function2 fabOnSnackbar = (Function2) this.onSnackbar;
                Function2 bottomBar = (Function2) this.onBottomBar;
                f1.q5_2 state = (f1.q5_2) this.state;
                Function2 fabFunc = (Function2) this.onMainContent;
                s2.v1_2 measureScope = (s2.v1_2) p1;
                s3.a_2 constraints = (s3.a_2) p2;

                float fabPadding = f1.r5_2.a;
                // maxWidth and maxHeight both come from the incoming constraints; they size the
                // final layout and anchor the fab's horizontal position.
                int maxWidth = s3.a_2.i(constraints.a);
                int maxHeight = s3.a_2.h(constraints.a);
                // Top bar, bottom bar and main content are measured against this derived value;
                // snackbar and fab get a version adjusted by the offsets below.
                long uncheckedCopy = s3.a_2.b(0, constraints.a, 0, 0, 0, 10);

                // horizontal insets depend on the layout direction
                int startOffset = (scope.b(measureScope, measureScope.getLayoutDirection()));
                int endOffset   = (scope.a(measureScope, measureScope.getLayoutDirection()));
                int left = scope.d(measureScope);

                Placeable topBarPlaceable = ((Measurable) CollectionsKt.H(
                        measureScope.h(f1.s5_2.TopBar, topBar))
                ).S(uncheckedCopy);

                // snackbar and fab are measured inside the insets
                long insetsOffset = s3.b_2.i(-(endOffset + startOffset), -(left), uncheckedCopy);

                Placeable snackbarPlaceable = ((Measurable) CollectionsKt.H(
                        measureScope.h(f1.s5_2.Snackbar, snackbar))
                ).S(insetsOffset);

                // The adjusted constraint is computed again inline with the same inputs, so
                // snackbar and fab are measured against identical values.
                Placeable fabFuncPlaceable = ((Measurable) CollectionsKt.H(
                        measureScope.h(f1.s5_2.Fab, fabOnSnackbar))
                ).S(s3.b_2.i(-(endOffset + startOffset), -(left), uncheckedCopy));

                int fabWidth = fabFuncPlaceable.d;
                int fabPosition = this.flags;
                // A fab placement exists only when the fab's d or e value is non-zero; with both
                // zero, fabPlacement stays null and no fab offset is computed later.
                androidx.recyclerview.widget.i0_2 scaffoldPlacementPx = null;
                if (fabWidth != 0 || fabFuncPlaceable.e != 0) {
                    int fabHeight = fabFuncPlaceable.e;
                    // Example with maxWidth 1080, fabWidth 168, M(fabPadding) 42 and both offsets
                    // 0: start in Ltr gives 42, end in Ltr gives 1080 - 42 - 168 = 870, and a
                    // centered fab, for instance position 1, gets (1080 - 168) / 2 = 456, with
                    // integer division dropping any half pixel.
                    int startOffsetFabFunc;

                    // fab offset from the left edge depends on the position
                    if (fabPosition == 0) {
                        // start side
                        if (measureScope.getLayoutDirection() == s3.m_2.Ltr) {
                            startOffsetFabFunc = measureScope.M(fabPadding) + startOffset;
                        } else {
                            // Start in a non-Ltr direction uses the same formula as end in Ltr,
                            // and end in non-Ltr the same as start in Ltr.
                            startOffsetFabFunc = (maxWidth - measureScope.M(fabPadding)) - fabWidth - endOffset;
                        }
                    } else if (fabPosition == 2 || fabPosition == 3) {
                        // end side
                        if (measureScope.getLayoutDirection() != s3.m_2.Ltr) {
                            startOffsetFabFunc = measureScope.M(fabPadding) + startOffset;
                        } else {
                            startOffsetFabFunc = (maxWidth - measureScope.M(fabPadding)) - fabWidth - endOffset;
                        }
                    } else {
                        // centered
                        startOffsetFabFunc = ((((maxWidth - fabWidth) + startOffset) - endOffset) / 2);
                    }
                    androidx.recyclerview.widget.i0_2 newPlacement = new androidx.recyclerview.widget.i0_2();
                    // Only the x offset and the fab height are kept; the bottom offset is worked
                    // out once the bottom bar has been measured.
                    newPlacement.a = startOffsetFabFunc;
                    newPlacement.b = fabHeight;
                    scaffoldPlacementPx = newPlacement;
                }

                androidx.recyclerview.widget.i0_2 fabPlacement = scaffoldPlacementPx;

                Placeable bottomBarPlaceable = ((Measurable) CollectionsKt.H(
                        measureScope.h(f1.s5_2.BottomBar, bottomBar))
                ).S(uncheckedCopy);

                // The bottom bar counts as absent when its placeable's d and e are both zero, the
                // same test used for the fab and the top bar.
                boolean bottomBarEmpty = bottomBarPlaceable.d == 0 && bottomBarPlaceable.e == 0;

                // fab offset from the bottom (null without a fab)
                Integer fabOffsetFromBottom = null;
                if (fabPlacement != null) {
                    int placedFabHeight = fabPlacement.b;
                    int bottomPlacement;

                    // Position 3 or an absent bottom bar puts the fab above the scope.d value
                    // instead of stacking it on the bottom bar; fab height 168, bottom bar 150 and
                    // M(fabPadding) 42 give 360 when stacked.
                    if (!bottomBarEmpty && !(fabPosition == 3)) {
                        bottomPlacement = placedFabHeight + bottomBarPlaceable.e + measureScope.M(fabPadding);
                    } else {
                        bottomPlacement = (measureScope.M(fabPadding) + placedFabHeight) + scope.d(measureScope);
                    }

                    fabOffsetFromBottom = Integer.valueOf(bottomPlacement);
                }

                // snackbar offset from bottom: above the fab, else the bottom bar, else the inset
                int sheetOffset = snackbarPlaceable.e;
                int sheetOffsetFromBottom = 0;
                // A snackbar whose e is zero keeps offset 0; otherwise it rests on the fab offset,
                // else on the bottom bar's e, else on scope.d. With no fab, bottom bar 150 and
                // snackbar 120, this gives 270.
                if (sheetOffset != 0) {
                    int offsetBase = fabOffsetFromBottom != null ? fabOffsetFromBottom.intValue() : (bottomBarEmpty ? 0 : bottomBarPlaceable.e);
                    if (fabOffsetFromBottom == null && bottomBarEmpty) {
                        offsetBase = offsetBase + scope.d(measureScope);
                    }
                    sheetOffsetFromBottom = offsetBase + sheetOffset;
                }

                // padding for the main content
                h0.r0_2 densityInsets = new h0.r0_2(scope, measureScope);
                // Top and bottom padding come from densityInsets only when the matching bar is
                // absent; otherwise the bar's e value passes through h0. Left and right always
                // come from densityInsets for the current layout direction.
                float fTopPaddingDp = topBarPlaceable.d == 0 && topBarPlaceable.e == 0
                        ? densityInsets.d() : measureScope.h0(topBarPlaceable.e);
                float bottomPadding = bottomBarEmpty ? densityInsets.a() : measureScope.h0(bottomBarPlaceable.e);
                h0.c1 paddingValues = new h0.c1(
                        androidx.compose.foundation.layout.a_2.f(densityInsets, measureScope.getLayoutDirection()),
                        fTopPaddingDp,
                        androidx.compose.foundation.layout.a_2.e(densityInsets, measureScope.getLayoutDirection()),
                        bottomPadding
                );
                state.a.setValue(paddingValues);

                // main content is measured after the padding is set
                Placeable mainContentPlaceable = ((Measurable) CollectionsKt.H(
                        measureScope.h(f1.s5_2.MainContent, fabFunc))
                ).S(uncheckedCopy);

                // fabPlacement and fabOffsetFromBottom are null together here, exactly when no fab
                // placement was made.
                return s2.t0_2.l0(measureScope, maxWidth, maxHeight,
                        new f1.o5_2(
                                mainContentPlaceable, topBarPlaceable, snackbarPlaceable,
                                maxWidth, scope, measureScope, maxHeight,
                                sheetOffsetFromBottom, bottomBarPlaceable,
                                fabPlacement, fabFuncPlaceable, fabOffsetFromBottom
                        ));
            }

            // Reached only by variant 2. The six objects go to the lambda in constructor order,
            // and here 1 is ORed in after updateChangedFlags rather than before.
            default: {
                ComposableLambdaImpl lambda = (ComposableLambdaImpl) this.model;
                Object first = this.items;
                Object second = this.onTopBar;
                Object third = this.onSnackbar;
                Object fourth = this.onBottomBar;
                Object fifth = this.state;
                Object sixth = this.onMainContent;
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags) | 1;
                lambda.g(first, second, third, fourth, fifth, sixth, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
