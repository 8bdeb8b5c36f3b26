// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.h;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** Doubly linked list whose cells can be removed in constant time. */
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
		cell.owner = this;
		cell.prev = last;
		if (last == null) {
			first = cell;
		} else {
			last.next = cell;
		}
		last = cell;
		size++;
		return cell;
	}

	public void removeCell(o cell) {
		if (cell.owner != this) {
			return;
		}
		if (cell.prev == null) {
			first = cell.next;
		} else {
			cell.prev.next = cell.next;
		}
		if (cell.next == null) {
			last = cell.prev;
		} else {
			cell.next.prev = cell.prev;
		}
		// next stays set so that a cursor standing on the cell can move on
		cell.owner = null;
		size--;
	}

	/** Removes the item the cursor stands on; the cursor's next() then moves to the following item. */
	public void removeAt(u cursor) {
		if (cursor instanceof ListCursor) {
			o cell = ((ListCursor) cursor).cell;
			if (cell != null) {
				removeCell(cell);
			}
		}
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
				while (cell != null && cell.owner != v.this) {
					cell = cell.next;
				}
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
