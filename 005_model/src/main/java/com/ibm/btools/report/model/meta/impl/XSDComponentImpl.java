package com.ibm.btools.report.model.meta.impl;

import com.ibm.btools.report.model.DataType;
import com.ibm.btools.report.model.meta.MetaPackage;
import com.ibm.btools.report.model.meta.XSDComponent;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * EMF implementation of an XSD model component holding name, data type, XPaths, description,
 * prefix and namespace as features 0 to 6. Subclasses extend the switch tables with higher ids.
 */
public class XSDComponentImpl extends EObjectImpl implements XSDComponent {

	public static final String copyright = 
	"Licensed Material - Property of IBM"
	+ "  5724-I74, 5724-I75 (C) Copyright IBM Corporation 2008, 2011. All Rights Reserved. "
	+ "U.S. Government Users Restricted Rights - Use, duplication or disclosure " 
	+ "restricted by GSA ADP Schedule Contract with IBM Corp.".intern();

	
/**
 * The default value of the '{@link #getName() <em>Name</em>}' attribute.
 * @see #getName()
 */
protected static final String NAME_EDEFAULT = null;

/**
 * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
 * @see #getName()
 */
protected String name = NAME_EDEFAULT;

/**
 * The default value of the '{@link #getDataType() <em>Data Type</em>}' attribute.
 * @see #getDataType()
 */
protected static final DataType DATA_TYPE_EDEFAULT = DataType.OBJECT_LITERAL;

/**
 * The cached value of the '{@link #getDataType() <em>Data Type</em>}' attribute.
 * @see #getDataType()
 */
protected DataType dataType = DATA_TYPE_EDEFAULT;

/**
 * The default value of the '{@link #getRootXPath() <em>Root XPath</em>}' attribute.
 * @see #getRootXPath()
 */
protected static final String ROOT_XPATH_EDEFAULT = null;

/**
 * The cached value of the '{@link #getRootXPath() <em>Root XPath</em>}' attribute.
 * @see #getRootXPath()
 */
protected String rootXPath = ROOT_XPATH_EDEFAULT;

/**
 * The default value of the '{@link #getRelativeXPath() <em>Relative XPath</em>}' attribute.
 * @see #getRelativeXPath()
 */
protected static final String RELATIVE_XPATH_EDEFAULT = null;

/**
 * The cached value of the '{@link #getRelativeXPath() <em>Relative XPath</em>}' attribute.
 * @see #getRelativeXPath()
 */
protected String relativeXPath = RELATIVE_XPATH_EDEFAULT;

/**
 * The default value of the '{@link #getDescription() <em>Description</em>}' attribute.
 * @see #getDescription()
 */
protected static final String DESCRIPTION_EDEFAULT = null;

/**
 * The cached value of the '{@link #getDescription() <em>Description</em>}' attribute.
 * @see #getDescription()
 */
protected String description = DESCRIPTION_EDEFAULT;

/**
 * The default value of the '{@link #getPrefix() <em>Prefix</em>}' attribute.
 * @see #getPrefix()
 */
protected static final String PREFIX_EDEFAULT = null;

/**
 * The cached value of the '{@link #getPrefix() <em>Prefix</em>}' attribute.
 * @see #getPrefix()
 */
protected String prefix = PREFIX_EDEFAULT;

/**
 * The default value of the '{@link #getNameSpace() <em>Name Space</em>}' attribute.
 * @see #getNameSpace()
 */
protected static final String NAME_SPACE_EDEFAULT = null;

/**
 * The cached value of the '{@link #getNameSpace() <em>Name Space</em>}' attribute.
 * @see #getNameSpace()
 */
protected String nameSpace = NAME_SPACE_EDEFAULT;

protected XSDComponentImpl() {
	super();
}

/**
 * Ties this class to its metaclass in MetaPackage. XSDAttributeImpl returns its own.
 */
protected EClass eStaticClass() {
	return MetaPackage.eINSTANCE.getXSDComponent();
}

/**
 * Returns the value of the '<em><b>Name</b></em>' attribute.
 * @return the value of the '<em>Name</em>' attribute.
 * @see #setName(String)
 */
public String getName() {
	return name;
}

/**
 * Sets the value of the '{@link com.ibm.btools.report.model.meta.XSDComponent#getName <em>Name</em>}' attribute.
 * @param newName the new value of the '<em>Name</em>' attribute.
 * @see #getName()
 */
public void setName(String newName) {
	String oldName = name;
	name = newName;
	// The notification is built only when someone listens. Id 0 must match the case used for this
	// feature in eGet, eSet, eUnset and eIsSet.
	if (eNotificationRequired())
		eNotify(new ENotificationImpl(this, Notification.SET,
				0, oldName, name));
}

/**
 * Returns the value of the '<em><b>Data Type</b></em>' attribute.
 * The default value is {@link com.ibm.btools.report.model.DataType#OBJECT_LITERAL}.
 * The literals are from the enumeration {@link com.ibm.btools.report.model.DataType}.
 * @return the value of the '<em>Data Type</em>' attribute.
 * @see com.ibm.btools.report.model.DataType
 * @see #setDataType(DataType)
 */
public DataType getDataType() {
	return dataType;
}

/**
 * Sets the value of the '{@link com.ibm.btools.report.model.meta.XSDComponent#getDataType <em>Data Type</em>}' attribute.
 * A null value resets it to the default.
 * @param newDataType the new value of the '<em>Data Type</em>' attribute.
 * @see com.ibm.btools.report.model.DataType
 * @see #getDataType()
 */
public void setDataType(DataType newDataType) {
	DataType oldDataType = dataType;
	// Null stands for the default, so the field is never null. Setting OBJECT_LITERAL explicitly
	// cannot be told apart from unset in eIsSet.
	dataType = newDataType == null ? DATA_TYPE_EDEFAULT : newDataType;
	if (eNotificationRequired())
		eNotify(new ENotificationImpl(this, Notification.SET,
				1, oldDataType, dataType));
}

/**
 * Returns the value of the '<em><b>Root XPath</b></em>' attribute.
 * @return the value of the '<em>Root XPath</em>' attribute.
 * @see #setRootXPath(String)
 */
public String getRootXPath() {
	return rootXPath;
}

/**
 * Sets the value of the '{@link com.ibm.btools.report.model.meta.XSDComponent#getRootXPath <em>Root XPath</em>}' attribute.
 * @param newRootXPath the new value of the '<em>Root XPath</em>' attribute.
 * @see #getRootXPath()
 */
public void setRootXPath(String newRootXPath) {
	String oldRootXPath = rootXPath;
	rootXPath = newRootXPath;
	if (eNotificationRequired())
		eNotify(new ENotificationImpl(this, Notification.SET,
				2, oldRootXPath, rootXPath));
}

/**
 * Returns the value of the '<em><b>Relative XPath</b></em>' attribute.
 * @return the value of the '<em>Relative XPath</em>' attribute.
 * @see #setRelativeXPath(String)
 */
public String getRelativeXPath() {
	return relativeXPath;
}

/**
 * Sets the value of the '{@link com.ibm.btools.report.model.meta.XSDComponent#getRelativeXPath <em>Relative XPath</em>}' attribute.
 * @param newRelativeXPath the new value of the '<em>Relative XPath</em>' attribute.
 * @see #getRelativeXPath()
 */
public void setRelativeXPath(String newRelativeXPath) {
	String oldRelativeXPath = relativeXPath;
	relativeXPath = newRelativeXPath;
	if (eNotificationRequired())
		eNotify(new ENotificationImpl(this, Notification.SET,
				3, oldRelativeXPath,
				relativeXPath));
}

/**
 * Returns the value of the '<em><b>Description</b></em>' attribute.
 * @return the value of the '<em>Description</em>' attribute.
 * @see #setDescription(String)
 */
public String getDescription() {
	return description;
}

/**
 * Sets the value of the '{@link com.ibm.btools.report.model.meta.XSDComponent#getDescription <em>Description</em>}' attribute.
 * @param newDescription the new value of the '<em>Description</em>' attribute.
 * @see #getDescription()
 */
public void setDescription(String newDescription) {
	String oldDescription = description;
	description = newDescription;
	if (eNotificationRequired())
		eNotify(new ENotificationImpl(this, Notification.SET,
				4, oldDescription,
				description));
}

/**
 * Returns the value of the '<em><b>Prefix</b></em>' attribute.
 * @return the value of the '<em>Prefix</em>' attribute.
 * @see #setPrefix(String)
 */
public String getPrefix() {
	return prefix;
}

/**
 * Sets the value of the '{@link com.ibm.btools.report.model.meta.XSDComponent#getPrefix <em>Prefix</em>}' attribute.
 * @param newPrefix the new value of the '<em>Prefix</em>' attribute.
 * @see #getPrefix()
 */
public void setPrefix(String newPrefix) {
	String oldPrefix = prefix;
	prefix = newPrefix;
	if (eNotificationRequired())
		eNotify(new ENotificationImpl(this, Notification.SET,
				5, oldPrefix, prefix));
}

/**
 * Returns the value of the '<em><b>Name Space</b></em>' attribute.
 * @return the value of the '<em>Name Space</em>' attribute.
 * @see #setNameSpace(String)
 */
public String getNameSpace() {
	return nameSpace;
}

/**
 * Sets the value of the '{@link com.ibm.btools.report.model.meta.XSDComponent#getNameSpace <em>Name Space</em>}' attribute.
 * @param newNameSpace the new value of the '<em>Name Space</em>' attribute.
 * @see #getNameSpace()
 */
public void setNameSpace(String newNameSpace) {
	String oldNameSpace = nameSpace;
	nameSpace = newNameSpace;
	if (eNotificationRequired())
		eNotify(new ENotificationImpl(this, Notification.SET,
				6, oldNameSpace,
				nameSpace));
}

/**
 * Ids come from eDerivedStructuralFeatureID, so subclasses reuse these numbers. Unknown ids fall
 * back to dynamic handling.
 */
public Object eGet(EStructuralFeature eFeature, boolean resolve) {
	switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			return getName();
		case 1:
			return getDataType();
		case 2:
			return getRootXPath();
		case 3:
			return getRelativeXPath();
		case 4:
			return getDescription();
		case 5:
			return getPrefix();
		case 6:
			return getNameSpace();
	}
	return eDynamicGet(eFeature, resolve);
}

