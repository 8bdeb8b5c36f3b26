package info.caldenia.io;

import info.caldenia.base.Network;

import java.awt.Point;
import java.io.IOException;
import java.io.OutputStream;

/**
 * A writer that keeps no state between files and so serves as its own factory. It
 * writes the network alone, without work on the event dispatch thread and without the
 * view's zoom and position.
 */
public interface PlainOutputHandler extends OutputHandler, OutputHandlerFactory {

	public void write(OutputStream out, Network network) throws IOException;

	@Override
	default void performWrite(OutputStream out, Network network) throws IOException {
		write(out, network);
	}

	@Override
	default OutputHandler getOutputHandler() {
		return this;
	}

	@Override
	default void initializeForWriteOnEDT(Network network) {
	}

	@Override
	default void prepareWriteOnEDT(Network network) {
	}

	@Override
	default void setZoomAndPosition(double zoom, Point viewLeftTop) {
	}

	@Override
	default void cleanupWriteOnEDT(Network network) {
	}
}
