package com.ibm.btools.report.model.helper;

import com.ibm.btools.report.model.ModelPlugin;
import com.ibm.btools.util.logging.LogHelper;
import com.ibm.btools.util.resource.CommonMessageKeys;
import com.ibm.btools.util.resource.UtilResourceBundleSingleton;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;

/**
 * PaperDimension provides a master list of pre-defined standard paper sizes.  The sizes are
 * provided in millimeters and are scaled by a fixed factor when read through the getters.
 */
public class PaperDimension {
	
	public static final String copyright =
		"Licensed Material - Property of IBM  5724-I74, 5724-I75 (C) Copyright IBM Corporation 2003, 2011. " +
		"All Rights Reserved. " +
		"U.S. Government Users Restricted Rights - Use, duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	/**
	 * The scaling factor applied to the stored millimeter sizes.
	 */
	private static final float FACTOR = 56.666664F;
	
	/**
	 * The name of the paper size.
	 */
	private String paperSizeName;

	/**
	 * The translated name of the paper size.
	 */
	private String translatedName;

	/**
	 * The width of the paper size in millimeters.
	 */
	private int paperWidth;

	/**
	 * The height of the paper size in millimeters.
	 */
	private int paperHeight;
	
	public EList predefinedPaperSizes = new BasicEList();

	/**
	 * The maximum x value for the page.
	 */
	public static final int maxPageDimensionPoints = 381989;
	
	
	/**
	 * The maximum number of points possible for either x or y axis.
	 */
	public static final int maxPagePoints = 226666;
		
	/**
	 * Convenient constants for the different paper sizes supported, in millimeters.
	 */
	public static final PaperDimension LETTER = new PaperDimension("Letter", 216, 279);
	
	public static final PaperDimension LEGAL = new PaperDimension("Legal", 216, 356);
	
	public static final PaperDimension STATEMENT = new PaperDimension("Statement", 140, 216);

	public static final PaperDimension EXECUTIVE = new PaperDimension("Executive", 184, 267);
	
	/**
	 * A0 and A1 are not listed in paperDimensions, so getByName, getBySize and
	 * getStandardPaperSizes never return them.
	 */
	public static final PaperDimension A0 = new PaperDimension("A0", 841, 1189);
	
	public static final PaperDimension A1 = new PaperDimension("A1", 594, 841);

	public static final PaperDimension A2 = new PaperDimension("A2", 420, 594);

	public static final PaperDimension A3 = new PaperDimension("A3", 297, 420);
	
	public static final PaperDimension A4 = new PaperDimension("A4", 210, 297);
	
	public static final PaperDimension A5 = new PaperDimension("A5", 148, 210);
	
	public static final PaperDimension A6 = new PaperDimension("A6", 105, 148);
	
	public static final PaperDimension A7 = new PaperDimension("A7", 74, 105);
	
	public static final PaperDimension A8 = new PaperDimension("A8", 52, 74);
	
	public static final PaperDimension A9 = new PaperDimension("A9", 37, 52);
	
	public static final PaperDimension A10 = new PaperDimension("A10", 26, 37);

	/**
	 * Names with a hyphen become message keys with an underscore: "B0-ISO" looks up
	 * RDM_PAPER_SIZE_B0_ISO.
	 */
	public static final PaperDimension B0 = new PaperDimension("B0-ISO", 1000, 1414);
	
	public static final PaperDimension B1 = new PaperDimension("B1-ISO", 707, 1000);

	public static final PaperDimension B2 = new PaperDimension("B2-ISO", 500, 707);
	
	public static final PaperDimension B3 = new PaperDimension("B3-ISO", 353, 500);
	
	public static final PaperDimension B4 = new PaperDimension("B4-ISO", 250, 353);
	
	public static final PaperDimension B5 = new PaperDimension("B5-ISO", 176, 250);
	
	public static final PaperDimension B6 = new PaperDimension("B6-ISO", 125, 176);
	
	public static final PaperDimension B7 = new PaperDimension("B7-ISO", 88, 125);
	
	public static final PaperDimension B8 = new PaperDimension("B8-ISO", 62, 88);
	
	public static final PaperDimension B9 = new PaperDimension("B9-ISO", 44, 62);
	
