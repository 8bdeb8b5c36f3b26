package info.caldenia.operations.algorithms;

import info.caldenia.base.Mediator;
import info.caldenia.base.Network;

import javax.swing.JOptionPane;

/**
 * Developer tool: shows the basic statistics of a network (nodes, links, loops, directed links,
 * density) in a message dialog.
 */
public class AnalysisAlgorithmControl {

	private final Mediator mediator;

	public AnalysisAlgorithmControl(Mediator mediator) {
		this.mediator = mediator;
	}

	/** the statistics of the network as text */
	String describe(Network network) {
		int n = network.nodeCount();
		int m = network.edgeCount();
		int loops = 0;
		int directed = 0;
		for (org.graphdrawing.graphml.h.e ec = network.getGraph2D().edges(); ec.ok(); ec.next()) {
			if (network.isSelfLoop(ec.edge())) {
				loops++;
			}
			if (network.isDirected(ec.edge())) {
				directed++;
			}
		}
		double density = n > 1 ? (double) (m - loops) / (n * (n - 1) / 2.0) : 0;
		return "nodes: " + n + "\nlinks: " + m + "\nloops: " + loops + "\ndirected links: " + directed
				+ "\ndensity (undirected): " + density;
	}

	public void runAlgorithm(Network network) {
		JOptionPane.showMessageDialog(mediator.getWindow(),
				describe(network), "network analysis", JOptionPane.INFORMATION_MESSAGE);
	}
}
