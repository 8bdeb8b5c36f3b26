/*
 * Reads a Siena text file into a Network, replacing its content. If the first line contains
 * "adjacency matrix" or "edge list", that line selects the format and is consumed; otherwise
 * matrix format is assumed and the line is read as data. Nodes are created by position. Matrix
 * rows give one code per column, and edge-list lines give "from to code". A code that occurs in
 * edgeTokens, or equals "11", creates an edge whose integer "type" attribute holds the code.
 * Undirected reading merges reciprocal ties.
 */
package info.caldenia.io;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeStructure;
import info.caldenia.base.Network;

import java.awt.Point;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.h.s;

public class SienaInputHandler implements InputHandler {
	public SienaInputHandler(String edgeTokens_, boolean directed_, int nodeCount_, String missingEdgeTokens_) {
		edgeTokens = edgeTokens_;
		directed = directed_;
		nodeCount = nodeCount_;
		missingEdgeTokens = missingEdgeTokens_;
	}

	@Override
	public void read(final InputStream inputStream, final Network n) throws IOException {
		final BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));
		final AttributeInterface<d> typeAtt;

		// The network is cleared first, so a failure later leaves only what was read so far.
		n.clear();
		typeAtt = n.getEdgeAttributeManager().createAttribute("type",
				AttributeStructure.AttributeType.Integer);
		String nextLine;
		// This map is only filled for matrix files, one entry per row.
		final s includedNodes = n.getGraph2D().createNodeMap();

		nextLine = br.readLine();
		// An empty file leaves a cleared network that has only the "type" attribute.
		if (nextLine == null) {
			br.close();
			return;
		}

		// determine if data file is in adjacency matrix format or edge list
		// format
		boolean adjacencyMatrixFormat = true;
		final int p = nextLine.indexOf("adjacency matrix");
		if (p >= 0) {
			adjacencyMatrixFormat = true;
			nextLine = br.readLine();
		} else {
			final int q = nextLine.indexOf("edge list");
			if (q >= 0) {
				adjacencyMatrixFormat = false;
				nextLine = br.readLine();
			}
		}

		// take node count either from the first matrix line or as given
		int numberOfNodes;
		// Integer.MAX_VALUE means the node count is detected. In matrix format it is the token
		// count of the first data line, so "0 1 0" gives 3. In edge-list format it starts at 0 and
		// the list grows as ids appear.
		if (nodeCount == Integer.MAX_VALUE) {
			if (adjacencyMatrixFormat) {
				StringTokenizer st = new StringTokenizer(nextLine == null ? "" : nextLine);
				numberOfNodes = st.countTokens();
			} else
				numberOfNodes = 0;
		} else
			numberOfNodes = nodeCount;

		// build mapping from siena IDs to actual nodes. Required for edge list
		// format, but also for adjacency matrix format to allow holes in the graph
		// (i.e. nodes with valid IDs but no incident edges).
		List<p> index = new ArrayList<p>();
		// Nodes are created up front so that ids with no edges still get a node.
		for (int i = 0; i < numberOfNodes; i++) {
			index.add(n.getGraph2D().createNode());
		}

		// read edges
		if (adjacencyMatrixFormat) {
			for (p ego : index) {
				if (nextLine == null)
					throw new IOException("The file does not contain one line per node.");
				final StringTokenizer st = new StringTokenizer(nextLine);
				// Every row must have exactly numberOfNodes tokens, including when the count was
				// given.
				if (st.countTokens() != numberOfNodes)
					throw new IOException("The file has lines of different length.");
				// The ego is marked "true" when there are at least two nodes and the row's first
				// two tokens each occur inside missingEdgeTokens; with "9", the row "9 9 1" is
				// marked.
				if(missingEdgeTokens != "" && numberOfNodes > 1 && missingEdgeTokens.contains(nextLine.trim().split("\\s+")[0]) && missingEdgeTokens.contains(nextLine.trim().split("\\s+")[1])
					)
					includedNodes.set(ego, "true");
				else
					includedNodes.set(ego, "false");

				for (p alter : index) {
					final String token = st.nextToken();
					// The diagonal is skipped. Codes are matched as substrings of edgeTokens, so
					// "1" matches when edgeTokens is "12". A non-numeric match makes parseInt
					// throw NumberFormatException.
					if ((ego != alter) && (token.equals("11") || edgeTokens.indexOf(token) != -1))
						addEdge(n, typeAtt, ego, alter, Integer.parseInt(token));
				}
				nextLine = br.readLine();
			}


		} else {
			while (nextLine != null) {
				final StringTokenizer st = new StringTokenizer(nextLine);
				if (st.countTokens() != 3)
					throw new IOException("3 numbers per line expected.");

				// determine actual nodes
				int id0 = Integer.parseInt(st.nextToken());
				int id1 = Integer.parseInt(st.nextToken());
				if (id0 < 1 || id1 < 1)
					throw new IOException("Node numbers must be positive.");
				int maxID = Math.max(id0, id1);
				while (index.size() < maxID) {
					index.add(n.getGraph2D().createNode());
				}
				p ego = index.get(id0 - 1);
				p alter = index.get(id1 - 1);

				final String token = st.nextToken();
				if ((ego != alter) && (token.equals("11") || edgeTokens.indexOf(token) != -1))
					addEdge(n, typeAtt, ego, alter, Integer.parseInt(token));
				nextLine = br.readLine();
			}
		}
		br.close();
	}

	/**
	 * Directed mode creates a new edge on every call, so the same pair can get parallel edges.
	 * Undirected mode creates the edge with confirmation 1 when the lookup returns null. Otherwise
	 * it sets confirmation 3 on the found edge and keeps the larger code, so codes 1 then 2 leave
	 * 2.
	 */
	private void addEdge(Network n, AttributeInterface<d> typeAtt, p ego, p alter, int token) {
		if (directed) {
			final d e = n.getGraph2D().createEdge(ego, alter);
			n.setDirected(e, true);
			typeAtt.setInt(e, token);
		} else {
			final d connecting = alter.a(ego);
			if (connecting == null) {
				final d e = n.getGraph2D().createEdge(ego, alter);
				n.setDirected(e, false);
				n.setConfirmation(e, 1);
				typeAtt.setInt(e, token);
			} else {
				n.setConfirmation(connecting, 3);
				typeAtt.setInt(connecting, Math.max(token, typeAtt.getInt(connecting)));
			}
		}

	}

	@Override
	public boolean canRead() {
		return true;
	}

	/**
	 * Setter changes affect the next read only.
	 */
	public void setEdgeTokens(String sieneaEdgeTokens) {
		edgeTokens = sieneaEdgeTokens;
	}

	public void setMissingEdgeTokens(String missingEdgeTokens_) {
		missingEdgeTokens = missingEdgeTokens_;
	}

	public void setDirected(boolean sienaDirected) {
		directed = sienaDirected;
	}

	public void setNodeCount(int sienaNodeCount) {
		nodeCount = sienaNodeCount;
	}
	
	@Override
	public boolean doLayoutAfterLoading() {
		return false;
	}

	@Override
	public Double getViewZoom() {
		return null;
	}

	@Override
	public Point getViewPosition() {		
		return null;
	}
	
	/**
	 * Defaults: code "1" marks an edge, ties are directed, the node count is detected, and "9" is
	 * the missing-value token.
	 */
	private String edgeTokens = new String("1");
	private boolean directed = true;
	private int nodeCount = Integer.MAX_VALUE;
	private String missingEdgeTokens = new String("9");
}
