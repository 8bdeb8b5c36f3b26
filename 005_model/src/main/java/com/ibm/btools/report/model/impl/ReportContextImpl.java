package com.ibm.btools.report.model.impl;

import com.ibm.btools.report.model.DataField;
import com.ibm.btools.report.model.Field;
import com.ibm.btools.report.model.GlobalParameter;
import com.ibm.btools.report.model.ModelPackage;
import com.ibm.btools.report.model.ReportContext;
import com.ibm.btools.report.model.SpecialField;
import com.ibm.btools.report.model.helper.DataSourceProviderExtensionLoader;
import com.ibm.btools.report.model.meta.DataSourceException;
import com.ibm.btools.report.model.meta.IDataSource;
import com.ibm.btools.report.model.meta.IDataSourceProvider;
import com.ibm.btools.report.model.meta.IReportDataSource;
import com.ibm.btools.report.model.meta.impl.EMFDataSource;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentWithInverseEList;
import org.eclipse.emf.ecore.util.InternalEList;

public class ReportContextImpl extends IdentifiableObjectImpl implements
		ReportContext {
	/**
	 * Copyright for this class
	 */
	public final static String copyright = "Licensed Material - Property of Example Corp. (C) Copyright Example Corp. 2008, 2011. All Rights Reserved. Use, duplication or disclosure "
			+ "restricted by contract with Example Corp.".intern();

	/**
	 * The cached value of the '{@link #getFields() <em>Fields</em>}'
	 * containment reference list.
	 * 
	 * @see #getFields()
	 */
	protected EList fields = null;

	/**
	 * The default value of the '{@link #getDataSourceProviderName() <em>Data Source Provider Name</em>}' attribute.
	 * @see #getDataSourceProviderName()
	 */
	protected static final String DATA_SOURCE_PROVIDER_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDataSourceProviderName() <em>Data Source Provider Name</em>}' attribute.
	 * @see #getDataSourceProviderName()
	 */
	protected String dataSourceProviderName = DATA_SOURCE_PROVIDER_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getDataSourceID() <em>Data Source ID</em>}' attribute.
	 * @see #getDataSourceID()
	 */
	protected static final String DATA_SOURCE_ID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDataSourceID() <em>Data Source ID</em>}' attribute.
	 * @see #getDataSourceID()
	 */
	protected String dataSourceID = DATA_SOURCE_ID_EDEFAULT;

	/**
	 * The default value of the '{@link #getProjectName() <em>Project Name</em>}' attribute.
	 * @see #getProjectName()
	 */
	protected static final String PROJECT_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getProjectName() <em>Project Name</em>}' attribute.
	 * @see #getProjectName()
	 */
	protected String projectName = PROJECT_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getReportPath() <em>Report Path</em>}' attribute.
	 * @see #getReportPath()
	 */
	protected static final String REPORT_PATH_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getReportPath() <em>Report Path</em>}' attribute.
	 * @see #getReportPath()
	 */
	protected String reportPath = REPORT_PATH_EDEFAULT;

	protected ReportContextImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return ModelPackage.eINSTANCE.getReportContext();
	}

	/**
	 * Returns the value of the '<em><b>Fields</b></em>' containment reference
	 * list. The list contents are of type
	 * {@link com.ibm.btools.report.model.Field}.
	 * 
	 * @return the value of the '<em>Fields</em>' containment reference list.
	 */
	public EList getFields() {
		if (fields == null) {
			// Each Field is owned through feature 1 of this class and points back through its own
			// feature 3. Adding a Field here moves it out of any earlier container. The list is
			// created on first access, so the field stays null until then.
			fields = new EObjectContainmentWithInverseEList(Field.class, this,
					1, 3);
		}
		return fields;
	}

	/**
	 * Returns the value of the '<em><b>Data Source Provider Name</b></em>' attribute.
	 * @return the value of the '<em>Data Source Provider Name</em>' attribute.
	 * @see #setDataSourceProviderName(String)
	 */
	public String getDataSourceProviderName() {
		return dataSourceProviderName;
	}

	/**
	 * Sets the value of the '{@link com.ibm.btools.report.model.ReportContext#getDataSourceProviderName <em>Data Source Provider Name</em>}' attribute.
	 * @param newDataSourceProviderName the new value of the '<em>Data Source Provider Name</em>' attribute.
	 * @see #getDataSourceProviderName()
	 */
	public void setDataSourceProviderName(String newDataSourceProviderName) {
		String oldDataSourceProviderName = dataSourceProviderName;
		// There is no equality check, so a SET with feature ID 2 is sent even when the value is
		// unchanged. That ID must match case 2 of eGet, eSet, eUnset and eIsSet.
		dataSourceProviderName = newDataSourceProviderName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					2,
					oldDataSourceProviderName, dataSourceProviderName));
	}

	/**
	 * Returns the value of the '<em><b>Data Source ID</b></em>' attribute.
	 * @return the value of the '<em>Data Source ID</em>' attribute.
	 * @see #setDataSourceID(String)
	 */
	public String getDataSourceID() {
		return dataSourceID;
	}

	/**
	 * Sets the value of the '{@link com.ibm.btools.report.model.ReportContext#getDataSourceID <em>Data Source ID</em>}' attribute.
	 * @param newDataSourceID the new value of the '<em>Data Source ID</em>' attribute.
	 * @see #getDataSourceID()
	 */
	public void setDataSourceID(String newDataSourceID) {
		String oldDataSourceID = dataSourceID;
		// Feature ID 3 here must match the dataSourceID cases of the reflective switches.
		dataSourceID = newDataSourceID;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					3, oldDataSourceID,
					dataSourceID));
	}

	/**
	 * Returns the value of the '<em><b>Project Name</b></em>' attribute.
	 * @return the value of the '<em>Project Name</em>' attribute.
	 * @see #setProjectName(String)
	 */
	public String getProjectName() {
		return projectName;
	}

	/**
	 * Sets the value of the '{@link com.ibm.btools.report.model.ReportContext#getProjectName <em>Project Name</em>}' attribute.
	 * @param newProjectName the new value of the '<em>Project Name</em>' attribute.
	 * @see #getProjectName()
	 */
	public void setProjectName(String newProjectName) {
		String oldProjectName = projectName;
		// Feature ID 4 here must match the projectName cases of the reflective switches.
		projectName = newProjectName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					4, oldProjectName,
					projectName));
	}

	/**
	 * Returns the value of the '<em><b>Report Path</b></em>' attribute.
	 * @return the value of the '<em>Report Path</em>' attribute.
	 * @see #setReportPath(String)
	 */
	public String getReportPath() {
		return reportPath;
	}

	/**
	 * Sets the value of the '{@link com.ibm.btools.report.model.ReportContext#getReportPath <em>Report Path</em>}' attribute.
	 * @param newReportPath the new value of the '<em>Report Path</em>' attribute.
	 * @see #getReportPath()
	 */
	public void setReportPath(String newReportPath) {
		String oldReportPath = reportPath;
		// Feature ID 5 here must match the reportPath cases of the reflective switches.
		reportPath = newReportPath;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					5, oldReportPath,
					reportPath));
	}

	/**
	 * Resolves the data source through the first provider registered under
	 * the configured provider name.
	 */
	public IReportDataSource getDataSource(String programName) {
		// Both the provider name and the ID are needed for a lookup. If either is missing, null is
		// returned rather than an exception.
		if (dataSourceProviderName == null || dataSourceID == null) {
			return null;
		}

		// Get the DataSourceProvider Extensions
		EList elements = new DataSourceProviderExtensionLoader()
				.getDataSourceProviderExtensionObjects(dataSourceProviderName);

		// Use the first extension found
		if (elements.size() > 0
				&& elements.get(0) instanceof IDataSourceProvider) {
			// Only the first extension registered under the name is used, and later ones are
			// ignored. If the first entry is not an IDataSourceProvider, null is returned even
			// when later entries would qualify.
			IDataSourceProvider dataSourceProvider = (IDataSourceProvider) elements
					.get(0);
			IDataSource dataSource = null;

			try {
				// Let the extension search for the IDataSource
				dataSource = dataSourceProvider.getDataSourceByID(programName,
						dataSourceID);
			} catch (DataSourceException e) {
				throw e;
			}

			// check if the result is valid.
			if (dataSource == null) {
				// A provider that finds nothing is an error, unlike a missing provider, which
				// yields null. No throws clause is declared, so DataSourceException is unchecked.
				throw new DataSourceException("DataSourceErrorCode2");
			}

			EMFDataSource fakeIReportDataSource = new EMFDataSource();
			fakeIReportDataSource.setDataSource(dataSource);
			// The wrapper takes programName as its project name, not this context's projectName
			// attribute.
			fakeIReportDataSource.setProjectName(programName);
			return fakeIReportDataSource;
		}

		// no IDataSourceProvider for the given name found
		return null;
	}

	public EList getParameterFields() {
		throw new UnsupportedOperationException();
	}

	public EList getDataFields() {
		EList result = new BasicEList(getFields());
		Iterator iterator = result.iterator();
		for (; iterator.hasNext();) {
			Object element = iterator.next();
			if (!(element instanceof DataField)) {
				iterator.remove();
			}
		}
		return result;
	}

	public EList getSpecialFields() {
		EList result = new BasicEList(getFields());
		Iterator iterator = result.iterator();
		for (; iterator.hasNext();) {
			Object element = iterator.next();
			if (!(element instanceof SpecialField)) {
				iterator.remove();
			}
		}
		return result;
	}

	public EList getGlobalParameterFields() {
		EList result = new BasicEList(getFields());
		Iterator iterator = result.iterator();
		for (; iterator.hasNext();) {
			Object element = iterator.next();
			if (!(element instanceof GlobalParameter)) {
				iterator.remove();
			}
		}
		return result;
	}

	public NotificationChain eInverseAdd(InternalEObject otherEnd,
			int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case 1:
				return ((InternalEList) getFields()).basicAdd(otherEnd, msgs);
			default:
				return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		// Negative IDs stand for the container link. The object leaves its current container
		// before it is attached to otherEnd, so no two containers hold it at once.
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd,
			int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case 1:
				// Only this side's list is changed, because the Field has already dropped its own
				// end.
				return ((InternalEList) getFields()).basicRemove(otherEnd, msgs);
			default:
				return eDynamicInverseRemove(otherEnd, featureID, baseClass,
						msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// The case numbers are this class's feature IDs, with 0 being the inherited id. They must
		// stay in step with the setters and with the feature number given to getFields. Any other
		// feature falls through to the dynamic lookup.
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			return getId();
		case 1:
			return getFields();
		case 2:
			return getDataSourceProviderName();
		case 3:
			return getDataSourceID();
		case 4:
			return getProjectName();
		case 5:
			return getReportPath();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			setId((String) newValue);
			return;
		case 1:
			// This replaces rather than merges. The current fields are detached first, then the
			// new ones are added, and newValue must be a Collection.
			getFields().clear();
			getFields().addAll((Collection) newValue);
			return;
		case 2:
			setDataSourceProviderName((String) newValue);
			return;
		case 3:
			setDataSourceID((String) newValue);
			return;
		case 4:
			setProjectName((String) newValue);
			return;
		case 5:
			setReportPath((String) newValue);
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
			getFields().clear();
			return;
		case 2:
			setDataSourceProviderName(DATA_SOURCE_PROVIDER_NAME_EDEFAULT);
			return;
		case 3:
			setDataSourceID(DATA_SOURCE_ID_EDEFAULT);
			return;
		case 4:
			setProjectName(PROJECT_NAME_EDEFAULT);
			return;
		case 5:
			setReportPath(REPORT_PATH_EDEFAULT);
			return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
		case 1:
			// The field is read directly so that asking does not create the list. An empty list
			// counts as unset.
			return fields != null && !fields.isEmpty();
		case 2:
			// With a null default, any non-null value, even an empty string, counts as set.
			return DATA_SOURCE_PROVIDER_NAME_EDEFAULT == null ? dataSourceProviderName != null
					: !DATA_SOURCE_PROVIDER_NAME_EDEFAULT
							.equals(dataSourceProviderName);
		case 3:
			return DATA_SOURCE_ID_EDEFAULT == null ? dataSourceID != null
					: !DATA_SOURCE_ID_EDEFAULT.equals(dataSourceID);
		case 4:
			return PROJECT_NAME_EDEFAULT == null ? projectName != null
					: !PROJECT_NAME_EDEFAULT.equals(projectName);
		case 5:
			return REPORT_PATH_EDEFAULT == null ? reportPath != null
					: !REPORT_PATH_EDEFAULT.equals(reportPath);
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		// An unresolved proxy prints only the superclass form, without the attribute values.
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (dataSourceProviderName: ");
		result.append(dataSourceProviderName);
		result.append(", dataSourceID: ");
		result.append(dataSourceID);
		result.append(", projectName: ");
		result.append(projectName);
		result.append(", reportPath: ");
		result.append(reportPath);
		result.append(')');
		return result.toString();
	}

} // ReportContextImpl
