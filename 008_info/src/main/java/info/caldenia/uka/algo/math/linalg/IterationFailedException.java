/*
 * Unchecked exception that power iteration throws when the iteration vector has zero length after
 * orthogonalization.
 */
package info.caldenia.uka.algo.math.linalg;

public class IterationFailedException extends RuntimeException {
	private static final long serialVersionUID = 3257283630307881522L;

	public IterationFailedException(String message) {
		super(message);
	}

} // class IterationFailedException
