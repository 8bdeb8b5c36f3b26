/*
 * Implements the sub-report element of the report model on top of the free-flow element base. It
 * adds one stored reference, report, and routes the EMF reflective calls (get, set, unset, isSet)
 * and the inverse-link bookkeeping by feature ID. Cases 0 to 18 use accessors not declared here,
 * and 19 is report, the only feature whose field lives in this class. setReport keeps both ends of
 * the report link in step: it detaches from the old report, attaches to the new one, then stores
 * the field. It gathers every notification in one chain and dispatches that chain at the end.
 */
package com.ibm.btools.report.model.impl;

import com.ibm.btools.report.model.Border;
import com.ibm.btools.report.model.Cell;
import com.ibm.btools.report.model.Group;
import com.ibm.btools.report.model.Mode;
import com.ibm.btools.report.model.ModelPackage;
import com.ibm.btools.report.model.Report;
import com.ibm.btools.report.model.Section;
import com.ibm.btools.report.model.SubReport;

import java.awt.Color;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class SubReportImpl
    extends FreeFlowReportElementImpl
    implements SubReport
{
	public static final String copyright = "Licensed Material - Property of IBM "
		+ " 5724-I74, 5724-I75 "
		+ "(C) Copyright IBM Corporation 2008, 2011. All Rights Reserved. "
		+ "U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.".intern();

	/**
	 * Target of the report reference (feature 19), null until set. Change it through setReport so
	 * the Report's side stays linked, or through basicSetReport when the caller already handles
	 * that side.
	 */
	protected Report report = null;

	protected SubReportImpl()
	{
		super();
	}

	/**
	 * Ties this class to its EClass in the model package, which is where the feature IDs used by
	 * the reflective methods below come from.
	 */
	@Override
	protected EClass eStaticClass()
	{
		return ModelPackage.eINSTANCE.getSubReport();
	}

	@Override
	public Report getReport()
	{
		return report;
	}

	/**
	 * Assigns the field without touching the opposite end. Only when listeners exist does it build
	 * a SET notification with the old and new values. If msgs is null, that notification becomes
	 * the returned chain; otherwise it is appended, so the caller decides when everything is
	 * dispatched.
	 */
	public NotificationChain basicSetReport(Report newReport, NotificationChain msgs)
	{
		Report oldReport = report;
		report = newReport;
		if (eNotificationRequired())
		{
			// Feature 19 is this class's report feature, matching the report case in eGet.
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 19, oldReport, newReport);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Two-sided update: switching from report A to report B calls eInverseRemove on A's feature
	 * 16, then eInverseAdd on B's feature 16, then basicSetReport to store B. All three
	 * notifications share one chain that is dispatched once, so listeners see the change only
	 * after both ends are relinked.
	 */
	@Override
	public void setReport(Report newReport)
	{
		if (newReport != report)
		{
			NotificationChain msgs = null;
			// A null old or new report skips the matching step, so setting null only detaches and
			// a first assignment only attaches.
			if (report != null)
				msgs = ((InternalEObject) report).eInverseRemove(this, 16, Report.class, msgs);
			if (newReport != null)
				msgs = ((InternalEObject) newReport).eInverseAdd(this, 16, Report.class, msgs);
			msgs = basicSetReport(newReport, msgs);
			// The chain stays null when no object involved had listeners needing a notification.
			if (msgs != null)
				msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 19, newReport, newReport));
	}

	/**
	 * Called by the other end of a bidirectional link after it has recorded this object, so only
	 * this side's field or container changes here. Any previous partner is released first, which
	 * keeps each single-valued end pointing at one object.
	 */
	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
	{
		// Non-negative IDs name a feature of this class; negative ones encode a container link
		// with no declared opposite and fall through to the generic container handling after the
		// switch.
		if (featureID >= 0)
		{
			switch (eDerivedStructuralFeatureID(featureID, baseClass))
			{
				// Group link (feature 1): this object leaves the old group's feature 4 before the
				// new group is stored.
				case 1 :
					if (group != null)
						msgs = ((InternalEObject) group).eInverseRemove(this, 4, Group.class, msgs);
					return basicSetGroup((Group) otherEnd, msgs);
				// Report link: any current report is released before the new one is stored without
				// a call back to it.
				case 19 :
					if (report != null)
						msgs = ((InternalEObject) report).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 19, null, msgs);
					return basicSetReport((Report) otherEnd, msgs);
				// Section (18) and cell (13) are container features; joining a new container first
				// removes this object from its current one, since an object has at most one
				// container.
				case 18 :
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, 18, msgs);
				case 13 :
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, 13, msgs);
				default :
					// IDs not handled here go to the dynamic-feature handling.
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	/**
	 * Mirror of eInverseAdd: the other end has already dropped this object, so the matching local
	 * field or container is cleared through basic setters, without calling back.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
	{
		if (featureID >= 0)
		{
			switch (eDerivedStructuralFeatureID(featureID, baseClass))
			{
				case 1 :
					return basicSetGroup(null, msgs);
				case 19 :
					return basicSetReport(null, msgs);
				case 18 :
					return eBasicSetContainer(null, 18, msgs);
				// The four border features, 14 to 17, are cleared through their basic setters,
				// which update only this side.
				case 14 :
					return basicSetRightBorder(null, msgs);
				case 15 :
					return basicSetLeftBorder(null, msgs);
				case 16 :
					return basicSetUpperBorder(null, msgs);
				case 17 :
					return basicSetBottomBorder(null, msgs);
				case 13 :
					return eBasicSetContainer(null, 13, msgs);
				default :
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		// Negative ID: the link was a container without a declared opposite, so only the container
		// is cleared.
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * Tells the current container to drop this object, using the container-side feature ID:
	 * feature 6 of a Section or feature 19 of a Cell. A negative container ID again means a link
	 * with no declared opposite and is passed back in encoded form.
	 */
	@Override
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs)
	{
		if (eContainerFeatureID >= 0)
		{
			switch (eContainerFeatureID)
			{
				case 18 :
					return eContainer.eInverseRemove(this, 6, Section.class, msgs);
				case 13 :
					return eContainer.eInverseRemove(this, 19, Cell.class, msgs);
				default :
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
	}

	/**
	 * Reflective read by feature ID; IDs outside 0 to 19 go to the dynamic-feature fallback.
	 */
	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0 :
				return getId();
			// With resolve false, the group is returned as stored, possibly an unresolved proxy,
			// instead of being resolved first.
			case 1 :
				if (resolve)
					return getGroup();
				return basicGetGroup();
			case 2 :
				return getY();
			case 3 :
				return getMode();
			case 4 :
				return getX();
			case 5 :
				return getWidth();
			case 6 :
				return getHeight();
			case 7 :
				return getForecolor();
			case 8 :
				return getBackcolor();
			case 9 :
				return getLeftPadding();
			case 10 :
				return getRightPadding();
			case 11 :
				return getTopPadding();
			case 12 :
				return getBottomPadding();
			case 13 :
				return getCell();
			case 14 :
				return getRightBorder();
			case 15 :
				return getLeftBorder();
			case 16 :
				return getUpperBorder();
			case 17 :
				return getBottomBorder();
			case 18 :
				return getSection();
			case 19 :
				return getReport();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * Reflective write: each case casts newValue to the feature's type, so a value of another type
	 * throws ClassCastException. References go through their public setters, so both ends of a
	 * link stay in step.
	 */
	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0 :
				setId((String) newValue);
				return;
			case 1 :
				setGroup((Group) newValue);
				return;
			case 2 :
				setY((Integer) newValue);
				return;
			case 3 :
				setMode((Mode) newValue);
				return;
			case 4 :
				setX((Integer) newValue);
				return;
			case 5 :
				setWidth((Integer) newValue);
				return;
			case 6 :
				setHeight((Integer) newValue);
				return;
			case 7 :
				setForecolor((Color) newValue);
				return;
			case 8 :
				setBackcolor((Color) newValue);
				return;
			case 9 :
				setLeftPadding((Integer) newValue);
				return;
			case 10 :
				setRightPadding((Integer) newValue);
				return;
			case 11 :
				setTopPadding((Integer) newValue);
				return;
			case 12 :
				setBottomPadding((Integer) newValue);
				return;
			case 13 :
				setCell((Cell) newValue);
				return;
			case 14 :
				setRightBorder((Border) newValue);
				return;
			case 15 :
				setLeftBorder((Border) newValue);
				return;
			case 16 :
				setUpperBorder((Border) newValue);
				return;
			case 17 :
				setBottomBorder((Border) newValue);
				return;
			case 18 :
				setSection((Section) newValue);
				return;
			case 19 :
				setReport((Report) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Attributes return to their *_EDEFAULT constants, and references are set to null through the
	 * same setters, so unsetting report also detaches this object from that report.
	 */
	@Override
	public void eUnset(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0 :
				setId(ID_EDEFAULT);
				return;
			case 1 :
				setGroup((Group) null);
				return;
			case 2 :
				setY(Y_EDEFAULT);
				return;
			case 3 :
				setMode(MODE_EDEFAULT);
				return;
			case 4 :
				setX(X_EDEFAULT);
				return;
			case 5 :
				setWidth(WIDTH_EDEFAULT);
				return;
			case 6 :
				setHeight(HEIGHT_EDEFAULT);
				return;
			case 7 :
				setForecolor(FORECOLOR_EDEFAULT);
				return;
			case 8 :
				setBackcolor(BACKCOLOR_EDEFAULT);
				return;
			case 9 :
				setLeftPadding(LEFT_PADDING_EDEFAULT);
				return;
			case 10 :
				setRightPadding(RIGHT_PADDING_EDEFAULT);
				return;
			case 11 :
				setTopPadding(TOP_PADDING_EDEFAULT);
				return;
			case 12 :
				setBottomPadding(BOTTOM_PADDING_EDEFAULT);
				return;
			case 13 :
				setCell((Cell) null);
				return;
			case 14 :
				setRightBorder((Border) null);
				return;
			case 15 :
				setLeftBorder((Border) null);
				return;
			case 16 :
				setUpperBorder((Border) null);
				return;
			case 17 :
				setBottomBorder((Border) null);
				return;
			case 18 :
				setSection((Section) null);
				return;
			case 19 :
				setReport((Report) null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * An attribute counts as set when it differs from its default, and a null default means any
	 * non-null value counts. For example, if Y_EDEFAULT is null, then y = 0 is set and y = null is
	 * not. References count as set when non-null.
	 */
	@Override
	public boolean eIsSet(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0 :
				return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
			case 1 :
				return group != null;
			case 2 :
				return Y_EDEFAULT == null ? y != null : !Y_EDEFAULT.equals(y);
			// Mode is compared by identity, so only a literal other than MODE_EDEFAULT counts as
			// set.
			case 3 :
				return mode != MODE_EDEFAULT;
			case 4 :
				return X_EDEFAULT == null ? x != null : !X_EDEFAULT.equals(x);
			case 5 :
				return WIDTH_EDEFAULT == null ? width != null : !WIDTH_EDEFAULT.equals(width);
			case 6 :
				return HEIGHT_EDEFAULT == null ? height != null : !HEIGHT_EDEFAULT.equals(height);
			case 7 :
				return FORECOLOR_EDEFAULT == null ? forecolor != null : !FORECOLOR_EDEFAULT.equals(forecolor);
			case 8 :
				return BACKCOLOR_EDEFAULT == null ? backcolor != null : !BACKCOLOR_EDEFAULT.equals(backcolor);
			case 9 :
				return LEFT_PADDING_EDEFAULT == null ? leftPadding != null : !LEFT_PADDING_EDEFAULT.equals(leftPadding);
			case 10 :
				return RIGHT_PADDING_EDEFAULT == null ? rightPadding != null : !RIGHT_PADDING_EDEFAULT.equals(rightPadding);
			case 11 :
				return TOP_PADDING_EDEFAULT == null ? topPadding != null : !TOP_PADDING_EDEFAULT.equals(topPadding);
			case 12 :
				return BOTTOM_PADDING_EDEFAULT == null ? bottomPadding != null : !BOTTOM_PADDING_EDEFAULT.equals(bottomPadding);
			// Cell and section are read through their getters because they are container features,
			// kept by eBasicSetContainer rather than in fields declared here.
			case 13 :
				return getCell() != null;
			case 14 :
				return rightBorder != null;
			case 15 :
				return leftBorder != null;
			case 16 :
				return upperBorder != null;
			case 17 :
				return bottomBorder != null;
			case 18 :
				return getSection() != null;
			case 19 :
				return report != null;
		}
		return eDynamicIsSet(eFeature);
	}

}
