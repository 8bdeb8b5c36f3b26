package de.caldenia.io;

import de.caldenia.base.Mediator;
import de.caldenia.base.Network;
import de.caldenia.gui.view.ViewModeUtils;
import de.caldenia.util.Lang;
import de.caldenia.visualization.mapping.BackgroundDrawable;

import java.awt.Color;
import java.awt.Rectangle;
import java.io.File;
import java.util.Collection;

import org.apache.commons.configuration2.Configuration;
import org.graphdrawing.graphml.M.N;
import org.graphdrawing.graphml.M.l;
import org.graphdrawing.graphml.M.x;
import org.graphdrawing.graphml.P.F;
import org.graphdrawing.graphml.P.as;
import org.graphdrawing.graphml.l.b;
import org.graphdrawing.graphml.l.f;
import org.graphdrawing.graphml.l.h;
import org.graphdrawing.graphml.l.i;

/**
 * The {@code ImageIOOptions} class provides a framework for various options that
 * are to be considered during the exporting process of an output handler for a
 * graphic. It consists of an {@link N} containing all
 * available options, as well as a method to apply specific options of the
 * handler to the view before exporting takes place.
 * 
 * The following sections can be handled by the option handler: "Image Path",
 * "Clipping", and "Advanced".
 */
public class ImageIOOptions implements IOOptions {

	/**
	 * The option handler associated with this class.
	 */
	protected N handler;

	/**
	 * String representing the file format the handler is associated with.
	 */
	protected String fileFormatID;

	/**
	 * The file format the handler is associated to.
	 */
	protected ImageOutputHandler.FileFormat fileFormat;

	/**
	 * The iohandler of this option handler.
	 */
	protected ImageOutputHandler iohandler;

	/**
	 * Default constructor.
	 * 
	 * @param iohandler
	 *            the handler this option handler has to be associated with
	 */
	public ImageIOOptions(ImageOutputHandler iohandler) {
		// fileFormat must be set from the handler first, because the section builders and the
		// option ID both switch on it.
		this.iohandler = iohandler;
		this.fileFormat = this.iohandler.getFileFormat();
		// Prefixes every config key, e.g. PNG gives "io.image.png", so the region is stored under
		// "io.image.png.region".
		this.fileFormatID = "io.image." + fileFormat.name().toLowerCase();
		this.handler = new N(fileFormatID);
		createClippingSection();
		createAdvancedSection();
		// create upload image path only in developer's mode
		if (Mediator.DEVEL_MODE) {
			// ImageOutputHandler.write reads the "imageuse" and "imagepathfile" options only when
			// DEVEL_MODE is set, so they are defined under the same condition.
			createNodeImageSection();
		}

	}

	@Override
	public N getOptionHandler() {
		return this.handler;
	}

	@Override
	public String getDialogID() {
		return "io.image.dialog";
	}

	/**
	 * Creates the image section if the developer's mode is active. Note that
	 * this section is only needed for exporting with node images in the
	 * developer's mode.
	 */
	protected void createNodeImageSection() {
		this.handler.a(Lang.getString("io.dialog.option.imagepathfile"), "");
		this.handler.a(Lang.getString("io.dialog.option.imageuse"), false);
	}

