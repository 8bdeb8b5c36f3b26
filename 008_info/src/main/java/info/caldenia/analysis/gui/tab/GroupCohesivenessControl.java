/*
 * Card for cohesiveness algorithms such as cores and cliques, offering a path-length field and a
 * minimum-group-size field. In initializePanel a sample algorithm from the supplier decides which
 * of the two fields is enabled. In setParameters the values reach the algorithm only when it is a
 * CliqueAlgorithm. An optional string given at construction is returned by getURL.
 */
package info.caldenia.analysis.gui.tab;

import info.caldenia.analysis.GroupCohesivenessAlgorithm;
import info.caldenia.analysis.clique.CliqueAlgorithm;
import info.caldenia.base.Mediator;
import info.caldenia.gui.tabs.option.IntegerOptionItem;
import info.caldenia.gui.tasks.NetworkAlgorithmTask;

import java.util.function.Supplier;

public class GroupCohesivenessControl extends AbstractAnalysisControl<GroupCohesivenessAlgorithm> {

    private IntegerOptionItem pathLengthField;
    private IntegerOptionItem minCliqueSizeField;

    /**
     * Holds the empty string when the three-argument constructor is used.
     */
    private final String m_url;

    public GroupCohesivenessControl(String cardName, Mediator mediator, Supplier<GroupCohesivenessAlgorithm> algorithmSupplier) {
        this(cardName, mediator, algorithmSupplier, "");
    }

    public GroupCohesivenessControl(String cardName, Mediator mediator,
            Supplier<GroupCohesivenessAlgorithm> algorithmSupplier, String url) {
        super(cardName, mediator, algorithmSupplier);
        m_url = url;
    }

    /**
     * Set all option items parameters
     */
    @Override
    protected void setParameters(GroupCohesivenessAlgorithm algorithm,
            NetworkAlgorithmTask<GroupCohesivenessAlgorithm> task) {
        // Only clique-type algorithms receive the field values; any other algorithm runs with its
        // own settings.
        if (algorithm instanceof CliqueAlgorithm) {
            CliqueAlgorithm cliqueAlgorithm = (CliqueAlgorithm) algorithm;
            cliqueAlgorithm.setPathLength(pathLengthField.getValue());
            cliqueAlgorithm.setMinGroupSize(minCliqueSizeField.getValue());
        }
    }

    @Override
    protected void initializePanel() {
        this.pathLengthField = new IntegerOptionItem(2, 1, Integer.MAX_VALUE, 1, 200, 5);
        this.minCliqueSizeField = new IntegerOptionItem(3, 1, Integer.MAX_VALUE, 1, 200, 5);

        // This instance is only queried for which fields apply and is not stored.
        GroupCohesivenessAlgorithm algorithm = getAlgorithmSupplier().get();
        pathLengthField.setEnabled(algorithm.isPathLengthEnabled());
        minCliqueSizeField.setEnabled(algorithm.isMinGroupSizeEnabled());

        this.addOptionItem(pathLengthField, "path length");
        this.addOptionItem(minCliqueSizeField, "min. group Size");
    }

    @Override
    public String getURL() {
        return this.m_url;
    }
}
