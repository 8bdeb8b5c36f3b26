/*
 * Dense vector backed by a plain double array, where every index holds a value, zeros included.
 * Most operations loop over the whole array and read other vectors through getArray or getFast.
 * The nested Matrix builds each row as an ArrayVector and overrides mult and exp with dense loops
 * that cast rows back to ArrayVector to reach their arrays directly.
 */
package info.caldenia.uka.algo.math.linalg.vectors;

import info.caldenia.uka.algo.math.linalg.WrongDimensionException;
import info.caldenia.uka.algo.math.linalg.generic.Cell1D;
import info.caldenia.uka.algo.math.linalg.generic.Cell2D;
import info.caldenia.uka.algo.math.linalg.generic.MatrixAdapter;
import info.caldenia.uka.algo.math.linalg.generic.Vector;
import info.caldenia.uka.algo.math.linalg.generic.VectorAdapter;
import info.caldenia.uka.algo.math.linalg.matrices.VectorMatrix;

import java.util.Iterator;
import java.util.TreeSet;

public class ArrayVector extends Vector {

	/**
	 * The array length is the vector size; assign(double[]) copies into this same array and
	 * rejects any other length, so the size stays fixed.
	 */
	protected double[] values = null;

	/**
	 * Creates a vector from values.
	 * @param values the underlying array to use for the vector operations
	 * @param copy true if the values-array should be cloned on initialization; 
	 * false to directly pin the parameter values.
	 */
	public ArrayVector(double[] values, boolean copy){
		if (values == null) throw new IllegalArgumentException("Cannot" +
		" create a DenseVector of a null array.");

		// With copy false the vector shares the caller's array, so later writes through either
		// side are visible to the other.
		if (copy){
			this.values = values.clone();
		} else {
			this.values = values;
		}


	}

	/**
	 * Generates a new Vector with size size where each entry is initialized
	 * to zero.
	 * @param size the number of entries
	 */
	public ArrayVector(int size){
		// Zero and negative sizes are rejected, so a vector made this way has at least one entry.
		if (size < 1)
			throw new IllegalArgumentException("Vectors must have a positive size.");
		values = new double[size];

	}

	/**
	 * Creates a vector by a brute-force copy of values.
	 * No reference to values.
	 * Performs a clone() of the parameter values-array.
	 * @param values the underlying array to use for the vector operations
	 */
	public ArrayVector(double[] values){
		this(values,true);
	}

	public ArrayVector(VectorAdapter v){
		// Wraps the array returned by v.toArray() without cloning it a second time; for an
		// ArrayVector source, toArray already returns a clone.
		this(v.toArray(), false);
	}


	@Override
	public double[] getArray(){
		// Returns the live array, not a copy; toArray is the copying variant.
		return values;
	}

	public double get(int i) {
		if ((i < 0) |  (i >= size())){
			throw new IndexOutOfBoundsException();
		}
		return values[i];
	}

	@Override
	public double getFast(int i){
		return values[i];
	}

	public int size() {
		return values.length;
	}

	public void assign(int i, double value) {
		if ((i < 0) |  (i >= size())){
			throw new IndexOutOfBoundsException();
		}
		values[i] = value;
	}
	
	@Override
	public void assignFast(int i, double value){
		values[i] = value;		
	}

	public double[] toArray() {
		return values.clone();
	}

	@Override
	public double scalarProduct(VectorAdapter vectorAdapter, VectorAdapter weight) {
		
		
		
		if (vectorAdapter == null) 
			throw new IllegalArgumentException();
		if ( vectorAdapter.size() != values.length)
			throw new WrongDimensionException();

		double ret = 0;

		// The argument is read through getArray, so the adapter must supply a full array of the
		// same length. With weight {2,1}, this {1,2} and argument {3,4}, the weighted branch
		// returns 2*1*3 + 1*2*4 = 14.
		double[] args = vectorAdapter.getArray();

		
		if (weight == null){
			for (int i = 0 ; i < values.length ; i++){
				ret+= values[i] * args[i];
					
			}			
		} else {
			if ( weight.size() != values.length)
				throw new WrongDimensionException();
			double[] targs = weight.getArray();
			
			for (int i = 0 ; i < values.length ; i++){
				ret+= targs[i] * values[i] * args[i];
			}
		}

		return ret;

	}

	@Override
	public void scale(double c) {

		for (int i = 0 ; i < values.length ; i++){
			values[i] *= c;
		}

	}

	@Override
	public void ortho(VectorAdapter vectorAdapter, VectorAdapter w) {

		if (vectorAdapter == null) throw new NullPointerException("Unable to do orthogonalisation to null.");

		// c is the weighted projection coefficient; subtracting c times the argument removes its
		// component. Example: this {1,1}, argument {1,0}, no weight gives c = 1 and result {0,1}.
		double c = scalarProduct(vectorAdapter,w)/vectorAdapter.scalarProduct(vectorAdapter,w);

		double [] args = vectorAdapter.getArray();
		for (int i = 0 ; i < values.length ; i++){
			values[i] -= c * args[i];
		}


	}

