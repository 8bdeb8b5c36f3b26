/*
 * Stand-in for the newsroom system's client library (de.calvito.inews), which is not available:
 * here a newsroom system is a local folder of story files (see INewsBuilder).
 */
package de.calvito.inews;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import de.calvito.inews.action.EventActionServer;
import de.calvito.inews.action.QueueWatcher;
import de.calvito.inews.queue.FolderQueue;
import de.calvito.inews.queue.IQueue;
import de.calvito.inews.queue.QueueIOException;

/**
 * A newsroom system kept in a local folder; it is online while that folder exists.
 */
public class INewsSystem implements IINewsSystem {

	private final String name;
	private final File root;
	private final String encoding;
	private final long interval;
	private int state = -1;
	private final List<INewsListener> listeners = new ArrayList<INewsListener>();
	private final Map<EventActionServer, QueueWatcher> watchers = new HashMap<EventActionServer, QueueWatcher>();

	public INewsSystem(String name, File root, String encoding, long interval) {
		this.name = name;
		this.root = root;
		this.encoding = encoding;
		this.interval = interval;
	}

	public String getName() {
		return name;
	}

	public int getSystemState() {
		int now = root.isDirectory() ? ONLINE : OFFLINE;
		List<INewsListener> tell;
		synchronized (this) {
			boolean changed = state != -1 && state != now;
			state = now;
			if (!changed)
				return now;
			tell = new ArrayList<INewsListener>(listeners);
		}
		for (INewsListener l : tell)
			l.stateChanged(this, now);
		return now;
	}

	public synchronized void addINewsListener(INewsListener listener) {
		listeners.add(listener);
	}

	public void addActionServer(EventActionServer server, String queue, int timeoutMs)
			throws INewsStateException, QueueIOException {
		// timeoutMs bounds the wait for a remote system; a local folder answers at once
		FolderQueue q = (FolderQueue) getQueue(queue);
		QueueWatcher w = new QueueWatcher(this, q, server, interval);
		synchronized (this) {
			QueueWatcher old = watchers.put(server, w);
			if (old != null)
				old.shutdown();
		}
		w.start();
	}

	public void removeActionServer(EventActionServer server) {
		QueueWatcher w;
		synchronized (this) {
			w = watchers.remove(server);
		}
		if (w != null)
			w.shutdown();
	}

	public IQueue getQueue(String queue) throws INewsStateException, QueueIOException {
		if (getSystemState() != ONLINE)
			throw new INewsStateException("System " + name + " is offline: " + root);
		return new FolderQueue(root, queue, encoding);
	}
}
