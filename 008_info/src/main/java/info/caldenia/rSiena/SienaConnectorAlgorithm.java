package info.caldenia.rSiena;

import info.caldenia.algorithms.NetworkCollectionAlgorithm;
import info.caldenia.collections.NetworkCollection;

import java.util.LinkedList;

/**
 * To be able to run the {@link SienaConnector#createSienaDataObject} method
 * with a task, it has to be an algorithm.
 * 
 * 
 */
public class SienaConnectorAlgorithm implements NetworkCollectionAlgorithm {

	private NetworkCollection collection;
	private LinkedList<String> nodeVar;
	private LinkedList<String> nodeCov;
	private LinkedList<String> nodeBeh;
	private LinkedList<String> edgeVar;
	private LinkedList<String> edgeCov;
	private String missingsName;
	private String structDetName;
	/**
	 * Set only in prepare, so cleanup re-enables the card only when prepare ran. dialogShown holds
	 * what createSienaDataObject returned.
	 */
	private boolean sienaCardDisabled = false;
	private boolean dialogShown = false;

	/**
	 * disables the tab to prevent the user from opening the next dialog
	 * 
	 */
	@Override
	public void prepare() {
		// The collection becomes the connector's active one before run uses it, and the card stays
		// disabled until cleanup decides otherwise.
		final SienaConnector sc = SienaConnector.getInstance();
		sc.setActiveNetworkCollection(collection);
		sc.getSienaCard().setEnabled(false);
		sienaCardDisabled = true;
	}

	/**
	 * executes the action
	 * 
	 */
	@Override
	public void run() {
		final SienaConnector connector = SienaConnector.getInstance();
		// The returned flag decides in cleanup whether the card stays disabled while the dialog is
		// open.
		dialogShown = connector.createSienaDataObject(collection, nodeVar,
				nodeCov, nodeBeh, edgeVar, edgeCov, missingsName,
				structDetName);
	}

	/**
	 * enables the tab again unless a dialog was shown
	 * 
	 */
	@Override
	public void cleanup() {
		// reenable the card only if this class disabled it & there is no dialog
		if (sienaCardDisabled && !dialogShown) {
			final SienaConnector sc = SienaConnector.getInstance();
			sc.getSienaCard().setEnabled(true);
		}
	}

	/**
	 * All steps run on the main thread because run may show a dialog, as its returned flag
	 * reports.
	 */
	@Override
	public boolean mustRunOnMainThread() {
		return true;
	}

	@Override
	public void setCollection(final NetworkCollection collection) {
		this.collection = collection;
	}

	/**
	 * The setters keep the caller's list objects, so changes made to them before run are seen by
	 * run.
	 */
	public void setVariableNodeCovariates(final LinkedList<String> nodeVar) {
		this.nodeVar = nodeVar;
	}

	public void setConstNodeCovariates(final LinkedList<String> nodeCov) {
		this.nodeCov = nodeCov;
	}

	public void setActorBehaviors(final LinkedList<String> nodeBeh) {
		this.nodeBeh = nodeBeh;
	}

	public void setVariableEdgeCovariates(final LinkedList<String> edgeVar) {
		this.edgeVar = edgeVar;
	}

	public void setConstEdgeCovariates(final LinkedList<String> edgeCov) {
		this.edgeCov = edgeCov;
	}

	public void setMissingAttributeName(final String missingsName) {
		this.missingsName = missingsName;
	}

	public void setStructDetAttributeName(final String structDetName) {
		this.structDetName = structDetName;
	}
}
