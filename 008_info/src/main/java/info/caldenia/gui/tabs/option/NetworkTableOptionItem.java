/*
 * Table option that maps each network of the active set to a value edited by the given editor.
 * TableOptionItem supplies the table; this class provides the row keys, their display names and
 * the deserializer for the resulting map.
 */
package info.caldenia.gui.tabs.option;

import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.base.NetworkBundle;
import info.caldenia.collections.NetworkSet;
import info.caldenia.gui.tabs.option.xml.NetworkMappingDeSerializer;
import info.caldenia.gui.tabs.option.xml.CaldeniaOptionItemDeSerializer;

import java.util.List;
import java.util.Map;

public class NetworkTableOptionItem<NetworkTreatmentClass, EditorClass extends CaldeniaOptionItem<NetworkTreatmentClass>>
		extends TableOptionItem<Network, NetworkTreatmentClass, EditorClass> {

	private final Mediator mediator;

	public NetworkTableOptionItem(NetworkTreatmentClass defaultValue,
			String popupTitle, EditorClass itemEditor, Mediator mediator) {
		super(defaultValue, "network", popupTitle, itemEditor, mediator);
		this.mediator = mediator;
	}

	@Override
	protected List<Network> getAllItems(NetworkSet ns) {
		// Rows are the networks of the given set, in the order getNetworks returns them.
		return ns.getNetworks();
	}
	
	@Override
	public final CaldeniaOptionItemDeSerializer<Map<Network,NetworkTreatmentClass>> getDeSerializer() {
		// The anonymous subclass reads activeNetworkSet each time getAllNetworks is called, so
		// networks resolve against the set active at that moment, not when the deserializer was
		// created.
		return new NetworkMappingDeSerializer<NetworkTreatmentClass>(getElementDeSerializer(), mediator) {
			@Override
			protected List<Network> getAllNetworks() {
				return activeNetworkSet.getNetworks();
			}
		};
	}

	@Override
	protected String convertToString(Network item) {
		// The shown name comes from the network's bundle in the mediator; it is null for a null
		// network or for one without a bundle.
		if (item == null) {
			return null;
		} else {
			NetworkBundle bundle = mediator.getBundle(item);
			if (bundle == null) {
				return null;
			} else {
				return bundle.getNetworkName();
			}
		}
	}
	
	
	
	
}
