package com.ibm.btools.report.model.command.model;

import com.ibm.btools.report.model.ModelFactory;
import com.ibm.btools.report.model.ModelPackage;
import com.ibm.btools.report.model.PaperSizeType;
import com.ibm.btools.report.model.ReportContainer;
import com.ibm.btools.report.model.ReportMaster;
import com.ibm.btools.report.model.TableOfContent;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;

/**
 * Abstract, so only subclasses are instantiated. Holds the paper, master and table of contents
 * setters for a report container.
 */
public abstract class AddUpdateReportContainerRPTCmd extends AddUpdateIdentifiableObjectRPTCmd {

	/**
	 * Constructor.
	 * 
	 * @param newObj
	 *            The Object to be added
	 */
	public AddUpdateReportContainerRPTCmd(ReportContainer newObj) {
		// Wraps an existing ReportContainer without a parent or feature.
		super(newObj);
	}

	/**
	 * Constructor.
	 * 
	 * @param newObj
	 *            The Object to be added
	 * @param newParent
	 *            The Container object into which the new object should be set
	 * @param newFNtifier
	 *            The EMF Feature Notifier attached to the Container object for
	 *            noticing changes
	 */
	public AddUpdateReportContainerRPTCmd(ReportContainer newObj, EObject newParent, EReference newFNtifier) {
		// The container is placed into newParent through the newFNtifier reference.
		super(newObj, newParent, newFNtifier);
	}

	/**
	 * Constructor.
	 * 
	 * @param newObj
	 *            The Object to be added
	 * @param newParent
	 *            The Container object into which the new object should be set
	 * @param newFNtifier
	 *            The EMF Feature Notifier attached to the Container object for
	 *            noticing changes
	 */
	public AddUpdateReportContainerRPTCmd(ReportContainer newObj, EObject newParent, EReference newFNtifier, int newIndex) {
		// newIndex goes to the superclass as given, with no range check here.
		super(newObj, newParent, newFNtifier, newIndex);
	}

	/**
	 * Constructor.
	 * 
	 * @param newParent
	 *            The Container object into which the new object should be set
	 * @param newFNtifier
	 *            The EMF Feature Notifier attached to the Container object for
	 *            noticing changes
	 */
	protected AddUpdateReportContainerRPTCmd(EObject newParent, EReference newFNtifier) {
		// Each call creates a new ReportContainer before the superclass sees it, so no two
		// commands share one.
		super(ModelFactory.eINSTANCE.createReportContainer(), newParent, newFNtifier);
	}

	/**
	 * Constructor.
	 * 
	 * @param newParent
	 *            The Container object into which the new object should be set
	 * @param newFNtifier
	 *            The EMF Feature Notifier attached to the Container object for
	 *            noticing changes
	 */
	protected AddUpdateReportContainerRPTCmd(EObject newParent, EReference newFNtifier, int newIndex) {
		// Same as above, with the index passed on unchecked.
		super(ModelFactory.eINSTANCE.createReportContainer(), newParent, newFNtifier, newIndex);
	}

	/**
	 * This function set paperSizeType of a ReportContainer object.
	 * 
	 * @param paperSizeType
	 */
	public void setPaperSizeType(PaperSizeType paperSizeType) {
		// A null paper size type is passed on unchecked, and nothing here keeps it consistent with
		// the width, height or name setters.
		setAttribute(ModelPackage.eINSTANCE.getReportContainer_PaperSizeType(), paperSizeType);
	}
	
	/**
	 * This function sets paperWidth for ReportContainer object
	 * 
	 * @param paperWidth 
	 */
	public void setPaperWidth(int paperWidth) {
		// The width is boxed for setAttribute. Zero or negative values are not rejected here.
		setAttribute(ModelPackage.eINSTANCE.getReportContainer_PaperWidth(), new Integer(paperWidth));
	}
	
	/**
	 * This function sets paperHeight for ReportContainer object
	 * 
	 * @param paperHeight 
	 */
	public void setPaperHeight(int paperHeight) {
		// The height is boxed like the width. Zero or negative values pass through unchanged.
		setAttribute(ModelPackage.eINSTANCE.getReportContainer_PaperHeight(), new Integer(paperHeight));
	}
	
	/**
	 * This function sets paperSizeName for ReportContainer object
	 * 
	 * @param paperSizeName 
	 */
	public void setPaperSizeName(String paperSizeName) {
		// The name is set as given, including null or empty.
		setAttribute(ModelPackage.eINSTANCE.getReportContainer_PaperSizeName(), paperSizeName);
	}
	
	/**
	 * This function sets reportMasterVersionId for ReportContainer object
	 * 
	 * @param reportMasterVersionId 
	 */
	public void setReportMasterVersionId(String reportMasterVersionId) {
		// The id is stored exactly as received. No format check is made here.
		setAttribute(ModelPackage.eINSTANCE.getReportContainer_ReportMasterVersionId(), reportMasterVersionId);
	}
	
	/**
	 * This function sets autoSizeWhenApplyMaster for ReportContainer object
	 * 
	 * @param autoSizeWhenApplyMaster 
	 */
	public void setAutoSizeWhenApplyMaster(boolean autoSizeWhenApplyMaster) {
		// The boolean is boxed because the value is passed as an object with its feature.
		setAttribute(ModelPackage.eINSTANCE.getReportContainer_AutoSizeWhenApplyMaster(), new Boolean(autoSizeWhenApplyMaster));
	}
	
	/**
	 * This function set tableOfContent of a ReportContainer object.
	 * 
	 * @param tableOfContent
	 */
	public void setTableOfContent(TableOfContent tableOfContent) {
		// This setter and setReportMaster use setReference rather than setAttribute. The value is
		// another model object, not a plain value like the ones above.
		setReference(ModelPackage.eINSTANCE.getReportContainer_TableOfContent(), tableOfContent);
	}

	/**
	 * This function set ReportMaster for a ReportContainer object.
	 * 
	 * @param reportMaster
	 */
	public void setReportMaster(ReportMaster reportMaster) {
		// Null is passed to setReference as given. This method does not check it.
		setReference(ModelPackage.eINSTANCE.getReportContainer_ReportMaster(), reportMaster);
	}
}
