/*
 * Models a report container as an EMF object: paper settings, a contained list of report pages,
 * and plain references to a table of content and a report master, all held inside a parent Report.
 * Feature numbers 0 to 10 link the typed getters and setters to the reflective eGet, eSet, eUnset
 * and eIsSet methods. Each setter stores the new value and then notifies listeners, but only when
 * eNotificationRequired is true. The eInverseAdd, eInverseRemove and eBasicRemoveFromContainer
 * methods keep the Report and page links consistent on both sides. The two reference getters
 * resolve proxies lazily on first read.
 */
package com.ibm.btools.report.model.impl;

import com.ibm.btools.report.model.ModelPackage;
import com.ibm.btools.report.model.PaperSizeType;
import com.ibm.btools.report.model.Report;
import com.ibm.btools.report.model.ReportContainer;
import com.ibm.btools.report.model.ReportContext;
import com.ibm.btools.report.model.ReportMaster;
import com.ibm.btools.report.model.ReportPage;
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

public class ReportContainerImpl extends IdentifiableObjectImpl implements ReportContainer {
	public static final String copyright = "Licensed Material - Property of Example Corp. All Rights Reserved.";

	/**
	 * setPaperSizeType replaces null with this literal, so that setter never stores null in
	 * paperSizeType.
	 */
	protected static final PaperSizeType PAPER_SIZE_TYPE_EDEFAULT = PaperSizeType.STANDARD_LITERAL;

	protected PaperSizeType paperSizeType = ReportContainerImpl.PAPER_SIZE_TYPE_EDEFAULT;

	/**
	 * Because this default is null, eIsSet reports paper width as set only when it is non-null.
	 * The same holds for the other null defaults below.
	 */
	protected static final Integer PAPER_WIDTH_EDEFAULT = null;

	protected Integer paperWidth = ReportContainerImpl.PAPER_WIDTH_EDEFAULT;

	protected static final Integer PAPER_HEIGHT_EDEFAULT = null;

	protected Integer paperHeight = ReportContainerImpl.PAPER_HEIGHT_EDEFAULT;

	protected static final String PAPER_SIZE_NAME_EDEFAULT = null;

	protected String paperSizeName = ReportContainerImpl.PAPER_SIZE_NAME_EDEFAULT;

	protected static final String REPORT_MASTER_VERSION_ID_EDEFAULT = null;

	protected String reportMasterVersionId = ReportContainerImpl.REPORT_MASTER_VERSION_ID_EDEFAULT;

	protected static final Boolean AUTO_SIZE_WHEN_APPLY_MASTER_EDEFAULT = null;

	protected Boolean autoSizeWhenApplyMaster = ReportContainerImpl.AUTO_SIZE_WHEN_APPLY_MASTER_EDEFAULT;

	/**
	 * Created lazily by getReportPages. Until then it stays null, and eIsSet treats a null list
	 * the same as an empty one.
	 */
	protected EList reportPages = null;

	/**
	 * Plain reference with no inverse. It may hold an unresolved proxy until getTableOfContent
	 * resolves it.
	 */
	protected TableOfContent tableOfContent = null;

	protected ReportMaster reportMaster = null;

