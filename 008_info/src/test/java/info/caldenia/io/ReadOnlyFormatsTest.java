/*
 * Tests that sample inputs of the read-only formats come out as the expected networks: a Siena
 * data matrix, a Siena session file with its covariates, an event list, CRA text, GEDCOM and
 * BibTeX. Most tests pass a string to the read helper shared with NetworkFormatsTest and check
 * node and link counts, the link set from the shared links helper, or node attributes found
 * through the node helper. The Siena session test writes its data files into a temporary folder,
 * reads them through SienaSessionInputHandler and then asks a mediator about the resulting
 * collection and bundles.
 */
package info.caldenia.io;

import static info.caldenia.io.NetworkFormatsTest.links;
import static info.caldenia.io.NetworkFormatsTest.read;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeStructure.AttributeType;
import info.caldenia.base.DefaultNetwork;
import info.caldenia.base.Network;
import info.caldenia.base.SimpleMediator;
import info.caldenia.rSiena.io.SienaSessionInputHandler;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;

import javax.swing.SwingUtilities;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.p;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Reads small samples of the formats the program only reads.
 */
class ReadOnlyFormatsTest {

	/**
	 * Finds a node by linear search over the node array, comparing the name from
	 * Helper4IO.getNodeName; calling equals on the id means a node without a name does not throw.
	 */
	private static p node(Network network, String id) {
		for (p node : network.getGraph2D().getNodeArray()) {
			if (id.equals(Helper4IO.getNodeName(network, node))) {
				return node;
			}
		}
		// Throwing instead of returning null makes a missing node fail the test at once.
		throw new AssertionError("no node " + id);
	}

	@Test
	void sienaDataFileGivesTheTiesOfItsCodes() throws IOException {
		// Each row has a single 1, giving the ties 0 to 1, 1 to 2 and 2 to 0: three ties among
		// three actors.
		DefaultNetwork network = read(new SienaInputHandlerFactory(), "0 1 0\n0 0 1\n1 0 0\n");
		assertEquals(3, network.nodeCount());
		assertEquals(3, network.edgeCount());
	}

	@Test
	void sienaSessionOpensEveryPeriodWithItsCovariatesReadyForModelling(@TempDir Path dir) throws Exception {
		// The mediator exists before the handler reads, because the collection and bundle checks
		// below ask this mediator about the waves.
		SimpleMediator mediator = new SimpleMediator(new String[0]);
		Files.write(dir.resolve("f1.dat"), "0 1\n1 0\n".getBytes(StandardCharsets.UTF_8));
		Files.write(dir.resolve("f2.dat"), "0 1\n0 0\n".getBytes(StandardCharsets.UTF_8));
		Files.write(dir.resolve("sex.dat"), "1\n2\n".getBytes(StandardCharsets.UTF_8));
		Files.write(dir.resolve("drink.dat"), "1 2\n3 3\n".getBytes(StandardCharsets.UTF_8));
		// One network row spreads two files over periods 1 and 2; sex is a constant covariate and
		// drink a behaviour, both for the two actors of set a.
		String session = "Group,Name,Filename,Format,Period,ActorSet,Type,Selected,MissingValues,NonZeroCodes,NbrOfActors\n"
				+ "g,friends,f1.dat f2.dat,matrix,1 2,a,network,Yes,9,1,2\n"
				+ "g,sex,sex.dat,,,a,constant covariate,Yes,,,2\n"
				+ "g,drink,drink.dat,,,a,behavior,Yes,,,2\n";
		Path sessionFile = dir.resolve("session.csv");
		Files.write(sessionFile, session.getBytes(StandardCharsets.UTF_8));
		SienaSessionInputHandler handler = new SienaSessionInputHandler(sessionFile.toFile());
		handler.read(Files.newInputStream(sessionFile), new DefaultNetwork());
		List<Network> networks = handler.getNetworks();
		// One network per period, so two waves: f1.dat holds the ties 0 to 1 and 1 to 0 (two),
		// f2.dat only 0 to 1 (one).
		assertEquals(2, networks.size());
		assertEquals(2, networks.get(0).edgeCount());
		assertEquals(1, networks.get(1).edgeCount());
		AttributeInterface<p> sex = networks.get(1).getNodeAttributeManager().getAttribute("sex");
		// Line two of sex.dat is 2, so the second actor gets 2.0.
		assertEquals(2.0, sex.getDouble(networks.get(1).getGraph2D().getNodeArray()[1]));
		// a behaviour holds integers, as the Siena card offers only those as behaviour
		AttributeInterface<p> drink = networks.get(1).getNodeAttributeManager().getAttribute("drink");
		assertEquals(AttributeType.Integer, drink.getType());
		// Rows of drink.dat are actors and columns periods: actor 0 reads "1 2", so in the second
		// wave it has 2.
		assertEquals(2, drink.getInt(networks.get(1).getGraph2D().getNodeArray()[0]));
		// the waves make a collection the modelling tab takes as read
		SwingUtilities.invokeAndWait(() -> {
		});
		// The empty invokeAndWait above lets work queued on the Swing thread finish before the
		// collection is checked.
		assertTrue(mediator.getNetworkCollectionManager().getNetworkCollections().get(0).isSienaCompatible());
		// each wave is named after its data file, laid out (its actors apart) and painted
		assertEquals("f2.dat", mediator.getBundle(networks.get(1)).getNetworkName());
		V graph = networks.get(1).getGraph2D();
		p[] actors = graph.getNodeArray();
		// The layout passes if the two actors differ in at least one coordinate.
		assertTrue(graph.getCenterX(actors[0]) != graph.getCenterX(actors[1])
				|| graph.getCenterY(actors[0]) != graph.getCenterY(actors[1]));
		assertTrue(mediator.getBundle(networks.get(1)).isPaintEnabled());
	}

