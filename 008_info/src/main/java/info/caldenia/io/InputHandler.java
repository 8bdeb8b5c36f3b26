/*
 * Contract for reading a network from a stream, reporting readiness, whether layout follows
 * loading, and the view zoom and position.
 */
package info.caldenia.io;

import info.caldenia.base.Network;

import java.awt.Point;
import java.io.IOException;
import java.io.InputStream;

public abstract interface InputHandler
{
	public abstract void read(InputStream is, Network n)
			throws IOException;

	public abstract boolean canRead();

	public abstract boolean doLayoutAfterLoading();

  Double getViewZoom();

  Point getViewPosition();
}
