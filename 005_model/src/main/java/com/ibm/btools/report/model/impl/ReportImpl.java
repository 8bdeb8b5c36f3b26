/*
 * Implements an EMF model object for a report with seventeen features numbered 0 to 16: the id
 * from the superclass, references to a context, a container and a model, twelve attributes, and
 * the sub report that holds the report. Each feature has a getter and a setter, and the setters
 * build SET notifications whenever eNotificationRequired is true. Reference setters keep both ends
 * consistent by calling eInverseRemove on the old target and eInverseAdd on the new one,
 * collecting the resulting notifications in one NotificationChain. That chain is dispatched once,
 * after the local field has been updated through a basicSet method. eGet, eSet, eUnset and eIsSet
 * route reflective access by feature id to the same accessors, so the ids in the switch statements
 * must match those passed to the notifications.
 */
package com.ibm.btools.report.model.impl;

import com.ibm.btools.report.model.ModelPackage;
import com.ibm.btools.report.model.Report;
import com.ibm.btools.report.model.ReportContainer;
import com.ibm.btools.report.model.ReportContext;
import com.ibm.btools.report.model.ReportModel;
import com.ibm.btools.report.model.ReportStatus;
import com.ibm.btools.report.model.ReportType;
import com.ibm.btools.report.model.SubReport;
import com.ibm.btools.report.model.helper.PropertiesTable;

import java.util.Date;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * This is the implementation of the report.
 * 
 */
public class ReportImpl extends IdentifiableObjectImpl implements Report {
	public static final String copyright =
		"Licensed Material - Property of Example Vendor  "
			+ "5724-I74, 5724-I75 "
			+ "(C) Copyright Example Vendor 2008, 2011. "
			+ "All Rights Reserved. "
			+ "U.S. Government Users Restricted Rights - Use, "
			+ "duplication or disclosure restricted by GSA "
			+ "ADP Schedule Contract with Example Vendor.".intern();

	/**
	 * This is the context which includes this report including other elements like the parameters.
	 */
	protected ReportContext context = null;

	/**
	 * This is the container of this report.
	 */
	protected ReportContainer container = null;

	/**
	 * Holds the linked report model, which may be an unresolved proxy until getModel resolves it;
	 * basicGetModel returns it exactly as stored.
	 */
	protected ReportModel model = null;

