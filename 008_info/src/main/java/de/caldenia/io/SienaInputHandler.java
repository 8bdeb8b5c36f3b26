/*
 * Reads whitespace-separated text into a Network, either as a square matrix of edge codes or as
 * lines of source, target and value. read first clears the network and picks the mode from an
 * optional header line. It then creates the nodes and turns each accepted code into an edge
 * through addEdge, which stores the parsed code in the integer edge attribute "type". Which codes
 * count as edges, whether edges are directed and the node count all come from fields changed by
 * the option listeners or the setters, so these must be set before read is called.
 */
package de.caldenia.io;

import de.caldenia.attributes.AttributeInterface;
import de.caldenia.attributes.AttributeStructure;
import de.caldenia.base.Network;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.commons.configuration2.Configuration;
import org.graphdrawing.graphml.M.N;
import org.graphdrawing.graphml.M.P;
import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.h.s;

/**
 * This class is responsible for reading files in the Siena format. It has two
 * modes: Adjacency matrices and edge lists. In adjacency matrix mode every line
 * defines a row of the matrix and every line has one token per node. In edge
 * list mode every line has three numbers giving the edge's source node, target
 * node and edge value.
 * 
 */
public class SienaInputHandler implements InputHandler {

	/**
	 * creates a SienaInputHandler.
	 */
	public SienaInputHandler() {
		// The options start from the current field values, and the listeners below copy later
		// edits back into edgeTokens and directed; the setters change only the fields, not the
		// options.
		optionHandler = new N(getFileFormatDescription() + " Options");
		P optEdgeCodes = optionHandler.b("Edge codes", edgeTokens);
		P optDirected = optionHandler.a("Directed", directed);
		optEdgeCodes.addPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(final PropertyChangeEvent evt) {
				edgeTokens = (String) evt.getNewValue();
			}
		});
		optDirected.addPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(final PropertyChangeEvent evt) {
				directed = (Boolean) evt.getNewValue();
			}
		});

		// Only the dialog ID and the option handler carry anything here; the file, network, apply,
		// reset and configuration callbacks do nothing, so these options store nothing in a
		// Configuration.
		inputOptions = new IOOptions() {
			public String getDialogID() {
				return "io.siena";
			}

			public N getOptionHandler() {
				return optionHandler;
			}

			public void setFile(File file) {
				// not interested
			}

			public void setNetwork(Network network) {
				// not interested
			}

			public void doApply(Object[] data) {
				// not interested
			}

			public void doReset() {
				// not interested
			}

			public void retrieveConfiguration(Configuration target) {
				// not interested
			}

			public void storeConfiguration(Configuration c) {
				// not interested
			}
		};

	}

	public void read(InputStream in, Network network) throws IOException {
		BufferedReader reader = new BufferedReader(new InputStreamReader(in));
		// clear runs before the first line is read, so it also happens for an empty stream, which
		// then returns at the null check below.
		network.clear();

		// fetch or create edge attribute
		AttributeInterface<org.graphdrawing.graphml.h.d> valueAttr = (AttributeInterface<org.graphdrawing.graphml.h.d>) network
				.getEdgeAttributeManager().createAttribute("type",
						AttributeStructure.AttributeType.Integer);

		s attribute = network.getGraph2D()
				.createNodeMap();

		// determine mode
		String line = reader.readLine();

		if (line == null) {
			reader.close();
			return;
		}

		// Without a recognised header the first line is kept as the first matrix row, so adjacency
		// mode is the default.
		boolean adjacencyMode = true;
		if (line.contains("adjacency matrix")) {
			adjacencyMode = true;
			line = reader.readLine();
		} else if (line.contains("edge list")) {
			adjacencyMode = false;
			line = reader.readLine();
		}

		int nodes = nodeCount;
		// Integer.MAX_VALUE means no count was set. In matrix mode the token count of the first
		// row then fixes it, e.g. a row "0 1 1" gives 3 nodes; in edge-list mode nodes are created
		// on demand.
		if (nodeCount == Integer.MAX_VALUE) {
			if (adjacencyMode) {
				// determine number of nodes
				StringTokenizer st = new StringTokenizer(line == null ? "" : line);
				nodes = st.countTokens();
			} else {
				nodes = 0;
			}
		}

		// create the graph structure
		List<p> nodeList = new ArrayList<p>();
		for (int i = 0; i < nodes; i++) {
			nodeList.add(network.getGraph2D().createNode());
		}

		// read and create adjacency list
		if (adjacencyMode) {
			for (p source : nodeList) {
				// Fewer rows than nodes is an error, but rows after the last node are never read.
				if (line == null) {
					throw new IOException("The file does not contain one line per node.");
				}

				StringTokenizer st = new StringTokenizer(line);
				if (st.countTokens() != nodes) {
					throw new IOException(
							"The file has lines of different length.");
				}

				// flag nodes whose first two entries are missing-edge codes
				if ((missingEdgeTokens != "")
						&& line.trim().split("\\s+").length > 1
						&& missingEdgeTokens.contains(line.trim().split("\\s+")[0])
						&& missingEdgeTokens.contains(line.trim().split("\\s+")[1])) {
					attribute.set(source, "true");
				} else {
					attribute.set(source, "false");
				}

				for (p target : nodeList) {
					String targetToken = st.nextToken();
					if (source != target) {
						// Diagonal entries are ignored. A token is an edge if it is "11" or a
						// substring of edgeTokens, so with the default "1" only "1" and "11"
						// produce edges; its parsed integer becomes the edge value.
						if (targetToken.equals("11") || edgeTokens.indexOf(targetToken) != -1) {
							addEdge(network, valueAttr, source, target, Integer
									.parseInt(targetToken));
						}
					}
				}

				line = reader.readLine();
			}
		}

		// read and create edge list
		else {
			while (line != null) {
				StringTokenizer tk = new StringTokenizer(line);
				if (tk.countTokens() != 3) {
					throw new IOException("3 numbers per line expected.");
				}

				int sourceIndex = Integer.parseInt(tk.nextToken());
				int targetIndex = Integer.parseInt(tk.nextToken());

				// create nodes if required
				while ((sourceIndex > nodes) || (targetIndex > nodes)) {
					nodeList.add(network.getGraph2D().createNode());
					nodes++;
				}

				sourceIndex--;
				targetIndex--;

				// retrieve the nodes and add the edge
				p source = nodeList.get(sourceIndex);
				p target = nodeList.get(targetIndex);

				String val = tk.nextToken();
				// Self-loops are dropped here too, after the nodes they name have been created.
				if ((source != target) && (val.equals("11")|| edgeTokens.indexOf(val) != -1)) {
					addEdge(network, valueAttr, source, target, Integer
							.parseInt(val));
				}

				line = reader.readLine();
			}
		}
		reader.close();

	}

	/**
	 * In directed mode every call adds a new edge, so a pair listed twice gets two parallel edges.
	 */
	private void addEdge(Network network,
			AttributeInterface<org.graphdrawing.graphml.h.d> valueAttr,
			p source, p target, int value) {
		if (directed) {
			org.graphdrawing.graphml.h.d e = network.getGraph2D().createEdge(source, target);
			network.setDirected(e, true);
			valueAttr.setInt(e, value);
		} else {
			org.graphdrawing.graphml.h.d e = target.a(source);
			// When target.a(source) returns an edge, that edge gets confirmation 3 and keeps the
			// larger value, e.g. values 1 and 11 leave 11; otherwise a new undirected edge starts
			// with confirmation 1.
			if (e == null) {
				e = network.getGraph2D().createEdge(source, target);
				network.setDirected(e, false);
				network.setConfirmation(e, 1);
				valueAttr.setInt(e, value);
			} else {
				network.setConfirmation(e, 3);
				valueAttr.setInt(e, Math.max(value, valueAttr.getInt(e)));
			}
		}

	}

	public boolean canRead() {
		return true;
	}

	public String getFileFormatDescription() {
		return "Siena files";
	}

	public String getFileFormatID() {
		return "fileType.siena";
	}

	public String[] getFileNameExtensions() {
		return new String[] { "dat" };
	}

	public IOOptions getInputOptions() {
		return inputOptions;
	}

	public boolean isInputOptionsEnabled() {
		return true;
	}

	public boolean isLayoutEnabled() {
		return false;
	}

	public void setEdgeTokens(String edgeTokens) {
		this.edgeTokens = edgeTokens;
	}

	public void setMissingEdgeTokens(String missingEdgeTokens) {
		this.missingEdgeTokens = missingEdgeTokens;
	}

	public void setDirected(boolean directed) {
		this.directed = directed;
	}

	public void setNodeCount(int nodeCount) {
		this.nodeCount = nodeCount;
	}

	private String edgeTokens = new String("1");
	private String missingEdgeTokens = new String("9");
	private boolean directed = true;
	private final IOOptions inputOptions;
	private final N optionHandler;
	private int nodeCount = Integer.MAX_VALUE;

	public boolean doLayoutAfterLoading() {
		return false;
	}
}
