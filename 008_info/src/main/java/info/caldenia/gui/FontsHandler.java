package info.caldenia.gui;

import java.awt.GraphicsEnvironment;
import java.util.Arrays;

/**
 * The font names of the system, looked up once (in the background after start).
 */
public class FontsHandler {

	private static final FontsHandler INSTANCE = new FontsHandler();

	private String[] fontNames;

	private FontsHandler() {
	}

	public static FontsHandler getFontHandler() {
		return INSTANCE;
	}

	/** looks the font names up in a background thread, so the first dialog need not wait */
	public void prefetch() {
		Thread thread = new Thread(this::getFontNames, "font prefetch");
		thread.setDaemon(true);
		thread.start();
	}

	public synchronized String[] getFontNames() {
		if (fontNames == null) {
			fontNames = GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames();
		}
		return fontNames;
	}

	/** the position of the font in the names, 0 if the system has no such font */
	public int getFontIndex(String fontName) {
		int index = Arrays.asList(getFontNames()).indexOf(fontName);
		return Math.max(index, 0);
	}
}