	public static final PaperDimension B10 = new PaperDimension("B10-ISO", 31, 44);	

	public static final PaperDimension JB0 = new PaperDimension("B0-JIS", 1030, 1456);
	
	public static final PaperDimension JB1 = new PaperDimension("B1-JIS", 728, 1030);

	public static final PaperDimension JB2 = new PaperDimension("B2-JIS", 515, 728);
	
	public static final PaperDimension JB3 = new PaperDimension("B3-JIS", 364, 515);
	
	public static final PaperDimension JB4 = new PaperDimension("B4-JIS", 257, 364);
	
	public static final PaperDimension JB5 = new PaperDimension("B5-JIS", 182, 257);
	
	public static final PaperDimension JB6 = new PaperDimension("B6-JIS", 128, 182);
	
	public static final PaperDimension JB7 = new PaperDimension("B7-JIS", 91, 128);
	
	public static final PaperDimension JB8 = new PaperDimension("B8-JIS", 64, 91);
	
	public static final PaperDimension JB9 = new PaperDimension("B9-JIS", 45, 64);
	
	/**
	 * The paperDimensions array below must stay after these constants. Static initializers run in
	 * textual order, so an array declared earlier would hold nulls.
	 */
	public static final PaperDimension JB10 = new PaperDimension("B10-JIS", 32, 45);
	
	/**
	 * The array of predefined paper sizes.
	 */
	private static PaperDimension[] paperDimensions =
		{ LETTER, LEGAL, STATEMENT, EXECUTIVE, 
		   A2, A3, A4, A5, A6, A7, A8, A9, A10,
		   B0, B1, B2, B3, B4, B5, B6, B7, B8, B9, B10, 
		   JB0, JB1, JB2, JB3, JB4, JB5, JB6, JB7, JB8, JB9, JB10};

	/**
	 * Constructor.
	 */
	public PaperDimension(String paperSizeName, int paperWidth, int paperHeight) {
		this.paperSizeName = paperSizeName;
		this.paperWidth = paperWidth;
		this.paperHeight = paperHeight;
		
		
		
        // The translated name is fixed here, from the upper-cased name: "Letter" gives key
        // RDM_PAPER_SIZE_LETTER. Setters called later do not refresh it.
        this.translatedName = UtilResourceBundleSingleton.INSTANCE.getMessage(
        		CommonMessageKeys.class,
			"RDM_PAPER_SIZE_"
				+ paperSizeName.toUpperCase().replace(
					'-',
					'_'));
	}
	
	/**
	 * Looks up and returns the PaperDimension object that has the specified translated name.
	 * @param name  The name to match against the translated name of a paper size.
	 * @return PaperDimension, the matching PaperDimension object, otherwise
	 * null if not found.
	 */
	public static PaperDimension getByName(String name) {
		if (LogHelper.isTraceEnabled()) {
			String methodName = "getByName";
			StringBuffer buffer = new StringBuffer();
			buffer.append(" [name = ").append(name).append("]");
			String methodArgs = buffer.toString();
			LogHelper.traceEntry(ModelPlugin.getDefault(), null, methodName, methodArgs, "com.ibm.btools.report.model");
		}
		
		// Null or empty returns null without scanning the array.
		if (name == null || name.length() == 0) {
			if (LogHelper.isTraceEnabled()) {
				LogHelper.traceExit(ModelPlugin.getDefault(), null, "getByName", "null", "com.ibm.btools.report.model");
			} 
			return null;
		}
		
		for (int i = 0; i < paperDimensions.length; i++) {
			// The match is exact and case-sensitive against the translated name. The first entry
			// in array order wins.
			if (paperDimensions[i] != null
				&& paperDimensions[i].getTranslatedName().equals(name)) {
				PaperDimension result = paperDimensions[i];
				if (LogHelper.isTraceEnabled()) {
					String methodName = "getByName";
					StringBuffer buffer = new StringBuffer();
					buffer.append("Return Value= ").append(result);
					String methodArgs = buffer.toString();
					LogHelper.traceExit(ModelPlugin.getDefault(), null, methodName, methodArgs, "com.ibm.btools.report.model");
				}
				return result;
			}
		}
		if (LogHelper.isTraceEnabled()) {
			LogHelper.traceExit(ModelPlugin.getDefault(), null, "getByName", "null", "com.ibm.btools.report.model");
		}
		return null;
	}


