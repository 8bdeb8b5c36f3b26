package info.caldenia.rSiena.io;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeStructure.AttributeType;
import info.caldenia.base.DefaultNetwork;
import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.collections.NetworkCollection;
import info.caldenia.ext.NetworkUtil;
import info.caldenia.io.Helper4IO;
import info.caldenia.io.IOOptions;
import info.caldenia.io.PlainInputHandler;
import info.caldenia.io.SienaInputHandler;
import info.caldenia.util.LayoutUtils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.SequenceInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.swing.SwingUtilities;

import org.graphdrawing.graphml.h.p;

/**
 * Reads a Siena session file: a table (comma or tab separated, with the header line
 * "Group, Name, Filename, Format, Period, ActorSet, Type, Selected, MissingValues,
 * NonZeroCodes, NbrOfActors") naming the data files of a Siena project. Each selected
 * network gives one network per period, read from its file (format "matrix" or "Siena net"
 * edge list) with its non-zero and missing codes; constant covariates and behaviour or
 * changing covariates (one column per period) become node attributes, a behaviour as integers.
 * The networks of each dependent network variable are opened and put into a network collection
 * of its name.
 * Data file names are taken relative to the session file's folder.
 */
public class SienaSessionInputHandler implements PlainInputHandler {

	private File sessionFile;
	private final List<Network> networks = new ArrayList<>();

	public SienaSessionInputHandler(File sessionFile) {
		this.sessionFile = sessionFile;
	}

	@Override
	public String getFileFormatDescription() {
		return "Siena session files";
	}

	@Override
	public String getFileFormatID() {
		return "fileType.sienaSession";
	}

	@Override
	public String[] getFileNameExtensions() {
		return new String[] { "csv", "txt" };
	}

	@Override
	public boolean isLayoutEnabled() {
		return false;
	}

	@Override
	public boolean canRead() {
		return true;
	}

	@Override
	public boolean doLayoutAfterLoading() {
		return true;
	}

	@Override
	public IOOptions getInputOptions() {
		return null;
	}

	@Override
	public boolean isInputOptionsEnabled() {
		return false;
	}

	/** the session file, whose folder holds the data files (a file opened by name gives it here) */
	public void setSessionFile(File sessionFile) {
		this.sessionFile = sessionFile;
	}

	/** the networks read, in the order of the session file */
	public List<Network> getNetworks() {
		return networks;
	}

	private static Map<String, String> row(String[] header, String[] cells) {
		Map<String, String> row = new HashMap<>();
		for (int i = 0; i < header.length && i < cells.length; i++) {
			row.put(header[i].trim().toLowerCase(Locale.ROOT), cells[i].trim());
		}
		return row;
	}

