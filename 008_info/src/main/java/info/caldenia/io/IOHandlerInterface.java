package info.caldenia.io;

/**
 * What the IOManager needs to know of every registered file format: its name, its
 * id (the key of its display name) and its file name extensions.
 */
public interface IOHandlerInterface {

	public String getFileFormatDescription();

	public String getFileFormatID();

	public String[] getFileNameExtensions();

	public boolean isLayoutEnabled();
}
