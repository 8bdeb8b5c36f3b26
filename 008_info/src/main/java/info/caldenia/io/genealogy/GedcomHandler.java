/*
 * Builds a family network from GEDCOM text in two passes. The first pass parses each line, keeps
 * only level-0 INDI and FAM records that carry an xref, and files each sub-line's value under the
 * dotted path of the tags above it. The second pass creates one node per individual with text
 * attributes. It then turns each family into marriage and parent links by matching the xrefs
 * stored in HUSB, WIFE and CHIL against the keys of the individuals. Finally each individual is
 * placed on a grid by generation.
 */
package info.caldenia.io.genealogy;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeManager;
import info.caldenia.attributes.AttributeStructure.AttributeType;
import info.caldenia.base.Network;
import info.caldenia.io.Helper4IO;
import info.caldenia.io.graphml.GraphMLIOHandler;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.p;

/**
 * Reads a GEDCOM file (lines "level [@xref@] tag [value]") into an Ore graph: every
 * individual (INDI) is a node with its name, sex and the dates of birth and death; every
 * family (FAM) links husband and wife by an undirected "marriage" link and each parent to
 * each child (CHIL) by a directed "parent" link.
 */
public class GedcomHandler {

	private static final Pattern LINE = Pattern.compile("\\s*(\\d+)\\s+(@[^@]+@\\s+)?(\\S+)\\s?(.*)");

	/** the GraphML handler the reader is built around; canRead needs it */
	private final GraphMLIOHandler graphMLHandler;

	public GedcomHandler(GraphMLIOHandler graphMLHandler) {
		this.graphMLHandler = graphMLHandler;
	}

	public boolean canRead() {
		return graphMLHandler != null;
	}

	/** a record: its xref and the values of its (sub)tags, e.g. "NAME", "BIRT.DATE", "CHIL" */
	private static final class Record {
		final String type;
		final Map<String, List<String>> values = new LinkedHashMap<>();

		Record(String type) {
			this.type = type;
		}

		String first(String tag) {
			List<String> list = values.get(tag);
			return list == null || list.isEmpty() ? null : list.get(0);
		}
	}