	/**
	 * Creates the clipping section of the handler options.
	 */
	protected void createClippingSection() {
		// declare types of outputting areas
		String[] regions = Lang.getStrings(new String[] { "io.dialog.option.completeGraph", "io.dialog.option.visiblePart" });
		// Region index 0 is the complete graph and 1 the visible part; applyClippingValues and
		// setEnabledOnIndexEquals rely on this order.
		handler.a(Lang.getString("io.dialog.option.region"), regions, 0);

		// declare types of output sizes
		String[] sizes = Lang.getStrings(new String[] { "io.dialog.option.originalSize", "io.dialog.option.customWidth", "io.dialog.option.customHeight" });
		// Size index 0 is original size, 1 custom width and 2 custom height; the clipping code and
		// field locking compare against these indices.
		handler.a(Lang.getString("io.dialog.option.size"), sizes, 0);
		handler.a(Lang.getString("io.dialog.option.width"), 500).a(false);
		handler.a(Lang.getString("io.dialog.option.height"), 500).a(false);

		// rand of output
		handler.a(Lang.getString("io.dialog.option.rand"), 10);
		handler.a(Lang.getString("io.dialog.option.scalar"), 1.0);

		// create linker to lock disabled fields
		l linker = new l(handler);
		linker.a(Lang.getString("io.dialog.option.size"), Lang.getString("io.dialog.option.customWidth"), Lang.getString("io.dialog.option.width"));
		linker.a(Lang.getString("io.dialog.option.size"), Lang.getString("io.dialog.option.customHeight"), Lang.getString("io.dialog.option.height"));
		// Must run after the fields above exist. The links mirror setEnabledOnIndexEquals: width
		// only for custom width, height only for custom height, rand only for the complete graph.
		linker.a(Lang.getString("io.dialog.option.region"), Lang.getString("io.dialog.option.completeGraph"), Lang.getString("io.dialog.option.rand"));
	}

	/**
	 * Creates the advanced section of the handler options.
	 */
	protected void createAdvancedSection() {
		switch (fileFormat) {
		case JPG: {
			// Options: quality and antialiasing
			handler.a(Lang.getString("io.dialog.option.quality"), 90, 1, 100);
			handler.a(Lang.getString("io.dialog.option.antialiasing"), true);
			break;
		}
		case GIF:
			// Options: antialiasing and background layer
			handler.a(Lang.getString("io.dialog.option.antialiasing"), true);
			handler.a(Lang.getString("io.dialog.option.addBackgroundLayer"), true);
			break;
		case PDF:
		case SVG:
		case SVGZ:
			// Option: background layer
			handler.a(Lang.getString("io.dialog.option.addBackgroundLayer"), true);
			break;
		case BMP: {
			// Options: antialiasing
			handler.a(Lang.getString("io.dialog.option.antialiasing"), true);
		}
		default:
			break;
		}
	}

	/**
	 * Applies advanced values to the local view clone.
	 * 
	 * @param srcView
	 *            the view which shall be printed out
	 * @param tarView
	 *            the view used during the exporting process
	 */
	protected void applyAdvancedValues(as srcView, as tarView) {
		switch (fileFormat) {
		// The integer quality is divided by 100f, so the default 90 becomes 0.9f. The casts below
		// match the writer classes ImageOutputHandler creates for each format.
		case JPG:
			// Quality soll ein prozentsatz werden
			((h) iohandler.getYHandler()).a(handler.c(Lang.getString("io.dialog.option.quality")) / 100f);
			((h) iohandler.getYHandler()).a(handler.e(Lang.getString("io.dialog.option.antialiasing")));
			break;
		case GIF:
			((b) iohandler.getYHandler()).a(handler.e(Lang.getString("io.dialog.option.antialiasing")));
			if (handler.e(Lang.getString("io.dialog.option.addBackgroundLayer"))) {
				tarView.a(srcView.M());
			} else {
				// Alpha 0 makes the white background fully transparent when the background layer
				// is switched off.
				Color transparent = new Color(255, 255, 255, 0);
				F view = (F) tarView.M();
				view.a(transparent);
			}
			break;
		case PDF:
		case SVG:
		case SVGZ:
			// Vector formats get the source's M() only when the background layer is chosen, and
			// null otherwise.
			tarView.a(handler.e(Lang.getString("io.dialog.option.addBackgroundLayer")) ? srcView.M() : null);
			break;
		// BMP writers come from createOutputHandler, whose return type is f, so this cast matches.
		case BMP: {
			((f) iohandler.getYHandler()).a(handler.e(Lang.getString("io.dialog.option.antialiasing")));
			break;
		}
		default:
			break;
		}
	}

