/*
 * A card that lets the user choose which whole-network indices a NetworkIndex run computes. It has
 * six checkboxes, each switched on by default. createTask builds the index and its task.
 * setParameters then writes each checkbox into the index's analyse map under its Indices key.
 * Because the checkboxes are created in initializePanel, the panel must be initialized before a
 * task is created.
 */
package info.caldenia.analysis.gui.tab;

import info.caldenia.analysis.networkcentrality.NetworkIndex;
import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.collections.NetworkCollection;
import info.caldenia.gui.tabs.AbstractAlgorithmTaskCard;
import info.caldenia.gui.tabs.option.BooleanOptionItem;
import info.caldenia.gui.tasks.NetworkAlgorithmTask;
import info.caldenia.tasks.Task;

import java.util.function.Supplier;

public class NetworkIndexControl extends AbstractAlgorithmTaskCard {

    /**
     * Called once per createTask, so each run gets a fresh NetworkIndex.
     */
    private final Supplier<NetworkIndex> algorithmSupplier;

    public NetworkIndexControl(String cardName, Mediator mediator, Supplier<NetworkIndex> algorithmSupplier) {
        super(cardName, mediator);
        this.algorithmSupplier = algorithmSupplier;
    }

    /**
     * Each flag below corresponds to one NetworkIndex.Indices key, which setParameters uses to
     * store the value and initializePanel uses for the label.
     */
    private BooleanOptionItem density;
    private BooleanOptionItem avgInOutDegree;
    private BooleanOptionItem avgDegree;
    private BooleanOptionItem numberOfComponents;
    private BooleanOptionItem maxCoreNumber;
    private BooleanOptionItem maxCoreNodes;

    @Override
    protected Task createTask(Network network, NetworkCollection coll) {
        NetworkIndex index = algorithmSupplier.get();
        // Selection is respected only when all three selection checks agree, so turning off any
        // one of them runs the index on the whole network.
        NetworkAlgorithmTask<NetworkIndex> task = new NetworkAlgorithmTask<NetworkIndex>(index, network, workOnCopy,
                getCardName(), respectSelectionEnabled() && respectSelectionLegacy() && isRespectSelection(), mediator,
                coll);
        // A false result from setParameters is how a card signals that no task should be started;
        // this one returns true in every case.
        if (!setParameters(index, task)) {
            return null;
        }
        return task;
    }

    /**
     * Copies each checkbox into the analyse map of the fresh index, writing an entry only when the
     * map's current value differs from the checkbox.
     */
    private boolean setParameters(NetworkIndex index, NetworkAlgorithmTask<NetworkIndex> task) {
        if (density.getValue() != index.getAnalyse().get(NetworkIndex.Indices.DENSITY)) {
            index.getAnalyse().put(NetworkIndex.Indices.DENSITY, density.getValue());
        }
        if (avgInOutDegree.getValue() != index.getAnalyse().get(NetworkIndex.Indices.AVGINOUTDEG)) {
            index.getAnalyse().put(NetworkIndex.Indices.AVGINOUTDEG, avgInOutDegree.getValue());
        }
        if (avgDegree.getValue() != index.getAnalyse().get(NetworkIndex.Indices.AVGDEG)) {
            index.getAnalyse().put(NetworkIndex.Indices.AVGDEG, avgDegree.getValue());
        }
        if (numberOfComponents.getValue() != index.getAnalyse().get(NetworkIndex.Indices.NOCOMP)) {
            index.getAnalyse().put(NetworkIndex.Indices.NOCOMP, numberOfComponents.getValue());
        }
        if (maxCoreNumber.getValue() != index.getAnalyse().get(NetworkIndex.Indices.HIGHESTK)) {
            index.getAnalyse().put(NetworkIndex.Indices.HIGHESTK, maxCoreNumber.getValue());
        }
        if (maxCoreNodes.getValue() != index.getAnalyse().get(NetworkIndex.Indices.CORENODES)) {
            index.getAnalyse().put(NetworkIndex.Indices.CORENODES, maxCoreNodes.getValue());
        }
        return true;
    }

    @Override
    protected void initializePanel() {
        density = new BooleanOptionItem();
        density.setValue(true);
        addOptionItem(density, NetworkIndex.Indices.DENSITY.toString());

        // Average degree is added before average in/out degree, so the panel order differs from
        // the order of the field declarations.
        avgDegree = new BooleanOptionItem();
        avgDegree.setValue(true);
        addOptionItem(avgDegree, NetworkIndex.Indices.AVGDEG.toString());

        avgInOutDegree = new BooleanOptionItem();
        avgInOutDegree.setValue(true);
        addOptionItem(avgInOutDegree, NetworkIndex.Indices.AVGINOUTDEG.toString());

        numberOfComponents = new BooleanOptionItem();
        numberOfComponents.setValue(true);
        addOptionItem(numberOfComponents, NetworkIndex.Indices.NOCOMP.toString());

        maxCoreNumber = new BooleanOptionItem();
        maxCoreNumber.setValue(true);
        addOptionItem(maxCoreNumber, NetworkIndex.Indices.HIGHESTK.toString());

        maxCoreNodes = new BooleanOptionItem();
        maxCoreNodes.setValue(true);
        addOptionItem(maxCoreNodes, NetworkIndex.Indices.CORENODES.toString());
    }

    @Override
    public String getHelpText() {
        return "density core k-core degree average components indegree outdegree";
    }

    @Override
    public boolean canWorkOnCopy() {
        return true;
    }

}
