/*
 * Runs a ListToAttribute algorithm as a network task by calling its runOperation, with the task's
 * underlying network as its only dependent network.
 */
package info.caldenia.operations.tasks;

import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.collections.NetworkCollection;
import info.caldenia.gui.tasks.AbstractNetworkTask;
import info.caldenia.operations.algorithms.ListToAttribute;

import java.util.Collections;
import java.util.List;

public class ListToAttributeTask<GraphItem> extends AbstractNetworkTask {
	
	private final ListToAttribute<GraphItem> algorithm;

	public ListToAttributeTask(
		ListToAttribute<GraphItem> algorithm,
		Network selectedNetwork,
		boolean modal,
		String description,
		boolean cancelable,
		Mediator mediator,
		NetworkCollection collection
	) {
		super(selectedNetwork,modal,description,cancelable,true,mediator,collection);
		this.algorithm = algorithm;
	}

	public List<Network> getDependentNetworks(){
		return Collections.singletonList(getUnderlyingNetwork());
	}
	
	protected void runAlgorithm(Network network) {
		// The network argument is not passed on, since runOperation takes no arguments and works
		// on whatever the algorithm was given when it was built.
		algorithm.runOperation();
	}
	

}
