// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.l;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;
import javax.imageio.ImageIO;

/** Writes view images with the given ImageIO writer. */
public class e extends f {
	private final ImageWriter writer;

	public e(ImageWriter writer) {
		this.writer = writer;
	}

	@Override
	boolean hasAlpha() {
		String[] suffixes = writer.getOriginatingProvider().getFileSuffixes();
		for (String suffix : suffixes) {
			if ("png".equalsIgnoreCase(suffix) || "gif".equalsIgnoreCase(suffix)) {
				return true;
			}
		}
		return false;
	}

	@Override
	void writeImage(BufferedImage image, OutputStream out) throws IOException {
		try (ImageOutputStream stream = ImageIO.createImageOutputStream(out)) {
			writer.setOutput(stream);
			writer.write(image);
			stream.flush();
		}
	}

	@Override
	public String getFileFormatString() {
		return writer.getOriginatingProvider().getDescription(java.util.Locale.getDefault());
	}

	@Override
	public String getFileNameExtension() {
		return writer.getOriginatingProvider().getFileSuffixes()[0];
	}
}
