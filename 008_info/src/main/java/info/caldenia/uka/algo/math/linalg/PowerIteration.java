package info.caldenia.uka.algo.math.linalg;

import info.caldenia.uka.algo.math.linalg.generic.MatrixAdapter;
import info.caldenia.uka.algo.math.linalg.generic.Vector;
import info.caldenia.uka.algo.math.linalg.generic.VectorAdapter;
import info.caldenia.uka.algo.math.linalg.vectors.ArrayVector;
import info.caldenia.uka.algo.math.linalg.vectors.UnitVector;

import org.graphdrawing.graphml.h.u;
import org.graphdrawing.graphml.h.v;

/**
 * Iterative algorithm to quickly eigenvalue of a symmetric matrix M This version
 * does not work on the normal matrix M but on the matrix C = scalar*M +
 * offset*I. Thus, the real EV is calculated from the found EV' by EV =
 * (EV'-offset)/scalar.
 * 
 * Further, orthogonalizeTo is a list of vectors which were already calculated
 * and to which the found EV must be orthogonal ==> EV - ev*(EV*ev)
 * 
 */
public class PowerIteration {

	/** list of vector the EV shall be ortogonal to */
	private v orthogonalizeTo = new v();

	/** scalar to normalize matrix */
	private double scalar = 1;

	/** offset for the shift ==> inverse iteration */
	private double offset = 0;

	/** tolerance when comparing adjacent vectors to decide convergence */
	private double tolerance = 0.05;

	/** scalar product to measure distance */
	private VectorAdapter scalarProduct = null;

	/** matrix to perform the iteration on */
	private MatrixAdapter matrix = null;

	/** current vector we use to perform iteration ==> EV */
	private ArrayVector currentVector = null;

	/** lambda value (current value) ==> EV' */
	private double lambda = Double.MAX_VALUE;

	/**
	 * Constructor for power iteration
	 * 
	 * @param matrix
	 *            where to search for eigenvalue
	 * @param scalar
	 *            matrix normalization scalar
	 * @param offset
	 *            inv iteration matrix offset
	 * @param tolerance
	 *            in comparing loop
	 * @param scalarProduct
	 *            optional distored scalar product
	 * @param orthogonalizeTo
	 *            vector we always orthogonalize to
	 */
	private PowerIteration(MatrixAdapter matrix, double scalar, double offset,
			double tolerance, VectorAdapter scalarProduct,
			v orthogonalizeTo) {

		// store parameters
		if (matrix == null)
			throw new NullPointerException();
		// orthogonalizeTo may be null, and adjust then only normalizes. The reference is kept as
		// given, and prepareNextRun adds to this same object.
		this.matrix = matrix;
		this.tolerance = tolerance;
		this.scalar = scalar;
		this.offset = offset;
		this.scalarProduct = scalarProduct;
		this.orthogonalizeTo = orthogonalizeTo;

	} // PowerIteration(6)

	/**
	 * Constructor for power iteration with start vector
	 * 
	 * @param matrix
	 *            where to search for eigenvalue
	 * @param scalar
	 *            matrix normalization scalar
	 * @param offset
	 *            inv iteration matrix offset
	 * @param tolerance
	 *            in comparing loop
	 * @param scalarProduct
	 *            optional distored scalar product
	 * @param orthogonalizeTo
	 *            vector we always orthogonalize to
	 * @param initialVector
	 *            vector to start iteration at
	 */
	public PowerIteration(MatrixAdapter matrix, double scalar,
			double offset, double tolerance, VectorAdapter scalarProduct,
			v orthogonalizeTo,
			VectorAdapter initialVector) {

		this(matrix, scalar, offset, tolerance, scalarProduct,
				orthogonalizeTo);

		// The start vector must have matrix.columns() entries, because mult in iterate rejects any
		// other size with WrongDimensionException.
		currentVector = new ArrayVector(initialVector);

	} // PowerIteration(7)

