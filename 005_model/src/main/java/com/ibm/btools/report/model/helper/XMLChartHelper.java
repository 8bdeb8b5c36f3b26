package com.ibm.btools.report.model.helper;

import com.ibm.etools.svgwidgets.SVGGenerator;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This class builds the XML element that represents a chart
 * from its SVG content.
 *
 */
public class XMLChartHelper {
	public static final String copyright = "Licensed Material - Property of Example Corp  5724-I74, 5724-I75 (C) Copyright Example Corporation 2003, 2011. All Rights Reserved. " //$NON-NLS-1$
	+ "U.S. Government Users Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
	+ "restricted by GSA ADP Schedule Contract with Example Corp.".intern(); //$NON-NLS-1$

	public XMLChartHelper() {
		super();
	}

	/* (non-Javadoc)
	 * Builds the chart element to be written to XML using SVG.
	 * 
	 * @param svgImage A string representing the SVG content
	 * 
	 * @return An element representing the SVG chart
	 */
	public Element buildChartElementSVG(String svgImage) {
		// Any failure (encoding, parsing, generation, or a null svgImage) is printed and gives
		// null. Null is also returned when no svg root is found.
		try {
			// Convert SVG to a DOM Document
			ByteArrayInputStream bais = new ByteArrayInputStream(svgImage.getBytes("UTF-8")); //$NON-NLS-1$
			SVGGenerator svgGenerator = new SVGGenerator();
			// setFeature throws if the parser lacks one of these features, which ends in the catch
			// and a null result. External entities and DTDs are never fetched, so parsing needs no
			// network or file access.
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// Do not resolve external entities or DTDs while parsing
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false); //$NON-NLS-1$
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false); //$NON-NLS-1$
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false); //$NON-NLS-1$
			Document svgDoc = svgGenerator.generateGraphicDocument(factory.newDocumentBuilder().parse(bais), false);
			Element retValue = null;

			// Find the root element node to use for the chart
			Node elem = null;
			
			NodeList childNodes = svgDoc.getChildNodes();
			for (int i = 0; i < childNodes.getLength(); i++) {
				Node node = childNodes.item(i);
				
				// Only the document's direct children are checked. The first element named exactly
				// "svg", without a prefix, is used.
				if ( !(node instanceof DocumentType) && node instanceof Element && (node).getNodeName().equals("svg")) {	//$NON-NLS-1$
					elem = node;
					break;
				}
			}
			retValue = (Element)elem;
			
			return retValue;
			
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;	
	}	
}
