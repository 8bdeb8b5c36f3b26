/*
 * Hands out indices into the info arrays that SlotObject instances carry, one index for each live
 * SlotData, and keeps the list of registered objects. Freed indices form a linked free list:
 * linkOfFree holds each index's successor, headOfFree is the head and -1 marks the end. When no
 * index is free, every registered object's array grows together, so all arrays stay as long as
 * slots.
 */
package info.caldenia.uka.algo.util.datastructures.parasitic;

import info.caldenia.uka.algo.util.GYCursor;
import info.caldenia.uka.algo.util.GYList;

import org.graphdrawing.graphml.h.o;

public class SlotDisposer < T extends SlotObject > {

  //helper class for allocation and
  //disposition of user data

  private int slots = 0;

  private int freeSlots = 0;
  private int headOfFree = -1;
  private int[] linkOfFree = new int[ 0 ];
  private SlotData[] owner = new SlotData[ 0 ];

  protected GYList< T > objectList = null;

  public SlotDisposer() {

    slots = 0;
    newObjectList();
  }

  protected void newObjectList() {

    objectList = new GYList< T >();
  }


  protected synchronized void remove ( SlotObject o ) {

    objectList.removeCell ( o.myCell );
  }

  protected int getSlots() {
    return slots;
  }


  private void extendSlots ( int increment ) {

    int[] li = new int[ slots+increment ];
    SlotData[] od = new SlotData[ slots+increment ];
    for ( int i = 0; i < slots; i++ ) {
      li[ i ] = linkOfFree[ i ];
      od[ i ] = owner[ i ];
    }
    for ( int i = slots; i < slots+increment; i++ ) {
      li[ i ] = i+1;
      od[ i ] = null;
    }

    // The new indices link to one another, and the last one links to the old head. For slots 0 and
    // increment 1, li[0] becomes -1 and headOfFree becomes 0, so allocSlot returns 0 and leaves
    // the list empty again.
    li[ slots+increment-1 ] = headOfFree;
    headOfFree = slots;
    freeSlots += increment;

    slots += increment;
    linkOfFree = li;
    owner = od;

    GYCursor cursor = objectList.elements();

    while ( cursor.ok() ) {
      T object = (T)cursor.active();
      object.extendInfoSlots ( increment );
      cursor.next();
    }

  }


  protected synchronized int allocSlot ( SlotData< T > d ) {

    if ( freeSlots == 0 )
      extendSlots ( 1 );

    int i = headOfFree;
    headOfFree = linkOfFree[ i ];
    owner[ i ] = d;
    freeSlots--;
    return i;
  }


  protected o register ( SlotObject o ) {

    return objectList.addLast ( o );
  }


  protected int objectCount() {

    return objectList.size();
  }

  protected synchronized void dispose ( SlotData< T > d ) {

    int i = d.mySlot;
    // The slot is pushed back without clearing the values objects hold there. SlotData's
    // constructor resets them when the index is reused.
    linkOfFree[ i ] = headOfFree;
    headOfFree = i;
    owner[ i ] = null;
    freeSlots++;
  }

}
