/*
 * Packs three unrelated no-argument actions behind one kind switch, with five Object fields whose
 * meaning shifts per kind. Kind 0 runs an optional o1_2 action and then hands three state strings
 * to a Function3, kind 1 builds a value from the text held in a state, and any other kind builds a
 * new k2_2. Each branch casts the fields, so they must hold the types that branch expects or
 * invoke throws ClassCastException.
 */
package com.dormerix.app.ui.createstory;

import app.ui.compose.k2_2;
import app.ui.compose.t5_2;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.ranges.IntRange;

import v2.o1_2;
import kotlin.jvm.functions.Function3;

public final class CreateStoryTask implements Function0 {
    // Selects which of the merged lambdas runs; the other fields change meaning with it.
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object fourth;
    public final Object $themeColor;
    public final Object third;

    /**
     * Stores its arguments by position into first, second, third, fourth and $themeColor; for kind
     * 0 the third, fourth and fifth must be MutableStates holding Strings, read in that order.
     */
    public CreateStoryTask(Object title, Object showDismiss, Object onDismiss, Object defaultContent, Object alertDialogContentColor, int i) {
        this.kind = i;
        this.first = title;
        this.second = showDismiss;
        this.third = onDismiss;
        this.fourth = defaultContent;
        this.$themeColor = alertDialogContentColor;
    }

    /**
     * Always yields kind 1; the state goes to third and the Locale to $themeColor, matching the
     * casts in that branch.
     */
    public CreateStoryTask(f1.t0_2 formatter, g1.v parser, g1.a0_2 format, Locale locale, MutableState state) {
        this.kind = 1;
        this.first = formatter;
        this.second = parser;
        this.fourth = format;
        this.$themeColor = locale;
        this.third = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                {
                    o1_2 action = (o1_2) this.first;
                    Function3 onComplete = (Function3) this.second;
                    State pin1State = (MutableState) this.third;
                    State pin2State = (MutableState) this.fourth;
                    State pin3State = (MutableState) this.$themeColor;
                    // A null action is skipped, but onComplete still runs.
                    if (action != null) {
                        action.a();
                    }
                    onComplete.invoke((String) pin1State.getValue(), (String) pin2State.getValue(), (String) pin3State.getValue());
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    f1.t0_2 formatter = (f1.t0_2) this.first;
                    g1.v parser = (g1.v) this.second;
                    g1.a0_2 spec = (g1.a0_2) this.fourth;
                    Locale locale = (Locale) this.$themeColor;
                    // The state is read twice, once for the length check and once for the text
                    // handed to parser.j.
                    State valueState = (MutableState) this.third;
                    // Empty input yields an empty text instead of a parsed value.
                    return j1.b_2.u(((l3.y_2) valueState.getValue()).a.e.length() > 0
                            ? formatter.a(parser.j(((l3.y_2) valueState.getValue()).a.e, spec.c, locale), locale) : "");
                }
            default:
                {
                    Long start = (Long) this.first;
                    Long end = (Long) this.second;
                    IntRange range = (IntRange) this.third;
                    t5_2 constraints = (t5_2) this.fourth;
                    Locale locale = (Locale) this.$themeColor;
                    return new k2_2(start, end, range, 0, constraints, locale);
                }
        }
    }
}
