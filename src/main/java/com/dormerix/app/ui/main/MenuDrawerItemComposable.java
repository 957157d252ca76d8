/*
 * Delays rendering of one menu drawer row until Compose calls it with a Composer: kind 0 draws
 * MenuEntity and any other kind draws MenuCurrentUser. The stored item and callback are cast when
 * invoke runs. For kind 0 they must be an EntityModel and a Function1, and for other kinds a
 * UserModel and a Function0.
 */
package com.dormerix.app.ui.main;

import kotlin.Function;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import com.dormerix.app.manager.OpenableItem;
import com.dormerix.app.model.EntityModel;
import com.dormerix.app.model.UserModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MenuDrawerItemComposable implements Function2 {
    public final int kind;
    public final OpenableItem item;
    public final Function onClick;

    public MenuDrawerItemComposable(OpenableItem item, Function onClick, int changed, int kind) {
        this.kind = kind;
        this.item = item;
        this.onClick = onClick;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // The incoming changed value is cast but its number is not read. The flags come
                // from the constant 1.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                MenuDrawerKt.MenuEntity((EntityModel) this.item, (Function1) this.onClick, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                MenuDrawerKt.MenuCurrentUser((UserModel) this.item, (Function0) this.onClick, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
