/*
 * Replays one of three composable calls, StoryStatusButton, CameraScreen or AppDropdownMenu,
 * chosen by which constructor built the object. Each constructor fixes variant and packs its
 * arguments into the shared untyped fields first, second, enabled and onClick; invoke casts them
 * back to the types of that variant's target and calls it with the Composer it receives. The
 * defaults mask is forwarded unchanged while the changed mask is rebuilt on each replay.
 */
package com.dormerix.app.ui.createstory;

import com.dormerix.app.ui.scanner.ScannerScreenKt;
import com.dormerix.app.ui.theme.DropDownKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Function;

// Restart lambdas for the status button (variant 0), the scanner screen (variant 1)
// and the dropdown menu (variant 2).
public final class CreateStoryButtonLambda implements Function2 {

    /**
     * Set only by the constructors, to 0, 1 or 2, and never changed afterwards, so it alone
     * decides how the other fields are read.
     */
    public final int variant;
    /**
     * first and second hold Modifier and String in variant 0, the two Function0 callbacks in
     * variant 1, and Modifier and the Function0 action in variant 2; a constructor and its invoke
     * branch must be edited together or a cast throws ClassCastException.
     */
    public final Object first;
    public final Object second;
    public final boolean enabled;
    /**
     * Declared as Function yet holds a Function1 in variants 0 and 1 and an ComposableLambdaImpl in variant 2;
     * invoke casts it back per variant.
     */
    public final Function onClick;
    /**
     * changedFlags goes through updateChangedFlags on every replay; defaultFlags is passed to the
     * target exactly as stored.
     */
    public final int changedFlags;
    public final int defaultFlags;

    // variant 0: StoryStatusButton
    public CreateStoryButtonLambda(
            Modifier modifier,
            String text,
            boolean isEnabled,
            Function1 onClick,
            int changedFlags,
            int defaultFlags
    ) {
        this.variant = 0;
        this.first   = modifier;
        this.second  = text;
        this.enabled = isEnabled;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    // variant 1: scanner screen
    public CreateStoryButtonLambda(
            boolean isEnabled,
            Function0 onScanResult,
            Function0 onNavigateBack,
            Function1 onResult,
            int changedFlags,
            int defaultFlags
    ) {
        this.variant      = 1;
        this.enabled      = isEnabled;
        this.first        = onScanResult;
        this.second       = onNavigateBack;
        this.onClick      = onResult;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    // variant 2: dropdown menu
    public CreateStoryButtonLambda(
            Modifier modifier,
            boolean isEnabled,
            Function0 action,
            ComposableLambdaImpl items,
            int changedFlags,
            int defaultFlags
    ) {
        this.variant      = 2;
        this.first        = modifier;
        this.enabled      = isEnabled;
        this.second      = action;
        this.onClick       = items;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * p1 must be the Composer and p2 an Integer; p2 is only cast and its number is unused, so a
     * non-Integer second argument throws ClassCastException.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.variant) {

            case 0: {
                Modifier   modifier    = (Modifier) this.first;
                String   text        = (String) this.second;
                boolean  isEnabled   = this.enabled;
                Function1 callback   = (Function1) this.onClick;
                Composer    composer   = (Composer) p1;
                ((Integer) p2).intValue();
                // ORing 1 before updateChangedFlags sets the lowest bit of what StoryStatusButton
                // receives; with changedFlags 4 the value updated is 5.
                int updateFlags      = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                EditStoryStatusButtonKt.StoryStatusButton(
                        modifier, text, isEnabled, callback, composer, updateFlags, this.defaultFlags);
                return Unit.INSTANCE;
            }

            case 1: {
                Function0 onScanResult   = (Function0) this.first;
                Function0 onNavigateBack = (Function0) this.second;
                Function1 onResult       = (Function1) this.onClick;
                Composer    composer       = (Composer) p1;
                ((Integer) p2).intValue();
                int updateFlags          = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ScannerScreenKt.CameraScreen(this.enabled, onScanResult, onNavigateBack, onResult, composer,
                         updateFlags, this.defaultFlags);
                return Unit.INSTANCE;
            }

            // Reached only by variant 2, since no constructor sets any other value.
            default: {
                Modifier modifier = (Modifier) this.first;
                boolean  isEnabled = this.enabled;
                Function0 action   = (Function0) this.second;
                ComposableLambdaImpl items = (ComposableLambdaImpl) this.onClick;
                Composer composer  = (Composer) p1;
                ((Integer) p2).intValue();
                int updateFlags    = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                DropDownKt.AppDropdownMenu(modifier, isEnabled, action, items, composer,
                        updateFlags, this.defaultFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
