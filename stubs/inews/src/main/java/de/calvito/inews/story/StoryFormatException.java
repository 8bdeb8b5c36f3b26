/*
 * Stand-in for the newsroom system's client library (de.calvito.inews), which is not available:
 * here a newsroom system is a local folder of story files (see de.calvito.inews.INewsBuilder).
 */
package de.calvito.inews.story;

/**
 * The text is no NSML story.
 */
public class StoryFormatException extends Exception {

	private static final long serialVersionUID = 1L;

	public StoryFormatException(String message) {
		super(message);
	}
}