	/**
	 * Looks up and returns the PaperDimension object that matches the specified width and height.
	 * @param width  The width to match against the width of a paper size.
	 * @param height  The height to match against the height of a paper size.
	 * @return PaperDimension, the matching PaperDimension object, otherwise null.
	 */
	public static PaperDimension getBySize(int width, int height) {
		
		if (LogHelper.isTraceEnabled()) {
			String methodName = "getBySize";
			StringBuffer buffer = new StringBuffer();
			buffer.append(" [width = ").append(width).append("]");
			buffer.append(" [height = ").append(height).append("]");
			String methodArgs = buffer.toString();
			LogHelper.traceEntry(ModelPlugin.getDefault(), null, methodName, methodArgs, "com.ibm.btools.report.model");
		}
		
		for (int i = 0; i < paperDimensions.length; i++) {
			if (paperDimensions[i] != null) {
				// The strict comparisons with DELTA 2 accept only w-1, w and w+1, and likewise for
				// height. The equality test adds nothing beyond that range.
				int DELTA = 2;
				// These are the scaled getter values, not millimeters, so callers must pass width
				// and height in scaled units.
				int w = paperDimensions[i].getPaperWidth();
				int h = paperDimensions[i].getPaperHeight();
				if (((w == width)
					|| (w + DELTA > width && w - DELTA < width))
					&& ((h == height)
						|| (h + DELTA > height && h - DELTA < height))) {
					PaperDimension result = paperDimensions[i];
					if (LogHelper.isTraceEnabled()) {
						String methodName = "getBySize";
						StringBuffer buffer = new StringBuffer();
						buffer.append("Return Value= ").append(result);
						String methodArgs = buffer.toString();
						LogHelper.traceExit(ModelPlugin.getDefault(), null, methodName, methodArgs, "com.ibm.btools.report.model");
					}
					return result;
				}
			}
		}
		if (LogHelper.isTraceEnabled()) {
			LogHelper.traceExit(ModelPlugin.getDefault(), null, "getBySize", "null", "com.ibm.btools.report.model");
		}
		return null;
	}

	/**
	 * Gets the paper height, scaled by FACTOR.
	 * @return the scaled paper height
	 */
	public int getPaperHeight() {
		
		if (LogHelper.isTraceEnabled()) {
			String methodName = "getPageHeight";
			String methodArgs = ("");
			LogHelper.traceEntry(ModelPlugin.getDefault(), this, methodName, methodArgs, "com.ibm.btools.report.model");
	    }
	    
	    if (LogHelper.isTraceEnabled()) {
			String methodName = "getPageHeight";
			StringBuffer buffer = new StringBuffer();
			buffer.append("Return Value= ").append((int)(paperHeight * FACTOR));
			String methodArgs = buffer.toString();
			LogHelper.traceExit(ModelPlugin.getDefault(), this, methodName, methodArgs, "com.ibm.btools.report.model");
	    } 
		// The int times float product is computed in float and then truncated toward zero. For
		// example, 210 mm gives roughly 11900.
		return (int)(paperHeight * FACTOR);
	}

	/**
	 * Gets the paper width, scaled by FACTOR.
	 * @return the scaled paper width
	 */
	public int getPaperWidth() {
		if (LogHelper.isTraceEnabled()) {
			String methodName = "getPageWidth";
			String methodArgs = ("");
			LogHelper.traceEntry(ModelPlugin.getDefault(), this, methodName, methodArgs, "com.ibm.btools.report.model");
		}
			
		if (LogHelper.isTraceEnabled()) {
				String methodName = "getPageWidth";
				StringBuffer buffer = new StringBuffer();
				buffer.append("Return Value= ").append((int)(paperWidth * FACTOR));
				String methodArgs = buffer.toString();
				LogHelper.traceExit(ModelPlugin.getDefault(), this, methodName, methodArgs, "com.ibm.btools.report.model");
		} 
		
		// Scaled the same way as the height. The field stays in millimeters, so reading never
		// changes it.
		return (int)(paperWidth * FACTOR);
	}

