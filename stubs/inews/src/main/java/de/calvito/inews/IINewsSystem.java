/*
 * Stand-in for the newsroom system's client library (de.calvito.inews), which is not available:
 * here a newsroom system is a local folder of story files (see INewsBuilder).
 */
package de.calvito.inews;

import de.calvito.inews.action.EventActionServer;
import de.calvito.inews.queue.IQueue;
import de.calvito.inews.queue.QueueIOException;

/**
 * One newsroom system.
 */
public interface IINewsSystem {

	int OFFLINE = 0;
	int ONLINE = 1;

	String getName();

	/**
	 * Looks at the system now; listeners hear of a change.
	 * @return ONLINE or OFFLINE
	 */
	int getSystemState();

	void addINewsListener(INewsListener listener);

	/**
	 * Watches a queue: the action server is told of every story added to or updated in it,
	 * first of all stories the queue holds now.
	 */
	void addActionServer(EventActionServer server, String queue, int timeoutMs)
			throws INewsStateException, QueueIOException;

	void removeActionServer(EventActionServer server);

	IQueue getQueue(String queue) throws INewsStateException, QueueIOException;
}