	@Override
	public void read(InputStream in, Network ignored) throws IOException {
		List<Map<String, String>> rows = new ArrayList<>();
		try (BufferedReader reader = Helper4IO.createBufferedStreamReader(in, null)) {
			String line = reader.readLine();
			if (line == null) {
				throw new IOException("The Siena session file is empty.");
			}
			String separator = line.contains("\t") ? "\t" : line.contains(",") ? "," : "\\s+";
			String[] header = line.replace("\"", "").split(separator);
			if (!line.toLowerCase(Locale.ROOT).contains("filename")) {
				throw new IOException("The first line of a Siena session file names its columns (Filename, Type, ...).");
			}
			while ((line = reader.readLine()) != null) {
				if (!line.trim().isEmpty()) {
					rows.add(row(header, line.replace("\"", "").split(separator, -1)));
				}
			}
		}
		File folder = sessionFile != null ? sessionFile.getAbsoluteFile().getParentFile() : new File(".");
		Mediator mediator = Mediator.getInstance();
		Map<String, List<Network>> dependent = new LinkedHashMap<>();
		Map<Network, String> fileNames = new HashMap<>();
		// networks first, covariates are put on them afterwards
		for (Map<String, String> row : rows) {
			if (!isSelected(row) || !row.getOrDefault("type", "").toLowerCase(Locale.ROOT).equals("network")) {
				continue;
			}
			String name = row.getOrDefault("name", "network");
			List<Network> waves = dependent.computeIfAbsent(name, k -> new ArrayList<>());
			int actors = parseInt(row.get("nbrofactors"), Integer.MAX_VALUE);
			String codes = row.getOrDefault("nonzerocodes", "1").replaceAll("\\s+", " ");
			String missing = row.getOrDefault("missingvalues", "").replaceAll("\\s+", " ");
			boolean edgeList = row.getOrDefault("format", "matrix").toLowerCase(Locale.ROOT).contains("siena");
			for (String fileName : row.getOrDefault("filename", "").split("\\s+")) {
				if (fileName.isEmpty()) {
					continue;
				}
				File file = new File(folder, fileName);
				if (!file.canRead()) {
					throw new IOException("The data file " + file + " named in the session cannot be read.");
				}
				DefaultNetwork network = mediator.createDummyNetwork();
				InputStream data = Files.newInputStream(file.toPath());
				if (edgeList) {
					data = new SequenceInputStream(new ByteArrayInputStream("edge list\n".getBytes(StandardCharsets.UTF_8)),
							data);
				}
				try (InputStream stream = data) {
					new SienaInputHandler(codes, true, actors, missing).read(stream, network);
				}
				waves.add(network);
				fileNames.put(network, file.getName());
				networks.add(network);
			}
		}
		if (networks.isEmpty()) {
			throw new IOException("The Siena session selects no network data.");
		}
		for (Map<String, String> row : rows) {
			String type = row.getOrDefault("type", "").toLowerCase(Locale.ROOT);
			if (!isSelected(row) || !(type.contains("covariate") && !type.contains("dyadic") || type.startsWith("behavio"))) {
				continue;
			}
			File file = new File(folder, row.getOrDefault("filename", "").trim());
			List<String[]> values = new ArrayList<>();
			for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
				if (!line.trim().isEmpty()) {
					values.add(line.trim().split("\\s+"));
				}
			}
			for (List<Network> waves : dependent.values()) {
				for (int wave = 0; wave < waves.size(); wave++) {
					Network network = waves.get(wave);
					AttributeInterface<p> attribute = Helper4IO.getOrCreateAttribute(network.getNodeAttributeManager(),
							row.getOrDefault("name", file.getName()), type.startsWith("behavio") ? AttributeType.Integer : AttributeType.Decimal);
					p[] nodes = network.getGraph2D().getNodeArray();
					for (int i = 0; i < nodes.length && i < values.size(); i++) {
						String[] cells = values.get(i);
						// constant covariates have one column, the others one per period
						String value = cells[type.startsWith("constant") ? 0 : Math.min(wave, cells.length - 1)];
						try {
							attribute.setDouble(nodes[i], Double.parseDouble(value));
						} catch (NumberFormatException e) {
							throw new IOException("\"" + value + "\" in " + file + " is no number.");
						}
					}
				}
			}
		}
		SwingUtilities.invokeLater(() -> {
			for (Map.Entry<String, List<Network>> entry : dependent.entrySet()) {
				NetworkCollection collection = mediator.getNetworkCollectionManager()
						.createNetworkCollection(mediator.getNetworkCollectionManager().uniquifyName(entry.getKey()));
				for (Network network : entry.getValue()) {
					network.initializeNetwork();
					mediator.setNetwork(network, true);
					// each wave takes its data file's name, is laid out (see doLayoutAfterLoading) and painted
					mediator.getBundle(network).setTemporaryName(fileNames.get(network));
					LayoutUtils.doDefaultLayout(network);
					mediator.setPaintEnabled(network, true);
					collection.addNetworkOrCrash(network);
				}
				// the waves name their actors alike, in the order of the data files
				try {
					collection.setAttribute(NetworkUtil.NAME_ATTRIBUTE);
				} catch (NetworkCollection.CollectionConditionsNotFulfilledException e) {
					throw new IllegalStateException(e);
				}
			}
			// the tabs show the waves' new names
			if (mediator.getWindow() != null) {
				mediator.getWindow().updateTitle();
			}
		});
	}

	private static boolean isSelected(Map<String, String> row) {
		String selected = row.getOrDefault("selected", "yes").toLowerCase(Locale.ROOT);
		return selected.isEmpty() || selected.startsWith("y") || selected.equals("true");
	}

	private static int parseInt(String s, int otherwise) {
		try {
			return s == null || s.isEmpty() ? otherwise : Integer.parseInt(s);
		} catch (NumberFormatException e) {
			return otherwise;
		}
	}
}
