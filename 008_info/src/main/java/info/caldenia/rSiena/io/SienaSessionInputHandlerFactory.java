/*
 * Hands the program a SienaSessionInputHandler that is tied to whichever session file the options
 * last received. The options' setFile stores the file in the factory's own field, so setFile has
 * to run before getInputHandler for the data files to be found relative to the session's folder.
 * Every other options callback does nothing. The description, ID and extensions match those the
 * handler reports.
 */
package info.caldenia.rSiena.io;

import info.caldenia.base.Network;
import info.caldenia.io.IOOptions;
import info.caldenia.io.InputHandler;
import info.caldenia.io.InputHandlerFactory;

import java.io.File;

import org.apache.commons.configuration2.Configuration;
import org.graphdrawing.graphml.M.N;

/**
 * Registers the Siena session reader. Its options learn the session file, whose folder
 * holds the data files; they show the file name only.
 */
public class SienaSessionInputHandlerFactory implements InputHandlerFactory {

	/**
	 * Stays null until the options receive a file; a handler built from null reads its data files
	 * relative to the current folder.
	 */
	private File sessionFile;

	private final IOOptions options = new IOOptions() {
		private N optionHandler;

		@Override
		public String getDialogID() {
			return "io.sienaSession";
		}

		@Override
		public N getOptionHandler() {
			// Rebuilt on each call, so the name shown is the session file set most recently, or
			// empty text before any file is set.
			optionHandler = new N("Siena session");
			optionHandler.d(sessionFile != null ? sessionFile.getName() : "");
			return optionHandler;
		}

		@Override
		public void doApply(Object[] params) {
		}

		@Override
		public void doReset() {
		}

		@Override
		public void setFile(File file) {
			sessionFile = file;
		}

		@Override
		public void setNetwork(Network network) {
		}

		@Override
		public void retrieveConfiguration(Configuration config) {
		}

		@Override
		public void storeConfiguration(Configuration config) {
		}
	};

	@Override
	public String getFileFormatDescription() {
		return "Siena session files";
	}

	@Override
	public String getFileFormatID() {
		return "fileType.sienaSession";
	}

	@Override
	public String[] getFileNameExtensions() {
		return new String[] { "csv", "txt" };
	}

	@Override
	public boolean isLayoutEnabled() {
		return false;
	}

	@Override
	public InputHandler getInputHandler() {
		// Reads sessionFile at call time, so the handler only sees a file that was set beforehand.
		return new SienaSessionInputHandler(sessionFile);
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
