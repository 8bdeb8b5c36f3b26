package info.caldenia.selection.filter.gui;

import info.caldenia.base.Network;
import info.caldenia.gui.tabs.option.DropdownOptionItem;
import info.caldenia.selection.PropertySource;
import info.caldenia.selection.gui.MultiPropertyComplexSelector;

import java.util.Locale;

import org.graphdrawing.graphml.h.d;

/**
 * Selection modal which can filter for the shape of links, told by the kind of their realizer:
 * arc, bezier, spline, or else a polyline.
 */
public class EdgeShapeSelector extends MultiPropertyComplexSelector.SinglePropertyEqualitySelector<d, String> {

	private static final String[] SHAPES = { "polyline", "arc", "bezier", "spline" };

	private static final PropertySource<d, String> SHAPE = new PropertySource<d, String>("link shape") {
		@Override
		public String getValue(d edge, Network network) {
			String kind = network.getGraph2D().getRealizer(edge).getClass().getSimpleName().toLowerCase(Locale.ROOT);
			for (int i = 1; i < SHAPES.length; i++) {
				if (kind.contains(SHAPES[i])) {
					return SHAPES[i];
				}
			}
			return SHAPES[0];
		}
	};

	public EdgeShapeSelector() {
		super(new DropdownOptionItem<String>(SHAPES), SHAPE);
	}
}
