// Stands in for the KNIME transport graph library, written from how 008_info uses it.
package transportgraph;

import java.io.Serializable;

/**
 * Stand-in for the KNIME transport graph attribute: a named, typed column holding one value per
 * node or per edge, kept as text so that only arrays and strings travel in the stream.
 */
public class Attribute implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String name;
	private final TransportDataType type;
	private final String[] values;

	public Attribute(String name, TransportDataType type, int size) {
		this.name = name;
		this.type = type;
		this.values = new String[size];
	}

	public String getName() {
		return name;
	}

	public TransportDataType getType() {
		return type;
	}

	/** Stores the value of element i; null leaves it unset. */
	public void setValue(int i, Object value) {
		values[i] = value == null ? null : value.toString();
	}

	/** Returns the value of element i in the attribute's type, or null if unset. */
	public Object getValue(int i) {
		String v = values[i];
		if (v == null) {
			return null;
		}
		switch (type) {
		case INTEGER:
			return Integer.valueOf(v);
		case DOUBLE:
			return Double.valueOf(v);
		case BOOLEAN:
			return Boolean.valueOf(v);
		default:
			return v;
		}
	}
}
