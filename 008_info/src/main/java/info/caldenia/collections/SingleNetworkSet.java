/*
 * Wraps one network in an unnamed set; dispose removes it and fires removal events.
 */
package info.caldenia.collections;

import info.caldenia.base.Network;

public final class SingleNetworkSet extends NetworkSet {

	public SingleNetworkSet(final Network net) {
		super(null);

		addNet(net);
	}

	public void dispose() {
		while (getNetworkCount() > 0) {
			removeNet(getNetwork(0));
		}
	}

}