	/**
	 * Constructor for power iteration - w/o start vector
	 * 
	 * @param matrix
	 *            where to search for eigenvalue
	 * @param scalar
	 *            matrix normalization scalar
	 * @param offset
	 *            inv iteration matrix offset
	 * @param tolerance
	 *            in comparing loop
	 * @param scalarProduct
	 *            optional distored scalar product
	 * @param orthogonalizeTo
	 *            vector we always orthogonalize to
	 * @param useRandomInitial
	 *            true if rather random initial vec shall be used
	 */
	public PowerIteration(MatrixAdapter matrix, double scalar,
			double offset, double tolerance, VectorAdapter scalarProduct,
			v orthogonalizeTo, boolean useRandomInitial) {

		this(matrix, scalar, offset, tolerance, scalarProduct,
				orthogonalizeTo);

		// The private constructor leaves currentVector null, so every public constructor must set
		// it before run is called.
		currentVector = getInitialVector(useRandomInitial);

	} // PowerIteration(7)

	/**
	 * Delivers a random or unit vector depending on parameter
	 * 
	 * @param useRandomInitial
	 * @return new initial vector
	 */
	private ArrayVector getInitialVector(boolean useRandomInitial) {

		// The unit start is deterministic, so every run begins identically. A random start makes
		// it unlikely to begin orthogonal to the wanted eigenvector.
		if (!useRandomInitial)
			return new ArrayVector(new UnitVector(matrix.columns(), 1));

		ArrayVector av = new ArrayVector(matrix.columns());
		// Entries are drawn uniformly from [-1, 1).
		av.assignRandom(-1, 1);

		return av;

	} // getInitialVector

	/**
	 * Performs eigenvector approximation
	 * 
	 * @param maxRunsInComparingLoop
	 * @return true iff iteration converged
	 */
	public boolean run(int maxRunsInComparingLoop) {
		// orthogonalize on all eigenvectors
		adjust(currentVector);

		// will hold new vector
		ArrayVector avNew = new ArrayVector(currentVector.size());
		// assign old vector to new
		avNew.assign(currentVector);

		// perform 1st iteration
		// x[i+1] = M x[i]
		iterate(avNew);
		// adjust iteration matrix
		// ev' = ev * scal + offset
		// ev = (ev' - offset)/scal
		lambda = currentVector.scalarProduct(avNew, scalarProduct);
		// orthogonalize on all eigenvectors
		adjust(avNew);
		// Entries are compared relatively through equalsInTolerance. The initial comparison
		// counts, so with maxRunsInComparingLoop 0 only the first step decides convergence.
		boolean converged = avNew.equals(currentVector, tolerance);
		// run iteration until the variance between two iterations is only
		// small
		for (int i = 0; i < maxRunsInComparingLoop && !converged; converged = avNew
				.equals(currentVector, tolerance), i++) {
			// keep last vector for comparison
			currentVector.assign(avNew);
			// x[i+1] = M x[i]
			iterate(avNew);
			// adjust iteration matrix
			// ev' = ev * scal + offset
			// ev = (ev' - offset)/scal
			lambda = currentVector.scalarProduct(avNew, scalarProduct);
			// orthogonalize on all eigenvectors
			adjust(avNew);
		} // for i
		// x[i+1] = M x[i]
		iterate(avNew);
		// adjust iteration matrix
		// ev' = ev * scal + offset
		// ev = (ev' - offset)/scal
		lambda = currentVector.scalarProduct(avNew, scalarProduct);
		// Returns false if the loop budget runs out. currentVector and lambda still hold the last
		// estimate, and getCurrent returns currentVector, not the local avNew.
		return converged;
	} // run

	/**
	 * Iterates the iteration vector once: x[i+1] = M x[i]
	 * 
	 */
	private void iterate(Vector avNew) {

		// Computes C x = scalar*(M x) + offset*x without building C. Example: scalar 2, offset 1
		// and M x = 3x give 7x, so getEV returns (7-1)/2 = 3.
		ArrayVector avOld = new ArrayVector(avNew.getArray());
		// x[i+1] = M x[i]
		matrix.mult(avNew, avNew);

		// make offset in matrix equivalent on vector ==> inverse iteration
		avNew.scale(scalar);
		avNew.add(avOld, offset);

	} // iterate

