/*
 * Runs one of two no-argument actions chosen by caseIndex over untyped fields, so what context and
 * target hold depends on the case. In case 0 they must be an AnalyticsManager and a
 * MutableIntState: the index goes to the state first and is then mapped to an analytics event. Any
 * other case treats context as a String and target as an EnumDescriptor and returns the result of
 * a static call with the index.
 */
package com.dormerix.app.ui.createidea;

import com.dormerix.app.manager.AnalyticsManager;

import androidx.compose.runtime.MutableIntState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.serialization.internal.EnumDescriptor;

// Case 0 selects a creation tab and tracks the matching analytics event.
public final class CreationTrackingAction implements Function0 {
    public final int caseIndex;
    public final Object context;
    public final int index;
    public final Object target;

    /**
     * The second parameter becomes index and the third becomes caseIndex, so callers must pass
     * them in that order.
     */
    public CreationTrackingAction(
            Object manager, int i, int caseIndex, Object intState) {
        this.context = manager;
        this.index = i;
        this.caseIndex = caseIndex;
        this.target = intState;
    }

    @Override
    public Object invoke() {
        int caseIndex = this.caseIndex;
        Object target = this.target;
        Object context = this.context;
        int index = this.index;
        switch (caseIndex) {
            case 0:
                {
                    // These casts throw ClassCastException if the constructor got other types for
                    // this case.
                    AnalyticsManager manager = (AnalyticsManager) context;
                    MutableIntState intState = (MutableIntState) target;
                    float posterPadding = CreateIdeaPosterKt.posterPadding;
                    intState.i(index);
                    // Index 0 tracks CreationPhotoButtonTouched, 1 tracks
                    // CreationFontButtonTouched and 2 tracks CreationFilterButtonTouched, each
                    // with a null second argument. Any other index sends no event, but the state
                    // call above still happens.
                    if (index != 0) {
                        if (index != 1) {
                            if (!(index != 2)) {
                                manager.trackEvent("CreationFilterButtonTouched", null);
                            }
                        } else {
                            manager.trackEvent("CreationFontButtonTouched", null);
                        }
                    } else {
                        manager.trackEvent("CreationPhotoButtonTouched", null);
                    }
                    return Unit.INSTANCE;
                }
            default:
                // Unlike case 0, this branch returns the call's result instead of Unit.
                return EnumDescriptor.d(index, (String) context, (EnumDescriptor) target);
        }
    }
}
