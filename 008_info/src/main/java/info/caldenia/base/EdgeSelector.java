/*
 * Per-edge membership test for a selection, plus disposal of whatever the selector holds.
 */
package info.caldenia.base;

import org.graphdrawing.graphml.h.d;

public interface EdgeSelector {
	
	public boolean isSelected(d e);
	
	public void dispose();

}
