/*
 * Checks the geometry tools on small drawings. GeometryManager applies translation, rotation,
 * scaling and mirroring in that order to a drawing with no selection. RealizerScalingAlgorithm
 * scales node sizes, label fonts and link widths while keeping node centres. The scaling and
 * affine cards from GeometryChooseCard are run through doRun, on the shown network in place and
 * with work on a copy. A copy adds a new network and leaves the shown one unchanged. JUnit makes a
 * new instance per test, so each test starts from a fresh three node drawing.
 */
package info.caldenia.visualization.geometry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.base.SimpleMediator;
import info.caldenia.collections.ActiveNetworkDummySet;
import info.caldenia.gui.tabs.AbstractAlgorithmCard;
import info.caldenia.gui.tabs.option.BooleanOptionItem;
import info.caldenia.gui.tabs.option.MultipleLimitDoubleOptionItem;
import info.caldenia.visualization.geometry.gui.tab.GeometryChooseCard;

import java.util.List;

import javax.swing.JButton;
import javax.swing.JPanel;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.P.as;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.p;
import org.junit.jupiter.api.Test;

/**
 * The geometry cards: the affine transformations in their order, and the realizer scaling.
 */
class GeometryTest {

	private final Network network = Mediator.getInstance().createNetwork();
	private final V graph = network.getGraph2D();
	private final p[] nodes = new p[3];

	/**
	 * Places the nodes at (0,0), (100,0) and (100,50), the inputs of the worked example below, and
	 * gives the graph a current view.
	 */
	GeometryTest() {
		double[][] points = { { 0, 0 }, { 100, 0 }, { 100, 50 } };
		for (int i = 0; i < 3; i++) {
			nodes[i] = graph.createNode();
			graph.setCenter(nodes[i], points[i][0], points[i][1]);
		}
		graph.setCurrentView(new as(graph));
	}

	/**
	 * Compares centres with a tolerance of 1e-6, since rotation works in floating point.
	 */
	private void assertCenter(p node, double x, double y) {
		assertEquals(x, graph.getCenterX(node), 1e-6);
		assertEquals(y, graph.getCenterY(node), 1e-6);
	}

	@Test
	void translateRotateScaleAndMirrorWithoutASelection() {
		GeometryManager geometry = new GeometryManager();
		geometry.setNetwork(network);
		geometry.setTranslation(10, 20);
		geometry.setRotate(90);
		geometry.setScaleFactor(2);
		geometry.setMirror(1);
		// No node is selected, so all three nodes take part in every step.
		geometry.run();
		// moved to (10,20) (110,20) (110,70); turned about (60,45) to (85,-5) (85,95) (35,95);
		// doubled about (60,45) to (110,-55) (110,145) (10,145); mirrored on x = 60
		assertCenter(nodes[0], 10, -55);
		// (60,45) is the middle of the bounding box of the moved nodes, x from 10 to 110 and y
		// from 20 to 70; mirroring on x = 60 turns 110 into 10 and 10 into 110.
		assertCenter(nodes[1], 10, 145);
		assertCenter(nodes[2], 110, 145);
	}

	@Test
	void realizerScalingGrowsNodesLinksAndLabels() {
		// The link is needed so a line width and label exist to be scaled.
		d edge = network.createEdge(nodes[0], nodes[1], false);
		graph.setSize(nodes[0], 20, 10);
		int nodeFont = graph.getRealizer(nodes[0]).getLabel().getFontSize();
		double width = graph.getRealizer(edge).getLineType().getLineWidth();
		// Node size grows by 1.5, so 20 by 10 becomes 30 by 15; the node label font doubles and
		// the line width triples, each measured against the value read before the run.
		RealizerScaling scaling = new RealizerScaling();
		scaling.setScaleNodeSize(1.5);
		scaling.setScaleNodeLabelSize(2.0);
		scaling.setScaleEdgeSize(3.0);
		RealizerScalingAlgorithm algorithm = new RealizerScalingAlgorithm(scaling);
		algorithm.setNetwork(network);
		algorithm.run();
		assertEquals(30, graph.getWidth(nodes[0]), 1e-9);
		assertEquals(15, graph.getHeight(nodes[0]), 1e-9);
		assertEquals(2 * nodeFont, graph.getRealizer(nodes[0]).getLabel().getFontSize());
		assertEquals(3 * width, graph.getRealizer(edge).getLineType().getLineWidth(), 1e-9);
		// Scaling the size must not move the node: its centre stays at (0,0).
		assertCenter(nodes[0], 0, 0);
	}

