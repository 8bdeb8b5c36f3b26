/*
 * Checks coordinate mappings driven by node attributes. Geographic longitude and latitude are
 * placed into a chosen rectangle. A map background spanning the antimeridian is built against a
 * local tile server. The geographic card's rectangle is read back under a locale with decimal
 * commas, and the polar placement's radius grows with a value.
 */
package info.caldenia.visualization.mapping;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeStructure.AttributeType;
import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.base.SimpleMediator;
import info.caldenia.gui.tabs.option.CaldeniaOptionItem;
import info.caldenia.visualization.mapping.gui.tab.OSMCoordinateAlgorithmCard;
import info.caldenia.visualization.mapping.osm.OSMBackgroundDrawable;
import info.caldenia.visualization.mapping.osm.OSMCoordinateVisualization;
import info.caldenia.visualization.mapping.polar.PolarCoordinatesVisualization;

import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

import com.sun.net.httpserver.HttpServer;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.p;
import org.junit.jupiter.api.Test;

/**
 * Geographic and polar coordinates from node attributes.
 */
class CoordinateMappingTest {

	/**
	 * JUnit creates a new test instance for each test method, so every test starts with its own
	 * empty network.
	 */
	private final Network network = Mediator.getInstance().createNetwork();
	private final V graph = network.getGraph2D();

	@Test
	void geographicRemappingPlacesEastRightAndNorthUp() {
		AttributeInterface<p> longitude = network.getNodeAttributeManager().createAttribute("long",
				AttributeType.Decimal, 0.0);
		AttributeInterface<p> latitude = network.getNodeAttributeManager().createAttribute("lat", AttributeType.Decimal,
				0.0);
		p munich = graph.createNode();
		p berlin = graph.createNode();
		longitude.setDouble(munich, 11.58);
		latitude.setDouble(munich, 48.14);
		longitude.setDouble(berlin, 13.40);
		latitude.setDouble(berlin, 52.52);
		OSMCoordinateVisualization geographic = new OSMCoordinateVisualization();
		geographic.setNetwork(network);
		geographic.setLongAtt(longitude);
		geographic.setLatAtt(latitude);
		geographic.setZoom(6);
		// The rectangle runs from longitude 5 to 15 and from latitude 55 down to 45, which holds
		// both cities (longitudes 11.58 and 13.40, latitudes 48.14 and 52.52).
		geographic.setLeftupper(new Point2D.Double(5, 55));
		geographic.setLowerright(new Point2D.Double(15, 45));
		geographic.setOnlyRemap(true);
		geographic.run();
		assertTrue(graph.getCenterX(berlin) > graph.getCenterX(munich));
		// Berlin's larger latitude must give the smaller y, since screen y grows downwards.
		assertTrue(graph.getCenterY(berlin) < graph.getCenterY(munich));
	}

	@Test
	void smallMapAcrossTheAntimeridianKeepsBothSides() throws Exception {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// A blank 256 x 256 PNG is the single reply to every tile request.
		ImageIO.write(new BufferedImage(256, 256, BufferedImage.TYPE_INT_RGB), "png", png);
		// a local tile server
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			exchange.sendResponseHeaders(200, png.size());
			exchange.getResponseBody().write(png.toByteArray());
			exchange.close();
		});
		server.start();
		OSMBackgroundDrawable map;
		try {
			// At zoom 2 the world is 4 tile columns of 90 degrees each and 1024 pixels wide, with
			// column = floor((lon + 180) / 90). So 170 gives column 3, -170 gives column 0, and
			// the two tiles make 512 pixels. Column 3 starts at longitude 90. Pixel 280 lies 280 *
			// 360 / 1024 = 98.4375 degrees further east, at 188.4375, which wraps to -171.5625.
			map = new OSMBackgroundDrawable("http://127.0.0.1:" + server.getAddress().getPort() + "/{z}/{x}/{y}.png", 2,
					new Point2D.Double(170, 10), new Point2D.Double(-170, -10), false, null, null, graph, null);
		} finally {
			// The server is stopped as soon as the constructor returns or throws, so it only
			// answers requests made during construction.
			server.stop(0);
		}
		// tile columns 3 and 0
		assertEquals(512, map.getBounds().width);
		// 280 pixels east of longitude 90 lies beyond the antimeridian
		assertEquals(-171.5625, map.getCoordToLong(280), 1e-9);
	}

	@Test
	@SuppressWarnings("unchecked")
	void geographicCardReadsItsRectangleBackUnderACommaLocale() {
		Locale locale = Locale.getDefault();
		// The German default locale writes decimals with a comma, and the rectangle's first value
		// must still come back as 8.9.
		Locale.setDefault(Locale.GERMANY);
		try {
			OSMCoordinateAlgorithmCard card = new OSMCoordinateAlgorithmCard("geographic", new SimpleMediator(new String[0]),
					OSMCoordinateVisualization::new);
			card.getParameterPanel();
			for (Map.Entry<CaldeniaOptionItem<?>, String> option : card.getOptionsMap().entrySet()) {
				if (option.getValue().equals("rectangle")) {
					assertEquals(8.9, ((CaldeniaOptionItem<Double[]>) option.getKey()).getValue()[0]);
				}
			}
		} finally {
			// Restoring the saved locale in finally keeps the change from leaking into later
			// tests, even when the assertion fails.
			Locale.setDefault(locale);
		}
	}

	@Test
	void polarLengthGrowsWithTheValue() {
		AttributeInterface<p> value = network.getNodeAttributeManager().createAttribute("value", AttributeType.Decimal,
				0.0);
		p[] nodes = new p[3];
		// The three centres sum to (100 + 0 - 100, 0 + 100 - 100) = (0, 0).
		double[][] places = { { 100, 0 }, { 0, 100 }, { -100, -100 } };
		for (int i = 0; i < 3; i++) {
			nodes[i] = graph.createNode();
			graph.setCenter(nodes[i], places[i][0], places[i][1]);
			// The values 0, 1 and 2 follow the index, so the expected distances from the centre
			// are 0, 100 and 200.
			value.setDouble(nodes[i], i);
		}
		PolarCoordinatesVisualization polar = new PolarCoordinatesVisualization();
		polar.setNetwork(network);
		polar.setWeight(value);
		polar.setMapToAngle(false);
		polar.setScaleToView(false);
		polar.setDisplayLevels(0, 0);
		polar.run();
		// the centre is the centroid of the nodes, here the origin; one value unit is 100 pixels
		assertEquals(0, Math.hypot(graph.getCenterX(nodes[0]), graph.getCenterY(nodes[0])), 1e-6);
		assertEquals(100, Math.hypot(graph.getCenterX(nodes[1]), graph.getCenterY(nodes[1])), 1e-6);
		assertEquals(200, Math.hypot(graph.getCenterX(nodes[2]), graph.getCenterY(nodes[2])), 1e-6);
	}
}
