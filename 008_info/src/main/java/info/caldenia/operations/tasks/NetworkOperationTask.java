/*
 * Runs an OperationAlgorithm on a network and stores its output as an attribute in the scope fixed
 * at construction. runAlgorithm reads the input attribute's description, gives the algorithm a
 * dummy attribute from the scope's value manager to fill, applies the operation, then registers
 * that dummy as a real attribute under the result name with the algorithm's type and default
 * value. Both name setters should be called before the task runs, because runAlgorithm reads those
 * fields.
 */
package info.caldenia.operations.tasks;

import info.caldenia.attributes.Attribute;
import info.caldenia.attributes.AttributeStructure;
import info.caldenia.attributes.AttributeValueManager;
import info.caldenia.attributes.DummyAttribute;
import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.collections.NetworkCollection;
import info.caldenia.gui.tabs.AttributeFactory;
import info.caldenia.gui.tasks.AbstractNetworkTask;
import info.caldenia.operations.algorithms.OperationAlgorithm;

import java.util.Collections;
import java.util.List;

public class NetworkOperationTask<
		G, 
		T extends OperationAlgorithm<G>
		> extends AbstractNetworkTask {	
	
	//this task scopes attributes
	
	private final T algorithm;
	/**
	 * Chooses which attribute manager AttributeFactory returns for every lookup in this class.
	 */
	private final AttributeStructure.AttributeScope scope;
	/**
	 * Null until setResultAttributeName is called; it is the name the new attribute is created
	 * under.
	 */
	private String resultAttributeName;
	/**
	 * A null input name means no description is read and none is copied.
	 */
	private String inputAttributeName;

	public NetworkOperationTask(
		T algorithm,
		AttributeStructure.AttributeScope scope,
		Network selectedNetwork,
		boolean modal,
		String description,
		boolean cancelable,
		Mediator mediator,
		NetworkCollection collection
	) {
		super(selectedNetwork,modal,description,cancelable,true,mediator,collection);
		this.algorithm = algorithm;
		this.scope = scope;
	}

	public List<Network> getDependentNetworks(){
		return Collections.singletonList(getUnderlyingNetwork());
	}
	
	public void setResultAttributeName(String resultAttributeName){
		this.resultAttributeName = resultAttributeName; 
	}
	
	public void setInputAttributeName(String inputAttributeName){
		this.inputAttributeName = inputAttributeName; 
	}
	
	@SuppressWarnings("rawtypes")
	private String getAttributeDescription(Network network, String name){
		// Returns early without a lookup, so a task with no input name skips description copying.
		if(name == null) return null;
		AttributeValueManager attributeValueManager = (AttributeValueManager) AttributeFactory.getAttributeManager(network, scope);
		AttributeStructure struct = attributeValueManager.getAttribute(name);
		// An unknown attribute name also gives null.
		return struct != null ? struct.getDescription() : null;        		
	}
	
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private DummyAttribute<G, Object> createResultAttributeInterface(Network network){
		AttributeValueManager attributeValueManager = (AttributeValueManager) AttributeFactory.getAttributeManager(network, scope);
		return attributeValueManager.createDummyAttribute();
	}
	
	private void appendDescription(String inputAttributeName, String resultAttributeName, String description,
			Attribute<G> resultAttribute) {
		// The description is copied only when the result reuses the input's name, e.g. input
		// "degree" and result "degree" copies it, but result "degree2" does not.
		if (inputAttributeName != null && inputAttributeName.equals(resultAttributeName)){
			resultAttribute.setDescription(description);
		}	        			
	}
	
	@SuppressWarnings({ "rawtypes", "unchecked" })
	protected void runAlgorithm(Network network) {
		// Read before the result attribute is created, since with equal names the result is
		// registered under the input's name.
		String inputDescription = getAttributeDescription(network, inputAttributeName);
		DummyAttribute resultAttributeInterface = createResultAttributeInterface(network);  
		// The algorithm writes its values into this dummy, which only becomes a registered
		// attribute after applyOperation returns.
		algorithm.setTargetMap(resultAttributeInterface);
		algorithm.applyOperation();
		
		AttributeValueManager attributeValueManager = (AttributeValueManager) AttributeFactory.getAttributeManager(network, scope);
		
		// The filled dummy is passed in so its values back the new attribute.
		AttributeStructure struct = attributeValueManager.createAttribute(resultAttributeName, algorithm.getTargetAttributeType(), algorithm.getDefaultValue(), resultAttributeInterface);
		Attribute<G> resultAttribute = (Attribute<G>) struct;
		
		appendDescription(inputAttributeName, resultAttributeName,
				inputDescription, resultAttribute);
		
	}

}
