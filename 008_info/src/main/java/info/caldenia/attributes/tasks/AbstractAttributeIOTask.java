package info.caldenia.attributes.tasks;

import info.caldenia.base.Mediator;
import info.caldenia.gui.tasks.AbstractAlgorithmTask;
import info.caldenia.gui.window.CaldeniaWindow;
import info.caldenia.tasks.Task;

import org.apache.log4j.Logger;

/**
 * Base for attribute file tasks. Subclasses supply the failure and cancel texts, and doDone
 * reports the outcome.
 */
public abstract class AbstractAttributeIOTask extends AbstractAlgorithmTask {

	private static final Logger LOGGER =
			Logger.getLogger(AbstractAttributeIOTask.class);
		
	public AbstractAttributeIOTask(final Mediator mediator, final String eventName) {
		super(mediator, eventName);
	}
	
	/**
	 * Method to retrieve error message
	 * 
	 * @return message to be used in case of a failure
	 */
	protected abstract String getFailureMessage();
	
	/**
	 * Method to retrieve message in case the job was cancelled
	 * 
	 * @return message to be used in case the job was cancelled
	 */
	protected abstract String getCancelMessage();
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean prepare(final Task.TaskState taskState) {
		// Nothing to prepare here. Subclasses that change the network override this to fire the
		// modification pre-event.
		return true;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected boolean doDone(final Task.CompletionStatus completionStatus,
		final Task.TaskState taskState) {
		// An OutOfMemoryError goes to the window handler and is not logged. Other errors are
		// always logged, but the status line shows them only when the state is not WORKDONE.
		final Throwable t = completionStatus.getUnderlyingReason();
		if (t != null) {
			if (t instanceof OutOfMemoryError) {
				CaldeniaWindow.outOfMemory((OutOfMemoryError) t);
			} else {
				final String err = getFailureMessage();
				LOGGER.error(err, completionStatus.getUnderlyingReason());
				if ((completionStatus.getState() != Task.CompletionStateValue.WORKDONE)) {
					getMediator().setStatus(err);
				}
			}
		}
		// No error but not WORKDONE is reported as a cancellation.
		if ((t == null) && (completionStatus.getState() !=
				Task.CompletionStateValue.WORKDONE)) {
			getMediator().setStatus(getCancelMessage());
		}
		return true;
	}

	@Override
	public boolean workMustRunOnEDT() {
		return true;
	}
}
