/*
 * Filters links by line style: each link's line type, read from its realizer in the network's
 * drawing, is mapped to a style by guessStyle, and the inherited equality selector compares that
 * style with the one picked from a dropdown listing every style.
 */
package info.caldenia.selection.filter.gui;

import info.caldenia.base.Network;
import info.caldenia.gui.tabs.option.DropdownOptionItem;
import info.caldenia.gui.util.LineStroke;
import info.caldenia.selection.PropertySource;
import info.caldenia.selection.gui.MultiPropertyComplexSelector;

import org.graphdrawing.graphml.h.d;

/**
 * Selection modal which can filter for the line style of links.
 */
public class EdgeLineStyleSelector
		extends MultiPropertyComplexSelector.SinglePropertyEqualitySelector<d, LineStroke.LineStyle> {

	private static final PropertySource<d, LineStroke.LineStyle> STYLE = new PropertySource<d, LineStroke.LineStyle>("line style") {
		@Override
		public LineStroke.LineStyle getValue(d edge, Network network) {
			return LineStroke.guessStyle(network.getGraph2D().getRealizer(edge).getLineType());
		}
	};

	public EdgeLineStyleSelector() {
		super(new DropdownOptionItem<LineStroke.LineStyle>(LineStroke.LineStyle.values()), STYLE);
	}
}
