package de.caldenia.io;

import de.caldenia.base.Network;

import java.io.IOException;
import java.io.InputStream;

/**
 * The <code>InputHandler</code> interface provides a framework for storing
 * the data from a input stream into an <code>{@link Network}</code>.
 */
public interface InputHandler extends IOHandlerInterface {

	/**
	 * Reads data from the InputStream <code>is</code> and creates a
	 * Network.
	 * 
	 * @param is
	 *            the InputStream to be read
	 * @param n
	 *            the network to read the data into
	 * @throws IOException
	 *             if loading the data from the stream fails
	 */
	public void read(InputStream is, Network n) throws IOException;

	/**
	 * Returns if this handler can be used for reading data.
	 * 
	 * @return {@code true} if data may be read using this handler
	 */
	public boolean canRead();

	/**
	 * Returns the associated IOOptions of this handler.
	 * 
	 * @return the options to be considered during the input process
	 */
	public IOOptions getInputOptions();

	/**
	 * Returns if this handler has any options.
	 * 
	 * @return {@code true} if this handler has any options
	 */
	public boolean isInputOptionsEnabled();

	/**
	 * Returns true if data loaded by this handler shall be layouted. This
	 * information can be used to handle the balance between layouting and
	 * speed. Some input formats might prove not to need layouting at all, other
	 * might need the layouting always.
	 * 
	 * @return true if data loaded by this handler shall be layouted
	 */
	public boolean doLayoutAfterLoading();
}
