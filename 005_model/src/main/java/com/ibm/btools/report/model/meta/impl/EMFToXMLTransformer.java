/*
 * Turns a collection of EMF objects into one XML document whose root element name is read from an
 * XSD schema text. A static convertToXML overload builds a transformer that holds the filter
 * settings, and the instance convertToXML writes the header and root. Each object then goes
 * through addResult, which uses addAttributes for its attribute values and addReference or
 * addDiagram for its contained objects; addReference calls itself for deeper containment. Every
 * feature is first checked by excludesItem against the optional data source and discard set.
 * Multi-valued attributes are collected in a side buffer and emitted as child elements just before
 * each closing tag.
 */
package com.ibm.btools.report.model.meta.impl;

import com.ibm.btools.report.model.ModelPlugin;
import com.ibm.btools.report.model.diagram.Diagram;
import com.ibm.btools.report.model.diagram.Page;
import com.ibm.btools.report.model.diagram.SVGDocument;
import com.ibm.btools.report.model.meta.IControlledDataSource;
import com.ibm.btools.report.model.util.StringToFOPStringConverter;
import com.ibm.btools.util.CalendarHelper;
import com.ibm.btools.util.StringHelper;
import com.ibm.btools.util.logging.LogHelper;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EObjectEList;
import org.eclipse.emf.ecore.util.EcoreEList;

/**
 * Helper class to transform a collection of EMF objects to XML.
 */
public class EMFToXMLTransformer {
	
	public static final String copyright =  "Licensed Material - Property of Sample Vendor  5724-I74, 5724-I75 (C) Copyright Sample Vendor 2003, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure "
        + "restricted by GSA ADP Schedule Contract with Sample Vendor.".intern();
	
	/**
	 * When set, any feature this source reports as not displayable is left out of the output; null
	 * disables this check.
	 */
	private IControlledDataSource controlledDataSource = null;
	/**
	 * Features found in this collection by contains() are left out of the output; null disables
	 * this check.
	 */
	private Collection featuresToDiscard = null;
	/**
	 * Schema text that is read only to find the root element name; it is never used to validate
	 * the output.
	 */
	private String xmlSchema = null;
	
	/**
	 * Convert the collection into an XML string.
	 * 
	 * @param theResults the EObjects to convert.
	 * @return XML formatted string
	 */
	public static String convertToXML(Collection theResults, IControlledDataSource controlledDataSource, String xmlSchema) {		
		// Passes null for the discard set, so only the data source's displayability check filters
		// features.
		EMFToXMLTransformer anXMLTransformer = new EMFToXMLTransformer(controlledDataSource, null, xmlSchema);
		return anXMLTransformer.convertToXML(theResults);
	}
	
	/**
	 * Convert the collection into an XML string.
	 *
	 * @param theResults the EObjects to convert.
	 * @param featuresToDiscard the EStructuralFeatures (EAttributes and EReferences) to discard from the output
	 * @return XML formatted string
	 */
	public static String convertToXML(Collection theResults, Collection featuresToDiscard, String xmlSchema) {		
		// Passes null for the data source, so only membership in featuresToDiscard filters
		// features.
		EMFToXMLTransformer anXMLTransformer = new EMFToXMLTransformer(null, featuresToDiscard, xmlSchema);
		return anXMLTransformer.convertToXML(theResults);
	}

	/**
	 * Convert the collection into an XML string.
	 * 
	 * @param theResults the EObjects to convert.
	 * @param featuresToDiscard the EStructuralFeatures (EAttributes and EReferences) to discard from the output
	 * @return XML formatted string
	 */
	public static String convertToXML(Collection theResults, IControlledDataSource controlledDataSource, Collection featuresToDiscard, String xmlSchema) {		
		EMFToXMLTransformer anXMLTransformer = new EMFToXMLTransformer(controlledDataSource, featuresToDiscard, xmlSchema);
		return anXMLTransformer.convertToXML(theResults);
	}

	/**
	 * Stores the filter settings and schema for one conversion; callers outside the class go
	 * through the static convertToXML overloads.
	 */
	protected EMFToXMLTransformer(IControlledDataSource controlledDataSource, Collection featuresToDiscard, String xmlSchema) {
		this.controlledDataSource = controlledDataSource;
		this.featuresToDiscard = featuresToDiscard;
		this.xmlSchema = xmlSchema;
	}

