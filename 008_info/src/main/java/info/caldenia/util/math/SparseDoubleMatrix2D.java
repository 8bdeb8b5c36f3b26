/*
 * A mutable matrix backed by an ojalgo SparseStore. Writes go straight to the store, and unwrap
 * hands out the store's matrix view for read operations. forEachNonZero walks only the elements
 * the store holds as nonzero and reports the row and column of each.
 */
package info.caldenia.util.math;

import java.util.Iterator;

import org.ojalgo.matrix.store.MatrixStore;
import org.ojalgo.matrix.store.SparseStore;
import org.ojalgo.structure.ElementView2D;

final class SparseDoubleMatrix2D extends MutableDoubleMatrix2D {

	private final SparseStore<Double> store;

	public SparseDoubleMatrix2D(SparseStore<Double> store) {
		this.store = store;
	}

	@Override
	public void setDouble(int row, int column, double value) {
		store.set(row, column, value);
	}

	@Override
	public void addDouble(int row, int column, double value) {
		// Adds onto whatever value is already at that position instead of replacing it, so
		// repeated calls accumulate.
		store.add(row, column, value);
	}

	@Override
	MatrixStore<Double> unwrap() {
		return store.get();
	}


	@Override
	public void forEachNonZero(BiIntConsumer consumer) {
		// The raw iterator and cast avoid naming the element view's generic type. Row and column
		// come back as long and are narrowed to int.
		for (@SuppressWarnings("rawtypes")
		Iterator iterator = store.nonzeros().iterator(); iterator.hasNext();) {
			@SuppressWarnings("rawtypes")
			ElementView2D view = (ElementView2D) iterator.next();
			consumer.accept((int) view.row(), (int) view.column());
		}
	}

}
