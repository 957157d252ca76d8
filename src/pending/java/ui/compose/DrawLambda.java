/*
 * One lambda class serving two jobs chosen by kind. Kind 0 treats its argument as a DrawScope and
 * draws, passing value on through a TimestampLambda. Any other kind writes a PlacementConfig
 * carrying value into a StateHolder under DefaultSpecs.placementKey.
 */
package ui.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.drawing.DrawCallback;
import app.drawing.DrawScope;
import app.connection.ConnectionUtil;
import app.geometry.PathHolder;
import app.geometry.TimestampLambda;
import app.lambdas.DefaultSpecs;
import app.lambdas.Placement;
import app.lambdas.PlacementConfig;
import app.state.StateConfiguration;
import app.state.StateHolder;

public final class DrawLambda implements Function1 {
    public final int kind;
    public final long value;

    public DrawLambda(long value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                DrawScope drawScope = (DrawScope) obj;
                // the width sits in the high 32 bits of the packed size
                float halfWidth = Float.intBitsToFloat((int) (drawScope.params.size() >> 32)) / 2.0f;
                // A size 200 wide gives halfWidth 100, used both for buildPath and as the first
                // DrawCallback argument.
                PathHolder path = ConnectionUtil.buildPath(drawScope, halfWidth);
                DrawCallback drawCallback = new DrawCallback(halfWidth, path, new TimestampLambda(this.value, 5), 3);
                return drawScope.onDraw(drawCallback);
            default:
                StateHolder stateHolder = (StateHolder) obj;
                ((StateConfiguration) stateHolder).set(DefaultSpecs.placementKey, new PlacementConfig(SessionState.Cursor, this.value, Placement.Middle, true));
                return Unit.INSTANCE;
        }
    }
}
