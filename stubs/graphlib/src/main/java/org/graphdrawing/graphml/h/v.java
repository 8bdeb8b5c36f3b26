// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.h;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** Linked list of items. */
@SuppressWarnings("rawtypes")
public class v implements Iterable {
	o first;
	o last;
	int size;

	public v() {
	}

	public v(Object[] items) {
		for (Object item : items) {
			addLast(item);
		}
	}

	public v(Iterator<?> items) {
		while (items.hasNext()) {
			addLast(items.next());
		}
	}

	public void add(Object item) {
		addLast(item);
	}

	public o addLast(Object item) {
		o cell = new o(item);
		if (last == null) {
			first = cell;
		} else {
			last.next = cell;
		}
		last = cell;
		size++;
		return cell;
	}

	public int size() {
		return size;
	}

	public boolean isEmpty() {
		return size == 0;
	}

	public Object first() {
		return first == null ? null : first.data;
	}

	public u cursor() {
		return new ListCursor();
	}

	@Override
	public Iterator<Object> iterator() {
		return new Iterator<Object>() {
			private o cell = first;

			@Override
			public boolean hasNext() {
				return cell != null;
			}

			@Override
			public Object next() {
				if (cell == null) {
					throw new NoSuchElementException();
				}
				Object data = cell.data;
				cell = cell.next;
				return data;
			}
		};
	}

	/** Cursor over the cells of this list. */
	class ListCursor implements u, e, q {
		o cell = first;

		@Override
		public boolean ok() {
			return cell != null;
		}

		@Override
		public void next() {
			if (cell != null) {
				cell = cell.next;
			}
		}

		@Override
		public Object current() {
			return cell == null ? null : cell.data;
		}

		@Override
		public void toFirst() {
			cell = first;
		}

		@Override
		public int size() {
			return size;
		}

		@Override
		public d edge() {
			return (d) current();
		}

		@Override
		public p node() {
			return (p) current();
		}
	}
}
