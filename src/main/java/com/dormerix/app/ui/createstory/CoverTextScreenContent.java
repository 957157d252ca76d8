/*
 * Holds every argument of one CreateStoryCoverTextContent call, and each invoke(composer, changed)
 * replays that call with the stored values and the given Composer, then returns Unit. The fields
 * are written once in the constructor and never change, so repeated invocations draw from the same
 * values.
 */
package com.dormerix.app.ui.createstory;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class CoverTextScreenContent implements Function2 {
    public final boolean $editMode$delegate;
    public final boolean $animate$delegate;
    public final String $title$delegate;
    public final String $text$delegate;
    public final String $hint;
    public final String $description;
    public final Function0 $onClick;
    public final Function3 $modifier;
    /**
     * Changed mask from construction; invoke ORs in the lowest bit before updateChangedFlags, so a
     * stored 4 is sent as 5 and a stored 5 stays 5.
     */
    public final int $updatedChanged;

    public CoverTextScreenContent(boolean editMode, boolean animate, String titleState, String textState, String hint, String description, Function0 onClick, Function3 modifier, int updatedChanged) {
        this.$editMode$delegate = editMode;
        this.$animate$delegate = animate;
        this.$title$delegate = titleState;
        this.$text$delegate = textState;
        this.$hint = hint;
        this.$description = description;
        this.$onClick = onClick;
        this.$modifier = modifier;
        this.$updatedChanged = updatedChanged;
    }

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        Composer composer = (Composer) $composer;
        ((Integer) $changed).intValue();
        // Arguments follow constructor order, and the four String values can be swapped at a
        // construction site without a compile error.
        CreateStoryCoverTextScreenKt.CreateStoryCoverTextContent(this.$editMode$delegate, this.$animate$delegate, this.$title$delegate, this.$text$delegate, this.$hint, this.$description, this.$onClick, this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$updatedChanged | 1));
        return Unit.INSTANCE;
    }
}
