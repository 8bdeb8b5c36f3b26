package info.caldenia.util;

import org.apache.commons.configuration2.Configuration;

/**
 * A part of the program that keeps settings in the user configuration.
 */
public interface ConfigurationHolder {

	void retrieveConfiguration(Configuration configuration);

	void storeConfiguration(Configuration configuration);
}
