/*
 * Produces a PDF from a graph by letting a second thread write the graph into one end of a pipe
 * while the calling thread reads the other end and hands it to a PDF transcoder that writes to the
 * target stream. The worker closes its pipe end when it finishes or fails, which ends the
 * transcoder's input. Reading is not supported.
 */
package de.caldenia.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;

import org.apache.batik.transcoder.TranscoderException;
import org.apache.batik.transcoder.TranscoderInput;
import org.apache.batik.transcoder.TranscoderOutput;
import org.apache.fop.configuration.ConfigurationException;
import org.apache.fop.configuration.DefaultConfiguration;
import org.apache.fop.svg.PDFTranscoder;
import org.graphdrawing.graphml.N.j;
import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.Y.g;
import org.graphdrawing.graphml.l.d;

/**
 * Writes a graph as PDF by piping its SVG output through a PDF transcoder.
 */
public class SVG2PDFOutputHandler extends d {

	/**
	 * Holds the graph and the pipe's output end; both must be set through the setters before the
	 * thread starts, because run reads both fields.
	 */
	private class SVGIOHandlerThread implements Runnable {
		g svgIOHandler = new g();

		V graph;
		PipedOutputStream output;

		public SVGIOHandlerThread() {
		}

		@Override
		public void run() {
			try {
				this.write(graph, output);
			} catch (IOException ex) {
				// the pipe is closed below, which ends the reading side
			} finally {
				// Closing here, also after an IOException, gives the reading side its end of
				// stream, so the transcoder stops waiting for more data.
				try {
					output.close();
				} catch (IOException ex) {
				}
			}
		}

		public void write(V graph, PipedOutputStream os) throws IOException {
			svgIOHandler.write(graph, os);
		}

		public void setGraph(V g) {
			graph = g;
		}

		public void setPOS(PipedOutputStream os) {
			output = os;
		}
	}

	@Override
	public void write(V graph, OutputStream os) throws IOException {

		SVGIOHandlerThread ioHandlerThread = new SVGIOHandlerThread();

		// Writing and reading run on separate threads because a piped stream pair used from one
		// thread can deadlock once the pipe's buffer is full; try-with-resources closes both ends
		// after transcoding.
		try (PipedOutputStream pos = new PipedOutputStream()) {

			try (PipedInputStream pis = new PipedInputStream(pos)) {

				Thread thread = new Thread(ioHandlerThread);
				ioHandlerThread.setGraph(graph);
				ioHandlerThread.setPOS(pos);

				thread.start();

				try {
					convertSVG2PDF(pis, os);
				} catch (TranscoderException ex) {
					j.a(ex);
					// The transcoder failure is rethrown as an IOException to fit the write
					// signature.
					throw new IOException(ex);
				}
			}
		}
	}

	private static void convertSVG2PDF(InputStream is, OutputStream os) throws TranscoderException {
		// Step 1 - Construct a Transcoder
		PDFTranscoder transcoder = new PDFTranscoder();

		// Step 2 - Setup the configuration
		DefaultConfiguration cfg = new DefaultConfiguration("cfg");

		DefaultConfiguration fonts = new DefaultConfiguration("fonts");
		fonts.addChild(new DefaultConfiguration("auto-detect"));

		cfg.addChild(fonts);

		// A configuration failure is ignored, so transcoding goes ahead either way.
		try {
			transcoder.configure(cfg);
		} catch (ConfigurationException ex) {
		}

		// Step 3 - Setup in- and output
		TranscoderInput transInput = new TranscoderInput(is);
		TranscoderOutput transOutput = new TranscoderOutput(os);

		// Convert the SVG to PDF
		transcoder.transcode(transInput, transOutput);
	}

	@Override
	public void read(V gr, InputStream is) {
		throw new UnsupportedOperationException("Operation not supported.");
	}

	@Override
	public String getFileFormatString() {
		return "Portable Document Format";
	}

	@Override
	public String getFileNameExtension() {
		return "pdf";
	}

	@Override
	public boolean canRead() {
		return false;
	}

	@Override
	public boolean canWrite() {
		return true;
	}
}
