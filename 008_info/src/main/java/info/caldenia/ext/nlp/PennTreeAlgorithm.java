/*
 * Builds a tree-shaped network from a bracketed parse string such as "(S (NP John))" and lays it
 * out level by level. setNetwork and setPennString must be called before run; prepare and cleanup
 * do nothing. run wraps all changes in network modification pre and post events, sending the post
 * event in finally. It sets the default realizers and fills the word and level maps through
 * buildTree. It then turns the maps into a "tag" text attribute used as the label and a "level"
 * integer attribute that weights the Sugiyama layout.
 */
package info.caldenia.ext.nlp;

import info.caldenia.algorithms.NetworkAlgorithm;
import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeManager;
import info.caldenia.attributes.AttributeStructure;
import info.caldenia.attributes.DummyNodeAttribute;
import info.caldenia.base.Network;
import info.caldenia.visualization.mapping.status.sugiyama.SugiyamaVisualization;

import java.awt.Color;
import java.util.LinkedList;

import org.graphdrawing.graphml.P.aY;
import org.graphdrawing.graphml.P.bO;
import org.graphdrawing.graphml.P.ct;
import org.graphdrawing.graphml.h.p;

public class PennTreeAlgorithm implements NetworkAlgorithm {

	private static final String NME_ID = "penn tree";
	private static final String WORD_ATTRIBUTE_NAME = "tag";

	/**
	 * Created on first use and reused by later runs of the same instance.
	 */
	private bO myDefaultNodeRealizer;

	/**
	 * Per-node text and level collected by buildTree before the attributes exist; run copies them
	 * into the "tag" and "level" attributes afterwards.
	 */
	private DummyNodeAttribute<String> wordNodeMap;
	private DummyNodeAttribute<Integer> levelNodeMap;

	private Network network;
	private String pennString;

	@Override
	public void prepare() {
	}

	@Override
	public void run() {
		network.fireNetworkModificationPreEvent(NME_ID);
		try {
			network.getGraph2D().setDefaultNodeRealizer(
					getMyDefaultNodeRealizer());

			network.getGraph2D().getDefaultEdgeRealizer()
					.setLineColor(new Color(125, 125, 125));
			network.getGraph2D().getDefaultEdgeRealizer()
					.setLineType(aY.a);

			wordNodeMap = new DummyNodeAttribute<String>(network);
			levelNodeMap = new DummyNodeAttribute<Integer>(network);
			buildTree(pennString);
			network.initializeNetwork();
			AttributeManager nodeAttributeManager = network
					.getNodeAttributeManager();
			AttributeInterface a = (AttributeInterface) nodeAttributeManager
					.createAttribute(WORD_ATTRIBUTE_NAME,
							AttributeStructure.AttributeType.Text);
			a.set(wordNodeMap);
			a.setDescription("word represented by a specific node");
			nodeAttributeManager.setLabelAttribute(WORD_ATTRIBUTE_NAME);

			AttributeInterface level = (AttributeInterface) nodeAttributeManager
					.createAttribute("level",
							AttributeStructure.AttributeType.Integer);
			level.set(levelNodeMap);
			level.setDescription("level of node");

			SugiyamaVisualization v = new SugiyamaVisualization();
			v.setNetwork(network);
			v.setWeight(level);
			v.setShowBackground(false);
			v.doLayout();
		} finally {
			network.fireNetworkModificationPostEvent(NME_ID);
		}
	}

	@Override
	public void cleanup() {

	}

	@Override
	public boolean mustRunOnMainThread() {

		return false;
	}

	@Override
	public void setNetwork(Network net) {
		this.network = net;
	}

	public void setPennString(String pennString) {
		this.pennString = pennString;
	}

	// ---------------------------------------------------------------
	// Misc methods
	// ---------------------------------------------------------------

	private bO getMyDefaultNodeRealizer() {
		if (myDefaultNodeRealizer == null) {
			myDefaultNodeRealizer = new ct((byte) 1);
			myDefaultNodeRealizer.setSize(60.0D, 15.0D);
			myDefaultNodeRealizer.setFillColor(new Color(51, 153, 255));
			myDefaultNodeRealizer.getLabel().setModel((byte) 1);
			myDefaultNodeRealizer.getLabel().setPosition((byte) 100);

		}

		return myDefaultNodeRealizer;
	}

