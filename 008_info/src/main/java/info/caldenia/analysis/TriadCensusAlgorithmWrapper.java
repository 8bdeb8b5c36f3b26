package info.caldenia.analysis;

import info.caldenia.attributes.AttributeStructure;
import info.caldenia.attributes.NetworkAttribute;

import java.util.HashSet;
import java.util.Set;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.p;

/**
 * Triad census (Holland and Leinhardt): the number of node triples of each of the 16
 * isomorphism types of directed triads, named by their numbers of mutual, asymmetric and null
 * dyads (MAN). Undirected links count as mutual dyads. Triples with at least one link are
 * enumerated from the links (Batagelj and Mrvar); empty triples (003) are what remains. Each
 * count becomes a network attribute "triad census: &lt;type&gt;".
 */
public class TriadCensusAlgorithmWrapper extends AnalysisAlgorithm {

	public static final String[] TYPES = { "003", "012", "102", "021D", "021U", "021C", "111D", "111U", "030T",
			"030C", "201", "120D", "120U", "120C", "210", "300" };

	private final long[] census = new long[TYPES.length];

	@Override
	protected void doMainAnalysis() {
		V graph = network.getGraph2D();
		int n = graph.N();
		p[] nodes = graph.getNodeArray();
		// arcs[i]: nodes i points to; undirected links point both ways
		@SuppressWarnings("unchecked")
		Set<Integer>[] arcs = new Set[n];
		@SuppressWarnings("unchecked")
		Set<Integer>[] neighbors = new Set[n];
		for (int i = 0; i < n; i++) {
			arcs[i] = new HashSet<Integer>();
			neighbors[i] = new HashSet<Integer>();
		}
		for (d edge : graph.getEdgeArray()) {
			if (edge.e()) {
				continue;
			}
			int a = edge.c().d();
			int b = edge.d().d();
			arcs[a].add(b);
			if (!network.isDirected(edge)) {
				arcs[b].add(a);
			}
			neighbors[a].add(b);
			neighbors[b].add(a);
		}

		java.util.Arrays.fill(census, 0);
		for (int v = 0; v < n; v++) {
			for (int u : neighbors[v]) {
				if (v >= u) {
					continue;
				}
				Set<Integer> s = new HashSet<Integer>(neighbors[u]);
				s.addAll(neighbors[v]);
				s.remove(u);
				s.remove(v);
				boolean mutual = arcs[v].contains(u) && arcs[u].contains(v);
				census[mutual ? 2 : 1] += n - s.size() - 2;
				for (int w : s) {
					if (u < w || (v < w && w < u && !neighbors[v].contains(w))) {
						census[type(arcs, v, u, w)]++;
					}
				}
			}
		}
		long total = (long) n * (n - 1) * (n - 2) / 6;
		long sum = 0;
		for (int i = 1; i < census.length; i++) {
			sum += census[i];
		}
		census[0] = total - sum;

		for (int i = 0; i < TYPES.length; i++) {
			NetworkAttribute attribute = network.getNetworkAttributeManager()
					.createAttribute("triad census: " + TYPES[i], AttributeStructure.AttributeType.Long);
			attribute.set(census[i]);
		}
	}

	/**
	 * Index of the triad type of the three nodes.
	 */
	static int type(Set<Integer>[] arcs, int a, int b, int c) {
		int[] x = { a, b, c };
		int mutual = 0;
		int asym = 0;
		int[] out = new int[3];
		int[] in = new int[3];
		int thirdNode = -1;
		for (int i = 0; i < 3; i++) {
			for (int j = i + 1; j < 3; j++) {
				boolean ij = arcs[x[i]].contains(x[j]);
				boolean ji = arcs[x[j]].contains(x[i]);
				if (ij && ji) {
					mutual++;
					// the node outside the mutual dyad
					thirdNode = 3 - i - j;
				} else if (ij) {
					asym++;
					out[i]++;
					in[j]++;
				} else if (ji) {
					asym++;
					out[j]++;
					in[i]++;
				}
			}
		}
		String man = "" + mutual + asym + (3 - mutual - asym);
		switch (man) {
		case "003":
			return 0;
		case "012":
			return 1;
		case "102":
			return 2;
		case "021":
			for (int i = 0; i < 3; i++) {
				if (out[i] == 2) {
					return 3; // D: one node sends both links
				}
				if (in[i] == 2) {
					return 4; // U: one node receives both links
				}
			}
			return 5; // C: a chain
		case "111":
			// the asymmetric link joins the mutual pair and the third node
			return in[thirdNode] == 1 ? 7 : 6; // U: a<->b->c, D: a<->b<-c
		case "030":
			for (int i = 0; i < 3; i++) {
				if (out[i] == 2) {
					return 8; // T: transitive
				}
			}
			return 9; // C: cycle
		case "201":
			return 10;
		case "120":
			if (out[thirdNode] == 2) {
				return 11; // D
			}
			if (in[thirdNode] == 2) {
				return 12; // U
			}
			return 13; // C
		case "210":
			return 14;
		default:
			return 15;
		}
	}

	@Override
	public AttributeStructure.AttributeType getResultType() {
		return AttributeStructure.AttributeType.Long;
	}

	@Override
	public boolean mustRunOnMainThread() {
		return false;
	}
}