	/**
	 * Gets the name of this paper size.
	 * @return The name of this paper size.
	 */
	public String getPaperSizeName() {
		
		if (LogHelper.isTraceEnabled()) {
			String methodName = "getPaperSizeName";
			String methodArgs = ("");
			LogHelper.traceEntry(ModelPlugin.getDefault(), this, methodName, methodArgs, "com.ibm.btools.report.model");
	    }
	    
	    if (LogHelper.isTraceEnabled()) {
			String methodName = "getPaperSizeName";
			StringBuffer buffer = new StringBuffer();
			buffer.append("Return Value= ").append(paperSizeName);
			String methodArgs = buffer.toString();
			LogHelper.traceExit(ModelPlugin.getDefault(), this, methodName, methodArgs, "com.ibm.btools.report.model");
		} 
		
		return paperSizeName;
	}

	/**
	 * Sets the paper height.
	 * @param i The paper height in millimeters
	 */
	public void setPaperHeight(int i) {
		if (LogHelper.isTraceEnabled()) {
			String methodName = "setPageHeight";
			StringBuffer buffer = new StringBuffer();
			buffer.append(" [i = ").append(i).append("]");
			String methodArgs = buffer.toString();
			LogHelper.traceEntry(ModelPlugin.getDefault(), this, methodName, methodArgs, "com.ibm.btools.report.model");
	    }
		
	    // This stores millimeters, while getPaperHeight returns the scaled value. Setting 210
	    // therefore reads back near 11900, not 210.
	    paperHeight = i;
	}

	/**
	 * Sets the paper width.
	 * @param i The paper width in millimeters
	 */
	public void setPaperWidth(int i) {
		if (LogHelper.isTraceEnabled()) {
			String methodName = "setPageWidth";
			StringBuffer buffer = new StringBuffer();
			buffer.append(" [i = ").append(i).append("]");
			String methodArgs = buffer.toString();
			LogHelper.traceEntry(ModelPlugin.getDefault(), this, methodName, methodArgs, "com.ibm.btools.report.model");
		}	
			
	    // This stores millimeters, while getPaperWidth returns the scaled value.
	    paperWidth = i;
	}

	/**
	 * Returns the translated paper design name
	 * @return String
	 */
	public String getTranslatedName() {
		return translatedName;
	}

	/**
	 * Sets the paperSizeName.
	 * @param string The paperSizeName to set
	 */
	public void setPaperSizeName(String string) {
		if (LogHelper.isTraceEnabled()) {
			String methodName = "setPaperSizeName";
			StringBuffer buffer = new StringBuffer();
			buffer.append(" [string = ").append(string).append("]");
			String methodArgs = buffer.toString();
			LogHelper.traceEntry(ModelPlugin.getDefault(), this, methodName, methodArgs, "com.ibm.btools.report.model");
	}
		// Only the key name changes here. translatedName keeps its value from construction, so
		// getByName still matches the old name.
		this.paperSizeName = string;
	}

	/**
	 * Gets an array of standard paper sizes as a convenient
	 * way of obtaining a list of current standard sizes, instead
	 * of just keeping an up-to-date list in the UI.
	 * @return String[] an array of translated standard paper names.
	 */
	public static String[] getStandardPaperSizes()
	{
		if (LogHelper.isTraceEnabled()) {
			LogHelper.traceEntry(ModelPlugin.getDefault(), null, "getStandardPaperSizes", "", "com.ibm.btools.report.model");
		}

		// The result has the same length and order as paperDimensions. Unlike the lookups, this
		// loop does no null check on entries.
		String[] result = new String[paperDimensions.length];
		for (int i = 0; i < paperDimensions.length; i++)
		{
				result[i] = paperDimensions[i].getTranslatedName();
		}
		if (LogHelper.isTraceEnabled()) {
			String methodName = "getStandardPaperSizes";
			StringBuffer buffer = new StringBuffer();
			buffer.append("Return Value= ").append(result);
			String methodArgs = buffer.toString();
			LogHelper.traceExit(ModelPlugin.getDefault(), null, methodName, methodArgs, "com.ibm.btools.report.model");
		} 

		return result;
	}
}
