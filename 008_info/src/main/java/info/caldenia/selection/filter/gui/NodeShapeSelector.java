/*
 * Lets nodes be filtered by shape name. The shape type of each node's realizer is turned into text
 * through a lookup table, and the same table fills the dropdown, so a chosen entry can equal the
 * value read from a node.
 */
package info.caldenia.selection.filter.gui;

import info.caldenia.base.Network;
import info.caldenia.gui.tabs.option.DropdownOptionItem;
import info.caldenia.selection.PropertySource;
import info.caldenia.selection.gui.MultiPropertyComplexSelector;
import info.caldenia.visualization.mapping.shape.NodeShapes;

import org.graphdrawing.graphml.P.ct;
import org.graphdrawing.graphml.h.p;

/**
 * Selection modal which can filter for the node shape.
 *
 */
public class NodeShapeSelector
        extends
        MultiPropertyComplexSelector.SinglePropertyEqualitySelector<p, String> {
    private static final String[] NODE_SHAPE_TEXTS = NodeShapes
            .getNodeShapeTexts();
    private static final PropertySource<p, String> NODE_SHAPE = new PropertySource<p, String>(
            "node shape") {
        @Override
        public String getValue(p node, Network network) {
            // The cast requires the realizer to be a ct, and the shape type byte must be a valid
            // index into NODE_SHAPE_TEXTS; otherwise a ClassCastException or
            // ArrayIndexOutOfBoundsException is thrown.
            final byte shapeType = ((ct) network.getGraph2D()
                    .getRealizer(node)).getShapeType();
            return NODE_SHAPE_TEXTS[shapeType];
        }
    };

    public NodeShapeSelector() {
        super(new DropdownOptionItem<String>(NODE_SHAPE_TEXTS), NODE_SHAPE);
    }
}
