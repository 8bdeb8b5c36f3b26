/*
 * Iteration count item: at least 1, ticking by the initial count, with a second upper limit ten
 * times it, e.g. 100 gives 1000.
 */
package info.caldenia.gui.tabs.option;

public class IterationsOptionItem extends IntegerOptionItem {

	private static final int MAX_SENSIBLE_ITERATIONS_MULTIPLIER = 10;

	public IterationsOptionItem(int iterations) {
		super(iterations, 1, Integer.MAX_VALUE, 1, iterations * MAX_SENSIBLE_ITERATIONS_MULTIPLIER, iterations);

	}

}
