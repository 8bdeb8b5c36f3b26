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
import org.rosuda.REngine.REXPMismatchException;
import org.rosuda.REngine.REngineException;

/**
 * Background task that replaces the connector's effect set with m_effects and then runs m_runs
 * simulations. On success it turns the R results into attributes and visualizes them.
 */
public class IndividualFitTask<T, V> extends InputBlockingTask {

	private static final Logger logger = Logger.getLogger(IndividualFitTask.class);

	private final SienaConnector m_sienaConnector;
	ArrayList<Effect> m_effects;
	int m_runs;
	private volatile boolean m_simulated;

	/**
	 * Create a new task that runs a simulation. Before the simulation the
	 * current effect set of sienaConnector is overwritten with effects.
	 * 
	 * @param sienaConnector
	 * @param effects
	 * @param runs
	 *            number of simulation runs
	 */
	public IndividualFitTask(Mediator mediator, SienaConnector sienaConnector, ArrayList<Effect> effects, int runs) {

		super(mediator);

		this.m_sienaConnector = sienaConnector;
		this.m_effects = effects;
		this.m_runs = runs;
	}

	/**
	 * Attributes must be created before visualizing. Both R exception types get the same dialog
	 * and log entry.
	 */
	protected void succeeded() {

		if (!m_simulated) {
			logger.warn("effects could not be changed, no simulation results to analyze");
			return;
		}

		try {

			String status = "create attributes from R calculations and visualize them";
			Mediator.getInstance().setStatus(status);
			EffectsFitAnalyzer.createAttributes();
			EffectsFitVisualizer.visualizeEffetcsFit();

		} catch (REXPMismatchException e) {
			JOptionPane.showMessageDialog(null, "Problems while analyzing simulated networks.", "R Error", JOptionPane.ERROR_MESSAGE);
			logger.error("problems analyzing simulated networks: " + e.getMessage(), e);
		} catch (REngineException e) {
			JOptionPane.showMessageDialog(null, "Problems while analyzing simulated networks.", "R Error", JOptionPane.ERROR_MESSAGE);
			logger.error("problems analyzing simulated networks: " + e.getMessage(), e);
		}
	}

	/**
	 * Simulates only when changeEffects returns true. Otherwise nothing runs, and succeeded does
	 * not build attributes.
	 */
	protected void doInBackground() {

		m_simulated = false;
		if (m_sienaConnector.getEffectsWrapper().changeEffects(m_effects)) {

			// in case changeEffects returns false no simulation takes place
			// TODO catch exception in that case and propagate further
			SimulationTask simTimesTask = new SimulationTask(mediator, m_sienaConnector, m_runs, false, false);

			// run is called directly, so the simulation runs on this task's background thread and
			// finishes before doInBackground returns.
			try {
				simTimesTask.doWorkInBackground(null);
				m_simulated = true;
			} catch (SienaDisplayableException e) {
				throw new IllegalStateException(e.getMessage(), e);
			}
		}

	}
}
