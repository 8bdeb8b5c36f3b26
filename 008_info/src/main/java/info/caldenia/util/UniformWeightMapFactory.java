package info.caldenia.util;

import info.caldenia.attributes.AttributeManager;
import info.caldenia.attributes.AttributeStructure;
import info.caldenia.attributes.DyadAttribute;
import info.caldenia.attributes.DyadAttributeManager;
import info.caldenia.attributes.MapAttribute;

import org.graphdrawing.graphml.h.b;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.p;

/**
 * Weights of 1 for every node, edge or dyad, for algorithms run without a weight attribute.
 */
public class UniformWeightMapFactory {

	private static final String NAME = "uniform";

	/** no item has a value of its own, so all have the default */
	private static final b NO_VALUES = new b() {
		@Override
		public Object get(Object key) {
			return null;
		}

		@Override
		public int getInt(Object key) {
			return 1;
		}

		@Override
		public double getDouble(Object key) {
			return 1;
		}

		@Override
		public boolean getBool(Object key) {
			return true;
		}

		@Override
		public void set(Object key, Object value) {
		}

		@Override
		public void setInt(Object key, int value) {
		}

		@Override
		public void setDouble(Object key, double value) {
		}

		@Override
		public void setBool(Object key, boolean value) {
		}
	};

	private UniformWeightMapFactory() {
	}

	/** a node attribute, not registered with the manager, of value 1 for every node */
	public static MapAttribute<p> getUniformNodeMap(AttributeManager<p> manager) {
		return new MapAttribute<p>(manager, NO_VALUES, NAME, AttributeStructure.AttributeType.Integer, 1);
	}

	/** an edge attribute, not registered with the manager, of value 1 for every edge */
	public static MapAttribute<d> getUniformEdgeMap(AttributeManager<d> manager) {
		return new MapAttribute<d>(manager, NO_VALUES, NAME, AttributeStructure.AttributeType.Integer, 1);
	}

	/** a dyad attribute, not registered with the manager, of value 1 for every dyad */
	public static DyadAttribute getUniformDyadMap(DyadAttributeManager manager) {
		return new DyadAttribute(manager, NAME, AttributeStructure.AttributeType.Integer, 1);
	}
}
