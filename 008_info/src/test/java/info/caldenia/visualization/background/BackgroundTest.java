/*
 * Runs the two background algorithms in order on one network. BackgroundColorSetter sets the
 * background colour. RemoveBackgroundAlgorithm then clears that colour back to null and removes
 * every background drawable.
 */
package info.caldenia.visualization.background;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.visualization.mapping.SVGBackgroundDrawable;

import java.awt.Color;
import java.awt.Rectangle;

import org.junit.jupiter.api.Test;

/**
 * The background cards: colour, then clearing colour and drawables.
 */
class BackgroundTest {

	@Test
	void colourIsSetAndRemovedWithTheDrawables() {
		Network network = Mediator.getInstance().createNetwork();
		// Each algorithm is bound to the network with setNetwork before run is called.
		BackgroundColorSetter colour = new BackgroundColorSetter();
		colour.setNetwork(network);
		colour.setBackgroundColor(Color.YELLOW);
		colour.run();
		assertEquals(Color.YELLOW, network.getBackgroundColor());

		// A drawable is added first, so the removal has something besides the colour to clear.
		network.addVisualizationBGDrawable(new SVGBackgroundDrawable(new Rectangle(0, 0, 10, 10),
				"<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"10\" height=\"10\"/>", "image", 0, false), false);
		RemoveBackgroundAlgorithm remove = new RemoveBackgroundAlgorithm();
		remove.setNetwork(network);
		remove.run();
		assertNull(network.getBackgroundColor());
		assertTrue(network.getAllVisualizationBGDrawables(false, true).isEmpty());
	}
}
