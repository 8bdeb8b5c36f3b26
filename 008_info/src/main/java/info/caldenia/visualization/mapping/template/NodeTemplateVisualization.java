package info.caldenia.visualization.mapping.template;

import info.caldenia.visualization.mapping.NodeVisualization;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.P.bO;
import org.graphdrawing.graphml.h.p;

/**
 * Maps a node attribute to node templates. Each node keeps its label text and centre, so it stays
 * in place; only its size and style change.
 */
public class NodeTemplateVisualization extends TemplateVisualization<p, bO> implements NodeVisualization {

	@Override
	protected void applyTemplate(p node, bO template) {
		V graph = network.getGraph2D();
		bO old = graph.getRealizer(node);
		bO copy = template.createCopy();
		copy.setLabelText(old.getLabelText());
		copy.setCenter(old.getCenterX(), old.getCenterY());
		copy.setSelected(old.isSelected());
		graph.setRealizer(node, copy);
	}

	@Override
	public String getName() {
		return "Node Template";
	}

	@Override
	public String getProperty() {
		return "Property.NodeTemplate";
	}
}
