/*
 * Static helpers over graph-library data maps whose keys come from a cursor: finding the value
 * range, scaling, remapping linearly into an interval, printing, filling with a constant, and
 * wrapping a map in read-only views that transform or negate its values. Each method that walks a
 * cursor first rewinds it with toFirst. One cursor can therefore serve several calls in a row, as
 * in remapToInterval after getExtrema.
 */
package info.caldenia.uka.algo.utils;

import info.caldenia.uka.algo.math.Transformation;

import java.io.PrintStream;
import java.util.Arrays;
import java.util.Map;

import org.graphdrawing.graphml.h.a;
import org.graphdrawing.graphml.h.b;
import org.graphdrawing.graphml.h.c;
import org.graphdrawing.graphml.h.u;

public class Helper4Maps {

	/**
	 * Start values that any real entry replaces: the minimum starts at the largest double, the
	 * maximum at the most negative.
	 */
	private static final double[] INITAL_EXTREMA = { Double.MAX_VALUE,
			-Double.MAX_VALUE };

	private Helper4Maps() {
		// nothing happens
	}

	public static double[] getExtrema(u keys, c map) {
		keys.toFirst();
		double[] extrema = Helper4Array.cloneArray(INITAL_EXTREMA);

		while (keys.ok()) {
			extrema[0] = Math.min(extrema[0], map.getDouble(keys.current()));
			extrema[1] = Math.max(extrema[1], map.getDouble(keys.current()));
			keys.next();
		}

		// Extrema stay unchanged when the cursor yields no key, and then {Double.MIN_VALUE,
		// Double.MAX_VALUE} is returned instead. Double.MIN_VALUE is the smallest positive double,
		// not a negative bound.
		if (Arrays.equals(INITAL_EXTREMA, extrema)) {
			return new double[] { Double.MIN_VALUE, Double.MAX_VALUE };
		}

		return extrema;
	}

	public static b scale(u keys, b map, double alpha) {
		keys.toFirst();
		while (keys.ok()) {
			map.setDouble(keys.current(), alpha * map.getDouble(keys.current()));
			keys.next();
		}
		return map;
	}

	public static b remapToInterval(u keys, b map, double lower, double upper) {
		double[] extrema = getExtrema(keys, map);
		double sum = extrema[1] - extrema[0];

		System.out.println(extrema[0] + "\t" + extrema[1] + "\t" + sum + "\t"
				+ lower + "\t" + upper);

		// Values map linearly from [min,max] onto [lower,upper]: for values 2 to 6 and the
		// interval 0 to 1, value 4 becomes 0+(4-2)*1/4=0.5. A zero range would divide by zero, so
		// then, or when the bounds are equal, every key gets upper.
		if ((sum != 0) && (lower != upper)) {
			keys.toFirst();
			while (keys.ok()) {
				double v = lower + ((map.getDouble(keys.current()) - extrema[0])
						* (upper - lower) / sum);
				map.setDouble(keys.current(), v);
				keys.next();
			}
		} else {
			keys.toFirst();
			while (keys.ok()) {
				map.setDouble(keys.current(), upper);
				keys.next();
			}
		}

		return map;
	}

	public static b remapToIntegerInterval(u keys, b map, int lower,
			int upper) {
		double[] extrema = getExtrema(keys, map);
		double sum = extrema[1] - extrema[0];

		if ((sum != 0) && (lower != upper)) {
			keys.toFirst();
			while (keys.ok()) {
				double v = lower + ((map.getDouble(keys.current()) - extrema[0])
						* (upper - lower) / sum);
				// Rounding follows the linear mapping. Mapping 2 to 6 onto 0..3 sends 4 to 1.5,
				// which is stored as 2.
				map.setInt(keys.current(), (int) Math.round(v));
				keys.next();
			}
		} else {
			keys.toFirst();
			while (keys.ok()) {
				map.setDouble(keys.current(), upper);
				keys.next();
			}
		}
		return map;
	}

	public static b printMap(u keys, b map,
			PrintStream out) {
		keys.toFirst();
		while (keys.ok()) {
			out.print(map.getDouble(keys.current()) + " ");
			keys.next();
		}
		out.println();
		return map;
	}

	public static double totalSum(Map<?, ? extends Double> map) {
		double sum = 0.0;
		for (Double val : map.values()) {
			sum += val.doubleValue();
		}
		return sum;
	}

	public static c getTransformedDataMap(
			final c map, final Transformation<Double> t) {
		// The view reads through to map on every call, so later changes to map show up. getInt
		// truncates the transformed double toward zero.
		return new c() {
			@Override
			public Object get(Object key) {
				return map.get(key);
			}

			@Override
			public int getInt(Object key) {
				return (int) getDouble(key);
			}

			@Override
			public double getDouble(Object key) {
				return t.transform(map.getDouble(key)).doubleValue();
			}

			public boolean getBool(Object key) {
				return map.getBool(key);
			}
		};
	}

	public static c getInverseDataMap(final c map) {
		// get passes the raw value through unchanged; only numeric and boolean reads are inverted.
		return new c() {
			@Override
			public Object get(Object key) {
				return map.get(key);
			}

			@Override
			public int getInt(Object key) {
				return -map.getInt(key);
			}

			@Override
			public double getDouble(Object key) {
				return -map.getDouble(key);
			}

			public boolean getBool(Object key) {
				return !map.getBool(key);
			}
		};
	}

	public static void initialize(u dom, a ac, boolean value) {
		dom.toFirst();
		while (dom.ok()) {
			ac.setBool(dom.current(), value);
			dom.next();
		}
	}

	public static void initialize(u dom, a ac, int value) {
		dom.toFirst();
		while (dom.ok()) {
			ac.setInt(dom.current(), value);
			dom.next();
		}
	}

	public static void initialize(u dom, a ac, double value) {
		dom.toFirst();
		while (dom.ok()) {
			ac.setDouble(dom.current(), value);
			dom.next();
		}
	}
}
