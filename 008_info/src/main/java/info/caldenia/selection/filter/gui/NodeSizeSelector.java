/*
 * Lets nodes be filtered by size. Three property sources read a node's width, its height or their
 * product from the network's graph. All three share one decimal filter card in the radio-based
 * multi-property selector.
 */
package info.caldenia.selection.filter.gui;

import info.caldenia.base.Network;
import info.caldenia.selection.PropertySource;
import info.caldenia.selection.gui.MultiPropertyComplexSelector;
import info.caldenia.selection.match.NumberMatcher;
import info.caldenia.selection.match.gui.AttributeMatcherFilterCard;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.p;

/**
 * Selection modal which can filter for the node size.
 *
 */
public class NodeSizeSelector
        extends
        MultiPropertyComplexSelector.RadioMultiPropertyComplexSelector<p, Double, NumberMatcher<Double>> {
    private static final PropertySource<p, Double> WIDTH = new PropertySource<p, Double>(
            "width") {
        @Override
        public Double getValue(p node, Network network) {
            return network.getGraph2D().getWidth(node);
        }
    };

    private static final PropertySource<p, Double> HEIGHT = new PropertySource<p, Double>(
            "height") {
        @Override
        public Double getValue(p node, Network network) {
            return network.getGraph2D().getHeight(node);
        }
    };

    /**
     * Area is computed as width times height; for example, a 30 by 20 node gives 600.
     */
    private static final PropertySource<p, Double> AREA = new PropertySource<p, Double>(
            "area") {
        @Override
        public Double getValue(p node, Network network) {
            final V graph2D = network.getGraph2D();
            return graph2D.getWidth(node) * graph2D.getHeight(node);
        }
    };

    public NodeSizeSelector() {
        super(new AttributeMatcherFilterCard.DecimalFilterCard(), WIDTH,
                HEIGHT, AREA);
    }
}
