/*
 * Runs siena07 in simulation mode on the data and effects objects that SienaConnector created
 * earlier, under the project's R prefix. The results are read back either as simulated edge lists
 * or as per-period chain steps. They are then averaged over the runs into n x n matrices in actor
 * order, and stored as decimal dyad attributes on the later wave of each period.
 */
package info.caldenia.rSiena;

import info.caldenia.attributes.AttributeStructure;
import info.caldenia.attributes.DyadAttribute;
import info.caldenia.base.Network;
import info.caldenia.collections.NetworkCollection;

import java.util.List;

import org.graphdrawing.graphml.h.p;
import org.rosuda.REngine.REXPMismatchException;
import org.rosuda.REngine.REngineException;
import org.rosuda.REngine.Rserve.RConnection;

/**
 * Simulates the estimated model with RSiena and stores the outcome on the observed waves: the share
 * of simulations in which a tie exists, or how often the sampled chains change a dyad.
 */
public class RSienaSimulator {

	/**
	 * These are the names of the dyad attributes created or replaced on the waves.
	 */
	public static final String TIE_PROBABILITY = "simulated tie probability";
	public static final String CHAIN_CHANGES = "sampled chain changes";

	private RSienaSimulator() {
	}

	private static String algorithm(SienaConnector connector, int runs) {
		// Double quotes are removed so the project name can sit inside the R string literal; n3
		// sets the number of simulation runs.
		return "sienaAlgorithmCreate(projname=\"" + connector.getProjectName().replace("\"", "") + "\", n3=" + runs
				+ ", simOnly=TRUE)";
	}

	/** siena07 in simulation mode; the result is kept in R as prefix.simans */
	public static void simulateAndCalculateTieProbabilities(SienaConnector connector, NetworkCollection collection,
			int runs) throws SienaDisplayableException {
		String prefix = connector.getCleanedProjectName();
		String answer = prefix + SimulationTask.ANSWER_NAME_SIM;
		RConnection c = connector.getSienaConnection();
		// The trailing NULL makes the evaluation return NULL rather than the whole answer object.
		SienaConnector.eval(c, answer + " <- siena07(" + algorithm(connector, runs) + ", data=" + prefix + ".data, effects="
				+ prefix + ".eff, batch=TRUE, verbose=FALSE, returnDeps=TRUE); NULL");
		int[][][][] sims;
		try {
			sims = getSims(c, answer);
		} catch (REXPMismatchException e) {
			throw new SienaDisplayableException("no simulated networks: " + e.getMessage(), e);
		} catch (REngineException e) {
			throw new SienaDisplayableException("R error: " + e.getMessage(), e);
		}
		List<Network> waves = collection.getNetworks();
		int n = DataTransmitter.getActors(collection).size();
		// m waves make m - 1 periods, and each period's result goes on its later wave.
		for (int period = 0; period < waves.size() - 1; period++) {
			double[][] probability = new double[n][n];
			for (int[][][] run : sims) {
				for (int[] edge : run[period]) {
					// Each run adds 1 / runs, so a tie present in 3 of 4 runs gets 0.75.
					probability[edge[0]][edge[1]] += 1.0 / sims.length;
				}
			}
			setDyadValues(collection, waves.get(period + 1), TIE_PROBABILITY, probability);
		}
	}

	/** siena07 returning the micro-step chains; the result is kept in R as prefix.chainsans */
	public static void sampleChains(SienaConnector connector, NetworkCollection collection, int runs)
			throws SienaDisplayableException {
		String prefix = connector.getCleanedProjectName();
		String answer = prefix + SimulationTask.ANSWER_NAME_CHAINS;
		RConnection c = connector.getSienaConnection();
		SienaConnector.eval(c, answer + " <- siena07(" + algorithm(connector, runs) + ", data=" + prefix + ".data, effects="
				+ prefix + ".eff, batch=TRUE, verbose=FALSE, returnChains=TRUE); NULL");
		List<Network> waves = collection.getNetworks();
		int n = DataTransmitter.getActors(collection).size();
		try {
			for (int period = 0; period < waves.size() - 1; period++) {
				double[][] changes = new double[n][n];
				// For every step of every run, R computes the 0-based linear index (ego - 1) * n +
				// alter - 1. With n = 5, ego 2 and alter 4 give 8, and the decoding below gives
				// row 8 / 5 = 1 and column 8 % 5 = 3.
				double[] steps = SienaConnector.eval(c, "as.numeric(unlist(lapply(" + answer + "$chain, function(r) { ch <- r[[1]][[1]][["
						+ (period + 1) + "]]; (ch$ego - 1) * " + n + " + ch$alter - 1 })))").asDoubles();
				for (double step : steps) {
					// Dividing by runs gives the mean number of changes per run. A dyad changed
					// twice in one run adds 2 / runs, so values can exceed 1.
					changes[(int) step / n][(int) step % n] += 1.0 / runs;
				}
				setDyadValues(collection, waves.get(period + 1), CHAIN_CHANGES, changes);
			}
		} catch (REXPMismatchException e) {
			throw new SienaDisplayableException("no chains returned: " + e.getMessage(), e);
		}
	}

	/**
	 * The simulated networks of an RSiena answer as edge lists: [run][period][edge] = {ego, alter},
	 * counted from 0 in Siena id order.
	 */
	public static int[][][][] getSims(RConnection c, String answerName) throws REXPMismatchException, REngineException {
		int runs = c.parseAndEval("length(" + answerName + "$sims)").asInteger();
		// With no runs there is nothing to read; the exception becomes a displayable error in the
		// caller.
		if (runs == 0) {
			throw new REXPMismatchException(null, answerName + " holds no simulated networks");
		}
		// The number of periods is read from the first run and assumed for all runs.
		int periods = c.parseAndEval("length(" + answerName + "$sims[[1]][[1]][[1]])").asInteger();
		int[][][][] sims = new int[runs][periods][][];
		for (int r = 0; r < runs; r++) {
			for (int m = 0; m < periods; m++) {
				// as.integer flattens the first two columns column first. With 3 edges, the egos
				// are at indices 0 to 2 and the alters at 3 to 5. The index e pairs them, and 1 is
				// subtracted to count from 0.
				int[] edges = c.parseAndEval("as.integer(" + answerName + "$sims[[" + (r + 1) + "]][[1]][[1]][[" + (m + 1)
						+ "]][, 1:2])").asIntegers();
				int count = edges.length / 2;
				sims[r][m] = new int[count][];
				for (int e = 0; e < count; e++) {
					sims[r][m][e] = new int[] { edges[e] - 1, edges[count + e] - 1 };
				}
			}
		}
		return sims;
	}

	/** sets a decimal dyad attribute of the wave from a matrix in Siena id order */
	static void setDyadValues(NetworkCollection collection, Network network, String name, double[][] values) {
		// The attribute is created with default 0.0, and the diagonal is skipped, so dyads of a
		// node with itself keep that default.
		DyadAttribute attribute = network.getDyadAttributeManager().createAttribute(name,
				AttributeStructure.AttributeType.Decimal, 0.0);
		p[] nodes = DataTransmitter.getNodes(collection, network);
		for (int i = 0; i < nodes.length; i++) {
			for (int j = 0; j < nodes.length; j++) {
				if (i != j) {
					attribute.set(nodes[i], nodes[j], values[i][j]);
				}
			}
		}
	}
}
