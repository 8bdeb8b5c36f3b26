/*
 * Turns the waves of a collection into numeric R objects and passes them through an Rserve
 * connection. The actor order comes from sorting the identifying values of the first wave. Each
 * helper builds that order again, and binary search maps any node of any wave to its index.
 * transmit uses these helpers to assign the dependent network, the node variables and the dyadic
 * covariates, wrapping each in the matching RSiena constructor. It returns the argument list for
 * sienaDataCreate, so the R package must already be loaded.
 */
package info.caldenia.rSiena;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.DyadAttribute;
import info.caldenia.base.Network;
import info.caldenia.collections.NetworkCollection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.h.q;
import org.rosuda.REngine.REXPDouble;
import org.rosuda.REngine.REngineException;
import org.rosuda.REngine.Rserve.RConnection;

/**
 * Sends the waves of a network collection and the chosen covariates to R. The actors are the values
 * of the collection's identifying attribute; their Siena id is their position in sorted order, so
 * the same actor has the same id in every wave.
 */
public class DataTransmitter {

	/**
	 * Values of the same Comparable class compare naturally, so Integer 2 comes before 10. Mixed
	 * types compare by their text, so Integer 2 against String "10" puts "10" first.
	 */
	private static final Comparator<Object> ACTOR_ORDER = new Comparator<Object>() {
		@SuppressWarnings({ "unchecked", "rawtypes" })
		public int compare(Object a, Object b) {
			if (a instanceof Comparable && a.getClass() == b.getClass()) {
				return ((Comparable) a).compareTo(b);
			}
			return String.valueOf(a).compareTo(String.valueOf(b));
		}
	};

	private DataTransmitter() {
	}

	/** the actors of the collection (identifying values) in Siena id order */
	static List<Object> getActors(NetworkCollection collection) {
		List<Object> actors = new ArrayList<Object>();
		// The actor list comes only from the first wave; the later waves must carry the same
		// identifying values.
		Network first = collection.getNetworks().get(0);
		AttributeInterface<p> id = first.getNodeAttributeManager().getAttribute(collection.getAttribute());
		for (q nodes = first.getGraph2D().nodes(); nodes.ok(); nodes.next()) {
			actors.add(id.get(nodes.node()));
		}
		// The sort uses the same comparator that binarySearch uses later, which is what makes the
		// lookups valid.
		Collections.sort(actors, ACTOR_ORDER);
		return actors;
	}

	public static int getSienaId(NetworkCollection collection, Network network, p node) {
		Object value = network.getNodeAttributeManager().getAttribute(collection.getAttribute()).get(node);
		// A value that is not among the first wave's actors gives a negative result.
		return Collections.binarySearch(getActors(collection), value, ACTOR_ORDER);
	}

	/** the nodes of the network by Siena id */
	public static p[] getNodes(NetworkCollection collection, Network network) {
		List<Object> actors = getActors(collection);
		AttributeInterface<p> id = network.getNodeAttributeManager().getAttribute(collection.getAttribute());
		p[] nodes = new p[actors.size()];
		for (q cursor = network.getGraph2D().nodes(); cursor.ok(); cursor.next()) {
			// A node whose identifying value is not among the actors gives a negative index here
			// and throws. Ids with no node in this wave stay null.
			nodes[Collections.binarySearch(actors, id.get(cursor.node()), ACTOR_ORDER)] = cursor.node();
		}
		return nodes;
	}

	/** adjacency matrix of the network by Siena id; undirected edges count in both directions */
	public static double[][] getAdjacency(NetworkCollection collection, Network network) {
		int n = getActors(collection).size();
		double[][] x = new double[n][n];
		for (d edge : network.getGraph2D().getEdgeArray()) {
			int i = getSienaId(collection, network, edge.c());
			int j = getSienaId(collection, network, edge.d());
			// Self-loops are dropped, and parallel edges just set the same cell to 1 again.
			if (i != j) {
				x[i][j] = 1;
				if (!network.isDirected(edge)) {
					x[j][i] = 1;
				}
			}
		}
		return x;
	}

