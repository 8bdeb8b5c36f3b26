// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.l;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.ImageIO;

/** Writes view images as GIF. */
public class b extends f {
	public b() {
	}

	@Override
	void writeImage(BufferedImage image, OutputStream out) throws IOException {
		if (!ImageIO.write(image, "gif", out)) {
			throw new IOException("no GIF writer");
		}
	}

	@Override
	public String getFileFormatString() {
		return "GIF";
	}

	@Override
	public String getFileNameExtension() {
		return "gif";
	}
}
