package info.caldenia.visualization.mapping;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.geom.Dimension2D;
import java.io.IOException;
import java.io.StringReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.batik.anim.dom.SAXSVGDocumentFactory;
import org.apache.batik.bridge.BridgeContext;
import org.apache.batik.bridge.DocumentLoader;
import org.apache.batik.bridge.GVTBuilder;
import org.apache.batik.bridge.UserAgentAdapter;
import org.apache.batik.gvt.GraphicsNode;
import org.apache.batik.util.XMLResourceDescriptor;
import org.apache.log4j.Logger;
import org.w3c.dom.svg.SVGDocument;

/**
 * Background of an SVG image: the image is drawn in graph coordinates, its view box giving the
 * area it covers.
 */
public class SVGBackgroundDrawable extends BackgroundDrawable {

	private static final Logger logger = Logger.getLogger(SVGBackgroundDrawable.class);

	private static final Pattern SVG_ELEMENT = Pattern.compile("<svg\\b[^>]*>", Pattern.CASE_INSENSITIVE);
	private static final Pattern VIEW_BOX = Pattern.compile("viewBox\\s*=\\s*[\"']([^\"']*)[\"']");
	private static final Pattern WIDTH = Pattern.compile("\\swidth\\s*=\\s*[\"']\\s*([0-9.]+)");
	private static final Pattern HEIGHT = Pattern.compile("\\sheight\\s*=\\s*[\"']\\s*([0-9.]+)");

	private final String svg;
	private GraphicsNode image;
	private boolean loaded;
	/** size of the image as drawn (width and height of the document, else of the view box) */
	private final double viewportWidth;
	private final double viewportHeight;

	/**
	 * @param viewBox area of the image in graph coordinates
	 * @param svg the SVG document
	 * @param z drawing order among the backgrounds
	 * @param layoutSpecific whether the background belongs to the current layout
	 */
	public SVGBackgroundDrawable(Rectangle viewBox, String svg, String name, int z, boolean layoutSpecific) {
		super(name, viewBox);
		this.svg = svg;
		setZ(z);
		setLayoutSpecific(layoutSpecific);
		initDrawingArea(0, 0, 0, 0);
		double[] size = getSize(svg);
		viewportWidth = size == null ? viewBox.width : size[0];
		viewportHeight = size == null ? viewBox.height : size[1];
	}

	/** width and height attributes of the document, or null */
	private static double[] getSize(String svg) {
		Matcher element = SVG_ELEMENT.matcher(svg == null ? "" : svg);
		if (!element.find()) {
			return null;
		}
		Matcher width = WIDTH.matcher(element.group());
		Matcher height = HEIGHT.matcher(element.group());
		try {
			return width.find() && height.find() ? new double[] { Double.parseDouble(width.group(1)),
					Double.parseDouble(height.group(1)) } : null;
		} catch (NumberFormatException e) {
			return null;
		}
	}

	/**
	 * The view box of the SVG document (its viewBox attribute, else its width and height at the
	 * origin), or null if it has none.
	 */
	public static Rectangle getViewBox(String svg) {
		if (svg == null) {
			return null;
		}
		Matcher element = SVG_ELEMENT.matcher(svg);
		if (!element.find()) {
			return null;
		}
		String tag = element.group();
		Matcher viewBox = VIEW_BOX.matcher(tag);
		try {
			if (viewBox.find()) {
				String[] values = viewBox.group(1).trim().split("[\\s,]+");
				if (values.length == 4) {
					return new Rectangle((int) Double.parseDouble(values[0]), (int) Double.parseDouble(values[1]),
							(int) Math.ceil(Double.parseDouble(values[2])), (int) Math.ceil(Double.parseDouble(values[3])));
				}
				return null;
			}
			Matcher width = WIDTH.matcher(tag);
			Matcher height = HEIGHT.matcher(tag);
			if (width.find() && height.find()) {
				return new Rectangle(0, 0, (int) Math.ceil(Double.parseDouble(width.group(1))), (int) Math.ceil(Double
						.parseDouble(height.group(1))));
			}
		} catch (NumberFormatException e) {
			logger.debug("no view box in svg", e);
		}
		return null;
	}

	@Override
	public void paint(Graphics2D g) {
		GraphicsNode node = getImage();
		if (node != null && viewportWidth > 0 && viewportHeight > 0) {
			// the image is drawn in its viewport; it is mapped back onto the view box
			AffineTransform old = g.getTransform();
			g.translate(linesArea.x, linesArea.y);
			g.scale(linesArea.width / viewportWidth, linesArea.height / viewportHeight);
			node.paint(g);
			g.setTransform(old);
		}
	}

	/** the rendered image; built once, null if the document cannot be read */
	private synchronized GraphicsNode getImage() {
		if (!loaded) {
			loaded = true;
			try {
				SAXSVGDocumentFactory factory = new SAXSVGDocumentFactory(XMLResourceDescriptor.getXMLParserClassName());
				SVGDocument document = (SVGDocument) factory.createDocument("file:/background.svg", new StringReader(svg));
				UserAgentAdapter agent = new UserAgentAdapter() {
					@Override
					public Dimension2D getViewportSize() {
						return new Dimension((int) Math.ceil(viewportWidth), (int) Math.ceil(viewportHeight));
					}
				};
				BridgeContext context = new BridgeContext(agent, new DocumentLoader(agent));
				context.setDynamicState(BridgeContext.STATIC);
				image = new GVTBuilder().build(context, document);
			} catch (IOException | RuntimeException e) {
				logger.error("reading the svg background failed", e);
			}
		}
		return image;
	}
}
