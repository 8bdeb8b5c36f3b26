package info.caldenia.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

import org.apache.commons.configuration2.PropertiesConfiguration;
import org.junit.jupiter.api.Test;

class ConfigurationManagerTest {

	@Test
	void applicationDefaultsAreReadAndUserValuesOverrideAndAreStored() throws Exception {
		assertEquals("caldenia", ConfigurationManager.getString("application.name"));
		assertEquals(5, ConfigurationManager.getApplicationConfig().getInt("gui.MRUFilesCount"));
		assertTrue(ConfigurationManager.getConfig().getBoolean("active.siena.extension", false));

		ConfigurationManager.setProperty("gui.MRUFilesCount", "7");
		assertEquals(7, ConfigurationManager.getInt("gui.MRUFilesCount"));
		// the application configuration keeps its default
		assertEquals(5, ConfigurationManager.getApplicationConfig().getInt("gui.MRUFilesCount"));

		ConfigurationManager.storeConfig();
		File file = new File(ConfigurationManager.CONFIG_DIR, "caldenia.properties");
		PropertiesConfiguration stored = new PropertiesConfiguration();
		try (Reader in = new FileReader(file, StandardCharsets.UTF_8)) {
			stored.read(in);
		}
		assertEquals("7", stored.getString("gui.MRUFilesCount"));
		// defaults are not copied into the user file
		assertTrue(!stored.containsKey("application.name"));
	}

	@Test
	void listsColorsAndZoomSteps() {
		assertEquals(2, ConfigurationManager.getApplicationConfig().getList("extensions.list").size());
		double[] steps = ConfigurationManager.getZoomSteps();
		for (int i = 1; i < steps.length; i++) {
			assertTrue(steps[i - 1] < steps[i]);
		}
		assertEquals(Color.WHITE, ConfigurationManager.getColor("general.backgroundColor", Color.RED));
		ConfigurationManager.setProperty("test.color", "no colour");
		assertEquals(Color.RED, ConfigurationManager.getColor("test.color", Color.RED));
		assertEquals(Color.RED, ConfigurationManager.getColor("test.missing", Color.RED));
	}
}
