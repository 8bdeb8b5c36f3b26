/*
 * Implements a report parameter field as a Field subclass with two extra features: the owning
 * Field (ID 10, a container link) and a forPrompting flag (ID 11, default true). Reflective get,
 * set, unset and isSet switches map IDs 0 to 11 onto inherited and local accessors. Inverse add
 * and remove keep three kinds of containment in step with their opposite ends: ReportContext,
 * SortCriteria and Field. Name and description are first looked up in PropertiesTable and fall
 * back to the stored values. When the language direction is RTL, the order of their words is
 * reversed.
 */
package com.ibm.btools.report.model.impl;

import com.ibm.btools.report.model.DataType;
import com.ibm.btools.report.model.Field;
import com.ibm.btools.report.model.ModelPackage;
import com.ibm.btools.report.model.ModelPlugin;
import com.ibm.btools.report.model.ParameterField;
import com.ibm.btools.report.model.ReportContext;
import com.ibm.btools.report.model.SortCriteria;
import com.ibm.btools.report.model.helper.PropertiesTable;
import com.ibm.btools.report.model.helper.ReportModelHelper;
import com.ibm.btools.util.logging.LogHelper;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.util.Collection;
import java.util.StringTokenizer;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Parameter Field</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.btools.report.model.impl.ParameterFieldImpl#getField <em>Field</em>}</li>
 *   <li>{@link com.ibm.btools.report.model.impl.ParameterFieldImpl#getForPrompting <em>For Prompting</em>}</li>
 * </ul>
 * </p>
 */
public class ParameterFieldImpl
    extends FieldImpl
    implements ParameterField {
	public static final String copyright = "" 
		  + "Licensed Material - Property of IBM  5724-I74, 5724-I75 (C) Copyright IBM Corporation 2008, 2011. All Rights Reserved. U.S. Government Users "
		  + "Restricted Rights - Use, duplication or disclosure "
		  + "restricted by GSA ADP Schedule Contract with IBM Corp."
		  .intern ();

  /**
   * The default value of the '{@link #getForPrompting() <em>For Prompting</em>}' attribute.
   * @see #getForPrompting()
   */
  protected static final Boolean FOR_PROMPTING_EDEFAULT =  new Boolean(true);

  /**
   * The cached value of the '{@link #getForPrompting() <em>For Prompting</em>}' attribute.
   * @see #getForPrompting()
   */
  protected Boolean forPrompting = FOR_PROMPTING_EDEFAULT;

  protected ParameterFieldImpl() {
    super();
  }

  protected EClass eStaticClass() {
	return ModelPackage.eINSTANCE.getParameterField();
  }

  /**
   * The container is returned only when this object is held under feature 10. If it sits under
   * context (3) or criteria (9), the result is null even though a container exists.
   */
  public Field getField() {
	if (eContainerFeatureID != 10) return null;
	return (Field)eContainer;
  }

  public void setField(Field newField) {
	// Re-parenting happens when the target differs from the current container, or when it is the
	// same object but holds this under another feature. Otherwise the same Field is set again, and
	// only a SET notification with equal old and new values goes out.
	if (newField != eContainer || (eContainerFeatureID != 10 && newField != null)) {
	  // Rejects a move into one of this object's own descendants, which would create a containment
	  // cycle.
	  if (EcoreUtil.isAncestor(this, newField))
		throw new IllegalArgumentException("Recursive containment not allowed for " + toString());
	  NotificationChain msgs = null;
	  if (eContainer != null)
		msgs = eBasicRemoveFromContainer(msgs);
	  if (newField != null)
		msgs = ((InternalEObject)newField).eInverseAdd(this, 2, Field.class, msgs);
	  msgs = eBasicSetContainer((InternalEObject)newField, 10, msgs);
	  if (msgs != null) msgs.dispatch();
	}
	else if (eNotificationRequired())
	  eNotify(new ENotificationImpl(this, Notification.SET, 10, newField, newField));
  }

  public Boolean getForPrompting() {
	return forPrompting;
  }

  /**
   * Keeps the old value so the SET notification on feature 11 carries both values. Null is stored
   * as given.
   */
  public void setForPrompting(Boolean newForPrompting) {
	Boolean oldForPrompting = forPrompting;
	forPrompting = newForPrompting;
	if (eNotificationRequired())
	  eNotify(new ENotificationImpl(this, Notification.SET, 11, oldForPrompting, forPrompting));
  }

  /**
   * Maps the ID into this class's numbering first. The list features 1, 2 and 8 use basicAdd,
   * while the container features 3, 9 and 10 detach from any current container before the new one
   * is recorded.
   */
  public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
	if (featureID >= 0) {
	  switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
		case 1:
		  return ((InternalEList)getDataFields()).basicAdd(otherEnd, msgs);
		case 2:
		  return ((InternalEList)getParameterFields()).basicAdd(otherEnd, msgs);
		case 3:
		  if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		  return eBasicSetContainer(otherEnd, 3, msgs);
		case 8:
		  return ((InternalEList)getSortCriteria()).basicAdd(otherEnd, msgs);
		case 9:
		  if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		  return eBasicSetContainer(otherEnd, 9, msgs);
		case 10:
		  if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		  return eBasicSetContainer(otherEnd, 10, msgs);
		default:
		  return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
	  }
	}
	if (eContainer != null)
	  msgs = eBasicRemoveFromContainer(msgs);
	return eBasicSetContainer(otherEnd, featureID, msgs);
  }

  public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
	if (featureID >= 0) {
	  switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
		case 1:
		  return ((InternalEList)getDataFields()).basicRemove(otherEnd, msgs);
		case 2:
		  return ((InternalEList)getParameterFields()).basicRemove(otherEnd, msgs);
		case 3:
		  return eBasicSetContainer(null, 3, msgs);
		case 8:
		  return ((InternalEList)getSortCriteria()).basicRemove(otherEnd, msgs);
		case 9:
		  return eBasicSetContainer(null, 9, msgs);
		case 10:
		  return eBasicSetContainer(null, 10, msgs);
		default:
		  return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
	  }
	}
	return eBasicSetContainer(null, featureID, msgs);
  }

  /**
   * Each containment is undone through its opposite end: ReportContext feature 1, SortCriteria
   * feature 4 or Field feature 2.
   */
  public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
	if (eContainerFeatureID >= 0) {
	  switch (eContainerFeatureID) {
		case 3:
		  return eContainer.eInverseRemove(this, 1, ReportContext.class, msgs);
		case 9:
		  return eContainer.eInverseRemove(this, 4, SortCriteria.class, msgs);
		case 10:
		  return eContainer.eInverseRemove(this, 2, Field.class, msgs);
		default:
		  return eDynamicBasicRemoveFromContainer(msgs);
	  }
	}
	// For a container with no declared opposite, the stored negative ID is converted back with
	// EOPPOSITE_FEATURE_BASE.
	return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
  }

  public Object eGet(EStructuralFeature eFeature, boolean resolve) {
	switch (eDerivedStructuralFeatureID(eFeature)) {
	  case 0:
		return getId();
	  case 1:
		return getDataFields();
	  case 2:
		return getParameterFields();
	  case 3:
		return getContext();
	  case 4:
		return getFieldClass();
	  case 5:
		return getName();
	  case 6:
		return getDescription();
	  case 7:
		return getValue();
	  case 8:
		return getSortCriteria();
	  case 9:
		return getCriteria();
	  case 10:
		return getField();
	  case 11:
		return getForPrompting();
	}
	return eDynamicGet(eFeature, resolve);
  }

  /**
   * List features 1, 2 and 8 are cleared and refilled from a Collection. Setting feature 10 goes
   * through setField, so the new Field's parameter list is updated as well.
   */
  public void eSet(EStructuralFeature eFeature, Object newValue) {
	switch (eDerivedStructuralFeatureID(eFeature)) {
	  case 0:
		setId((String)newValue);
		return;
	  case 1:
		getDataFields().clear();
		getDataFields().addAll((Collection)newValue);
		return;
	  case 2:
		getParameterFields().clear();
		getParameterFields().addAll((Collection)newValue);
		return;
	  case 3:
		setContext((ReportContext)newValue);
		return;
	  case 4:
		setFieldClass((DataType)newValue);
		return;
	  case 5:
		setName((String)newValue);
		return;
	  case 6:
		setDescription((String)newValue);
		return;
	  case 7:
		setValue((String)newValue);
		return;
	  case 8:
		getSortCriteria().clear();
		getSortCriteria().addAll((Collection)newValue);
		return;
	  case 9:
		setCriteria((SortCriteria)newValue);
		return;
	  case 10:
		setField((Field)newValue);
		return;
	  case 11:
		setForPrompting((Boolean)newValue);
		return;
	}
	eDynamicSet(eFeature, newValue);
  }

  /**
   * Unsetting feature 11 restores true rather than null, and unsetting feature 10 detaches the
   * object from its Field.
   */
  public void eUnset(EStructuralFeature eFeature) {
	switch (eDerivedStructuralFeatureID(eFeature)) {
	  case 0:
		setId(ID_EDEFAULT);
		return;
	  case 1:
		getDataFields().clear();
		return;
	  case 2:
		getParameterFields().clear();
		return;
	  case 3:
		setContext((ReportContext)null);
		return;
	  case 4:
		setFieldClass(FIELD_CLASS_EDEFAULT);
		return;
	  case 5:
		setName(NAME_EDEFAULT);
		return;
	  case 6:
		setDescription(DESCRIPTION_EDEFAULT);
		return;
	  case 7:
		setValue(VALUE_EDEFAULT);
		return;
	  case 8:
		getSortCriteria().clear();
		return;
	  case 9:
		setCriteria((SortCriteria)null);
		return;
	  case 10:
		setField((Field)null);
		return;
	  case 11:
		setForPrompting(FOR_PROMPTING_EDEFAULT);
		return;
	}
	eDynamicUnset(eFeature);
  }

  public boolean eIsSet(EStructuralFeature eFeature) {
	switch (eDerivedStructuralFeatureID(eFeature)) {
	  case 0:
		return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
	  case 1:
		return dataFields != null && !dataFields.isEmpty();
	  case 2:
		return parameterFields != null && !parameterFields.isEmpty();
	  case 3:
		return getContext() != null;
	  case 4:
		// fieldClass is compared with its default by identity, not equals.
		return fieldClass != FIELD_CLASS_EDEFAULT;
	  case 5:
		return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
	  case 6:
		return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
	  case 7:
		return VALUE_EDEFAULT == null ? value != null : !VALUE_EDEFAULT.equals(value);
	  case 8:
		return sortCriteria != null && !sortCriteria.isEmpty();
	  case 9:
		return getCriteria() != null;
	  case 10:
		return getField() != null;
	  case 11:
		// The default is true, so forPrompting counts as set only when it holds false or null.
		return FOR_PROMPTING_EDEFAULT == null ? forPrompting != null : !FOR_PROMPTING_EDEFAULT.equals(forPrompting);
	}
	return eDynamicIsSet(eFeature);
  }

  /**
   * A proxy returns only the inherited text; otherwise the flag is appended, for example "
   * (forPrompting: true)".
   */
  public String toString() {
	if (eIsProxy()) return super.toString();

	StringBuffer result = new StringBuffer(super.toString());
	result.append(" (forPrompting: ");
	result.append(forPrompting);
	result.append(')');
	return result.toString();
  }

  /**
   * Gets the name of the parameter field.
   */
  public String getName () {
	  // The value comes from the properties table rather than the stored name, with whitespace
	  // kept.
	  String fieldName = PropertiesTable.getAttributeValueWithWhitespace (this, ModelPackage.eINSTANCE.getField_Name()) ;

	  // Either of the two marker strings means no usable table value, so the stored name is used
	  // without any reversal.
	  if ((fieldName == "PROPERTY_LOAD_FAILED") || (fieldName == "DEFAULT_VALUE")) {
		  fieldName = super.getName () ;
	  }
	  else {
		  // In an RTL language directory the order of words is reversed, so "Start Date" becomes
		  // "Date Start".
		  if (ReportModelHelper.getLanguageDirectory().equals("RTL")) {
			  fieldName = reverseString (fieldName) ;
		  }
	  }
	  return fieldName ;
  }

  /**
   * Gets the description of the parameter field.
   */
  public String getDescription () {
	  // Follows the same lookup, fallback and RTL steps as getName, applied to the description
	  // attribute.
	  String fieldDescription = PropertiesTable.getAttributeValueWithWhitespace (this, ModelPackage.eINSTANCE.getField_Description()) ;

	  if ((fieldDescription == "PROPERTY_LOAD_FAILED") || (fieldDescription == "DEFAULT_VALUE")) {
		  fieldDescription =  super.getDescription () ;
	  }
	  else {
		  if (ReportModelHelper.getLanguageDirectory().equals("RTL")) {
			  fieldDescription = reverseString (fieldDescription) ;
		  }
	  }
	  return fieldDescription ;
  }

  /**
   * Gets the string value of the parameter field.
   */
  public String getValue () {
	  // Unlike name and description, the value skips the properties table and is never reversed.
	  return super.getValue() ;
  }

  /**
   * Takes an original string and returns the string with the words reversed. The
   * original string is returned if unreversible.
   * 
   * @param originalString String to reverse
   * @return String the string with the words reversed
   */
  private String reverseString (String originalString) {
	  // Passing true returns each space as its own token, so the spacing between words survives
	  // the reversal.
	  StringTokenizer wordTokenizer = new StringTokenizer (originalString, " ", true) ;

	  StringBuffer reverseBuffer = new StringBuffer (originalString.length()) ;

	  while (wordTokenizer.hasMoreTokens()) {
		  // Putting each token in front of the buffer reverses their order. "a  b" yields tokens
		  // "a", " ", " ", "b" and becomes "b  a"; an empty string gives no tokens and an empty
		  // result.
		  reverseBuffer.insert (0, wordTokenizer.nextToken()) ;
	  }

	  // The reversed text is written as UTF-8 into a byte buffer and decoded back as UTF-8.
	  // Closing the writer flushes the buffered stream before the bytes are read.
	  try {
		  ByteArrayOutputStream baos = new ByteArrayOutputStream() ;
		  BufferedOutputStream bos = new BufferedOutputStream (baos) ;
		  OutputStreamWriter osw = new OutputStreamWriter (bos, "UTF-8") ;
		  osw.write (reverseBuffer.toString()) ;
		  osw.close() ;
		  return (baos.toString ("UTF-8")) ;
	  }
	  catch(UnsupportedEncodingException e) {}
	  catch(IOException e) {
		  // An I/O failure is logged with its exception, and the method then falls through to
		  // return the unreversed input.
		  LogHelper.log (7, 
				  ModelPlugin.getDefault(), null, null, null, e, "") ;
	  }
	  // Reached only when encoding or writing failed; the caller then gets the original word
	  // order.
	  return originalString ;
  }

} //ParameterFieldImpl
