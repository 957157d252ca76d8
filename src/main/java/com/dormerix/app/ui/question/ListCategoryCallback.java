/*
 * Binds a ListCategory to a single-argument select callback, giving a no-argument callback that
 * reports that category each time it is invoked.
 */
package com.dormerix.app.ui.question;

import com.dormerix.app.ui.question.model.ListCategory;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ListCategoryCallback implements Function0 {
    public final int kind;
    public final ListCategory category;
    public final Function1 onSelect;

    public ListCategoryCallback(Function1 onSelect, ListCategory listCategory, int kind) {
        this.kind = kind;
        this.onSelect = onSelect;
        this.category = listCategory;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // All three branches make the same call, so the kind value has no visible effect: kind 0,
        // 1 or 7 each call onSelect(category) once and return Unit.
        switch (this.kind) {
            case 0:
                this.onSelect.invoke(this.category);
                return Unit.INSTANCE;
            case 1:
                this.onSelect.invoke(this.category);
                return Unit.INSTANCE;
            default:
                this.onSelect.invoke(this.category);
                return Unit.INSTANCE;
        }
    }
}
