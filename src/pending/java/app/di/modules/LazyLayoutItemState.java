/*
 * Item state that passes its LazyLayoutHost, index, size, layout info and wrapper to
 * LazyItemStateBase, and also keeps its own typed reference to the host.
 */
package app.di.modules;

import helpers.LazyLayoutHost;

public final class LazyLayoutItemState extends LazyItemStateBase {
    public final LazyLayoutHost content;

    public LazyLayoutItemState(LazyLayoutHost content, int index, int size, LazyListLayoutInfo alignment, ItemWrapper itemWrapper) {
        super(content, index, size, alignment, itemWrapper);
        this.content = content;
    }
}
