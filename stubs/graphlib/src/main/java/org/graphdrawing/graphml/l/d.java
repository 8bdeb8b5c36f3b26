// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.l;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.P.as;

/** Handler of one file format: reads a graph from a stream and/or writes it to one. */
public abstract class d {
	private boolean selectionPainting = true;

	public abstract String getFileFormatString();

	public abstract String getFileNameExtension();

	public abstract boolean canRead();

	public abstract boolean canWrite();

	public abstract void read(V graph, InputStream in) throws IOException;

	public abstract void write(V graph, OutputStream out) throws IOException;

	/** Writes the graph of the view, with the view as its current view. */
	public void write(as view, OutputStream out) {
		V graph = view.B();
		graph.setCurrentView(view);
		try {
			write(graph, out);
		} catch (IOException ex) {
			throw new UncheckedIOException(ex);
		}
	}

	/** Whether images show which nodes and edges are selected. */
	public void setSelectionPaintingEnabled(boolean enabled) {
		selectionPainting = enabled;
	}

	boolean isSelectionPaintingEnabled() {
		return selectionPainting;
	}
}
