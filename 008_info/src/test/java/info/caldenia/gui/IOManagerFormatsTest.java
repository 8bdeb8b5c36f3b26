package info.caldenia.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeStructure.AttributeType;
import info.caldenia.base.DefaultNetwork;
import info.caldenia.base.EdgeConfirmation;
import info.caldenia.base.SimpleMediator;
import info.caldenia.gui.IOManager.IOOperation;
import info.caldenia.io.Helper4IO;
import info.caldenia.io.OutputHandler;
import info.caldenia.io.OutputHandlerFactory;
import info.caldenia.util.ConfigurationManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.GZIPInputStream;

import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.p;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Saves and opens networks headless through the IOManager, choosing the format by the file
 * name extension as the program does for files named on the command line.
 */
class IOManagerFormatsTest {

	private static IOManager ioManager;

	@BeforeAll
	static void startMediator() {
		// link defaults, as the template manager sets them when the program starts
		ConfigurationManager.getConfig().setProperty("edge.standard.directed", false);
		ConfigurationManager.getConfig().setProperty("edge.standard.confirmation", EdgeConfirmation.CONFIRMED);
		ioManager = new SimpleMediator().getIOManager();
	}

	private static DefaultNetwork sample() {
		DefaultNetwork network = new DefaultNetwork();
		p a = Helper4IO.createNamedNode(network, "a");
		p b = Helper4IO.createNamedNode(network, "b");
		AttributeInterface<p> size = Helper4IO.getOrCreateAttribute(network.getNodeAttributeManager(), "size",
				AttributeType.Integer);
		size.setInt(a, 7);
		AttributeInterface<d> weight = Helper4IO.getOrCreateAttribute(network.getEdgeAttributeManager(), "weight",
				AttributeType.Decimal);
		weight.setDouble(Helper4IO.createEdge(network, a, b, true), 2.5);
		network.getGraph2D().getRealizer(a).setCenter(100, 50);
		return network;
	}

	private static File save(Path dir, String name, DefaultNetwork network) throws IOException {
		File file = dir.resolve(name).toFile();
		String extension = name.substring(name.lastIndexOf('.') + 1);
		IOOperation operation = extension.equals("graphml") || extension.equals("graphmlz") ? IOOperation.SAVE
				: IOOperation.EXPORT;
		OutputHandler handler = ((OutputHandlerFactory) ioManager.getHandlerByExtension(operation, extension))
				.getOutputHandler();
		try (OutputStream out = new FileOutputStream(file)) {
			handler.initializeForWriteOnEDT(network);
			handler.performWrite(out, network);
			handler.cleanupWriteOnEDT(network);
		}
		return file;
	}

	private static void assertSameNetwork(DefaultNetwork network) {
		assertNotNull(network);
		assertEquals(2, network.nodeCount());
		assertEquals(1, network.edgeCount());
		d edge = network.getGraph2D().getEdgeArray()[0];
		assertTrue(network.isDirected(edge));
		assertEquals(2.5, network.getEdgeAttributeManager().getAttribute("weight").getDouble(edge));
		p a = edge.c();
		assertEquals("a", Helper4IO.getNodeName(network, a));
		assertEquals(7, network.getNodeAttributeManager().getAttribute("size").getInt(a));
		assertEquals(100.0, network.getGraph2D().getRealizer(a).getCenterX());
	}

	@Test
	void graphmlSavedAndReopenedIsTheSameNetwork(@TempDir Path dir) throws IOException {
		File file = save(dir, "net.graphml", sample());
		assertTrue(new String(Files.readAllBytes(file.toPath()), "UTF-8").contains("http://caldenia.info/xmlns"));
		assertSameNetwork(ioManager.read(file, false));
	}

	@Test
	void zippedGraphmlSavedAndReopenedIsTheSameNetwork(@TempDir Path dir) throws IOException {
		File file = save(dir, "net.graphmlz", sample());
		try (GZIPInputStream in = new GZIPInputStream(Files.newInputStream(file.toPath()))) {
			assertTrue(in.read() >= 0);
		}
		assertSameNetwork(ioManager.read(file, false));
	}

	@Test
	void exportedFormatsAreOpenedByTheirExtension(@TempDir Path dir) throws IOException {
		for (String name : new String[] { "n.dl", "n.net", "n.dot", "n.json", "n.gml", "n.vsn", "n.gw" }) {
			DefaultNetwork network = ioManager.read(save(dir, name, sample()), false);
			assertNotNull(network, name);
			assertEquals(2, network.nodeCount(), name);
			assertEquals(1, network.edgeCount(), name);
		}
	}

	@Test
	void emptyOrUnknownFilesFailWithoutException(@TempDir Path dir) throws IOException {
		File empty = dir.resolve("empty.dl").toFile();
		assertTrue(empty.createNewFile());
		assertNull(ioManager.read(empty, false));
		File broken = dir.resolve("broken.graphml").toFile();
		Files.write(broken.toPath(), "<graphml".getBytes("UTF-8"));
		assertNull(ioManager.read(broken, false));
		assertNull(ioManager.read(dir.resolve("missing.json").toFile(), false));
		File unknown = dir.resolve("n.unknown").toFile();
		assertTrue(unknown.createNewFile());
		assertNull(ioManager.read(unknown, false));
	}
}
