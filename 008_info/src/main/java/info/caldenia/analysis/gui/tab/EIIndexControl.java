/*
 * Adds to the centrality panel a scope dropdown (nodes, cluster, network) and a node label
 * attribute. The scope is mapped to 0, 1 or 2 for the algorithm. On every refresh it also renames
 * the result attribute to "E-I index <scope>" before the inherited suffix handling runs, and the
 * labels reach the algorithm through a per-network transfer.
 */
package info.caldenia.analysis.gui.tab;

import info.caldenia.analysis.centrality.EIIndex;
import info.caldenia.attributes.Attribute;
import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeStructure;
import info.caldenia.base.Mediator;
import info.caldenia.gui.tabs.option.DropdownOptionItem;
import info.caldenia.gui.tasks.NetworkAlgorithmTask;
import info.caldenia.gui.util.AttributeStructureComboBox;
import info.caldenia.gui.util.CollectionComboBoxFactory;

import java.util.function.Supplier;

import org.graphdrawing.graphml.h.p;

public class EIIndexControl extends CentralityControl<EIIndex> {	
	public EIIndexControl(String name, Mediator mediator, Supplier<EIIndex> supplier) {
		super(name, mediator, supplier);
	}

	/**
	 * These strings are compared in setParameters, so the two names tested there must match them
	 * exactly.
	 */
	DropdownOptionItem<String> menu = new DropdownOptionItem<String>(new String[] { "nodes", "cluster", "network" });
	AttributeStructureComboBox<Attribute<p>> clusterAttribute;

	@Override
	public void initializePanel() {
		super.initializePanel();

		addOptionItem(menu, "group attribute");
		affectsOthers(menu);
		
		clusterAttribute = CollectionComboBoxFactory.getComboBoxForAttributeScope(mediator, AttributeStructure.AttributeScope.NODE, false, AttributeStructure.AttributeCategory.All);
		addOptionItem(clusterAttribute, "node labels");

	}

	public void setParameters(EIIndex algo, NetworkAlgorithmTask<EIIndex> task) {
		super.setParameters(algo, task);

		// scope: 0 = nodes, 1 = cluster, 2 = network
		if (menu.getValue().equals("nodes")) {
			algo.setScope(0);
		} else if (menu.getValue().equals("cluster")) {
			algo.setScope(1);
		} else {
			// Any value other than "nodes" or "cluster" maps to 2.
			algo.setScope(2);
		}
		
		// The transferred labels are cast to AttributeInterface before they reach the algorithm.
		task.addAttributeTransfer(clusterAttribute.getValue(), a -> algo.setClusterAttribute((AttributeInterface) a));
	}

	@Override
	protected void toggleOptionItemsEnabled() {
		// Set before the inherited step so its suffix lands on the new base name, for example "E-I
		// index cluster (%)" in percent mode.
		resultAttribute.setValue("E-I index " + menu.getValue());
		super.toggleOptionItemsEnabled();
	}

}