	@Override
	public void assign(double[] ds) {

		if (ds == null){
			throw new NullPointerException();
		}

		if (ds.length != values.length){
			throw new WrongDimensionException();
		}
		
		for (int i = 0 ; i < values.length ; i++){
			values[i] = ds[i];
		}
	}
	
	@Override
	public double sum(){
		
		double ret = 0;
		
		for (int i = 0, m = values.length ; i < m ; i++){
			ret += values[i];
		}
		
		return super.sum();
	}

	@Override
	public void add(VectorAdapter vector, double scalar) {

		// The fast path reads the other array directly; any other adapter is read through getFast,
		// index by index up to this vector's length.
		if (vector instanceof ArrayVector){
			ArrayVector real = (ArrayVector) vector;
			for (int i = 0 ; i < values.length ; i++){
				values[i] += scalar * real.values[i];
			}

		} else {
			for (int i = 0 ; i < values.length ; i++){
				values[i]+= scalar * vector.getFast(i);
			}
		}

	}
	
	@Override
	public void add(int i, double value){
		values[i]+=value;
	}

	@Override
	public void emphNormalizeFixZero(double power, double threshold) {

		double pfactor = 0;

		// Entries below threshold in absolute value become zero, the rest are raised to power and
		// summed, then every entry is divided by that sum. Example: {0.1, 2, 1}, power 2,
		// threshold 0.5 gives {0, 4, 1}, sum 5, result {0, 0.8, 0.2}.
		for (int i = 0 ; i < values.length ; i++){
			if (Math.abs(values[i]) < threshold){
				values[i] = 0;
			} else {
				values[i] = Math.pow(values[i], power);
				pfactor += values[i];
			}
		}

		for (int i = 0 ; i < values.length ; i++){
			values[i] /= pfactor;
		}

	}
	
	@Override
	public void limitCells(int maxCells){
		
		if (maxCells >= size()) return;
		
		TreeSet<CellComp> set = new TreeSet<CellComp>();		
		
		// Every entry, zeros included, enters the set ordered by CellComp; whenever the set
		// exceeds maxCells, the cell it orders first is zeroed in the array and dropped, so at
		// most maxCells cells stay in the set.
		for (int i = 0 ; i < values.length ; i++){
			set.add(new CellComp(values[i],new Cell1D(i,values[i])));
			
			if (set.size() > maxCells){
				values[set.first().getCell().getIndex()] = 0;
				set.remove(set.first());
			}
		}
		 
	}
	
	
	/**
	 * Rows come from createVector as ArrayVectors, which mult and exp below rely on when they cast
	 * them.
	 */
	public static class Matrix extends VectorMatrix {
		
		
		public Matrix(int rows, int columns, Iterator<Cell2D> nonZeros){
			super(rows, columns, nonZeros);
		}
		
		public Matrix(MatrixAdapter m){
			super(m);			
		}
		
		public Matrix(int rows, int columns){
			super(rows,columns);
		}
		
		@Override
		protected Vector createVector(int size){
			return new ArrayVector(size);
		}
		
		@Override
		public info.caldenia.uka.algo.math.linalg.generic.Matrix getLike(int rows, int columns){
			return new ArrayVector.Matrix(rows,columns);
		}
		
		@Override
		public void mult(VectorAdapter v, Vector result){
		
			if (v == null || result == null){
				throw new NullPointerException();
			}
			
			if (v.size() != columns() ||
					result.size() != rows()){
				throw new WrongDimensionException();
			}
					
			double[] vgrund = v.getArray();
			// Products are collected in a fresh array and copied into result only at the end, so
			// all of v is read before result changes.
			double[] erg = new double[result.size()];
			
			for (int row = 0 ; row < rowVectors.length ; row++){
				ArrayVector curRow = (ArrayVector) rowVectors[row];
				for (int i = 0 ; i < columns ; i++){
					erg[row] += vgrund[i] * curRow.values[i];
				}
			}
			
			result.assign(erg);		
		}

		@Override
		public void exp(int p) {

			// toExp holds the previous power, rowVectors the original matrix
			Vector[] erg = rowVectors;
			// Each pass multiplies the previous power in toExp by the unchanged original rows; for
			// p = 3, pass 2 yields A·A and pass 3 yields A²·A. With p below 2 the loop does not
			// run.
			Vector[] toExp = rowVectors;
			for (int i = 2 ; i <= p ; i++){

				erg = new ArrayVector[rows()];
				for (int j = 0 ; j < rowVectors.length ; j++){					
					// New rows are sized rows() while the loops index up to columns, so the matrix
					// has to be square.
					erg[j] = (ArrayVector) createVector(rows());
				}

				for (int m  = 0 ; m < rows() ; m++){
					for (int l = 0 ; l < columns ; l++){
						double sum =0;
						for (int kk = 0 ; kk < columns ; kk++){
							sum += ((ArrayVector)rowVectors[kk]).values[l] * ((ArrayVector) toExp[m]).values[kk];
						}
						((ArrayVector)erg[m]).values[l] = sum;
					}
				}

				toExp = erg;
			}

			// The original rows are replaced only after the last pass, since every pass reads
			// them.
			rowVectors = erg;

		}

	}

}
