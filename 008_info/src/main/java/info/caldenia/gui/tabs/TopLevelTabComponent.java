package info.caldenia.gui.tabs;

/**
 * Interface that provides communication back to the Manager (s.t. like notify)
 * 
 * @see TopLevelTab
 * 
 */
public interface TopLevelTabComponent {

	/**
	 * sets the active algorithm card
	 * 
	 * @param card
	 */
	public void setAlgorithm(AbstractAlgorithmCard card);

	/**
	 * called when there is a change in the active network. update the algorithm
	 * card.
	 * 
	 * @param autoUpdate
	 */
	public void runnabilityStatusChanged(boolean autoUpdate);

	/**
	 * called when an algorithm finishes executing. Update apply
	 * state.
	 * 
	 * @param success
	 */
	public void algorithmFinished(boolean success);
}
