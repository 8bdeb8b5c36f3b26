/*
 * Stand-in for the newsroom system's client library (de.calvito.inews), which is not available:
 * here a newsroom system is a local folder of story files (see de.calvito.inews.INewsBuilder).
 */
package de.calvito.inews.ftp;

import java.util.Calendar;

/**
 * A story of a queue as listed: its file, its identifier and the time it was last sent.
 */
public class StoryFile {

	private String fileName;
	private String storyIdentifier;
	private Calendar timestamp;

	public StoryFile() {
	}

	public StoryFile(String fileName, String storyIdentifier, Calendar timestamp) {
		this.fileName = fileName;
		this.storyIdentifier = storyIdentifier;
		this.timestamp = timestamp;
	}

	public String getFileName() {
		return fileName;
	}

	public String getStoryIdentifier() {
		return storyIdentifier;
	}

	public Calendar getTimestamp() {
		return timestamp;
	}

	@Override
	public String toString() {
		return storyIdentifier + " " + (timestamp == null ? "" : timestamp.getTime().toString());
	}
}
