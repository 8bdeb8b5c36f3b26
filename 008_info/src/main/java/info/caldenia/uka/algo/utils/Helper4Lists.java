package info.caldenia.uka.algo.utils;

import java.util.ArrayList;
import java.util.LinkedList;

import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.e;
import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.h.q;
import org.graphdrawing.graphml.h.u;
import org.graphdrawing.graphml.h.v;

public class Helper4Lists {
	
	
	private Helper4Lists() {
		//nothing happends
	}
	
	
	/**
	 * Transforms the specified <code>u</code> into a <code>v</code>,
	 * i.e. a list preserving order of insertion.
	 * @param cursor The <code>u</code> to transform.
	 * @return A new list that contains all objects of the specified
	 * <code>u</code> in the order of there occurrence.
	 */
	public static v toList ( u cursor ) {
	    
	    v list = new v();
	    
	    add ( list, cursor );
	    
	    return list;
	}
	
	
	/**
	 * Transforms the specified <code>q</code> into a <code>java.util.List</code>,
	 * more precisely into a <code>LinkedList</code>.
	 * @param cursor The <code>q</code> to transform.
	 * @return A new list that contains all <code>p</code>s in the
	 * order of there occurrence.
	 */
	public static LinkedList<p> toList ( q cursor ) {
	    
	    LinkedList < p > list = new LinkedList < p > ();
	    
	    // Reads from the cursor's current position without rewinding, and leaves the cursor with
	    // ok() false.
	    while ( cursor.ok() ) {
		list.add ( cursor.node() );
		cursor.next();
	    }
	    
	    return list;
	}
	
	/**
	 * Transforms the specified <code>q</code> into a <code>java.util.List</code>,
	 * more precisely into an <code>ArrayList</code>. Acutally, this may speed up some
	 * later calculations.
	 * @param cursor The <code>q</code> to transform.
	 * @return A new list that contains all <code>p</code>s in the
	 * order of there occurrence.
	 */
	public static ArrayList<p> toArrayList ( q cursor ) {
	    
	    ArrayList < p > list = new ArrayList < p > ();
	    
	    while ( cursor.ok() ) {
		list.add ( cursor.node() );
		cursor.next();
	    }
	    
	    return list;
	}
	
	
	
	/**
	 * Transforms the specified <code>e</code> into a <code>java.util.List</code>,
	 * more precisely into a <code>LinkedList</code>.
	 * @param cursor The <code>e</code> to transform.
	 * @return A new list that contains all <code>d</code>s in the
	 * order of there occurrence.
	 */
	public static LinkedList<d> toList ( e cursor ) {
	    
	    LinkedList < d > list = new LinkedList < d > ();
	    
	    // Reads from the cursor's current position without rewinding, and leaves the cursor with
	    // ok() false.
	    while ( cursor.ok() ) {
		list.add ( cursor.edge() );
		cursor.next();
	    }
	    
	    return list;
	}
	
	/**
	 * Transforms the specified <code>e</code> into a <code>java.util.List</code>,
	 * more precisely into an <code>ArrayList</code>. Acutally, this may speed up some
	 * later calculations.
	 * @param cursor The <code>e</code> to transform.
	 * @return A new list that contains all <code>d</code>s in the
	 * order of there occurrence.
	 */
	public static ArrayList<d> toArrayList ( e cursor ) {
	    
	    ArrayList < d > list = new ArrayList < d > ();
	    
	    while ( cursor.ok() ) {
		list.add ( cursor.edge() );
		cursor.next();
	    }
	    
	    return list;
	}
	
	
	
	/**
	 * Inserts all items of the specified <code>u</code> at the
	 * end of the specified <code>v</code>.
	 * @param list The <code>v</code> to add the items to.
	 * @param cursor The <code>u</code> that contains the items
	 * to insert into the list.
	 */
	public static void add ( v list, u cursor ) {
	    
	    // A failing toFirst is ignored, and reading then starts at the cursor's current position.
	    try { cursor.toFirst(); } catch ( Exception e ) {}
	    
	    
	    while ( cursor.ok() ) {
		list.add ( cursor.current() );
		cursor.next();
	    }
	    
	}
	
}