	/**
	 * Applies clipping values to the local view clone.
	 * 
	 * @param srcView
	 *            the view whose sizes are considered and which represents the
	 *            original graphic
	 * @param tarView
	 *            the view used for exporting
	 */
	protected void applyClippingValues(as srcView, as tarView) {
		i clipper = new i();
		clipper.a(tarView.B());
		clipper.b(tarView);

		// note: we actually want to be a bit more generous when determining
		// the boundingBox: the border part shall not be cut
		int rand = handler.c(Lang.getString("io.dialog.option.rand"));
		clipper.a(rand);

		// Branches on the size index: 0 original, 1 custom width, 2 custom height.
		if (handler.g(Lang.getString("io.dialog.option.size")) == 0) {
			clipper.b(i.c);
		} else if (handler.g(Lang.getString("io.dialog.option.size")) == 1) {
			clipper.b(handler.c(Lang.getString("io.dialog.option.width")));
			clipper.b(i.d_3);
		} else {
			clipper.c(handler.c(Lang.getString("io.dialog.option.height")));
			clipper.b(i.e);
		}
		clipper.a(handler.d(Lang.getString("io.dialog.option.scalar")));

		// take just the visible part or the complete graph
		if (handler.g(Lang.getString("io.dialog.option.region")) == 0) {
			// Index 0 is the complete graph; only this branch uses rand to enlarge the exported
			// area.
			tarView.c(7);

			Rectangle rect = tarView.B().getBoundingBox();
			Collection<BackgroundDrawable> backgroundLayers = tarView.J();
			for (BackgroundDrawable layer : backgroundLayers) {
				// If the bounding box is null, the first layer's bounds seed the rectangle; later
				// layers are merged in.
				if (rect == null) {
					rect = layer.getBounds();
				} else {
					rect.add(layer.getBounds());
				}
			}
			// Pads by rand on every side. For example, rand 10 turns a 200x100 box at (0,0) into
			// 220x120 at (-10,-10).
			rect.x -= rand;
			rect.y -= rand;
			rect.width += 2 * rand;
			rect.height += 2 * rand;
			tarView.setSize(rect.width, rect.height);
			tarView.b(rect.x, rect.y, rect.width, rect.height);

			// Export boundingBox
			clipper.a(i.b);
		} else {
			clipper.a(i.b);
			// The visible part is exported at the source's visible rectangle dimensions multiplied
			// by z(), truncated to int.
			tarView.setSize((int) (srcView.getVisibleRect().width * srcView.z()), (int) (srcView.getVisibleRect().height * srcView.z()));
		}
		clipper.a(tarView);
	}

	@Override
	public void doApply(Object[] args) {
		as srcView = (as) args[0];
		as tarView = (as) args[1];
		// Both views are required; if either is null, nothing is applied.
		if (srcView == null || tarView == null) {
			return;
		}
		// add the background layers from other views
		Collection<BackgroundDrawable> backgroundLayers = srcView.J();
		for (BackgroundDrawable backgroundLayer : backgroundLayers) {
			tarView.c(backgroundLayer);
		}
		// Properties are adopted before the option values are applied, so the advanced and
		// clipping settings run last.
		ViewModeUtils.adoptViewProperties(srcView, tarView);
		applyAdvancedValues(srcView, tarView);
		applyClippingValues(srcView, tarView);
	}

	@Override
	public void doReset() {
		// record initial output area value, change region field status
		// accordingly
		int area = handler.g(Lang.getString("io.dialog.option.region"));
		// Restores the enabled state of width, height and rand to match the current selections.
		setEnabledOnIndexEquals(handler.g(Lang.getString("io.dialog.option.size")), area);
	}

