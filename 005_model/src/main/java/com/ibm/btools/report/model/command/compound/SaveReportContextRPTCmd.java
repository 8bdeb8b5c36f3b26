package com.ibm.btools.report.model.command.compound;

import com.ibm.btools.model.resourcemanager.ResourceMGR;
import com.ibm.btools.report.model.ModelPlugin;
import com.ibm.btools.report.model.ReportContext;
import com.ibm.btools.report.model.helper.ReportModelHelper;
import com.ibm.btools.util.logging.LogHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/*******************************************************************************
 * This command is responsible for saving the report context.
 */
public class SaveReportContextRPTCmd extends ReportModelCmd {

 public static final String copyright =
	"Licensed Material - Property of Example Corp  5724-I74, 5724-I75 (C) Copyright Example Corp 2008, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure "
		+ "restricted by GSA ADP Schedule Contract with Example Corp.";


	protected String filePath;
	protected ReportContext reportContext;
	
	private String[] deletedIds;

	
	public SaveReportContextRPTCmd(String filePath, ReportContext reportContext) {
		this.filePath = filePath;
		this.reportContext = reportContext;
	}
	
	/**
	 * deletedIds names parameter fields. Only editors whose report context still contains one of
	 * them are saved and reloaded, and a null array means no editor is touched.
	 */
	public SaveReportContextRPTCmd(String filePath, ReportContext reportContext, String[] deletedIds) {
		this.filePath = filePath;
		this.reportContext = reportContext;
		this.deletedIds = deletedIds;
	}

	public void execute() {
		super.execute();
		// The order matters here. Affected editors are found, and their unsaved changes written,
		// before the context is saved. That way they can be reloaded afterwards without losing
		// user edits.
		IEditorReference[] affectedEditors = getAffectedEditors(this.deletedIds);
		saveEditorsIfDirty(affectedEditors);
		
		Vector<ReportContext> rRoots = new Vector<ReportContext>();			
		rRoots.add(reportContext);
		
		ResourceMGR rscMgr = ResourceMGR.getResourceManger();
		rscMgr.saveResource(filePath, rRoots);
		
		// Reloading makes the affected editors show the context that was just saved.
		reloadEditors(affectedEditors);
	}
	
	
	/**
	 * Compute the editors which are affected (and can be affected) by a context modification.
	 */
	private IEditorReference[] getAffectedEditors(String[] deletedIds) {
		List<IEditorReference> affectedEditors = new ArrayList<IEditorReference>();
		
		// search only if needed
		if (deletedIds != null) {
			IWorkbenchWindow[] windows = PlatformUI.getWorkbench().getWorkbenchWindows();
			for (int i = 0; i < windows.length; i++) {
				IWorkbenchPage[] pages = windows[i].getPages();
				for (int j = 0; j < pages.length; j++) {
					IEditorReference[] refs = pages[j].getEditorReferences();
					for (int k = 0; k < refs.length; k++) {
						// getEditor(true) restores editors that are not yet instantiated, so every
						// open report editor is inspected, not only visible ones.
						IEditorPart editorPart = refs[k].getEditor(true);
						if (editorPart != null && editorPart instanceof IReportEditorPart) {
							IReportEditorPart editor = (IReportEditorPart)editorPart;
							if (editor.getIReportEditorInput() != null) {
								IReportEditorInput input = editor.getIReportEditorInput();
								boolean found = false;
								// The loop stops at the first matching id, so each editor
								// reference is added at most once.
								for (int l = 0; l < deletedIds.length && ! found; l++) {
									if (ReportModelHelper.findParameterFieldById(
											input.getRReport().getContext(), deletedIds[l]) != null) {
										affectedEditors.add(refs[k]);
										found = true; // break
									}
								}
							}
						}
					}
				}
			}
		}
		return affectedEditors.toArray(new IEditorReference[affectedEditors.size()]);
	}
	
	
	/**
	 * this method reloads the given editors
	 */
	private void reloadEditors(IEditorReference[] references) {
		for (int i=0; i<references.length; i++) {
			// The cast holds because getAffectedEditors only collects references whose editor is
			// an IReportEditorPart.
			IReportEditorPart editor = (IReportEditorPart)references[i].getEditor(true);
			editor.reload();
		}
	}
	
	
	/**
	 * This method saves all the IEditorReference of the IEditorReference Array if dirty
	 * @param references
	 */
	private void saveEditorsIfDirty(IEditorReference[] references) {
		for (int i=0; i<references.length; i++) {
			if (references[i].isDirty()) {
				IReportEditorPart editorPart = (IReportEditorPart)references[i].getEditor(true);
				editorPart.doSave(null);
			}
		}
	}

	public boolean canExecute() {
		if (LogHelper.isTraceEnabled()) {
			LogHelper.traceEntry(ModelPlugin.getDefault(), this, "canExecute", "", //$NON-NLS-1$ //$NON-NLS-2$
				"com.ibm.btools.report.model"); //$NON-NLS-1$
		}

		// Only the file path is checked here before deferring to the parent.
		if ( filePath == null) {
			// Trace this exit if tracing is on
			if (LogHelper.isTraceEnabled()) {
				LogHelper.traceExit(ModelPlugin.getDefault(), this, "canExecute", "false", //$NON-NLS-1$ //$NON-NLS-2$
					"com.ibm.btools.report.model"); //$NON-NLS-1$
			}

			return false;
		}

		return super.canExecute();
	}
	
	/**
	 * This method returns the file path as a String
	 * @return Returns the filePath.
	 */
	public String getFilePath() {
		return filePath;
	}
	
	/**
	 * This method sets the file path
	 * @param filePath
	 *            The filePath to set.
	 */
	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}
	
	/**
	 * This method returns the report context 
	 * @return Returns the reportContext.
	 */
	public ReportContext getReportContext() {
		return reportContext;
	}
	
	/**
	 * This method sets the report context
	 * @param reportContext
	 *            The reportContext to set.
	 */
	public void setReportContext(ReportContext reportContext) {
		this.reportContext = reportContext;
	}
}
