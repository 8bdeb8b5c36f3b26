package com.ibm.btools.report.model.util;

/**
 * Describes a font available to FOP and the files of its styles.
 */
public class FOPFont {
	/**
	 * Constant string containing the copyright statement.
	 */
	public static final String copyright = "Licensed Material - Property of Acme Software  5724-I74, 5724-I75 (C) Copyright Acme Software 2003, 2011. All Rights Reserved. " //$NON-NLS-1$
	+ "U.S. Government Users Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
	+ "restricted by GSA ADP Schedule Contract with Acme Software.".intern(); //$NON-NLS-1$
	/**
	 * Each style has a flag and a file name that are set separately; nothing here keeps a flag and
	 * its file name consistent.
	 */
	private String name;
	/**
	 * All flags start false and all names start null until the setters are called.
	 */
	private boolean installed = false;
	private boolean regular = false;
	private String regularFileName;
	private boolean bold = false;
	private String boldFileName;
	private boolean italic = false;
	private String italicFileName;
	private boolean boldItalic = false;
	private String boldItalicFileName;
	/**
	 * The copy constructor never copies this flag, so a copied font always starts with the error
	 * flag false.
	 */
	private boolean fError = false;

	public FOPFont() {
		super();
	}
	
	/**
	 * Copies all settings except the error flag from the given font.
	 * 
	 * @param font
	 */
	public FOPFont(FOPFont font) {
		// Every field except fError is copied, including null file names.
		super();
		this.bold = font.bold;
		this.boldFileName = font.boldFileName;
		this.boldItalic = font.boldItalic;
		this.boldItalicFileName = font.boldItalicFileName;
		this.installed = font.installed;
		this.italic = font.italic;
		this.italicFileName = font.italicFileName;
		this.name = font.name;
		this.regular = font.regular;
		this.regularFileName = font.regularFileName;
	}

	/**
	 * Gets the bold flag.
	 * 
	 * @return bold flag
	 *  
	 */
	public boolean isBold() {
		return bold;
	}

	/**
	 * Gets the boldItalic flag.
	 * 
	 * @return boldItalic flag
	 *  
	 */
	public boolean isBoldItalic() {
		return boldItalic;
	}

	/**
	 * Gets the installed flag.
	 * 
	 * @return installed flag
	 * 
	 */
	public boolean isInstalled() {
		return installed;
	}

	/**
	 * Gets the italic flag.
	 * 
	 * @return italic flag
	 *  
	 */
	public boolean isItalic() {
		return italic;
	}

	/**
	 * Gets the fonts name.
	 * 
	 * @return name
	 *  
	 */
	public String getName() {
		return name;
	}

	/**
	 * Sets the bold flag.
	 * 
	 * @param boolean value, bold flag
	 *  
	 */
	public void setBold(boolean bold) {
		this.bold = bold;
	}

	/**
	 * Sets the boldItalic flag.
	 * 
	 * @param boolean value, boldItalic flag
	 *  
	 */
	public void setBoldItalic(boolean boldItalic) {
		this.boldItalic = boldItalic;
	}

	/**
	 * Sets the installed flag.
	 * 
	 * @param boolean value, installed flag
	 *  
	 */
	public void setInstalled(boolean installed) {
		this.installed = installed;
	}

	/**
	 * Sets the italic flag.
	 * 
	 * @param boolean value, italic flag
	 *  
	 */
	public void setItalic(boolean italic) {
		this.italic = italic;
	}

	/**
	 * Sets the fonts name.
	 * 
	 * @param String value, font name
	 *  
	 */
	public void setName(String name) {
		this.name = name;
	}

	public String getBoldFileName() {
		return boldFileName;
	}

	public String getBoldItalicFileName() {
		return boldItalicFileName;
	}

	public String getItalicFileName() {
		return italicFileName;
	}

	public boolean isRegular() {
		return regular;
	}

	public String getRegularFileName() {
		return regularFileName;
	}

	public void setBoldFileName(String string) {
		boldFileName = string;
	}

	public void setBoldItalicFileName(String string) {
		boldItalicFileName = string;
	}

	public void setItalicFileName(String string) {
		italicFileName = string;
	}

	public void setRegular(boolean b) {
		regular = b;
	}

	public void setRegularFileName(String string) {
		regularFileName = string;
	}

	/**
	 * Gets the error flag.
	 * 
	 * @return Returns the fError.
	 */
	public boolean isError() {
		return fError;
	}

	/**
	 * Sets the error flag.
	 * 
	 * @param fError
	 *            The fError to set.
	 */
	public void setError(boolean fError) {
		this.fError = fError;
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString()
	{
		// Returns null for a font whose name was never set, since name has no default.
		return name;
	}

}
