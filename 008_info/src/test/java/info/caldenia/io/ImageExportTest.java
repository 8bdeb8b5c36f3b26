/*
 * Exports the sample network through the image handlers and checks each result. Formats are
 * checked by their leading bytes or text, EPS also by its placement, the visible-area option by
 * the image's pixel size, and the animation page by its script. Each export follows the program's
 * order: initialise the network and give the graph a current view. Then the handler runs its
 * initialize, prepare, perform and cleanup steps around one in-memory stream.
 */
package info.caldenia.io;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import info.caldenia.base.DefaultNetwork;
import info.caldenia.gui.animation.SigmaJSExport;
import info.caldenia.io.ImageOutputHandlerFactory.FileFormat;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

import javax.imageio.ImageIO;

import org.apache.commons.configuration2.BaseConfiguration;
import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.P.as;
import org.graphdrawing.graphml.h.p;
import org.junit.jupiter.api.Test;

/**
 * Exports a network shown in a view as raster and vector images.
 */
class ImageExportTest {

	private static String export(FileFormat format) throws IOException {
		return export(new ImageOutputHandlerFactory(format));
	}

	private static String export(ImageOutputHandlerFactory factory) throws IOException {
		DefaultNetwork network = NetworkFormatsTest.sample();
		// as a network shown by the program: ids given, one view
		network.initializeNetwork();
		network.getGraph2D().setCurrentView(new as(network.getGraph2D()));
		OutputHandler handler = factory.getOutputHandler();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		handler.initializeForWriteOnEDT(network);
		handler.prepareWriteOnEDT(network);
		handler.performWrite(out, network);
		handler.cleanupWriteOnEDT(network);
		// ISO-8859-1 maps every byte to the char of the same value, so binary signatures can be
		// compared as strings without decoding errors.
		return new String(out.toByteArray(), StandardCharsets.ISO_8859_1);
	}

	@Test
	void everyImageFormatWritesItsOwnKindOfFile() throws IOException {
		// Each binary format is recognised by the signature it starts with; SVG is plain text and
		// only has to contain its root element.
		assertTrue(export(FileFormat.PNG).startsWith("\u0089PNG"));
		assertTrue(export(FileFormat.GIF).startsWith("GIF8"));
		assertTrue(export(FileFormat.JPG).startsWith("\u00ff\u00d8"));
		assertTrue(export(FileFormat.BMP).startsWith("BM"));
		assertTrue(export(FileFormat.SVG).contains("<svg"));
		assertTrue(export(FileFormat.SVGZ).startsWith("\u001f\u008b"));
		assertTrue(export(FileFormat.PDF).startsWith("%PDF"));
		String eps = export(FileFormat.EPS);
		assertTrue(eps.startsWith("%!PS-Adobe-3.0 EPSF-3.0"), eps.substring(0, 40));
		assertTrue(eps.contains("%%BoundingBox: "));
		// drawn as the export view shows the network, moved onto the page
		assertTrue(eps.matches("(?s).*\\[ 1\\.00000 0\\.00000 0\\.00000 1\\.00000 (?!0\\.00000 0\\.00000 )\\S+ \\S+ \\] concat.*"));
		// EMF has no signature checked here, only an output longer than 40 bytes.
		assertTrue(export(FileFormat.EMF).length() > 40);
		// Either leading letter, F or C, followed by WS is accepted.
		assertTrue(export(FileFormat.SWF).matches("(?s)^[FC]WS.*"));
	}

	@Test
	void develModeSvgCarriesTheAttributes() throws IOException {
		// CaldeniaSVGIOHandler is passed where an ImageOutputHandlerFactory is expected, and its
		// SVG must hold caldeniaAttribute elements, some of them with type NODE.
		String svg = export(new CaldeniaSVGIOHandler(FileFormat.SVG));
		assertTrue(svg.contains("caldeniaAttribute"));
		assertTrue(svg.contains("type=\"NODE\""));
	}

	@Test
	void visiblePartIsTheAreaTheViewShows() throws IOException {
		DefaultNetwork network = NetworkFormatsTest.sample();
		network.initializeNetwork();
		V graph = network.getGraph2D();
		as view = new as(graph);
		graph.setCurrentView(view);
		// a view of 400 x 300 at zoom 2, centred on a node: it shows 200 x 150 of the world
		view.setSize(400, 300);
		view.a(2.0);
		p node = graph.getNodeArray()[0];
		view.a(graph.getCenterX(node), graph.getCenterY(node));
		ImageOutputHandlerFactory factory = new ImageOutputHandlerFactory(FileFormat.PNG);
		BaseConfiguration visiblePart = new BaseConfiguration();
		// Region 1 selects the part the view shows instead of the whole drawing.
		visiblePart.setProperty("io.image.png.region", 1);
		factory.getOutputOptions().retrieveConfiguration(visiblePart);
		OutputHandler handler = factory.getOutputHandler();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		handler.initializeForWriteOnEDT(network);
		handler.performWrite(out, network);
		handler.cleanupWriteOnEDT(network);
		BufferedImage image = ImageIO.read(new ByteArrayInputStream(out.toByteArray()));
		// The image has one pixel per world unit: 400 x 300 divided by zoom 2 gives 200 x 150, not
		// the view's screen size.
		assertEquals(200, image.getWidth());
		assertEquals(150, image.getHeight());
		// the node is in the middle
		assertNotEquals(image.getRGB(0, 0), image.getRGB(100, 75));
	}

	@Test
	void animationPageKeepsLabelsWithALineBreakOrAnEndTagInItsScript() throws IOException {
		DefaultNetwork network = NetworkFormatsTest.sample();
		p[] nodes = network.getGraph2D().getNodeArray();
		// A line break and a closing script tag are the two label texts that could end or break an
		// inline script.
		network.getGraph2D().getRealizer(nodes[0]).setLabelText("Ann\nLee");
		network.getGraph2D().getRealizer(nodes[1]).setLabelText("</script>");
		File file = File.createTempFile("animation", ".html");
		file.deleteOnExit();
		SigmaJSExport.doExport(Collections.singletonList(network), file);
		String html = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
		// the data is one line of the script, which ends only at the page's own end tag
		assertTrue(html.contains("\"label\":\"Ann\\nLee\""), html);
		// Equal first and last positions mean the tag occurs at most once, so the label's copy
		// must appear in an escaped form.
		assertEquals(html.indexOf("</script>"), html.lastIndexOf("</script>"), html);
	}
}
