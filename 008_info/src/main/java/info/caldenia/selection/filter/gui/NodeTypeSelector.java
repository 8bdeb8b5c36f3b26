/*
 * Lets nodes be filtered by whether they are group nodes. A property source maps each node to
 * NORMAL or GROUP, and a dropdown over both NodeType constants supplies the value compared for
 * equality.
 */
package info.caldenia.selection.filter.gui;

import info.caldenia.base.HierarchyNetwork;
import info.caldenia.base.Network;
import info.caldenia.gui.tabs.option.DropdownOptionItem;
import info.caldenia.selection.PropertySource;
import info.caldenia.selection.gui.MultiPropertyComplexSelector;

import org.graphdrawing.graphml.h.p;

/**
 * Selection modal which can filter for the node type.
 *
 */
public class NodeTypeSelector
        extends
        MultiPropertyComplexSelector.SinglePropertyEqualitySelector<p, NodeTypeSelector.NodeType> {
    private static final PropertySource<p, NodeType> TYPE = new PropertySource<p, NodeType>(
            "node") {
        @Override
        public NodeType getValue(p node, Network network) {
            // Only a HierarchyNetwork is asked about group nodes; in any other network every node
            // reports NORMAL, so GROUP never equals a value read there.
            if (network instanceof HierarchyNetwork) {
                final HierarchyNetwork g2d = (HierarchyNetwork) network;
                return g2d.isGroupNode(node) ? NodeType.GROUP
                        : NodeType.NORMAL;
            }
            return NodeType.NORMAL;
        }
    };

    public NodeTypeSelector() {
        super(new DropdownOptionItem<NodeType>(NodeType.values()), TYPE);
    }

    public enum NodeType {
        NORMAL, GROUP;

        /**
         * The default branch cannot be reached while the enum has only NORMAL and GROUP.
         */
        public String toString() {
            switch (this) {
                case NORMAL:
                    return "normal node";
                case GROUP:
                    return "group node";
                default:
                    throw new IllegalArgumentException();
            }
        }
    }
}
