/*
 * Stores on every wave after the first each actor's objective function value averaged over all
 * simulation runs, as a decimal node attribute. The runs are fetched from R under the project name
 * plus the simulation answer suffix. Each run's tie list for the matching period becomes a 0/1
 * matrix that the model scores, and the views are refreshed once the means are set.
 */
package info.caldenia.rSiena.modelfit;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeStructure;
import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.rSiena.DataTransmitter;
import info.caldenia.rSiena.RSienaSimulator;
import info.caldenia.rSiena.SienaConnector;
import info.caldenia.rSiena.SimulationTask;
import info.caldenia.rconsole.RConnectionHandler;

import java.util.List;

import org.graphdrawing.graphml.h.p;
import org.rosuda.REngine.REXPMismatchException;
import org.rosuda.REngine.REngineException;

/**
 * Shows on each simulated wave the objective function value of every actor in the observed network
 * next to its mean over the simulated networks.
 */
public class SimpleObjectiveFunctionVisualizer {

	public static final String SIMULATED_OBJECTIVE = "simulated objective function value";

	public void showObjectiveFunction() throws REXPMismatchException, REngineException {
		ObjectiveFunctionVisualizer.Model model = new ObjectiveFunctionVisualizer.Model();
		int[][][][] sims = RSienaSimulator.getSims(RConnectionHandler.getRConnection(),
				SienaConnector.getInstance().getCleanedProjectName() + SimulationTask.ANSWER_NAME_SIM);
		List<Network> waves = model.collection.getNetworks();
		new ObjectiveFunctionVisualizer(Mediator.getInstance()).objectiveAction(true);
		// Starts at 1 because period w-1 of a run leads to wave w, so the first wave has no
		// simulated counterpart.
		for (int w = 1; w < waves.size(); w++) {
			Network network = waves.get(w);
			p[] nodes = DataTransmitter.getNodes(model.collection, network);
			double[] mean = new double[nodes.length];
			for (int[][][] run : sims) {
				double[][] x = new double[nodes.length][nodes.length];
				for (int[] edge : run[w - 1]) {
					x[edge[0]][edge[1]] = 1;
				}
				double[] values = model.actorValues(network, x);
				for (int i = 0; i < nodes.length; i++) {
					// Each run adds its share, so mean ends as the plain average; for example, 4
					// runs scoring 2, 3, 3 and 4 add 0.5, 0.75, 0.75 and 1, giving 3.
					mean[i] += values[i] / sims.length;
				}
			}
			AttributeInterface<p> attribute = network.getNodeAttributeManager().createAttribute(SIMULATED_OBJECTIVE,
					AttributeStructure.AttributeType.Decimal, 0.0);
			for (int i = 0; i < nodes.length; i++) {
				attribute.set(nodes[i], mean[i]);
			}
			Mediator.getInstance().updateViews(network);
		}
	}
}
