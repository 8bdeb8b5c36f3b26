package info.caldenia.visualization.mapping.shape;

import info.caldenia.visualization.mapping.MappingAlgorithm;
import info.caldenia.visualization.mapping.Visualization;
import info.caldenia.visualization.mapping.color.DiscreteColoring;

import java.util.Map;

/**
 * Gives each item the shape that the card assigned to its attribute value. The keys of the shape
 * map are the formatted attribute values; items whose value has no entry keep their shape.
 */
public abstract class ShapeVisualization<GraphItem, Realizer> extends MappingAlgorithm<GraphItem> implements
		Visualization<GraphItem> {

	private Map<String, Realizer> shapeMap;

	public void setShapeMap(Map<String, Realizer> shapeMap) {
		this.shapeMap = shapeMap;
	}

	protected abstract void setShape(GraphItem item, Realizer shape);

	@Override
	public void doLayoutStatic() {
		for (GraphItem item : getAllItems()) {
			Object value = weight.get(item);
			if (value == null) {
				continue;
			}
			Realizer shape = shapeMap.get(DiscreteColoring.getFormattedString(value));
			if (shape != null) {
				setShape(item, shape);
			}
		}
	}

	@Override
	public String getLevel() {
		return "Level.Shape";
	}

	@Override
	public boolean mustRunOnMainThread() {
		return false;
	}
}
