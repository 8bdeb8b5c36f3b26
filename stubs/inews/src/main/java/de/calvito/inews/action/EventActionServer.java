/*
 * Stand-in for the newsroom system's client library (de.calvito.inews), which is not available:
 * here a newsroom system is a local folder of story files (see de.calvito.inews.INewsBuilder).
 */
package de.calvito.inews.action;

import de.calvito.inews.queue.QueueChangedEvent;
import de.calvito.inews.queue.QueueIOException;

/**
 * Told of the changes in a watched queue.
 */
public interface EventActionServer {

	void queueChanged(QueueChangedEvent e);

	/**
	 * The watched queue could not be read.
	 */
	void exceptionChanged(QueueIOException e);
}
