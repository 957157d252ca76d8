/*
 * Answers item questions about a LazyMeasureState through LazyItemsInfo and reads the current
 * layout on every call. getItemsPerLine estimates how many items fit across the viewport. It
 * groups consecutive laid-out items into lines, takes the largest item size in each line, averages
 * those sizes, adds the line spacing, and divides the viewport size by the result.
 */
package app.di.modules;

import foundation.Orientation;

import java.util.List;

import kotlin.collections.CollectionsKt;

import lazylayout.LazyItemsInfo;

import util.ConnectionUtil;

public final class LazyMeasureScope implements LazyItemsInfo {
    public final LazyMeasureState state;

    public LazyMeasureScope(LazyMeasureState state) {
        this.state = state;
    }

    @Override // LazyItemsInfo
    public final int getTotalItemsCount() {
        return state.getLayout().itemCount;
    }

    @Override // LazyItemsInfo
    public final int getItemsPerLine() {
        // With no laid-out items there is nothing to measure, so the answer is 0.
        if (state.getLayout().items.isEmpty()) {
            return 0;
        }
        LazyListLayout layout = state.getLayout();
        // The same packed-size split as the viewport: the low 32 bits when vertical, the high 32
        // bits otherwise.
        int crossAxisSize = (int) (layout.orientation == Orientation.Vertical ? layout.getSize() & 4294967295L : layout.getSize() >> 32);

        LazyListLayout lazyListLayout = state.getLayout();
        boolean vertical = lazyListLayout.orientation == Orientation.Vertical;
        List list = lazyListLayout.items;
        int index = 0;
        int sizeSum = 0;
        int lineCount = 0;
        while (index < list.size()) {
            int lineIndex = ConnectionUtil.getLineIndex(vertical, lazyListLayout, index);
            // Items with line index -1 belong to no line and are skipped one at a time.
            if (lineIndex == -1) {
                index++;
                continue;
            }
            // widest item of the current line
            int lineSize = 0;
            // Consecutive items that share a line index form one line. The inner loop stops at the
            // first item on a different line.
            while (index < list.size() && ConnectionUtil.getLineIndex(vertical, lazyListLayout, index) == lineIndex) {

                long itemSize;
                if (vertical) {
                    // Items use the same packing as the layout size, so the same half of the long
                    // is read as for the viewport.
                    itemSize = ((LazyListMeasuredItem) list.get(index)).size & 4294967295L;
                } else {
                    itemSize = ((LazyListMeasuredItem) list.get(index)).size >> 32;
                }

                lineSize = Math.max(lineSize, (int) itemSize);
                index++;
            }
            sizeSum += lineSize;
            lineCount++;
        }

        // For example, lines of sizes 100 and 140 with spacing 10 give 240 / 2 + 10 = 130. A
        // viewport size of 400 then yields 400 / 130 = 3 items per line.
        int averageCrossAxisSize = sizeSum / lineCount + lazyListLayout.lineSpacing;
        // A zero average would make the division below divide by zero, so one item per line is
        // returned instead.
        if (averageCrossAxisSize == 0) {
            return 1;
        }
        // The result never drops below one, even when the viewport is narrower than one line.
        return Math.max(1, crossAxisSize / averageCrossAxisSize);
    }

    @Override // LazyItemsInfo
    public final boolean hasItems() {
        return !state.getLayout().items.isEmpty();
    }

    @Override // LazyItemsInfo
    public final int getFirstVisibleItem() {
        return state.positionState.firstIndex.getValue();
    }

    @Override // LazyItemsInfo
    public final int getLastVisibleItem() {
        return ((LazyListMeasuredItem) CollectionsKt.O(state.getLayout().items)).index;
    }
}
