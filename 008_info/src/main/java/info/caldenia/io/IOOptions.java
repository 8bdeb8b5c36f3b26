package info.caldenia.io;

import info.caldenia.base.Network;

import java.io.File;

import org.apache.commons.configuration2.Configuration;
import org.graphdrawing.graphml.M.N;

/**
 * The options of a file format, shown by the IOOptionsDialog before reading or writing.
 */
public interface IOOptions {

	public String getDialogID();

	public N getOptionHandler();

	public void doApply(Object[] params);

	public void doReset();

	public void setFile(File file);

	public void setNetwork(Network network);

	public void retrieveConfiguration(Configuration config);

	public void storeConfiguration(Configuration config);
}
