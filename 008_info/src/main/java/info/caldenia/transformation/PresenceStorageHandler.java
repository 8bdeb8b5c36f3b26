package info.caldenia.transformation;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeManager;
import info.caldenia.attributes.AttributeStructure;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Records in which of the merged networks a node or link of an aggregate network is present.
 */
public abstract class PresenceStorageHandler {

	/**
	 * Stores the presence of the item.
	 *
	 * @param manager the attribute manager of the aggregate network
	 * @param presenceName the name (or name prefix) of the presence attribute
	 * @param item the node or link of the aggregate network
	 * @param presentIn the names of the networks holding the item
	 * @param allNames the names of all merged networks, in order
	 */
	public abstract <G> void store(AttributeManager<G> manager, String presenceName, G item, Collection<String> presentIn,
			List<String> allNames);

	@SuppressWarnings("unchecked")
	static <G> AttributeInterface<G> getOrCreate(AttributeManager<G> manager, String name, AttributeStructure.AttributeType type) {
		if (manager.isAttribute(name) && manager.getAttribute(name).getType() == type) {
			return manager.getAttribute(name);
		}
		return manager.createAttribute(name, type);
	}

	/** one text list attribute holding the names of the networks */
	public static class ListStorage extends PresenceStorageHandler {
		@Override
		public <G> void store(AttributeManager<G> manager, String presenceName, G item, Collection<String> presentIn,
				List<String> allNames) {
			getOrCreate(manager, presenceName, AttributeStructure.AttributeType.TextList).set(item,
					new ArrayList<Object>(presentIn));
		}
	}

	/** one binary attribute per network, named presence name plus network name */
	public static class SeparateStorage extends PresenceStorageHandler {
		@Override
		public <G> void store(AttributeManager<G> manager, String presenceName, G item, Collection<String> presentIn,
				List<String> allNames) {
			for (String name : allNames) {
				getOrCreate(manager, presenceName + name, AttributeStructure.AttributeType.Binary).setBool(item,
						presentIn.contains(name));
			}
		}
	}

	/**
	 * One text attribute telling the difference between two networks: "both", or "only" and the
	 * name of the single network holding the item.
	 */
	public static class DifferenceStorage extends PresenceStorageHandler {

		private final String reference;

		/** @param reference the name of the network the difference is seen from */
		public DifferenceStorage(String reference) {
			this.reference = reference;
		}

		@Override
		public <G> void store(AttributeManager<G> manager, String presenceName, G item, Collection<String> presentIn,
				List<String> allNames) {
			String value;
			if (presentIn.containsAll(allNames)) {
				value = "both";
			} else if (presentIn.size() == 1) {
				value = "only " + presentIn.iterator().next();
			} else {
				value = "not " + reference;
			}
			getOrCreate(manager, presenceName, AttributeStructure.AttributeType.Text).set(item, value);
		}
	}
}
