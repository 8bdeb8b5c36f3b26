/*
 * Builds one reader and one options object and links them once, so getInputHandler and
 * getInputOptions always hand out the same pair.
 */
package info.caldenia.io;

/**
 * Registers the event list reader; its options give cell delimiter and text frame.
 */
public class EventListInputHandlerFactory implements InputHandlerFactory {

	private final EventListInputHandler handler = new EventListInputHandler();
	private final EventListInputOptions options = new EventListInputOptions(handler);

	public EventListInputHandlerFactory() {
		// Without this the handler would report no input options and read only with its defaults.
		handler.setOptions(options);
	}

	@Override
	public String getFileFormatDescription() {
		return handler.getFileFormatDescription();
	}

	@Override
	public String getFileFormatID() {
		return handler.getFileFormatID();
	}

	@Override
	public String[] getFileNameExtensions() {
		return handler.getFileNameExtensions();
	}

	@Override
	public boolean isLayoutEnabled() {
		return false;
	}

	@Override
	public InputHandler getInputHandler() {
		return handler;
	}

	@Override
	public IOOptions getInputOptions() {
		return options;
	}

	@Override
	public boolean isInputOptionsEnabled() {
		return true;
	}
}