	public void read(Network network, InputStream in) throws IOException {
		Map<String, Record> records = new LinkedHashMap<>();
		try (BufferedReader reader = Helper4IO.createBufferedStreamReader(in, null)) {
			Record current = null;
			// Holds the latest tag seen at each level, so a sub-line's path can be built from its
			// ancestors; lines at level 100 or deeper are skipped.
			String[] tags = new String[100];
			String line;
			int lineNo = 0;
			while ((line = reader.readLine()) != null) {
				lineNo++;
				if (lineNo == 1 && line.startsWith("\uFEFF")) {
					line = line.substring(1);
				}
				if (line.trim().isEmpty()) {
					continue;
				}
				Matcher m = LINE.matcher(line);
				if (!m.matches()) {
					throw new IOException("Line " + lineNo + " is no GEDCOM line: " + line);
				}
				int level = Integer.parseInt(m.group(1));
				String tag = m.group(3);
				String value = m.group(4).trim();
				if (level >= tags.length) {
					continue;
				}
				tags[level] = tag;
				// A level-0 line always ends the previous record; other kinds such as a header or
				// trailer set current to null, so their sub-lines are ignored.
				if (level == 0) {
					current = null;
					if (m.group(2) != null && (tag.equals("INDI") || tag.equals("FAM"))) {
						current = new Record(tag);
						records.put(m.group(2).trim(), current);
					}
				} else if (current != null) {
					// Example: "1 BIRT" followed by "2 PLAC Town" files "Town" under "BIRT.PLAC";
					// the "1 BIRT" line itself files an empty value under "BIRT".
					StringBuilder path = new StringBuilder(tags[1]);
					for (int i = 2; i <= level; i++) {
						path.append('.').append(tags[i]);
					}
					current.values.computeIfAbsent(path.toString(), k -> new ArrayList<>()).add(value);
				}
			}
		}
		if (records.isEmpty()) {
			throw new IOException("The GEDCOM file holds no individuals.");
		}

		AttributeManager<p> nam = network.getNodeAttributeManager();
		AttributeInterface<p> name = Helper4IO.getOrCreateAttribute(nam, "name", AttributeType.Text);
		AttributeInterface<p> sex = Helper4IO.getOrCreateAttribute(nam, "sex", AttributeType.Text);
		AttributeInterface<p> birth = Helper4IO.getOrCreateAttribute(nam, "birth", AttributeType.Text);
		AttributeInterface<p> death = Helper4IO.getOrCreateAttribute(nam, "death", AttributeType.Text);
		AttributeInterface<d> relation = Helper4IO.getOrCreateAttribute(network.getEdgeAttributeManager(), "relation",
				AttributeType.Text);
		Map<String, p> individuals = new LinkedHashMap<>();
		for (Map.Entry<String, Record> entry : records.entrySet()) {
			Record record = entry.getValue();
			if (!record.type.equals("INDI")) {
				continue;
			}
			// Nodes are named by the xref without its at signs, "@I1@" becoming "I1", while the
			// map keeps the full xref so that HUSB, WIFE and CHIL values, which carry the at
			// signs, find it.
			p node = Helper4IO.createNamedNode(network, entry.getKey().replace("@", ""));
			individuals.put(entry.getKey(), node);
			String fullName = record.first("NAME");
			if (fullName != null) {
				// "John /Smith/" becomes "John Smith".
				name.set(node, fullName.replace("/", " ").replaceAll("\\s+", " ").trim());
			}
			set(sex, node, record.first("SEX"));
			set(birth, node, record.first("BIRT.DATE"));
			set(death, node, record.first("DEAT.DATE"));
		}
		for (Record record : records.values()) {
			if (!record.type.equals("FAM")) {
				continue;
			}
			List<p> parents = new ArrayList<>();
			for (String role : new String[] { "HUSB", "WIFE" }) {
				p parent = individuals.get(record.first(role));
				if (parent != null) {
					parents.add(parent);
				}
			}
			// The marriage link needs both partners; with one known parent only the parent links
			// follow.
			if (parents.size() == 2) {
				relation.set(Helper4IO.createEdge(network, parents.get(0), parents.get(1), false), "marriage");
			}
			List<String> children = record.values.get("CHIL");
			if (children != null) {
				for (String child : children) {
					p childNode = individuals.get(child);
					for (p parent : parents) {
						// A child xref that names no individual is skipped, and each known parent
						// gets its own directed link to each child.
						if (childNode != null) {
							relation.set(Helper4IO.createEdge(network, parent, childNode, true), "parent");
						}
					}
				}
			}
		}
		nam.setLabelAttribute("name");
		placeByGeneration(network, individuals.values());
	}

	/**
	 * The reader asks for no layout after loading, so the individuals are placed here: one row
	 * per generation (parents above their children), side by side in the order of the file.
	 */
	private static void placeByGeneration(Network network, java.util.Collection<p> individuals) {
		Map<p, Integer> generation = new HashMap<>();
		for (p node : individuals) {
			generation(network, node, generation, new java.util.HashSet<>());
		}
		Map<Integer, Integer> used = new HashMap<>();
		for (p node : individuals) {
			int row = generation.get(node);
			// merge returns the count after this node, so the first node in a row gets column 0;
			// three nodes of generation 1 land at x 0, 80 and 160 with y 80.
			int column = used.merge(row, 1, Integer::sum) - 1;
			network.getGraph2D().setCenter(node, column * 80.0, row * 80.0);
		}
	}

	/** 0 without parents, else one more than the highest parent */
	private static int generation(Network network, p node, Map<p, Integer> generation, java.util.Set<p> visiting) {
		Integer known = generation.get(node);
		if (known != null) {
			return known;
		}
		int row = 0;
		// A node met again while its own generation is still being computed counts as 0 there,
		// which ends the recursion on a cycle of links.
		if (visiting.add(node)) {
			for (org.graphdrawing.graphml.h.e in = node.k(); in.ok(); in.next()) {
				d edge = in.edge();
				if (network.isDirected(edge) && edge.d() == node) {
					row = Math.max(row, generation(network, edge.c(), generation, visiting) + 1);
				}
			}
		}
		// Stored so each node is worked out once, however many descendants ask for it.
		generation.put(node, row);
		return row;
	}

	/**
	 * A tag present without a value is stored as an empty string, so empty values are skipped too
	 * and leave the attribute unset.
	 */
	private static void set(AttributeInterface<p> attribute, p node, String value) {
		if (value != null && !value.isEmpty()) {
			attribute.set(node, value);
		}
	}
}
