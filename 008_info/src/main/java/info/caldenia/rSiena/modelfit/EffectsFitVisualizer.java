/*
 * Goes through every network of the active collection and skips those without an INDIVIDUAL_FIT
 * attribute, such as wave 0. In each remaining network it colours every node by the absolute value
 * of its z-score. It refreshes each network's views once all of its nodes are filled.
 */
package info.caldenia.rSiena.modelfit;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.rSiena.SienaConnector;

import java.awt.Color;

import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.h.q;

/**
 * Colours the actors of the simulated waves by their individual fit: green within one standard
 * deviation of the simulations, yellow within two, red beyond.
 */
public class EffectsFitVisualizer {

	private EffectsFitVisualizer() {
	}

	public static void visualizeEffetcsFit() {
		for (Network network : SienaConnector.getInstance().getActiveNetworkCollection().getNetworks()) {
			if (!network.getNodeAttributeManager().isAttribute(EffectsFitAnalyzer.INDIVIDUAL_FIT)) {
				continue;
			}
			AttributeInterface<p> fit = network.getNodeAttributeManager().getAttribute(EffectsFitAnalyzer.INDIVIDUAL_FIT);
			for (q nodes = network.getGraph2D().nodes(); nodes.ok(); nodes.next()) {
				Object value = fit.get(nodes.node());
				// A missing or non-numeric value counts as 0, which colours the node green.
				double z = value instanceof Number ? Math.abs(((Number) value).doubleValue()) : 0;
				// The bounds are inclusive: |z| = 1 is green, 2 is yellow and 2.01 is red.
				Color color = z <= 1 ? Color.green : z <= 2 ? Color.yellow : Color.red;
				network.getGraph2D().getRealizer(nodes.node()).setFillColor(color);
			}
			Mediator.getInstance().updateViews(network);
		}
	}
}
