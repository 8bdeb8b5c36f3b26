// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.q;

/** Data provider keys of the partition layouters. */
public final class e {
	/** Key of the data provider with the group id of every node. */
	public static final Object c = "PartitionLayouter.PARTITION_ID";

	private e() {
	}
}
