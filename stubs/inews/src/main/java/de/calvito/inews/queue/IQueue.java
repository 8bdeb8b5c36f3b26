/*
 * Stand-in for the newsroom system's client library (de.calvito.inews), which is not available:
 * here a newsroom system is a local folder of story files (see de.calvito.inews.INewsBuilder).
 */
package de.calvito.inews.queue;

import de.calvito.inews.ftp.StoryFile;
import de.calvito.inews.story.IStory;

/**
 * A queue of stories.
 */
public interface IQueue {

	IStory getStory(StoryFile storyFile) throws QueueIOException;

	/**
	 * @param id	the story identifier (or file name); an unknown one gives a " 550 " reply
	 */
	IStory getStory(String id) throws QueueIOException;

	IStory[] getStories() throws QueueIOException;
}
