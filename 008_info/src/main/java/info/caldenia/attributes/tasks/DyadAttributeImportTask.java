/*
 * Reads a dyad attribute from a file into a network, matching rows through a join attribute in a
 * chosen IO mode. The handler, target file, dyad attribute name, join attribute and mode must all
 * be set before the task runs. prepare fires the modification pre event and records that it did.
 * doDone fires the post event only in that case and always ends in the parent's reporting.
 */
package info.caldenia.attributes.tasks;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.DyadAttribute;
import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.base.NetworkBundle;
import info.caldenia.collections.NetworkCollection;
import info.caldenia.gui.tabs.AttributeFactory;
import info.caldenia.io.DyadAttributeIOHandlerFactory;
import info.caldenia.io.DyadAttributeInputHandler;
import info.caldenia.tasks.Task;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

import org.graphdrawing.graphml.h.p;

public class DyadAttributeImportTask extends AbstractAttributeIOTask {
		
	private final Network network;
	private final String networkName;
	private DyadAttributeInputHandler<DyadAttribute> handler;
	private File targetFile;
	/**
	 * Unlike the export task, the dyad attribute is given as a plain name, not a factory. It is
	 * passed to the handler as is.
	 */
	private String dyadAttributeName;
	private AttributeFactory<AttributeInterface<p>> joinAttribute;
	private DyadAttributeIOHandlerFactory.DyadAttributeIOMode mode;
	/**
	 * True only after prepare has fired the pre event; doDone checks it before firing the post
	 * event.
	 */
	private boolean preEventsFired = false;
	
	public DyadAttributeImportTask(final Network network, final Mediator mediator, final String eventName) {
		super(mediator, eventName);
		this.network = network;
		final NetworkBundle bundle = mediator.getBundle(network);
		this.networkName = bundle != null ? bundle.getNetworkName() : null;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<Network> getDependentNetworks() {
		return Collections.singletonList(network);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<NetworkCollection> getDependentNetworkCollections() {
		return null;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean prepare(final Task.TaskState taskState) {
		network.fireNetworkModificationPreEvent(this.getEventName());
		preEventsFired = true;
		return true;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected boolean doDone(final Task.CompletionStatus completionStatus,
			final Task.TaskState taskState) {
		// If firing the post event throws, the finally block still runs the parent doDone so the
		// outcome is logged or reported, and then the exception propagates. When the normal path
		// reaches the parent, ok stops a second call.
		boolean ok = false;
		try {
			if(preEventsFired)
				network.fireNetworkModificationPostEvent(this.getEventName());
			ok = true;
			return super.doDone(completionStatus, taskState);
		} finally {
			if(!ok)
				super.doDone(completionStatus, taskState);
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void doWorkInBackground(final Task.TaskState taskState) throws IOException {
		try (FileInputStream fis = new FileInputStream(targetFile)) {
			// The join attribute's name is read from its factory at this point. The stream is
			// closed even if read throws.
			handler.read(fis, this.network, dyadAttributeName, joinAttribute.getName(), mode);
		}
	}
	
	public void setInputHandler(final DyadAttributeInputHandler<DyadAttribute> handler) {
		this.handler = handler;
	}
	
	public void setTargetFile(final File file) {
		this.targetFile = file;
	}
	
	public void setDyadAttributeName(final String dyadAttName) {
		this.dyadAttributeName = dyadAttName;
	}
	
	public void setJoinAttributeName(final AttributeFactory<AttributeInterface<p>> joinAttName) {
		this.joinAttribute = joinAttName;
	}
	
	public void setDyadAttributeIOMode(final DyadAttributeIOHandlerFactory.DyadAttributeIOMode mode) {
		this.mode = mode;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected String getFailureMessage() {
		return "attribute import failed on network " + this.networkName;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected String getCancelMessage() {
		return "attribute import cancelled";
	}
	
}
