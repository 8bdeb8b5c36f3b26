/*
 * Adds output options, an enabled flag for them and a handler accessor to the shared I/O handler
 * interface.
 */
package info.caldenia.io;

public interface OutputHandlerFactory extends IOHandlerInterface {
	public IOOptions getOutputOptions();
	public boolean isOutputOptionsEnabled();
	public OutputHandler getOutputHandler();
}
