/*
 * Loads two property sets once, when the class initialises: defaults from a class-path resource
 * and user overrides from a file in the home directory, both splitting comma-separated values into
 * lists. A composite reads the user set first and the defaults second, and its write hooks send
 * every add and clear to the user set. So storeConfig persists only user changes, and the resource
 * is never written. The typed getters, the number format and the template realizers all read
 * through this composite and fall back to built-in values.
 */
package info.caldenia.util;

import info.caldenia.gui.realizer.CaldeniaPolyLineEdgeRealizer;
import info.caldenia.gui.realizer.CaldeniaShapeNodeRealizer;

import java.awt.Color;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.NumberFormat;
import java.util.Locale;

import org.apache.commons.configuration2.CompositeConfiguration;
import org.apache.commons.configuration2.Configuration;
import org.apache.commons.configuration2.PropertiesConfiguration;
import org.apache.commons.configuration2.convert.DefaultListDelimiterHandler;
import org.apache.commons.configuration2.ex.ConfigurationException;
import org.apache.log4j.Logger;
import org.graphdrawing.graphml.P.O;
import org.graphdrawing.graphml.P.as;
import org.graphdrawing.graphml.P.bO;

/**
 * The application configuration (caldenia-app.properties on the class path, read only) and the
 * user configuration (CONFIG_DIR/caldenia.properties) that overrides it. Changes go to the user
 * configuration, which storeConfig writes back.
 */
public class ConfigurationManager {
	private static final Logger logger = Logger.getLogger(ConfigurationManager.class);

	public static final String CONFIG_DIR = System.getProperty("user.home") + File.separator + ".caldenia" + File.separator;
	private static final String CONFIG_FILE = "caldenia.properties";
	private static final String APPLICATION_CONFIG = "/caldenia-app.properties";

