/*
 * Stand-in for the newsroom system's client library (de.calvito.inews), which is not available:
 * here a newsroom system is a local folder of story files (see INewsBuilder).
 */
package de.calvito.inews;

/**
 * Thrown when a system is asked for a queue while it is offline.
 */
public class INewsStateException extends Exception {

	private static final long serialVersionUID = 1L;

	public INewsStateException(String message) {
		super(message);
	}
}
