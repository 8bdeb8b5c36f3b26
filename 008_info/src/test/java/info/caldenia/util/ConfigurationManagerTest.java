/*
 * Checks that ConfigurationManager layers user settings over application defaults. The defaults
 * are readable through the getters. A user value overrides a default for the combined getters,
 * while the application configuration keeps the default. Storing writes only user values to
 * caldenia.properties in CONFIG_DIR.
 */
package info.caldenia.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

import org.apache.commons.configuration2.PropertiesConfiguration;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ConfigurationManagerTest {

	/** each test starts as in a fresh home: user settings read from an earlier run are cleared */
	@BeforeEach
	void noUserSettings() {
		// Clears every key of the user configuration, so values stored by an earlier run cannot
		// hide the defaults checked below.
		ConfigurationManager.getConfig().getKeys().forEachRemaining(ConfigurationManager.getConfig()::clearProperty);
	}

	@Test
	void applicationDefaultsAreReadAndUserValuesOverrideAndAreStored() throws Exception {
		assertEquals("caldenia", ConfigurationManager.getString("application.name"));
		assertEquals(5, ConfigurationManager.getApplicationConfig().getInt("gui.MRUFilesCount"));
		// The fallback given is false, so this passes only if the configuration itself sets the
		// flag to true.
		assertTrue(ConfigurationManager.getConfig().getBoolean("active.siena.extension", false));

		// The value is set as text and read back as an int through getInt.
		ConfigurationManager.setProperty("gui.MRUFilesCount", "7");
		assertEquals(7, ConfigurationManager.getInt("gui.MRUFilesCount"));
		// the application configuration keeps its default
		assertEquals(5, ConfigurationManager.getApplicationConfig().getInt("gui.MRUFilesCount"));

		ConfigurationManager.storeConfig();
		File file = new File(ConfigurationManager.CONFIG_DIR, "caldenia.properties");
		PropertiesConfiguration stored = new PropertiesConfiguration();
		// Reads the written file back with Commons Configuration in UTF-8, independently of the
		// manager.
		try (Reader in = new FileReader(file, StandardCharsets.UTF_8)) {
			stored.read(in);
		}
		assertEquals("7", stored.getString("gui.MRUFilesCount"));
		// defaults are not copied into the user file
		assertTrue(!stored.containsKey("application.name"));
	}
}
