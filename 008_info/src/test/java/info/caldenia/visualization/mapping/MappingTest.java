/*
 * Runs the node and edge mappings on three nodes in a row at x = 0, 10 and 20. These cover node
 * area, width, shape, template, drawing order, Cartesian coordinates, fill colour, edge width and
 * a pie diagram. Each mapping gets the network and its attribute through setters before run, and
 * the result is read back from the graph. Two tests drive the node colour card, reached through
 * the mapping card, and the last two sample the colour gradients directly.
 */
package info.caldenia.visualization.mapping;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeStructure.AttributeType;
import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.base.SimpleMediator;
import info.caldenia.collections.ActiveNetworkDummySet;
import info.caldenia.gui.tabs.AbstractAlgorithmCard;
import info.caldenia.gui.tabs.AbstractChooseCard;
import info.caldenia.gui.tabs.option.CaldeniaOptionItem;
import info.caldenia.gui.util.AttributeStructureComboBox;
import info.caldenia.visualization.mapping.color.BrightnessColorGradient;
import info.caldenia.visualization.mapping.color.DichromaticLABColorGradient;
import info.caldenia.visualization.mapping.color.NodeColorVisualization;
import info.caldenia.visualization.mapping.diagram.NodeDiagram;
import info.caldenia.visualization.mapping.gui.tab.MappingCard;
import info.caldenia.visualization.mapping.shape.NodeShapeVisualization;
import info.caldenia.visualization.mapping.shape.NodeShapes;
import info.caldenia.visualization.mapping.size.EdgeWidthVisualization;
import info.caldenia.visualization.mapping.size.NodeAreaVisualization;
import info.caldenia.visualization.mapping.size.NodeWidthVisualization;
import info.caldenia.visualization.mapping.status.StatusCoordinatesVisualization;
import info.caldenia.visualization.mapping.template.NodeTemplateVisualization;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JComboBox;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.P.aT;
import org.graphdrawing.graphml.P.aY;
import org.graphdrawing.graphml.P.bO;
import org.graphdrawing.graphml.P.ct;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.p;
import org.junit.jupiter.api.Test;

/**
 * The mappings of the mapping card, on a network of three nodes with the values 1, 2 and 3.
 */
class MappingTest {

	/**
	 * The fields are rebuilt for every test method, so a change one test makes, such as node 0's
	 * value in the drawing-order test, never reaches the others.
	 */
	private Network network = Mediator.getInstance().createNetwork();
	private V graph = network.getGraph2D();
	private p[] nodes = new p[3];
	private AttributeInterface<p> value = network.getNodeAttributeManager().createAttribute("value",
			AttributeType.Decimal, 0.0);

	MappingTest() {
		for (int i = 0; i < 3; i++) {
			nodes[i] = graph.createNode();
			graph.setCenter(nodes[i], 10 * i, 0);
			value.setDouble(nodes[i], i + 1);
		}
	}

	@Test
	void nodeAreaGrowsWithTheValueAndFollowsAManualScale() {
		NodeAreaVisualization area = new NodeAreaVisualization();
		area.setNetwork(network);
		area.setWeight(value);
		area.setScale(0.0);
		area.run();
		double small = graph.getWidth(nodes[0]) * graph.getHeight(nodes[0]);
		double large = graph.getWidth(nodes[2]) * graph.getHeight(nodes[2]);
		assertEquals(10 * 10, small, 1e-6);
		assertEquals(60 * 60, large, 1e-6);
		// Node 1's width and height stay equal, so the area mapping keeps nodes square.
		assertEquals(graph.getWidth(nodes[1]), graph.getHeight(nodes[1]), 1e-9);

		// Worked: with the manual scale of 100, node 2's value 3 gives the expected area 300 = 3 *
		// 100.
		area.setScale(100.0);
		area.run();
		assertEquals(300, graph.getWidth(nodes[2]) * graph.getHeight(nodes[2]), 1e-6);
	}

	@Test
	void sizeMappingRespectsTheSelection() {
		double before = graph.getWidth(nodes[0]);
		// Only node 2 is selected, so with respectSelection node 0 must keep the width it had
		// before the run.
		graph.setSelected(nodes[2], true);
		NodeWidthVisualization width = new NodeWidthVisualization();
		width.setNetwork(network);
		width.setWeight(value);
		width.setRespectSelection(true);
		width.run();
		assertEquals(before, graph.getWidth(nodes[0]), 1e-9);
		assertEquals(55, graph.getWidth(nodes[2]), 1e-9);
	}

