/*
 * Writes one dyad attribute of a network to a file, keyed by a join attribute, in a chosen IO
 * mode, with an optional NA flag. Every setter must be called before the task runs, since all of
 * the values are used in doWorkInBackground. Nothing is read into the network, so no modification
 * events are fired. Reporting and prepare come from AbstractAttributeIOTask.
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
import info.caldenia.io.DyadAttributeOutputHandler;
import info.caldenia.tasks.Task;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

import org.graphdrawing.graphml.h.p;

public class DyadAttributeExportTask extends AbstractAttributeIOTask {
		
	private final Network network;
	private final String networkName;
	private DyadAttributeOutputHandler<DyadAttribute> handler;
	private File targetFile;
	/**
	 * Holds a factory, not a name; only its getName() is used, at write time.
	 */
	private AttributeFactory<DyadAttribute> dyadAttribute;
	private AttributeFactory<AttributeInterface<p>> joinAttribute;
	private DyadAttributeIOHandlerFactory.DyadAttributeIOMode mode;
	/**
	 * Passed unchanged to the handler's write call; it defaults to false if setUseNA is never
	 * called.
	 */
	private boolean useNA;
	
	public DyadAttributeExportTask(final Network network, final Mediator mediator, final String eventName) {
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
	public void doWorkInBackground(final Task.TaskState taskState) throws IOException {
		try (FileOutputStream fos = new FileOutputStream(targetFile)) {
			// The names are taken from the factories only now, not when the setters are called.
			// The stream is closed even if write throws.
			handler.write(fos, network, dyadAttribute.getName(), joinAttribute.getName(), mode, useNA);
		}
	}
	
	/**
	 * Despite the name, this stores the factory itself, not a string.
	 */
	public void setDyadAttributeName(final AttributeFactory<DyadAttribute> dyadAttName) {
		this.dyadAttribute = dyadAttName;
	}
	
	public void setJoinAttributeName(final AttributeFactory<AttributeInterface<p>> joinAttName) {
		this.joinAttribute = joinAttName;
	}
	
	public void setDyadAttributeIOMode(final DyadAttributeIOHandlerFactory.DyadAttributeIOMode mode) {
		this.mode = mode;
	}
	
	public void setUseNA(final boolean useNA) {
		this.useNA = useNA;
	}
	
	public void setOutputHandler(final DyadAttributeOutputHandler<DyadAttribute> handler) {
		this.handler = handler;
	}
	
	public void setTargetFile(final File file) {
		this.targetFile = file;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected String getFailureMessage() {
		return "attribute export failed on network " + this.networkName;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected String getCancelMessage() {
		return "attribute export cancelled";
	}
	
}
