/*
 * Stores values in a nested map from source node to target node to value, where a missing entry
 * means the default value. set converts each value to the attribute's type, removes the entry when
 * the result is null, and fires a value event. The matrix views lay the nodes out in the order of
 * the node ID attribute's getSortedArray.
 */
package info.caldenia.attributes;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.graphdrawing.graphml.h.p;

/**
 * An attribute with a value for every ordered pair of nodes. As a matrix, rows and columns follow
 * the order of the node IDs.
 */
public class DyadAttribute extends AbstractAttributeStructure<DyadAttributeManager> {

	/**
	 * Rows are created on the first set for a source and are not dropped when they become empty.
	 */
	private final Map<p, Map<p, Object>> values = new HashMap<p, Map<p, Object>>();

	public DyadAttribute(DyadAttributeManager manager, String name, AttributeStructure.AttributeType type, Object defaultValue) {
		super(manager, name, type, defaultValue);
	}

	public DyadAttributeManager getManager() {
		return manager;
	}

	@Override
	public AttributeStructure.AttributeScope getScope() {
		return AttributeStructure.AttributeScope.DYAD;
	}

	@Override
	protected void convertValues(AttributeStructure.AttributeType type) {
		for (Map<p, Object> row : values.values()) {
			// replaceAll keeps every key; a value that converts to null stays as a null entry,
			// which get and isDefault treat as default.
			row.replaceAll((target, value) -> Helper4Attributes.convertTo(type, value));
		}
	}

	@Override
	protected void disposeMap() {
		values.clear();
	}

	/** the value of the dyad (source, target), or the default value */
	public Object get(p source, p target) {
		Map<p, Object> row = values.get(source);
		Object value = row == null ? null : row.get(target);
		// The default value may itself be null.
		return value == null ? getDefaultValue() : value;
	}

	public String getString(p source, p target, String basicDefaultValue) {
		Object value = get(source, target);
		return value == null ? basicDefaultValue : Helper4Attributes.convertToString(value);
	}

	public boolean isDefault(p source, p target) {
		Map<p, Object> row = values.get(source);
		return row == null || row.get(target) == null;
	}

	public void set(p source, p target, Object value) {
		Object converted = Helper4Attributes.convertTo(getType(), value);
		// Setting null, or a value that converts to null, resets the dyad to the default.
		if (converted == null) {
			Map<p, Object> row = values.get(source);
			if (row != null) {
				row.remove(target);
			}
		} else {
			values.computeIfAbsent(source, s -> new HashMap<p, Object>()).put(target, converted);
		}
		if (manager != null) {
			manager.fireAttributeValueEvent(this);
		}
	}

	private p[] getNodes() {
		return manager.getNetwork().getNodeAttributeManager().getIDAttribute().getSortedArray();
	}

	/** all values as a matrix in node ID order */
	public Object[][] get() {
		p[] nodes = getNodes();
		// The matrix is n×n and includes the diagonal (a node paired with itself), unlike
		// getDistinctValues.
		Object[][] matrix = new Object[nodes.length][nodes.length];
		for (int i = 0; i < nodes.length; i++) {
			for (int j = 0; j < nodes.length; j++) {
				matrix[i][j] = get(nodes[i], nodes[j]);
			}
		}
		return matrix;
	}

	/** all values as numbers in node ID order; NaN where there is no number */
	public double[][] getNumericMatrix() {
		Object[][] values = get();
		double[][] matrix = new double[values.length][values.length];
		for (int i = 0; i < values.length; i++) {
			for (int j = 0; j < values.length; j++) {
				Double d = Helper4Attributes.convertToDouble(values[i][j]);
				// Example: a default or text value that does not convert to a number becomes NaN.
				matrix[i][j] = d == null ? Double.NaN : d;
			}
		}
		return matrix;
	}

	/** sets the values from a matrix in node ID order */
	public void set(Object[][] matrix) {
		p[] nodes = getNodes();
		// Brackets the many value events that the inner set calls fire; finally still sends the
		// closing event if a set throws.
		manager.fireAttributeValuePreEvent();
		try {
			// Extra rows or columns in the matrix are ignored, and missing ones leave values
			// unchanged. Example: with 3 nodes and a 2×2 matrix, the third row and column keep
			// their values.
			for (int i = 0; i < nodes.length && i < matrix.length; i++) {
				for (int j = 0; j < nodes.length && j < matrix[i].length; j++) {
					set(nodes[i], nodes[j], matrix[i][j]);
				}
			}
		} finally {
			manager.fireAttributeValuePostEvent();
		}
	}

	public void set(double[][] matrix) {
		Object[][] values = new Object[matrix.length][];
		for (int i = 0; i < matrix.length; i++) {
			values[i] = new Object[matrix[i].length];
			for (int j = 0; j < matrix[i].length; j++) {
				values[i][j] = matrix[i][j];
			}
		}
		set(values);
	}

	@Override
	public Set<Object> getDistinctValues(boolean respectSelection) {
		List<p> nodes = manager.getNetwork().getNodeAttributeManager().getAllItems();
		if (respectSelection) {
			List<p> selected = manager.getNetwork().getNodeAttributeManager().getSelectedItems();
			// An empty selection falls back to all nodes.
			if (!selected.isEmpty()) {
				nodes = selected;
			}
		}
		Set<Object> result = new HashSet<Object>();
		for (p source : nodes) {
			for (p target : nodes) {
				// Skips the diagonal; pairs without a value add the default, which may be null.
				if (source != target) {
					result.add(get(source, target));
				}
			}
		}
		return result;
	}
}