	/** makes a valid R name from an attribute name, e.g. "age 2" gives "age_2" */
	public static String toRName(String name) {
		// Each non-word character becomes "_", and a name not starting with a letter gets "v" put
		// in front: "2nd wave" gives "v2nd_wave". Different names such as "a b" and "a-b" map to
		// the same R name.
		String rName = name.replaceAll("\\W", "_");
		return rName.matches("^[a-zA-Z].*") ? rName : "v" + rName;
	}

	/**
	 * Assigns prefix.network (actors x actors x waves, ties 0/1, NA for missings, 10/11 for
	 * structurally determined ties) and one R variable per covariate, and returns the arguments for
	 * sienaDataCreate, e.g. "prefix.net, prefix.age".
	 */
	static String transmit(RConnection c, NetworkCollection collection, String prefix, List<String> nodeVar,
			List<String> nodeCov, List<String> nodeBeh, List<String> edgeVar, List<String> edgeCov,
			String missingsName, String structDetName) throws REngineException {
		List<Network> waves = collection.getNetworks();
		int n = getActors(collection).size();
		int m = waves.size();
		// This is one flat vector for the actors x actors x waves array; it is reshaped in R after
		// the assign.
		double[] network = new double[n * n * m];
		for (int w = 0; w < m; w++) {
			Network net = waves.get(w);
			double[][] x = getAdjacency(collection, net);
			p[] nodes = getNodes(collection, net);
			DyadAttribute missings = dyadAttribute(net, missingsName);
			DyadAttribute structDet = dyadAttribute(net, structDetName);
			for (int i = 0; i < n; i++) {
				for (int j = 0; j < n; j++) {
					double value = x[i][j];
					// A structurally determined dyad turns 0 into 10 and 1 into 11.
					if (structDet != null && isSet(structDet.get(nodes[i], nodes[j]))) {
						value += 10;
					}
					// This check comes after the structural one, so a missing dyad is NA even if
					// it is also structurally determined.
					if (missings != null && isSet(missings.get(nodes[i], nodes[j]))) {
						value = REXPDouble.NA;
					}
					// R arrays are filled column first: index i + j*n + w*n*n
					network[i + j * n + w * n * n] = value;
				}
			}
		}
		c.assign(prefix + ".network", network);
		c.voidEval(prefix + ".network <- array(" + prefix + ".network, dim=c(" + n + "," + n + "," + m + "))");
		c.voidEval(prefix + ".net <- sienaDependent(" + prefix + ".network)");
		StringBuilder args = new StringBuilder(prefix + ".net");

		// Insertion order fixes the argument order: constants, then varying covariates, then
		// behaviour. A name given in two lists keeps its first position but takes the kind of the
		// last list.
		Map<String, String> nodeVariables = new LinkedHashMap<String, String>();
		for (String name : nonEmpty(nodeCov)) {
			nodeVariables.put(name, "coCovar");
		}
		for (String name : nonEmpty(nodeVar)) {
			nodeVariables.put(name, "varCovar");
		}
		for (String name : nonEmpty(nodeBeh)) {
			nodeVariables.put(name, "behavior");
		}
		for (Map.Entry<String, String> variable : nodeVariables.entrySet()) {
			String rName = prefix + "." + toRName(variable.getKey());
			boolean constant = variable.getValue().equals("coCovar");
			// A constant covariate reads only the first wave; the others read all m waves into an
			// n x m column-major block.
			int columns = constant ? 1 : m;
			double[] values = new double[n * columns];
			for (int w = 0; w < columns; w++) {
				Network net = waves.get(w);
				AttributeInterface<p> attribute = net.getNodeAttributeManager().getAttribute(variable.getKey());
				p[] nodes = getNodes(collection, net);
				for (int i = 0; i < n; i++) {
					// A wave without the attribute gives NA for all its actors.
					values[i + w * n] = toDouble(attribute == null ? null : attribute.get(nodes[i]));
				}
			}
			c.assign(rName, values);
			if (constant) {
				c.voidEval(rName + " <- coCovar(" + rName + ")");
			} else {
				c.voidEval(rName + " <- matrix(" + rName + ", " + n + ", " + m + ")");
				// A behaviour variable keeps all m columns. A varying covariate drops the last
				// column, leaving one column per period (m - 1).
				c.voidEval(rName + " <- " + (variable.getValue().equals("behavior") ? "sienaDependent(" + rName
						+ ", type=\"behavior\")" : "varCovar(" + rName + "[, -" + m + ", drop=FALSE])"));
			}
			// The argument name has no prefix: "age" with prefix "proj" appends ", age=proj.age".
			args.append(", ").append(toRName(variable.getKey())).append("=").append(rName);
		}
		// Constant dyadic covariates use the first wave only, and varying ones use the first m - 1
		// waves.
		for (String name : nonEmpty(edgeCov)) {
			args.append(", ").append(toRName(name)).append("=")
					.append(transmitDyads(c, collection, prefix, name, 1, "coDyadCovar"));
		}
		for (String name : nonEmpty(edgeVar)) {
			args.append(", ").append(toRName(name)).append("=")
					.append(transmitDyads(c, collection, prefix, name, m - 1, "varDyadCovar"));
		}
		return args.toString();
	}

