/*
 * Measure policy with two shared instances. Orientation 0 measures every child with the incoming
 * constraints and places them through PlaceChildrenBlock. Any other orientation measures no
 * children and hands EMPTY to the layout. Both report the size from ConstraintSpec.width and
 * height of the constraints, so the children's own sizes never change it.
 */
package ui.compose;

import java.util.ArrayList;
import java.util.List;

import app.layout.ConstraintSpec;
import app.layout.LayoutAlignment;
import app.layout.Measurable;
import app.layout.MeasureResult;
import app.layout.MeasureScope;
import app.layout.PlaceChildrenBlock;
import app.tracking.DispatchFunction;

public final class LinearLayoutPolicy implements LayoutAlignment {
    public static final LinearLayoutPolicy ROW = new LinearLayoutPolicy(0);
    public static final LinearLayoutPolicy COLUMN = new LinearLayoutPolicy(1);
    public static final DispatchFunction EMPTY = new DispatchFunction(5);

    public final int orientation;

    public LinearLayoutPolicy(int orientation) {
        this.orientation = orientation;
    }

    @Override
    public final MeasureResult measure(MeasureScope measure, List measurables, long constraints) {
        switch (orientation) {
            case 0:
                ArrayList placeables = new ArrayList(measurables.size());
                int size = measurables.size();
                for (int i = 0; i < size; i++) {
                    // Each child gets the same full constraints, not what earlier children left
                    // over, and results keep child order.
                    placeables.add(((Measurable) measurables.get(i)).measure(constraints));
                }

                return MeasureScope.layout(measure, ConstraintSpec.width(constraints), ConstraintSpec.height(constraints), new PlaceChildrenBlock(3, placeables));

            default:
                return MeasureScope.layout(measure, ConstraintSpec.width(constraints), ConstraintSpec.height(constraints), EMPTY);
        }
    }
}
