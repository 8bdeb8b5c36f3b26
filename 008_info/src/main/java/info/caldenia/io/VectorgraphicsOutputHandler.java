package info.caldenia.io;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

import javax.swing.JFrame;

import org.freehep.graphics2d.VectorGraphics;
import org.freehep.graphicsio.emf.EMFGraphics2D;
import org.freehep.graphicsio.pdf.PDFGraphics2D;
import org.freehep.graphicsio.ps.EPSGraphics2D;
import org.freehep.graphicsio.svg.SVGGraphics2D;
import org.freehep.graphicsio.swf.SWFGraphics2D;
import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.P.as;
import org.graphdrawing.graphml.P.cF;
import org.graphdrawing.graphml.l.d;

/**
 * This class provides functionality for writing files in PDF, EPS, EMF, SVG or
 * SWF format.
 * 
 */
public class VectorgraphicsOutputHandler extends d {

	/**
	 * Creates a handler for the given file format (EPS, PDF, EMF, SVG or SWF).
	 * Antialiasing is enabled by default.
	 * 
	 */
	public VectorgraphicsOutputHandler(ImageOutputHandlerFactory.FileFormat format) {
		this.fileFormat = format;
		alias = true;
	}

	/**
	 * Returns whether antialiasing is enabled.
	 * 
	 * @return <code>true</code> if the exporter is using antialiasing,
	 *         <code>false</code> otherwise
	 */
	public boolean isAntialiasingEnabled() {
		return alias;
	}

	/**
	 * Enables or disables antialiasing. Default is true.
	 * 
	 * @param value indicator of whether antialiasing should be enabled or
	 *          disabled
	 */
	public void setAntialiasingEnabled(boolean value) {
		alias = value;
	}

	/**
	 * Returns the {@link String} of the file format (EPS, PDF, EMF, SVG or SWF).
	 * 
	 * @return the {@link String} of the file format
	 */
	public String getFileFormatString() {
		switch (this.fileFormat) {
		case EPS:
			return "EPS Documents";
		case EMF:
			return "EMF Images";
		case PDF:
			return "PDF Documents";
		case SVG:
			return "SVG Images";
		case SWF:
			return "SWF Images";
		}
		return "";
	}

	/**
	 * Returns the file name extension of the file format (EPS, PDF, EMF, SVG or
	 * SWF).
	 * 
	 * @return the file name extension of the file format
	 */
	public String getFileNameExtension() {
		return getFileNameExtensions()[0];
	}

	/**
	 * Retuns the String "eps", "pdf", "emf", "svg" or "swf" respectively to the
	 * file format.
	 * 
	 * @return the String "eps", "pdf", "emf", "svg" or "swf" respectively to the
	 *         file format
	 */
	public String[] getFileNameExtensions() {
		switch (this.fileFormat) {
		case EPS:
			return new String[] { "eps" };
		case EMF:
			return new String[] { "emf" };
		case PDF:
			return new String[] { "pdf" };
		case SVG:
			return new String[] { "svg" };
		case SWF:
			return new String[] { "swf" };
		}
		return new String[] { "" };
	}

	/**
	 * Not implemented. Always throws an UnsupportedOperationException.
	 * 
	 * @throws UnsupportedOperationException
	 */
	@Override
	public void read(V graph, InputStream in) {
		throw new UnsupportedOperationException("Operation not supported.");
	}

	public void write(V graph, OutputStream out) {
		exportView(out, (as) graph.getCurrentView());
	}

	private boolean alias;
	private final ImageOutputHandlerFactory.FileFormat fileFormat;

	JFrame frame;

	private final boolean showExportView = false;

	private final boolean retainExport = false;

	private void exportView(OutputStream out, as view) {
		VectorGraphics g = getVectorGraphics(out, view);
		if (alias) {
			cF.a(g);
		} else {
			cF.b(g);
		}
		g.startExport();
		view.a(g);
		g.endExport();
	}

	public boolean canRead() {
		return false;
	}

	public boolean canWrite() {
		return true;
	}

	private VectorGraphics getVectorGraphics(OutputStream out, as view) {
		VectorGraphics g;
		switch (fileFormat) {
		case EPS:
			g = new EPSGraphics2D(out, view.getSize());
			Properties p = new Properties();
			p.setProperty("PageSize", "A5");
			((EPSGraphics2D) g).setProperties(p);
			break;
		case SWF:
			g = new SWFGraphics2D(out, view.getSize());
			break;
		case PDF:
			g = new PDFGraphics2D(out, view.getSize());
			break;
		case SVG:
			g = new SVGGraphics2D(out, view.getSize());
			break;
		default:
			g = new EMFGraphics2D(out, view.getSize());
			// fallback: no info. return EMF
		}
		return g;
	}
}
