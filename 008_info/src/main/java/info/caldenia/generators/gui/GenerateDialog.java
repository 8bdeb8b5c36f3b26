/*
 * A modal dialog that reads the node count, link count and direction, then calls generate with a
 * fresh Random and closes. generate creates the network through the mediator, lists every
 * admissible node pair, shuffles the pairs, links the first m of them and lays out the result. All
 * changes happen between a modification pre and post event.
 */
package info.caldenia.generators.gui;

import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.util.LayoutUtils;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import org.graphdrawing.graphml.h.p;

/**
 * Creates a random network: the given number of nodes and of links, the links drawn uniformly
 * among all pairs of distinct nodes (G(n, m)).
 */
public class GenerateDialog extends JDialog {
	private static final long serialVersionUID = 1L;

	private final Mediator mediator;
	private final JSpinner nodes = new JSpinner(new SpinnerNumberModel(20, 1, 100000, 1));
	/**
	 * Links have no upper bound here; generate caps them at the number of pairs.
	 */
	private final JSpinner links = new JSpinner(new SpinnerNumberModel(40, 0, Integer.MAX_VALUE, 1));
	private final JCheckBox directed = new JCheckBox();

	public GenerateDialog(Mediator mediator) {
		super(mediator.getWindow(), "create random network", true);
		this.mediator = mediator;
		setName("generateDialog");
		JPanel fields = new JPanel(new GridLayout(0, 2, 5, 5));
		fields.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		fields.add(new JLabel("nodes:"));
		fields.add(nodes);
		fields.add(new JLabel("links:"));
		fields.add(links);
		fields.add(new JLabel("directed:"));
		fields.add(directed);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		JButton create = new JButton("create");
		create.addActionListener(e -> {
			// The spinner models were built from int values, so getValue returns Integer. Each
			// click uses a fresh Random; passing a seeded Random to generate makes its output
			// repeatable.
			generate((Integer) nodes.getValue(), (Integer) links.getValue(), directed.isSelected(), new Random());
			dispose();
		});
		JButton cancel = new JButton("cancel");
		cancel.addActionListener(e -> dispose());
		buttons.add(create);
		buttons.add(cancel);
		getContentPane().add(fields, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		getRootPane().setDefaultButton(create);
		pack();
		setLocationRelativeTo(getOwner());
	}

	/**
	 * Creates and opens a network of n nodes and m links between distinct nodes, no two links on
	 * the same pair (in the same direction, if directed); m is capped at the number of pairs.
	 */
	public Network generate(int n, int m, boolean directedLinks, Random random) {
		Network network = mediator.createNetwork();
		network.fireNetworkModificationPreEvent("create random network");
		try {
			List<p> nodeList = new ArrayList<p>();
			for (int i = 0; i < n; i++) {
				nodeList.add(network.getGraph2D().createNode());
			}
			List<p[]> pairs = new ArrayList<p[]>();
			for (int i = 0; i < n; i++) {
				// Undirected pairs start at j = i + 1, so each pair appears once; directed pairs
				// cover all ordered pairs, and i != j drops self-loops. With n = 4 there are 6 or
				// 12 pairs, so m = 40 yields only 6 or 12 links.
				for (int j = directedLinks ? 0 : i + 1; j < n; j++) {
					if (i != j) {
						pairs.add(new p[] { nodeList.get(i), nodeList.get(j) });
					}
				}
			}
			Collections.shuffle(pairs, random);
			// Taking a prefix of the shuffled list draws min(m, pairs) distinct pairs uniformly
			// without replacement.
			for (p[] pair : pairs.subList(0, Math.min(m, pairs.size()))) {
				network.createEdge(pair[0], pair[1], directedLinks);
			}
			LayoutUtils.doDefaultLayout(network);
		} finally {
			network.fireNetworkModificationPostEvent("create random network");
		}
		return network;
	}
}
