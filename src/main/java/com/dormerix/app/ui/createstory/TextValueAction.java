/*
 * Creates a new MutableState seeded with the stored string on every invoke; all three kinds do the
 * same thing, so kind has no effect on the result.
 */
package com.dormerix.app.ui.createstory;

import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.SnapshotStateKt;

public final class TextValueAction implements Function0 {
    // Selects which of the merged lambdas runs.
    public final int kind;
    public final String value;

    public TextValueAction(String str, int i) {
        this.kind = i;
        this.value = str;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                String text = this.value;
                // The structural equality policy treats a later write that is equal by equals() to
                // the current value as no change.
                return SnapshotStateKt.mutableStateOf(text, SnapshotStateKt.structuralEqualityPolicy());
            case 1:
                text = this.value;
                return SnapshotStateKt.mutableStateOf(text, SnapshotStateKt.structuralEqualityPolicy());
            default:
                text = this.value;
                return SnapshotStateKt.mutableStateOf(text, SnapshotStateKt.structuralEqualityPolicy());
        }
    }
}
