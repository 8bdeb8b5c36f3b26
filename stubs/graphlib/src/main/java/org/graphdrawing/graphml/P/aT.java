// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.P;

import java.awt.Graphics2D;
import java.awt.Image;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;

/** Node realizer that shows an image. */
public class aT extends bO {
	private Image image;
	private URL imageURL;
	private boolean alphaHit = true;

	public aT() {
	}

	public aT(bO original) {
		super(original);
		if (original instanceof aT) {
			image = ((aT) original).image;
			imageURL = ((aT) original).imageURL;
			alphaHit = ((aT) original).alphaHit;
		}
	}

	@Override
	public bO createCopy(bO original) {
		return new aT(original);
	}

	/** Loads the image from the URL; an image that cannot be read leaves the node without one. */
	public void c(URL url) {
		imageURL = url;
		try {
			image = url == null ? null : ImageIO.read(url);
		} catch (IOException ex) {
			image = null;
		}
		repaint();
	}

	/** URL the image was loaded from, or null. */
	public URL getImageURL() {
		return imageURL;
	}

	/** Sets the image. */
	public void a(Image img) {
		image = img;
		imageURL = null;
		repaint();
	}

	/** Whether transparent image pixels count as outside the node. */
	public void a(boolean alphaHit) {
		this.alphaHit = alphaHit;
	}

	public Image getImage() {
		return image;
	}

	@Override
	protected void paintNode(Graphics2D g) {
		if (image != null) {
			g.drawImage(image, (int) Math.round(getX()), (int) Math.round(getY()), (int) Math.round(getWidth()),
					(int) Math.round(getHeight()), null);
		} else {
			paintFilledShape(g);
		}
		if (isSelected() && cX.b(g)) {
			paintShapeBorder(g);
			paintHotSpots(g);
		}
		paintText(g);
	}
}
