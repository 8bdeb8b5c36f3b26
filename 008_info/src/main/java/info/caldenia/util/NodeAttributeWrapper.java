/*
 * Exposes a node property as a binary attribute named after the enum constant in lower case, e.g.
 * SELECTION becomes "selection", with false as its default. Values come from a map that asks the
 * network's graph on each read, so nothing is cached and the attribute follows the current
 * selection.
 */
package info.caldenia.util;

import info.caldenia.attributes.AttributeManager;
import info.caldenia.attributes.AttributeStructure;
import info.caldenia.attributes.MapAttribute;

import org.graphdrawing.graphml.h.b;
import org.graphdrawing.graphml.h.p;

/**
 * A property of the nodes seen as a (read-only) node attribute.
 */
public class NodeAttributeWrapper extends MapAttribute<p> {

	/** the node properties offered */
	public enum Property {
		/** whether the node is selected */
		SELECTION
	}

	public NodeAttributeWrapper(final AttributeManager<p> manager, final Property property) {
		super(manager, new PropertyMap(manager, property), property.name().toLowerCase(), AttributeStructure.AttributeType.Binary,
				Boolean.FALSE);
	}

	private static final class PropertyMap implements b {
		private final AttributeManager<p> manager;
		private final Property property;

		PropertyMap(AttributeManager<p> manager, Property property) {
			this.manager = manager;
			this.property = property;
		}

		@Override
		public Object get(Object node) {
			switch (property) {
			case SELECTION:
				// The key is cast, so a key of another type throws ClassCastException.
				return manager.getNetwork().getGraph2D().isSelected((p) node);
			default:
				return null;
			}
		}

		@Override
		public boolean getBool(Object node) {
			// Any result that is not Boolean.TRUE reads as false, including null from the default
			// branch.
			return Boolean.TRUE.equals(get(node));
		}

		@Override
		public int getInt(Object node) {
			// Gives 1 for true and 0 otherwise; getDouble reuses this value.
			return getBool(node) ? 1 : 0;
		}

		@Override
		public double getDouble(Object node) {
			return getInt(node);
		}

		/**
		 * Every setter ignores the write, which makes the attribute read only.
		 */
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
	}
}
