// Stands in for the modelling product's plug-ins (com.ibm.btools.*), written from how 005_model uses them.
package com.ibm.etools.svgwidgets;

import org.w3c.dom.Document;

/**
 * Stand-in for the SVG chart widget library (not available). It turns a chart description into a
 * graphic SVG document; without the library the document is handed back as it is.
 */
public class SVGGenerator {
	public Document generateGraphicDocument(Document document, boolean interactive) {
		return document;
	}
}
