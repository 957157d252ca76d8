/*
 * Exposes a LazyMeasureState through LazyScrollInfo. Viewport size and padding values come from
 * the state's current layout, and positions are estimated from the first visible index and its
 * offset. Scrolling is delegated to LazyMeasureState.scrollToItem.
 */
package app.di.modules;

import foundation.Orientation;

import app.ui.compose.ScrollScope;

import intrinsics.CoroutineSingletons;

import ranges.Range;

import kotlin.Unit;

import lazylayout.LazyScrollInfo;

public final class LazyMeasureProvider implements LazyScrollInfo {
    public final LazyMeasureState state;

    public LazyMeasureProvider(LazyMeasureState state) {
        this.state = state;
    }

    @Override // LazyScrollInfo
    public final int getViewportSize() {
        // The layout size packs two ints into one long. The low 32 bits are read for vertical
        // orientation and the high 32 bits otherwise. For example, a size of (1080L << 32) | 2000
        // gives 2000 when vertical and 1080 when horizontal.
        return (int) (state.getLayout().orientation == Orientation.Vertical ? state.getLayout().getSize() & 4294967295L : state.getLayout().getSize() >> 32);
    }

    @Override // LazyScrollInfo
    public final Range getItemRange() {
        return new Range(-1, -1);
    }

    @Override // LazyScrollInfo
    public final int getMaxOffset() {
        // Computed as afterContentPadding minus beforeContentPadding, read from the current
        // layout.
        return (-state.getLayout().beforeContentPadding) + state.getLayout().afterContentPadding;
    }

    @Override // LazyScrollInfo
    public final float getCurrentPosition() {
        // Estimates the position as if every item spanned 500 units. For example, index 3 with
        // offset 40 gives 3 * 500 + 40 = 1540.
        return (state.positionState.firstIndex.getValue() * 500) + state.positionState.firstOffset.getValue();
    }

    @Override // LazyScrollInfo
    public final float getCurrentPositionWithOffset() {
        int firstIndex = state.positionState.firstIndex.getValue();
        int firstOffset = state.positionState.firstOffset.getValue();
        if (!state.isAtEnd()) {
            // Before the end, 100 is added so the position lies past the current one.
            return (float) (firstIndex * 500 + firstOffset) + 100;
        }
        return firstIndex * 500 + firstOffset;
    }

    @Override // LazyScrollInfo
    public final Object scroll(int index, ScrollScope scrollScope) {
        Object scrollToItem = LazyMeasureState.scrollToItem(state, index, scrollScope);
        // A suspended scroll hands back the suspension marker so the caller's coroutine resumes
        // later. A scroll that finishes at once returns Unit.
        if (scrollToItem == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return scrollToItem;
        }
        return Unit.INSTANCE;
    }
}
