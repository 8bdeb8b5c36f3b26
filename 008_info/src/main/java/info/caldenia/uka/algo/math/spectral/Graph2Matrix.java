package info.caldenia.uka.algo.math.spectral;

/**
 * The matrices a graph can be turned into for spectral methods.
 */
public class Graph2Matrix {

	/** which matrix of the graph */
	public enum MatrixType {
		/** the adjacency matrix A */
		ADJACENCY,
		/** D^-1/2 A D^-1/2, with D the diagonal matrix of the degrees */
		NORMALIZED_ADJACENCY,
		/** the Laplacian D - A */
		LAPLACE,
		/** a Laplacian mixed with the normalized Laplacian */
		MODIFIED_LAPLACE
	}

	private Graph2Matrix() {
	}
}
