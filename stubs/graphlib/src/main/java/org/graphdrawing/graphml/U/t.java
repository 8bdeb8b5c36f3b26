// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.U;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Base64;

import javax.imageio.ImageIO;

import org.graphdrawing.graphml.P.aT;
import org.graphdrawing.graphml.P.bO;
import org.graphdrawing.graphml.b.b;
import org.graphdrawing.graphml.e.g;
import org.graphdrawing.graphml.e.p;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/** Writes and reads image node realizers: the node values plus the image URL or the image as PNG data. */
public class t extends D {
	public t() {
	}

	@Override
	public String getName() {
		return "ImageNode";
	}

	@Override
	public Class<?> getRealizerClass() {
		return aT.class;
	}

	@Override
	public void write(bO realizer, p writer, g context) {
		super.write(realizer, writer, context);
		if (!(realizer instanceof aT)) {
			return;
		}
		aT image = (aT) realizer;
		writer.b("Image", Xml.NS);
		if (image.getImageURL() != null) {
			writer.c("url", image.getImageURL().toString());
		} else if (image.getImage() instanceof BufferedImage) {
			ByteArrayOutputStream png = new ByteArrayOutputStream();
			try {
				ImageIO.write((BufferedImage) image.getImage(), "png", png);
				writer.c("data", Base64.getEncoder().encodeToString(png.toByteArray()));
			} catch (IOException ex) {
				// the node is written without its image
			}
		}
		writer.d();
	}

	@Override
	public void parse(bO realizer, Node node, b context) {
		super.parse(realizer, node, context);
		Element image = Xml.child(node, "Image");
		if (image == null || !(realizer instanceof aT)) {
			return;
		}
		aT imageRealizer = (aT) realizer;
		try {
			if (image.hasAttribute("url")) {
				imageRealizer.c(new URL(image.getAttribute("url")));
			} else if (image.hasAttribute("data")) {
				Image read = ImageIO.read(new ByteArrayInputStream(Base64.getDecoder().decode(image.getAttribute("data"))));
				if (read instanceof BufferedImage) {
					imageRealizer.a((BufferedImage) read);
				}
			}
		} catch (MalformedURLException ex) {
			// the node stays without image
		} catch (IOException ex) {
			// the node stays without image
		}
	}
}
