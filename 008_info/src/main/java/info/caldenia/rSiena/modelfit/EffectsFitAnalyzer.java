/*
 * Compares each actor's observed outdegree in every wave after the first with its outdegrees
 * across all simulation runs of the matching period. For each actor it accumulates the sum and the
 * sum of squares of the simulated degrees, then stores the mean and a z-score as two decimal node
 * attributes. Wave 0 is the starting observation and gets neither attribute. EffectsFitVisualizer
 * reads INDIVIDUAL_FIT to colour the nodes.
 */
package info.caldenia.rSiena.modelfit;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeStructure;
import info.caldenia.base.Network;
import info.caldenia.collections.NetworkCollection;
import info.caldenia.rSiena.DataTransmitter;
import info.caldenia.rSiena.RSienaSimulator;
import info.caldenia.rSiena.SienaConnector;
import info.caldenia.rSiena.SimulationTask;
import info.caldenia.rconsole.RConnectionHandler;

import java.util.List;

import org.graphdrawing.graphml.h.p;
import org.rosuda.REngine.REXPMismatchException;
import org.rosuda.REngine.REngineException;
import org.rosuda.REngine.Rserve.RConnection;

/**
 * Individual fit of the model: for every actor of every simulated wave, how far its observed
 * outdegree lies from the outdegrees in the simulations, in standard deviations.
 */
public class EffectsFitAnalyzer {

	public static final String INDIVIDUAL_FIT = "individual fit";
	public static final String SIMULATED_OUTDEGREE = "simulated outdegree mean";

	private EffectsFitAnalyzer() {
	}

	/** uses the last simulation of the active collection */
	public static void createAttributes() throws REXPMismatchException, REngineException {
		createAttributes(RConnectionHandler.getRConnection(),
				SienaConnector.getInstance().getCleanedProjectName() + SimulationTask.ANSWER_NAME_SIM);
	}

	static void createAttributes(RConnection c, String answerName) throws REXPMismatchException, REngineException {
		NetworkCollection collection = SienaConnector.getInstance().getActiveNetworkCollection();
		int[][][][] sims = RSienaSimulator.getSims(c, answerName);
		List<Network> waves = collection.getNetworks();
		// Wave w is checked against simulated period w-1, which is stored in run[w - 1].
		for (int w = 1; w < waves.size(); w++) {
			Network network = waves.get(w);
			p[] nodes = DataTransmitter.getNodes(collection, network);
			double[][] x = DataTransmitter.getAdjacency(collection, network);
			double[] sum = new double[nodes.length];
			double[] squares = new double[nodes.length];
			for (int[][][] run : sims) {
				double[] degree = new double[nodes.length];
				// edge[0] is used as a position in nodes, so the simulated edges must use the same
				// actor order that getNodes returns.
				for (int[] edge : run[w - 1]) {
					degree[edge[0]]++;
				}
				for (int i = 0; i < nodes.length; i++) {
					sum[i] += degree[i];
					squares[i] += degree[i] * degree[i];
				}
			}
			AttributeInterface<p> fit = network.getNodeAttributeManager().createAttribute(INDIVIDUAL_FIT,
					AttributeStructure.AttributeType.Decimal, 0.0);
			AttributeInterface<p> mean = network.getNodeAttributeManager().createAttribute(SIMULATED_OUTDEGREE,
					AttributeStructure.AttributeType.Decimal, 0.0);
			int runs = sims.length;
			for (int i = 0; i < nodes.length; i++) {
				double observed = 0;
				// Sums the actor's row of the adjacency matrix, so a valued tie adds its full
				// value.
				for (double tie : x[i]) {
					observed += tie;
				}
				double m = sum[i] / runs;
				// Sample standard deviation from the running sums. For example, degrees 2 and 4
				// give m = 3, squares = 20 and (20 - 18) / 1 = 2, so sd is about 1.414. The max
				// with 0 stops rounding from going negative, and a single run gives 0.
				double sd = runs > 1 ? Math.sqrt(Math.max(0, (squares[i] - runs * m * m) / (runs - 1))) : 0;
				mean.set(nodes[i], m);
				// An observed 5 with m = 3 and sd 1.414 gives about 1.41. A zero sd, when all runs
				// agree or there is only one run, stores 0 so nothing is divided by zero.
				fit.set(nodes[i], sd > 0 ? (observed - m) / sd : 0.0);
			}
		}
	}
}
