/*
 * Colours graph items from the numeric values of the weight attribute. doLayoutStatic picks a
 * value map and takes its extrema, then colorItems turns each item's value into a ratio. It hands
 * that ratio, with the item's formatted weight string, to the current Coloring. One of the set
 * methods must have chosen a Coloring before a run, because colorItems calls it for every item
 * that has a map value. Subclasses decide what gets coloured through setColor and own the map
 * lifecycle through createMap and disposeMap.
 */
package info.caldenia.visualization.mapping.color;

import info.caldenia.analysis.Helper4Algorithms;
import info.caldenia.attributes.AttributeStructure;
import info.caldenia.util.Extrema;
import info.caldenia.visualization.mapping.MappingAlgorithm;
import info.caldenia.visualization.mapping.Visualization;

import java.awt.Color;
import java.util.List;
import java.util.Map;

import org.graphdrawing.graphml.h.b;

public abstract class ColorVisualization<GraphItem> extends MappingAlgorithm<GraphItem> implements
		Visualization<GraphItem> {

	private final String property;
	private Coloring coloring;
	/**
	 * When true (the default), values always go through a fresh map filled by
	 * Helper4Algorithms.getSortedNumericalMap. When false, Integer and Decimal weights are read
	 * straight from their own data map.
	 */
	private boolean uniformSpacing = true;

	protected ColorVisualization(String property) {
		this.property = property;
	}

	public String getLevel() {
		return "Level.Color";
	}

	public String getProperty() {
		return property;
	}

	public void setBicolor(Color start, Color end) {
		coloring = new DichromaticColorGradient(start, end);
	}

	public void setLabBicolor(Color start, Color end) {
		coloring = new DichromaticLABColorGradient(start, end);
	}

	public void setTricolor(Color start, Color middle, Color end, float defRatio) {
		coloring = new TriColorGradient(start, middle, end, defRatio);
	}

	public void setUnicolor(Color color, boolean brightness) {
		if (brightness) {
			coloring = new BrightnessColorGradient(color);
		} else {
			coloring = new SaturationColorGradient(color);
		}
	}

	public void setUniformSpacing(boolean flag) {
		uniformSpacing = flag;
	}

	public void setDiscrete(Map<String, Color> map) {
		coloring = new DiscreteColoring(map);
	}

	protected abstract void setColor(GraphItem i, Color color);

	protected abstract b createMap();

	protected abstract void disposeMap(b map);

	@SuppressWarnings("unchecked")
	@Override
	public void doLayoutStatic() {
		List<GraphItem> elements = getAllItems();
		// only a map created here is disposed, never the attribute's own data map
		b createdMap = null;
		try {
			b map;
			if (uniformSpacing) {
				map = createdMap = createMap();
				Helper4Algorithms.getSortedNumericalMap(getAllItems(), weight, map, true);
			} else {
				if (weight.getType() == AttributeStructure.AttributeType.Integer
						|| weight.getType() == AttributeStructure.AttributeType.Decimal) {
					// The attribute's own map is used as is, so createdMap stays null and the
					// finally block leaves this map alone.
					map = weight.getDataMap();
				} else {
					map = createdMap = createMap();
					Helper4Algorithms.getSortedNumericalMap(getAllItems(), weight, map, true);
				}
			}
			colorItems(elements, map, Extrema.getExtrema(elements, map));
		} finally {
			// The finally block disposes a created map even when filling or colouring throws.
			if (createdMap != null) {
				disposeMap(createdMap);
			}
		}
	}

	private void colorItems(List<GraphItem> elements, b map, Extrema extrema) {
		for (GraphItem element : elements) {
			// Items without a value in the map are skipped and keep their current colour.
			if (map.get(element) != null) {
				float ratio = (float) extrema.getRatio(map.getDouble(element));
				float min = 0.0f;
				float max = 1.0f;

				// With min 0 and max 1 the result equals ratio; for example, ratio 0.25 gives 0 +
				// 0.25 * 1 = 0.25.
				double absoluteValue = min + ratio * (max - min);

				String valueString = DiscreteColoring.getFormattedString(weight.get(element));
				Color color = coloring.getColor(valueString, (float) absoluteValue);

				// A null colour, which DiscreteColoring returns for an unmapped value, means
				// setColor is not called for this item.
				if (color != null) {
					setColor(element, color);
				}
			}
		}
	}
}