	@Override
	public void storeConfiguration(Configuration config) {
		// store user prefs
		config.setProperty(fileFormatID + ".region", handler.g(Lang.getString("io.dialog.option.region")));
		config.setProperty(fileFormatID + ".size", handler.g(Lang.getString("io.dialog.option.size")));
		config.setProperty(fileFormatID + ".scalar", handler.h(Lang.getString("io.dialog.option.scalar")));
		config.setProperty(fileFormatID + ".rand", handler.h(Lang.getString("io.dialog.option.rand")));
		config.setProperty(fileFormatID + ".width", handler.h(Lang.getString("io.dialog.option.width")));
		config.setProperty(fileFormatID + ".height", handler.h(Lang.getString("io.dialog.option.height")));

	}

	@Override
	public void retrieveConfiguration(Configuration config) {
		// Missing keys leave the indices at 0, so locking falls back to original size and complete
		// graph.
		int size = 0;
		int region = 0;
		if (config.getProperty(fileFormatID + ".region") != null) {
			((x) handler.i(Lang.getString("io.dialog.option.region"))).a(region = config.getInt(fileFormatID + ".region"));
		}
		if (config.getProperty(fileFormatID + ".rand") != null) {
			handler.a(Lang.getString("io.dialog.option.rand"), Integer.valueOf(config.getInt(fileFormatID + ".rand")));
		}
		if (config.getProperty(fileFormatID + ".size") != null) {
			// lock/unlock fields and record current selection
			((x) handler.i(Lang.getString("io.dialog.option.size"))).a(size = config.getInt(fileFormatID + ".size"));
		}
		if (config.getProperty(fileFormatID + ".scalar") != null) {
			handler.a(Lang.getString("io.dialog.option.scalar"), Double.valueOf(config.getDouble(fileFormatID + ".scalar")));
		}
		if (config.getProperty(fileFormatID + ".width") != null) {
			handler.a(Lang.getString("io.dialog.option.width"), Integer.valueOf(config.getInt(fileFormatID + ".width")));
		}
		if (config.getProperty(fileFormatID + ".height") != null) {
			handler.a(Lang.getString("io.dialog.option.height"), Integer.valueOf(config.getInt(fileFormatID + ".height")));
		}
		// Runs after all values are loaded so the field states match the restored selections.
		setEnabledOnIndexEquals(size, region);
	}

	/**
	 * Enables or disables output dimension parameters ({@code width},
	 * {@code height} and {@code rand}). This method is invoked when a new value
	 * is given to the option fields.
	 * 
	 * @param size
	 *            size index
	 * @param region
	 *            region index
	 */
	private void setEnabledOnIndexEquals(int size, int region) {
		// The size index decides which of width and height is editable. Index 0 locks both.
		if (size == 0) {
			// disable width and height fields
			handler.i(Lang.getString("io.dialog.option.width")).b(false);
			handler.i(Lang.getString("io.dialog.option.height")).b(false);
		} else if (size == 1) {
			// unlock width field
			handler.i(Lang.getString("io.dialog.option.width")).b(true);
			handler.i(Lang.getString("io.dialog.option.height")).b(false);
		} else {
			// unlock height field
			handler.i(Lang.getString("io.dialog.option.width")).b(false);
			handler.i(Lang.getString("io.dialog.option.height")).b(true);
		}
		// rand is editable only for the complete graph, which is the only branch that pads by it.
		if (region == 0) {
			// unlock rand
			handler.i(Lang.getString("io.dialog.option.rand")).b(true);
		} else {
			// lock rand
			handler.i(Lang.getString("io.dialog.option.rand")).b(false);
		}
	}

	@Override
	public void setFile(File file) {
		// there's no need to know the file
	}

	@Override
	public void setNetwork(Network n) {
		switch (fileFormat) {
		case PDF:
		case SVG:
		case SVGZ:
			// The background layer defaults to on when there is no network or the network has a
			// background color.
			handler.a(Lang.getString("io.dialog.option.addBackgroundLayer"), Boolean.valueOf(n == null || n.getBackgroundColor() != null));
			break;
		default:
			break;
		}
	}

}
