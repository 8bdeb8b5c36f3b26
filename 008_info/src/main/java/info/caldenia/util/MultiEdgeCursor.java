/*
 * Chains two cursors: it reads from the first until it is no longer ok, then uses the second until
 * toFirst resets both. The size is the sum of both sizes.
 */
package info.caldenia.util;

import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.e;

/**
 * The edges of one cursor followed by those of another.
 */
public class MultiEdgeCursor implements e {

	private final e first;
	private final e second;
	private boolean inFirst = true;

	public MultiEdgeCursor(e first, e second) {
		this.first = first;
		this.second = second;
		toFirst();
	}

	/**
	 * The switch is checked on every access, so an empty first cursor is skipped at once and never
	 * revisited.
	 */
	private e active() {
		if (inFirst && !first.ok()) {
			inFirst = false;
		}
		return inFirst ? first : second;
	}

	@Override
	public boolean ok() {
		return active().ok();
	}

	@Override
	public void next() {
		active().next();
	}

	@Override
	public Object current() {
		return active().current();
	}

	@Override
	public d edge() {
		return active().edge();
	}

	@Override
	public void toFirst() {
		first.toFirst();
		second.toFirst();
		inFirst = true;
	}

	@Override
	public int size() {
		return first.size() + second.size();
	}
}