	private static String transmitDyads(RConnection c, NetworkCollection collection, String prefix, String name,
			int waves, String function) throws REngineException {
		String rName = prefix + "." + toRName(name);
		int n = getActors(collection).size();
		double[] values = new double[n * n * waves];
		for (int w = 0; w < waves; w++) {
			Network net = collection.getNetworks().get(w);
			DyadAttribute attribute = dyadAttribute(net, name);
			p[] nodes = getNodes(collection, net);
			for (int i = 0; i < n; i++) {
				for (int j = 0; j < n; j++) {
					// A wave without the dyad attribute contributes 0, not NA.
					values[i + j * n + w * n * n] = attribute == null ? 0 : toDouble(attribute.get(nodes[i], nodes[j]));
				}
			}
		}
		c.assign(rName, values);
		// coDyadCovar gets an n x n matrix, and varDyadCovar gets an n x n x waves array.
		String dim = function.equals("coDyadCovar") ? n + "," + n : n + "," + n + "," + waves;
		c.voidEval(rName + " <- " + function + "(array(" + rName + ", dim=c(" + dim + ")))");
		return rName;
	}

	private static List<String> nonEmpty(List<String> names) {
		List<String> result = new ArrayList<String>();
		if (names != null) {
			result.addAll(names);
		}
		return result;
	}

	private static DyadAttribute dyadAttribute(Network net, String name) {
		// A null name or a name unknown to the wave yields null, which callers treat as "no such
		// attribute".
		if (name == null || !net.getDyadAttributeManager().isAttribute(name)) {
			return null;
		}
		return net.getDyadAttributeManager().getAttribute(name);
	}

	private static boolean isSet(Object value) {
		// R's NA is a NaN, and NaN != 0 holds, so a value that is not a number counts as set.
		return value != null && toDouble(value) != 0;
	}

	/**
	 * Numbers convert directly, Booleans become 1 or 0, and other values are parsed as text ("3.5"
	 * gives 3.5). null and unparsable text such as "abc" give R's NA.
	 */
	public static double toDouble(Object value) {
		if (value instanceof Number) {
			return ((Number) value).doubleValue();
		}
		if (value instanceof Boolean) {
			return ((Boolean) value) ? 1 : 0;
		}
		if (value != null) {
			try {
				return Double.parseDouble(value.toString());
			} catch (NumberFormatException e) {
				// not a number: missing
			}
		}
		return REXPDouble.NA;
	}
}
