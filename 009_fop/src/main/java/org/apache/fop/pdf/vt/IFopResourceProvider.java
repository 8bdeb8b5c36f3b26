package org.apache.fop.pdf.vt;

import java.io.InputStream;

/**
 * Provides PDF VT resources for given URI.
 */
public interface IFopResourceProvider {

	/**
	 * returns configuration input stream or
	 * null if the stream is not available.
	 * The input stream must be closed by the caller.
	 *
	 * @param uri the URI of configuration file.
	 *
	 * @return InputStream instance or null; if the stream is not available.
	 */
	InputStream getResourceInputStream(String uri);
}
