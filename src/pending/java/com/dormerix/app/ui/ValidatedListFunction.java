/*
 * Serves two roles chosen by constructor. One is a composable wrapper that renders content inside
 * MockLocalProviders. The other is a saver step that turns a value into a list, checks each item
 * against the scope's registry and returns a copy.
 */
package com.dormerix.app.ui;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import saveable.SaveableHolder;
import saveable.SaveableStateRegistry;
import saveable.SaverScope;

public final class ValidatedListFunction implements Function2 {
    public final int mode;
    public final Function2 function;

    public ValidatedListFunction(Function2 function2) {
        this.mode = 1;
        this.function = function2;
    }

    /**
     * The int argument only selects this overload; mode is always 0, the composable wrapper, while
     * the single-argument form builds the saver step.
     */
    public ValidatedListFunction(int i, Function2 function2) {
        this.mode = 0;
        this.function = function2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // Mode 0 passes a mask of 7 through updateChangedFlags rather than the caller's
                // int.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(7);
                MockKt.MockLocalProviders(this.function, composer, changedFlags);
                return Unit.INSTANCE;
            default:
                SaverScope saverScope = (SaverScope) obj;
                List list = (List) this.function.invoke(saverScope, obj2);
                int size = list.size();
                int i = 0;
                while (i < size) {
                    Object obj3 = list.get(i);
                    // Null items skip the check. Others are tested against the registry read
                    // through a SaveableHolder cast, so the scope must be one.
                    if (obj3 != null) {
                        // without a registry every item counts as saveable
                        SaveableStateRegistry registry = ((SaveableHolder) saverScope).registry;
                        if (registry != null && !registry.canBeSaved(obj3)) {
                            // The message names the index, e.g. a failing third item reports index
                            // 2, and nothing is returned.
                            throw new IllegalArgumentException(("item at index " + i + " can't be saved: " + obj3).toString());
                        }
                    }
                    i++;
                }
                // An empty list yields null, a non-empty one a new ArrayList with the same items.
                if (true ^ list.isEmpty()) {
                    return new ArrayList(list);
                }
                return null;
        }
    }
}
