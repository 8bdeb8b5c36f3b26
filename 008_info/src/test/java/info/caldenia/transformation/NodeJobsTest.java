/*
 * Tests for the AttributeToNode and AttributeToNodeImage node transformations. Each test builds a
 * network with the helpers from TransformationsTest, fills a node attribute and runs the
 * transformation through the same helper. It then checks the resulting node and link counts, or
 * whether the object returned by getRealizer changed.
 */
package info.caldenia.transformation;

import static info.caldenia.transformation.TransformationsTest.network;
import static info.caldenia.transformation.TransformationsTest.nodes;
import static info.caldenia.transformation.TransformationsTest.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeStructure.AttributeType;
import info.caldenia.base.HierarchyNetwork;
import info.caldenia.transformation.nodeTransformation.AttributeToNode;
import info.caldenia.transformation.nodeTransformation.AttributeToNodeImage;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Base64;

import javax.imageio.ImageIO;

import org.graphdrawing.graphml.P.bO;
import org.graphdrawing.graphml.h.p;
import org.junit.jupiter.api.Test;

/**
 * The node jobs of the transformation tab whose algorithms were already there.
 */
class NodeJobsTest {

	@SuppressWarnings("unchecked")
	@Test
	void attributeValuesBecomeNodes() {
		HierarchyNetwork net = network();
		p[] v = nodes(net, 3);
		AttributeInterface<p> city = (AttributeInterface<p>) net.getNodeAttributeManager().createAttribute("city", AttributeType.Text);
		city.set(v[0], "Rome");
		city.set(v[1], "Rome");
		city.set(v[2], "Oslo");
		net.createEdge(v[1], v[2], false);
		AttributeToNode toNode = new AttributeToNode();
		toNode.setAttribute(city);
		// the card always sets a comparison; here case-sensitive text
		toNode.setComparator(java.util.Comparator.comparing(Object::toString));
		run(toNode, net);
		// one node per value, linked to the nodes having it
		assertEquals(5, net.nodeCount());
		// The v[1]–v[2] link made before the run stays, and three more are added: v[0] and v[1] to
		// the Rome node, and v[2] to the Oslo node. That gives 1 + 3 = 4.
		assertEquals(4, net.edgeCount());
	}

	@SuppressWarnings("unchecked")
	@Test
	void dataUriBecomesNodeImage() throws Exception {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// A blank 2×2 RGB picture is written as PNG bytes. The data URI built below therefore
		// carries an image that ImageIO can read back.
		ImageIO.write(new BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB), "png", png);
		HierarchyNetwork net = network();
		p[] v = nodes(net, 2);
		AttributeInterface<p> image = (AttributeInterface<p>) net.getNodeAttributeManager().createAttribute("image", AttributeType.Text);
		image.set(v[0], "data:image/png;base64," + Base64.getEncoder().encodeToString(png.toByteArray()));
		// Both objects are taken before the run so that identity can be compared afterwards. v[1]
		// never got an image value, so its object must stay the same one, while v[0]'s must be
		// replaced.
		bO before = net.getGraph2D().getRealizer(v[1]);
		bO replaced = net.getGraph2D().getRealizer(v[0]);
		AttributeToNodeImage toImage = new AttributeToNodeImage();
		toImage.setAttribute(image);
		run(toImage, net);
		assertNotSame(replaced, net.getGraph2D().getRealizer(v[0]));
		assertSame(before, net.getGraph2D().getRealizer(v[1]));
	}

	@SuppressWarnings("unchecked")
	@Test
	void elementsOfTheDefaultListBecomeNodes() {
		HierarchyNetwork net = network();
		p[] v = nodes(net, 2);
		// The default list ["x"] is given at creation. v[1] is never set, so it keeps that
		// default.
		AttributeInterface<p> tags = (AttributeInterface<p>) net.getNodeAttributeManager().createAttribute("tags", AttributeType.TextList,
				java.util.List.of("x"));
		tags.set(v[0], java.util.List.of("y", "z"));
		AttributeToNode toNode = new AttributeToNode();
		toNode.setAttribute(tags);
		// Without this flag, nodes holding only the default would be skipped, and no x node would
		// be made for v[1].
		toNode.setTreatDefaultValue(true);
		toNode.setComparator(java.util.Comparator.comparing(Object::toString));
		run(toNode, net);
		// x, y and z: v[0] linked to y and z, v[1] (holding the default) to x
		assertEquals(5, net.nodeCount());
		// The network had no links before the run, so all three links here are made by the
		// transformation.
		assertEquals(3, net.edgeCount());
	}
}
