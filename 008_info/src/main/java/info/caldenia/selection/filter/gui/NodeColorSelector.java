/*
 * Filters nodes by fill color: the property source reads each node's fill color from its realizer
 * in the network's drawing, and the inherited equality selector compares it with the color picked
 * in a color option item.
 */
package info.caldenia.selection.filter.gui;

import info.caldenia.base.Network;
import info.caldenia.gui.tabs.option.ColorOptionItem;
import info.caldenia.selection.PropertySource;
import info.caldenia.selection.gui.MultiPropertyComplexSelector;

import java.awt.Color;

import org.graphdrawing.graphml.h.p;

/**
 * Selection modal which can filter for the node (fill) color.
 */
public class NodeColorSelector extends MultiPropertyComplexSelector.SinglePropertyEqualitySelector<p, Color> {

	private static final PropertySource<p, Color> COLOR = new PropertySource<p, Color>("color") {
		@Override
		public Color getValue(p node, Network network) {
			return network.getGraph2D().getRealizer(node).getFillColor();
		}
	};

	public NodeColorSelector() {
		super(new ColorOptionItem(), COLOR);
	}
}