	@Test
	void linkWidthKeepsTheDashes() {
		d edge = network.createEdge(nodes[0], nodes[1], false);
		d other = network.createEdge(nodes[1], nodes[2], false);
		// The edge gets line type aY.g before the mapping. The dash-array check below shows that
		// the width mapping has to keep this line style while it changes the width.
		graph.getRealizer(edge).setLineType(aY.g);
		AttributeInterface<d> weight = network.getEdgeAttributeManager().createAttribute("w", AttributeType.Decimal, 0.0);
		weight.setDouble(edge, 5);
		// Weights 5 and 1 are expected to give widths 10 and 1.
		weight.setDouble(other, 1);
		EdgeWidthVisualization width = new EdgeWidthVisualization();
		width.setNetwork(network);
		width.setWeight(weight);
		width.run();
		aY line = graph.getRealizer(edge).getLineType();
		assertEquals(10, line.getLineWidth(), 1e-6);
		assertTrue(line.getDashArray() != null);
		assertEquals(1, graph.getRealizer(other).getLineType().getLineWidth(), 1e-6);
	}

	@Test
	void shapeAndTemplateFollowTheValues() {
		Map<String, ct> shapes = new HashMap<String, ct>();
		ct diamond = NodeShapes.getNodeShapeList().get(NodeShapes.StringToByte.get("diamond"));
		// Shape keys are the formatted text of a value, so only value 2.0, held by node 1, gets
		// the diamond. Node 0, with value 1, has no entry and keeps shape type 0.
		shapes.put(info.caldenia.visualization.mapping.color.DiscreteColoring.getFormattedString(2.0), diamond);
		for (int i = 0; i < 3; i++) {
			// Each node first gets a fresh realizer of shape type 0, and its centre is set again
			// after the swap so it stays at x = 10 * i.
			graph.setRealizer(nodes[i], new ct((byte) 0));
			graph.setCenter(nodes[i], 10 * i, 0);
		}
		NodeShapeVisualization shape = new NodeShapeVisualization();
		shape.setNetwork(network);
		shape.setWeight(value);
		shape.setShapeMap(shapes);
		shape.run();
		assertEquals(6, ((ct) graph.getRealizer(nodes[1])).getShapeType());
		assertEquals(0, ((ct) graph.getRealizer(nodes[0])).getShapeType());

		ct template = new ct((byte) 2);
		template.setSize(77, 33);
		template.setFillColor(Color.ORANGE);
		Map<String, bO> templates = new HashMap<String, bO>();
		// The template is keyed by value 3.0, which only node 2 holds.
		templates.put(info.caldenia.visualization.mapping.color.DiscreteColoring.getFormattedString(3.0), template);
		// The label is set before the mapping so the assertions can check that the template leaves
		// the node's own label, and its centre x of 20, in place.
		graph.getRealizer(nodes[2]).setLabelText("three");
		NodeTemplateVisualization templateMapping = new NodeTemplateVisualization();
		templateMapping.setNetwork(network);
		templateMapping.setWeight(value);
		templateMapping.setTemplateMap(templates);
		templateMapping.run();
		bO mapped = graph.getRealizer(nodes[2]);
		assertEquals(Color.ORANGE, mapped.getFillColor());
		assertEquals(77, mapped.getWidth(), 1e-9);
		assertEquals(20, mapped.getCenterX(), 1e-9);
		assertEquals("three", mapped.getLabelText());
	}

	@Test
	void zLayerDrawsHigherValuesLater() {
		// Node 0's value becomes 9, so the values read 9, 2, 3 and the expected order is node 1,
		// node 2, node 0.
		value.setDouble(nodes[0], 9);
		NodeZLayerVisualization zLayer = new NodeZLayerVisualization();
		zLayer.setNetwork(network);
		zLayer.setWeight(value);
		zLayer.run();
		p[] order = graph.getNodeArray();
		assertSame(nodes[1], order[0]);
		assertSame(nodes[0], order[2]);
	}

