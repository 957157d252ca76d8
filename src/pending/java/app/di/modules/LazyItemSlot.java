/*
 * Bundles the four functions that describe a run of lazy list items: a key factory, a type
 * factory, a content factory and a composable item body. Only the key and type factories are
 * exposed through LazySlotSource, and the other two are read as public fields.
 */
package app.di.modules;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import lazylayout.LazySlotSource;

import composable.ComposableLambda;

public final class LazyItemSlot implements LazySlotSource {
    public final Function1 keyFactory;
    public final ComposableLambda itemType;
    public final Function1 typeFactory;
    public final Function2 contentFactory;

    /**
     * Arguments arrive in the order key, content, type, then item body. The calls in
     * LazyListScopeImpl follow this order.
     */
    public LazyItemSlot(Function1 keyFactory, Function2 contentFactory, Function1 typeFactory, ComposableLambda itemType) {
        this.keyFactory = keyFactory;
        this.contentFactory = contentFactory;
        this.typeFactory = typeFactory;
        this.itemType = itemType;
    }

    @Override // LazySlotSource
    public final Function1 getKey() {
        return this.keyFactory;
    }

    @Override // LazySlotSource
    public final Function1 getType() {
        return this.typeFactory;
    }
}
