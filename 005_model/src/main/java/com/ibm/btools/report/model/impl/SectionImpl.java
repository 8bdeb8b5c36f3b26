package com.ibm.btools.report.model.impl;

import com.ibm.btools.report.model.FreeFlowReportElement;
import com.ibm.btools.report.model.Group;
import com.ibm.btools.report.model.ModelPackage;
import com.ibm.btools.report.model.Report;
import com.ibm.btools.report.model.ReportContainer;
import com.ibm.btools.report.model.ReportContext;
import com.ibm.btools.report.model.ReportPage;
import com.ibm.btools.report.model.Section;
import com.ibm.btools.report.model.TableOfContent;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentWithInverseEList;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>Section</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.btools.report.model.impl.SectionImpl#getX <em>X</em>}</li>
 *   <li>{@link com.ibm.btools.report.model.impl.SectionImpl#getY <em>Y</em>}</li>
 *   <li>{@link com.ibm.btools.report.model.impl.SectionImpl#getName <em>Name</em>}</li>
 *   <li>{@link com.ibm.btools.report.model.impl.SectionImpl#getPage <em>Page</em>}</li>
 *   <li>{@link com.ibm.btools.report.model.impl.SectionImpl#getGroups <em>Groups</em>}</li>
 *   <li>{@link com.ibm.btools.report.model.impl.SectionImpl#getReportElements <em>Report Elements</em>}</li>
 * </ul>
 * </p>
 * Feature ids: 0 id, 1 y, 2 x, 3 name, 4 page, 5 groups, 6 report elements.
 * The opposite of the page is feature 8 of the report page, the opposite of groups
 * is feature 3 of a group, and the opposite of report elements is feature 18 of a
 * free flow report element.
 */
public abstract class SectionImpl extends IdentifiableObjectImpl implements Section {
	public static final String copyright = "Licensed Material - Property of Example Vendor  5724-I74, 5724-I75 (C) Copyright Example Vendor "
															+ "Company 2008, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure "
															+ "restricted by GSA ADP Schedule Contract with Example Vendor Company.".intern(); //$NON-NLS-1$

	/**
	 * The default value of the '{@link #getY() <em>Y</em>}' attribute. <!--
         * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getY()
	 * @ordered
	 */
	protected static final Integer Y_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getY() <em>Y</em>}' attribute. <!--
         * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getY()
	 * @ordered
	 */
	protected Integer y = Y_EDEFAULT;

	/**
	 * The default value of the '{@link #getX() <em>X</em>}' attribute. <!--
         * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getX()
	 * @ordered
	 */
	protected static final Integer X_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getX() <em>X</em>}' attribute. <!--
         * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getX()
	 * @ordered
	 */
	protected Integer x = X_EDEFAULT;

	/**
	 * The default value of the '{@link #getName() <em>Name</em>}' attribute. <!--
         * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getName()
	 * @ordered
	 */
	protected static final String NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getName() <em>Name</em>}' attribute. <!--
         * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getName()
	 * @ordered
	 */
	protected String name = NAME_EDEFAULT;

	/**
	 * The cached value of the '{@link #getGroups() <em>Groups</em>}' containment reference list. <!--
         * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getGroups()
	 * @ordered
	 */
	protected EList groups = null;

	/**
	 * The cached value of the '{@link #getReportElements() <em>Report Elements</em>}' containment reference list. <!--
         * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getReportElements()
	 * @ordered
	 */
	protected EList reportElements = null;

	protected SectionImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return ModelPackage.eINSTANCE.getSection();
	}

	public Integer getY() {
		return y;
	}

	public void setY(Integer newY) {
		Integer oldY = y;
		y = newY;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldY, y));
	}

	public Integer getX() {
		return x;
	}

	public void setX(Integer newX) {
		Integer oldX = x;
		x = newX;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldX, x));
	}

	public String getName() {
		return name;
	}

	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldName, name));
	}

	/**
	 * The page is not a stored field but the EMF container. It counts only while the section is
	 * held through feature 4, so a section held by any other container reports no page.
	 */
	public ReportPage getPage() {
		if (eContainerFeatureID != 4)
			return null;
		return (ReportPage) eContainer;
	}

	public void setPage(ReportPage newPage) {
		// Work is needed when the page really changes, or when the same object already holds this
		// section through a different feature. Otherwise only a SET notification with equal old
		// and new values is sent.
		if (newPage != eContainer || (eContainerFeatureID != 4 && newPage != null)) {
			// isAncestor is true when newPage is this section or lies inside it; accepting it
			// would make the section contain itself.
			if (EcoreUtil.isAncestor(this, newPage))
				throw new IllegalArgumentException("Recursive containment not allowed for " + toString()); //$NON-NLS-1$
			NotificationChain msgs = null;
			// Order matters: leave the old container first, then join the page's feature 8 list,
			// then record the new container. All notifications gather in one chain and go out
			// together once the three steps are done.
			if (eContainer != null)
				msgs = eBasicRemoveFromContainer(msgs);
			if (newPage != null)
				msgs = ((InternalEObject) newPage).eInverseAdd(this, 8, ReportPage.class, msgs);
			msgs = eBasicSetContainer((InternalEObject) newPage, 4, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, newPage, newPage));
	}

	public EList getGroups() {
		if (groups == null) {
			// Containment with inverse: adding a group sets its feature 3 back to this section and
			// takes it out of any former container; removing it clears that link.
			groups = new EObjectContainmentWithInverseEList(Group.class, this, 5, 3);
		}
		return groups;
	}

	public EList getReportElements() {
		if (reportElements == null) {
			// Same bookkeeping for report elements, whose opposite is their feature 18.
			reportElements = new EObjectContainmentWithInverseEList(FreeFlowReportElement.class, this, 6, 18);
		}
		return reportElements;
	}

	/**
	 * Expects the section to sit in a page, because getPage() is null otherwise and is
	 * dereferenced directly here.
	 */
	public ReportContext getReportContext() {
		return getPage().getReportContext();
	}

	public ReportContainer getReportContainer() {
		return getPage().getContainer();
	}

	public Report getReport() {
		if (getPage() == null) {
			return null;
		}
		return getPage().getReport();
	}

	public TableOfContent getTableOfContent() {
		return getReportContainer().getTableOfContent();
	}

	/**
	 * Returns a new Boolean on each call, so compare with equals or booleanValue, never by
	 * identity.
	 */
	public Boolean hasTOC() {
		if (getTableOfContent() != null) {
			return new Boolean(true);
		}
		else {
			return new Boolean(false);
		}
	}

	/**
	 * Called by the other end of a bidirectional link after it has updated its own side. For the
	 * page case only the container slot changes here, and no call goes back to the page. Negative
	 * ids mark containment with no modelled opposite and take the same path.
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 4:
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, 4, msgs);
				case 5:
					return ((InternalEList) getGroups()).basicAdd(otherEnd, msgs);
				case 6:
					return ((InternalEList) getReportElements()).basicAdd(otherEnd, msgs);
			}
			return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
		}
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 4:
					// The page is already removing this section, so only the container slot is
					// cleared.
					return eBasicSetContainer(null, 4, msgs);
				case 5:
					return ((InternalEList) getGroups()).basicRemove(otherEnd, msgs);
				case 6:
					return ((InternalEList) getReportElements()).basicRemove(otherEnd, msgs);
			}
			return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		// For feature 4 the page is asked to drop this section from its feature 8 list. A negative
		// id is turned back into the container's own feature id through EOPPOSITE_FEATURE_BASE.
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
				case 4:
					return eContainer.eInverseRemove(this, 8, ReportPage.class, msgs);
			}
			return eDynamicBasicRemoveFromContainer(msgs);
		}
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// These ids must match the Section feature order in ModelPackage; a mismatch would read or
		// write the wrong feature.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getId();
			case 1:
				return getY();
			case 2:
				return getX();
			case 3:
				return getName();
			case 4:
				return getPage();
			case 5:
				return getGroups();
			case 6:
				return getReportElements();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setId((String) newValue);
				return;
			case 1:
				setY((Integer) newValue);
				return;
			case 2:
				setX((Integer) newValue);
				return;
			case 3:
				setName((String) newValue);
				return;
			case 4:
				setPage((ReportPage) newValue);
				return;
			case 5:
				// Replacing a containment list clears it first. This detaches every current member
				// before the new ones are added and reattached.
				getGroups().clear();
				getGroups().addAll((Collection) newValue);
				return;
			case 6:
				getReportElements().clear();
				getReportElements().addAll((Collection) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setId(ID_EDEFAULT);
				return;
			case 1:
				setY(Y_EDEFAULT);
				return;
			case 2:
				setX(X_EDEFAULT);
				return;
			case 3:
				setName(NAME_EDEFAULT);
				return;
			case 4:
				setPage(null);
				return;
			case 5:
				getGroups().clear();
				return;
			case 6:
				getReportElements().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * Every attribute default is null, so any non-null value counts as set. Lists count only when
	 * non-empty, so a list created by a getter but left empty stays unset.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
			case 1:
				return Y_EDEFAULT == null ? y != null : !Y_EDEFAULT.equals(y);
			case 2:
				return X_EDEFAULT == null ? x != null : !X_EDEFAULT.equals(x);
			case 3:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case 4:
				return getPage() != null;
			case 5:
				return groups != null && !groups.isEmpty();
			case 6:
				return reportElements != null && !reportElements.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		// A proxy prints only its base description and no attribute values.
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (y: "); //$NON-NLS-1$
		result.append(y);
		result.append(", x: "); //$NON-NLS-1$
		result.append(x);
		result.append(", name: "); //$NON-NLS-1$
		result.append(name);
		result.append(')');
		return result.toString();
	}

} //SectionImpl
