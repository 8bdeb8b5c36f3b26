/*
 * Checks Procrustes alignment. ProcrustesTransformation matches the nodes of two networks by the
 * text attribute name and moves the second network onto the first. Rotation is allowed and
 * dilation is not, so a turned and shifted copy lands exactly on the reference. ProcrustesCore is
 * also called directly on two point pairs, once with rotation and once without.
 */
package info.caldenia.visualization.geometry;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeStructure.AttributeType;
import info.caldenia.base.Mediator;
import info.caldenia.base.Network;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.p;
import org.junit.jupiter.api.Test;

/**
 * Procrustes: a turned and moved copy of a drawing is turned back onto it, nodes matched by name.
 */
class ProcrustesTest {

	/**
	 * The reference positions; the index of each point is also the number in its node's name.
	 */
	private static final double[][] POINTS = { { 0, 0 }, { 100, 0 }, { 100, 50 }, { 0, 80 } };

	private static Network drawing(boolean turned) {
		Network network = Mediator.getInstance().createNetwork();
		V graph = network.getGraph2D();
		AttributeInterface<p> name = network.getNodeAttributeManager().createAttribute("name", AttributeType.Text, "");
		// the copy lists its nodes in another order, so only the names match them
		for (int k = 0; k < POINTS.length; k++) {
			// For the copy, k runs over the points backwards, so node k of the copy carries point
			// POINTS.length - 1 - k.
			int i = turned ? POINTS.length - 1 - k : k;
			p node = graph.createNode();
			name.set(node, "n" + i);
			double x = POINTS[i][0];
			double y = POINTS[i][1];
			// The copy maps (x,y) to (500 - y, 300 + x), a quarter turn plus a shift with no
			// scaling; for example (100,50) goes to (450,400).
			graph.setCenter(node, turned ? 500 - y : x, turned ? 300 + x : y);
		}
		return network;
	}

	@Test
	void turnedCopyIsAlignedWithTheReference() {
		Network reference = drawing(false);
		Network copy = drawing(true);
		ProcrustesTransformation procrustes = new ProcrustesTransformation();
		procrustes.setRotationAllowed(true);
		procrustes.setDilationAllowed(false);
		procrustes.runAnalysis(reference, copy, "name");
		V graph = copy.getGraph2D();
		AttributeInterface<p> name = copy.getNodeAttributeManager().getAttribute("name");
		for (p node : graph.getNodeArray()) {
			// Strips the leading n of the name to get the index of the point this node must land
			// on.
			int i = Integer.parseInt(name.getString(node).substring(1));
			assertEquals(POINTS[i][0], graph.getCenterX(node), 1e-6);
			assertEquals(POINTS[i][1], graph.getCenterY(node), 1e-6);
		}
	}

	@Test
	void twoPointsAreTurnedOntoTheTargetOnlyWhenRotationIsAllowed() {
		// (0,0) (2,0) onto (0,0) (0,2): a quarter turn, or without rotation only moved
		double[][] turned = new ProcrustesCore(false, true).applyAnalysis(new double[][] { { 0, 0 }, { 2, 0 } },
				new double[][] { { 0, 0 }, { 0, 2 } });
		// With rotation the source pair is turned a quarter and lands exactly on the target
		// points.
		assertArrayEquals(new double[] { 0, 0 }, turned[0], 1e-9);
		assertArrayEquals(new double[] { 0, 2 }, turned[1], 1e-9);
		// Without rotation only the source centroid (1,0) is moved onto the target centroid (0,1),
		// so each point shifts by (-1,1): (0,0) becomes (-1,1) and (2,0) becomes (1,1).
		double[][] moved = new ProcrustesCore(false, false).applyAnalysis(new double[][] { { 0, 0 }, { 2, 0 } },
				new double[][] { { 0, 0 }, { 0, 2 } });
		assertArrayEquals(new double[] { -1, 1 }, moved[0], 1e-9);
		assertArrayEquals(new double[] { 1, 1 }, moved[1], 1e-9);
	}
}
