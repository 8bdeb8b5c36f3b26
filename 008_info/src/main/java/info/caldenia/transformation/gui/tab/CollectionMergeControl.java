/*
 * Builds the option panel for merging the networks of the active collection and copies the chosen
 * options into a CollectionMerge before it runs. initializePanel creates every option item that
 * setParameters and collectParameterWarnings later read, so it has to run before either of them.
 * When link merging is switched on, collectParameterWarnings scans each active network and warns
 * about links whose direction or confirmation could be lost. The card reports that it cannot work
 * on a copy and does not create a copy for the algorithm.
 */
package info.caldenia.transformation.gui.tab;

import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.gui.tabs.AlgorithmParameterWarnings;
import info.caldenia.gui.tabs.option.BooleanOptionItem;
import info.caldenia.gui.tabs.option.DropdownOptionItem;
import info.caldenia.gui.tabs.option.NetworkTableOptionItem;
import info.caldenia.gui.tabs.option.TextOptionItem;
import info.caldenia.gui.tasks.CollectionAlgorithmTask;
import info.caldenia.transformation.CollectionMerge;
import info.caldenia.visualization.layout.gui.tab.AbstractCollectionTaskCard;

import org.graphdrawing.graphml.h.d;

/**
 * Control elements for merging a collection
 */
public class CollectionMergeControl extends AbstractCollectionTaskCard<CollectionMerge> {

	/**
	 * Per-network suffix table whose row defaults come from the overridden getDefaultValue below.
	 */
	private NetworkTableOptionItem<String, TextOptionItem> mappingTable;
	private DropdownOptionItem<String> nodeStorage;
	private DropdownOptionItem<String> edgeStorage;
	private TextOptionItem presenceName;

	private BooleanOptionItem mergeEdges;

	public CollectionMergeControl(String name, Mediator mediator) {
		super(name, mediator, CollectionMerge::new);

	}

	@Override
	protected void initializePanel() {
		mergeEdges = new BooleanOptionItem();
		mergeEdges.setValue(true);
		this.addOptionItem(mergeEdges, "merge links");
		presenceName = new TextOptionItem();
		presenceName.setValue("present in");
		this.addOptionItem(presenceName, "presence attribute");

		nodeStorage = new DropdownOptionItem<String>(
				new String[] { "list attribute",
						"separate attributes" });
		this.addOptionItem(nodeStorage, "store node presence as");
		edgeStorage = new DropdownOptionItem<String>(
				new String[] { "list attribute",
						"separate attributes" });
		this.addOptionItem(edgeStorage, "store link presence as");

		// The default suffix is the network's one-based position in the active set: the third
		// network gets "3". The lookup compares by reference, so a network that is not that exact
		// object falls through to "phantom network".
		mappingTable = new NetworkTableOptionItem<String, TextOptionItem>(null,
				"suffix", new TextOptionItem(false), mediator) {

			@Override
			protected String getDefaultValue(Network network) {
				for (int i = 0; i < activeNetworkSet.getNetworkCount(); i++) {
					if (activeNetworkSet.getNetwork(i) == network) {
						return (i + 1) + "";
					}
				}
				return "phantom network";
			}
		};

		this.addWideOptionItem(mappingTable, "suffixes");
	}

	@Override
	protected boolean setParameters(CollectionMerge merge,
			CollectionAlgorithmTask task) {
		// The mediator is handed over together with the options, all read from the panel at run
		// time.
		merge.setMediator(mediator);
		merge.setEdgeStorage(edgeStorage.getValue());
		merge.setNodeStorage(nodeStorage.getValue());
		merge.setPresenceName(presenceName.getValue());
		merge.setMergeEdges(mergeEdges.getValue());
		merge.setSuffixNetworkMapping(mappingTable.getValue());
		return true;
	}
	
	@Override
	protected void collectParameterWarnings(AlgorithmParameterWarnings warnings) {
		// The warnings only concern link merging, so none are collected when it is switched off.
		if(!this.mergeEdges.getValue()){
			return;
		}
		for(Network network : this.getActiveNetworkSet().getNetworks()){
			if(this.containsInvalidEdges(network)){
				// At most one warning is added per network, however many of its links match.
				warnings.addWarning("contains directed and/or unconfirmed links", null, network, "direction and confirmation may be lost when merging links");
			}
		}
	}
	
	/**
	 * Returns true at the first directed or differently confirmed link it meets and stops scanning
	 * there; a network without links yields false.
	 */
	private boolean containsInvalidEdges(Network network){
		for(d edge : network.getGraph2D().getEdgeArray()){
			// any confirmation state other than 3 counts as unconfirmed
			if(network.isDirected(edge) ||  network.getConfirmation(edge) != 3){
				return true;
			}
		}
		return false;
	}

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
