/*
 * Implements a report master: a report that adds one string attribute, the version id, on top of
 * everything inherited from ReportImpl. Reflective access (eGet, eSet, eUnset, eIsSet) maps
 * feature IDs 0 to 16 to the inherited accessors and 17 to the version id, and hands any other ID
 * to the dynamic fallbacks. The eInverseAdd, eInverseRemove and eBasicRemoveFromContainer
 * overrides keep two-way links consistent for the container, the model and the owning sub report.
 * When one of those links is re-pointed, the old opposite end is detached before the new one is
 * stored, and all notifications are gathered in one NotificationChain.
 */
package com.ibm.btools.report.model.impl;

import com.ibm.btools.report.model.ModelPackage;
import com.ibm.btools.report.model.ReportContainer;
import com.ibm.btools.report.model.ReportContext;
import com.ibm.btools.report.model.ReportMaster;
import com.ibm.btools.report.model.ReportModel;
import com.ibm.btools.report.model.ReportStatus;
import com.ibm.btools.report.model.ReportType;
import com.ibm.btools.report.model.SubReport;

import java.util.Date;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Report Master</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.btools.report.model.impl.ReportMasterImpl#getVersionId <em>Version Id</em>}</li>
 * </ul>
 */
public class ReportMasterImpl
	extends ReportImpl
	implements ReportMaster {
	public static final String copyright = "Licensed Material - Property of IBM  5724-I74, 5724-I75 (C) Copyright IBM Corporation 2008, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.".intern();

	/**
	 * The default value of the '{@link #getVersionId() <em>Version Id</em>}' attribute.
	 * @see #getVersionId()
	 */
	protected static final String VERSION_ID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getVersionId() <em>Version Id</em>}' attribute.
	 * @see #getVersionId()
	 */
	protected String versionId = VERSION_ID_EDEFAULT;

	/**
	 * Protected, so only this package and subclasses can call it directly.
	 */
	protected ReportMasterImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Every feature ID in the switches below is resolved against this EClass through
		// eDerivedStructuralFeatureID.
		return ModelPackage.eINSTANCE.getReportMaster();
	}

	@Override
	public String getVersionId() {
		return versionId;
	}

	@Override
	public void setVersionId(String newVersionId) {
		// The old value is captured before the overwrite so the SET notification for feature 17
		// carries both values. There is no equality check, so setting the same value still
		// notifies listeners.
		String oldVersionId = versionId;
		versionId = newVersionId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 17, oldVersionId, versionId));
	}

	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		// Called by the opposite end after it has linked to this object, so each case only updates
		// this side after detaching from any previous partner. A negative ID skips the switch and
		// is treated as a container link.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 2: // container
					// Detaches from the current container first, so the old container does not
					// keep listing this object alongside the new one.
					if (container != null)
						msgs = ((InternalEObject)container).eInverseRemove(this, -3, null, msgs);
					return basicSetContainer((ReportContainer)otherEnd, msgs);
				case 3: // model
					// 1 is the reports list of ReportModelImpl, whose opposite is this report's
					// model feature 3. Leaving the old model's list first keeps the report in
					// exactly one model's reports.
					if (model != null)
						msgs = ((InternalEObject)model).eInverseRemove(this, 1, ReportModel.class, msgs);
					return basicSetModel((ReportModel)otherEnd, msgs);
				case 16: // owning sub report
					// The owning sub report is held in EMF's own container slot under ID 16, so
					// any existing container must be dropped before otherEnd becomes the new one.
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, 16, msgs);
				default:
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		// Same re-parenting as case 16, but the slot is recorded under whatever negative ID was
		// passed in.
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		// The other end has already removed this object on its side, so each case only clears the
		// matching field here, without calling back into it.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 1:
					return basicSetContext(null, msgs);
				case 2:
					return basicSetContainer(null, msgs);
				case 3:
					return basicSetModel(null, msgs);
				case 16:
					return eBasicSetContainer(null, 16, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	@Override
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		// Decides which inverse removal to send, based on the feature that currently holds this
		// object in its container.
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
				case 16:
					// 19 is the opposite feature on SubReport
					return eContainer.eInverseRemove(this, 19, SubReport.class, msgs);
				default:
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		// A negative container feature ID is turned back into a non-negative one before the
		// container is asked to drop this object. For example, -3 is passed on as 2.
		return eContainer.eInverseRemove(this, -1 - eContainerFeatureID, null, msgs);
	}

	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// With resolve false, the model is returned through basicGetModel, so a proxy stays
		// unresolved.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getId();
			case 1:
				return getContext();
			case 2:
				return getContainer();
			case 3:
				if (resolve) return getModel();
				return basicGetModel();
			case 4:
				return getAuthor();
			case 5:
				return getStatus();
			case 6:
				return getReportType();
			case 7:
				return getDateCreated();
			case 8:
				return getLastDateModified();
			case 9:
				return getDescription();
			case 10:
				return getName();
			case 11:
				return getIsDeletable();
			case 12:
				return getIsModifiable();
			case 13:
				return getIsExecutable();
			case 14:
				return getIsPredefined();
			case 15:
				return getTitle();
			case 16:
				return getSubReport();
			case 17:
				return getVersionId();
		}
		return eDynamicGet(eFeature, resolve);
	}

	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		// newValue is cast straight to the feature's type, so a value of the wrong type throws
		// ClassCastException. Booleans must arrive boxed.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setId((String)newValue);
				return;
			case 1:
				setContext((ReportContext)newValue);
				return;
			case 2:
				setContainer((ReportContainer)newValue);
				return;
			case 3:
				setModel((ReportModel)newValue);
				return;
			case 4:
				setAuthor((String)newValue);
				return;
			case 5:
				setStatus((ReportStatus)newValue);
				return;
			case 6:
				setReportType((ReportType)newValue);
				return;
			case 7:
				setDateCreated((Date)newValue);
				return;
			case 8:
				setLastDateModified((Date)newValue);
				return;
			case 9:
				setDescription((String)newValue);
				return;
			case 10:
				setName((String)newValue);
				return;
			case 11:
				setIsDeletable((Boolean)newValue);
				return;
			case 12:
				setIsModifiable((Boolean)newValue);
				return;
			case 13:
				setIsExecutable((Boolean)newValue);
				return;
			case 14:
				setIsPredefined((Boolean)newValue);
				return;
			case 15:
				setTitle((String)newValue);
				return;
			case 16:
				setSubReport((SubReport)newValue);
				return;
			case 17:
				setVersionId((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	@Override
	public void eUnset(EStructuralFeature eFeature) {
		// Every case goes through the public setter with the default value or null. Any
		// notification and opposite-end handling those setters perform therefore happens here too.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setId(ID_EDEFAULT);
				return;
			case 1:
				setContext((ReportContext)null);
				return;
			case 2:
				setContainer((ReportContainer)null);
				return;
			case 3:
				setModel((ReportModel)null);
				return;
			case 4:
				setAuthor(AUTHOR_EDEFAULT);
				return;
			case 5:
				setStatus(STATUS_EDEFAULT);
				return;
			case 6:
				setReportType(REPORT_TYPE_EDEFAULT);
				return;
			case 7:
				setDateCreated(DATE_CREATED_EDEFAULT);
				return;
			case 8:
				setLastDateModified(LAST_DATE_MODIFIED_EDEFAULT);
				return;
			case 9:
				setDescription(DESCRIPTION_EDEFAULT);
				return;
			case 10:
				setName(NAME_EDEFAULT);
				return;
			case 11:
				setIsDeletable(IS_DELETABLE_EDEFAULT);
				return;
			case 12:
				setIsModifiable(IS_MODIFIABLE_EDEFAULT);
				return;
			case 13:
				setIsExecutable(IS_EXECUTABLE_EDEFAULT);
				return;
			case 14:
				setIsPredefined(IS_PREDEFINED_EDEFAULT);
				return;
			case 15:
				setTitle(TITLE_EDEFAULT);
				return;
			case 16:
				setSubReport((SubReport)null);
				return;
			case 17:
				setVersionId(VERSION_ID_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	@Override
	public boolean eIsSet(EStructuralFeature eFeature) {
		// Attributes count as set when they differ from their default; the null check avoids
		// calling equals on a null default. Enum features are compared by identity, and case 16
		// uses getSubReport() instead of a field.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
			case 1:
				return context != null;
			case 2:
				return container != null;
			case 3:
				return model != null;
			case 4:
				return AUTHOR_EDEFAULT == null ? author != null : !AUTHOR_EDEFAULT.equals(author);
			case 5:
				return status != STATUS_EDEFAULT;
			case 6:
				return reportType != REPORT_TYPE_EDEFAULT;
			case 7:
				return DATE_CREATED_EDEFAULT == null ? dateCreated != null : !DATE_CREATED_EDEFAULT.equals(dateCreated);
			case 8:
				return LAST_DATE_MODIFIED_EDEFAULT == null ? lastDateModified != null : !LAST_DATE_MODIFIED_EDEFAULT.equals(lastDateModified);
			case 9:
				return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
			case 10:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case 11:
				return IS_DELETABLE_EDEFAULT == null ? isDeletable != null : !IS_DELETABLE_EDEFAULT.equals(isDeletable);
			case 12:
				return IS_MODIFIABLE_EDEFAULT == null ? isModifiable != null : !IS_MODIFIABLE_EDEFAULT.equals(isModifiable);
			case 13:
				return IS_EXECUTABLE_EDEFAULT == null ? isExecutable != null : !IS_EXECUTABLE_EDEFAULT.equals(isExecutable);
			case 14:
				return IS_PREDEFINED_EDEFAULT == null ? isPredefined != null : !IS_PREDEFINED_EDEFAULT.equals(isPredefined);
			case 15:
				return TITLE_EDEFAULT == null ? title != null : !TITLE_EDEFAULT.equals(title);
			case 16:
				return getSubReport() != null;
			case 17:
				return VERSION_ID_EDEFAULT == null ? versionId != null : !VERSION_ID_EDEFAULT.equals(versionId);
		}
		return eDynamicIsSet(eFeature);
	}

	@Override
	public String toString() {
		// A proxy prints only the inherited form. Otherwise the version id is appended, for
		// example " (versionId: null)" while it is unset.
		if (eIsProxy()) return super.toString();
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (versionId: ");
		result.append(versionId);
		result.append(')');
		return result.toString();
	}

} //ReportMasterImpl
