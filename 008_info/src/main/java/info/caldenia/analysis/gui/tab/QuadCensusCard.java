/*
 * A card for quad census counting that builds its own QuadCensus instance rather than taking a
 * supplier. It offers three output switches. createTask wraps the algorithm in a
 * NetworkAlgorithmTask, using the same three-part selection check as the other cards.
 * setParameters then copies the three switches into the algorithm before the task is returned.
 */
package info.caldenia.analysis.gui.tab;

import info.caldenia.analysis.QuadCensus;
import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.collections.NetworkCollection;
import info.caldenia.gui.tabs.AbstractAlgorithmTaskCard;
import info.caldenia.gui.tabs.option.BooleanOptionItem;
import info.caldenia.gui.tasks.NetworkAlgorithmTask;
import info.caldenia.tasks.Task;

public class QuadCensusCard extends AbstractAlgorithmTaskCard {

    /**
     * Orbit-aware frequencies start switched on; the two write options below start switched off.
     */
    private BooleanOptionItem m_orbitAwareFreq;
    private BooleanOptionItem m_writeNonIndFreq;
    private BooleanOptionItem m_writeNetworkFreq;

    public QuadCensusCard(String cardName, Mediator mediator) {
        super(cardName, mediator);
    }

    @Override
    protected Task createTask(Network network, NetworkCollection coll) {
        // A new instance per call keeps option values from one run from carrying over to the next.
        QuadCensus algo = new QuadCensus();
        NetworkAlgorithmTask<QuadCensus> task = new NetworkAlgorithmTask<QuadCensus>(algo, network,
                workOnCopy, getCardName(),
                respectSelectionEnabled() && respectSelectionLegacy() && isRespectSelection(), mediator, coll);
        if (!setParameters(algo, task)) {
            return null;
        }
        return task;
    }

    /**
     * Copies the three checkboxes into the algorithm and always returns true, so createTask
     * returns the task.
     */
    private boolean setParameters(QuadCensus algo, NetworkAlgorithmTask<QuadCensus> task) {
        algo.orbitAwareFrequencies(m_orbitAwareFreq.getValue());
        algo.writeNonIndFreq(m_writeNonIndFreq.getValue());
        algo.writeNetworkFreq(m_writeNetworkFreq.getValue());

        return true;
    }

    @Override
    protected void initializePanel() {
        m_orbitAwareFreq = new BooleanOptionItem();
        m_orbitAwareFreq.setValue(true);
        addOptionItem(m_orbitAwareFreq, "orbit-aware frequencies");
        m_writeNonIndFreq = new BooleanOptionItem();
        m_writeNonIndFreq.setValue(false);
        addOptionItem(m_writeNonIndFreq, "write non-induced frequencies");
        m_writeNetworkFreq = new BooleanOptionItem();
        m_writeNetworkFreq.setValue(false);
        addOptionItem(m_writeNetworkFreq, "write network frequencies");
    }

    @Override
    public String getURL() {
        return "Quad_census";
    }

    @Override
    public boolean canWorkOnCopy() {
        // Allows the census to be run on a copy of the network.
        return true;
    }
}
