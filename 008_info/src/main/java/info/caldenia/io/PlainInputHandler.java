package info.caldenia.io;

import java.awt.Point;

/**
 * A reader that keeps no state between files and so serves as its own factory. Such
 * files carry no view zoom or position.
 */
public interface PlainInputHandler extends InputHandler, InputHandlerFactory {

	@Override
	default InputHandler getInputHandler() {
		return this;
	}

	@Override
	default Double getViewZoom() {
		return null;
	}

	@Override
	default Point getViewPosition() {
		return null;
	}
}
