package com.ibm.btools.report.model.meta.util;

import com.ibm.btools.report.model.meta.IReportDataSource;
import com.ibm.btools.report.model.meta.MetaAttribute;
import com.ibm.btools.report.model.meta.MetaClass;
import com.ibm.btools.report.model.meta.MetaModel;
import com.ibm.btools.report.model.meta.MetaPackage;
import com.ibm.btools.report.model.meta.XSDAttribute;
import com.ibm.btools.report.model.meta.XSDComponent;
import com.ibm.btools.report.model.meta.XSDElement;
import com.ibm.btools.report.model.meta.XSDModel;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * The <b>Switch</b> for the model's inheritance hierarchy.
 * It supports the call {@link #doSwitch(EObject) doSwitch(object)}
 * to invoke the <code>caseXXX</code> method for each class of the model,
 * starting with the actual class of the object
 * and proceeding up the inheritance hierarchy
 * until a non-null result is returned,
 * which is the result of the switch.
 * @see com.ibm.btools.report.model.meta.MetaPackage
 */
public class MetaSwitch {
    
    public static final String copyright = "Licensed Material - Property of Sample Vendor  5724-I74, 5724-I75 (C) Copyright Sample Vendor 2008, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
    
	/**
	 * The cached model package
	 */
	protected static MetaPackage modelPackage;

	/**
	 * Creates an instance of the switch.
	 */
	public MetaSwitch() {
		// modelPackage is static and shared by all switches, including the one inside
		// MetaAdapterFactory. It is set once, from MetaPackage.eINSTANCE.
		if (modelPackage == null) {
			modelPackage = MetaPackage.eINSTANCE;
		}
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 */
	public Object doSwitch(EObject theEObject) {
		// A null argument throws NullPointerException at eClass().
		return doSwitch(theEObject.eClass(), theEObject);
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 */
	protected Object doSwitch(EClass theEClass, EObject theEObject) {
		// Only classes contained directly in the cached package are dispatched by classifier ID,
		// because the ID has meaning only within its own package.
		if (theEClass.eContainer() == modelPackage) {
			return doSwitch(theEClass.getClassifierID(), theEObject);
		}
		else {
			// For a class from another package, only the first supertype is followed, and the
			// others are never examined. A class with no supertypes goes straight to defaultCase.
			List eSuperTypes = theEClass.getESuperTypes();
			return
				eSuperTypes.isEmpty() ?
					defaultCase(theEObject) :
					doSwitch((EClass)eSuperTypes.get(0), theEObject);
		}
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 */
	protected Object doSwitch(int classifierID, EObject theEObject) {
		// Each branch tries the object's own case first, then its supertypes' cases, then
		// defaultCase, stopping at the first non-null result. An ID with no branch here goes
		// straight to defaultCase.
		switch (classifierID) {
			case 1: {
				// The cast assumes the classifier ID matches the object's actual class. A
				// mismatched pair throws ClassCastException.
				MetaModel metaModel = (MetaModel)theEObject;
				Object result = caseMetaModel(metaModel);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 2: {
				MetaClass metaClass = (MetaClass)theEObject;
				Object result = caseMetaClass(metaClass);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 3: {
				MetaAttribute metaAttribute = (MetaAttribute)theEObject;
				Object result = caseMetaAttribute(metaAttribute);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 4: {
				XSDModel xsdModel = (XSDModel)theEObject;
				Object result = caseXSDModel(xsdModel);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 5: {
				XSDElement xsdElement = (XSDElement)theEObject;
				Object result = caseXSDElement(xsdElement);
				// XSDElement is also handled as an XSDComponent. The specific case must come first
				// so that a subclass overriding both gets the more specific result.
				if (result == null) result = caseXSDComponent(xsdElement);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 6: {
				XSDAttribute xsdAttribute = (XSDAttribute)theEObject;
				Object result = caseXSDAttribute(xsdAttribute);
				// XSDAttribute follows the same order as XSDElement: its own case, then
				// caseXSDComponent, then defaultCase.
				if (result == null) result = caseXSDComponent(xsdAttribute);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 7: {
				XSDComponent xsdComponent = (XSDComponent)theEObject;
				Object result = caseXSDComponent(xsdComponent);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			default: return defaultCase(theEObject);
		}
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>IReport Data Source</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>IReport Data Source</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseIReportDataSource(IReportDataSource object) {
		// Within this class, no branch of doSwitch(int, EObject) calls this method, so it runs
		// only when called directly or from an overriding subclass.
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Meta Model</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Meta Model</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseMetaModel(MetaModel object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Meta Class</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Meta Class</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseMetaClass(MetaClass object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Meta Attribute</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Meta Attribute</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseMetaAttribute(MetaAttribute object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>XSD Model</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>XSD Model</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseXSDModel(XSDModel object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>XSD Element</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>XSD Element</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseXSDElement(XSDElement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>XSD Attribute</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>XSD Attribute</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseXSDAttribute(XSDAttribute object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>XSD Component</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>XSD Component</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseXSDComponent(XSDComponent object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>EObject</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch, but this is the last case anyway.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>EObject</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object defaultCase(EObject object) {
		// If this also returns null, doSwitch returns null to its caller.
		return null;
	}

} //MetaSwitch
