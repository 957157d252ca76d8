/*
 * Measures the items of a lazy list one at a time. measureItem looks up the item's key and content
 * type from the item provider and measures its placeables through the measure scope. It then works
 * out a cross-axis size from the constraints and packs everything into a LazyListMeasuredItem,
 * together with the stored counts, viewport offset, layout direction and placement spec. The
 * constructor stores the same measure scope in two fields: one is read for layout direction and
 * the other is used for measuring.
 */
package app.di.modules;

import java.util.List;

import unit.ConstraintsUtil;
import unit.LayoutDirection;

import checks.Preconditions;

import lazylayout.LazyLayoutMeasurer;
import lazylayout.MeasureScope;

public final class LazyListLayoutInfo extends LazyLayoutMeasurer {
    /**
     * Holds the same MeasureScope object as measuredItemsState. measureItem reads only the layout
     * direction from it.
     */
    public final MeasureScope beforeContentPadding;
    /**
     * Its placementSpec is attached to every item this class measures.
     */
    public final LazyMeasureState afterContentPadding;
    public final int itemCount;
    public final int visibleItemsCount;
    public final long viewportOffset;
    public final LazyItemProvider layoutInfo;
    public final MeasureScope measuredItemsState;
    public final int spacing;

    public LazyListLayoutInfo(LazyItemProvider layoutInfo, MeasureScope intraCellSpacing, int itemSpacing, LazyMeasureState mutableVector, int itemCount, int visibleItemsCount, long viewportOffset) {
        super(0);
        beforeContentPadding = intraCellSpacing;
        afterContentPadding = mutableVector;
        this.itemCount = itemCount;
        this.visibleItemsCount = visibleItemsCount;
        this.viewportOffset = viewportOffset;
        this.layoutInfo = layoutInfo;
        measuredItemsState = intraCellSpacing;
        spacing = itemSpacing;
    }

    public final LazyListMeasuredItem measureItem(int index, int mainAxisOffset, int spacing, int crossAxisSize, long constraints) {
        LazyItemProvider layoutInfo = this.layoutInfo;
        Object key = layoutInfo.getKey(index);
        Object contentType = layoutInfo.items.getContentType(index);
        // Measures the placeables for this index under the caller's constraints before any size is
        // derived.
        List access$measure = getPlaceables(this.measuredItemsState, index, constraints);

        int customCrossAxisSize;
        // With bounded height, the maximum height becomes the item's size. For example,
        // constraints with a maxHeight of 300 give 300.
        if (ConstraintsUtil.hasBoundedHeight(constraints)) {
            customCrossAxisSize = ConstraintsUtil.maxHeight(constraints);
        } else {
            // Unbounded height must at least be fixed; if it is not, Preconditions.check is given
            // a message. The minimum height is then used.
            if (!ConstraintsUtil.hasFixedHeight(constraints)) {
                String invalidCrossAxisSize = "does not have fixed height";
                Preconditions.check(invalidCrossAxisSize);
            }
            customCrossAxisSize = ConstraintsUtil.minHeight(constraints);
        }
        LayoutDirection layoutDirection = this.beforeContentPadding.layoutDirectionSource.getLayoutDirection();
        androidx.compose.foundation.lazy.layout.b_2 placementSpec = this.afterContentPadding.placementSpec;
        int visibleItemsCount = this.visibleItemsCount;
        long viewportOffset = this.viewportOffset;
        int itemCount = this.itemCount;
        // mainAxisOffset and spacing come from the caller's arguments, not from the stored spacing
        // field.
        return new LazyListMeasuredItem(index, key, customCrossAxisSize, crossAxisSize, layoutDirection, itemCount, visibleItemsCount, access$measure, viewportOffset, contentType, placementSpec, constraints, mainAxisOffset, spacing);
    }
}
