package info.caldenia.uka.algo.math.linalg.vectors;

import info.caldenia.uka.algo.math.linalg.WrongDimensionException;
import info.caldenia.uka.algo.math.linalg.generic.VectorAdapter;

/**
 * This vectoradapter returns a constant value when {@link VectorAdapter#get(int)} is
 * called. On initiation only the value to be returned and dimension of the vector
 * must be set.
 */
public class ConstantVectorAdapter extends VectorAdapter {

	/**
	 * Returned for every index, so the vector is value in each of its size entries.
	 */
	private int size = 0;
	private double value = 0;
	
	/**
	 * Creates a new instance vecotr with dimension d and a unique value v.
	 * @param d the dimension or size of the vector.
	 * @param v the value that is returned by get(-).
	 */
	public ConstantVectorAdapter(int d, double v){
		
		// At least one entry is required.
		if(d < 1){
			throw new WrongDimensionException();
		}
		
		size = d;
		value = v;
		
	}
	
	@Override
	public int size() {
		return size;
	}

	@Override
	public double get(int i) {
		
		if ((i < 0) |  (i >= size)){
			throw new IndexOutOfBoundsException();
		}
		
		return value;
	}
	
	@Override
	public double getFast(int i){
		// No bounds check; any index yields value.
		return value;
	}
	
	@Override
	public double scalarProduct(VectorAdapter vectorAdapter, VectorAdapter weight)  {
		
		if (weight != null){
			// Every entry equals value, so the product factors out: size 3, value 2 and other
			// [1,2,3] give 2*6 = 12.
			return value * weight.scalarProduct(vectorAdapter);
		} else {
			return value * vectorAdapter.sum();
		}
	}
	
	@Override 
	public double[] toArray(){
		
		double[] ret = new double[size];
		
		for(int i = 0 ; i < size; i++){
			ret[i] = value;
		}
		
		return ret;
	}
	
	@Override
	public double sum(){
		// Example: size 4, value 0.5 gives 2.0.
		return size * value;
	}
	
}
