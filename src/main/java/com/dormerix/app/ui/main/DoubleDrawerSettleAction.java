/*
 * Turns a drawer event into a call the UI can make later with no arguments. The kind picked at
 * construction decides whether invoke hides the left drawer, hides the right drawer, or settles
 * both drawers after a drag. All work goes through the shared DoubleDrawerState: invoke reads its
 * offsets, open flags, drag starts, drag slop and edge swipe width, then calls its show and hide
 * methods. The settle path should run only once a drag has finished updating the offsets and slop,
 * because it clears the drag flags and the slop.
 */
package com.dormerix.app.ui.main;

import androidx.compose.animation.core.Animatable;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DoubleDrawerSettleAction implements Function0 {
    /**
     * 0 hides the left drawer, 2 settles both drawers, and 1 or any other value hides the right
     * drawer.
     */
    public final int kind;
    public final DoubleDrawerState drawerState;

    public DoubleDrawerSettleAction(DoubleDrawerState drawerState, int kind) {
        this.kind = kind;
        this.drawerState = drawerState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.drawerState.hideLeft();
                break;
            case 1:
                this.drawerState.hideRight();
                break;
            case 2:
                // Settles both drawers when a drag ends.
                DoubleDrawerState doubleDrawerState = this.drawerState;
                Animatable leftOffset = doubleDrawerState.getLeftOffset();
                Animatable rightOffset = doubleDrawerState.getRightOffset();
                // A slop larger in size than the edge swipe width is decided by direction alone. A
                // smaller slop falls through to per-drawer offset checks. Example: with width 40,
                // a slop of 60 or -60 takes this path, and a slop of 25 takes the offset path.
                if (Math.abs(doubleDrawerState.getDragSlop()) > doubleDrawerState.getEdgeSwipeWidth()) {
                    // A positive slop past the width closes the right drawer if it is open, and
                    // otherwise opens the left one.
                    if (doubleDrawerState.getDragSlop() > doubleDrawerState.getEdgeSwipeWidth()) {
                        if (doubleDrawerState.isRightOpen()) {
                            doubleDrawerState.hideRight();
                        } else {
                            doubleDrawerState.showLeft();
                        }
                    }
                    // With a positive width, this only holds for a slop below minus the width, for
                    // example -60 with width 40. It closes the left drawer if it is open, and
                    // otherwise opens the right one.
                    if (doubleDrawerState.getDragSlop() < doubleDrawerState.getEdgeSwipeWidth()) {
                        if (doubleDrawerState.isLeftOpen()) {
                            doubleDrawerState.hideLeft();
                        } else {
                            doubleDrawerState.showRight();
                        }
                    }
                } else {
                    // The right check here and the left check below both run, so each drawer is
                    // settled in turn. An open right drawer closes once its offset has passed its
                    // open offset plus rightDragStart.
                    if (doubleDrawerState.isRightOpen()) {
                        if (((Number) rightOffset.getValue()).floatValue() > doubleDrawerState.getRightOpenOffset() + doubleDrawerState.getRightDragStart()) {
                            doubleDrawerState.hideRight();
                        } else {
                            doubleDrawerState.showRight();
                        }
                    } else if (((Number) rightOffset.getValue()).floatValue() > doubleDrawerState.getDrawerWidth() - doubleDrawerState.getRightDragStart()) {
                        doubleDrawerState.hideRight();
                    } else if (((Number) rightOffset.getValue()).floatValue() < doubleDrawerState.getDrawerWidth() - doubleDrawerState.getRightDragStart()) {
                        doubleDrawerState.showRight();
                    }
                    if (doubleDrawerState.isLeftOpen()) {
                        // The left offset is compared by absolute value, so its sign does not
                        // matter. An open left drawer closes once it has moved beyond its open
                        // offset plus leftDragStart.
                        if (Math.abs(((Number) leftOffset.getValue()).floatValue()) > Math.abs(doubleDrawerState.getLeftOpenOffset()) + doubleDrawerState.getLeftDragStart()) {
                            doubleDrawerState.hideLeft();
                        } else {
                            doubleDrawerState.showLeft();
                        }
                    } else if (Math.abs(((Number) leftOffset.getValue()).floatValue()) < doubleDrawerState.getDrawerWidth() - doubleDrawerState.getLeftDragStart()) {
                        doubleDrawerState.showLeft();
                    } else {
                        doubleDrawerState.hideLeft();
                    }
                }
                // Both paths clear the drag flags and the slop, so the next drag starts afresh.
                doubleDrawerState.setLeftDragging(false);
                doubleDrawerState.setRightDragging(false);
                doubleDrawerState.setDragSlop(0.0f);

                break;
            // Any kind outside 0 to 2 hides the right drawer, just as kind 1 does.
            default:
                this.drawerState.hideRight();
                break;
        }
        return Unit.INSTANCE;
    }
}
