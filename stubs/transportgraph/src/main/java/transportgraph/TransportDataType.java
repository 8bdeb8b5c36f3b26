// Stands in for the KNIME transport graph library, written from how 008_info uses it.
package transportgraph;

/**
 * Stand-in for the KNIME transport graph data type: the value type of an {@link Attribute}.
 */
public enum TransportDataType {
	STRING, INTEGER, DOUBLE, BOOLEAN;
}
