/*
 * Round-trips a three-node sample network through each exchange format handler and checks what
 * survives: links with their directions, weights, names, labels, positions and attribute values.
 * Shared helpers build the sample and turn any network into a sorted set of link strings. They
 * also write through an output handler's four-step lifecycle into memory and read bytes or a
 * string into a new network. Several tests parse hand-written files to hold each reader to its
 * format's rules, and the last test feeds malformed or empty input.
 */
package info.caldenia.io;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeStructure.AttributeType;
import info.caldenia.base.DefaultNetwork;
import info.caldenia.base.EdgeConfirmation;
import info.caldenia.base.Network;
import info.caldenia.io.csv.CSVIOHandlerFactory;
import info.caldenia.io.csv.CSVIOOptions;
import info.caldenia.util.ConfigurationManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;
import java.util.TreeSet;

import org.apache.commons.configuration2.BaseConfiguration;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.p;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Writes a small network in each exchange format and reads it back through the handlers the
 * IOManager registers.
 */
class NetworkFormatsTest {

	static {
		// link defaults, as the template manager sets them when the program starts
		ConfigurationManager.getConfig().setProperty("edge.standard.directed", false);
		// The static block runs when the class first loads, so calls to sample() from other test
		// classes in this package also get undirected, confirmed link defaults.
		ConfigurationManager.getConfig().setProperty("edge.standard.confirmation", EdgeConfirmation.CONFIRMED);
	}

	/** a -> b (weight 2), b -- c (weight 1), c -> a (weight 3) */
	static DefaultNetwork sample() {
		DefaultNetwork network = new DefaultNetwork();
		p a = Helper4IO.createNamedNode(network, "a");
		p b = Helper4IO.createNamedNode(network, "b");
		p c = Helper4IO.createNamedNode(network, "c");
		AttributeInterface<d> weight = Helper4IO.getOrCreateAttribute(network.getEdgeAttributeManager(), "weight",
				AttributeType.Decimal);
		// Links are created as a->b, b--c, c->a, so index 0 of the edge array is expected to be
		// the a-to-b link.
		weight.setDouble(Helper4IO.createEdge(network, a, b, true), 2);
		weight.setDouble(Helper4IO.createEdge(network, b, c, false), 1);
		weight.setDouble(Helper4IO.createEdge(network, c, a, true), 3);
		return network;
	}

	/** the links as "source>target" (directed) or "x-y" (undirected, names sorted) */
	static Set<String> links(Network network) {
		// A TreeSet makes the result independent of edge order, and sorting the ends of undirected
		// links gives one spelling per pair.
		Set<String> links = new TreeSet<>();
		for (d edge : network.getGraph2D().getEdgeArray()) {
			String s = Helper4IO.getNodeName(network, edge.c());
			String t = Helper4IO.getNodeName(network, edge.d());
			if (network.isDirected(edge)) {
				links.add(s + ">" + t);
			} else {
				// For ends c and b this yields 'b-c', whichever order the reader stored them in.
				links.add(s.compareTo(t) < 0 ? s + "-" + t : t + "-" + s);
			}
		}
		return links;
	}

