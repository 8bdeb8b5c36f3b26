/*
 * Task that runs either an RSiena simulation or chain sampling on one network collection, then
 * updates the Siena card and reports errors. The collection is the connector's active collection,
 * taken at construction, and every later step uses it. prepare sets a status line.
 * doWorkInBackground picks the simulator call from the chains flag. done then computes dyad
 * statistics and adds fit buttons, or removes the buttons, shows and logs any failure, and sets
 * the status to finished.
 */
package info.caldenia.rSiena;

import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.collections.NetworkCollection;
import info.caldenia.rSiena.modelfit.layout.DistancesCalculator;
import info.caldenia.tasks.Task;

import java.util.Collections;
import java.util.List;

import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

public class SimulationTask implements Task {

    private final static Logger LOGGER = Logger.getLogger(SimulationTask.class);

    private final Mediator mediator;
    private final SienaConnector m_sienaConnector;

    private final int m_runs;
    private final boolean m_chains;
    private final boolean m_dyadStats;

    /**
     * Appended to the cleaned project name to form the answer name used in done(); if the cleaned
     * name is net, the result is net.simans.
     */
    public final static String ANSWER_NAME_SIM = ".simans";
    public final static String ANSWER_NAME_CHAINS = ".chainsans";

    private final NetworkCollection dependentNetworkCollection;

    public SimulationTask(final Mediator mediator, final SienaConnector sienaConnector, final int runs,
            final boolean chains, final boolean dyadStats) {
        this.mediator = mediator;
        m_sienaConnector = sienaConnector;
        m_runs = runs;
        m_chains = chains;
        m_dyadStats = dyadStats;
        // The reference is read once, so a later change of the connector's active collection does
        // not redirect this task.
        dependentNetworkCollection = m_sienaConnector.getActiveNetworkCollection();
    }

    @Override
    public String getTaskName() {
        return "tasks.rsiena.simulate.name";
    }

    @Override
    public String getTaskDescription() {
        return "tasks.rsiena.simulate.description";
    }

    @Override
    public List<Network> getDependentNetworks() {
        return dependentNetworkCollection.getNetworks();
    }

    @Override
    public List<NetworkCollection> getDependentNetworkCollections() {
        return Collections.singletonList(dependentNetworkCollection);
    }

    @Override
    public boolean prepare(final TaskState state) {
        mediator.setStatus("simulation in progress");
        // Always returns true; setting the status text is the only preparation done.
        return true;
    }

    @Override
    public void doWorkInBackground(final TaskState state) throws SienaDisplayableException {
        // The chains flag chooses between the two simulator calls, and each one gets the same
        // collection and run count.
        if (m_chains) {
            RSienaSimulator.sampleChains(m_sienaConnector, dependentNetworkCollection, m_runs);
        } else {
            RSienaSimulator.simulateAndCalculateTieProbabilities(m_sienaConnector, dependentNetworkCollection, m_runs);
        }
    }

    @Override
    public void done(final CompletionStatus status, final TaskState state) {
        // Dyad statistics and fit buttons follow only a plain simulation that ended without error.
        // Chain sampling leaves the fit buttons as they are.
        if (!m_chains && status.getUnderlyingReason() == null) {
            if (m_dyadStats) {
                final List<Network> networks = dependentNetworkCollection.getNetworks();
                // The collection is registered first, then dyad statistics are set on each of its
                // networks, and only then are the simulated statistics for the answer name
                // computed and passed to the fit buttons.
                DistancesCalculator.setPreviouslyObserved(dependentNetworkCollection);
                for (final Network network : networks) {
                    DistancesCalculator.calculateAndSetDyadStatistics(network);
                }

                m_sienaConnector.getSienaCard().addOrUpdateFitButtons(
                        DistancesCalculator.calculateAndSetSimulatedDyadStatistics(SienaConnector.getInstance()
                                .getCleanedProjectName() + ANSWER_NAME_SIM),
                        SienaConnector.getInstance().getCleanedProjectName() + ANSWER_NAME_SIM);
            } else {
                // A plain simulation without dyad statistics clears any fit buttons left from an
                // earlier run.
                m_sienaConnector.getSienaCard().removeFitButtons();
            }
        }

        // Reporting runs for both modes: a SienaDisplayableException shows its own message, while
        // any other throwable shows generic text. Both are logged with their stack trace.
        final Throwable underlyingReason = status.getUnderlyingReason();
        if (underlyingReason instanceof SienaDisplayableException) {
            JOptionPane.showMessageDialog(mediator.getWindow(), underlyingReason.getMessage(), "Siena/R Error",
                    JOptionPane.ERROR_MESSAGE);
            LOGGER.error(underlyingReason.getMessage(), underlyingReason);
        } else if (underlyingReason != null) {
            JOptionPane.showMessageDialog(mediator.getWindow(), "Unexpected error", "Siena/R Error",
                    JOptionPane.ERROR_MESSAGE);
            LOGGER.error(underlyingReason.getMessage(), underlyingReason);
        }
        // Set even after a failure, so the status never stays on in progress.
        mediator.setStatus("simulation finished");
    }

}
