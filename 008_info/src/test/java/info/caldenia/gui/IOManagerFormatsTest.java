/*
 * Round-trips networks through files with IOManager and no user. A sample network is written with
 * the handler that IOManager picks for a file name extension, then read back with IOManager.read,
 * which must recognise the format itself. Link defaults are put into the configuration before one
 * mediator is created and shared by all tests. The tests also cover hierarchy groups, a failed
 * write, unreadable inputs, and a session file that names data files beside it and needs a dialog
 * answered.
 */
package info.caldenia.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeStructure.AttributeType;
import info.caldenia.base.DefaultNetwork;
import info.caldenia.base.EdgeConfirmation;
import info.caldenia.base.HierarchyNetwork;
import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.base.SimpleMediator;
import info.caldenia.gui.IOManager.IOOperation;
import info.caldenia.io.Helper4IO;
import info.caldenia.io.OutputHandler;
import info.caldenia.io.OutputHandlerFactory;
import info.caldenia.util.ConfigurationManager;

import java.awt.Point;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.zip.GZIPInputStream;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.h.q;
import org.graphdrawing.graphml.h.r;
import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Saves and opens networks headless through the IOManager, choosing the format by the file
 * name extension as the program does for files named on the command line.
 */
class IOManagerFormatsTest {

	private static SimpleMediator mediator;
	private static IOManager ioManager;

	@BeforeAll
	static void startMediator() {
		// link defaults, as the template manager sets them when the program starts
		ConfigurationManager.getConfig().setProperty("edge.standard.directed", false);
		ConfigurationManager.getConfig().setProperty("edge.standard.confirmation", EdgeConfirmation.CONFIRMED);
		// One mediator and its IOManager serve all tests in the class.
		mediator = new SimpleMediator();
		ioManager = mediator.getIOManager();
	}

	/**
	 * Builds the network that assertSameNetwork expects: nodes a and b, size 7 on a, an edge from
	 * a to b with weight 2.5 created with the flag true, and a centred at (100, 50).
	 */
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

	/**
	 * The extension is the text after the last dot, so "net.graphml" gives graphml and "n.dl"
	 * gives dl. graphml and graphmlz use save handlers, and every other extension uses an export
	 * handler. The handler steps run in the order initialize, write, cleanup, and the stream
	 * closes only after cleanup.
	 */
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

