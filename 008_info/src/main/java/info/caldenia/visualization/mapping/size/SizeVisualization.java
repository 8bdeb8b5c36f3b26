package info.caldenia.visualization.mapping.size;

import info.caldenia.visualization.mapping.MappingAlgorithm;
import info.caldenia.visualization.mapping.Visualization;

import java.util.List;

/**
 * Maps a numerical attribute to a size. With auto scale (scale 0) the smallest value gets the
 * smallest size of the property and the largest value the largest size, linearly in between; with
 * a scale, the size is the value times the scale. Items without a value keep their size.
 */
public abstract class SizeVisualization<GraphItem> extends MappingAlgorithm<GraphItem> implements
		Visualization<GraphItem> {

	private double scale = 0.0;
	protected boolean labelAdaption = false;

	/**
	 * @param scale size per unit of the attribute value, or 0 for auto scale
	 */
	public void setScale(double scale) {
		this.scale = scale;
	}

	/**
	 * With label adaption the size follows the label of the item instead of the attribute.
	 */
	public void setLabelAdaption(boolean labelAdaption) {
		this.labelAdaption = labelAdaption;
	}

	/** smallest size given with auto scale */
	protected abstract double getMinimumSize();

	/** largest size given with auto scale */
	protected abstract double getMaximumSize();

	protected abstract void setSize(GraphItem item, double size);


	protected void adaptToLabel(GraphItem item) {
	}

	@Override
	public void doLayoutStatic() {
		List<GraphItem> items = getAllItems();
		if (labelAdaption) {
			for (GraphItem item : items) {
				adaptToLabel(item);
			}
			return;
		}
		double min = Double.POSITIVE_INFINITY;
		double max = Double.NEGATIVE_INFINITY;
		for (GraphItem item : items) {
			if (weight.get(item) != null) {
				double value = weight.getDouble(item);
				min = Math.min(min, value);
				max = Math.max(max, value);
			}
		}
		for (GraphItem item : items) {
			if (weight.get(item) == null) {
				continue;
			}
			double value = weight.getDouble(item);
			double size;
			if (scale > 0) {
				size = value * scale;
			} else {
				// all values equal: the middle of the range
				double ratio = max > min ? (value - min) / (max - min) : 0.5;
				size = getMinimumSize() + ratio * (getMaximumSize() - getMinimumSize());
			}
			setSize(item, Math.max(size, 0));
		}
	}

	@Override
	public String getLevel() {
		return "Level.Size";
	}

	@Override
	public boolean mustRunOnMainThread() {
		return false;
	}
}
