/*
 * Base for tasks named after an event: it builds the localization keys for title and description
 * and wraps completion handling. done runs the subclass's doDone and reports the completion's
 * underlying error only when doDone says it did not handle it. Afterwards it re-enables running on
 * every tab card of the window, even if doDone threw.
 */
package info.caldenia.gui.tasks;

import info.caldenia.base.Mediator;
import info.caldenia.gui.tabs.TopLevelTab;
import info.caldenia.tasks.Task;

import org.apache.log4j.Logger;

public abstract class AbstractAlgorithmTask implements Task {
	private static final Logger LOGGER = Logger.getLogger(AbstractAlgorithmTask.class);
	private final String eventName;
	private final Mediator mediator;
	
	public AbstractAlgorithmTask(Mediator mediator, String eventName) {
		this.mediator = mediator;
		this.eventName = eventName;
	}
	
	@Override
	public String getTaskName() {
		// Spaces become underscores, so the event "Edge Filter" gives the key
		// "tasks.algorithms.Edge_Filter.title".
		return "tasks.algorithms." + getEventNameNoSpaces() + ".title";
	}
	
	@Override
	public String getTaskDescription(){
		return "tasks.algorithms." + getEventNameNoSpaces() + ".description";
	}

	protected final String getEventName() {
		return eventName;
	}
	
	protected final Mediator getMediator() {
		return mediator;
	}
	
	private String getEventNameNoSpaces(){
		return eventName.replace(' ', '_');
	}
	
	/**
	 * Returns true when the subclass has dealt with the completion's throwable itself.
	 */
	protected abstract boolean doDone(CompletionStatus state, TaskState status);
	
	@Override
	public final void done(CompletionStatus completionStatus, TaskState taskState) {
		try {
			try {
				boolean dealtWithThrowable = doDone(completionStatus, taskState);
				if (!dealtWithThrowable && completionStatus.getUnderlyingReason() != null) {
					reportError(completionStatus.getUnderlyingReason());
				}
			} finally {
				for (TopLevelTab card : mediator.getWindow().getTabCards()) {
					card.runnabilityStatusChanged(true);
				}			
			}
		} catch (Exception | OutOfMemoryError e) {
			// Errors from doDone or from re-enabling the tabs, out of memory included, are logged
			// here and not propagated.
			reportError(e);
		}
	}
	
	private void reportError(Throwable t){
		String message = "unknown error occurred during last operation in " + eventName;
		// Without a window the error is only logged.
		if (mediator.getWindow() != null) {
			mediator.getWindow().setStatus(message);
		}
		LOGGER.error(message, t);
	}
}
