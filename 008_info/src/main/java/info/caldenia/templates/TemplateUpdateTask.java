/*
 * Network task that replaces a network's node and edge template networks. prepare notes whether
 * the network's bundle exists and has no changes, runAlgorithm installs the templates, and cleanup
 * calls setSaved on the bundle in that case, so that the saved state seen before the task is set
 * again afterwards.
 */
package info.caldenia.templates;

import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.base.NetworkBundle;
import info.caldenia.gui.tasks.AbstractNetworkTask;

import java.util.Collections;
import java.util.List;

public class TemplateUpdateTask extends AbstractNetworkTask {
	private final Network nodeTemplates;
	private final Network edgeTemplates;
	/**
	 * True when the bundle existed and was unchanged when prepare ran.
	 */
	private boolean wasSaved;
	public TemplateUpdateTask(Network underlyingNetwork, Network nTemplates, Network eTemplates, Mediator mediator){
		super(underlyingNetwork, false, "updatetemplates", false, false, mediator, null);
		this.nodeTemplates = nTemplates;
		this.edgeTemplates = eTemplates;
	}

	@Override
	public List<Network> getDependentNetworks() {
		// Only the underlying network is listed as depending on this task.
		return Collections.singletonList(getUnderlyingNetwork());
	}
	
	@Override
	protected void prepare(Network n, boolean isFinalized) {
		super.prepare(n, isFinalized);
		if (!isFinalized) {
			NetworkBundle nb = getMediator().getBundle(n);
			wasSaved = (nb != null && !nb.isChanged());
		}
	}
	
	@Override
	protected void cleanup(Network n, boolean isFinalized) {
		super.cleanup(n, isFinalized);
		if (!isFinalized && wasSaved) {
			NetworkBundle nb = getMediator().getBundle(n);
			if (nb != null) {
				nb.setSaved();
			}
		}
	}

	@Override
	protected void runAlgorithm(Network n) {
		updateTemplates(n, nodeTemplates, edgeTemplates);
	}
	
	/**
	 * A null template network leaves the existing one in place; this method can also be called
	 * directly, without running the task.
	 */
	public static void updateTemplates(Network n, Network nTemplates, Network eTemplates) {
		if (nTemplates != null) {
			n.setNodeTemplates(nTemplates);
		}
		if (eTemplates != null) {
			n.setEdgeTemplates(eTemplates);
		}
	}
}
