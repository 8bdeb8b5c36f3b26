package de.caldenia.io;

import de.caldenia.base.Network;

import java.io.IOException;
import java.io.OutputStream;

/**
 * The <code>OutputHandler</code> interface provides a framework for
 * saving a <code>{@link Network}</code>to an output stream.
 */
public interface OutputHandler extends IOHandlerInterface {

	/**
	 * Stores the <code>Network n</code> to the OutputStream
	 * <code>os</code>.
	 * 
	 * @param os
	 *            the OutputStream to be written to.
	 * @param n
	 *            the network to store
	 * 
	 * @throws IOException
	 *             if writing to the stream fails
	 */
	void write(OutputStream os, Network n) throws IOException;

	/**
	 * Returns if this handler can write out data.
	 * 
	 * @return {@code true} if data can be written out
	 */
	boolean canWrite();

	/**
	 * Returns the associated IOOptions of this handler.
	 * 
	 * @return the options to be considered during the output process
	 */
	IOOptions getOutputOptions();

	/**
	 * Returns if this handler has any options.
	 * 
	 * @return {@code true} if this handler has any options
	 */
	boolean isOutputOptionsEnabled();

}