/**
 * newValue is cast to the feature's type, so a value of another type throws ClassCastException.
 */
public void eSet(EStructuralFeature eFeature, Object newValue) {
	switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			setName((String) newValue);
			return;
		case 1:
			setDataType((DataType) newValue);
			return;
		case 2:
			setRootXPath((String) newValue);
			return;
		case 3:
			setRelativeXPath((String) newValue);
			return;
		case 4:
			setDescription((String) newValue);
			return;
		case 5:
			setPrefix((String) newValue);
			return;
		case 6:
			setNameSpace((String) newValue);
			return;
	}
	eDynamicSet(eFeature, newValue);
}

/**
 * Each reset goes through the setter, so listeners receive a SET notification back to the default.
 */
public void eUnset(EStructuralFeature eFeature) {
	switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			setName(NAME_EDEFAULT);
			return;
		case 1:
			setDataType(DATA_TYPE_EDEFAULT);
			return;
		case 2:
			setRootXPath(ROOT_XPATH_EDEFAULT);
			return;
		case 3:
			setRelativeXPath(RELATIVE_XPATH_EDEFAULT);
			return;
		case 4:
			setDescription(DESCRIPTION_EDEFAULT);
			return;
		case 5:
			setPrefix(PREFIX_EDEFAULT);
			return;
		case 6:
			setNameSpace(NAME_SPACE_EDEFAULT);
			return;
	}
	eDynamicUnset(eFeature);
}

