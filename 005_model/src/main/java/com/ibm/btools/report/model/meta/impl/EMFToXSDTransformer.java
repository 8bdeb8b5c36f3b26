/*
 * Turns an Ecore EClass, and every class reachable from it through containment references, into an
 * XML Schema string. A static createXSDFromEMF builds a fresh transformer that holds the exclusion
 * settings. createStructure then walks the classes depth-first, filling complexTypeVector with one
 * ComplexType per distinct class name and simpleTypeVector with extra named types. buildXSD reads
 * both vectors and writes a collection wrapper for the top-level type, then every complex type,
 * then every simple type. excludesItem is consulted for every attribute and containment, so the
 * data source and the discard collection shape the whole tree.
 */
package com.ibm.btools.report.model.meta.impl;

import com.ibm.btools.report.model.ModelPlugin;
import com.ibm.btools.report.model.diagram.DiagramFactory;
import com.ibm.btools.report.model.meta.IControlledDataSource;
import com.ibm.btools.util.logging.LogHelper;

import java.util.Collection;
import java.util.List;
import java.util.Vector;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * 
 * This class allows an EMF model (Ecore) to be transformed into an XML Schema specification
 * (XSD).  The produced XSD is formatted for human readability.
 * 
 *
 */
public class EMFToXSDTransformer {

	/**
	 * Creates an xsd from the EMF model and excludes the features the data source
	 * does not mark as displayable.
	 * 
	 * @param anEClass  must be non-null.
	 * @return String of xsd
	 */
    public static String createXSDFromEMF(EClass anEClass, IControlledDataSource acs){
    	// A null discard collection leaves only the data source's isDisplayable test to decide
    	// exclusions in excludesItem.
    	EMFToXSDTransformer contentSpecification = new EMFToXSDTransformer(acs, null);
		return contentSpecification.createXSDFromEMF(anEClass);
    } 

	/**
	 * Creates an xsd from the EMF model and excludes the designated features.
	 * 
	 * @param anEClass must be non-null.
	 * @param featuresToDiscard may be null.
	 * @return String of xsd
	 */
    public static String createXSDFromEMF(EClass anEClass, Collection featuresToDiscard){
    	// With a null data source, a feature is dropped only when it is in featuresToDiscard; if
    	// that is null too, nothing is dropped.
    	EMFToXSDTransformer contentSpecification = new EMFToXSDTransformer(null, featuresToDiscard);
		return contentSpecification.createXSDFromEMF(anEClass);
    }
	/**
	 * Creates an xsd from the EMF model and excludes the designated features.
	 * 
	 * @param anEClass must be non-null.
	 * @param featuresToDiscard may be null.
	 * @return String of xsd
	 */
    public static String createXSDFromEMF(EClass anEClass, IControlledDataSource anICDS, Collection featuresToDiscard){
    	// Both filters apply, so a feature is dropped if the data source marks it not displayable
    	// or if the collection contains it.
    	EMFToXSDTransformer contentSpecification = new EMFToXSDTransformer(anICDS, featuresToDiscard);
		return contentSpecification.createXSDFromEMF(anEClass);
    }
    
    /////////////////////////////////////////////////////////////////
    //
    // internal implementation
    //
    /////////////////////////////////////////////////////////////////

    private Vector complexTypeVector = null;
    /**
     * Named types added only by the Page image case in addAttributesToComplexType; buildXSD writes
     * them after all complex types.
     */
    private Vector simpleTypeVector = null;
    /**
     * When non-null, its isDisplayable verdict is checked before featuresToDiscard.
     */
    private IControlledDataSource controlledDataSource = null;
    /**
     * Membership is tested with contains, so equality of the EStructuralFeature objects decides
     * whether a feature is discarded.
     */
    private Collection featuresToDiscard = null;
    
    /**
     * Both vectors start empty and are never cleared, so a second conversion on the same instance
     * would merge into the first; the static methods avoid this by creating a new instance per
     * call.
     */
    protected EMFToXSDTransformer(IControlledDataSource anICDS, Collection featuresToDiscard){
    	complexTypeVector = new Vector();
    	simpleTypeVector = new Vector();
    	this.controlledDataSource = anICDS;
    	this.featuresToDiscard = featuresToDiscard;
    } 
    
