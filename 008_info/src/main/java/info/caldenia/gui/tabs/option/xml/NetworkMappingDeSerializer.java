/*
 * Saves a map from networks to values, naming each network by its bundle in the mediator. Loading
 * matches stored names against the networks a subclass offers at load time. Entries whose network
 * has no bundle, or no longer exists, are dropped.
 */
package info.caldenia.gui.tabs.option.xml;

import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.base.NetworkBundle;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;

/**
 * A map from networks to values, stored by network name; loading finds the networks by name
 * among those offered.
 */
public abstract class NetworkMappingDeSerializer<V> extends CaldeniaOptionItemDeSerializer<Map<Network, V>> {

	private static final String ENTRY = "entry";
	private static final String NETWORK = "network";
	private final CaldeniaOptionItemDeSerializer<V> valueDeSerializer;
	private final Mediator mediator;

	public NetworkMappingDeSerializer(CaldeniaOptionItemDeSerializer<V> valueDeSerializer, Mediator mediator) {
		this.valueDeSerializer = valueDeSerializer;
		this.mediator = mediator;
	}

	/** the networks that may be keys */
	protected abstract List<Network> getAllNetworks();

	/**
	 * Returns null when the mediator has no bundle for the network, and such networks are never
	 * written.
	 */
	private String getName(Network network) {
		NetworkBundle bundle = mediator.getBundle(network);
		return bundle == null ? null : bundle.getNetworkName();
	}

	@Override
	public Map<Network, V> loadFromXML(Element e) {
		Map<Network, V> result = new LinkedHashMap<Network, V>();
		for (Element entry : getNamedChildren(e, ENTRY)) {
			String name = entry.getAttribute(NETWORK);
			// The network list is fetched again for each entry, so it should be cheap. The first
			// network with the stored name gets the value, and the break keeps a second one with
			// the same name from getting it too.
			for (Network network : getAllNetworks()) {
				// Calling equals on the stored name copes with a null from getName, which simply
				// does not match.
				if (name.equals(getName(network))) {
					// An entry that matches no network is skipped without loading its value.
					result.put(network, valueDeSerializer.loadFromXML(entry));
					break;
				}
			}
		}
		return result;
	}

	@Override
	public void storeToXML(Element e, Map<Network, V> property) {
		for (Map.Entry<Network, V> mapping : property.entrySet()) {
			String name = getName(mapping.getKey());
			// Skipping unnamed networks keeps every written entry loadable by name.
			if (name != null) {
				Element entry = createNamedChild(e, ENTRY);
				entry.setAttribute(NETWORK, name);
				valueDeSerializer.storeToXML(entry, mapping.getValue());
			}
		}
	}
}
