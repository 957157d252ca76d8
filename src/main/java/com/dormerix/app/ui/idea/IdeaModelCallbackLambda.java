/*
 * Binds one IdeaModel to a single-argument callback, giving a no-argument function that a click
 * handler can call. Every kind value, cases 0 through 3 and the default alike, invokes onClick
 * with the stored idea, so kind tells instances apart without changing the effect.
 */
package com.dormerix.app.ui.idea;

import com.dormerix.app.model.IdeaModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class IdeaModelCallbackLambda implements Function0 {
    public final int kind;
    public final Function1 onClick;
    public final IdeaModel idea;

    public IdeaModelCallbackLambda(Function1 onClick, IdeaModel idea, int kind) {
        this.kind = kind;
        this.onClick = onClick;
        this.idea = idea;
    }

    /**
     * The callback's own return value is discarded and Unit is returned in its place.
     */
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
            { this.onClick.invoke(this.idea);
                return Unit.INSTANCE;
            }
            case 1:
            { this.onClick.invoke(this.idea);
                return Unit.INSTANCE;
            }
            case 2:
            { this.onClick.invoke(this.idea);
                return Unit.INSTANCE;
            }
            case 3:
            { this.onClick.invoke(this.idea);
                return Unit.INSTANCE;
            }
            default: { this.onClick.invoke(this.idea);
                return Unit.INSTANCE;
            }
        }
    }
}
