package info.caldenia.uka.algo.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

/**
 * This class maintains a list, where a missing element is replaced (filled) by
 * the last element of the list. This is useful for extern representations which
 * need a dense list, but where no particular order of elements has to be
 * maintained.
 */
public class FillHolesArrayList<T> extends ArrayList<T> {
	private static final long serialVersionUID = -5718429499079350657L;

	private List<T> hiddenElements;

	public FillHolesArrayList() {
		super();

		init();
	}

	public FillHolesArrayList(int initialCapacity) {
		super(initialCapacity);

		init();
	}

	public FillHolesArrayList(Collection<? extends T> c) {
		super(c);

		init();
	}

	private void init() {
		hiddenElements = new LinkedList<T>();
	}

	/**
	 * Appends all hidden elements to this list.
	 */
	public void unhideAll() {
		// Hidden elements are appended at the end, not put back at their former positions.
		addAll(hiddenElements);
		hiddenElements.clear();
	}

	/**
	 * Removes all hidden elements.
	 */
	public void clearHiddenElements() {
		hiddenElements.clear();
	}

	/**
	 * Takes the element out and keeps it in hiddenElements, while the last element fills the gap,
	 * so order is not kept. Example: [a,b,c,d] with hide(1) gives [a,d,c] and hidden [b].
	 */
	public T hide(int index) {
		T element;
		int lastIdx = this.size() - 1;

		// An index past the end makes super.remove throw IndexOutOfBoundsException, so nothing is
		// hidden.
		if (index > lastIdx) {
			element = super.remove(index);
		} else if (index == lastIdx) {
			element = super.remove(index);
			hiddenElements.add(element);
		} else {
			element = this.get(index);
			hiddenElements.add(element);

			// The last element is removed before set, so the list shrinks by one and index stays
			// in range.
			T lastElement = super.remove(lastIdx);
			this.set(index, lastElement);

		}

		return element;
	}

	/**
	 * Same gap filling as hide, but the element is not kept.
	 */
	public T remove(int index) {
		T element;
		T lastElement;
		int lastIdx = this.size() - 1;

		// The last index is a plain removal; an index past the end throws.
		if (index >= lastIdx) {
			element = super.remove(index);
		} else {
			element = this.get(index);
			lastElement = super.remove(lastIdx);

			this.set(index, lastElement);
		}

		return element;
	}

	/**
	 * Removes a single instance of the specified element from this list, if it
	 * is present (optional operation).
	 * 
	 * @param o
	 *            the element to be removed from this list, if present.
	 * @return true if this list contained the specified element.
	 */
	public boolean remove(Object o) {
		int idx;
		if ((idx = this.indexOf(o)) < 0) {
			return false;
		}
		// Goes through remove(int) above, so the last element fills the hole here as well.
		this.remove(idx);
		return true;
	}
}