	protected ReportContainerImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return ModelPackage.eINSTANCE.getReportContainer();
	}

	/**
	 * Returns the container only when this object is held through feature 1. A container that
	 * holds it through any other feature gives null here.
	 */
	public Report getReport() {
		if (this.eContainerFeatureID != 1)
			return null;
		return (Report) this.eContainer;
	}

	/**
	 * A real move happens when newReport is a different container, or when it is the same object
	 * but not yet linked through feature 1. Otherwise the link already exists, and only a SET
	 * notification with equal old and new values is sent.
	 */
	public void setReport(final Report newReport) {
		if (newReport != this.eContainer
				|| this.eContainerFeatureID != 1 && newReport != null) {
			// If this object already contains newReport directly or further down, linking them
			// would form a containment cycle.
			if (EcoreUtil.isAncestor(this, newReport))
				throw new IllegalArgumentException("Recursive containment not allowed for " + this.toString()); //$NON-NLS-1$
			// Notifications from detaching, adding on the Report side and setting the container
			// are collected in one chain. The steps run in that order so that the old container
			// lets go before the new one takes hold.
			NotificationChain msgs = null;
			if (this.eContainer != null)
				msgs = this.eBasicRemoveFromContainer(msgs);
			// 2 is the opposite containment feature on the Report side
			if (newReport != null)
				msgs = ((InternalEObject) newReport).eInverseAdd(this, 2, Report.class,
						msgs);
			msgs = this.eBasicSetContainer((InternalEObject) newReport, 1, msgs);
			// The chain stays null when no step produced a notification, so there may be nothing
			// to dispatch.
			if (msgs != null)
				msgs.dispatch();
		} else if (this.eNotificationRequired())
			this.eNotify(new ENotificationImpl(this, Notification.SET, 1,
					newReport, newReport));
	}

	public PaperSizeType getPaperSizeType() {
		return this.paperSizeType;
	}

	public void setPaperSizeType(final PaperSizeType newPaperSizeType) {
		final PaperSizeType oldPaperSizeType = this.paperSizeType;
		// Example: passing null stores STANDARD_LITERAL, and the notification reports
		// STANDARD_LITERAL as the new value, not null.
		this.paperSizeType = newPaperSizeType == null ? ReportContainerImpl.PAPER_SIZE_TYPE_EDEFAULT : newPaperSizeType;
		if (this.eNotificationRequired())
			this.eNotify(new ENotificationImpl(this, Notification.SET, 2,
					oldPaperSizeType, this.paperSizeType));
	}

	public Integer getPaperWidth() {
		return this.paperWidth;
	}

	public void setPaperWidth(final Integer newPaperWidth) {
		final Integer oldPaperWidth = this.paperWidth;
		// No range check is made here. Null is accepted and returns the feature to its default,
		// unset state.
		this.paperWidth = newPaperWidth;
		if (this.eNotificationRequired())
			this.eNotify(new ENotificationImpl(this, Notification.SET, 3,
					oldPaperWidth, this.paperWidth));
	}

	public Integer getPaperHeight() {
		return this.paperHeight;
	}

	public void setPaperHeight(final Integer newPaperHeight) {
		final Integer oldPaperHeight = this.paperHeight;
		this.paperHeight = newPaperHeight;
		if (this.eNotificationRequired())
			this.eNotify(new ENotificationImpl(this, Notification.SET, 4,
					oldPaperHeight, this.paperHeight));
	}

	public String getPaperSizeName() {
		return this.paperSizeName;
	}

	public void setPaperSizeName(final String newPaperSizeName) {
		final String oldPaperSizeName = this.paperSizeName;
		this.paperSizeName = newPaperSizeName;
		if (this.eNotificationRequired())
			this.eNotify(new ENotificationImpl(this, Notification.SET, 5,
					oldPaperSizeName, this.paperSizeName));
	}

	public String getReportMasterVersionId() {
		return this.reportMasterVersionId;
	}

	public void setReportMasterVersionId(final String newReportMasterVersionId) {
		final String oldReportMasterVersionId = this.reportMasterVersionId;
		this.reportMasterVersionId = newReportMasterVersionId;
		if (this.eNotificationRequired())
			this.eNotify(new ENotificationImpl(this, Notification.SET,
					6, oldReportMasterVersionId,
					this.reportMasterVersionId));
	}

	public Boolean getAutoSizeWhenApplyMaster() {
		return this.autoSizeWhenApplyMaster;
	}

	public void setAutoSizeWhenApplyMaster(final Boolean newAutoSizeWhenApplyMaster) {
		final Boolean oldAutoSizeWhenApplyMaster = this.autoSizeWhenApplyMaster;
		this.autoSizeWhenApplyMaster = newAutoSizeWhenApplyMaster;
		if (this.eNotificationRequired())
			this.eNotify(new ENotificationImpl(this, Notification.SET,
					7, oldAutoSizeWhenApplyMaster,
					this.autoSizeWhenApplyMaster));
	}

	/**
	 * On first access a containment list with inverse is created. Adding or removing a page
	 * through it also updates that page's back-reference, inverse feature 9, to this container.
	 */
	public EList getReportPages() {
		if (this.reportPages == null) {
			// 9 is the inverse feature on ReportPage pointing back to this container
			this.reportPages = new EObjectContainmentWithInverseEList(ReportPage.class, this,
					8, 9);
		}
		return this.reportPages;
	}

	public TableOfContent getTableOfContent() {
		// Only a proxy is resolved. If eResolveProxy returns a different object, the field is
		// replaced and a RESOLVE notification is sent. If resolution yields the same proxy,
		// nothing changes and no event fires.
		if (this.tableOfContent != null && this.tableOfContent.eIsProxy()) {
			final InternalEObject oldTableOfContent = (InternalEObject) this.tableOfContent;
			this.tableOfContent = (TableOfContent) this.eResolveProxy(oldTableOfContent);
			if (this.tableOfContent != oldTableOfContent) {
				if (this.eNotificationRequired())
					this.eNotify(new ENotificationImpl(this, Notification.RESOLVE,
							9, oldTableOfContent, this.tableOfContent));
			}
		}
		return this.tableOfContent;
	}

	/**
	 * Returns the stored value without resolving it. eGet uses this when its resolve flag is
	 * false.
	 */
	public TableOfContent basicGetTableOfContent() {
		return this.tableOfContent;
	}

	/**
	 * One-sided reference: the table of content is not told about this container.
	 */
	public void setTableOfContent(final TableOfContent newTableOfContent) {
		final TableOfContent oldTableOfContent = this.tableOfContent;
		this.tableOfContent = newTableOfContent;
		if (this.eNotificationRequired())
			this.eNotify(new ENotificationImpl(this, Notification.SET,
					9, oldTableOfContent, this.tableOfContent));
	}

	/**
	 * Same lazy proxy resolution as getTableOfContent, reported under feature 10.
	 */
	public ReportMaster getReportMaster() {
		if (this.reportMaster != null && this.reportMaster.eIsProxy()) {
			final InternalEObject oldReportMaster = (InternalEObject) this.reportMaster;
			this.reportMaster = (ReportMaster) this.eResolveProxy(oldReportMaster);
			if (this.reportMaster != oldReportMaster) {
				if (this.eNotificationRequired())
					this.eNotify(new ENotificationImpl(this, Notification.RESOLVE,
							10, oldReportMaster, this.reportMaster));
			}
		}
		return this.reportMaster;
	}

	public ReportMaster basicGetReportMaster() {
		return this.reportMaster;
	}

	public void setReportMaster(final ReportMaster newReportMaster) {
		final ReportMaster oldReportMaster = this.reportMaster;
		this.reportMaster = newReportMaster;
		if (this.eNotificationRequired())
			this.eNotify(new ENotificationImpl(this, Notification.SET, 10,
					oldReportMaster, this.reportMaster));
	}

	/**
	 * Delegates to the parent Report. When this object is not held through feature 1, getReport
	 * returns null and this call throws a NullPointerException.
	 */
	public ReportContext getReportContext() {
		return this.getReport().getContext();
	}

	public Boolean hasTOC() {
		throw new UnsupportedOperationException();
	}

	/**
	 * Called by the other end of a bidirectional link. For feature 1, a new Report takes
	 * ownership, so the old container is detached first. For feature 8, basicAdd inserts the page
	 * without calling back into it, which avoids endless mutual calls.
	 */
	public NotificationChain eInverseAdd(final InternalEObject otherEnd, final int featureID, final Class baseClass,
			NotificationChain msgs) {
		if (featureID >= 0)
			switch (this.eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 1:
					if (this.eContainer != null)
						msgs = this.eBasicRemoveFromContainer(msgs);
					return this.eBasicSetContainer(otherEnd, 1, msgs);
				case 8:
					return ((InternalEList) this.getReportPages()).basicAdd(otherEnd, msgs);
				default:
					return this.eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		// A negative featureID means the container holds this through one of its own features that
		// has no inverse here. The container is swapped directly.
		if (this.eContainer != null)
			msgs = this.eBasicRemoveFromContainer(msgs);
		return this.eBasicSetContainer(otherEnd, featureID, msgs);
	}

	/**
	 * Mirrors eInverseAdd. For feature 1 only the container pointer is cleared. For feature 8,
	 * basicRemove drops the page without notifying it back.
	 */
	public NotificationChain eInverseRemove(final InternalEObject otherEnd, final int featureID, final Class baseClass,
			final NotificationChain msgs) {
		if (featureID >= 0)
			switch (this.eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 1:
					return this.eBasicSetContainer(null, 1, msgs);
				case 8:
					return ((InternalEList) this.getReportPages()).basicRemove(otherEnd, msgs);
				default:
					return this.eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		return this.eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * Asks the current container to release this object. Example: under feature 1 the Report
	 * removes it from its feature 2. A negative ID encodes the container's own feature as -1 - id,
	 * so -3 maps to feature 2.
	 */
	public NotificationChain eBasicRemoveFromContainer(final NotificationChain msgs) {
		if (this.eContainerFeatureID >= 0)
			switch (this.eContainerFeatureID) {
				case 1:
					return this.eContainer.eInverseRemove(this, 2, Report.class, msgs);
				default:
					return this.eDynamicBasicRemoveFromContainer(msgs);
			}
		return this.eContainer.eInverseRemove(this, -1 - this.eContainerFeatureID, null, msgs);
	}

	/**
	 * The resolve flag matters only for features 9 and 10, the two proxy-capable references. IDs
	 * not listed here fall through to dynamic feature handling.
	 */
	public Object eGet(final EStructuralFeature eFeature, final boolean resolve) {
		switch (this.eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return this.getId();
			case 1:
				return this.getReport();
			case 2:
				return this.getPaperSizeType();
			case 3:
				return this.getPaperWidth();
			case 4:
				return this.getPaperHeight();
			case 5:
				return this.getPaperSizeName();
			case 6:
				return this.getReportMasterVersionId();
			case 7:
				return this.getAutoSizeWhenApplyMaster();
			case 8:
				return this.getReportPages();
			case 9:
				if (resolve)
					return this.getTableOfContent();
				return this.basicGetTableOfContent();
			case 10:
				if (resolve)
					return this.getReportMaster();
				return this.basicGetReportMaster();
		}
		return this.eDynamicGet(eFeature, resolve);
	}

	/**
	 * For feature 8 the whole list is replaced: it is cleared, then refilled from newValue.
	 * newValue must be a Collection, or a ClassCastException is thrown.
	 */
	public void eSet(final EStructuralFeature eFeature, final Object newValue) {
		switch (this.eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				this.setId((String) newValue);
				return;
			case 1:
				this.setReport((Report) newValue);
				return;
			case 2:
				this.setPaperSizeType((PaperSizeType) newValue);
				return;
			case 3:
				this.setPaperWidth((Integer) newValue);
				return;
			case 4:
				this.setPaperHeight((Integer) newValue);
				return;
			case 5:
				this.setPaperSizeName((String) newValue);
				return;
			case 6:
				this.setReportMasterVersionId((String) newValue);
				return;
			case 7:
				this.setAutoSizeWhenApplyMaster((Boolean) newValue);
				return;
			case 8:
				// Clearing first removes existing pages from this container, so addAll starts from
				// an empty list.
				this.getReportPages().clear();
				this.getReportPages().addAll((Collection) newValue);
				return;
			case 9:
				this.setTableOfContent((TableOfContent) newValue);
				return;
			case 10:
				this.setReportMaster((ReportMaster) newValue);
				return;
		}
		this.eDynamicSet(eFeature, newValue);
	}

	/**
	 * Restores each feature to its default through the normal setter, so listeners are still
	 * notified. Feature 1 detaches this from its Report, and feature 2 goes back to
	 * STANDARD_LITERAL.
	 */
	public void eUnset(final EStructuralFeature eFeature) {
		switch (this.eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				this.setId(ReportContainerImpl.ID_EDEFAULT);
				return;
			case 1:
				this.setReport((Report) null);
				return;
			case 2:
				this.setPaperSizeType(ReportContainerImpl.PAPER_SIZE_TYPE_EDEFAULT);
				return;
			case 3:
				this.setPaperWidth(ReportContainerImpl.PAPER_WIDTH_EDEFAULT);
				return;
			case 4:
				this.setPaperHeight(ReportContainerImpl.PAPER_HEIGHT_EDEFAULT);
				return;
			case 5:
				this.setPaperSizeName(ReportContainerImpl.PAPER_SIZE_NAME_EDEFAULT);
				return;
			case 6:
				this.setReportMasterVersionId(ReportContainerImpl.REPORT_MASTER_VERSION_ID_EDEFAULT);
				return;
			case 7:
				this.setAutoSizeWhenApplyMaster(ReportContainerImpl.AUTO_SIZE_WHEN_APPLY_MASTER_EDEFAULT);
				return;
			case 8:
				this.getReportPages().clear();
				return;
			case 9:
				this.setTableOfContent(null);
				return;
			case 10:
				this.setReportMaster(null);
				return;
		}
		this.eDynamicUnset(eFeature);
	}

	/**
	 * Each case compares the field against its default. Feature 1 reports whether a Report holds
	 * this through feature 1.
	 */
	public boolean eIsSet(final EStructuralFeature eFeature) {
		switch (this.eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return ReportContainerImpl.ID_EDEFAULT == null ? this.id != null : !ReportContainerImpl.ID_EDEFAULT
						.equals(this.id);
			case 1:
				return this.getReport() != null;
			case 2:
				// Identity comparison with the default literal is enough here because
				// PaperSizeType values are fixed literals.
				return this.paperSizeType != ReportContainerImpl.PAPER_SIZE_TYPE_EDEFAULT;
			case 3:
				return ReportContainerImpl.PAPER_WIDTH_EDEFAULT == null ? this.paperWidth != null
						: !ReportContainerImpl.PAPER_WIDTH_EDEFAULT.equals(this.paperWidth);
			case 4:
				return ReportContainerImpl.PAPER_HEIGHT_EDEFAULT == null ? this.paperHeight != null
						: !ReportContainerImpl.PAPER_HEIGHT_EDEFAULT.equals(this.paperHeight);
			case 5:
				return ReportContainerImpl.PAPER_SIZE_NAME_EDEFAULT == null ? this.paperSizeName != null
						: !ReportContainerImpl.PAPER_SIZE_NAME_EDEFAULT.equals(this.paperSizeName);
			case 6:
				return ReportContainerImpl.REPORT_MASTER_VERSION_ID_EDEFAULT == null ? this.reportMasterVersionId != null
						: !ReportContainerImpl.REPORT_MASTER_VERSION_ID_EDEFAULT.equals(this.reportMasterVersionId);
			case 7:
				return ReportContainerImpl.AUTO_SIZE_WHEN_APPLY_MASTER_EDEFAULT == null ? this.autoSizeWhenApplyMaster != null
						: !ReportContainerImpl.AUTO_SIZE_WHEN_APPLY_MASTER_EDEFAULT
								.equals(this.autoSizeWhenApplyMaster);
			case 8:
				// Reports true only when the list was created and holds at least one page.
				return this.reportPages != null && !this.reportPages.isEmpty();
			case 9:
				return this.tableOfContent != null;
			case 10:
				return this.reportMaster != null;
		}
		return this.eDynamicIsSet(eFeature);
	}

	/**
	 * For a proxy, only the superclass text is returned, since the attribute fields hold nothing
	 * meaningful yet. Otherwise, the attribute values are appended, while pages and references are
	 * left out.
	 */
	public String toString() {
		if (this.eIsProxy())
			return super.toString();

		final StringBuffer result = new StringBuffer(super.toString());
		result.append(" (paperSizeType: "); //$NON-NLS-1$
		result.append(this.paperSizeType);
		result.append(", paperWidth: "); //$NON-NLS-1$
		result.append(this.paperWidth);
		result.append(", paperHeight: "); //$NON-NLS-1$
		result.append(this.paperHeight);
		result.append(", paperSizeName: "); //$NON-NLS-1$
		result.append(this.paperSizeName);
		result.append(", reportMasterVersionId: "); //$NON-NLS-1$
		result.append(this.reportMasterVersionId);
		result.append(", autoSizeWhenApplyMaster: "); //$NON-NLS-1$
		result.append(this.autoSizeWhenApplyMaster);
		result.append(')');
		return result.toString();
	}
}
