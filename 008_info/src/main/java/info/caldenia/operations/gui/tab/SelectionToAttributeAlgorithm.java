/*
 * Builds a binary attribute from the current graph selection, using the scope fixed at
 * construction to choose between node and edge handling. For NODE it creates the attribute through
 * the node attribute manager and sets it to true on each selected node; for EDGE it does the same
 * through the edge manager with the selected edges. setAttributeName must be called before
 * doTransformation, because the stored name is passed to createAttribute as is. Only selected
 * elements receive a value here.
 */
package info.caldenia.operations.gui.tab;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeStructure;
import info.caldenia.transformation.TransformationAlgorithm;

import org.graphdrawing.graphml.h.e;
import org.graphdrawing.graphml.h.q;

public class SelectionToAttributeAlgorithm extends TransformationAlgorithm {

	/**
	 * Final and set only in the constructor; a null scope would make the switch throw
	 * NullPointerException before any attribute is created.
	 */
	private final AttributeStructure.AttributeScope scope; 

	/**
	 * Package-private and null until setAttributeName is called.
	 */
	String attrName;
	public void setAttributeName(String attrName) {
		this.attrName = attrName;
	}
	
	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	protected void doTransformation() {

		// flags every selected node or edge in a new binary attribute
		switch (scope) {
		case NODE:
			AttributeInterface ai = (AttributeInterface)   network.getNodeAttributeManager().createAttribute(attrName, AttributeStructure.AttributeType.Binary);

			q  selectedNodes = network.getGraph2D().selectedNodes();
			// Each pass sets one element and then calls next(), and the loop ends once ok() is
			// false.
			while (selectedNodes.ok()) {
				ai.set(selectedNodes.node(), true);

				selectedNodes.next();
			}
			
			break;
		case EDGE:
			
			ai = (AttributeInterface)   network.getEdgeAttributeManager().createAttribute(attrName, AttributeStructure.AttributeType.Binary);

			e selectedEdges = network.getGraph2D().selectedEdges();
			while (selectedEdges.ok()) {
				ai.set(selectedEdges.edge(), true);

				selectedEdges.next();
			}
			
			
			break;
		// Any scope other than NODE or EDGE ends the transformation with the scope's name as the
		// message, and no attribute is created.
		default:
			throw new IllegalArgumentException(scope.name());
		}
	}
	
	public SelectionToAttributeAlgorithm(AttributeStructure.AttributeScope scope) {
		super();
		this.scope = scope;
	}

	@Override
	public boolean mustRunOnMainThread() {
		return false;
	}


}
