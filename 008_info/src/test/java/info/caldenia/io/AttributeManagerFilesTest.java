/*
 * Round-trips attribute data through the factories behind the attribute manager's import and
 * export cards. Node attributes go out as a table and are matched back by the id column, a dyad
 * matrix is labelled by node id, and network attributes keep their defaults. A table row that must
 * fail is tested as well. Each test writes through the factory's output handler into a temporary
 * file, points the factory's input options at that file, and reads it into a fresh sample network.
 */
package info.caldenia.io;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeStructure.AttributeType;
import info.caldenia.attributes.DyadAttribute;
import info.caldenia.attributes.NetworkAttribute;
import info.caldenia.base.DefaultNetwork;
import info.caldenia.io.DyadAttributeIOHandlerFactory.DyadAttributeIOMode;
import info.caldenia.io.csv.CSVAttributeIOOptions;
import info.caldenia.util.Lang;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.graphdrawing.graphml.h.p;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The attribute manager's import/export cards: node attribute tables, dyad matrices and network
 * attributes (names and defaults) written and read back through the handlers their factories
 * give, and a malformed table row.
 */
class AttributeManagerFilesTest {

	/**
	 * Picks a node by position; source and target both come from sample(), so the same index names
	 * the same node in both.
	 */
	private static p node(DefaultNetwork network, int i) {
		return network.getGraph2D().getNodeArray()[i];
	}

	@Test
	void nodeAttributeTableIsReadBackByTheJoinColumn(@TempDir Path dir) throws IOException {
		DefaultNetwork source = NetworkFormatsTest.sample();
		AttributeInterface<p> size = Helper4IO.getOrCreateAttribute(source.getNodeAttributeManager(), "size",
				AttributeType.Integer);
		// Node b is left without a size, so the table carries a gap between the two values.
		size.setInt(node(source, 0), 4);
		size.setInt(node(source, 2), 9);
		AttributeIOHandlerFactory<p> factory = new AttributeIOHandlerFactory<>();
		Path file = dir.resolve("nodes.csv");
		try (OutputStream out = Files.newOutputStream(file)) {
			factory.getOutputHandler().write(out, source.getNodeAttributeManager());
		}

		DefaultNetwork target = NetworkFormatsTest.sample();
		factory.getInputOptions().setFile(file.toFile());
		// the column to match, as chosen in the options dialog
		int idColumn = Arrays.asList(((CSVAttributeIOOptions<?>) factory.getInputOptions()).getColumnNames()).indexOf("id");
		// The option gets the list index plus one, so an 'id' found in the first column gives 1,
		// and a missing 'id' would give 0.
		factory.getInputOptions().getOptionHandler().a(Lang.getString("io.csv.joinColumn"), idColumn + 1);
		try (InputStream in = Files.newInputStream(file)) {
			factory.getInputHandler().read(in, target.getNodeAttributeManager());
		}
		AttributeInterface<p> read = target.getNodeAttributeManager().getAttribute("size");
		// Rows are matched by id rather than by row order, yet a and c still land on indexes 0 and
		// 2 because both networks list their nodes alike.
		assertEquals("4", read.getString(node(target, 0)));
		assertEquals("9", read.getString(node(target, 2)));
	}

	@Test
	void malformedTableRowFailsTheImport(@TempDir Path dir) throws IOException {
		DefaultNetwork network = NetworkFormatsTest.sample();
		AttributeIOHandlerFactory<p> factory = new AttributeIOHandlerFactory<>();
		Path file = dir.resolve("bad.csv");
		// The last row opens a quote before 5 that never closes before the input ends, and the
		// reader must report this as an IOException.
		Files.write(file, "\"id\";\"size\"\n\"a\";\"4\"\n\"b\";\"5\n".getBytes(StandardCharsets.UTF_8));
		factory.getInputOptions().setFile(file.toFile());
		assertThrows(IOException.class, () -> {
			try (InputStream in = Files.newInputStream(file)) {
				factory.getInputHandler().read(in, network.getNodeAttributeManager());
			}
		});
	}

	@Test
	void dyadMatrixWithNodeLabelsIsReadBack(@TempDir Path dir) throws IOException {
		DefaultNetwork source = NetworkFormatsTest.sample();
		DyadAttribute distance = source.getDyadAttributeManager().createAttribute("distance", AttributeType.Decimal);
		// Two one-way cells: a to b is 2.0 and c to a is 5.0, while the reverse cells are left
		// unset.
		distance.set(node(source, 0), node(source, 1), 2.0);
		distance.set(node(source, 2), node(source, 0), 5.0);
		DyadAttributeIOHandlerFactory<DyadAttribute> factory = new DyadAttributeIOHandlerFactory<>();
		Path file = dir.resolve("dyads.csv");
		try (OutputStream out = Files.newOutputStream(file)) {
			// Rows and columns are labelled by the id attribute in JOIN_BOTH mode; the read below
			// passes the same name and mode so the labels match back to nodes.
			factory.getOutputHandler().write(out, source, "distance", "id", DyadAttributeIOMode.JOIN_BOTH, true);
		}

		DefaultNetwork target = NetworkFormatsTest.sample();
		factory.getInputOptions().setFile(file.toFile());
		try (InputStream in = Files.newInputStream(file)) {
			factory.getInputHandler().read(in, target, "distance", "id", DyadAttributeIOMode.JOIN_BOTH);
		}
		DyadAttribute read = target.getDyadAttributeManager().getAttribute("distance");
		assertEquals(2.0, read.get(node(target, 0), node(target, 1)));
		assertEquals(5.0, read.get(node(target, 2), node(target, 0)));
	}

	@Test
	void networkAttributesAreReadBackWithTheirDefaults(@TempDir Path dir) throws IOException {
		DefaultNetwork source = NetworkFormatsTest.sample();
		// Only a default of 2000 is given and no node-level value, so the read-back string shows
		// that the file carries the default.
		source.getNetworkAttributeManager().createAttribute("year", AttributeType.Integer, 2000);
		NetworkAttributeIOHandlerFactory<NetworkAttribute> factory = new NetworkAttributeIOHandlerFactory<>();
		Path file = dir.resolve("network.csv");
		try (OutputStream out = Files.newOutputStream(file)) {
			factory.getOutputHandler().write(out, source.getNetworkAttributeManager());
		}

		DefaultNetwork target = NetworkFormatsTest.sample();
		factory.getInputOptions().setFile(file.toFile());
		try (InputStream in = Files.newInputStream(file)) {
			factory.getInputHandler().read(in, target.getNetworkAttributeManager());
		}
		assertEquals("2000", target.getNetworkAttributeManager().getAttribute("year").getStringNonNull());
	}
}
