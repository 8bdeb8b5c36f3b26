/*
 * Declares a writer for a network: a write check, a zoom and view-position setter, performWrite to
 * stream the network, and hooks named for the event dispatch thread around it.
 */
package info.caldenia.io;

import info.caldenia.base.Network;

import java.awt.Point;
import java.io.IOException;
import java.io.OutputStream;

public interface OutputHandler {
	public boolean canWrite();
	public void initializeForWriteOnEDT(Network n);
	public void prepareWriteOnEDT(Network n);
	public void setZoomAndPosition(double zoomingFactor, Point viewLeftTop);
	public void performWrite(OutputStream os, Network n) throws IOException;

	public void cleanupWriteOnEDT(Network n);

}