	/**
	 * Adjusts / normalizes vector from iteration
	 * 
	 */
	private void adjust(Vector toAdjust) {

		// A null list means there are no earlier vectors, so only the zero check and normalization
		// below run.
		if (orthogonalizeTo == null)
			;
		else {
			// orth on all previous iteration results
			u cur = orthogonalizeTo.cursor();
			while (cur.ok()) {
				// Each entry is cast to VectorAdapter, and any other type throws
				// ClassCastException. Weights and sizes must match this vector.
				toAdjust.ortho((VectorAdapter) cur.current(), scalarProduct);
				cur.next();
			} // while
		} // else

		// check for new estimation of 0 vector
		if (toAdjust.length(scalarProduct) == 0)
			throw new IterationFailedException("Iteration failed - try again");
		
		// normalize vector
		toAdjust.norm(scalarProduct);

	} // adjust

	/**
	 * @return get current vector of iteration
	 */
	public Vector getCurrent() {
		// Returns the live vector, not a copy. Later runs overwrite it, so callers that keep it
		// copy it first, as getEigenVectors does.
		return currentVector;
	} // getCurrent

	/**
	 * Delivers eigenvalue for current vector
	 */
	public double getEV() {

		// Undoes the shift C = scalar*M + offset*I. Example: lambda 7, offset 1, scalar 2 gives 3.
		// scalar must be nonzero.
		return (lambda - offset) / scalar;

	} // getEV

	/**
	 * @return eigenvalue of the iteration matrix for current vector
	 */
	public double getLambda() {

		// Eigenvalue estimate of the shifted matrix C. It is Double.MAX_VALUE until run has been
		// called.
		return lambda;

	} // getLambda

	/**
	 * Prepares next run, ie. this vector is added to list of vectors to be
	 * orthogonalized to and new vector is initialized
	 * 
	 * @param toSet
	 */
	private void prepareNextRunHelper(ArrayVector toSet) {

		// Created lazily, so a null list from the constructor can still collect vectors.
		if (orthogonalizeTo == null)
			orthogonalizeTo = new v();
		// The stored object is then replaced rather than reused, so later runs never overwrite a
		// vector already in the list.
		orthogonalizeTo.add(this.currentVector);
		this.currentVector = toSet;

	} // prepareNextRunHelper

	/**
	 * Prepares next run, ie. this vector is added to list of vectors to be
	 * orthogonalized to and new vector is initialized
	 * 
	 * @param initialToSet
	 *            initial vector for next run
	 */
	public void prepareNextRun(VectorAdapter initialToSet) {

		prepareNextRunHelper(new ArrayVector(initialToSet));

	} // prepareNextRun

	/**
	 * Prepares next run, ie. this vector is added to list of vectors to be
	 * orthogonalized to and new vector is initialized
	 * 
	 * @param useRandom
	 *            use random initial vector or unit vec
	 */
	public void prepareNextRun(boolean useRandom) {

		prepareNextRunHelper(getInitialVector(useRandom));

	} // prepareNextRun

	/**
	 * Resets current vector to new initial vector
	 * 
	 * @param toSet
	 */
	private void resetHelper(ArrayVector toSet) {

		// Unlike prepareNextRun, the previous vector is dropped rather than added to
		// orthogonalizeTo. This restarts after a failed run.
		this.currentVector = toSet;

	} // resetHelper

	/**
	 * Resets current vector to new initial vector
	 * 
	 * @param initialToSet
	 *            initial vector for next run
	 */
	public void reset(VectorAdapter initialToSet) {

		resetHelper(new ArrayVector(initialToSet));

	} // reset

	/**
	 * Resets current vector to new initial vector
	 * 
	 * @param useRandom
	 *            use random initial vector or unit vec
	 */
	public void reset(boolean useRandom) {

		resetHelper(getInitialVector(useRandom));

	} // reset
}
