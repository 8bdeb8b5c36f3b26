package com.ibm.btools.report.model.command.model;

import com.ibm.btools.report.model.ModelFactory;
import com.ibm.btools.report.model.ModelPackage;
import com.ibm.btools.report.model.ReportContext;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;

/**
 * Typed command for a ReportContext. Each setter names one ReportContext feature and hands the
 * value to the inherited setAttribute, which keeps the feature and the value type matched.
 */
public abstract class AddUpdateReportContextRPTCmd
extends AddUpdateIdentifiableObjectRPTCmd
{
	/**
	 * This is built from a StringBuilder when the class loads, so it is not a compile-time
	 * constant and is not copied into classes that read it.
	 */
	public static final String copyright = new StringBuilder("Licensed Material - Property of Example Corp  5724-I74, 5724-I75 (C) Copyright Example Corp 2003, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure ")
			.append("restricted by GSA ADP Schedule Contract with Example Corp.".intern()).toString();

	/**
	 * Creates an AddUpdateReportContextRPTCmd object with the given target objects.
	 *
	 * @param tobj ReportContext object that is to be updated
	 */
	public AddUpdateReportContextRPTCmd(ReportContext tobj) {
		super(tobj);
	}

	/**
	 * Creates an AddUpdateReportContextRPTCmd object with the given target objects.
	 *
	 * @param tobj ReportContext object that is to be updated or cloned.
	 * @param parent Parent object whose descendents reference is to be updated.
	 * @param ref Descendents reference of the parent
	 */
	public AddUpdateReportContextRPTCmd(ReportContext tobj, EObject parent, EReference ref) {
		super(tobj, parent, ref);
	}

	/**
	 * Creates an AddUpdateReportContextRPTCmd object with the given target objects.
	 *
	 * @param tobj ReportContext object that is to be added
	 * @param parent Parent object whose descendents reference is to be updated.
	 * @param ref Descendents reference of the parent
	 * @param index Index at which the given object should be added.
	 */
	public AddUpdateReportContextRPTCmd(ReportContext tobj, EObject parent, EReference ref, int index) {
		super(tobj, parent, ref, index);
	}

	/**
	 * Creates an AddUpdateReportContextRPTCmd object for a newly created ReportContext.
	 *
	 * @param parent Parent object whose descendents reference is to be updated.
	 * @param ref Descendents reference of the parent
	 */
	protected AddUpdateReportContextRPTCmd(EObject parent, EReference ref) {
		// The new ReportContext comes from the model factory, so subclasses can add a fresh object
		// without building one themselves.
		super(ModelFactory.eINSTANCE.createReportContext(), parent, ref);
	}

	/**
	 * Creates an AddUpdateReportContextRPTCmd object for a newly created ReportContext.
	 *
	 * @param parent Parent object whose descendents reference is to be updated.
	 * @param ref Descendents reference of the parent
	 * @param index Index at which the new object should be added.
	 */
	protected AddUpdateReportContextRPTCmd(EObject parent, EReference ref, int index) {
		super(ModelFactory.eINSTANCE.createReportContext(), parent, ref, index);
	}

	/**
	 * Sets the value of the data source provider name attribute.
	 * @param name
	 */
	public void setDataSourceProviderName(String name){
		// The name is passed on as given. No check for null or empty text is made here.
		setAttribute(ModelPackage.eINSTANCE.getReportContext_DataSourceProviderName(), name);
	} 

	/**
	 * Sets the value of the data source ID attribute.
	 * @param id
	 */
	public void setDataSourceID(String id){
		setAttribute(ModelPackage.eINSTANCE.getReportContext_DataSourceID(), id);
	} 

	/**
	 * Sets the value of the project name attribute.
	 * @param name
	 */
	public void setProjectName(String name){
		setAttribute(ModelPackage.eINSTANCE.getReportContext_ProjectName(), name);
	} 

	/**
	 * Sets the value of the report path attribute.
	 * @param path
	 */
	public void setReportPath(String path){
		setAttribute(ModelPackage.eINSTANCE.getReportContext_ReportPath(), path);
	} 
}