	/**
	 * Checks the node and edge counts, the edge's direction and weight, and that edge.c() is named
	 * a, has size 7 and has centre x 100. The y coordinate is not checked.
	 */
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
		// The saved text must contain the extra namespace URI written by the save handler.
		assertTrue(new String(Files.readAllBytes(file.toPath()), "UTF-8").contains("http://caldenia.info/xmlns"));
		assertSameNetwork(ioManager.read(file, false));
	}

	@Test
	void zippedGraphmlSavedAndReopenedIsTheSameNetwork(@TempDir Path dir) throws IOException {
		File file = save(dir, "net.graphmlz", sample());
		// Reading one byte through GZIPInputStream proves the file starts with a valid gzip
		// header.
		try (GZIPInputStream in = new GZIPInputStream(Files.newInputStream(file.toPath()))) {
			assertTrue(in.read() >= 0);
		}
		assertSameNetwork(ioManager.read(file, false));
	}

	@Test
	void zippedGraphmlWithAnUppercaseExtensionIsOpened(@TempDir Path dir) throws IOException {
		File file = save(dir, "net.graphmlz", sample());
		File upper = dir.resolve("NET.GRAPHMLZ").toFile();
		// Renaming to upper case checks that the extension is matched regardless of case.
		assertTrue(file.renameTo(upper));
		assertSameNetwork(ioManager.read(upper, false));
	}

	@Test
	void longAttributeIsReopenedFromGraphmlAsLong(@TempDir Path dir) throws IOException {
		DefaultNetwork network = sample();
		p a = network.getGraph2D().getNodeArray()[0];
		// 12345678901 exceeds the Integer range (2147483647), so it can only come back intact if
		// the type stays Long.
		Helper4IO.getOrCreateAttribute(network.getNodeAttributeManager(), "calls", AttributeType.Long).set(a,
				12345678901L);
		DefaultNetwork reopened = ioManager.read(save(dir, "long.graphml", network), false);
		AttributeInterface<p> calls = reopened.getNodeAttributeManager().getAttribute("calls");
		assertEquals(AttributeType.Long, calls.getType());
		assertEquals(12345678901L, calls.get(reopened.getGraph2D().getNodeArray()[0]));
	}

	@Test
	void reopenedGroupEnclosesAllItsMembers(@TempDir Path dir) throws IOException {
		HierarchyNetwork network = new HierarchyNetwork(mediator);
		p[] nodes = new p[5];
		for (int i = 0; i < nodes.length; i++) {
			nodes[i] = Helper4IO.createNamedNode(network, "v" + i);
			// The centres are 80 apart on x and alternate between y 0 and 60: (0,0), (80,60),
			// (160,0), (240,60), (320,0). The first three become the group's members.
			network.getGraph2D().getRealizer(nodes[i]).setCenter(80 * i, 60 * (i % 2));
		}
		network.groupSubgraph(new r(new p[] { nodes[0], nodes[1], nodes[2] }), network.createGroupNode(network.getGraph2D()));
		HierarchyNetwork reopened = (HierarchyNetwork) ioManager.read(save(dir, "grouped.graphml", network), false);
		V graph = reopened.getGraph2D();
		p group = Arrays.stream(graph.getNodeArray()).filter(reopened::isGroupNode).findFirst().get();
		assertEquals(3, reopened.getChildren(group).size());
		for (q children = reopened.getChildren(group); children.ok(); children.next()) {
			// Each member's box must lie inside the reopened group's box, so the group's geometry
			// has to be restored as well as its membership.
			assertTrue(graph.getRealizer(group).getBoundingBox().contains(graph.getRealizer(children.node()).getBoundingBox()));
		}
	}

	@Test
	void exportedFormatsAreOpenedByTheirExtension(@TempDir Path dir) throws IOException {
		// Each export format is read back by its extension alone, and only the node and edge
		// counts are compared.
		for (String name : new String[] { "n.dl", "n.net", "n.dot", "n.json", "n.gml", "n.vsn", "n.gw" }) {
			DefaultNetwork network = ioManager.read(save(dir, name, sample()), false);
			assertNotNull(network, name);
			assertEquals(2, network.nodeCount(), name);
			assertEquals(1, network.edgeCount(), name);
		}
	}

	@Test
	void aFailedWriteLeavesNoTemporaryFile(@TempDir Path dir) {
		// The network is made the mediator's current one, and its bundle is passed to the write
		// below.
		DefaultNetwork network = mediator.createDummyNetwork();
		network.initializeNetwork();
		mediator.setNetwork(network);
		// The handler writes one byte and then fails, so output already exists when the error
		// arises.
		OutputHandler failing = new OutputHandler() {
			public boolean canWrite() {
				return true;
			}

			public void initializeForWriteOnEDT(Network n) {
			}

			public void prepareWriteOnEDT(Network n) {
			}

			public void setZoomAndPosition(double zoomingFactor, Point viewLeftTop) {
			}

			public void performWrite(OutputStream os, Network n) throws IOException {
				os.write(1);
				throw new IOException("disk full");
			}

			public void cleanupWriteOnEDT(Network n) {
			}
		};
		assertEquals(IOManager.IOStatus.FAIL,
				ioManager.write(dir.resolve("net.graphml").toFile(), failing, mediator.getBundle(network), false));
		// The directory must be empty afterwards: neither the target file nor any file written on
		// the way may remain.
		assertEquals(0, dir.toFile().list().length, Arrays.toString(dir.toFile().list()));
	}

	@Test
	void emptyOrUnknownFilesFailWithoutException(@TempDir Path dir) throws IOException {
		// Four inputs cannot give a network: an empty file, truncated XML, a missing file and an
		// unknown extension. Each must return null instead of throwing.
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

	@Test
	void sienaSessionOpenedByNameReadsTheDataFilesBesideIt(@TempDir Path dir) throws Exception {
		// Reading a .csv file asks for its format in a dialog, so the test is skipped where there
		// is no display.
		Assumptions.assumeFalse(java.awt.GraphicsEnvironment.isHeadless(), "a .csv file asks for its format");
		// Two 2 by 2 matrix files, one for each period named in the session row.
		Files.write(dir.resolve("f1.dat"), "0 1\n1 0\n".getBytes(StandardCharsets.UTF_8));
		Files.write(dir.resolve("f2.dat"), "0 1\n0 0\n".getBytes(StandardCharsets.UTF_8));
		File session = dir.resolve("session.csv").toFile();
		Files.write(session.toPath(), ("Group,Name,Filename,Format,Period,ActorSet,Type,Selected,MissingValues,NonZeroCodes,NbrOfActors\n"
				+ "g,friends,f1.dat f2.dat,matrix,1 2,a,network,Yes,9,1,2\n").getBytes(StandardCharsets.UTF_8));
		// Answers the format dialog as a user would. It polls the open windows every 100 ms, and
		// once one titled "format selection" shows, it picks the session format, confirms on the
		// event thread and stops.
		Thread answer = new Thread(() -> {
			while (!Thread.currentThread().isInterrupted()) {
				for (java.awt.Window window : java.awt.Window.getWindows()) {
					if (window.isShowing() && "format selection".equals(((JDialog) window).getTitle())) {
						JOptionPane pane = (JOptionPane) ((JDialog) window).getContentPane().getComponent(0);
						SwingUtilities.invokeLater(() -> {
							pane.setInputValue("Siena session files");
							pane.setValue(JOptionPane.OK_OPTION);
						});
						return;
					}
				}
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					return;
				}
			}
		});
		answer.start();
		// as on the command line: opened by its name, with no options dialog
		assertNotNull(ioManager.read(session, false));
		// The answering thread is stopped, and the empty invokeAndWait waits until events already
		// queued on the event thread have run.
		answer.interrupt();
		SwingUtilities.invokeAndWait(() -> {
		});
		// The session's single row names two files, so the first collection is expected to hold
		// two networks.
		assertEquals(2, Mediator.getInstance().getNetworkCollectionManager().getNetworkCollections().get(0).getNetworks().size());
	}
}
