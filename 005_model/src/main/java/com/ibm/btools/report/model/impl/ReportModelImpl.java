/*
 * Implements a node in a tree of report models, holding a list of reports, a list of child models,
 * a parent model and a name. The reports and children lists are created on first access as
 * inverse-resolving lists. Adding a report or child there also updates that object's model or
 * parent reference on the other side. setParent keeps the tree consistent from the child's side:
 * it leaves the old parent's children list and joins the new one before storing the field.
 * eInverseAdd and eInverseRemove are the callbacks that the other ends use to update this side
 * only. Reflective access maps feature IDs 0 to 4.
 */
package com.ibm.btools.report.model.impl;

import com.ibm.btools.report.model.ModelPackage;
import com.ibm.btools.report.model.Report;
import com.ibm.btools.report.model.ReportModel;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectWithInverseResolvingEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Report Model</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.btools.report.model.impl.ReportModelImpl#getReports <em>Reports</em>}</li>
 *   <li>{@link com.ibm.btools.report.model.impl.ReportModelImpl#getChildren <em>Children</em>}</li>
 *   <li>{@link com.ibm.btools.report.model.impl.ReportModelImpl#getParent <em>Parent</em>}</li>
 *   <li>{@link com.ibm.btools.report.model.impl.ReportModelImpl#getName <em>Name</em>}</li>
 * </ul>
 */
public class ReportModelImpl
	extends IdentifiableObjectImpl
	implements ReportModel {
	public static final String copyright = "Licensed Material - Property of IBM  5724-I74, 5724-I75 (C) Copyright IBM Corporation 2008, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.".intern();

	/**
	 * The cached value of the '{@link #getReports() <em>Reports</em>}' reference list.
	 * @see #getReports()
	 */
	protected EList reports = null;

	/**
	 * The cached value of the '{@link #getChildren() <em>Children</em>}' reference list.
	 * @see #getChildren()
	 */
	protected EList children = null;

	/**
	 * The cached value of the '{@link #getParent() <em>Parent</em>}' reference.
	 * @see #getParent()
	 */
	protected ReportModel parent = null;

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

	protected ReportModelImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Feature IDs 0 to 4 used in the switches are resolved against this EClass.
		return ModelPackage.eINSTANCE.getReportModel();
	}

	@Override
	public EList getReports() {
		// The list stays null until first asked for, which is why eIsSet checks for null before
		// checking isEmpty.
		if (reports == null) {
			// feature 1 here, opposite is the report's model feature 3
			reports = new EObjectWithInverseResolvingEList(Report.class, this, 1, 3);
		}
		return reports;
	}

	@Override
	public EList getChildren() {
		// Children and parent form one two-way pair on the same class. A child's parent feature 3
		// mirrors the parent's children feature 2.
		if (children == null) {
			// feature 2 here, opposite is the child's parent feature 3
			children = new EObjectWithInverseResolvingEList(ReportModel.class, this, 2, 3);
		}
		return children;
	}

	@Override
	public ReportModel getParent() {
		// A proxy parent is resolved lazily and the cached field is replaced. A RESOLVE
		// notification fires only if resolution produced a different object.
		if (parent != null && parent.eIsProxy()) {
			ReportModel oldParent = parent;
			parent = (ReportModel)eResolveProxy((InternalEObject)parent);
			if (parent != oldParent) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 3, oldParent, parent));
			}
		}
		return parent;
	}

	/**
	 * Returns the stored reference without resolving a proxy, as eGet does when resolve is false.
	 */
	public ReportModel basicGetParent() {
		return parent;
	}

	/**
	 * Sets only this side and adds the SET notification to the chain instead of sending it. A new
	 * chain is started when msgs is null, and the caller must dispatch it.
	 */
	public NotificationChain basicSetParent(ReportModel newParent, NotificationChain msgs) {
		ReportModel oldParent = parent;
		parent = newParent;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 3, oldParent, newParent);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setParent(ReportModel newParent) {
		// Moving this model from parent A to parent B removes it from A's children, adds it to B's
		// children, stores B, and then sends all gathered notifications with one dispatch.
		if (newParent != parent) {
			NotificationChain msgs = null;
			if (parent != null)
				msgs = ((InternalEObject)parent).eInverseRemove(this, 2, ReportModel.class, msgs);
			if (newParent != null)
				msgs = ((InternalEObject)newParent).eInverseAdd(this, 2, ReportModel.class, msgs);
			msgs = basicSetParent(newParent, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, newParent, newParent));
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void setName(String newName) {
		// There is no equality check, so setting an unchanged name still sends a SET notification
		// for feature 4.
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldName, name));
	}

	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		// The lists use basicAdd because the other end has already set its own reference. Going
		// through the normal add would call back into that end again.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 1:
					return ((InternalEList)getReports()).basicAdd(otherEnd, msgs);
				case 2:
					return ((InternalEList)getChildren()).basicAdd(otherEnd, msgs);
				case 3:
					// A new parent has added this model to its children list, so it is first
					// removed from the old parent's children to stay in exactly one list.
					if (parent != null)
						msgs = ((InternalEObject)parent).eInverseRemove(this, 2, ReportModel.class, msgs);
					return basicSetParent((ReportModel)otherEnd, msgs);
				default:
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		// A negative ID means a container link: any existing container is dropped before otherEnd
		// is stored under that ID.
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		// Only this side is changed. The lists use basicRemove, and the parent field is cleared
		// through basicSetParent so the notification joins the chain.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 1:
					return ((InternalEList)getReports()).basicRemove(otherEnd, msgs);
				case 2:
					return ((InternalEList)getChildren()).basicRemove(otherEnd, msgs);
				case 3:
					return basicSetParent(null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getId();
			case 1:
				return getReports();
			case 2:
				return getChildren();
			case 3:
				if (resolve) return getParent();
				return basicGetParent();
			case 4:
				return getName();
		}
		return eDynamicGet(eFeature, resolve);
	}

	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		// The list features are replaced wholesale: clear, then addAll. Each removal and addition
		// goes through the inverse list, so the opposite ends are updated too. A value that is not
		// a Collection throws ClassCastException.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setId((String)newValue);
				return;
			case 1:
				getReports().clear();
				getReports().addAll((Collection)newValue);
				return;
			case 2:
				getChildren().clear();
				getChildren().addAll((Collection)newValue);
				return;
			case 3:
				setParent((ReportModel)newValue);
				return;
			case 4:
				setName((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	@Override
	public void eUnset(EStructuralFeature eFeature) {
		// Clearing a list detaches each former member on its opposite side, and setting the parent
		// to null leaves the old parent's children list.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setId(ID_EDEFAULT);
				return;
			case 1:
				getReports().clear();
				return;
			case 2:
				getChildren().clear();
				return;
			case 3:
				setParent((ReportModel)null);
				return;
			case 4:
				setName(NAME_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	@Override
	public boolean eIsSet(EStructuralFeature eFeature) {
		// A list counts as set only once it has been created and holds at least one element.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
			case 1:
				return reports != null && !reports.isEmpty();
			case 2:
				return children != null && !children.isEmpty();
			case 3:
				return parent != null;
			case 4:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
		}
		return eDynamicIsSet(eFeature);
	}

	@Override
	public String toString() {
		// A proxy prints only the inherited form. Otherwise the name is appended, for example "
		// (name: null)" while no name is set.
		if (eIsProxy()) return super.toString();
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (name: ");
		result.append(name);
		result.append(')');
		return result.toString();
	}

} //ReportModelImpl
