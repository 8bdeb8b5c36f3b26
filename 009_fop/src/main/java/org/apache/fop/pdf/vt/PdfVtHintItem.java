package org.apache.fop.pdf.vt;

/**
 * Represents a PDF VT hint item.
 * <p>
 * Consists of image name match and PDF-VT hint values.
 */
public class PdfVtHintItem {
	/**
	 * The name match is applied as a full-match regular expression to the image URI without its
	 * query part.
	 */
	private String mNameMatch;
	/**
	 * Scope and env stay raw strings; either may be null.
	 */
	private String mGtsScope;
	private String mGtsEnv;

	/**
	 * Create new instance of PdfVtHintItem
	 *
	 * @param nameMatch the image name match regular expression.
	 * @param gtsScope the image resource GtsScope, see PDF-VT specification.
	 * @param gtsEnv the image resource GtsEnv, see PDF-VT specification.
	 */
	public PdfVtHintItem(String nameMatch, String gtsScope, String gtsEnv) {
		// No validation is done: all three values are stored exactly as given.
		mNameMatch = nameMatch;
		mGtsScope = gtsScope;
		mGtsEnv = gtsEnv;
	}

	/**
	 * Gets the image name match regular expression.
	 *
	 * @return the image name match regular expression.
	 */
	public String getNameMatch() {
		return mNameMatch;
	}

	/**
	 * Sets the image name match regular expression.
	 *
	 * @param match the match
	 */
	public void setNameMatch(String match) {
		mNameMatch = match;
	}

	/**
	 * Gets GTS scope, see PDF-VT specification.
	 *
	 * @return the GTS scope
	 */
	public String getGtsScope() {
		return mGtsScope;
	}

  	/**
	 * Sets GTS scope, see PDF-VT specification.
	 *
	 * @param gtsScope the GTS scope.
	 */
	public void setGtsScope(String gtsScope) {
		this.mGtsScope = gtsScope;
	}

	/**
	 * Gets GTS env, see PDF-VT specification.
	 *
	 * @return the GTS env
	 */
	public String getGtsEnv() {
		return mGtsEnv;
	}

	/**
	 * Sets GTS env, see PDF-VT specification.
	 *
	 * @param gtsEnv the GTS env.
	 */
	public void setGtsEnv(String gtsEnv) {
		this.mGtsEnv = gtsEnv;
	}
}
