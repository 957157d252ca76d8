/*
 * Recomputes a form's validity flag from two text fields each time it is invoked, and writes the
 * result into a shared MutableState.
 */
package com.dormerix.app.ui.onboarding;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FormValidityUpdater implements Function0 {
    public final boolean locked;
    public final MutableState firstField;
    public final MutableState secondField;
    public final MutableState validState;

    public FormValidityUpdater(boolean locked, MutableState firstField, MutableState secondField, MutableState validState) {
        this.locked = locked;
        this.firstField = firstField;
        this.secondField = secondField;
        this.validState = validState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The form is valid only when it is not locked and both fields hold non-empty Strings, for
        // example unlocked with one character in the first field and an empty second field gives
        // false; a non-String value fails the cast.
        this.validState.setValue(Boolean.valueOf(!this.locked && ((String) this.firstField.getValue()).length() > 0 && ((String) this.secondField.getValue()).length() > 0));
        return Unit.INSTANCE;
    }
}
