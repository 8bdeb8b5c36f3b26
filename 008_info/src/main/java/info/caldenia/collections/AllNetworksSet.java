/*
 * Holds every network of a mediator, one set per mediator. It is seeded with the networks already
 * open, then kept current by a listener that adds created networks and removes disposed ones.
 */
package info.caldenia.collections;

import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.base.NetworkChangeEvent;
import info.caldenia.base.NetworkChangeListener;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * The set of all open networks of a mediator.
 */
public final class AllNetworksSet extends NetworkSet {

	/**
	 * Access to this map goes through the synchronized getInstance, which creates at most one set
	 * per mediator.
	 */
	private static final Map<Mediator, AllNetworksSet> INSTANCES = new WeakHashMap<Mediator, AllNetworksSet>();

	public static synchronized AllNetworksSet getInstance(Mediator mediator) {
		return INSTANCES.computeIfAbsent(mediator, AllNetworksSet::new);
	}

	private AllNetworksSet(final Mediator mediator) {
		super("all networks");
		for (Network net : mediator.getAllNetworks()) {
			addNet(net);
		}
		mediator.addNetworkChangeListener(new NetworkChangeListener() {
			@Override
			public void onNetworkChangeEvent(NetworkChangeEvent event) {
				// Event types other than creation and disposal leave the set unchanged.
				if (event.getType() == NetworkChangeEvent.EventType.CREATION) {
					addNet(event.getNewNetwork());
				} else if (event.getType() == NetworkChangeEvent.EventType.DISPOSAL) {
					removeNet(event.getOldNetwork());
				}
			}
		});
	}
}
