package info.caldenia.rSiena.modelfit.layout;

import info.caldenia.attributes.AttributeStructure;
import info.caldenia.attributes.DyadAttribute;
import info.caldenia.base.Network;
import info.caldenia.collections.NetworkCollection;
import info.caldenia.rSiena.DataTransmitter;
import info.caldenia.rSiena.RSienaSimulator;
import info.caldenia.rSiena.SienaConnector;
import info.caldenia.rconsole.RConnectionHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.p;
import org.rosuda.REngine.REXPMismatchException;
import org.rosuda.REngine.REngineException;
import org.rosuda.REngine.Rserve.RConnection;

/**
 * Dyad statistics to compare the observed waves with the simulations: whether a tie was observed in
 * the previous wave, observed shortest path lengths, and mean and standard deviation of the
 * simulated shortest path lengths.
 */
public class DistancesCalculator {

	public static final String PREVIOUSLY_OBSERVED = "previously observed";
	public static final String SHORTEST_PATH = "shortest path";
	public static final String SIMULATED_MEAN = "simulated shortest path mean";
	public static final String SIMULATED_DEVIATION = "simulated shortest path deviation";

	private DistancesCalculator() {
	}

	/** marks in every wave but the first the pairs that were tied in the wave before */
	public static void setPreviouslyObserved(NetworkCollection collection) {
		List<Network> waves = collection.getNetworks();
		String id = collection.getAttribute();
		for (int w = 1; w < waves.size(); w++) {
			Network previous = waves.get(w - 1);
			Network network = waves.get(w);
			DyadAttribute attribute = network.getDyadAttributeManager().createAttribute(PREVIOUSLY_OBSERVED,
					AttributeStructure.AttributeType.Integer, 0);
			p[] nodes = network.getGraph2D().getNodeArray();
			for (d edge : previous.getGraph2D().getEdgeArray()) {
				p source = find(network, nodes, id, previous.getNodeAttributeManager().getAttribute(id).get(edge.c()));
				p target = find(network, nodes, id, previous.getNodeAttributeManager().getAttribute(id).get(edge.d()));
				if (source != null && target != null) {
					attribute.set(source, target, 1);
					if (!previous.isDirected(edge)) {
						attribute.set(target, source, 1);
					}
				}
			}
		}
	}

	private static p find(Network network, p[] nodes, String id, Object value) {
		for (p node : nodes) {
			if (value != null && value.equals(network.getNodeAttributeManager().getAttribute(id).get(node))) {
				return node;
			}
		}
		return null;
	}

	/** observed shortest path lengths of the network (number of nodes if not connected) */
	public static void calculateAndSetDyadStatistics(Network network) {
		p[] nodes = network.getGraph2D().getNodeArray();
		int n = nodes.length;
		Map<p, Integer> index = new HashMap<p, Integer>();
		for (int i = 0; i < n; i++) {
			index.put(nodes[i], i);
		}
		List<int[]> edges = new ArrayList<int[]>();
		for (d edge : network.getGraph2D().getEdgeArray()) {
			edges.add(new int[] { index.get(edge.c()), index.get(edge.d()) });
			if (!network.isDirected(edge)) {
				edges.add(new int[] { index.get(edge.d()), index.get(edge.c()) });
			}
		}
		int[][] distances = SimulatedShortestPathsCalculator.shortestPaths(edges.toArray(new int[0][]), n);
		DyadAttribute attribute = network.getDyadAttributeManager().createAttribute(SHORTEST_PATH,
				AttributeStructure.AttributeType.Integer, 0);
		for (int i = 0; i < n; i++) {
			for (int j = 0; j < n; j++) {
				if (i != j) {
					attribute.set(nodes[i], nodes[j], distances[i][j]);
				}
			}
		}
	}

	/**
	 * Reads the simulations of the given RSiena answer and stores mean and standard deviation of the
	 * simulated shortest path lengths on the waves of the active collection. Returns null (and
	 * stores nothing) when R holds no simulations.
	 */
	public static SimulatedShortestPathsCalculator calculateAndSetSimulatedDyadStatistics(String answerName) {
		NetworkCollection collection = SienaConnector.getInstance().getActiveNetworkCollection();
		RConnection c = RConnectionHandler.getRConnection();
		try {
			int n = collection.getNetworks().get(0).numberOfNodes();
			SimulatedShortestPathsCalculator calculator = new SimulatedShortestPathsCalculator(
					RSienaSimulator.getSims(c, answerName), n);
			setSimulated(collection, calculator);
			return calculator;
		} catch (REXPMismatchException e) {
			return null;
		} catch (REngineException e) {
			return null;
		}
	}

	/** stores the mean simulated shortest path lengths of the given simulations on the active collection */
	public static void calculateAndSetMDSDistances(int[][][][] sims, int waves, int n) {
		NetworkCollection collection = SienaConnector.getInstance().getActiveNetworkCollection();
		SimulatedShortestPathsCalculator calculator = new SimulatedShortestPathsCalculator(sims, n);
		setSimulated(collection, calculator);
	}

	private static void setSimulated(NetworkCollection collection, SimulatedShortestPathsCalculator calculator) {
		List<Network> networks = collection.getNetworks();
		for (int w = 1; w < networks.size(); w++) {
			setDyadValues(collection, networks.get(w), SIMULATED_MEAN, calculator.getSampleMeanOfShortestPaths(w));
			setDyadValues(collection, networks.get(w), SIMULATED_DEVIATION, calculator.getSampleStandardDeviation(w));
		}
	}

	private static void setDyadValues(NetworkCollection collection, Network network, String name, double[][] values) {
		DyadAttribute attribute = network.getDyadAttributeManager().createAttribute(name,
				AttributeStructure.AttributeType.Decimal, 0.0);
		for (p source : network.getGraph2D().getNodeArray()) {
			for (p target : network.getGraph2D().getNodeArray()) {
				if (source != target) {
					attribute.set(source, target, values[DataTransmitter.getSienaId(collection,
							network, source)][DataTransmitter.getSienaId(collection, network, target)]);
				}
			}
		}
	}
}
