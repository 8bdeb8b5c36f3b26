/*
 * Stand-in for the newsroom system's client library (de.calvito.inews), which is not available:
 * here a newsroom system is a local folder of story files (see de.calvito.inews.INewsBuilder).
 */
package de.calvito.inews.queue;

/**
 * A queue or story could not be read. The message carries the reply code, " 550 " for a
 * queue or story that does not exist.
 */
public class QueueIOException extends Exception {

	private static final long serialVersionUID = 1L;

	public QueueIOException(String message) {
		super(message);
	}

	public QueueIOException(String message, Throwable cause) {
		super(message, cause);
	}
}
