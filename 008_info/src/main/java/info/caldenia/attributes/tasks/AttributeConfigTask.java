/*
 * Runs an AttributeConfig against one network as a task and brackets the change with network
 * modification events. prepare fires the pre event and doWorkInBackground applies the
 * configuration. doDone fires the matching post event for the done and failed states, then logs
 * and reports any failure or cancellation through the mediator status. workMustRunOnEDT returns
 * true.
 */
package info.caldenia.attributes.tasks;

import info.caldenia.attributes.AttributeStructure;
import info.caldenia.attributes.gui.AttributeConfig;
import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.base.NetworkBundle;
import info.caldenia.collections.NetworkCollection;
import info.caldenia.gui.tasks.AbstractAlgorithmTask;
import info.caldenia.gui.window.CaldeniaWindow;
import info.caldenia.tasks.Task;

import java.util.Collections;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Class to perform changes on the structure of an {@link AttributeManager}
 * based on an {@link AttributeConfig}
 * 
 * @param <Attribute>
 *            type of the attributes being configured
 */
public class AttributeConfigTask<Attribute extends AttributeStructure> extends
		AbstractAlgorithmTask {

	private static final Logger LOGGER =
			Logger.getLogger(AttributeConfigTask.class);

	private final AttributeConfig<Attribute> algorithm;
	private final Network network;
	private final String networkName;

	/**
	 * Constructor
	 * 
	 * @param algorithm
	 *            attribute configuration changes to perform
	 * @param network
	 *            network on which the configuration changes are to be performed
	 * @param mediator
	 *            caldenia.info Mediator object
	 * @param eventName
	 *            name of the task
	 */
	public AttributeConfigTask(final AttributeConfig<Attribute> algorithm,
			final Network network, final Mediator mediator,
			final String eventName) {
		super(mediator, eventName);
		this.algorithm = algorithm;
		this.network = network;
		final NetworkBundle bundle = mediator.getBundle(network);
		// The name is captured at construction and is used only in the failure message. If the
		// mediator has no bundle for the network, it is null and the message ends in "null".
		this.networkName = bundle != null ? bundle.getNetworkName() : null;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<Network> getDependentNetworks() {
		return Collections.singletonList(this.network);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<NetworkCollection> getDependentNetworkCollections() {
		// Returns null here, not an empty list.
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean prepare(final Task.TaskState taskState) {
		// Every pre event fired here should be paired with the post event that doDone fires.
		this.network.fireNetworkModificationPreEvent(this.getEventName());
		return true;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void doWorkInBackground(final Task.TaskState taskState) {
		this.algorithm.applyToNetwork(this.network);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected boolean doDone(final Task.CompletionStatus completionStatus,
			final Task.TaskState taskState) {

		Throwable t = null;

		// For PREPARATIONFAILED and WORKFAILED, the reason is taken and control falls through, so
		// those states also fire the post event, as WORKDONE does. Any other state fires no post
		// event and leaves t null.
		switch (completionStatus.getState()) {
			case PREPARATIONFAILED:
			case WORKFAILED:
				t = completionStatus.getUnderlyingReason();
				//$FALL-THROUGH$
			case WORKDONE:
				this.network
						.fireNetworkModificationPostEvent(this.getEventName());
		}

		if (t != null) {
			// An out-of-memory error goes to the window handler instead of being logged and shown
			// as a status.
			if (t instanceof OutOfMemoryError) {
				CaldeniaWindow.outOfMemory((OutOfMemoryError) t);
			} else {
				final String err =
						"failed to perform attribute configuration changes on network "
								+ this.networkName;
				LOGGER.error(err, completionStatus.getUnderlyingReason());
				// On failure, the error is always logged, but the status text is set only when the
				// task did not finish normally.
				if ((completionStatus.getState() != Task.CompletionStateValue.WORKDONE)) {
					this.getMediator().setStatus(err);
				}
			}
		} else {
			// With no failure reason, the cancellation message appears only if the work did not
			// complete and the task state reports a cancellation.
			if ((completionStatus.getState() != Task.CompletionStateValue.WORKDONE)
					&& taskState.isCancelled()) {
				this.getMediator().setStatus(
						"attribute configuration changes cancelled");
			}
		}
		return true;
	}

	@Override
	public boolean workMustRunOnEDT() {
		return true;
	}
}
