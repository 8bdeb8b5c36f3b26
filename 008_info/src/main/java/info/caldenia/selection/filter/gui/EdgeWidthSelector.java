/*
 * Filters links by line width: the property source reads the width of each link's line type and
 * widens it to a Double, which the decimal filter card compares with a typed reference using the
 * chosen comparison, such as less than or equal.
 */
package info.caldenia.selection.filter.gui;

import info.caldenia.base.Network;
import info.caldenia.selection.PropertySource;
import info.caldenia.selection.gui.MultiPropertyComplexSelector;
import info.caldenia.selection.match.NumberMatcher;
import info.caldenia.selection.match.gui.AttributeMatcherFilterCard;

import org.graphdrawing.graphml.h.d;

/**
 * Selection modal which can filter for the link width.
 */
public class EdgeWidthSelector
		extends MultiPropertyComplexSelector.SinglePropertyComplexSelector<d, Double, NumberMatcher<Double>> {

	private static final PropertySource<d, Double> WIDTH = new PropertySource<d, Double>("width") {
		@Override
		public Double getValue(d edge, Network network) {
			return (double) network.getGraph2D().getRealizer(edge).getLineType().getLineWidth();
		}
	};

	public EdgeWidthSelector() {
		super(new AttributeMatcherFilterCard.DecimalFilterCard(), WIDTH);
	}
}
