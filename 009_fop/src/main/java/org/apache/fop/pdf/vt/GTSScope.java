package org.apache.fop.pdf.vt;

/**
 * GTS scope as defined in PDF-VT specification.
 */
public enum GTSScope {
	/**
	 *  Scope is a single occurrence of a GTS
	 */
	SingleUse,
	/**
	 * Scope is reset by a record change
	 */
	Record,
	/**
	 * Scope is reset by a file change
	 */
	File,
	/**
	 * Scope is reset by a stream change
	 */
	Stream,
	/**
	 * Scope is reset by a job change
	 */
	Global,
	/**
	 * GTS scope is unknown
	 */
	Unknown
}