    /**
     * Two phases: createStructure must fill the vectors before buildXSD reads them, and the class
     * passed here is the only one created with topLevel true.
     */
    protected String createXSDFromEMF(EClass anEClass){
    	if (LogHelper.isTraceEnabled()) {
			LogHelper.traceEntry(ModelPlugin.getDefault(), this, "createXSDFromEMF", "anEClass => " + anEClass, "com.ibm.btools.report.model");
		}

    	createStructure(anEClass, true);
		return buildXSD();
    }
        
    protected String buildXSD(){
    	if (LogHelper.isTraceEnabled()) {
			LogHelper.traceEntry(ModelPlugin.getDefault(), this, "buildXSD", "no entry info", "com.ibm.btools.report.model");
		}

    	StringBuffer stringBuffer = new StringBuffer();

    	stringBuffer.append("<xsd:schema xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">");
    	stringBuffer.append("\n");


    	// Only the first top-level type gets a collection wrapper; createStructure adds the root
    	// before recursing, so the root sits at index 0.
    	for (int i=0; i< complexTypeVector.size(); i++){
    		if (  ((ComplexType)complexTypeVector.get(i)).topLevel ){
    			buildRootElement(stringBuffer, ((ComplexType)complexTypeVector.get(i)), "   ");
    			break;
    		}
    	}


    	// Complex types come out in discovery order: the root first, then each contained class
    	// depth-first as addRelationshipsToComplexType reaches it.
    	for (int i=0; i< complexTypeVector.size(); i++){
    		stringBuffer.append("\n");
    		buildComplexType(stringBuffer, ((ComplexType)complexTypeVector.get(i)), "   " );
    	}

    	for (int i=0; i< simpleTypeVector.size(); i++){
    		stringBuffer.append("\n");
    		buildSimpleType(stringBuffer, ((SimpleType)simpleTypeVector.get(i)), "   " );
    	}

    	stringBuffer.append("\n");
    	stringBuffer.append("\n");
    	stringBuffer.append("</xsd:schema>");

        
        
        if (LogHelper.isTraceEnabled()) {
			LogHelper.traceExit(ModelPlugin.getDefault(), this, "buildXSD", "return => " + stringBuffer, "com.ibm.btools.report.model");
		}

    	return stringBuffer.toString();
    }

    /**
     * Declares a global element named after the type with its first letter lowered plus
     * "Collection", typed as a sequence of zero or more instances. For a type named "Page" this
     * gives element pageCollection of type PageCollection, holding repeated page elements. The
     * type name must be non-empty because substring(0,1) is taken.
     */
    protected void buildRootElement(StringBuffer aStringBuffer, ComplexType aComplexType, String indent){
        String typeName = aComplexType.name;
        String objectName = typeName.substring(0,1).toLowerCase() +	typeName.substring(1);

        aStringBuffer.append("\n");
        aStringBuffer.append(indent+"<xsd:element name=\""+objectName+"Collection\" type=\""+typeName+"Collection\"/>");

        aStringBuffer.append("\n\n");
        aStringBuffer.append(indent+"<xsd:complexType name=\""+typeName+"Collection\">");
        aStringBuffer.append("\n");

        aStringBuffer.append(indent+"   " +"<xsd:sequence>");
        aStringBuffer.append("\n");

        aStringBuffer.append(indent+"      " + "<xsd:element name=\""+objectName+"\" type=\""+typeName+"\" minOccurs=\"0\" maxOccurs=\"unbounded\"/>");
        aStringBuffer.append("\n");

        aStringBuffer.append(indent+"   " + "</xsd:sequence>");
        aStringBuffer.append("\n");

        aStringBuffer.append(indent + "</xsd:complexType>");
    }

    protected void buildComplexType(StringBuffer aStringBuffer, ComplexType aComplexType, String indent){

    	if (LogHelper.isTraceEnabled()) {
    		LogHelper.traceEntry(ModelPlugin.getDefault(), this, "buildComplexType", "aStringBuffer => " + aStringBuffer + ", aComplexType =>" + aComplexType, "com.ibm.btools.report.model");
    	}

    	aStringBuffer.append("\n");
    	aStringBuffer.append(indent);
    	aStringBuffer.append("<xsd:complexType name=\""+aComplexType.name + "\">");
    	aStringBuffer.append("\n");

    	// A sequence is opened only when there are child elements or many-valued attributes; a
    	// type with only single-valued attributes gets no sequence.
    	boolean hasMultiSubElements = (aComplexType.elements.size() > 0 ||  aComplexType.multiAttributes.size() > 0);

    	if ( hasMultiSubElements ){
    		aStringBuffer.append(indent + "   " +"<xsd:sequence>");
    		aStringBuffer.append("\n");
    	}
    	for (int i=0; i< aComplexType.elements.size(); i++){
    		Element anElement = ((Element)aComplexType.elements.get(i));
    		aStringBuffer.append(indent);
    		aStringBuffer.append("      "+"<xsd:element name=\""+anElement.name+ "\" type=\""+anElement.type+"\"");
    		// XSD defaults both bounds to 1, so a value of 1 is left out. For example, a
    		// containment with lower bound 0 and upper bound -1 produces minOccurs="0"
    		// maxOccurs="unbounded".
    		if ( anElement.minOccurs != 1 ) aStringBuffer.append(" minOccurs=\""+anElement.minOccurs+"\"");
    		if ( anElement.maxOccurs != 1 ) {
    			// -1 is EMF's marker for unbounded multiplicity.
    			if (anElement.maxOccurs != -1) {
    				aStringBuffer.append(" maxOccurs=\""+anElement.maxOccurs+"\"");
    			} else {
    				aStringBuffer.append(" maxOccurs=\"unbounded\"");
    			}
    		}
    		aStringBuffer.append("/>");
    		aStringBuffer.append("\n");
    	}


    	// Many-valued attributes become repeating elements with fixed bounds of 0 to unbounded,
    	// whatever MultiAttribute's own bound fields hold.
    	for (int i=0; i< aComplexType.multiAttributes.size(); i++){
    		MultiAttribute multiAttribute = ((MultiAttribute)aComplexType.multiAttributes.get(i));
    		aStringBuffer.append(indent);
    		// convertAttributeType returns the type already wrapped in double quotes, so none are
    		// added here.
    		aStringBuffer.append("      " + "<xsd:element name=\"" + multiAttribute.name + "\" type="+convertAttributeType(multiAttribute.type));

    		aStringBuffer.append(" minOccurs=\""+0+"\"");

    		aStringBuffer.append(" maxOccurs=\"unbounded\"");

    		aStringBuffer.append("/>");
    		aStringBuffer.append("\n");
    	}

    	if ( hasMultiSubElements ) {
    		aStringBuffer.append(indent);
    		aStringBuffer.append("   "  + "</xsd:sequence>");
    		aStringBuffer.append("\n");
    	}


    	// Attributes are written after the sequence closes, because XSD requires attribute
    	// declarations to follow the content model.
    	for (int i=0; i< aComplexType.attributes.size(); i++){

    		// SimpleAttribute is tested first because it extends Attribute, so the else branch
    		// would also accept it.
    		if ( aComplexType.attributes.get(i) instanceof SimpleAttribute ){
    			SimpleAttribute simpleAttribute = ((SimpleAttribute)aComplexType.attributes.get(i));
    			aStringBuffer.append(indent);
    			// The nested lines below use fixed spaces rather than indent, so their layout
    			// lines up only with the "   " indent that buildXSD passes.
    			aStringBuffer.append("      " + "<xsd:attribute name=\""+simpleAttribute.name + "\">");
    			aStringBuffer.append("\n");
    			aStringBuffer.append("            "+"<xsd:simpleType>");
    			aStringBuffer.append("\n");
    			aStringBuffer.append("               "+"<xsd:restriction base=\"xsd:string\">");
    			aStringBuffer.append("\n");

    			// Each entry becomes one allowed value; in the Page case this gives EMBSVG and
    			// REFIMG.
    			for (int k=0; k< simpleAttribute.enumeration.size(); k++){
    				aStringBuffer.append("                  " +"<xsd:enumeration value=\""+simpleAttribute.enumeration.get(k) + "\"/>");
    				aStringBuffer.append("\n");
    			}

    			aStringBuffer.append("               "+"</xsd:restriction>");
    			aStringBuffer.append("\n");
    			aStringBuffer.append("            "+"</xsd:simpleType>");
    			aStringBuffer.append("\n");
    			aStringBuffer.append("         "+"</xsd:attribute>");
    			aStringBuffer.append("\n");
    		}else{
    			Attribute anAttribute = ((Attribute)aComplexType.attributes.get(i));
    			aStringBuffer.append(indent);
    			aStringBuffer.append("      " + "<xsd:attribute name=\""+anAttribute.name + "\" type="+convertAttributeType(anAttribute.type)+ "/>");
    			aStringBuffer.append("\n");
    		}
    	}

    	aStringBuffer.append(indent);
    	aStringBuffer.append("</xsd:complexType>");

		if (LogHelper.isTraceEnabled()) {
			LogHelper.traceExit(ModelPlugin.getDefault(), this, "buildComplexType", "no return value", "com.ibm.btools.report.model");
		}

    }

    protected void buildSimpleType(StringBuffer aStringBuffer, SimpleType aSimpleType, String indent){
    	if (LogHelper.isTraceEnabled()) {
    		LogHelper.traceEntry(ModelPlugin.getDefault(), this, "buildSimpleType", "aStringBuffer => " + aStringBuffer + ", aSimpleType =>" + aSimpleType, "com.ibm.btools.report.model");
    	}

    	// The base goes through convertAttributeType, so "url" becomes "xsd:url" and "String"
    	// becomes "xsd:string".
    	aStringBuffer.append(indent +  "<simpleType name=\""+aSimpleType.name +"\" base="+ convertAttributeType(aSimpleType.base)+"/>");

    	if (LogHelper.isTraceEnabled()) {
    		LogHelper.traceExit(ModelPlugin.getDefault(), this, "buildSimpleType", "no return value", "com.ibm.btools.report.model");
    	}
    }

    /**
     * Maps an EMF data type name to an XSD type wrapped in quotes. Matching is exact and
     * case-sensitive, and the input must be non-null because equals is called on it. For example,
     * "EInt" yields "\"xsd:integer\"", while "EBoolean" matches no branch and yields
     * "\"xsd:anyType\"".
     */
    protected String convertAttributeType(String anEMFType){
    	if (LogHelper.isTraceEnabled()) {
			LogHelper.traceEntry(ModelPlugin.getDefault(), this, "convertAttributeType", "anEMFType => " + anEMFType, "com.ibm.btools.report.model");
		}

    	if ( anEMFType.equals("EString") ||
			anEMFType.equals("String") ||
			anEMFType.equals("Date") ||
			anEMFType.equals("Time")) {
			if (LogHelper.isTraceEnabled()) {
				LogHelper.traceExit(ModelPlugin.getDefault(), this, "convertAttributeType", "return => xsd:string", "com.ibm.btools.report.model");
			}			
    		return "\"xsd:string\"";
		}else if (anEMFType.equals("Integer") ||
			anEMFType.equals("EInt")) {
			if (LogHelper.isTraceEnabled()) {
				LogHelper.traceExit(ModelPlugin.getDefault(), this, "convertAttributeType", "return => xsd:integer", "com.ibm.btools.report.model");
			}			
			return "\"xsd:integer\"";
		}else if (anEMFType.equals("Double") ||
			anEMFType.equals("EDouble")) {
			if (LogHelper.isTraceEnabled()) {
				LogHelper.traceExit(ModelPlugin.getDefault(), this, "convertAttributeType", "return => xsd:double", "com.ibm.btools.report.model");
			}			
			return "\"xsd:double\"";
		}else if ( anEMFType.equals("Real")) {
			if (LogHelper.isTraceEnabled()) {
				LogHelper.traceExit(ModelPlugin.getDefault(), this, "convertAttributeType", "return => xsd:decimal", "com.ibm.btools.report.model");
			}			
			return "\"xsd:decimal\"";
		} else if ( anEMFType.equals("url")) {
			if (LogHelper.isTraceEnabled()) {
				LogHelper.traceExit(ModelPlugin.getDefault(), this, "convertAttributeType", "return => xsd:url", "com.ibm.btools.report.model");
			}
			return "\"xsd:url\"";
		} else if ( anEMFType.equals("imageUrl") || anEMFType.equals("svgSrc")) {
			if (LogHelper.isTraceEnabled()) {
				LogHelper.traceExit(ModelPlugin.getDefault(), this, "convertAttributeType", "return => xsd:url", "com.ibm.btools.report.model");
			}			
			// Here the name itself gets the xsd prefix, so "svgSrc" becomes "\"xsd:svgSrc\"".
			return "\"xsd:"+anEMFType+"\"";
		}
    	
   	
		if (LogHelper.isTraceEnabled()) {
			LogHelper.traceExit(ModelPlugin.getDefault(), this, "convertAttributeType", "return => xsd:anyType", "com.ibm.btools.report.model");
		}
		return "\"xsd:anyType\"";
	}
    
    protected void createStructure(EClass anEClass, boolean isTopLevel){
    	boolean hasDiagram = false;

    	if (LogHelper.isTraceEnabled()) {
			LogHelper.traceEntry(ModelPlugin.getDefault(), this, "createStructure", "anEClass => " + anEClass, "com.ibm.btools.report.model");
		}
    	    

    	// The type name acts as identity: a class already recorded, or another class with the same
    	// name, is skipped. This also stops recursion when containments loop back.
    	if (includesType(anEClass.getName())){
			if (LogHelper.isTraceEnabled()) {
				LogHelper.traceExit(ModelPlugin.getDefault(), this, "createStructure", "return => null", "com.ibm.btools.report.model");
			}			
			return;
		}
    	
    	ComplexType aComplexType = new ComplexType();
    	aComplexType.name = anEClass.getName();
    	aComplexType.topLevel = isTopLevel;
    	// The type is registered before its features are read, so a containment that refers back
    	// to this class finds it through includesType instead of recursing endlessly.
    	complexTypeVector.add(aComplexType);
    	
    	// Attributes are processed first because they report whether a Diagram-valued attribute
    	// exists, and addRelationshipsToComplexType needs that flag.
    	hasDiagram = addAttributesToComplexType(anEClass, aComplexType);
    	addRelationshipsToComplexType(anEClass, aComplexType, hasDiagram);
    	
		if (LogHelper.isTraceEnabled()) {
			LogHelper.traceExit(ModelPlugin.getDefault(), this, "createStructure", "no return value", "com.ibm.btools.report.model");
		}		

    }

    protected boolean includesType(String aName){
    	if (LogHelper.isTraceEnabled()) {
			LogHelper.traceEntry(ModelPlugin.getDefault(), this, "includesType", "aName => " + aName, "com.ibm.btools.report.model");
		}    	
    	for (int i=0; i< complexTypeVector.size(); i++ ){
    		if (((ComplexType)complexTypeVector.get(i)).name.equals(aName)){
    			if (LogHelper.isTraceEnabled()) {
    				LogHelper.traceExit(ModelPlugin.getDefault(), this, "includesType", "return => true", "com.ibm.btools.report.model");
    			}    			
    			return true;
    		}    		
    	}
    	
    	if (LogHelper.isTraceEnabled()) {
			LogHelper.traceExit(ModelPlugin.getDefault(), this, "includesType", "return => false", "com.ibm.btools.report.model");
		}    	
    	return false;
    }
    protected boolean addAttributesToComplexType(EClass anEClass, ComplexType aComplexType){
    	boolean hasDiagram = false;
    	
    	if (LogHelper.isTraceEnabled()) {
			LogHelper.traceEntry(ModelPlugin.getDefault(), this, "addAttributesToComplexType", "anEClass => " + anEClass + ", aComplexType => " + aComplexType, "com.ibm.btools.report.model");
		} 		

    	// getEAllAttributes includes inherited attributes, so each supertype's attributes are
    	// flattened into this one type.
    	List eAttributes = anEClass.getEAllAttributes();

    	for (int i=0; i<eAttributes.size(); i++){

    		EAttribute anEAttribute = (EAttribute)eAttributes.get(i);
    		if ( excludesItem(anEAttribute) ) continue;

    		// The order of tests matters: on Page, a many-valued attribute named image becomes a
    		// MultiAttribute rather than the image elements.
    		if ( anEAttribute.isMany() ) {
    			MultiAttribute multiAttribute = new MultiAttribute();
    			// Spaces are removed so the name can serve as an XML name.
    			multiAttribute.name = anEAttribute.getName().replaceAll(" ","");
    			multiAttribute.type = anEAttribute.getEType().getName();
    			aComplexType.multiAttributes.add(multiAttribute);
    		} else if ( (aComplexType.name.equals("Page")) && anEAttribute.getName().replaceAll(" ","").equals("image") ) {
    			Element anElement = new Element();
    			anElement.name = "imageRef";
    			anElement.type = "imageUrl";
    			anElement.minOccurs = 0;
    			anElement.maxOccurs = 1;
    			aComplexType.elements.add(anElement);
    			
    			SimpleType sType = new SimpleType();
    			sType.name = "imageUrl";
    			sType.base = "url";
    			simpleTypeVector.add(sType);
    			
    			anElement = new Element();
    			anElement.name = "imageSrc";
    			anElement.type = "svgSrc";
    			anElement.minOccurs = 0;
    			anElement.maxOccurs = 1;
    			aComplexType.elements.add(anElement);
    			
    			sType = new SimpleType();
    			sType.name = "svgSrc";
    			sType.base = "String";
    			simpleTypeVector.add(sType);
    			
    			
    			SimpleAttribute sAttr = new SimpleAttribute();
    			sAttr.name = "imageType";
    			sAttr.type = "String";
    			Vector enumVec = new Vector();
    			enumVec.add("EMBSVG");
    			enumVec.add("REFIMG");
    			sAttr.enumeration = enumVec;
    			aComplexType.attributes.add(sAttr);

    		} else if (anEAttribute.getEAttributeType().getInstanceClassName().equals("com.ibm.btools.report.model.diagram.Diagram")) {

    			hasDiagram = true;

    		} else{
    			Attribute anAttribute = new Attribute();
    			anAttribute.name = anEAttribute.getName().replaceAll(" ","");
    			anAttribute.type = anEAttribute.getEType().getName();
    			aComplexType.attributes.add(anAttribute);
    		}
    	}
    	
		if (LogHelper.isTraceEnabled()) {
			LogHelper.traceExit(ModelPlugin.getDefault(), this, "addAttributesToComplexType", "no return value", "com.ibm.btools.report.model");
		} 		
		
    	return hasDiagram;
    }

    protected void addRelationshipsToComplexType(EClass anEClass, ComplexType aComplexType, boolean hasDiagram){

    	if (LogHelper.isTraceEnabled()) {
			LogHelper.traceEntry(ModelPlugin.getDefault(), this, "addRelationshipsToComplexType", "anEClass = > " + anEClass + ", aComplexType => " + aComplexType, "com.ibm.btools.report.model");
		} 			
    	
    	// Only containment references are followed, including inherited ones; non-containment
    	// references never reach the schema.
    	List eReferences = anEClass.getEAllContainments();

    	for (int i=0; i<eReferences.size(); i++){

    		EReference aContainment = (EReference)eReferences.get(i);
    		if ( excludesItem(aContainment) ) continue;

    		Element anElement = new Element();
    		anElement.name = aContainment.getName();
    		anElement.type = aContainment.getEReferenceType().getName();
    		// Bounds are copied straight from EMF, so an upper bound of -1 is later printed as
    		// unbounded.
    		anElement.minOccurs = aContainment.getLowerBound();
    		anElement.maxOccurs = aContainment.getUpperBound();

    		aComplexType.elements.add(anElement);

    		// Recursion is depth-first, so the contained class's type, and the types below it, are
    		// appended before the next sibling containment is handled.
    		createStructure(aContainment.getEReferenceType(), false);
    	}


    	// A required single diagram element is appended after all containment elements.
    	if ( hasDiagram ){
    		Element anElement = new Element();
    		anElement.name = "diagram";
    		anElement.type = "Diagram";
    		anElement.minOccurs = 1;
    		anElement.maxOccurs = 1;
    		aComplexType.elements.add(anElement);

    		// A Diagram instance is created only to get its EClass; createStructure skips it if a
    		// type named Diagram is already recorded.
    		createStructure(DiagramFactory.eINSTANCE.createDiagram().eClass(), false);

    	}
    	
		if (LogHelper.isTraceEnabled()) {
			LogHelper.traceExit(ModelPlugin.getDefault(), this, "addRelationshipsToComplexType", "no return value", "com.ibm.btools.report.model");
		} 	    	

    }

    /**
     * Returns true when the feature should be left out. The tests run in this order: with no
     * filters the feature is kept; then the data source can veto it; then the discard collection
     * is checked. For example, a feature the data source deems displayable is still dropped if the
     * collection contains it.
     */
    protected boolean excludesItem(EStructuralFeature structuralFeature){
    	
    	
    	if (LogHelper.isTraceEnabled()) {
			LogHelper.traceEntry(ModelPlugin.getDefault(), this, "excludesItem", "structuralFeature => " + structuralFeature, "com.ibm.btools.report.model");
		}   	
    	
    	if (controlledDataSource == null && featuresToDiscard == null){
			if (LogHelper.isTraceEnabled()) {
				LogHelper.traceExit(ModelPlugin.getDefault(), this, "excludesItem", "return => false", "com.ibm.btools.report.model");
			}			
    		return false;
		}else if (controlledDataSource != null && !controlledDataSource.isDisplayable(structuralFeature)){
			if (LogHelper.isTraceEnabled()) {
				LogHelper.traceExit(ModelPlugin.getDefault(), this, "excludesItem", "return => true", "com.ibm.btools.report.model");
		    }
			return true;
		}else if ( (featuresToDiscard != null) && featuresToDiscard.contains(structuralFeature) ) {    		
			if (LogHelper.isTraceEnabled()) {
				LogHelper.traceExit(ModelPlugin.getDefault(), this, "excludesItem", "return => true", "com.ibm.btools.report.model");
			}
    		return true;
    	}

		if (LogHelper.isTraceEnabled()) {
			LogHelper.traceExit(ModelPlugin.getDefault(), this, "excludesItem", "return => false", "com.ibm.btools.report.model");
		}
    	return false;
    }

    ////////////////////////////////////
    //
    //non-public inner classes
    //
    ////////////////////////////////////


    protected class ComplexType {
    	/**
    	 * Holds Attribute and SimpleAttribute entries, which are written as XSD attributes after
    	 * the sequence.
    	 */
    	protected List attributes = new Vector();
    	/**
    	 * Element entries from containments, the diagram link and the Page image case, written
    	 * inside the sequence.
    	 */
    	protected List elements = new Vector();
    	/**
    	 * Many-valued EMF attributes, written as repeating elements in the same sequence after the
    	 * elements.
    	 */
    	protected List multiAttributes = new Vector();
    	protected String name = null;
    	/**
    	 * True only for the class passed to createXSDFromEMF; it selects which type gets the
    	 * collection wrapper.
    	 */
    	protected boolean topLevel = false;

    	protected ComplexType(){
    	}
    }

    protected class Element {
    	protected String name = null;
    	protected String type = null;
    	/**
    	 * Defaults of 1 match XSD's own defaults, so buildComplexType omits them.
    	 */
    	protected int minOccurs = 1;
    	protected int maxOccurs = 1;

    	protected Element(){
    	}
    }

    protected class Attribute {
    	protected String name = null;
    	protected String type = null;

    	protected Attribute(){
    	}
    }

    protected class SimpleType{
    	protected String name = null;
    	protected String base = null;

    	protected SimpleType(){}
    }

    protected class MultiAttribute {
    	protected String name = null;
    	protected String type = null;
    	protected int minOccurs = 0;
    	/**
    	 * -1 means unbounded, following EMF's convention.
    	 */
    	protected int maxOccurs = -1;

    	protected MultiAttribute(){
    	}
    }

    protected class SimpleAttribute extends Attribute{
    	/**
    	 * Allowed string values; an empty vector yields a restriction with no enumeration facets.
    	 */
    	protected Vector enumeration = new Vector();

    	protected SimpleAttribute(){
    	}
	}
}
