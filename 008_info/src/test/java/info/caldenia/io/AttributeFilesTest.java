/*
 * Checks two attribute file handlers against the three-node sample network. The first reads a
 * link-value matrix into the links that already exist, and creates new links only when asked. The
 * second exports one node attribute of two networks side by side as a single table.
 */
package info.caldenia.io;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import info.caldenia.base.DefaultNetwork;
import info.caldenia.base.Network;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import org.graphdrawing.graphml.h.d;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Link values read from a matrix and one attribute of several networks written as a table.
 */
class AttributeFilesTest {

	/** reads the matrix as the import task does, after the options learnt the file */
	private static void readMatrix(EdgeAttributeMatrixIOHandler handler, Network network, Path file, String matrix)
			throws IOException {
		// Rewrites the same path on every call, so each read sees only the latest matrix; the
		// stream is opened after setFile and closed by try-with-resources.
		Files.write(file, matrix.getBytes(StandardCharsets.UTF_8));
		handler.getInputOptions().setFile(file.toFile());
		try (java.io.InputStream in = Files.newInputStream(file)) {
			handler.read(in, network);
		}
	}

	@Test
	void edgeMatrixSetsTheValuesOfExistingLinksAndOnlyCreatesOthersWhenAsked(@TempDir Path dir) throws IOException {
		DefaultNetwork network = NetworkFormatsTest.sample();
		EdgeAttributeMatrixIOHandler handler = new EdgeAttributeMatrixIOHandler();
		handler.setAttributeName("strength");
		Path file = dir.resolve("m.csv");
		// default options: ';' between cells, no labels, so rows and columns follow the nodes
		readMatrix(handler, network, file, "0;7;0\n0;0;8\n9;0;5\n");
		assertEquals(3, network.edgeCount());
		d ab = network.getGraph2D().getEdgeArray()[0];
		assertEquals("7", network.getEdgeAttributeManager().getAttribute("strength").getString(ab));

		handler.setCreateMissingEdges(true);
		readMatrix(handler, network, file, "0;7;0\n0;0;8\n9;0;5\n");
		// The same matrix now adds the c-to-c cell as a fourth link; a 4 x 4 matrix for three
		// nodes must fail.
		assertEquals(4, network.edgeCount());
		assertThrows(IOException.class,
				() -> readMatrix(handler, network, file, "1;1;1;1\n1;1;1;1\n1;1;1;1\n1;1;1;1\n"));
	}

	@Test
	void tableHasOneRowPerJoinValueAndOneColumnPerNetwork(@TempDir Path dir) throws IOException {
		DefaultNetwork first = NetworkFormatsTest.sample();
		DefaultNetwork second = NetworkFormatsTest.read(new DLIOHandler(),
				"dl n=2\nlabels:\nb,z\ndata:\n0 1\n0 0\n");
		AttributeTableExportHandler<d> handler = new AttributeTableExportHandler<>();
		handler.setForNodes(true);
		handler.setJoinByAttribute("id");
		handler.setTableAttribute("id");
		handler.setTargetFile(dir.resolve("table.csv").toFile());
		handler.setNetworks(Arrays.<Network>asList(first, second));
		handler.run();
		List<String> lines = Files.readAllLines(dir.resolve("table.csv"));
		// Rows are the distinct ids a, b, c, z; a cell is empty where that network lacks the id,
		// and every cell is quoted and ';'-separated.
		assertEquals(Arrays.asList("\"id\";\"network 1\";\"network 2\"", "\"a\";\"a\";\"\"", "\"b\";\"b\";\"b\"",
				"\"c\";\"c\";\"\"", "\"z\";\"\";\"z\""), lines);
	}
}
