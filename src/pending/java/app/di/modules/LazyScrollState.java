/*
 * Mutable holder for a lazy layout's scroll data. It pairs a fixed layout-node function with the
 * latest measure result, scroll delta and constraints; the constraints start from
 * ConstraintsFactory.createConstraints(0, 0, 15).
 */
package app.di.modules;

import app.lambdas.SwitchFunction2;

import helpers.LazyLayoutHost;

import unit.ConstraintsFactory;

public final class LazyScrollState {
    public final SwitchFunction2 layoutNode;
    public LazyLayoutHost measureResult;
    public float scrollDelta;

    public long constraints;

    public LazyScrollState(SwitchFunction2 layoutNode) {
        this.layoutNode = layoutNode;
        this.constraints = ConstraintsFactory.createConstraints(0, 0, 15);
    }
}
