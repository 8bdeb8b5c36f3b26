/*
 * Offers a node filter on position. Two property sources read the center x and the center y of a
 * node from the network's graph. Both are handed, with one decimal filter card, to the radio-based
 * multi-property selector.
 */
package info.caldenia.selection.filter.gui;

import info.caldenia.base.Network;
import info.caldenia.selection.PropertySource;
import info.caldenia.selection.gui.MultiPropertyComplexSelector;
import info.caldenia.selection.match.NumberMatcher;
import info.caldenia.selection.match.gui.AttributeMatcherFilterCard;

import org.graphdrawing.graphml.h.p;

/**
 * Selection modal which can filter for the node coordinates.
 *
 */
public class NodeCoordinateSelector extends
        MultiPropertyComplexSelector.RadioMultiPropertyComplexSelector<p, Double, NumberMatcher<Double>> {
    /**
     * Reads the horizontal center, not the left edge, so a filter on x compares node centers;
     * Y_POS does the same vertically.
     */
    private static final PropertySource<p, Double> X_POS = new PropertySource<p, Double>("x") {
        @Override
        public Double getValue(p node, Network network) {
            return network.getGraph2D().getCenterX(node);
        }
    };

    private static final PropertySource<p, Double> Y_POS = new PropertySource<p, Double>("y") {
        @Override
        public Double getValue(p node, Network network) {
            return network.getGraph2D().getCenterY(node);
        }
    };

    public NodeCoordinateSelector() {
        super(new AttributeMatcherFilterCard.DecimalFilterCard(), X_POS, Y_POS);
    }
}
