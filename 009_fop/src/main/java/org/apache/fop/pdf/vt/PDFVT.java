package org.apache.fop.pdf.vt;

/**
 * PDF/VT Document Helper class.
 *
 * <p>The class holds collect of configuration properties and keys for accessing
 * document renderer options related to PDF/VT functionality.</p>
 */
public class PDFVT {

	/**
	 * renderer mode is PDF/VT.
	 */
	public static final String PDF_VT_MODE = "pdf-vt";

	/**
	 * PDF/VT hints configuration.
	 */
	public static final Object PDF_VT_HINTS = "pdf-vt-hints";

	/**
	 * PDF/VT GTS job template.
	 */
	public static final Object PDF_VT_JOB_TEMPLATE = "pdf-vt-job-template";

	/**
	 * PDF/VT GTS group template.
	 */
	public static final Object PDF_VT_GROUP_TEMPLATE = "pdf-vt-group-template";

	/**
	 * PDF/VT GTS document template.
	 */
	public static final Object PDF_VT_DOCUMENT_TEMPLATE = "pdf-vt-document-template";

	/**
	 * PDF/VT paper sources.
	 */
	public static final Object PDF_VT_PAPER_SOURCES = "pdf-vt-paper-sources";

	/**
	 * PDF/VT finishing presets.
	 */
	public static final Object PDF_VT_FINISHING_PRESETS = "pdf-vt-finishing-presets";

	/**
	 * Instantiates a new pdf vt.
	 */
	private PDFVT ()
	{
		//private constructor so no instances of this class can be created.
	}
}
