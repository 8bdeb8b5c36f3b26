/*
 * Converts a graph view to PDF. A helper daemon thread renders SVG into a pipe while the calling
 * thread transcodes the piped SVG to PDF. The pipe lets both sides run at the same time without
 * holding the whole SVG in memory. The selection-painting flag is copied into each new helper when
 * write starts. Failures on either side reach the caller as IOException.
 */
package info.caldenia.io;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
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
import org.graphdrawing.graphml.P.as;
import org.graphdrawing.graphml.P.cX;
import org.graphdrawing.graphml.Y.g;

public class SVG2PDFOutputHandler {



	public void setSelectionPaintingEnabled(boolean enabled) {
		this.paintSelection = enabled;
	}

	/**
	 * Writes the given network to the outstream.
	 * 
	 * @param view
	 * @param outStream
	 * @throws IOException
	 */
	public void write(as view, OutputStream outStream) throws IOException {

		// A new helper and pipe are made for each call, so calls never share streams.
		final SVGIOHandlerThread r = new SVGIOHandlerThread();
		final PipedOutputStream pos = new PipedOutputStream();
		r.setGraphView(view);
		r.setPOS(pos);
		r.setSelectionPaintingEnabled(paintSelection);
		final Thread t = new Thread(r, "SVG2PDF conversion helper daemon");
		// As a daemon, a helper that is still blocked does not keep the JVM running.
		t.setDaemon(true);

		// The pipe holds 8192 bytes, and the helper blocks once it is full until the transcoder
		// reads more.
		try (PipedInputStream pis = new PipedInputStream(8192);
				BufferedInputStream bis = new BufferedInputStream(pis);) {
			// The pipe is connected before the helper starts, so its first write already has a
			// reader.
			pis.connect(pos);

			t.start();

			try {
				convertSVG2PDF(bis, outStream);
				// Transcoding ends at end of input, which comes when the helper closes its end of
				// the pipe. The join then makes sure the helper's stored exception is final before
				// it is checked.
				t.join();
			} catch (TranscoderException e) {
				throw new IOException(e);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				throw new IOException(e);
			} finally {
				// A helper failure is reported even when transcoding succeeded, because a PDF
				// built from incomplete SVG would be truncated.
				if (r.getException() != null) {
					throw new IOException(r.getException());
				}
				// If transcoding stopped early, the helper may still be blocked writing into the
				// full pipe.
				if (t.isAlive()) {
					t.interrupt();
				}
			}
		}
	}

	private static void convertSVG2PDF(InputStream svg, OutputStream out)
			throws IOException, TranscoderException {
		// Font auto-detection is configured as a child of a "fonts" element before transcoding
		// starts.
		final LimitedDepthPDFTranscoder t = new LimitedDepthPDFTranscoder();
		DefaultConfiguration cfg = new DefaultConfiguration("cfg");
		DefaultConfiguration fonts = new DefaultConfiguration("fonts");
		fonts.addChild(new DefaultConfiguration("auto-detect"));
		cfg.addChild(fonts);
		try {
			t.configure(cfg);
		} catch (ConfigurationException e) {
			throw new IOException(e);
		}

		final TranscoderInput input = new TranscoderInput(svg);
		TranscoderOutput output = new TranscoderOutput(out);
		t.transcode(input, output);
	}

	private class SVGIOHandlerThread implements Runnable {

		g svgIOHandler = new g();
		as view;
		PipedOutputStream pos;
		IOException exception;

		public SVGIOHandlerThread() {
		}

		@Override
		public void run() {
			// The alias makes try-with-resources close the pipe end too, which gives the reader
			// its end of input. The buffered stream closes first and flushes into it.
			try (final PipedOutputStream pos_ = pos;
					final BufferedOutputStream bos = new BufferedOutputStream(
							pos);) {
				write(view, bos);
			} catch (IOException e) {
				// The error is kept for the calling thread, which reads it after the join.
				exception = e;
			}
		}

		public void write(as view, OutputStream outStream) throws IOException {
			svgIOHandler.a(view);
			svgIOHandler.write(view.B(), outStream);
		}

		public void setGraphView(as view) {
			this.view = view;
		}

		public void setPOS(PipedOutputStream pos) {
			this.pos = pos;
		}
		
		public void setSelectionPaintingEnabled(boolean enabled) {
			if (enabled)
				svgIOHandler.a(cX.a);
			else
				svgIOHandler.a(cX.a, cX.b);
		}

		public IOException getException() {
			return exception;
		}

	}


	@SuppressWarnings("static-method")
	public String getFileFormatString() {
		return "Portable Document Format";
	}

	@SuppressWarnings("static-method")
	public String getFileNameExtension() {
		return "pdf";
	}


	@SuppressWarnings("static-method")
	public boolean canRead() {
		return false;
	}

	@SuppressWarnings("static-method")
	public boolean canWrite() {
		return true;
	}

	/**
	 * Selection painting is on unless it is disabled before write.
	 */
	private boolean paintSelection = true;

}
