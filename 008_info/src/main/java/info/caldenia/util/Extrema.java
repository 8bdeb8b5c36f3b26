package info.caldenia.util;

import java.util.List;

import org.graphdrawing.graphml.h.b;

/**
 * Smallest and largest value of a map over some items, for scaling values into [0, 1].
 */
public class Extrema {

	private double min = Double.POSITIVE_INFINITY;
	private double max = Double.NEGATIVE_INFINITY;
	private double minPositive = Double.POSITIVE_INFINITY;
	private int maxCount = 0;

	/** the extrema of the map's values over the items; NaN values are skipped */
	public static <GraphItem> Extrema getExtrema(List<GraphItem> items, b map) {
		Extrema e = new Extrema();
		for (GraphItem item : items) {
			e.add(map.getDouble(item));
		}
		return e;
	}

	private void add(double v) {
		if (Double.isNaN(v)) {
			return;
		}
		if (v > max) {
			max = v;
			maxCount = 1;
		} else if (v == max) {
			maxCount++;
		}
		min = Math.min(min, v);
		if (v > 0) {
			minPositive = Math.min(minPositive, v);
		}
	}

	public double getMin() {
		return min;
	}

	public double getMax() {
		return max;
	}

	/** the smallest value above 0 */
	public double getMinPositive() {
		return minPositive;
	}

	/** how many items have the largest value */
	public int getMaxCount() {
		return maxCount;
	}

	public double getDiff() {
		return max - min;
	}

	public double getDiffPositive() {
		return max - minPositive;
	}

	/** where the value lies between min (0) and max (1); 0 if all values are equal */
	public double getRatio(double value) {
		double diff = getDiff();
		return diff == 0 ? 0 : (value - min) / diff;
	}

	/** where the value lies between the smallest positive value (0) and max (1) */
	public double getRatioPositive(double value) {
		double diff = getDiffPositive();
		return diff == 0 ? 0 : (value - minPositive) / diff;
	}
}
