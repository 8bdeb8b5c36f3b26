/*
 * An object carrying an info array with one entry per slot of its disposer; it registers itself on
 * construction and keeps the returned cell.
 */
package info.caldenia.uka.algo.util.datastructures.parasitic;

import org.graphdrawing.graphml.h.o;

public class SlotObject {

	//helper class for allocation and
	//disposition of user data
	
	protected o myCell = null;
	protected SlotDisposer parent = null;
	protected Object[] info = null;
	
	protected SlotObject ( SlotDisposer slotd ) {
		
		parent = slotd;
		// The array is sized to the slot count at creation time. Slots added later are appended by
		// extendInfoSlots, padded with null.
		info = new Object[ parent.getSlots() ];
		myCell = parent.register ( this );
		
	}
	
	protected o getCell() {
	  
		return myCell;
	}
	
	public SlotDisposer getParent() {
		return parent;
	}
	
	protected void extendInfoSlots ( int increment ) {
	  
		int n = info.length;
		Object[] i = new Object[ n+increment ];
		for ( int j = 0; j < n; j++ )
			i[ j ] = info[ j ];
		for ( int j = n; j < n+increment; j++ )
			i[ j ] = null;
		info = i;
	}
	
}