public boolean eIsSet(EStructuralFeature eFeature) {
	switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			// All string defaults are null, so a feature is set whenever it is non-null, even when
			// empty.
			return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
		case 1:
			// Enum literals are compared by identity, and a value equal to the default counts as
			// unset.
			return dataType != DATA_TYPE_EDEFAULT;
		case 2:
			return ROOT_XPATH_EDEFAULT == null ? rootXPath != null : !ROOT_XPATH_EDEFAULT
					.equals(rootXPath);
		case 3:
			return RELATIVE_XPATH_EDEFAULT == null ? relativeXPath != null
					: !RELATIVE_XPATH_EDEFAULT.equals(relativeXPath);
		case 4:
			return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT
					.equals(description);
		case 5:
			return PREFIX_EDEFAULT == null ? prefix != null : !PREFIX_EDEFAULT.equals(prefix);
		case 6:
			return NAME_SPACE_EDEFAULT == null ? nameSpace != null : !NAME_SPACE_EDEFAULT
					.equals(nameSpace);
	}
	return eDynamicIsSet(eFeature);
}

public String toString() {
	// A proxy prints only the base form and leaves its feature values out.
	if (eIsProxy())
		return super.toString();

	// The output has the form "base (name: a, dataType: b, ...)", with null fields printed as
	// null.
	StringBuffer result = new StringBuffer(super.toString());
	result.append(" (name: ");
	result.append(name);
	result.append(", dataType: ");
	result.append(dataType);
	result.append(", rootXPath: ");
	result.append(rootXPath);
	result.append(", relativeXPath: ");
	result.append(relativeXPath);
	result.append(", description: ");
	result.append(description);
	result.append(", prefix: ");
	result.append(prefix);
	result.append(", nameSpace: ");
	result.append(nameSpace);
	result.append(')');
	return result.toString();
}

/**
 * Returns the root XPath followed by the relative XPath, skipping the parts that are null.
 * @see com.ibm.btools.report.model.meta.XSDComponent#getFullXPath()
 */
public String getFullXPath() {
	// Plain concatenation with no separator added. Root "/report" and relative "/row" give
	// "/report/row", root "/a" and relative "b" give "/ab", and both null give an empty string.
	String result = "";
	if (this.getRootXPath()!= null)
		result=result+this.getRootXPath();
	if (this.getRelativeXPath()!= null)
		result=result+this.getRelativeXPath();
	return result;
}

} // XSDComponentImpl
