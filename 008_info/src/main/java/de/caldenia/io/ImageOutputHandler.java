package de.caldenia.io;

import de.caldenia.attributes.AttributeInterface;
import de.caldenia.base.Mediator;
import de.caldenia.base.Network;
import de.caldenia.util.Lang;
import de.caldenia.util.SelectionStorage;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Iterator;

import javax.imageio.ImageIO;
import javax.imageio.ImageWriter;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.P.aT;
import org.graphdrawing.graphml.P.as;
import org.graphdrawing.graphml.P.bO;
import org.graphdrawing.graphml.Y.g;
import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.l.b;
import org.graphdrawing.graphml.l.d;
import org.graphdrawing.graphml.l.e;
import org.graphdrawing.graphml.l.f;
import org.graphdrawing.graphml.l.h;

/**
 * The <code>ImageOutputHandler</code>class provides a framework for
 * saving an <code>{@link as}</code>-view to an output stream in
 * various file formats, such as "jpg" or "png".
 */
public class ImageOutputHandler implements OutputHandler {

	/**
	 * Enumeration of the possible file formats.
	 */
	public enum FileFormat {
		/** represents png file format */
		PNG,
		/** represents jpg file format */
		JPG,
		/** represents gif file format */
		GIF,
		/** represents bitmap file format */
		BMP,
		/** represents svg file format */
		SVG,
		/** represents svg compressed file format */
		SVGZ,
		/** represents pdf file format */
		PDF,
		/** represents eps file format */
		EPS,
		/** represents wmf file format */
		WMF,
		/** represents emf file format */
		EMF,
		/** represents swf file format */
		SWF
	};

	// file format options are attached to this handler
	/**
	 * The options associated with this handler.
	 */
	protected IOOptions ioOptions;

	/**
	 * The handler which actually writes the file.
	 */
	protected d yHandler;

	/**
	 * The contained file format for this handler.
	 */
	protected FileFormat fileFormat;

	/**
	 * Description for the contained file format.
	 */
	protected String fileFormatDescription;
	/**
	 * The allowed file endings for this handler name.
	 */
	protected String[] fileFormatExtensions;

	/**
	 * Creates a handler of the given format.
	 * 
	 * @param ffx
	 *            the file format to use with this handler
	 */
	public ImageOutputHandler(FileFormat ffx) {
		// Must be assigned before the ImageIOOptions constructor, which reads it back through
		// getFileFormat.
		fileFormat = ffx;
		// ImageIOOptions reads yHandler only when options are applied during export, so it may
		// still be unset here.
		ioOptions = new ImageIOOptions(this);

		switch (fileFormat) {
		case PDF:
			yHandler = new SVG2PDFOutputHandler();
			fileFormatDescription = "PDF Documents";
			fileFormatExtensions = new String[] { "pdf" };
			break;
		case JPG:
			yHandler = new h();
			fileFormatDescription = "JPG Images";
			fileFormatExtensions = new String[] { "jpg", "jpeg" };
			break;
		case PNG:
			// createOutputHandler returns null when ImageIO has no writer for the suffix.
			yHandler = createOutputHandler("png");
			fileFormatDescription = "PNG Images";
			fileFormatExtensions = new String[] { "png" };
			break;
		case GIF:
			yHandler = new b();
			fileFormatDescription = "GIF Images";
			fileFormatExtensions = new String[] { "gif" };
			break;
		case BMP:
			yHandler = createOutputHandler("bmp");
			fileFormatDescription = "BMP Images";
			fileFormatExtensions = new String[] { "bmp" };
			break;

		case SVG:
			yHandler = new g();
			fileFormatDescription = "SVG Images";
			fileFormatExtensions = new String[] { "svg" };
			break;
		case SVGZ:
			yHandler = new org.graphdrawing.graphml.Y.h();
			fileFormatDescription = "Compressed SVG Images";
			fileFormatExtensions = new String[] { "svgz" };
			break;
		case EPS:
		case EMF:
		case SWF:

			VectorgraphicsOutputHandler vecOutHandler = new VectorgraphicsOutputHandler(fileFormat);
			fileFormatDescription = vecOutHandler.getFileFormatString();
			fileFormatExtensions = vecOutHandler.getFileNameExtensions();
			yHandler = vecOutHandler;
			break;
		// Formats without a case, such as PNG's sibling WMF, leave yHandler, description and
		// extensions null.
		default:
			break;
		}
	}

	@Override
	public boolean canWrite() {
		return true;
	}

	@Override
	public void write(OutputStream os, Network n) throws IOException {
		write(os, n.getGraph2D());
	}

