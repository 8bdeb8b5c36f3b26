package com.ibm.btools.report.model;

import com.ibm.btools.cef.gef.workbench.WbiPlugin;
import com.ibm.btools.cef.main.CommonPlugin;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.FontData;
import org.osgi.framework.BundleContext;

/**
 * Plugin activator for the report model, caching colors and fonts
 */
public class ModelPlugin extends WbiPlugin
{
	public static final String copyright =
		"Licensed Material - Property of Example Vendor "
			+ " 5724-I74, 5724-I75 (C) Copyright Example Vendor 2008, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with Example Vendor.".intern();
	
	public static final String PLUGIN_ID = "com.ibm.btools.report.model"; //$NON-NLS-1$
	
	/**
	 * Set by the constructor and null until the framework constructs the plugin.
	 */
	private static ModelPlugin instance;
	
	private Map<Integer, Color> colors = new HashMap<Integer, Color>();
	private Map<FontData, org.eclipse.swt.graphics.Font> fonts = new HashMap<FontData, org.eclipse.swt.graphics.Font>();
	
	/**
	 * Create the plugin and register it as the shared instance
	 */
	public ModelPlugin()
	{
		instance = this;
	}
	
	/**
	 * Get the unique plugin instance
	 * @return the <b>ModelPlugin</b>
	 */
	public static ModelPlugin getDefault()
	{ 
		return instance;
	}
	
	/**
	 * Start the bundle
	 */
	public void start(BundleContext context) throws Exception
	{
		super.start(context);
	}
	
	/**
	 * Stop the bundle, disposing the cached colors and fonts
	 */
	public void stop(BundleContext context) throws Exception
	{
		// Colors and fonts from getColor and getFont are owned by these caches. They are disposed
		// here before the bundle stops, so callers must not dispose them.
		for (Color color : colors.values())
			color.dispose();
		for (org.eclipse.swt.graphics.Font font : fonts.values())
			font.dispose();
		super.stop(context);
	}

	/**
	 * Log a status
	 * 
	 * @param status the <b>IStatus</b> to log
	 */
	public static void log(IStatus status)
	{ 
		// Needs the plugin instance. Before construction, getDefault() returns null.
		getDefault().getLog().log(status);
	}
	
	/**
	 * Log a java exception
	 * 
	 * @param message the exception message
	 * @param exception the exception object
	 */
	public static void log(String message, Exception exception)
	{
		// Wraps the message and exception as an ERROR status with code 0.
		log(new Status(IStatus.ERROR, PLUGIN_ID, 0, message, exception));
	}
	
	public Color getColor(int r, int g, int b)
	{
		// Packs the components into one int, e.g. (255, 128, 0) gives 0xFF8000. Each component
		// must be 0..255 for keys to stay distinct.
		int key = (r << 16) | (g << 8) | b;
		Color color = colors.get(key);
		if (color == null)
		{
			color = new Color(null, r, g, b);
			colors.put(key, color);
		}
		return color;
	}
	
	public org.eclipse.swt.graphics.Font getFont(FontData fd)
	{
		// Keyed by FontData equality, so equal descriptions share one Font.
		org.eclipse.swt.graphics.Font font = fonts.get(fd);
		if (font == null)
		{
			font = new org.eclipse.swt.graphics.Font(null, fd);
			fonts.put(fd, font);
		}
		return font;
	}

	public Color getColor(java.awt.Color color)
	{
		// A null AWT color maps to null. Alpha is dropped and only RGB is used.
		if (color == null)
			return null;
		return getColor(color.getRed(), color.getGreen(), color.getBlue());
	}

	/**
	 * Same instance as getDefault(), typed as CommonPlugin.
	 */
	public static CommonPlugin getDefault_2()
	{
		return ModelPlugin.getDefault();
	}
	
}
