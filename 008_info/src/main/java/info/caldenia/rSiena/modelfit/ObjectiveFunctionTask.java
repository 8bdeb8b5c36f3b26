/*
 * Replaces the connector's effect set and, when the replacement is accepted, runs 100 simulation
 * runs in the background; afterwards succeeded shows the objective function through a new
 * SimpleObjectiveFunctionVisualizer. No flag records whether the simulation ran, so succeeded
 * visualizes whatever results the connector currently holds.
 */
package info.caldenia.rSiena.modelfit;

import info.caldenia.base.Mediator;
import info.caldenia.io.InputBlockingTask;
import info.caldenia.rSiena.Effect;
import info.caldenia.rSiena.SienaConnector;
import info.caldenia.rSiena.SienaDisplayableException;
import info.caldenia.rSiena.SimulationTask;

import java.util.ArrayList;

import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

//TODO : decide if task really needed
public class ObjectiveFunctionTask<T, V> extends InputBlockingTask {

	private static final Logger logger = Logger.getLogger(ObjectiveFunctionTask.class);

	/**
	 * Used only in doInBackground, to reach the effects wrapper and to build the SimulationTask.
	 */
	private final SienaConnector m_sienaConnector;
	ArrayList<Effect> m_effects;

	public ObjectiveFunctionTask(Mediator mediator, SienaConnector sienaConnector, ArrayList<Effect> effects) {

		super(mediator);

		this.m_sienaConnector = sienaConnector;
		this.m_effects = effects;

	}

	/**
	 * Any exception from the visualizer ends in one error dialog. The exception is logged.
	 */
	protected void succeeded() {

		try {

			String status = "conduct required simulations and visualize objective function";
			Mediator.getInstance().setStatus(status);
			SimpleObjectiveFunctionVisualizer objectivFunctionVizualizer = new SimpleObjectiveFunctionVisualizer();
			objectivFunctionVizualizer.showObjectiveFunction();

		} catch (Exception e) {
			logger.error("Problem while visualizing objective function.", e);
			JOptionPane.showMessageDialog(null, "Problem while visualizing objective function.", "R Error",
					JOptionPane.ERROR_MESSAGE);
		}
	}

	protected void doInBackground() {

		// A false result from changeEffects skips the whole simulation silently.
		if (m_sienaConnector.getEffectsWrapper().changeEffects(m_effects)) {

			// in case changeEffects returns false no simulation takes place
			int n = 100;
			// The run count is fixed at 100 here rather than taken from the caller; the two false
			// flags are passed unchanged to SimulationTask.
			SimulationTask simTimesTask = new SimulationTask(mediator, m_sienaConnector, n, false, false);

			try {
				simTimesTask.doWorkInBackground(null);
			} catch (SienaDisplayableException e) {
				// Rewraps the checked exception as unchecked so doInBackground needs no throws
				// clause; the original stays attached as the cause.
				throw new IllegalStateException(e.getMessage(), e);
			}
		}

	}

}
