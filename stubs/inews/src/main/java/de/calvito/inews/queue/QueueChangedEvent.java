/*
 * Stand-in for the newsroom system's client library (de.calvito.inews), which is not available:
 * here a newsroom system is a local folder of story files (see de.calvito.inews.INewsBuilder).
 */
package de.calvito.inews.queue;

import java.util.ArrayList;

import de.calvito.inews.ftp.StoryFile;

/**
 * The stories added to and updated in a watched queue since the last look.
 */
public class QueueChangedEvent {

	private final ArrayList<StoryFile> addedStories;
	private final ArrayList<StoryFile> updatedStories;

	public QueueChangedEvent(ArrayList<StoryFile> addedStories, ArrayList<StoryFile> updatedStories) {
		this.addedStories = addedStories;
		this.updatedStories = updatedStories;
	}

	public ArrayList<StoryFile> getAddedStories() {
		return addedStories;
	}

	public ArrayList<StoryFile> getUpdatedStories() {
		return updatedStories;
	}
}
