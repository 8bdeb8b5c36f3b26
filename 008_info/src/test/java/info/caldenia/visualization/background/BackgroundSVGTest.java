/*
 * Checks the SVG background. BackgroundSVGManager reads an SVG file into one background drawable
 * on the network, whose bounds are the SVG's view box. Painting that drawable puts the shapes at
 * their graph coordinates. SVGBackgroundDrawable.getViewBox is also checked on markup without a
 * view box and on a root that is not svg.
 */
package info.caldenia.visualization.background;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.visualization.mapping.BackgroundDrawable;
import info.caldenia.visualization.mapping.SVGBackgroundDrawable;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The SVG background: read from a file and drawn over its view box in graph coordinates.
 */
class BackgroundSVGTest {

	/**
	 * The view box starts at (100,100) and spans 50 by 50; the red rectangle covers x 100 to 125
	 * and y 100 to 150, the left half of it.
	 */
	private static final String SVG = "<?xml version=\"1.0\"?>\n"
			+ "<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"100\" height=\"100\" viewBox=\"100 100 50 50\">"
			+ "<rect x=\"100\" y=\"100\" width=\"25\" height=\"50\" fill=\"#ff0000\"/></svg>";

	@Test
	void svgFileBecomesABackgroundOverItsViewBox(@TempDir Path dir) throws Exception {
		File file = dir.resolve("map.svg").toFile();
		Files.write(file.toPath(), SVG.getBytes(StandardCharsets.UTF_8));
		Network network = Mediator.getInstance().createNetwork();
		BackgroundSVGManager manager = new BackgroundSVGManager();
		manager.setNetwork(network);
		manager.setInputFile(file);
		manager.run();
		List<BackgroundDrawable> backgrounds = network.getAllVisualizationBGDrawables(false, true);
		assertEquals(1, backgrounds.size());
		assertEquals(new Rectangle(100, 100, 50, 50), backgrounds.get(0).getBounds());

		// A TYPE_INT_RGB image starts with every pixel black, so black means nothing was painted
		// there.
		BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		backgrounds.get(0).paint(g);
		g.dispose();
		// the red rectangle covers the left half of the view box
		assertEquals(Color.RED.getRGB(), image.getRGB(110, 140));
		// (140,140) is in the right half of the view box, outside the rectangle; (60,60) lies
		// outside the view box altogether.
		assertEquals(Color.BLACK.getRGB(), image.getRGB(140, 140));
		assertEquals(Color.BLACK.getRGB(), image.getRGB(60, 60));
	}

	@Test
	void viewBoxFallsBackToTheSize() {
		// Without a viewBox attribute the box is taken from width and height and anchored at
		// (0,0); a root that is not svg gives null.
		assertEquals(new Rectangle(0, 0, 30, 20),
				SVGBackgroundDrawable.getViewBox("<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"30\" height=\"20\"/>"));
		assertNull(SVGBackgroundDrawable.getViewBox("<html/>"));
	}
}