	public static final NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.ENGLISH);

	/**
	 * Static fields initialise in textual order, so both sets exist before the composite and the
	 * static block below use them.
	 */
	private static final PropertiesConfiguration applicationConfig = loadApplicationConfig();
	private static final PropertiesConfiguration userConfig = loadUserConfig();
	/** reads the user settings, then the defaults; writes go to the user settings only */
	private static final CompositeConfiguration config = new CompositeConfiguration() {
		// Overridden so that setProperty, which clears and then adds, writes into the user set
		// instead of the composite's own in-memory configuration.
		@Override
		protected void addPropertyDirect(String key, Object value) {
			userConfig.addProperty(key, value);
		}

		@Override
		protected void clearPropertyDirect(String key) {
			userConfig.clearProperty(key);
		}
	};

	static {
		// Order sets precedence: the composite answers from the first configuration holding a key,
		// so user values hide the defaults.
		config.addConfiguration(userConfig);
		config.addConfiguration(applicationConfig);
		numberFormat.setGroupingUsed(false);
		// This needs the composite filled just above; the value may come from either set, with 3
		// if neither has it.
		numberFormat.setMaximumFractionDigits(getDecimalPlaces());
	}

	private static PropertiesConfiguration loadApplicationConfig() {
		PropertiesConfiguration c = new PropertiesConfiguration();
		c.setListDelimiterHandler(new DefaultListDelimiterHandler(','));
		// When the resource is absent, getResourceAsStream gives null and the reader constructor
		// throws NullPointerException. That case is caught too, leaving an empty default set.
		try (Reader in = new InputStreamReader(ConfigurationManager.class.getResourceAsStream(APPLICATION_CONFIG), StandardCharsets.UTF_8)) {
			c.read(in);
		} catch (IOException | ConfigurationException | NullPointerException e) {
			logger.error("unable to read application configuration " + APPLICATION_CONFIG, e);
		}
		return c;
	}

	private static PropertiesConfiguration loadUserConfig() {
		PropertiesConfiguration c = new PropertiesConfiguration();
		c.setListDelimiterHandler(new DefaultListDelimiterHandler(','));
		File file = new File(CONFIG_DIR, CONFIG_FILE);
		// the program's own folder, also searched for extensions
		file.getParentFile().mkdirs();
		// A missing file is normal on first start and leaves the user set empty; read errors are
		// only logged, so startup goes on.
		if (file.isFile()) {
			try (Reader in = new FileReader(file, StandardCharsets.UTF_8)) {
				c.read(in);
			} catch (IOException | ConfigurationException e) {
				logger.error("unable to read configuration " + file, e);
			}
		}
		return c;
	}

	/** user settings, falling back to the application defaults; changes go to the user settings */
	public static Configuration getConfig() {
		return config;
	}

	public static Configuration getApplicationConfig() {
		return applicationConfig;
	}

	public static void storeConfig() {
		File dir = new File(CONFIG_DIR);
		// mkdirs is only tried when the directory is missing; if it fails, nothing is written.
		if (!dir.isDirectory() && !dir.mkdirs()) {
			logger.error("unable to create " + dir);
			return;
		}
		// Only the user set is written, so application defaults are never copied into the user
		// file.
		try (Writer out = new FileWriter(new File(dir, CONFIG_FILE), StandardCharsets.UTF_8)) {
			userConfig.write(out);
		} catch (IOException | ConfigurationException e) {
			logger.error("unable to store configuration", e);
		}
	}

	public static String getCaldeniaVersion() {
		// Read from the application set alone, so a user file cannot change it; empty when the key
		// is missing.
		return applicationConfig.getString("application.version", "");
	}

	public static String getString(String key) {
		return config.getString(key);
	}

	/**
	 * Without a default, a missing key makes the configuration throw instead of returning 0.
	 */
	public static int getInt(String key) {
		return config.getInt(key);
	}

	public static boolean getBoolean(String key) {
		return config.getBoolean(key);
	}

	public static boolean getBoolean(String key, boolean defaultValue) {
		return config.getBoolean(key, defaultValue);
	}

	public static void setProperty(String key, String value) {
		config.setProperty(key, value);
	}

	public static Color getColor(String key, Color defaultColor) {
		// Color.decode accepts decimal, 0x and # forms, e.g. #FF0000 gives red; anything else logs
		// a warning and returns the default.
		String value = config.getString(key);
		if (value == null) {
			return defaultColor;
		}
		try {
			return Color.decode(value);
		} catch (NumberFormatException e) {
			logger.warn("not a color: " + key + "=" + value);
			return defaultColor;
		}
	}

	public static Color getDefaultBackgroundColor() {
		return getColor("general.backgroundColor", Color.WHITE);
	}

	public static int getDecimalPlaces() {
		return config.getInt("general.decimalPlaces", 3);
	}

	/** the zoom factors the zoom in / zoom out actions step through, ascending */
	public static double[] getZoomSteps() {
		// The list delimiter set at load time splits the value, e.g. "0.5, 1, 2" gives {0.5, 1.0,
		// 2.0}. An absent key gives an empty array, and a non-number throws NumberFormatException.
		String[] steps = config.getStringArray("gui.zoomSteps");
		double[] result = new double[steps.length];
		for (int i = 0; i < steps.length; i++) {
			result[i] = Double.parseDouble(steps[i].trim());
		}
		return result;
	}

	public static bO standardNodeRealizer() {
		CaldeniaShapeNodeRealizer realizer = new CaldeniaShapeNodeRealizer();
		// Without these keys a template is 30 by 30, light grey, with a black outline.
		realizer.setSize(config.getDouble("template.node.width", 30), config.getDouble("template.node.height", 30));
		realizer.setFillColor(getColor("template.node.fillColor", Color.LIGHT_GRAY));
		realizer.setLineColor(getColor("template.node.lineColor", Color.BLACK));
		return realizer;
	}

	public static O standardEdgeRealizer() {
		CaldeniaPolyLineEdgeRealizer realizer = new CaldeniaPolyLineEdgeRealizer();
		realizer.setLineColor(getColor("template.edge.lineColor", Color.BLACK));
		return realizer;
	}

	/**
	 * Applies the view settings (background colour; for a new view also the antialiasing) to a
	 * graph view.
	 */
	public static void applyProperties(as view, boolean newView) {
		view.setBackground(getDefaultBackgroundColor());
		// Only a new view gets double buffering; the repaint runs either way so the background
		// shows at once.
		if (newView) {
			view.setDoubleBuffered(true);
		}
		view.repaint();
	}

	private ConfigurationManager() {
	}
}
