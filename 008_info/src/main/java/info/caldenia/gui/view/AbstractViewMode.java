package info.caldenia.gui.view;

import info.caldenia.gui.window.CaldeniaWindow;

import java.awt.event.MouseEvent;

import org.graphdrawing.graphml.P.cU;

/**
 * Base of the program's own view modes (e.g. insertion): knows the main window and the last drag
 * event of the current gesture.
 */
public abstract class AbstractViewMode extends cU {

	protected final CaldeniaWindow window;
	/** the previous drag event of the gesture; null when no drag is going on */
	protected MouseEvent lastDragEvent;

	protected AbstractViewMode(CaldeniaWindow window) {
		this.window = window;
	}
}
