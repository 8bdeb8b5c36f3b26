// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.N;

import org.graphdrawing.graphml.h.b;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.p;

/** Maps backed by arrays indexed by node or edge index. */
public final class x {
	private x() {
	}

	/** Integer map over the array: the value of an item is the entry at its index. */
	public static b b(int[] values) {
		return new b() {
			private int index(Object key) {
				return key instanceof p ? ((p) key).d() : ((d) key).b();
			}

			@Override
			public Object get(Object key) {
				return values[index(key)];
			}

			@Override
			public int getInt(Object key) {
				return values[index(key)];
			}

			@Override
			public double getDouble(Object key) {
				return values[index(key)];
			}

			@Override
			public boolean getBool(Object key) {
				return values[index(key)] != 0;
			}

			@Override
			public void set(Object key, Object value) {
				values[index(key)] = ((Number) value).intValue();
			}

			@Override
			public void setInt(Object key, int value) {
				values[index(key)] = value;
			}

			@Override
			public void setDouble(Object key, double value) {
				values[index(key)] = (int) value;
			}

			@Override
			public void setBool(Object key, boolean value) {
				values[index(key)] = value ? 1 : 0;
			}
		};
	}
}