	/**
	 * The default value of the '{@link #getAuthor() <em>Author</em>}' attribute.
	 * @see #getAuthor()
	 */
	protected static final String AUTHOR_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getAuthor() <em>Author</em>}' attribute.
	 * @see #getAuthor()
	 */
	protected String author = AUTHOR_EDEFAULT;

	/**
	 * The default value of the '{@link #getStatus() <em>Status</em>}' attribute.
	 * @see #getStatus()
	 */
	protected static final ReportStatus STATUS_EDEFAULT =
		ReportStatus.WORKING_LITERAL;

	/**
	 * The cached value of the '{@link #getStatus() <em>Status</em>}' attribute.
	 * @see #getStatus()
	 */
	protected ReportStatus status = STATUS_EDEFAULT;

	/**
	 * The default value of the '{@link #getReportType() <em>Report Type</em>}' attribute.
	 * @see #getReportType()
	 */
	protected static final ReportType REPORT_TYPE_EDEFAULT =
		ReportType.STANDARD_LITERAL;

	/**
	 * The cached value of the '{@link #getReportType() <em>Report Type</em>}' attribute.
	 * @see #getReportType()
	 */
	protected ReportType reportType = REPORT_TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getDateCreated() <em>Date Created</em>}' attribute.
	 * @see #getDateCreated()
	 */
	protected static final Date DATE_CREATED_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDateCreated() <em>Date Created</em>}' attribute.
	 * @see #getDateCreated()
	 */
	protected Date dateCreated = DATE_CREATED_EDEFAULT;

	/**
	 * The default value of the '{@link #getLastDateModified() <em>Last Date Modified</em>}' attribute.
	 * @see #getLastDateModified()
	 */
	protected static final Date LAST_DATE_MODIFIED_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getLastDateModified() <em>Last Date Modified</em>}' attribute.
	 * @see #getLastDateModified()
	 */
	protected Date lastDateModified = LAST_DATE_MODIFIED_EDEFAULT;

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
	 * The default value of the '{@link #getIsDeletable() <em>Is Deletable</em>}' attribute.
	 * @see #getIsDeletable()
	 */
	protected static final Boolean IS_DELETABLE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getIsDeletable() <em>Is Deletable</em>}' attribute.
	 * @see #getIsDeletable()
	 */
	protected Boolean isDeletable = IS_DELETABLE_EDEFAULT;

	/**
	 * The default value of the '{@link #getIsModifiable() <em>Is Modifiable</em>}' attribute.
	 * @see #getIsModifiable()
	 */
	protected static final Boolean IS_MODIFIABLE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getIsModifiable() <em>Is Modifiable</em>}' attribute.
	 * @see #getIsModifiable()
	 */
	protected Boolean isModifiable = IS_MODIFIABLE_EDEFAULT;

	/**
	 * The default value of the '{@link #getIsExecutable() <em>Is Executable</em>}' attribute.
	 * @see #getIsExecutable()
	 */
	protected static final Boolean IS_EXECUTABLE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getIsExecutable() <em>Is Executable</em>}' attribute.
	 * @see #getIsExecutable()
	 */
	protected Boolean isExecutable = IS_EXECUTABLE_EDEFAULT;

	/**
	 * The default value of the '{@link #getIsPredefined() <em>Is Predefined</em>}' attribute.
	 * @see #getIsPredefined()
	 */
	protected static final Boolean IS_PREDEFINED_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getIsPredefined() <em>Is Predefined</em>}' attribute.
	 * @see #getIsPredefined()
	 */
	protected Boolean isPredefined = IS_PREDEFINED_EDEFAULT;

	/**
	 * The default value of the '{@link #getTitle() <em>Title</em>}' attribute.
	 * @see #getTitle()
	 */
	protected static final String TITLE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getTitle() <em>Title</em>}' attribute.
	 * @see #getTitle()
	 */
	protected String title = TITLE_EDEFAULT;

	/**
	 * The constructor is protected, so instances are created from this package or from subclasses
	 * rather than by arbitrary callers.
	 */
	protected ReportImpl() {
		super();
	}

	/**
	 * Returns the Report metaclass from the package singleton; eDerivedStructuralFeatureID maps
	 * that class's features to the ids 0 to 16 used in the switches below.
	 */
	protected EClass eStaticClass() {
		return ModelPackage.eINSTANCE.getReport();
	}

	public ReportContext getContext() {
		return context;
	}

	/**
	 * Stores the new context without touching the other end. If listeners need it, a SET
	 * notification for feature 1 is added to msgs, and a new chain is started when msgs is null;
	 * the caller must dispatch the returned chain. Used by setContext after its inverse calls and
	 * by eInverseRemove when the context detaches.
	 */
	public NotificationChain basicSetContext(
		ReportContext newContext,
		NotificationChain msgs) {
		ReportContext oldContext = context;
		context = newContext;
		if (eNotificationRequired()) {
			ENotificationImpl notification =
				new ENotificationImpl(
					this,
					Notification.SET,
					1,
					oldContext,
					newContext);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	public void setContext(ReportContext newContext) {
		// Only a real change updates the inverse side; setting the same context again still sends
		// a SET notification whose old and new values are equal, so listeners see a touch with no
		// structural change.
		if (newContext != context) {
			NotificationChain msgs = null;
			// Passing EOPPOSITE_FEATURE_BASE - 1 with a null base class is the EMF encoding for
			// this report's own feature 1 when that reference has no opposite, so the old context
			// learns which feature of this report is releasing it.
			if (context != null)
				msgs =
					((InternalEObject) context).eInverseRemove(
						this,
						EOPPOSITE_FEATURE_BASE - 1,
						null,
						msgs);
			// The new context is told last, and basicSetContext then adds the local notification,
			// so all events are collected before a single dispatch.
			if (newContext != null)
				msgs =
					((InternalEObject) newContext).eInverseAdd(
						this,
						EOPPOSITE_FEATURE_BASE - 1,
						null,
						msgs);
			msgs = basicSetContext(newContext, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(
				new ENotificationImpl(
					this,
					Notification.SET,
					1,
					newContext,
					newContext));
	}

	public ReportContainer getContainer() {
		return container;
	}

	/**
	 * Same as basicSetContext but for feature 2; used by setContainer and by the case 2 branches
	 * of eInverseAdd and eInverseRemove.
	 */
	public NotificationChain basicSetContainer(
		ReportContainer newContainer,
		NotificationChain msgs) {
		ReportContainer oldContainer = container;
		container = newContainer;
		if (eNotificationRequired()) {
			ENotificationImpl notification =
				new ENotificationImpl(
					this,
					Notification.SET,
					2,
					oldContainer,
					newContainer);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	public void setContainer(ReportContainer newContainer) {
		if (newContainer != container) {
			NotificationChain msgs = null;
			// 1 is the opposite feature id on the report container
			if (container != null)
				msgs =
					((InternalEObject) container).eInverseRemove(
						this,
						1,
						ReportContainer.class,
						msgs);
			// After the old container drops this report, the new container adds it at its feature
			// 1 and basicSetContainer records it here; passing null only clears the old end and
			// stores null.
			if (newContainer != null)
				msgs =
					((InternalEObject) newContainer).eInverseAdd(
						this,
						1,
						ReportContainer.class,
						msgs);
			msgs = basicSetContainer(newContainer, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(
				new ENotificationImpl(
					this,
					Notification.SET,
					2,
					newContainer,
					newContainer));
	}

	/**
	 * Resolves a proxy lazily. If the stored model is a proxy, eResolveProxy tries to load the
	 * real object; when a different object comes back, it replaces the field and a RESOLVE
	 * notification for feature 3 carries the old proxy and the resolved model. If resolution
	 * fails, the same proxy stays and nothing is fired.
	 */
	public ReportModel getModel() {
		if (model != null && model.eIsProxy()) {
			InternalEObject oldModel = (InternalEObject) model;
			model = (ReportModel) eResolveProxy(oldModel);
			if (model != oldModel) {
				if (eNotificationRequired())
					eNotify(
						new ENotificationImpl(
							this,
							Notification.RESOLVE,
							3,
							oldModel,
							model));
			}
		}
		return model;
	}

	/**
	 * Returns the field without resolving, so the result may be a proxy; eGet uses this when
	 * resolve is false.
	 */
	public ReportModel basicGetModel() {
		return model;
	}

	public NotificationChain basicSetModel(
		ReportModel newModel,
		NotificationChain msgs) {
		ReportModel oldModel = model;
		model = newModel;
		if (eNotificationRequired()) {
			ENotificationImpl notification =
				new ENotificationImpl(
					this,
					Notification.SET,
					3,
					oldModel,
					newModel);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	public void setModel(ReportModel newModel) {
		if (newModel != model) {
			NotificationChain msgs = null;
			// 1 is the opposite feature id on the report model
			if (model != null)
				msgs =
					((InternalEObject) model).eInverseRemove(
						this,
						1,
						ReportModel.class,
						msgs);
			if (newModel != null)
				msgs =
					((InternalEObject) newModel).eInverseAdd(
						this,
						1,
						ReportModel.class,
						msgs);
			// Example: moving a report from model A to model B removes it from A's feature 1, adds
			// it to B's feature 1, stores B, and then dispatches the collected notifications once.
			msgs = basicSetModel(newModel, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(
				new ENotificationImpl(
					this,
					Notification.SET,
					3,
					newModel,
					newModel));
	}

	public String getAuthor() {
		return author;
	}

	/**
	 * Plain attribute setter with no equality check, so a SET notification goes out even when the
	 * value is unchanged; null is accepted as is.
	 */
	public void setAuthor(String newAuthor) {
		String oldAuthor = author;
		author = newAuthor;
		if (eNotificationRequired())
			eNotify(
				new ENotificationImpl(
					this,
					Notification.SET,
					4,
					oldAuthor,
					author));
	}

	public ReportStatus getStatus() {
		return status;
	}

	/**
	 * A null status falls back to STATUS_EDEFAULT, so status is never null. For example,
	 * setStatus(null) stores WORKING_LITERAL and the notification carries that literal as the new
	 * value. This is also why eIsSet can compare status with its default by identity.
	 */
	public void setStatus(ReportStatus newStatus) {
		ReportStatus oldStatus = status;
		status = newStatus == null ? STATUS_EDEFAULT : newStatus;
		if (eNotificationRequired())
			eNotify(
				new ENotificationImpl(
					this,
					Notification.SET,
					5,
					oldStatus,
					status));
	}

	public ReportType getReportType() {
		return reportType;
	}

	/**
	 * Same null handling as setStatus: null becomes STANDARD_LITERAL, which keeps reportType
	 * non-null.
	 */
	public void setReportType(ReportType newReportType) {
		ReportType oldReportType = reportType;
		reportType = newReportType == null ? REPORT_TYPE_EDEFAULT : newReportType;
		if (eNotificationRequired())
			eNotify(
				new ENotificationImpl(
					this,
					Notification.SET,
					6,
					oldReportType,
					reportType));
	}

	public Date getDateCreated() {
		return dateCreated;
	}

	public void setDateCreated(Date newDateCreated) {
		Date oldDateCreated = dateCreated;
		dateCreated = newDateCreated;
		if (eNotificationRequired())
			eNotify(
				new ENotificationImpl(
					this,
					Notification.SET,
					7,
					oldDateCreated,
					dateCreated));
	}

	public Date getLastDateModified() {
		return lastDateModified;
	}

	public void setLastDateModified(Date newLastDateModified) {
		Date oldLastDateModified = lastDateModified;
		lastDateModified = newLastDateModified;
		if (eNotificationRequired())
			eNotify(
				new ENotificationImpl(
					this,
					Notification.SET,
					8,
					oldLastDateModified,
					lastDateModified));
	}

	/**
	 * Only when isPredefined is TRUE does this ask PropertiesTable for a translated value of the
	 * description feature. A null isPredefined counts as false, and the null check comes first to
	 * avoid an unboxing exception.
	 */
	public String getTranslatedDescription() {
		if (isPredefined != null && isPredefined) {
			String translatedProperty =
				PropertiesTable.getAttributeValueWithWhitespace(
					this,
					ModelPackage.eINSTANCE.getReport_Description(),
					null);

			// The two literals mark a lookup that did not produce a translation; any other result
			// is returned as the description.
			if (translatedProperty != "PROPERTY_LOAD_FAILED"
				&& translatedProperty != "DEFAULT_VALUE") {
				return translatedProperty;
			}
		}
		// if translation fails or the report is not predefined, return the hard coded description.
		return description;

	}

	/**
	 * Returns the stored, untranslated value; getTranslatedDescription is the variant that
	 * consults the translation lookup for predefined reports.
	 */
	public String getDescription() {
		return description;
	}

	public void setDescription(String newDescription) {
		String oldDescription = description;
		description = newDescription;
		if (eNotificationRequired())
			eNotify(
				new ENotificationImpl(
					this,
					Notification.SET,
					9,
					oldDescription,
					description));
	}

	public String getName() {
		return name;
	}

	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(
				new ENotificationImpl(
					this,
					Notification.SET,
					10,
					oldName,
					name));
	}

	/**
	 * The Boolean flags are tri-state (null by default, TRUE or FALSE), so callers must check for
	 * null before unboxing.
	 */
	public Boolean getIsDeletable() {
		return isDeletable;
	}

	public void setIsDeletable(Boolean newIsDeletable) {
		Boolean oldIsDeletable = isDeletable;
		isDeletable = newIsDeletable;
		if (eNotificationRequired())
			eNotify(
				new ENotificationImpl(
					this,
					Notification.SET,
					11,
					oldIsDeletable,
					isDeletable));
	}

	public Boolean getIsModifiable() {
		return isModifiable;
	}

	public void setIsModifiable(Boolean newIsModifiable) {
		Boolean oldIsModifiable = isModifiable;
		isModifiable = newIsModifiable;
		if (eNotificationRequired())
			eNotify(
				new ENotificationImpl(
					this,
					Notification.SET,
					12,
					oldIsModifiable,
					isModifiable));
	}

	public Boolean getIsExecutable() {
		return isExecutable;
	}

	public void setIsExecutable(Boolean newIsExecutable) {
		Boolean oldIsExecutable = isExecutable;
		isExecutable = newIsExecutable;
		if (eNotificationRequired())
			eNotify(
				new ENotificationImpl(
					this,
					Notification.SET,
					13,
					oldIsExecutable,
					isExecutable));
	}

	public Boolean getIsPredefined() {
		return isPredefined;
	}

	/**
	 * Changing this flag switches getTranslatedDescription between the translation lookup and the
	 * stored description.
	 */
	public void setIsPredefined(Boolean newIsPredefined) {
		Boolean oldIsPredefined = isPredefined;
		isPredefined = newIsPredefined;
		if (eNotificationRequired())
			eNotify(
				new ENotificationImpl(
					this,
					Notification.SET,
					14,
					oldIsPredefined,
					isPredefined));
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String newTitle) {
		String oldTitle = title;
		title = newTitle;
		if (eNotificationRequired())
			eNotify(
				new ENotificationImpl(
					this,
					Notification.SET,
					15,
					oldTitle,
					title));
	}

	/**
	 * The eContainer counts as the sub report only when containment was made through feature 16; a
	 * report held through any other feature returns null here even though eContainer is set.
	 */
	public SubReport getSubReport() {
		if (eContainerFeatureID != 16)
			return null;
		return (SubReport) eContainer;
	}

	public void setSubReport(SubReport newSubReport) {
		// Proceeds when the container object changes, or when the same object is kept but
		// currently holds the report through a different feature and newSubReport is non-null.
		// This lets re-parenting into feature 16 of the same object still run.
		if (newSubReport != eContainer
			|| (eContainerFeatureID != 16
				&& newSubReport != null)) {
			// Throws when newSubReport lies inside this report's own containment tree, because
			// adopting it as container would form a cycle. A null newSubReport is not an ancestor,
			// so detaching passes this check.
			if (EcoreUtil.isAncestor(this, newSubReport))
				throw new IllegalArgumentException(
					"Recursive containment not allowed for " //$NON-NLS-1$
						+ toString());
			NotificationChain msgs = null;
			// Leaving the current container goes through eBasicRemoveFromContainer, which picks
			// the correct inverse call for whichever feature currently holds the report.
			if (eContainer != null)
				msgs = eBasicRemoveFromContainer(msgs);
			// 19 is the opposite feature id on the sub report
			if (newSubReport != null)
				msgs =
					((InternalEObject) newSubReport).eInverseAdd(
						this,
						19,
						SubReport.class,
						msgs);
			// Records the new container with feature id 16 and appends its notification; a null
			// newSubReport clears containment instead.
			msgs =
				eBasicSetContainer(
					(InternalEObject) newSubReport,
					16,
					msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(
				new ENotificationImpl(
					this,
					Notification.SET,
					16,
					newSubReport,
					newSubReport));
	}

	/**
	 * Called by the other end of a link when it attaches this report. Non-negative ids are
	 * translated from baseClass numbering into this class's ids, and unknown ones go to
	 * eDynamicInverseAdd. A negative id means a containing object with no opposite feature is
	 * adopting the report.
	 */
	public NotificationChain eInverseAdd(
		InternalEObject otherEnd,
		int featureID,
		Class baseClass,
		NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				// The basicSet method is used instead of setContainer because otherEnd has already
				// recorded the link, and calling back into it would repeat the add; the previous
				// container is detached first.
				case 2 :
					if (container != null)
						msgs =
							((InternalEObject) container).eInverseRemove(
								this,
								EOPPOSITE_FEATURE_BASE
									- 2,
								null,
								msgs);
					return basicSetContainer(
						(ReportContainer) otherEnd,
						msgs);
				// Same pattern for the model: the old model drops the report from its feature 1,
				// then otherEnd is stored without being called back.
				case 3 :
					if (model != null)
						msgs =
							((InternalEObject) model).eInverseRemove(
								this,
								1,
								ReportModel.class,
								msgs);
					return basicSetModel((ReportModel) otherEnd, msgs);
				// A sub report adopting this report first removes it from any current container,
				// then records containment under feature 16.
				case 16 :
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(
						otherEnd,
						16,
						msgs);
			}
			return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
		} else {
			// A negative id already encodes the container's feature as EOPPOSITE_FEATURE_BASE
			// minus that feature, and it is stored unchanged as the container feature id.
			if (eContainer != null)
				msgs = eBasicRemoveFromContainer(msgs);
			return eBasicSetContainer(otherEnd, featureID, msgs);
		}
	}

	/**
	 * The other end has already dropped this report, so only the local side is cleared through the
	 * basicSet methods; their notifications join msgs for the caller to dispatch.
	 */
	public NotificationChain eInverseRemove(
		InternalEObject otherEnd,
		int featureID,
		Class baseClass,
		NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 1 :
					return basicSetContext(null, msgs);
				case 2 :
					return basicSetContainer(null, msgs);
				case 3 :
					return basicSetModel(null, msgs);
				case 16 :
					return eBasicSetContainer(
						null,
						16,
						msgs);
			}
			return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
		} else {
			return eBasicSetContainer(null, featureID, msgs);
		}
	}

	/**
	 * Chooses how to tell the current container that the report is leaving. Feature 16 means a sub
	 * report, which removes the report from its feature 19; other non-negative ids go to the
	 * dynamic fallback. A negative id is turned back into the container's own feature: if it holds
	 * EOPPOSITE_FEATURE_BASE - 5, the subtraction yields 5.
	 */
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
				case 16 :
					return eContainer.eInverseRemove(
						this,
						19,
						SubReport.class,
						msgs);
			}
			return eDynamicBasicRemoveFromContainer(msgs);
		} else {
			return eContainer.eInverseRemove(
				this,
				EOPPOSITE_FEATURE_BASE - eContainerFeatureID,
				null,
				msgs);
		}
	}

	/**
	 * Reflective read keyed by feature id. Only feature 3 honors resolve, returning the raw,
	 * possibly proxy, model when resolve is false; ids outside 0 to 16 go to eDynamicGet.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return getId();
			case 1 :
				return getContext();
			case 2 :
				return getContainer();
			case 3 :
				if (resolve)
					return getModel();
				return basicGetModel();
			case 4 :
				return getAuthor();
			case 5 :
				return getStatus();
			case 6 :
				return getReportType();
			case 7 :
				return getDateCreated();
			case 8 :
				return getLastDateModified();
			case 9 :
				return getDescription();
			case 10 :
				return getName();
			case 11 :
				return getIsDeletable();
			case 12 :
				return getIsModifiable();
			case 13 :
				return getIsExecutable();
			case 14 :
				return getIsPredefined();
			case 15 :
				return getTitle();
			case 16 :
				return getSubReport();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * Reflective write that casts newValue to the feature's type, so a value of the wrong type
	 * throws ClassCastException. Reference features pass through their setters, so their inverse
	 * ends are updated too.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setId((String) newValue);
				return;
			case 1 :
				setContext((ReportContext) newValue);
				return;
			case 2 :
				setContainer((ReportContainer) newValue);
				return;
			case 3 :
				setModel((ReportModel) newValue);
				return;
			case 4 :
				setAuthor((String) newValue);
				return;
			case 5 :
				setStatus((ReportStatus) newValue);
				return;
			case 6 :
				setReportType((ReportType) newValue);
				return;
			case 7 :
				setDateCreated((Date) newValue);
				return;
			case 8 :
				setLastDateModified((Date) newValue);
				return;
			case 9 :
				setDescription((String) newValue);
				return;
			case 10 :
				setName((String) newValue);
				return;
			case 11 :
				setIsDeletable((Boolean) newValue);
				return;
			case 12 :
				setIsModifiable((Boolean) newValue);
				return;
			case 13 :
				setIsExecutable((Boolean) newValue);
				return;
			case 14 :
				setIsPredefined((Boolean) newValue);
				return;
			case 15 :
				setTitle((String) newValue);
				return;
			case 16 :
				setSubReport((SubReport) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * References are set to null through their setters so the other ends are released as well.
	 * Attributes return to their defaults, which for status and report type are the default
	 * literals rather than null.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setId(ID_EDEFAULT);
				return;
			case 1 :
				setContext((ReportContext) null);
				return;
			case 2 :
				setContainer((ReportContainer) null);
				return;
			case 3 :
				setModel((ReportModel) null);
				return;
			case 4 :
				setAuthor(AUTHOR_EDEFAULT);
				return;
			case 5 :
				setStatus(STATUS_EDEFAULT);
				return;
			case 6 :
				setReportType(REPORT_TYPE_EDEFAULT);
				return;
			case 7 :
				setDateCreated(DATE_CREATED_EDEFAULT);
				return;
			case 8 :
				setLastDateModified(LAST_DATE_MODIFIED_EDEFAULT);
				return;
			case 9 :
				setDescription(DESCRIPTION_EDEFAULT);
				return;
			case 10 :
				setName(NAME_EDEFAULT);
				return;
			case 11 :
				setIsDeletable(IS_DELETABLE_EDEFAULT);
				return;
			case 12 :
				setIsModifiable(IS_MODIFIABLE_EDEFAULT);
				return;
			case 13 :
				setIsExecutable(IS_EXECUTABLE_EDEFAULT);
				return;
			case 14 :
				setIsPredefined(IS_PREDEFINED_EDEFAULT);
				return;
			case 15 :
				setTitle(TITLE_EDEFAULT);
				return;
			case 16 :
				setSubReport((SubReport) null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * Reports whether a feature differs from its default. For status and reportType the identity
	 * test is enough because the setters never store null. Feature 16 uses getSubReport, so
	 * containment through any other feature counts as unset.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
			case 1 :
				return context != null;
			case 2 :
				return container != null;
			case 3 :
				return model != null;
			case 4 :
				return AUTHOR_EDEFAULT == null ? author != null : !AUTHOR_EDEFAULT.equals(author);
			case 5 :
				return status != STATUS_EDEFAULT;
			case 6 :
				return reportType != REPORT_TYPE_EDEFAULT;
			case 7 :
				return DATE_CREATED_EDEFAULT == null ? dateCreated != null : !DATE_CREATED_EDEFAULT.equals(dateCreated);
			case 8 :
				return LAST_DATE_MODIFIED_EDEFAULT == null ? lastDateModified != null : !LAST_DATE_MODIFIED_EDEFAULT.equals(lastDateModified);
			case 9 :
				return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
			case 10 :
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case 11 :
				return IS_DELETABLE_EDEFAULT == null ? isDeletable != null : !IS_DELETABLE_EDEFAULT.equals(isDeletable);
			case 12 :
				return IS_MODIFIABLE_EDEFAULT == null ? isModifiable != null : !IS_MODIFIABLE_EDEFAULT.equals(isModifiable);
			case 13 :
				return IS_EXECUTABLE_EDEFAULT == null ? isExecutable != null : !IS_EXECUTABLE_EDEFAULT.equals(isExecutable);
			case 14 :
				return IS_PREDEFINED_EDEFAULT == null ? isPredefined != null : !IS_PREDEFINED_EDEFAULT.equals(isPredefined);
			case 15 :
				return TITLE_EDEFAULT == null ? title != null : !TITLE_EDEFAULT.equals(title);
			case 16 :
				return getSubReport() != null;
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Appends the attribute values after the superclass text and leaves out the references; an
	 * unresolved proxy shows only what the superclass prints.
	 */
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (author: ");
		result.append(author);
		result.append(", status: ");
		result.append(status);
		result.append(", reportType: ");
		result.append(reportType);
		result.append(", DateCreated: ");
		result.append(dateCreated);
		result.append(", lastDateModified: ");
		result.append(lastDateModified);
		result.append(", description: ");
		result.append(description);
		result.append(", name: ");
		result.append(name);
		result.append(", isDeletable: ");
		result.append(isDeletable);
		result.append(", isModifiable: ");
		result.append(isModifiable);
		result.append(", isExecutable: ");
		result.append(isExecutable);
		result.append(", isPredefined: ");
		result.append(isPredefined);
		result.append(", title: ");
		result.append(title);
		result.append(')');
		return result.toString();
	}

} //ReportImpl
