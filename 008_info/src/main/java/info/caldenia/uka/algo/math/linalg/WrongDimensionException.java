package info.caldenia.uka.algo.math.linalg;

/**
 * Subclass of RuntimeException.
 * Reflects a wrong dimension in vector or matrix operations
 */
public class WrongDimensionException extends RuntimeException {
	private static final long serialVersionUID = 3257003254876617013L;

	public WrongDimensionException(String message) {
		super(message);
	}

	/**
	 * Message-free form, thrown by the size checks in the vector and matrix operations.
	 */
	public WrongDimensionException() {
		super();
	}
} // class WrongDimensionException