	static byte[] write(OutputHandlerFactory factory, Network network) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		OutputHandler handler = factory.getOutputHandler();
		handler.initializeForWriteOnEDT(network);
		handler.prepareWriteOnEDT(network);
		handler.performWrite(out, network);
		handler.cleanupWriteOnEDT(network);
		return out.toByteArray();
	}

	static DefaultNetwork read(InputHandlerFactory factory, byte[] data) throws IOException {
		DefaultNetwork network = new DefaultNetwork();
		// Each read fills a brand-new DefaultNetwork, so nothing from an earlier read can carry
		// into the result.
		factory.getInputHandler().read(new ByteArrayInputStream(data), network);
		return network;
	}

	static DefaultNetwork read(InputHandlerFactory factory, String data) throws IOException {
		return read(factory, data.getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * The bound accepts only handlers that both read and write, and the same instance performs
	 * both steps.
	 */
	private static <F extends InputHandlerFactory & OutputHandlerFactory> DefaultNetwork roundTrip(F factory)
			throws IOException {
		return read(factory, write(factory, sample()));
	}

	private static double weight(Network network, String link) {
		for (d edge : network.getGraph2D().getEdgeArray()) {
			String s = Helper4IO.getNodeName(network, edge.c());
			String t = Helper4IO.getNodeName(network, edge.d());
			// The link must be spelled in stored end order: 'b-c' matches an undirected link
			// stored b then c, but not one stored c then b; the value comes from the weight
			// attribute.
			if (link.equals(s + ">" + t) || link.equals(s + "-" + t)) {
				return network.getEdgeAttributeManager().getAttribute("weight").getDouble(edge);
			}
		}
		// Fails the test instead of returning a default when no link matches.
		throw new AssertionError("no link " + link);
	}

	@Test
	void dlKeepsNodesWeightsAndDirections() throws IOException {
		DefaultNetwork network = roundTrip(new DLIOHandler());
		// the matrix is not symmetric, so every link comes back directed; b -- c fills both cells
		assertEquals(Set.of("a>b", "b>c", "c>b", "c>a"), links(network));
		assertEquals(2.0, weight(network, "a>b"));
	}

	@Test
	void dlReadsEdgeListsWithLabels() throws IOException {
		DefaultNetwork network = read(new DLIOHandler(),
				"DL N=3 FORMAT=EDGELIST1\nLABELS:\nx,y,z\nDATA:\n1 2 5\nz x\n");
		assertEquals(Set.of("x>y", "z>x"), links(network));
	}

	@Test
	void dlNodeListLinksWeighOneAndSurviveADlExport() throws IOException {
		DLIOHandler dl = new DLIOHandler();
		// With embedded labels, the first name of each row links to each later one, so 'A B C'
		// gives A>B and A>C and 'B C' gives B>C, each weighing 1.
		DefaultNetwork network = read(dl, "DL N=3 FORMAT=NODELIST1\nLABELS EMBEDDED\nDATA:\nA B C\nB C\n");
		assertEquals(1.0, weight(network, "A>B"));
		// The DL export writes those weights of 1, and reading it back gives the same three links.
		assertEquals(Set.of("A>B", "A>C", "B>C"), links(read(dl, write(dl, network))));
	}

	@Test
	void dlKeepsNamesWithAnApostropheOrAnEqualsSign() throws IOException {
		DLIOHandler dl = new DLIOHandler();
		// The quoted labels hold an apostrophe and an equals sign, and both names must come back
		// unchanged after a write and a read.
		DefaultNetwork network = read(dl, "DL N=2 FORMAT=EDGELIST1\nLABELS:\n\"O'Brien\",\"x=y\"\nDATA:\n1 2\n");
		assertEquals(Set.of("O'Brien>x=y"), links(read(dl, write(dl, network))));
	}

	@Test
	void readersFollowTheirFormatDefinitions(@TempDir Path dir) throws IOException {
		// DL: with embedded labels, the nodes are the labels of the data
		assertEquals(Set.of("A>B", "C>A"),
				links(read(new DLIOHandler(), "DL N=3 FORMAT=EDGELIST1\nLABELS EMBEDDED\nDATA:\nA B\nC A\n")));
		// GW: -1 directed, -2 undirected, when read and when written
		GWIOHandler gw = new GWIOHandler();
		// The fourth line, -2, is the direction flag; it is the only '-2' in the text, so the
		// replace below changes just that flag.
		String undirected = "LEDA.GRAPH\nstring\nstring\n-2\n2\n|{a}|\n|{b}|\n1\n1 2 0 |{}|\n";
		DefaultNetwork network = read(gw, undirected);
		assertFalse(network.isDirected(network.getGraph2D().getEdgeArray()[0]));
		assertTrue(new String(write(gw, network), StandardCharsets.UTF_8).contains("\n-2\n"));
		network = read(gw, undirected.replace("-2", "-1"));
		assertTrue(network.isDirected(network.getGraph2D().getEdgeArray()[0]));
		// Pajek: the vertex coordinates are the positions, and no layout replaces them
		PAJEKIOHandler pajek = new PAJEKIOHandler();
		network = read(pajek, "*Vertices 2\n1 \"a\" 0.1 0.2\n2 \"b\" 0.9 0.5\n*Edges\n1 2\n");
		p b = network.getGraph2D().getNodeArray()[1];
		// Pajek coordinates are scaled by 1000: 0.9 and 0.5 become 900 and 500.
		assertEquals(900.0, network.getGraph2D().getCenterX(b), 1e-9);
		assertEquals(500.0, network.getGraph2D().getCenterY(b), 1e-9);
		assertFalse(pajek.doLayoutAfterLoading());
		// BibTeX list: \bibliography names files in the folder of the .tex file
		Files.write(dir.resolve("refs.bib"), "@book{k1, title = {T}}\n".getBytes(StandardCharsets.UTF_8));
		BibtexListInputHandler bibtex = new BibtexListInputHandler();
		bibtex.setFolder(dir.toFile());
		// The single entry k1 in refs.bib becomes one node, found through the folder set above.
		assertEquals(1, read(bibtex, "\\bibliography{refs}\n").nodeCount());
	}

	@Test
	void pajekKeepsArcsEdgesAndWeights() throws IOException {
		DefaultNetwork network = roundTrip(new PAJEKIOHandler());
		assertEquals(links(sample()), links(network));
		assertEquals(3.0, weight(network, "c>a"));
	}

	@Test
	void pajekListLinksWeighOne() throws IOException {
		// '1 2 2' is an arc from 1 to 2 with value 2; the Arcslist row '3 1 2' lists arcs 3->1 and
		// 3->2 with no value, so both weigh 1.
		DefaultNetwork network = read(new PAJEKIOHandler(), "*Vertices 3\n*Arcs\n1 2 2\n*Arcslist\n3 1 2\n");
		assertEquals(1.0, weight(network, "3>1"));
		assertEquals(1.0, weight(network, "3>2"));
	}

	@Test
	void dotLinksWithoutAWeightAreExportedWithWeightOne() throws IOException {
		// The link b -- c has no weight attribute; the Pajek export still writes 1 for it, which
		// reads back as a weight.
		DefaultNetwork network = read(new DOTHandler(), "graph { a -- b [weight=2]; b -- c }");
		DefaultNetwork pajek = read(new PAJEKIOHandler(), write(new PAJEKIOHandler(), network));
		assertEquals(1.0, weight(pajek, "b-c"));
	}

	@Test
	void dotKeepsLinksAndDirections() throws IOException {
		DefaultNetwork network = roundTrip(new DOTHandler());
		assertEquals(links(sample()), links(network));
	}

	@Test
	void dotAndCsvKeepBackslashesAndLineBreaksOfNames() throws IOException {
		DefaultNetwork network = new DefaultNetwork();
		// One name ends in a backslash, just before where a closing quote would go, and another
		// holds a line break; both must read back as the same link strings.
		Helper4IO.createEdge(network, Helper4IO.createNamedNode(network, "C:\\data\\new"),
				Helper4IO.createNamedNode(network, "two\nlines"), true);
		Helper4IO.createEdge(network, Helper4IO.createNamedNode(network, "C:\\data\\"),
				Helper4IO.createNamedNode(network, "b"), true);
		assertEquals(links(network), links(read(new DOTHandler(), write(new DOTHandler(), network))));
		CSVIOHandlerFactory csv = csv(CSVIOOptions.Layout.EDGE_LIST);
		assertEquals(links(network), links(read(csv, write(csv, network))));
	}

	@Test
	void dotReadsChainsSubgraphsAndAttributes() throws IOException {
		DefaultNetwork network = read(new DOTHandler(), "strict graph G { // comment\n node [shape=box]\n"
				+ " \"a b\" -- c -- {d e} [color=red];\n f [label=\"F\\\"x\"]; }");
		assertEquals(Set.of("a b-c", "c-d", "c-e"), links(network));
		assertEquals(5, network.nodeCount());
		AttributeInterface<p> label = network.getNodeAttributeManager().getAttribute("label");
		assertNotNull(label);
		// nodes without a label show their name, as in DOT
		Set<String> labels = new TreeSet<>();
		for (p node : network.getGraph2D().getNodeArray()) {
			labels.add(label.get(node).toString());
		}
		// The Java literal puts an escaped quote inside f's DOT label, which reads back as a plain
		// quote.
		assertEquals(Set.of("a b", "c", "d", "e", "F\"x"), labels);
		// The default node [shape=box] must create a shape attribute.
		assertTrue(network.getNodeAttributeManager().getAttribute("shape") != null);
	}

	@Test
	void jsonKeepsLinksAndAttributes() throws IOException {
		DefaultNetwork network = roundTrip(new JSONHandler());
		assertEquals(links(sample()), links(network));
		assertEquals(2.0, weight(network, "a>b"));
	}

	@Test
	void gwKeepsNodesAndLinks() throws IOException {
		DefaultNetwork original = sample();
		for (p node : original.getGraph2D().getNodeArray()) {
			// The labels are compared after the read, so each is first set from the node's name.
			original.getGraph2D().getRealizer(node).setLabelText(Helper4IO.getNodeName(original, node));
		}
		GWIOHandler handler = new GWIOHandler();
		DefaultNetwork network = read(handler, write(handler, original));
		assertEquals(3, network.nodeCount());
		assertEquals(3, network.edgeCount());
		Set<String> labels = new TreeSet<>();
		for (p node : network.getGraph2D().getNodeArray()) {
			labels.add(network.getGraph2D().getRealizer(node).getLabelText());
		}
		assertEquals(Set.of("a", "b", "c"), labels);
	}

	@Test
	void gwWithALabelOfTwoLinesReadsBack() throws IOException {
		DefaultNetwork original = sample();
		// A label with a line break must not split the GW record: the result still has three nodes
		// and three links.
		original.getGraph2D().getRealizer(original.getGraph2D().getNodeArray()[0]).setLabelText("Ann\nLee");
		GWIOHandler handler = new GWIOHandler();
		DefaultNetwork network = read(handler, write(handler, original));
		assertEquals(3, network.nodeCount());
		assertEquals(3, network.edgeCount());
	}

	@Test
	void vsnKeepsLabelsValuesDirectionsAndPositions() throws IOException {
		DefaultNetwork original = sample();
		AttributeInterface<p> label = Helper4IO.getOrCreateAttribute(original.getNodeAttributeManager(), "label",
				AttributeType.Text);
		for (p node : original.getGraph2D().getNodeArray()) {
			label.set(node, "node " + Helper4IO.getNodeName(original, node));
			// Only the y value 5 is the same for every node, and that value is checked below.
			original.getGraph2D().getRealizer(node).setCenter(10 * node.d(), 5);
		}
		VSNIOHandler handler = new VSNIOHandler();
		DefaultNetwork network = read(handler, write(handler, original));
		Set<String> labels = new TreeSet<>();
		AttributeInterface<p> read = network.getNodeAttributeManager().getAttribute("label");
		int directed = 0;
		for (p node : network.getGraph2D().getNodeArray()) {
			labels.add(read.getString(node));
		}
		for (d edge : network.getGraph2D().getEdgeArray()) {
			directed += network.isDirected(edge) ? 1 : 0;
		}
		assertEquals(Set.of("node a", "node b", "node c"), labels);
		// Two of the three sample links are directed and must stay so.
		assertEquals(2, directed);
		assertEquals(5.0, network.getGraph2D().getRealizer(network.getGraph2D().getNodeArray()[0]).getCenterY());
	}

	@Test
	void gmlKeepsLinksAndDirections() throws IOException {
		DefaultNetwork network = roundTrip(new GMLIOHandler());
		assertEquals(3, network.nodeCount());
		int directed = 0;
		for (d edge : network.getGraph2D().getEdgeArray()) {
			directed += network.isDirected(edge) ? 1 : 0;
		}
		assertEquals(3, network.edgeCount());
		assertEquals(2, directed);
	}

	@Test
	void gmlKeepsALongValueBeyondTheIntegerRange() throws IOException {
		DefaultNetwork network = sample();
		p a = network.getGraph2D().getNodeArray()[0];
		Helper4IO.getOrCreateAttribute(network.getNodeAttributeManager(), "calls", AttributeType.Long).set(a,
				12345678901L);
		DefaultNetwork reopened = read(new GMLIOHandler(), write(new GMLIOHandler(), network));
		assertEquals(12345678901.0,
				reopened.getNodeAttributeManager().getAttribute("calls").getDouble(reopened.getGraph2D().getNodeArray()[0]));
	}


	@Test
	void gmlKeepsATextWithALineBreakAndBackslashes() throws IOException {
		DefaultNetwork network = sample();
		// Backslashes, a line break and quotes sit in one text; after the read the whole string
		// must match, and no attribute may be created from the 'second' line.
		String note = "C:\\data\\new\nsecond \"line\"";
		Helper4IO.getOrCreateAttribute(network.getNodeAttributeManager(), "note", AttributeType.Text)
				.set(network.getGraph2D().getNodeArray()[0], note);
		DefaultNetwork reopened = read(new GMLIOHandler(), write(new GMLIOHandler(), network));
		assertEquals(note, reopened.getNodeAttributeManager().getAttribute("note").get(reopened.getGraph2D().getNodeArray()[0]));
		assertFalse(reopened.getNodeAttributeManager().isAttribute("second"));
	}
	@Test
	void transportGraphKeepsLinks() throws IOException {
		DefaultNetwork network = roundTrip(new TransportGraphIOHandler());
		assertEquals(links(sample()), links(network));
	}

	private static CSVIOHandlerFactory csv(CSVIOOptions.Layout layout) {
		CSVIOHandlerFactory factory = new CSVIOHandlerFactory();
		((CSVIOOptions) factory.getInputOptions()).setLayout(layout);
		((CSVIOOptions) factory.getOutputOptions()).setLayout(layout);
		return factory;
	}

	@Test
	void csvReadsWithTheOptionsChosenAfterTheHandlerIsMade() throws IOException {
		CSVIOHandlerFactory factory = csv(CSVIOOptions.Layout.EDGE_LIST);
		// The handler is taken before the header option changes; reading with the changed options
		// makes both rows data, giving two links where a header row would leave one.
		InputHandler handler = factory.getInputHandler();
		BaseConfiguration noHeader = new BaseConfiguration();
		noHeader.setProperty("io.csv.in.header", false);
		factory.getInputOptions().retrieveConfiguration(noHeader);
		DefaultNetwork network = new DefaultNetwork();
		handler.read(new ByteArrayInputStream("a;b\nb;c\n".getBytes(StandardCharsets.UTF_8)), network);
		assertEquals(2, network.edgeCount());
	}

	@Test
	void csvEdgeListKeepsLinksAndAttributes() throws IOException {
		DefaultNetwork network = roundTrip(csv(CSVIOOptions.Layout.EDGE_LIST));
		// the options say directed, so the undirected link comes back directed
		assertEquals(Set.of("a>b", "b>c", "c>a"), links(network));
		// The weight comes back as the text '2.0' on the first link, a to b.
		assertEquals("2.0", network.getEdgeAttributeManager().getAttribute("weight")
				.getString(network.getGraph2D().getEdgeArray()[0]));
	}

	@Test
	void csvNodeListKeepsLinks() throws IOException {
		DefaultNetwork network = roundTrip(csv(CSVIOOptions.Layout.NODE_LIST));
		// As with DL, the undirected b -- c is listed from both ends and returns as two directed
		// links.
		assertEquals(Set.of("a>b", "b>c", "c>b", "c>a"), links(network));
	}

	@Test
	void csvMatrixKeepsLinksAndValues() throws IOException {
		DefaultNetwork network = roundTrip(csv(CSVIOOptions.Layout.MATRIX));
		assertEquals(Set.of("a>b", "b>c", "c>b", "c>a"), links(network));
		assertEquals(3.0, weight(network, "c>a"));
	}

	@Test
	void malformedFilesGiveAReadableMessage() {
		IOException dl = assertThrows(IOException.class, () -> read(new DLIOHandler(), "not a dl file"));
		// The DL error message must name the format.
		assertTrue(dl.getMessage().contains("dl"));
		assertThrows(IOException.class, () -> read(new PAJEKIOHandler(), "1 2\n"));
		assertThrows(IOException.class, () -> read(new JSONHandler(), "{\"nodes\": [}"));
		assertThrows(IOException.class, () -> read(new DOTHandler(), "digraph { a -> }"));
		// Empty input must fail as well, rather than yield an empty network.
		assertThrows(IOException.class, () -> read(new DLIOHandler(), ""));
		assertThrows(IOException.class, () -> read(new PAJEKIOHandler(), ""));
		assertThrows(IOException.class, () -> read(new CSVIOHandlerFactory(), ""));
		assertFalse(new DLIOHandler().getFileFormatDescription().isEmpty());
	}
}