	@Test
	void cartesianCoordinatesScaleToTheViewOrUseTheValues() {
		AttributeInterface<p> y = network.getNodeAttributeManager().createAttribute("y", AttributeType.Decimal, 0.0);
		y.setDouble(nodes[0], 5);
		y.setDouble(nodes[1], 0);
		y.setDouble(nodes[2], 10);
		StatusCoordinatesVisualization coordinates = new StatusCoordinatesVisualization();
		coordinates.setNetwork(network);
		coordinates.setXAttribute(value);
		coordinates.setYAttribute(y);
		coordinates.setMapToX(true);
		coordinates.setMapToY(true);
		coordinates.setdrawBGforX(false);
		coordinates.setdrawBGforY(false);
		coordinates.setUseAsRealCoords(false);
		// x comes from value (1, 2, 3) and y from the y attribute (5, 0, 10). Both are stretched
		// over the 200 x 100 view rectangle, with no backgrounds drawn.
		coordinates.setViewRect(new Rectangle(0, 0, 200, 100));
		coordinates.run();
		assertEquals(0, graph.getCenterX(nodes[0]), 1e-9);
		assertEquals(200, graph.getCenterX(nodes[2]), 1e-9);
		// higher values further up
		assertEquals(0, graph.getCenterY(nodes[2]), 1e-9);
		// Worked on y: the largest value, 10 on node 2, goes to 0, and the smallest, 0 on node 1,
		// goes to 100.
		assertEquals(100, graph.getCenterY(nodes[1]), 1e-9);

		// In the second run the values are used as raw coordinates and y is no longer mapped. So
		// node 2 goes to x = 3, its value, and keeps y = 0 from the first run.
		coordinates.setUseAsRealCoords(true);
		coordinates.setMapToY(false);
		coordinates.run();
		assertEquals(3, graph.getCenterX(nodes[2]), 1e-9);
		assertEquals(0, graph.getCenterY(nodes[2]), 1e-9);
	}

	@Test
	void nodeColorRunsFromTheFirstToTheSecondColor() {
		NodeColorVisualization color = new NodeColorVisualization();
		color.setNetwork(network);
		color.setWeight(value);
		// Values 1, 2 and 3 run from white to black. Node 1, halfway, gives 255 / 2 = 127.5 per
		// channel, which comes out as 127.
		color.setBicolor(Color.WHITE, Color.BLACK);
		color.run();
		assertEquals(Color.WHITE, graph.getRealizer(nodes[0]).getFillColor());
		assertEquals(new Color(127, 127, 127), graph.getRealizer(nodes[1]).getFillColor());
		assertEquals(Color.BLACK, graph.getRealizer(nodes[2]).getFillColor());
	}

	@Test
	void colorTableColoursATextAttributeByItsValues() {
		AttributeInterface<p> kind = network.getNodeAttributeManager().createAttribute("kind", AttributeType.Text, "");
		kind.set(nodes[0], "b");
		kind.set(nodes[1], "a");
		kind.set(nodes[2], "b");
		Map<String, Color> table = new HashMap<String, Color>();
		table.put("a", Color.RED);
		// Colours come from the table by text value, so the two nodes that share b also share a
		// colour.
		table.put("b", Color.GREEN);
		NodeColorVisualization color = new NodeColorVisualization();
		color.setNetwork(network);
		color.setWeight(kind);
		color.setDiscrete(table);
		color.run();
		assertEquals(Color.GREEN, graph.getRealizer(nodes[0]).getFillColor());
		assertEquals(Color.RED, graph.getRealizer(nodes[1]).getFillColor());
		assertEquals(Color.GREEN, graph.getRealizer(nodes[2]).getFillColor());
	}

	@Test
	void gradientWithoutUniformSpacingColoursATextAttribute() {
		AttributeInterface<p> kind = network.getNodeAttributeManager().createAttribute("kind", AttributeType.Text, "");
		kind.set(nodes[0], "b");
		kind.set(nodes[1], "a");
		kind.set(nodes[2], "b");
		NodeColorVisualization color = new NodeColorVisualization();
		color.setNetwork(network);
		color.setWeight(kind);
		// Without uniform spacing, the text values a and b become the two ends of the gradient. a
		// takes white and b takes black, even though node 0, which holds b, comes first.
		color.setUniformSpacing(false);
		color.setBicolor(Color.WHITE, Color.BLACK);
		color.run();
		assertEquals(Color.BLACK, graph.getRealizer(nodes[0]).getFillColor());
		assertEquals(Color.WHITE, graph.getRealizer(nodes[1]).getFillColor());
	}

	@Test
	void diagramOutlineOfALargeNodeLiesOnThePie() {
		// All three nodes hold the default a, which is mapped to red, so every diagram has just
		// one category.
		AttributeInterface<p> kind = network.getNodeAttributeManager().createAttribute("kind", AttributeType.Text, "a");
		graph.setSize(nodes[0], 300, 300);
		Map<String, Color> colors = new HashMap<String, Color>();
		colors.put("a", Color.RED);
		NodeDiagram diagram = new NodeDiagram();
		diagram.setNetwork(network);
		diagram.setWeight(kind);
		diagram.setColorMapping(colors);
		diagram.run();
		BufferedImage image = (BufferedImage) ((aT) graph.getRealizer(nodes[0])).getImage();
		// pie and outline: a circle of radius 150 around the image centre (157, 157)
		for (int x = 0; x < image.getWidth(); x++) {
			for (int y = 0; y < image.getHeight(); y++) {
				// Any pixel more than 153 from the centre, that is the radius 150 plus 3 of slack,
				// must be fully transparent. The >>> 24 shift yields the alpha byte.
				if (Math.hypot(x - 157, y - 157) > 153) {
					assertEquals(0, image.getRGB(x, y) >>> 24);
				}
			}
		}
	}

