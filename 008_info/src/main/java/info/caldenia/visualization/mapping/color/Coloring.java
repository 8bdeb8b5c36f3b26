package info.caldenia.visualization.mapping.color;

import java.awt.Color;

public interface Coloring {
	/**
	 * value is the formatted attribute value, read only by DiscreteColoring.
	 */
	public Color getColor(String value, float gen); // gen is only
													// interpreted for
													// certain coloring
													// types

}
