package info.caldenia.base;

import java.util.EventListener;

/**
 * Interface for listeners on network selection changes.
 * 
 */
public interface NetworkSelectionListener extends EventListener {

	/**
	 * This method is called to notify interested listeners on a {@link NetworkSelectionEvent}.
	 * 
	 * @param nse
	 *            the notifying event
	 */
	void onNetworkSelectionEvent(NetworkSelectionEvent nse);
}