	@Test
	void eventListGivesOneTimedLinkPerEvent() throws IOException {
		// A header row, then three events between two people: two nodes, and three links because
		// repeated pairs are not merged.
		DefaultNetwork network = read(new EventListInputHandlerFactory(),
				"sender;receiver;time;kind\nann;bob;1.5;mail\nbob;ann;2;call\nann;bob;3;mail\n");
		assertEquals(2, network.nodeCount());
		assertEquals(3, network.edgeCount());
		// Index 2 is the third event, so this relies on links being created in input order.
		d last = network.getGraph2D().getEdgeArray()[2];
		assertEquals(3.0, network.getEdgeAttributeManager().getAttribute("time").getDouble(last));
		assertEquals("mail", network.getEdgeAttributeManager().getAttribute("kind").getString(last));
		// The time column holds words, which the reader rejects with an IOException.
		assertThrows(IOException.class, () -> read(new EventListInputHandlerFactory(), "a;b;soon\nc;d;later\n"));
	}

	@Test
	void craLinksTheWordsOfNounPhrases() throws IOException {
		DefaultNetwork network = read(new CRAInputHandler(),
				"The quick fox meets the lazy dog. The fox sleeps.");
		// phrases: [quick fox meets], [lazy dog] / [fox sleeps]
		assertEquals(Set.of("fox-quick", "fox-meets", "lazy-meets", "dog-lazy", "fox-sleeps"), links(network));
		// "fox" occurs in both sentences, so its frequency is 2.
		assertEquals(2, network.getNodeAttributeManager().getAttribute("frequency").getInt(node(network, "fox")));
		// Punctuation only leaves no words, which is reported as an IOException.
		assertThrows(IOException.class, () -> read(new CRAInputHandler(), " . , "));
	}

	@Test
	void gedcomGivesAnOreGraph() throws IOException {
		// Three individuals and one family with husband, wife and one child; the birth date sits
		// under BIRT at level 2.
		String ged = "0 HEAD\n1 CHAR UTF-8\n0 @I1@ INDI\n1 NAME John /Smith/\n1 SEX M\n1 BIRT\n2 DATE 1900\n"
				+ "0 @I2@ INDI\n1 NAME Mary /Jones/\n0 @I3@ INDI\n1 NAME Ann /Smith/\n"
				+ "0 @F1@ FAM\n1 HUSB @I1@\n1 WIFE @I2@\n1 CHIL @I3@\n0 TRLR\n";
		DefaultNetwork network = read(new GedInputHandler(), ged);
		// The spouses appear as "I1-I2" and each parent with the child as "I1>I3" and "I2>I3".
		assertEquals(Set.of("I1-I2", "I1>I3", "I2>I3"), links(network));
		assertEquals("John Smith", network.getNodeAttributeManager().getAttribute("name").getString(node(network, "I1")));
		// The birth date stays text, "1900".
		assertEquals("1900", network.getNodeAttributeManager().getAttribute("birth").getString(node(network, "I1")));
		// no layout follows the reading: children are placed below their parents
		assertTrue(network.getGraph2D().getCenterY(node(network, "I3")) > network.getGraph2D().getCenterY(node(network, "I1")));
	}

	@Test
	void bibtexGivesOneNodePerEntry() throws IOException {
		// The string macro and the comment must yield no node; the article mixes braces, a macro
		// and # concatenation; the book uses parentheses and a trailing comma.
		String bib = "@string{j = \"Journal\"}\n@comment{skip me}\n"
				+ "@article{key1, author = {A. One and B. Two}, title = {On {Graphs}}, journal = j # \" X\", year = 2001}\n"
				+ "@book(key2, title = \"Networks\", year = {1999},)\n";
		BibtexFileInputHandler handler = new BibtexFileInputHandler();
		DefaultNetwork network = new DefaultNetwork();
		handler.read(new ByteArrayInputStream(bib.getBytes(StandardCharsets.UTF_8)), network);
		// Only the two real entries count as nodes.
		assertEquals(2, network.nodeCount());
		p first = network.getGraph2D().getNodeArray()[0];
		assertEquals(List.of("A. One", "B. Two"),
				network.getNodeAttributeManager().getAttribute("author").getList(first));
		// Inner braces are dropped: "On {Graphs}" becomes "On Graphs".
		assertEquals("On Graphs", network.getNodeAttributeManager().getAttribute("title").getString(first));
		// j expands to "Journal" and # appends " X".
		assertEquals("Journal X", network.getNodeAttributeManager().getAttribute("journal").getString(first));
		// The citation keys key1 and key2 are stored in a "key" attribute.
		assertTrue(network.getNodeAttributeManager().isAttribute("key"));
	}
}