	@Test
	@SuppressWarnings("unchecked")
	void colorTableCardLeavesTheDefaultValueUncolouredWhenItIsIgnored() {
		SimpleMediator mediator = new SimpleMediator(new String[0]);
		Network shown = mediator.createNetwork();
		V other = shown.getGraph2D();
		AttributeInterface<p> w = shown.getNodeAttributeManager().createAttribute("w", AttributeType.Decimal, 0.0);
		p missing = other.createNode();
		p valued = other.createNode();
		// The attribute defaults to 0.0. Node missing never gets a value, while valued gets 1.5.
		w.setDouble(valued, 1.5);
		Color before = other.getRealizer(missing).getFillColor();
		// The node colour card is reached through the mapping card's colour choice.
		AbstractAlgorithmCard card = (AbstractAlgorithmCard) ((AbstractChooseCard) new MappingCard(mediator)
				.getChildCards().get("color")).getChildCards().get("node color");
		card.getParameterPanel();
		card.setActiveNetworkSet(ActiveNetworkDummySet.getInstance(mediator));
		Map<CaldeniaOptionItem<?>, String> options = card.getOptionsMap();
		for (Map.Entry<CaldeniaOptionItem<?>, String> option : options.entrySet()) {
			if (option.getValue().equals("attribute")) {
				((AttributeStructureComboBox<?>) option.getKey()).setValue("w");
			}
		}
		for (Map.Entry<CaldeniaOptionItem<?>, String> option : options.entrySet()) {
			if (option.getValue().equals("method")) {
				JComboBox<?> method = (JComboBox<?>) option.getKey().getComponent();
				// The last entry of the method list is chosen, and the default value option is
				// switched on below.
				method.setSelectedIndex(method.getItemCount() - 1);
			} else if (option.getValue().equals("default value")) {
				((CaldeniaOptionItem<Boolean>) option.getKey()).setValue(true);
			}
		}
		card.setWorkOnCopy(false);
		assertTrue(card.doRun());
		// "default value: ignore": the node without a value keeps its colour
		assertEquals(before, other.getRealizer(missing).getFillColor());
		// Node valued, with 1.5, must still be recoloured, which shows the run did take effect.
		assertNotEquals(before, other.getRealizer(valued).getFillColor());
	}

	@Test
	@SuppressWarnings("unchecked")
	void colorCardKeepsACustomMinimumWhenAnOptionChanges() {
		SimpleMediator mediator = new SimpleMediator(new String[0]);
		AbstractAlgorithmCard card = (AbstractAlgorithmCard) ((AbstractChooseCard) new MappingCard(mediator)
				.getChildCards().get("color")).getChildCards().get("node color");
		card.getParameterPanel();
		Map<CaldeniaOptionItem<?>, String> options = card.getOptionsMap();
		CaldeniaOptionItem<Color> minimum = null;
		for (Map.Entry<CaldeniaOptionItem<?>, String> option : options.entrySet()) {
			if (option.getValue().equals("minimum")) {
				minimum = (CaldeniaOptionItem<Color>) option.getKey();
			}
		}
		// A custom minimum of black is set first, and switching on the default value afterwards
		// must not reset it.
		minimum.setValue(Color.BLACK);
		for (Map.Entry<CaldeniaOptionItem<?>, String> option : options.entrySet()) {
			if (option.getValue().equals("default value")) {
				((CaldeniaOptionItem<Boolean>) option.getKey()).setValue(true);
			}
		}
		assertEquals(Color.BLACK, minimum.getValue());
	}

	@Test
	void labGradientBlendsLightnessAndStaysInGamut() {
		// halfway in lightness between black (L* 0) and white
		assertEquals(new Color(40, 40, 40), new DichromaticLABColorGradient(Color.BLACK, Color.WHITE).getColor(null, 0.5f));
		// the blend lies outside the RGB gamut, its green is clamped to 0
		assertEquals(new Color(163, 0, 40), new DichromaticLABColorGradient(Color.RED, Color.BLUE).getColor(null, 0.5f));
	}

	@Test
	void brightnessGradientDarkensHigherValues() {
		// Blue at 0 must come back unchanged. At 1 the blue channel must drop while red stays 0,
		// as it is in blue itself.
		BrightnessColorGradient gradient = new BrightnessColorGradient(Color.BLUE);
		Color low = gradient.getColor(null, 0f);
		Color high = gradient.getColor(null, 1f);
		assertEquals(Color.BLUE, low);
		assertTrue(high.getBlue() < low.getBlue());
		assertEquals(0, high.getRed());
	}
}
