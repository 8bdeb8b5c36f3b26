/*
 * Keeps one typed value for each object of a single disposer, stored at a slot index that the
 * constructor claims and dispose gives back.
 */
package info.caldenia.uka.algo.util.datastructures.parasitic;

import info.caldenia.uka.algo.util.GYCursor;

public class SlotData < T > {
		
	int mySlot = -1;
	
	SlotDisposer disposer = null;
	
	//create new slot to store user data
	public SlotData ( SlotDisposer d ) {
		
		mySlot = d.allocSlot ( this );
		disposer = d;
				
		//initialize slot values for existing objects on this disposer
		GYCursor cursor = d.objectList.elements();

		// The disposer must be assigned before this loop because set rejects objects whose parent
		// differs from it. Writing null clears any value that an earlier user of the same slot
		// index left behind.
		while ( cursor.ok() ) {
			
			SlotObject o = (SlotObject)cursor.active();
			set ( o, null );
			cursor.next();
		}
		
	}
	
	public T get ( SlotObject object ) {
	  
		if ( object.getParent() != disposer )
			throw new RuntimeException ( "different disposer for object and data." );
	  
		return  (T) object.info[ mySlot ];
	}
	
	public void set ( SlotObject object, T newValue ) {
	  
		if ( object.getParent() != disposer )
			throw new RuntimeException ( "different disposer for object and data." );
	  
		object.info[ mySlot ] = newValue;
	}
	
	public void dispose() {
		disposer.dispose ( this );
		// After this, get and set index the info array with -1 and throw
		// ArrayIndexOutOfBoundsException.
		mySlot = -1;
	}
	
}
