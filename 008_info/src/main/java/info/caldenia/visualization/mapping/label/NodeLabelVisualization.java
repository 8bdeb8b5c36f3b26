/*
 * Applies label settings to a network's node attribute manager. doLayout hands over the weight
 * attribute stored by setWeight, while changeRepresentation sets the label formatting on the
 * network passed to it, not on the stored one.
 */
package info.caldenia.visualization.mapping.label;

import info.caldenia.attributes.AttributeManager;
import info.caldenia.base.Network;
import info.caldenia.visualization.mapping.NodeVisualization;

import org.graphdrawing.graphml.h.p;

public class NodeLabelVisualization extends LabelVisualization<p> implements NodeVisualization {
	
	@Override
	public void changeRepresentation(Network network, AttributeManager.LabelFormatting format) {
		network.getNodeAttributeManager().setLabelRepresentation(format);
	}

	@Override
	public void doLayout() {
		// This uses the network and weight stored earlier, so setNetwork and setWeight must have
		// been called first.
		network.getNodeAttributeManager().setLabelAttribute(weight);
	}

	@Override
	public String getName() {
		return "Node Label";
	}

	@Override
	public String getProperty() {
		return "Property.NodeLabel";
	}

	@Override
	public boolean mustRunOnMainThread() {
		return false;
	}

}
