/*
 * Sparse vector that keeps only nonzero entries, each as a Cell1D stored in an IntHashtable under
 * its index, with the logical size held separately. Absent indices read as zero. nonZeros hands
 * out the stored cell objects themselves, so changing a cell's value changes the vector. The
 * nested Matrix creates HashVector rows, so VectorMatrix's nonZeros-driven mult and exp touch only
 * stored cells.
 */
package info.caldenia.uka.algo.math.linalg.vectors;

import info.caldenia.uka.algo.math.linalg.generic.Cell1D;
import info.caldenia.uka.algo.math.linalg.generic.Cell2D;
import info.caldenia.uka.algo.math.linalg.generic.MatrixAdapter;
import info.caldenia.uka.algo.math.linalg.generic.Vector;
import info.caldenia.uka.algo.math.linalg.matrices.VectorMatrix;
import info.caldenia.uka.algo.util.IntHashtable;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.Stack;
import java.util.TreeSet;

public class HashVector extends Vector {

	IntHashtable cells;
	int size;

	public HashVector(double[] ds){
		this(ds.length);
		for (int i = 0 ; i < size ; i++){
			if (ds[i] != 0){
				cells.put(i,new Cell1D(i,ds[i]));
			}
		}
	}

	public HashVector(int size){
		// Initial table capacity grows with the square root of the size: size 100 gives 20.
		this.cells = new IntHashtable(2 * (int)Math.sqrt(size));
		this.size = size;
	}

	@Override
	public void assign(int i, double v) {
		// Assigning zero removes the cell instead of storing it, which keeps the table limited to
		// nonzero values.
		if (v != 0.0){
			cells.put(i,new Cell1D(i,v));
		} else {
			cells.remove(i);
		}
	}

	@Override
	public void add(int index, double v) {
		// An existing cell is updated in place, otherwise a new one is created; the put then
		// stores it under its index.
		Cell1D tmp = (Cell1D) cells.get(index);
		if (tmp == null){
			tmp = new Cell1D(index,v);
		} else {
			tmp.value += v;
		}
		cells.put(index, tmp);
	}

	@Override
	public int size() {
		return size;
	}

	@Override
	public double get(int i) {
		Cell1D tmp = (Cell1D) cells.get(i);
		return tmp == null ? 0 : tmp.value;
	}

	public void fixZeros(double threshold){

		Stack<Integer> toDelete = new Stack<Integer>();

		Enumeration<Cell1D> el = cells.elements();
		while (el.hasMoreElements()){
			Cell1D cur = el.nextElement();
			// Indices are collected first and removed after the enumeration ends, so the table is
			// not changed while being enumerated.
			if (Math.abs(cur.value) < threshold){
				toDelete.push(cur.getIndex());
			}
		}
		while (!toDelete.isEmpty()){
			cells.remove(toDelete.pop());
		}
	}

	@Override
	public void limitCells(int cellLimit) {

		TreeSet<CellComp> set = new TreeSet<CellComp>();
		Stack<Cell1D> toDelete = new Stack<Cell1D>();

		Enumeration<Cell1D> el = cells.elements();
		while (el.hasMoreElements()){
			Cell1D cur = el.nextElement();
			set.add(new CellComp(cur.value,cur));
			// Only stored cells compete; whenever the set exceeds cellLimit, the cell CellComp
			// orders first is queued for removal after the enumeration.
			if (set.size() > cellLimit){
				toDelete.push(set.first().getCell());
				set.remove(set.first());
			}
		}

		while (!toDelete.isEmpty()){
			cells.remove(toDelete.pop().getIndex());
		}

	}

	@Override
	public Iterator<Cell1D> nonZeros() {
		return new Iterator<Cell1D>(){

			Enumeration<Cell1D> elements = cells.elements();

			public boolean hasNext() {
				return elements.hasMoreElements();
			}

			public Cell1D next() {
				return elements.nextElement();
			}

			public void remove() {
				throw new UnsupportedOperationException();

			}

		};
	}

	@Override
	public void emphNormalizeFixZero(double power, double threshold) {

		double pfactor = 0;

		Stack<Cell1D> toDelete = new Stack<Cell1D>();
		for (Iterator<Cell1D> iter = nonZeros() ; iter.hasNext() ; ){
			Cell1D cur = iter.next();
			// The first pass raises each stored value to power and sums them; the second marks
			// cells whose powered value is below threshold, then divides. Example: {2, 1}, power
			// 2, threshold 2 gives {4, 1}, sum 5; the 1 is removed and 4 becomes 0.8.
			cur.value = Math.pow(cur.value,power);
			pfactor += cur.value;
		}

		for (Iterator<Cell1D> iter = nonZeros() ; iter.hasNext() ; ){
			Cell1D cur = iter.next();
			if (Math.abs(cur.value) < threshold){
				toDelete.push(cur);
			}
			cur.value /= pfactor;
		}

		while (!toDelete.isEmpty()){
			cells.remove(toDelete.pop().getIndex());
		}

	}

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
			return new HashVector(size);
		}
		
		@Override
		public info.caldenia.uka.algo.math.linalg.generic.Matrix getLike(int rows, int columns){
			return new HashVector.Matrix(rows,columns);
		}
	}

}
