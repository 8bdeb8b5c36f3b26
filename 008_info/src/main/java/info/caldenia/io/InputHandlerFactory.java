/*
 * Supplies an input handler and its options on top of the shared handler contract.
 */
package info.caldenia.io;

public abstract interface InputHandlerFactory extends IOHandlerInterface
{
	public abstract InputHandler getInputHandler();

	public abstract IOOptions getInputOptions();

	public abstract boolean isInputOptionsEnabled();
}
