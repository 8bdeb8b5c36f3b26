/*
 * Remembers one edge attribute per network set in attributeMap and reapplies it when
 * setActiveNetworkSet switches to that set. A selection is remembered only when storeValue is
 * called while a set is active.
 */
package info.caldenia.gui.util;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeStructure;
import info.caldenia.base.Mediator;
import info.caldenia.collections.NetworkSet;
import info.caldenia.gui.tabs.AttributeFactory;

import java.util.HashMap;

import org.graphdrawing.graphml.h.d;

/**
 * An edge attribute combo box which remembers a stored selection for each
 * network set and restores it when that network set becomes active again.
 */
public class MemorizableEdgeAttributeComboBox extends EdgeAttributeComboBox {

	private final HashMap<NetworkSet, AttributeFactory<AttributeInterface<d>>> attributeMap = new HashMap<NetworkSet, AttributeFactory<AttributeInterface<d>>>();

	public MemorizableEdgeAttributeComboBox(Mediator m, boolean allowFake, AttributeStructure.AttributeType... allowTypes) {
		super(m, allowFake, allowTypes);
	}

	public MemorizableEdgeAttributeComboBox(Mediator m, boolean allowFake, AttributeStructure.AttributeCategory category) {
		super(m, allowFake, category);
	}

	@Override
	public void setActiveNetworkSet(NetworkSet set) {
		// Compared before the superclass call, so it reflects the set active on entry; the
		// restored value is applied after that call and replaces whatever selection it left.
		boolean change = set != activeNetworkSet;
		super.setActiveNetworkSet(set);
		if (change && set != null) {
			if (attributeMap.get(set) != null)
				super.setValue(attributeMap.get(set));

		}
	}
	
	public void storeValue(AttributeFactory<AttributeInterface<d>> selected){
		// With no active set the selection is dropped; a later call for the same set replaces the
		// earlier one.
		if(activeNetworkSet != null){
			attributeMap.put(activeNetworkSet, selected);
		}
	}

}
