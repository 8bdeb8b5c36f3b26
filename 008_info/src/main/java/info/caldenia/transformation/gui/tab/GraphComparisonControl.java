/*
 * Builds the options card for GraphComparison, which runs over the active network collection
 * rather than a single network. The mode dropdown chooses between comparing two picked networks
 * and comparing all consecutive networks. toggleOptionItemsEnabled and canExecute read the mode to
 * enable the two network pickers and to block running when both pickers hold the same network.
 * setParameters copies every field onto the algorithm, and collectParameterWarnings flags networks
 * that may lose edge data when links are merged.
 */
package info.caldenia.transformation.gui.tab;

import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.gui.tabs.AlgorithmParameterWarnings;
import info.caldenia.gui.tabs.option.BooleanOptionItem;
import info.caldenia.gui.tabs.option.DropdownOptionItem;
import info.caldenia.gui.tabs.option.TextOptionItem;
import info.caldenia.gui.tasks.CollectionAlgorithmTask;
import info.caldenia.transformation.GraphComparison;
import info.caldenia.visualization.layout.gui.tab.AbstractCollectionTaskCard;

import org.graphdrawing.graphml.h.d;

public class GraphComparisonControl extends AbstractCollectionTaskCard<GraphComparison> {

	/**
	 * The mode is tested with ==, so the dropdown's value is compared against these same constant
	 * instances.
	 */
	private static final String TWO_NETWORKS = "two selected networks";
	private static final String ALL_CONSECUTIVE = "all consecutive networks";

	private TextOptionItem presenceName;
	private BooleanOptionItem mergeEdges;
	private TextOptionItem firstName;
	private TextOptionItem secondName;
	private DropdownOptionItem<String> mode;
	private ReferenceNetworkOptionItem firstNet;
	private ReferenceNetworkOptionItem secondNet;

	public GraphComparisonControl(String name, Mediator m) {
		super(name, m, GraphComparison::new);
	}


	@Override
	protected void initializePanel() {

		mode = new DropdownOptionItem<String>(new String[]{ TWO_NETWORKS, ALL_CONSECUTIVE });
		addOptionItem(mode, "compare");
		// Registering the mode as affecting others means a change to it updates the enabled state
		// of the pickers below.
		affectsOthers(mode);

		firstNet = new ReferenceNetworkOptionItem();
		addOptionItem(firstNet, "first network");

		secondNet = new ReferenceNetworkOptionItem();
		addOptionItem(secondNet, "second network");

		mergeEdges = new BooleanOptionItem();
		// Merging is on by default, so the warnings from collectParameterWarnings apply unless the
		// user turns it off.
		mergeEdges.setValue(true);
		addOptionItem(mergeEdges, "merge links");

		presenceName = new TextOptionItem();
		presenceName.setValue("presence");
		addOptionItem(presenceName, "presence attribute");

		firstName = new TextOptionItem();
		firstName.setValue("first network");
		addOptionItem(firstName, "<html>suffix for attributes<br>from first network");

		secondName = new TextOptionItem();
		secondName.setValue("second network");
		addOptionItem(secondName, "<html>suffix for attributes<br>from second network");

	}

	@Override
	protected void toggleOptionItemsEnabled() {
		// The two network pickers are only meaningful in two-network mode and are disabled for the
		// consecutive mode.
		boolean active = mode.getValue() == TWO_NETWORKS;
		firstNet.setEnabled(active);
		secondNet.setEnabled(active);
	}

	@Override
	public boolean canExecute(boolean refreshSettings) {
		// Adds one rule to the inherited check: in two-network mode, both pickers must not hold
		// the same network object. For example, picking network A twice disables execution, while
		// the consecutive mode ignores the pickers entirely.
		return super.canExecute(refreshSettings) && !(mode.getValue() == TWO_NETWORKS && firstNet.getValue() == secondNet.getValue());
	}


	@Override
	protected boolean setParameters(GraphComparison algorithm, CollectionAlgorithmTask task) {

		algorithm.setMediator(mediator);
		// The algorithm gets the whole active collection even in two-network mode; the two picked
		// networks are set separately below.
		algorithm.setCollection(getActiveNetworkSet());

		algorithm.setPresenceName(presenceName.getValue());
		algorithm.setMergeEdges(mergeEdges.getValue());
		algorithm.setFirstName(firstName.getValue());
		algorithm.setSecondName(secondName.getValue());

		boolean twoNets = mode.getValue() == TWO_NETWORKS;
		algorithm.setComparisonMode(twoNets ? GraphComparison.ComparisonMode.TWO_NETWORKS : GraphComparison.ComparisonMode.ALL_CONSECUTIVE);
		// The picked networks are only passed in two-network mode, so in consecutive mode the
		// algorithm never sees the picker values.
		if (twoNets) {
			algorithm.setFirstNetwork(firstNet.getValue());
			algorithm.setSecondNetwork(secondNet.getValue());
		}

		return true;

	}


	@Override
	protected void collectParameterWarnings(AlgorithmParameterWarnings warnings) {

		// Without merging, nothing is lost, so no network is checked.
		if (!mergeEdges.getValue())
			return;

		// Each network in the active collection is checked on its own, and each one that fails
		// gets its own warning.
		for (Network n : getActiveNetworkSet().getNetworks())
			if (containsInvalidEdges(n))
				warnings.addWarning("contains directed and/or unconfirmed links", null, n, "direction and confirmation may be lost when merging links");

	}

	/**
	 * Returns true at the first element of the edge array that is directed or whose confirmation
	 * is not 3. It returns false only when every element passes both tests, including for a
	 * network with no edges.
	 */
	private boolean containsInvalidEdges(Network n) {
		for (d e : n.getGraph2D().getEdgeArray()) {
			if (n.isDirected(e))
				return true;
			if (n.getConfirmation(e) != 3)
				return true;
		}
		return false;
	}

	/**
	 * These three flags fix how the card treats copies: the copy choice is not offered, its
	 * default reads as true, and this card creates no copy for the algorithm.
	 */
	@Override
	public boolean canWorkOnCopy() {
		return false;
	}

	@Override
	public boolean workOnCopyDefault() {
		return true;
	}

	@Override
	protected boolean doCreateCopyForAlgorithm() {
		return false;
	}

}
