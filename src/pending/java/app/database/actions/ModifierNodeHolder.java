/*
 * A modifier node that only holds a delegatable node in a public field.
 */
package app.database.actions;

import app.ui.node.DelegatableNode;
import app.ui.node.ModifierNode;

public final class ModifierNodeHolder extends ModifierNode {
   public DelegatableNode delegate;
}
