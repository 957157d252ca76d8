/*
 * Wraps five composable calls behind one Function2, chosen by kind: CreateStoryScreen,
 * EditStoryCommands, EditStoryCommandButton, EditStoryPageBottomSheet and EditStoryScreen. Three
 * shared fields, $owner, $value and $callback, hold a navigator, list or modifier, a string or
 * model object, and a callback of either arity, and each branch casts them back to what its call
 * needs. Every branch passes a fixed changed mask instead of one stored at construction.
 */
package com.dormerix.app.ui.createstory;

import com.dormerix.app.ui.createstory.model.EditStoryCommand;
import com.dormerix.app.ui.createstory.model.EditStoryPage;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavController;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Function;

public final class EditStoryBottomSheetContent implements Function2 {
    // Selects which of the merged lambdas runs; the other fields change meaning with it.
    public final int kind;
    public final Object $value;
    /**
     * Typed as kotlin.Function so it can hold the Function1 used by kinds 0 to 3 and the Function0
     * used by the default branch.
     */
    public final Function $callback;
    public final Object $owner;

    /**
     * Always produces kind 1; owner must be the List and value the String that the
     * EditStoryCommands branch casts them to.
     */
    public EditStoryBottomSheetContent(int i, String value, List owner, Function1 callback) {
        this.kind = 1;
        this.$value = value;
        this.$callback = callback;
        this.$owner = owner;
    }

    /**
     * Takes kind from its last argument; its Function1 callback fits kinds 0 to 3, while kind 4 or
     * more reaches the default branch, which casts the callback to Function0.
     */
    public EditStoryBottomSheetContent(Object owner, Object value, Function1 callback, int i, int kind) {
        this.kind = kind;
        this.$owner = owner;
        this.$value = value;
        this.$callback = callback;
    }

    /**
     * Always produces kind 4, which falls to the default branch and its EditStoryScreen call.
     */
    public EditStoryBottomSheetContent(String value, NavController owner, Function0 callback, int i) {
        this.kind = 4;
        this.$value = value;
        this.$owner = owner;
        this.$callback = callback;
    }

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        switch (this.kind) {
            case 0:
                {
                    NavController navigator = (NavController) this.$owner;
                    String text = (String) this.$value;
                    Function1 onResult = (Function1) this.$callback;
                    Composer composer = (Composer) $composer;
                    ((Integer) $changed).intValue();
                    CreateStoryScreenKt.CreateStoryScreen(navigator, text, onResult, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    String text = (String) this.$value;
                    Function1 onSelect = (Function1) this.$callback;
                    List items = (List) this.$owner;
                    Composer composer = (Composer) $composer;
                    ((Integer) $changed).intValue();
                    // EditStoryCommands takes the mask and composer first and the data after,
                    // unlike the other calls here.
                    EditStoryBottomSheetKt.EditStoryCommands(RecomposeScopeImplKt.updateChangedFlags(1), composer, text, items, onSelect);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    Modifier modifier = (Modifier) this.$owner;
                    EditStoryCommand command = (EditStoryCommand) this.$value;
                    Function1 onClick = (Function1) this.$callback;
                    Composer composer = (Composer) $composer;
                    ((Integer) $changed).intValue();
                    EditStoryBottomSheetKt.EditStoryCommandButton(modifier, command, onClick, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    Modifier modifier = (Modifier) this.$owner;
                    EditStoryPage page = (EditStoryPage) this.$value;
                    Function1 onClick = (Function1) this.$callback;
                    Composer composer = (Composer) $composer;
                    ((Integer) $changed).intValue();
                    // This branch alone passes 455 instead of 1 to updateChangedFlags.
                    EditStoryBottomSheetKt.EditStoryPageBottomSheet(modifier, page, onClick, composer, RecomposeScopeImplKt.updateChangedFlags(455));
                    return Unit.INSTANCE;
                }
            default:
                {
                    String text = (String) this.$value;
                    NavController navigator = (NavController) this.$owner;
                    Function0 onBack = (Function0) this.$callback;
                    Composer composer = (Composer) $composer;
                    ((Integer) $changed).intValue();
                    EditStoryScreenKt.EditStoryScreen(text, navigator, onBack, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                    return Unit.INSTANCE;
                }
        }
    }
}
