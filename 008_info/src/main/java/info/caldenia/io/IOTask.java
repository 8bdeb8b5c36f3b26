package info.caldenia.io;

import info.caldenia.base.Mediator;

import org.apache.log4j.Logger;

/**
 * Runs a piece of work (reading, writing, an algorithm run) away from the event dispatch
 * thread.
 */
public class IOTask {

	private static final Logger LOGGER = Logger.getLogger(IOTask.class);

	private final Runnable work;

	public IOTask(Runnable work) {
		this(Mediator.getInstance(), work);
	}

	public IOTask(Mediator mediator, Runnable work) {
		this.work = work;
	}

	/**
	 * Starts the work in its own thread.
	 */
	public void executeTask() {
		Thread thread = new Thread(() -> {
			try {
				work.run();
			} catch (RuntimeException e) {
				LOGGER.error("io task failed", e);
			}
		}, "IOTask");
		thread.setDaemon(true);
		thread.start();
	}
}
