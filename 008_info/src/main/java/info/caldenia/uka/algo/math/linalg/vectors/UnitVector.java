package info.caldenia.uka.algo.math.linalg.vectors;

import info.caldenia.uka.algo.math.linalg.generic.VectorAdapter;

/**
 * This vector adapter returns zero, except for the dimension specified by index. There it 
 * returns one, thus resembling a unit-vector.
 *
 */
public class UnitVector extends VectorAdapter {
	
	private int size = 0;
	private int index = 0;
	
	/**
	 * No checks. An index outside 0..size-1 gives an all-zero vector; size 3 with index 1 reads as
	 * [0,1,0].
	 */
	public UnitVector(int size, int index){
		this.size = size;
		this.index = index;
	}
	
	@Override
	public int size() {
		return size;
	}

	@Override
	public double get(int i){
		// i is not checked against size.
		return i==index ? 1 : 0;
	}
	
}
