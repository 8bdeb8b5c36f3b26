package info.caldenia.transformation.nodeTransformation;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.transformation.TransformationAlgorithm;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.imageio.ImageIO;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.P.aT;
import org.graphdrawing.graphml.P.bO;
import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.h.q;

/**
 * This algorithm transforms a string attribute into a node image. A transformation to an image node is done as follows:
 * <ul>
 * <li>the string attribute contains a image in base64 (data:image)
 * <li>if the attribute is not a string attribute, do not use this algorithm
 * </ul>
 */

public class AttributeToNodeImage extends TransformationAlgorithm {

	protected AttributeInterface<p> m_sourceAttribute;

	@Override
	protected void doTransformation() {
		if (m_sourceAttribute == null || network == null)
			return;
		V graph = network.getGraph2D();

		q nodes = graph.nodes();
		while (nodes.ok()) {
			p v = nodes.node();

			// A null string gives a null image, and the node's realizer is left as it is.
			Image image = convertToImage(m_sourceAttribute.getString(v));

			if (image != null) {
				aT imgNodeRealizer = new aT();
				imgNodeRealizer.a(image);

				bO nodeRealizer = graph.getRealizer(v);
				// The image realizer takes the old center, so the node keeps its position.
				imgNodeRealizer.setCenter(nodeRealizer.getCenterX(), nodeRealizer.getCenterY());
				graph.setRealizer(v, imgNodeRealizer);
			}
			nodes.next();
		}
	}

	
	public void setAttribute(AttributeInterface<p> s) {
		m_sourceAttribute = s;
	}

	@Override
	public boolean mustRunOnMainThread() {
		return false;
	}

	/**
	 * Returns null for null input. It also returns null when ImageIO finds no reader for the
	 * bytes, or when an IOException occurs; in that case the trace is printed.
	 */
	public Image convertToImage(String in) {
		if (in == null) return null;
		// strip a data URI prefix such as "data:image/png;base64,"
		in = in.substring(in.indexOf(",")+1);
		// Without a comma, indexOf gives -1, the substring starts at 0, and the whole string is
		// decoded.
		BufferedImage img = null;
		try {
			byte[] data = decode(in);
			BufferedInputStream i = new BufferedInputStream(new ByteArrayInputStream(data));
			img = ImageIO.read(i);
			i.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return img;
	}

	/**
	 * The MIME decoder skips line breaks and other characters outside the base64 alphabet.
	 */
	public byte[] decode(final String pEncoded) {
		  return Base64.getMimeDecoder().decode(pEncoded.getBytes(StandardCharsets.UTF_8));
		}
	
	/**
	 * Uses the basic encoder, so the output has no line breaks.
	 */
	public String encode(String text) {
		return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
	}
}
