/*
 * Lets the selection dialog pick links whose line colour equals the one chosen in a colour option
 * item. The property source reads each link's colour from its realizer in the network's graph.
 */
package info.caldenia.selection.filter.gui;

import info.caldenia.base.Network;
import info.caldenia.gui.tabs.option.ColorOptionItem;
import info.caldenia.selection.PropertySource;
import info.caldenia.selection.gui.MultiPropertyComplexSelector;

import java.awt.Color;

import org.graphdrawing.graphml.h.d;

/**
 * Selection modal which can filter for the link color.
 */
public class EdgeColorSelector extends MultiPropertyComplexSelector.SinglePropertyEqualitySelector<d, Color> {

	private static final PropertySource<d, Color> COLOR = new PropertySource<d, Color>("color") {
		@Override
		public Color getValue(d edge, Network network) {
			return network.getGraph2D().getRealizer(edge).getLineColor();
		}
	};

	public EdgeColorSelector() {
		super(new ColorOptionItem(), COLOR);
	}
}