	/**
	 * Returns true when either filter rejects the feature. The displayability check runs before
	 * the discard-set lookup, and with both filters null every feature is kept.
	 */
	protected boolean excludesItem(EStructuralFeature structuralFeature) {
		if (LogHelper.isTraceEnabled()) {
			LogHelper.traceEntry(ModelPlugin.getDefault(), this, "excludesItem", "structuralFeature => " + structuralFeature, "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$	
		}
		if (controlledDataSource == null && featuresToDiscard == null) {
			if (LogHelper.isTraceEnabled()) {
				LogHelper.traceExit(ModelPlugin.getDefault(), this, "excludesItem", ("return => ").concat("false"), "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$		
			}
			return false;
		}
		if (controlledDataSource != null && !controlledDataSource.isDisplayable(structuralFeature)) {
			if (LogHelper.isTraceEnabled()) {
				LogHelper.traceExit(ModelPlugin.getDefault(), this, "excludesItem", ("return => ").concat("true"), "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			}
			return true;
		}
		if (featuresToDiscard != null && featuresToDiscard.contains(structuralFeature)) {
			if (LogHelper.isTraceEnabled()) {
				LogHelper.traceExit(ModelPlugin.getDefault(), this, "excludesItem", ("return => ").concat("true"), "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			}
			return true;
		}
		if (LogHelper.isTraceEnabled()) {
			LogHelper.traceExit(ModelPlugin.getDefault(), this, "excludesItem", ("return => ").concat("false"), "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$		
		}
		return false;
	}

	/**
	 * Builds the document in a StringBuffer, with each top-level object indented by three spaces.
	 * The text is then re-encoded through a UTF-8 writer into bytes and decoded back into a
	 * String.
	 */
	protected String convertToXML(Collection theResults) {
		if (LogHelper.isTraceEnabled()) {
			LogHelper.traceEntry(ModelPlugin.getDefault(), this, "convertToXML", "results => " + theResults, "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
		StringBuffer anXMLBuffer = new StringBuffer();
		StringBuffer aMultipleAttributeBuffer = new StringBuffer();
		anXMLBuffer.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>"); //$NON-NLS-1$
		anXMLBuffer.append("\n"); //$NON-NLS-1$
		String aRootElement = getRootElement();
		anXMLBuffer.append("<").append(aRootElement).append(">"); //$NON-NLS-1$ //$NON-NLS-2$
		anXMLBuffer.append("\n"); //$NON-NLS-1$
		Iterator anIterator = theResults.iterator();
		while (anIterator.hasNext()) {
			// Each top-level object gets a fresh side buffer, so multi-valued attribute elements
			// from one object never appear under another.
			aMultipleAttributeBuffer = new StringBuffer();
			EObject anObject = (EObject)anIterator.next();
			addResult(anXMLBuffer, anObject, aMultipleAttributeBuffer, "   "); //$NON-NLS-1$
			anXMLBuffer.append("\n"); //$NON-NLS-1$
		}
		anXMLBuffer.append("\n"); //$NON-NLS-1$
		anXMLBuffer.append("</").append(aRootElement).append(">"); //$NON-NLS-1$ //$NON-NLS-2$
		if (LogHelper.isTraceEnabled()) {
			LogHelper.traceExit(ModelPlugin.getDefault(), this, "convertToXML", "return => " + anXMLBuffer, "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
		// convert the StringBuffer to a UTF-8 String
		try {
	          // The name of the encoding used to store characters
			  String encoding = "UTF-8"; //$NON-NLS-1$

			  ByteArrayOutputStream byteOutput = new ByteArrayOutputStream();
			  BufferedOutputStream byteBuffer = new BufferedOutputStream (byteOutput);
			  OutputStreamWriter writer = new OutputStreamWriter (byteBuffer, encoding);
			  writer.write (anXMLBuffer.toString());
			  // Closing the writer flushes both it and the BufferedOutputStream. Without this,
			  // bytes still held in those buffers would be missing from byteOutput.toString.
			  writer.close();

			  return byteOutput.toString(encoding);
		} catch (UnsupportedEncodingException e) {
			// Just return what we have already done
		} catch (IOException e) {
			// On an I/O failure the error is logged and the method falls through to return the
			// unencoded buffer text.
			LogHelper.log(7, ModelPlugin.getDefault(), null, null, null, e, "");//$NON-NLS-1$
		}
		return anXMLBuffer.toString();
	}
	
	/**
	 * Finds the first schema line containing "xsd:element" and returns the text between name=" and
	 * the next quote. For example, <xsd:element name="report"> gives "report". Only that first
	 * matching line is used, and if no line matches the result is an empty string.
	 */
	protected String getRootElement() {
		try {
			StringReader stringReader = new StringReader(xmlSchema);
			final BufferedReader reader = new BufferedReader (stringReader);
			String line = null;
			boolean found = false;
			while (!found && (line = reader.readLine()) != null) {
				int foundAt = line.indexOf("xsd:element"); //$NON-NLS-1$
				if (foundAt != -1) {
					found = true;
					line = line.substring(line.indexOf("name=\"")+6); //$NON-NLS-1$
					line = line.substring(0, line.indexOf("\"")); //$NON-NLS-1$
					return line;
				}
			}
			return ""; //$NON-NLS-1$
		} catch (IOException e) {
			return ""; //$NON-NLS-1$
		}
	}
	
	/**
	 * Writes one object as an element named after its EClass with the first letter lower-cased, so
	 * a class named ReportPage becomes <reportPage. Single-valued attributes go inline in the
	 * start tag. Contained objects follow, indented three more spaces, then any Diagram found
	 * among the attributes as a nested element. Multi-valued attributes come last. The closing tag
	 * has no trailing newline, so the caller adds one.
	 */
	protected void addResult(StringBuffer stringBuffer, EObject eObject, StringBuffer aMultipleAttributeBuffer, String index) {
		String aName = eObject.eClass().getName();
		aName = (aName.substring(0,1)).toLowerCase() + aName.substring(1);
		stringBuffer.append(index).append("<").append(aName); //$NON-NLS-1$
		// Must run before the start tag is closed with ">", because it appends the name="value"
		// pairs into the tag itself.
		EObject diagramObject = addAttributes(eObject, stringBuffer, aMultipleAttributeBuffer, index + "   "); //$NON-NLS-1$
		stringBuffer.append(">"); //$NON-NLS-1$
		stringBuffer.append("\n"); //$NON-NLS-1$
		List anEClassChildren = eObject.eClass().getEAllContainments();
		for (int j = 0; j < anEClassChildren.size(); j++) {
			EReference anERef = (EReference)anEClassChildren.get(j);
			// Excluded containment references are skipped whole, including every object beneath
			// them.
			if (!excludesItem(anERef)) {
				if (anERef.isMany()) {
				// Reads the list's backing array directly. A null array means there is nothing to
				// write.
				Object[] someChildren = ((EcoreEList)eObject.eGet(anERef)).data();
				if (someChildren != null) {
						for (int k = 0; k < someChildren.length; k++) {
							addReference((EObject)someChildren[k], anERef, stringBuffer, index + "   ");			 //$NON-NLS-1$
						}
					}
				} else {
					// the diagram might be null here
					if (eObject.eGet(anERef) instanceof Diagram) {
						addDiagram((Diagram)eObject.eGet(anERef), anERef, stringBuffer, index + "   ");			 //$NON-NLS-1$	
					} else {
						// A null single-valued child is ignored here because addReference returns
						// at once on null.
						addReference((EObject)eObject.eGet(anERef), anERef, stringBuffer, index + "   ");			 //$NON-NLS-1$
					}
				}
			}
		}
		if (diagramObject != null){
			// The Diagram held in an attribute is written as a full nested result, with its own
			// side buffer so its multi-valued attributes stay under it.
			addResult(stringBuffer, diagramObject, new StringBuffer(), index + "   "); //$NON-NLS-1$
		}
		stringBuffer.append(aMultipleAttributeBuffer);
		stringBuffer.append(index).append("</").append(aName).append(">"); //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	/**
	 * Writes an empty start/end pair named after the reference, with no attributes or children.
	 * Unlike addReference, it appends no trailing newline.
	 */
	protected void addDiagram(EObject anObject, EReference anEReference, StringBuffer stringBuffer, String index) {
		if (LogHelper.isTraceEnabled()) {
			LogHelper.traceEntry(ModelPlugin.getDefault(), this, "addDiagram", "anObject => " + anObject + ", anEReference => " + anEReference + ", stringBuffer => " + stringBuffer, "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$	
		}
		stringBuffer.append(index).append("<").append(anEReference.getName()).append(">"); //$NON-NLS-1$ //$NON-NLS-2$
		stringBuffer.append("</").append(anEReference.getName()).append(">"); //$NON-NLS-1$ //$NON-NLS-2$
		if (LogHelper.isTraceEnabled()) {
			LogHelper.traceExit(ModelPlugin.getDefault(), this, "addDiagram", ("no return value"), "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$		
		}
	}
	
	/**
	 * Writes a contained object as an element named after the reference that holds it, not after
	 * its class. Which of three shapes it takes depends on the object's kind and content.
	 */
	protected void addReference(EObject anObject, EReference anEReference, StringBuffer stringBuffer, String index) {
		if (LogHelper.isTraceEnabled()) {
			LogHelper.traceEntry(ModelPlugin.getDefault(), this, "addReference", "anObject => " + anObject + ", anEReference => " + anEReference + ", stringBuffer => " + stringBuffer, "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$	
		}
		if (anObject == null) {
			return;
		}
				
		List anEClassChildren = anObject.eClass().getEAllContainments();
		stringBuffer.append(index).append("<").append(anEReference.getName()); //$NON-NLS-1$
		StringBuffer aMultipleAttributeBuffer = new StringBuffer();
		addAttributes(anObject, stringBuffer, aMultipleAttributeBuffer, "   " + index); //$NON-NLS-1$
		
		// A Page gets a body that holds only its image attribute, as an imageSrc element. The
		// start tag already carries imageType="EMBSVG" in place of that attribute. Its
		// containments and multi-valued attributes are not written in this branch.
		if (anObject instanceof Page) {
			stringBuffer.append(">"); //$NON-NLS-1$
			stringBuffer.append("\n"); //$NON-NLS-1$
			List attributes = anObject.eClass().getEAllAttributes();
			for (int i = 0; i < attributes.size(); i++) {
				EAttribute tempAttribute = (EAttribute)attributes.get(i);
				if (tempAttribute.getName().equals("image")) { //$NON-NLS-1$

					stringBuffer.append("<imageSrc>");
					addAttributeValueToBuffer(anObject.eGet(tempAttribute), stringBuffer);
					stringBuffer.append("</imageSrc>");
					stringBuffer.append("\n"); //$NON-NLS-1$
				}
			}
			stringBuffer.append(index).append("</").append(anEReference.getName()).append(">"); //$NON-NLS-1$ //$NON-NLS-2$
			stringBuffer.append("\n"); //$NON-NLS-1$
		} else if (aMultipleAttributeBuffer.length() != 0 || !(anEClassChildren.isEmpty())) {
			stringBuffer.append(">"); //$NON-NLS-1$
			stringBuffer.append("\n"); //$NON-NLS-1$
			for (int j = 0; j < anEClassChildren.size(); j++) {
				EReference anERef = (EReference)anEClassChildren.get(j);
				if (!excludesItem(anERef)) {
					if (anERef.isMany()) {
						Object[] someChildren = ((EObjectEList)anObject.eGet(anERef)).data();
						if (someChildren != null) {
							for (int k = 0; k < someChildren.length; k++) {
								// Nested children are indented by prefixing three spaces to the
								// current indent, so each level goes three spaces deeper.
								addReference((EObject)someChildren[k], anERef, stringBuffer, "   " + index);			 //$NON-NLS-1$
							}
						}
					} else {
				    	addReference((EObject)anObject.eGet(anERef), anERef, stringBuffer, "   " + index);			 //$NON-NLS-1$
				    }
				}
			}		
			stringBuffer.append("\n"); //$NON-NLS-1$
			stringBuffer.append(aMultipleAttributeBuffer);
			stringBuffer.append(index).append("</").append(anEReference.getName()).append(">"); //$NON-NLS-1$ //$NON-NLS-2$
			stringBuffer.append("\n"); //$NON-NLS-1$
			if (LogHelper.isTraceEnabled()) {
				LogHelper.traceExit(ModelPlugin.getDefault(), this, "addReference", ("return return value"), "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$		
			}
		} else {
			// An object with no containment references in its class and no multi-valued attributes
			// is closed as a self-closing element.
			stringBuffer.append("/>"); //$NON-NLS-1$
			stringBuffer.append("\n"); //$NON-NLS-1$
	    }
	}

	/**
	 * Appends single-valued attributes as name="value" pairs to the open start tag in
	 * stringBuffer. Each value of a multi-valued attribute goes to multipleAttributeBuffer as its
	 * own element instead. Spaces are removed from attribute names, so "due date" becomes dueDate.
	 * The return value is the value of a non-excluded attribute whose data type has the Diagram
	 * instance class; if several exist, the last one is returned, or null if none.
	 */
	protected EObject addAttributes(EObject anObject, StringBuffer stringBuffer, StringBuffer multipleAttributeBuffer, String index) {
		if (LogHelper.isTraceEnabled()) {
			LogHelper.traceEntry(ModelPlugin.getDefault(), this, "addAttributes", "anObject => " + anObject + ", stringBuffer => " + stringBuffer + ", multipleAttributeBuffer => " + multipleAttributeBuffer, "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$	
		}
		EObject diagramObject = null;
		List attributes = anObject.eClass().getEAllAttributes();
		for (int i = 0; i < attributes.size(); i++) {
			EAttribute tempAttribute = (EAttribute)attributes.get(i);
			if (!excludesItem(tempAttribute)) {
				// Only the attribute's data type is checked here. The attribute is still written
				// through the branches below as well.
				if (tempAttribute.getEAttributeType().getInstanceClassName().equals("com.ibm.btools.report.model.diagram.Diagram")){ //$NON-NLS-1$
					diagramObject = (EObject)anObject.eGet(tempAttribute);
				}
				if (tempAttribute.isMany()) {
					List aList = (List)anObject.eGet(tempAttribute);
					for (int j = 0; j < aList.size(); j++) {
						multipleAttributeBuffer.append(index);
						multipleAttributeBuffer.append("<" + tempAttribute.getName().replaceAll(" ", "") + ">"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						if (aList.get(j) instanceof String) { 
							// Each list value is followed by a space inside its element, so a
							// value "A" becomes <name>A </name>.
							multipleAttributeBuffer.append(cleanValue((String)aList.get(j)) + " "); //$NON-NLS-1$
						} else {
							multipleAttributeBuffer.append(aList.get(j) + " "); //$NON-NLS-1$
						}				
						multipleAttributeBuffer.append("</" + tempAttribute.getName().replaceAll(" ", "") + ">");  //$NON-NLS-1$//$NON-NLS-2$  //$NON-NLS-3$
						multipleAttributeBuffer.append("\n"); //$NON-NLS-1$
					}	
				} else {
					if ((anObject instanceof Page) && (tempAttribute.getName().equals("image"))) {
						// Only the marker imageType="EMBSVG" is written for a Page's image in the
						// start tag. The image itself is written later by addReference inside
						// imageSrc.
						stringBuffer.append(" imageType=\"EMBSVG\"");
					} else {
						stringBuffer.append(" ").append(tempAttribute.getName().replaceAll(" ", "")).append("="); //$NON-NLS-1$ //$NON-NLS-2$
					    addAttributeValueToBuffer(anObject.eGet(tempAttribute), stringBuffer);
					}					
				}
			}
		}
		if (LogHelper.isTraceEnabled()) {
			LogHelper.traceExit(ModelPlugin.getDefault(), this, "addAttributes", ("no return value"), "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$		
		}	
		return diagramObject;
	}	
	
	/**
	 * Formats one value for output. Strings are cleaned with cleanValue, Double and Integer use
	 * their numeric text, Date goes through the calendar helper's display form, other objects use
	 * toString, and null becomes "". Each of these is wrapped in double quotes. An SVGDocument is
	 * instead written as an XML comment that holds its markup.
	 */
	protected void addAttributeValueToBuffer(Object tempAttribute, StringBuffer stringBuffer) {
		if (LogHelper.isTraceEnabled()) {
			LogHelper.traceEntry(ModelPlugin.getDefault(), this, "addAttributeValueToBuffer", "tempAttribute => " + tempAttribute + ", stringBuffer => " + stringBuffer, "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$	
		}
		if (tempAttribute != null) {
			if (tempAttribute instanceof String) {
				stringBuffer.append("\"").append(cleanValue((String)tempAttribute)).append("\""); //$NON-NLS-1$ //$NON-NLS-2$
		    } else if (tempAttribute instanceof Double) {
		    	stringBuffer.append("\"").append(((Double)tempAttribute).doubleValue()).append("\""); //$NON-NLS-1$ //$NON-NLS-2$
		    } else if (tempAttribute instanceof Integer) {
		    	stringBuffer.append("\"").append(((Integer)tempAttribute).intValue()).append("\""); //$NON-NLS-1$ //$NON-NLS-2$
		    } else if (tempAttribute instanceof Date) {
		    	stringBuffer.append("\"").append(CalendarHelper.getCalendarHelper().getDisplayedDateTime((Date)tempAttribute, 0, 0)).append("\""); //$NON-NLS-1$ //$NON-NLS-2$
			} else if (tempAttribute instanceof SVGDocument) {
				String svgContent = ((SVGDocument)tempAttribute).getSVGContent();
				// Drops one generator comment from the SVG text before it is wrapped, because that
				// comment's own delimiters would otherwise end up inside the outer comment.
				String svgContentNoComments = StringHelper.replaceFirst(svgContent, "<!--Generated by the Batik Graphics2D SVG Generator-->", "");
				svgContentNoComments = removeDashes(svgContentNoComments);
				// Content before the first <svg tag, such as an XML declaration, is dropped from
				// the comment.
				int svgStart = svgContentNoComments.indexOf("<svg");

				stringBuffer.append("<!--").append(svgContentNoComments.substring(svgStart)).append("-->"); //$NON-NLS-1$
			} else {
			    stringBuffer.append("\"").append(tempAttribute.toString()).append("\""); //$NON-NLS-1$ //$NON-NLS-2$
		    }	
		} else {
			stringBuffer.append("\"\""); //$NON-NLS-1$
		}
		if (LogHelper.isTraceEnabled()) {
			LogHelper.traceExit(ModelPlugin.getDefault(), this, "addAttributeValueToBuffer", ("no return value"), "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$		
		}
	}
	
	// two consecutive hyphens cannot be part of a XML comment
	private String removeDashes(String svgContent) {
		// Copies the text and keeps only the first dash of each run of dashes, so "a---b" becomes
		// "a-b" and "x-y" is unchanged.
		StringBuffer sb = new StringBuffer(svgContent.length());
		char[] charArray = svgContent.toCharArray();
		boolean previousWasDash = false;

		for (int i = 0; i < svgContent.length(); i++) {
			// previousWasDash stays true for the whole run, so every later consecutive dash is
			// skipped until a non-dash character resets it.
			if (previousWasDash) {
				if (charArray[i] == '-') {
					// drop every dash following the first one of a run
				} else {
					// the run of dashes has ended
					previousWasDash = false;
					sb.append(charArray[i]);
				}
			} else {
				// not being preceded by a dash
				sb.append(charArray[i]);
				if (charArray[i] == '-') {
					previousWasDash = true;
				}
			}
		}
		return sb.toString();
	}
		
	/**
	 * Delegates all text escaping to StringToFOPStringConverter. Every string attribute value and
	 * every string list entry passes through here.
	 */
	protected String cleanValue(String aString) {
		return StringToFOPStringConverter.convertString(aString);
	}
	
	/**
	 * Zero-pads values below ten to two characters, so 7 gives "07" while 12 gives "12" unchanged.
	 */
	protected String makeDoubleDigit(int anInt) {
		if (LogHelper.isTraceEnabled()) {
			LogHelper.traceEntry(ModelPlugin.getDefault(), this, "makeDoubleDigit", "anInt => " + anInt, "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$	
		}
		if (anInt < 10) {
			if (LogHelper.isTraceEnabled()) {
				LogHelper.traceExit(ModelPlugin.getDefault(), this, "makeDoubleDigit", ("return => ").concat("0").concat(anInt + ""), "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$		
			}
			return "0" + anInt; //$NON-NLS-1$
		}
		if (LogHelper.isTraceEnabled()) {
			LogHelper.traceExit(ModelPlugin.getDefault(), this, "makeDoubleDigit", ("return => ").concat(anInt + ""), "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$		
		}
		return anInt + ""; //$NON-NLS-1$
	}
}
