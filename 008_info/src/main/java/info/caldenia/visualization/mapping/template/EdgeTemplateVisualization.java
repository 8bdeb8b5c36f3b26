/*
 * Replaces each mapped edge's realizer with a copy of its template. The old bends, label text and
 * selection state are carried over, so only the style changes.
 */
package info.caldenia.visualization.mapping.template;

import info.caldenia.visualization.mapping.EdgeVisualization;

import org.graphdrawing.graphml.P.O;
import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.P.t;
import org.graphdrawing.graphml.P.u;
import org.graphdrawing.graphml.h.d;

/**
 * Maps an edge attribute to edge templates. Each edge keeps its label text and bends.
 */
public class EdgeTemplateVisualization extends TemplateVisualization<d, O> implements EdgeVisualization {

	@Override
	protected void applyTemplate(d edge, O template) {
		V graph = network.getGraph2D();
		O old = graph.getRealizer(edge);
		O copy = template.createCopy();
		// Drops the template's own bends first; otherwise they would be mixed with the edge's
		// bends copied below.
		copy.clearBends();
		for (u bends = old.bends(); bends.ok(); bends.next()) {
			t bend = bends.a();
			copy.insertBend(bend.b(), bend.c());
		}
		copy.setLabelText(old.getLabelText());
		copy.setSelected(old.isSelected());
		graph.setRealizer(edge, copy);
	}

	@Override
	public String getName() {
		return "Link Template";
	}

	@Override
	public String getProperty() {
		return "Property.LinkTemplate";
	}
}
