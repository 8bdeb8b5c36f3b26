/*
 * Stand-in for the newsroom system's client library (de.calvito.inews), which is not available:
 * here a newsroom system is a local folder of story files (see de.calvito.inews.INewsBuilder).
 */
package de.calvito.inews.action;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import de.calvito.inews.IINewsSystem;
import de.calvito.inews.ftp.StoryFile;
import de.calvito.inews.queue.FolderQueue;
import de.calvito.inews.queue.QueueChangedEvent;
import de.calvito.inews.queue.QueueIOException;

/**
 * Looks at a queue folder every interval ms and tells the action server of stories that came
 * (the first look finds all) or whose file time changed: one event per story, oldest first.
 */
public class QueueWatcher extends Thread {

	private final IINewsSystem system;
	private final FolderQueue queue;
	private final EventActionServer server;
	private final long interval;
	private volatile boolean stopped = false;
	private final Map<String, Long> known = new HashMap<String, Long>();

	public QueueWatcher(IINewsSystem system, FolderQueue queue, EventActionServer server, long interval) {
		super("QueueWatcher " + queue.getName());
		this.system = system;
		this.queue = queue;
		this.server = server;
		this.interval = interval;
		setDaemon(true);
	}

	@Override
	public void run() {
		while (!stopped) {
			system.getSystemState();
			try {
				look();
			} catch (QueueIOException e) {
				if (!stopped)
					server.exceptionChanged(e);
			}
			synchronized (this) {
				try {
					if (!stopped)
						wait(interval);
				} catch (InterruptedException e) {
					return;
				}
			}
		}
	}

	void look() throws QueueIOException {
		ArrayList<StoryFile> added = new ArrayList<StoryFile>();
		ArrayList<StoryFile> updated = new ArrayList<StoryFile>();
		for (StoryFile sf : queue.listStoryFiles()) {
			Long time = Long.valueOf(sf.getTimestamp().getTimeInMillis());
			Long before = known.put(sf.getFileName(), time);
			if (before == null)
				added.add(sf);
			else if (!before.equals(time))
				updated.add(sf);
		}
		ArrayList<StoryFile> all = new ArrayList<StoryFile>(added);
		all.addAll(updated);
		all.sort(Comparator.comparing(StoryFile::getTimestamp));
		for (StoryFile sf : all) {
			ArrayList<StoryFile> one = new ArrayList<StoryFile>(List.of(sf)), none = new ArrayList<StoryFile>();
			if (!stopped)
				server.queueChanged(added.contains(sf) ? new QueueChangedEvent(one, none) : new QueueChangedEvent(none, one));
		}
	}

	public synchronized void shutdown() {
		stopped = true;
		notifyAll();
	}
}
