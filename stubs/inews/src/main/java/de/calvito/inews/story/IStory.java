/*
 * Stand-in for the newsroom system's client library (de.calvito.inews), which is not available:
 * here a newsroom system is a local folder of story files (see de.calvito.inews.INewsBuilder).
 */
package de.calvito.inews.story;

/**
 * A story.
 */
public interface IStory {

	/**
	 * @return the story as well-formed XML (its nsml element, no declaration)
	 */
	String getXML();

	void setNSML(String nsml) throws StoryFormatException;
}