	/**
	 * Trace for "(S (NP John))". The root "Start" is pushed. '(' at 0 reads "S" up to the next
	 * space and pushes it, and '(' at 3 pushes "NP". ')' at 11 follows a letter, so "John" is read
	 * back to the space and hung under NP; then NP is popped and linked to S. ')' at 12 pops S and
	 * links it to Start. A null string leaves the network unchanged.
	 */
	private void buildTree(String pennString) {
		if (pennString != null) {
			LinkedList<p> nested = new LinkedList<p>();

			int depth = 0;
			int distance = 75;

			// Holds the position of the bracket being handled, of either kind; the loop ends when
			// no bracket follows.
			int indexOfOpeningBracket = 0;
			int indexOfEndBracket = 0;
			int treeX = 0;
			int treeY = 0;
			// Each '(' adds 25 to depth and each ')' takes it back; leaves all sit at the fixed
			// level 25 * 20 = 500.
			int endLevel = 25;

			p node = network.getGraph2D().createNode();

			wordNodeMap.set(node, "Start");
			levelNodeMap.set(node, 0);
			// nested works as a stack of open nodes; its last element is the parent of whatever
			// closes next.
			nested.add(node);

			String oneBracket = "";

			while (indexOfOpeningBracket != -1) {
				oneBracket = pennString.substring(indexOfOpeningBracket,
						indexOfOpeningBracket + 1);

				if (oneBracket.equals("(")) {

					// Inner nodes are placed at x = treeX, stepping by 75, and at y = depth.
					depth += endLevel;
					indexOfEndBracket = pennString.indexOf(" ",
							indexOfOpeningBracket + 1);

					String wordInText = pennString.substring(
							indexOfOpeningBracket + 1, indexOfEndBracket)
							.trim();

					p node1 = network.getGraph2D().createNode(treeX, depth);
					levelNodeMap.set(node1, depth);
					wordNodeMap.set(node1, wordInText);
					nested.add(node1);
					treeX = treeX + distance;

				} else if (oneBracket.equals(")")) {
					String previousBracket = pennString.substring(
							indexOfOpeningBracket - 1, indexOfOpeningBracket);
					// A ')' right after another ')' only closes an inner node. After a word, it
					// also creates a leaf for that word at x = treeY, stepping by 50.
					if (!previousBracket.equals(")")) {
						// leaf word: scan back to the preceding space
						int i = indexOfOpeningBracket;
						while (!pennString.substring(i - 1, i).equals(" ")) {
							i = i - 1;
						}
						String wordInText = pennString.substring(i,
								indexOfOpeningBracket).trim();

						p node1 = network.getGraph2D().createNode(treeY,
								endLevel * 20);
						levelNodeMap.set(node1, endLevel * 20);
						treeY = treeY + 50;
						wordNodeMap.set(node1, wordInText);
						p ancestor = nested.getLast();
						network.getGraph2D().createEdge(ancestor, node1);
					}
					// Pops the node this bracket closes and links it to its parent, which is now
					// at the top of the stack.
					p nodeB = nested.removeLast();
					p ancestor = nested.getLast();

					network.getGraph2D().createEdge(ancestor, nodeB);

					depth = depth - endLevel;

				}

				indexOfOpeningBracket = indexOfOpeningBracket + 1;
				int indexOfNextOpeningBracket = pennString.indexOf("(",
						indexOfOpeningBracket);
				int indexOfNextClosingBracket = pennString.indexOf(")",
						indexOfOpeningBracket);
				// The next position is the nearer of the next '(' and ')'. Once no '(' remains,
				// the next ')' is taken, and -1 from it ends the loop.
				if (indexOfNextOpeningBracket == -1) {
					indexOfOpeningBracket = indexOfNextClosingBracket;
				} else {
					indexOfOpeningBracket = Math.min(
							indexOfNextOpeningBracket,
							indexOfNextClosingBracket);
				}
			}
		}
	}

}
