/*
 * Connects JSON import and export to a network by handing the stream to a JSONReader or a
 * JSONWriter; neither direction offers options.
 */
package info.caldenia.io;

import info.caldenia.base.Network;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Handles import and export to and from JSON files.
 */
public class JSONHandler implements PlainInputHandler, PlainOutputHandler {

	@Override
	public String getFileFormatDescription() {
		return "JSON Files";
	}

	/**
	 * the id for the file format selector
	 */
	@Override
	public String getFileFormatID() {
		return "filetype.json";
	}

	@Override
	public String[] getFileNameExtensions() {
		return new String[] { "json" };
	}

	/**
	 * Reports no layout for this format, whereas doLayoutAfterLoading below asks for a layout
	 * after each load.
	 */
	@Override
	public boolean isLayoutEnabled() {
		return false;
	}

	@Override
	public void write(OutputStream os, Network n) throws IOException {
		new JSONWriter(os, n).write();
	}

	@Override
	public boolean canWrite() {
		return true;
	}

	@Override
	public IOOptions getOutputOptions() {
		// Returns null, matching isOutputOptionsEnabled returning false; the input side keeps the
		// same pairing.
		return null;
	}

	@Override
	public boolean isOutputOptionsEnabled() {
		return false;
	}

	@Override
	public void read(InputStream is, Network n) throws IOException {
		new JSONReader(is, n).parse();
	}

	@Override
	public boolean canRead() {
		return true;
	}

	// this one has no options...
	@Override
	public IOOptions getInputOptions() {
		return null;
	}

	@Override
	public boolean isInputOptionsEnabled() {
		return false;
	}

	@Override
	public boolean doLayoutAfterLoading() {
		return true;
	}

}
