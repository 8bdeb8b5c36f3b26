// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.M;

import java.util.Objects;

/** Dependencies between the options of a handler: options enabled only while a condition holds. */
public class l {
	/** Condition: an option has a given value. */
	public static class a {
		final P item;
		final Object value;

		a(P item, Object value) {
			this.item = item;
			this.value = value;
		}

		boolean holds() {
			return Objects.equals(item.value, value);
		}
	}

	private final N handler;

	public l(N handler) {
		this.handler = handler;
	}

	/** Condition that the option has the value. */
	public a a(P item, Object value) {
		return new a(item, value);
	}

	/** Enables the option only while the condition holds. */
	public void a(a condition, P target) {
		target.setEnabled(condition.holds());
		condition.item.addPropertyChangeListener(event -> {
			if ("value".equals(event.getPropertyName())) {
				target.setEnabled(condition.holds());
			}
		});
	}

	/** Enables the target option only while the source option has the value. */
	public void a(String source, String value, String target) {
		P sourceItem = handler.k(source);
		P targetItem = handler.k(target);
		if (sourceItem != null && targetItem != null) {
			a(a(sourceItem, value), targetItem);
		}
	}
}