	/** the plus button of a factor of the scaling card (minus is left of it) */
	private static JButton plus(Object option) {
		// Depends on the layout of the option component: the last child of its panel holds the
		// buttons, so a changed layout breaks a cast or picks the wrong button.
		JPanel panel = (JPanel) ((MultipleLimitDoubleOptionItem) option).getComponent();
		return (JButton) ((JPanel) panel.getComponent(panel.getComponentCount() - 1)).getComponent(1);
	}

	@Test
	void scalingCardScalesTheShownNetworkAndACopyOnlyInANewTab() {
		// A SimpleMediator is used so networks can be counted through getAllNetworks; the dummy
		// active set makes the card work on the network created here.
		SimpleMediator mediator = new SimpleMediator(new String[0]);
		Network shown = mediator.createNetwork();
		V other = shown.getGraph2D();
		p node = other.createNode();
		other.setSize(node, 20, 10);
		d edge = shown.createEdge(node, other.createNode(), false);
		AbstractAlgorithmCard card = (AbstractAlgorithmCard) new GeometryChooseCard(mediator).getChildCards().get("scaling");
		// Builds the parameter panel before the options are read, their values set and their
		// buttons clicked.
		card.getParameterPanel();
		// Option 0 is the node size factor here: set to 2.0, it turns 20 by 10 into 40 by 20.
		List<?> options = card.getOptionsInOrder();
		((MultipleLimitDoubleOptionItem) options.get(0)).setValue(2.0);
		card.setActiveNetworkSet(ActiveNetworkDummySet.getInstance(mediator));
		card.setWorkOnCopy(false);
		assertTrue(card.doRun());
		assertEquals(40, other.getWidth(node), 1e-9);
		assertEquals(20, other.getHeight(node), 1e-9);
		double width = other.getRealizer(edge).getLineType().getLineWidth();
		int font = other.getRealizer(edge).getLabel().getFontSize();
		// link + and link-label + act on the network shown, with nothing selected
		plus(options.get(2)).doClick();
		plus(options.get(3)).doClick();
		// One click multiplies by 1.5; the font is an int, so 1.5 times the old size is rounded to
		// nearest by adding 0.5, e.g. 12 becomes 18 and 11 becomes 17.
		assertEquals(1.5 * width, other.getRealizer(edge).getLineType().getLineWidth(), 1e-9);
		assertEquals((int) (1.5 * font + 0.5), other.getRealizer(edge).getLabel().getFontSize());
		// The buttons change the shown network in place and create no copy, so there is still one
		// network.
		assertEquals(1, mediator.getAllNetworks().size());
		// "result in: new tab" scales a copy and leaves the network shown
		card.setWorkOnCopy(true);
		// The copy is scaled, so the count rises to 2 while the shown node keeps its width of 40.
		assertTrue(card.doRun());
		assertEquals(2, mediator.getAllNetworks().size());
		assertEquals(40, other.getWidth(node), 1e-9);
	}

	@Test
	void affineCardMovesACopyInANewTab() {
		SimpleMediator mediator = new SimpleMediator(new String[0]);
		Network shown = mediator.createNetwork();
		p node = shown.getGraph2D().createNode();
		shown.getGraph2D().setCenter(node, 5, 5);
		shown.getGraph2D().setCurrentView(new as(shown.getGraph2D()));
		AbstractAlgorithmCard card = (AbstractAlgorithmCard) new GeometryChooseCard(mediator).getChildCards().get("affine transformations");
		// Builds the panel first; option 1 is then set to 10, which shifts the node's x by 10, and
		// option 4 switches fit to view on.
		card.getParameterPanel();
		((MultipleLimitDoubleOptionItem) card.getOptionsInOrder().get(1)).setValue(10.0);
		// fit to view, which the copy has not yet
		((BooleanOptionItem) card.getOptionsInOrder().get(4)).setValue(true);
		card.setActiveNetworkSet(ActiveNetworkDummySet.getInstance(mediator));
		card.setWorkOnCopy(true);
		assertTrue(card.doRun());
		// The copy is the second network of the mediator; its single node has moved from 5 to 15,
		// while the shown node stays at 5.
		V copy = mediator.getAllNetworks().get(1).getGraph2D();
		assertEquals(15, copy.getCenterX(copy.getNodeArray()[0]), 1e-9);
		assertEquals(5, shown.getGraph2D().getCenterX(node), 1e-9);
	}
}
