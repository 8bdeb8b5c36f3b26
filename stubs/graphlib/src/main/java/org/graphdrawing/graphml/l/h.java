// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.l;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Iterator;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

/** Writes view images as JPEG. */
public class h extends f {
	private float quality = 0.9f;

	public h() {
	}

	/** JPEG quality between 0 and 1. */
	public void a(float quality) {
		this.quality = Math.max(0f, Math.min(1f, quality));
	}

	@Override
	boolean hasAlpha() {
		return false;
	}

	@Override
	void writeImage(BufferedImage image, OutputStream out) throws IOException {
		Iterator<ImageWriter> writers = ImageIO.getImageWritersByFormatName("jpeg");
		if (!writers.hasNext()) {
			throw new IOException("no JPEG writer");
		}
		ImageWriter writer = writers.next();
		ImageWriteParam param = writer.getDefaultWriteParam();
		param.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
		param.setCompressionQuality(quality);
		try (ImageOutputStream stream = ImageIO.createImageOutputStream(out)) {
			writer.setOutput(stream);
			writer.write(null, new IIOImage(image, null, null), param);
			stream.flush();
		} finally {
			writer.dispose();
		}
	}

	@Override
	public String getFileFormatString() {
		return "JPEG";
	}

	@Override
	public String getFileNameExtension() {
		return "jpg";
	}
}
