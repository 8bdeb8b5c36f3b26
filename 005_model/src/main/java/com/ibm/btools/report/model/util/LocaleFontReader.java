/*
 * Builds an ordered list of font names for a locale from an XML file found through
 * ReportModelHelper.getURL and parsed with external entities and DTD loading turned off. Names
 * come in three groups: locale elements matching both language and country, then locale elements
 * matching the language with no country, then every font element in the document. FontsHelper
 * takes the first entry as its default font. Failures return an empty or partial list instead of
 * throwing, and isFontExist compares names ignoring case and surrounding spaces.
 */
package com.ibm.btools.report.model.util;

import com.ibm.btools.report.model.helper.ReportModelHelper;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Reads locale fonts from xml file
 */
public class LocaleFontReader {
	/**
	 * Constant string containing the copyright statement.
	 */
	public static final String copyright = "Licensed Material - Property of Acme Software  5724-I74, 5724-I75 (C) Copyright Acme Software 2003, 2011. All Rights Reserved. " //$NON-NLS-1$
	+ "U.S. Government Users Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
	+ "restricted by GSA ADP Schedule Contract with Acme Software.".intern(); //$NON-NLS-1$
	
	private static final String localeFontsFileName = "config/locale_fonts.xml"; //$NON-NLS-1$

	/**
	 * get fonts for a particular locale
	 * @param locale
	 * @return list of fonts
	 */
	public static List<String> getLocaleFonts(Locale locale) {
		
		// An empty list is the result for a null locale, a missing file or an unreadable document.
		List<String> fonts = new ArrayList<String>();
		
		if(locale == null) {
			return fonts;
		}
		
		String language = locale.getLanguage();
		String country = locale.getCountry();
		
		URL fileURL = ReportModelHelper.getURL("com.ibm.btools.report.designer.gef", //$NON-NLS-1$
				localeFontsFileName);
		
		if(fileURL == null) return fonts;
		
		Document doc = readXMLFile(fileURL);
		if(doc == null) return fonts;
		
		Element element = doc.getDocumentElement();
		NodeList localeNodes;
		//set the fonts for the locale (language+country) combination first
		localeNodes = element.getElementsByTagName("locale"); //$NON-NLS-1$
		// getElementsByTagName searches all descendants of the root, so nested locale elements
		// count too. Example for fr_CA: a locale fr/CA with font A, a locale fr without country
		// with font B, and a font element C give [A, B, C]; duplicate names are kept.
		if (localeNodes != null && localeNodes.getLength() > 0) {
			for (int i = 0; i < localeNodes.getLength(); i++) {
				Element localeElem = (Element) localeNodes.item(i);
				if (localeElem == null) continue;
				String lang = localeElem.getAttribute("language"); //$NON-NLS-1$
				if (lang == null || lang.trim().length() == 0) continue;
				String cntry = localeElem.getAttribute("country"); //$NON-NLS-1$
				if (cntry == null || cntry.trim().length() == 0) continue;
				
				// Entries lacking either attribute were skipped above, so only exact
				// language-and-country pairs, compared ignoring case, reach here.
				if(lang.equalsIgnoreCase(language) && country.equalsIgnoreCase(cntry)){
					NodeList fontNodes = localeElem.getElementsByTagName("locale_font"); //$NON-NLS-1$
					if (fontNodes == null || fontNodes.getLength() <= 0) continue;
					
					for (int k = 0; k < fontNodes.getLength(); k++) {
						Element fontElem = (Element) fontNodes.item(k);
						String fontName = fontElem.getAttribute("name"); //$NON-NLS-1$
						if (fontName == null || fontName.trim().length() <= 0) continue;
						fonts.add(fontName);
					}
				}
			}
			
			//then the default fonts for the language (without country)
			for (int i = 0; i < localeNodes.getLength(); i++) {
				Element localeElem = (Element) localeNodes.item(i);
				if (localeElem == null) continue;
				String lang = localeElem.getAttribute("language"); //$NON-NLS-1$
				if (lang == null || lang.trim().length() == 0) continue;
				String cntry = localeElem.getAttribute("country"); //$NON-NLS-1$
				
				// DOM getAttribute returns an empty string for an absent attribute, so a locale
				// element with no country attribute matches here.
				if(lang.equalsIgnoreCase(language) && (cntry == null || cntry.trim().equals(""))) { //$NON-NLS-1$
					NodeList fontNodes = localeElem.getElementsByTagName("locale_font"); //$NON-NLS-1$
					if (fontNodes == null || fontNodes.getLength() <= 0) continue;
					
					for (int k = 0; k < fontNodes.getLength(); k++) {
						Element fontElem = (Element) fontNodes.item(k);
						String fontName = fontElem.getAttribute("name"); //$NON-NLS-1$
						if (fontName == null || fontName.trim().length() <= 0) continue;
						fonts.add(fontName);
					}
				}
			}
			
		}
		
		// The variable is reused for font elements, which are gathered from the whole document
		// whatever the locale; if there are none, the locale matches found so far are returned.
		localeNodes = element.getElementsByTagName("font"); //$NON-NLS-1$
		if (localeNodes == null || localeNodes.getLength() <= 0) return fonts;
		
		for (int k = 0; k < localeNodes.getLength(); k++) {
			Element fontElem = (Element) localeNodes.item(k);
			String fontName = fontElem.getAttribute("name"); //$NON-NLS-1$
			if (fontName == null || fontName.trim().length() <= 0) continue;
			fonts.add(fontName);
		}

		
		return fonts;
	}

	/**
	 * @param fileURL
	 * @return Document, or null if the file could not be read
	 */
	private static Document readXMLFile(URL fileURL) {
		Document doc = null;
		DocumentBuilder builder = null;
		
		InputStream inputStream = null;

		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		
		// A parser that rejects one of these features throws ParserConfigurationException, which
		// ends the method with a null document.
		try {
			// do not resolve external entities or DTDs
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false); //$NON-NLS-1$
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false); //$NON-NLS-1$
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false); //$NON-NLS-1$
			factory.setExpandEntityReferences(false);
			builder = factory.newDocumentBuilder();
			
			if(fileURL == null) return null;
			
			inputStream = fileURL.openStream();
			
			doc = builder.parse(inputStream);
		} catch (ParserConfigurationException pce) {
			// Each parse or read failure is only printed, leaving doc null so getLocaleFonts
			// returns its empty list.
			pce.printStackTrace();
		} catch (SAXException se) {
			se.printStackTrace();
		} catch (IOException ioe) {
			ioe.printStackTrace();
		} finally {
			// Runs on every path, including the early return when the URL is null, at which point
			// inputStream is still null.
			ReportModelHelper.close(inputStream);
		}

		
		return doc;
	}
	
	
	public static boolean isFontExist(Vector fontList, String fontName) {
		if (fontList == null || fontName == null) {
			return false;
		}
		
		// Elements are cast to String, so the vector must hold only strings or nulls; null entries
		// are skipped and both sides are trimmed, so " Arial" matches "arial".
		for (int i = 0; i < fontList.size(); i++) {
			String font = (String)fontList.elementAt(i);
			if (font == null) {
				continue;
			}
			if (fontName.trim().equalsIgnoreCase(font.trim())) {
				return true;
			}
		}
		
		return false;
	}
}