	/**
	 * Stores the {@code graph} to the given stream {@code os}.
	 * 
	 * @param os
	 *            the output stream
	 * @param graph
	 *            the graph to store via this handler
	 * @throws IOException
	 *             if store itself fails
	 */
	public void write(OutputStream os, V graph) throws IOException {
		try {
			// Errors while attaching node images are printed and swallowed, so the export still
			// proceeds.
			try {
				// if developer's mode is on and nodeImage option is enabled
				if (Mediator.DEVEL_MODE == true && ioOptions.getOptionHandler().e(Lang.getString("io.dialog.option.imageuse"))) {
					this.attachNodeGraphics(
							graph, 
							ioOptions.getOptionHandler().f(Lang.getString("io.dialog.option.imagepathfile")));
				}	
			} catch (Exception e) {
				e.printStackTrace();	
			}
			// The selection is cleared before writing and restored only after writing completes.
			SelectionStorage selection = new SelectionStorage(graph);
			selection.deSelectAll();

			if (this.isOutputOptionsEnabled()) {
				as oldView = (as) graph.getCurrentView();
				as tempView = new as(graph);

				try {
					ioOptions.doApply(new Object[] { oldView, tempView });

					// The writer renders the graph's current view, so the configured temporary
					// view is made current.
					graph.setCurrentView(tempView);

					if (this.yHandler instanceof e) {
						((e) this.yHandler).a(this.doAntiAliasing());
					} else {
						if (this.yHandler instanceof VectorgraphicsOutputHandler) {
							((VectorgraphicsOutputHandler) this.yHandler).setAntialiasingEnabled(this.doAntiAliasing());
						}
					}
					yHandler.write(graph, os);
				} finally {
					// Runs even if applying options or writing fails, restoring the old view and
					// discarding the temporary one.
					graph.setCurrentView(oldView);
					graph.removeView(tempView);
				}

			} else {
				yHandler.write(graph, os);
			}
			selection.reSelectAll();

		} finally {
			// The stream is always closed, including on failure, so callers must not reuse it.
			os.close();
		}

	}

	/**
	 * Adds node images to the nodes in the graph. This method is only used if
	 * the developer's mode is set to true. Each node gets the image named
	 * after its id from the directory of {@code path}, or the image at
	 * {@code path} if there is none.
	 * 
	 * @param graph
	 *            graph that may have a node without an image
	 * @param path
	 *            path of the default node image
	 */
	private void attachNodeGraphics(V graph, String path) {
		// Ids come from the active network's attribute manager, so the graph is expected to belong
		// to that network.
		Network network = Mediator.getInstance().getActiveNetwork();
		AttributeInterface id_attribute = (AttributeInterface) network.getNodeAttributeManager().getAttribute("id");
		// For "/img/default.jpg" the directory is "/img", and node "n1" is looked up as
		// "/img/n1.jpg".
		String directoryPath = path.substring(0, path.lastIndexOf(File.separator));
		for (p node : graph.getNodeArray()) {
			bO realizer = graph.getRealizer(node);
			// 'realizerClone' is just a readily usable version of 'realizer'
			aT realizerClone = new aT(realizer);

			// Each node is expected to have an 'id' attribute.
			String currentNodeId = (String) id_attribute.get(node);

			// This constructions helps to be dynamic on linuxes and windows
			String currentPath = directoryPath + File.separator + currentNodeId + ".jpg";

			// Try to use as an image for current node the one that has the same
			// name like the current node.
			try {
				// find the current image automatically
				File toImageFile = new File(currentPath);
				// A node-specific image takes precedence; otherwise the image at path itself is
				// used.
				if (toImageFile.exists()) {
					// add this image to the current node's realizer
					realizerClone.c(toImageFile.toURI().toURL());
					// Image not found in the path that has the same name like
					// current node -> switch to user-provided path
				} else {
					// use user's default image instead
					realizerClone.c((new File(path)).toURI().toURL());
				}
			} catch (Exception e) {
				// The first failure stops the loop, so later nodes keep their realizers unchanged.
				e.printStackTrace();
				return;
			}

			// insert the realizer with image back to the graph
			graph.setRealizer(node, realizerClone);
		}
	}

	/**
	 * Returns if anti aliasing is enabled or not.
	 * 
	 * @return {@code true} if this handler has anti aliasing enabled
	 */
	private boolean doAntiAliasing() {
		// If looking up the antialiasing option throws either exception below, antialiasing
		// defaults to true.
		try {
			return ioOptions.getOptionHandler().e(Lang.getString("io.dialog.option.antialiasing"));
		} catch (IllegalArgumentException e) {
			return true;
		} catch (NullPointerException e) {
			return true;
		}
	}

	@Override
	public IOOptions getOutputOptions() {
		return ioOptions;
	}

	@Override
	public boolean isOutputOptionsEnabled() {
		return ioOptions != null;
	}

	/**
	 * Returns the handler this file handler uses.
	 * 
	 * @return {@code d}-handler used for this file format
	 */
	public d getYHandler() {
		return yHandler;
	}

	/**
	 * Returns the file format this handler is associated with.
	 * 
	 * @return the file format associated with this handler
	 */
	public FileFormat getFileFormat() {
		return fileFormat;
	}

	@Override
	public String getFileFormatID() {
		return "fileType." + fileFormat.name().toLowerCase();
	}

	@Override
	public boolean isLayoutEnabled() {
		return true;
	}

	@Override
	public String getFileFormatDescription() {
		return fileFormatDescription;
	}

	@Override
	public String[] getFileNameExtensions() {
		return fileFormatExtensions;
	}

	private f createOutputHandler(String imageFormat) {
		Iterator writers = ImageIO.getImageWritersBySuffix(imageFormat);
		ImageWriter imageWriter = null;
		// we use the first available writer
		if (writers.hasNext()) {
			imageWriter = (ImageWriter) writers.next();
		}
		// The first writer found for the suffix is used; having none yields null.
		return imageWriter == null ? null : new e(imageWriter);
	}

}
