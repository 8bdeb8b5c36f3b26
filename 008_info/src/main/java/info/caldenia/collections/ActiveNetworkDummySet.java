/*
 * Holds the active network of a mediator, one set per mediator. A listener keeps it current by
 * swapping networks on focus changes and removing disposed ones.
 */
package info.caldenia.collections;

import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.base.NetworkChangeEvent;
import info.caldenia.base.NetworkChangeListener;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * The set that holds just the active network of a mediator, following the focus.
 */
public final class ActiveNetworkDummySet extends NetworkSet {

	/**
	 * The map alone is not thread-safe, so getInstance is synchronized. It creates one set per
	 * mediator.
	 */
	private static final Map<Mediator, ActiveNetworkDummySet> INSTANCES = new WeakHashMap<Mediator, ActiveNetworkDummySet>();

	public static synchronized ActiveNetworkDummySet getInstance(Mediator mediator) {
		return INSTANCES.computeIfAbsent(mediator, ActiveNetworkDummySet::new);
	}

	private ActiveNetworkDummySet(final Mediator mediator) {
		super("active network");
		// The set is seeded with the current network because the listener only sees later events.
		Network active = mediator.getActiveNetwork();
		if (active != null) {
			addNet(active);
		}
		mediator.addNetworkChangeListener(new NetworkChangeListener() {
			@Override
			public void onNetworkChangeEvent(NetworkChangeEvent event) {
				switch (event.getType()) {
				case FOCUS:
					// Either side of a focus change may be null, for example when focus leaves
					// every network.
					if (event.getOldNetwork() != null) {
						removeNet(event.getOldNetwork());
					}
					if (event.getNewNetwork() != null) {
						addNet(event.getNewNetwork());
					}
					break;
				case DISPOSAL:
					removeNet(event.getOldNetwork());
					break;
				default:
				}
			}
		});
	}
}
