/*
 * Searches a project's root report model for report models and reports that match optional
 * filters, and exposes the matches through three lists. A caller must set a project name and may
 * set any of the object ID, resource ID, data source provider name and data source ID before
 * calling execute. execute loads the root report model through the file and resource managers,
 * records its direct children, and then calls queryReportModel, which walks the model tree depth
 * first. At each model it checks the model against the two ID filters, tests each report with
 * queryReport, and then recurses into the child models. The getters return the same lists that
 * execute fills, so they are read after execute.
 */
package com.ibm.btools.report.model.command.compound;

import com.ibm.btools.blm.model.blmfilemanager.BLMFileMGR;
import com.ibm.btools.model.resourcemanager.ResourceMGR;
import com.ibm.btools.report.model.ModelPlugin;
import com.ibm.btools.report.model.Report;
import com.ibm.btools.report.model.ReportModel;
import com.ibm.btools.report.model.resource.ReportModelMessageKeys;
import com.ibm.btools.util.logging.LogHelper;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;

public class QueryRootReportModelRPTCmd extends ReportModelCmd {

    public static final String copyright =
            "Licensed Material - Property of Example Corp " //$NON-NLS-1$
                  + " 5724-I74, 5724-I75 (C) Copyright Example Corporation 2003, 2011. All Rights Reserved. " + //$NON-NLS-1$
                  "U.S. Government Users Restricted Rights - Use, duplication or disclosure " + //$NON-NLS-1$
                  "restricted by GSA ADP Schedule Contract with Example Corp.".intern(); //$NON-NLS-1$

    /**
     * Required. execute throws and canExecute returns false when this is null or empty.
     */
    private String projectName;

    /**
     * Filter on the ID of a model or report. Here and for the other filters, null and the empty
     * string both mean that no filter is applied.
     */
    private String objectID;

    /**
     * Filter compared with the resource ID that the resource manager reports for a model or
     * report.
     */
    private String objectResourceID;

    /**
     * Filter on a report's context. Report models are never tested against it or against
     * dataSourceID.
     */
    private String dataSourceProviderName;

    /**
     * Used only after the provider name filter has matched. If this is the only filter set, every
     * report is selected.
     */
    private String dataSourceID;

    /**
     * Reports accepted by queryReport, in the depth-first order of the models that hold them.
     */
    private EList resultReports;

    /**
     * Report models accepted by the ID filters, with the root first and then its descendants in
     * depth-first order.
     */
    private EList resultReportModels;

    /**
     * Holds only the direct children of the root model, as copied by execute. Neither the root nor
     * any deeper descendant is added.
     */
    private EList allReportModelsInRootModel;

    /**
     * Constructor QueryRootReportModelRPTCmd
     */
    public QueryRootReportModelRPTCmd() {

        super();
        projectName = null;
        objectID = null;
        objectResourceID = null;
        dataSourceProviderName = null;
        dataSourceID = null;
        // The three result lists are created once here. execute only appends to them and never
        // clears them.
        resultReports = new BasicEList();
        resultReportModels = new BasicEList();
        allReportModelsInRootModel = new BasicEList();
    }

    public void setObjectID(String objectID) {
        if (LogHelper.isTraceEnabled())
            LogHelper.traceEntry(ModelPlugin.getDefault(), this, "setObjectID", " [objectResourceID = " + objectID + "]", "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$
        this.objectID = objectID;
    }

    public void setObjectResourceID(String resourceID) {
        if (LogHelper.isTraceEnabled())
            LogHelper.traceEntry(ModelPlugin.getDefault(), this, "setObjectResourceID", " [objectID = " + resourceID + "]", "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$
        this.objectResourceID = resourceID;
    }

    public void setDataSourceID(String dataSourceID) {
        if (LogHelper.isTraceEnabled())
            LogHelper.traceEntry(ModelPlugin.getDefault(), this, "setDataSourceID", " [dataSourceID = " + dataSourceID + "]", "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$
        this.dataSourceID = dataSourceID;
    }

    public void setDataSourceProviderName(String dataSourceProviderName) {
        if (LogHelper.isTraceEnabled())
            LogHelper.traceEntry(ModelPlugin.getDefault(), this, "setDataSourceProviderName", " [dataSourceProviderName = " + dataSourceProviderName + "]", "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$
        this.dataSourceProviderName = dataSourceProviderName;
    }

    public void setProjectName(String prjName) {
        if (LogHelper.isTraceEnabled())
            LogHelper
                  .traceEntry(
                        ModelPlugin.getDefault(),
                        this,
                        "setProjectName", " [projectName = " + prjName + "]", "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$

        this.projectName = prjName;
    }

    /**
     * Fails at once with RMD0121E when the project name is missing. Otherwise it resolves the root
     * report model's resource ID from the project path and the root report model URI, and reads
     * the first root object of that resource.
     */
    public void execute() {
        if (LogHelper.isTraceEnabled())
            LogHelper.traceEntry(ModelPlugin.getDefault(), this, "execute", "", "com.ibm.btools.report.model");  //$NON-NLS-1$//$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$

        if (projectName == null || projectName.equals("")) //$NON-NLS-1$
            throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0121E);

        try {
            String projectPath = BLMFileMGR.getProjectPath(projectName);
            String reportModelBLM_URI =
                  BLMFileMGR.getBLMFileManager().getRootReportModelURI(projectName);
            String reportModelResourceID =
                  ResourceMGR.getResourceManger().getID(
                        projectName,
                        projectPath,
                        reportModelBLM_URI);

            // The first root object must be a ReportModel. Anything else is reported as RMD0122E
            // before the cast below.
            if (!(ResourceMGR.getResourceManger().getRootObjects(
                  projectName,
                  projectPath,
                  reportModelResourceID).get(0) instanceof ReportModel))
                throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0122E);

            ReportModel reportModel =
                  (ReportModel) ResourceMGR.getResourceManger().getRootObjects(
                        projectName,
                        projectPath,
                        reportModelResourceID).get(0);
            // Copies the root's child list into allReportModelsInRootModel before the search
            // starts.
            allReportModelsInRootModel.addAll(reportModel.getChildren());
            queryReportModel(reportModel);

        } catch (RuntimeException rte) {
            // Any runtime failure, including the exceptions thrown above, calls undo on the
            // compound and then rethrows the exception to the caller.
            undo();
            throw rte;
        }
    }

    /**
     * Recursive step of the search. The model filter uses only objectID and objectResourceID. With
     * both empty, every visited model is added. With objectID set, the model ID must equal it, and
     * the resource ID must also match if one is set. With only objectResourceID set, the resource
     * IDs must match. For example, objectID "M1" with no resource ID adds only the model whose ID
     * is "M1".
     */
    private void queryReportModel(ReportModel rploadPtr) {

        // query report model for search criteria
        if (objectID != null && !objectID.equalsIgnoreCase("") //$NON-NLS-1$
              || objectResourceID != null && !objectResourceID.equalsIgnoreCase("")) //$NON-NLS-1$
        {
            if (objectID != null && !objectID.equals("")) //$NON-NLS-1$
            {
                if (rploadPtr.getId().equals(objectID)) {
                    if (objectResourceID == null || objectResourceID.equalsIgnoreCase("")) //$NON-NLS-1$
                    {
                        resultReportModels.add(rploadPtr);
                    } else if (objectResourceID.equals(ResourceMGR.getResourceManger()
                          .getObjectResourceID(rploadPtr)))
                        resultReportModels.add(rploadPtr);
                }
            } else {
                if (objectResourceID != null || !objectResourceID.equalsIgnoreCase("")) //$NON-NLS-1$
                {
                    // This branch is reached only when objectID is empty, so the outer test means
                    // objectResourceID is non-empty here.
                    if (objectResourceID.equals(ResourceMGR.getResourceManger()
                          .getObjectResourceID(rploadPtr)))
                        resultReportModels.add(rploadPtr);
                }
            }
        }
        // all report models in the search project are needed.
        else
            resultReportModels.add(rploadPtr);

        // Search Reports in the report model
        EList listOfReports = rploadPtr.getReports();
        // Reports are tested in every visited model, whether or not the model itself matched the
        // filters.
        int i = 0;
        while (i < listOfReports.size()) {
            if (queryReport((Report) listOfReports.get(i)))
                resultReports.add((Report) listOfReports.get(i));
            i++;
        }

        // Search Report Models under the report model
        EList listOfReportModels = rploadPtr.getChildren();
        i = 0;
        ReportModel rploadPtrChild = null;
        // Child models are recursed into one at a time, so a child's reports and all its
        // descendants are collected before the next sibling is visited.
        while (i < listOfReportModels.size()) {
            rploadPtrChild = (ReportModel) listOfReportModels.get(i);
            queryReportModel(rploadPtrChild);
            i++;
        }

    }

    /**
     * Decides whether one report matches. If no provider name, object ID or resource ID is set,
     * every report matches. Otherwise a set object ID must equal the report ID, and a set resource
     * ID must equal the report's resource ID. A set provider name must equal the context's
     * provider name, and dataSourceID is then also compared if it is set. Example: provider "P"
     * and data source "D" with no other filter accept a report only when its context holds "P" and
     * "D".
     */
    private boolean queryReport(Report rpload) {

        if (dataSourceProviderName != null && !dataSourceProviderName.equalsIgnoreCase("") //$NON-NLS-1$
              || objectID != null && !objectID.equalsIgnoreCase("") //$NON-NLS-1$
              || objectResourceID != null && !objectResourceID.equalsIgnoreCase("")) //$NON-NLS-1$
        {

            if (objectID != null && !objectID.equalsIgnoreCase("")) //$NON-NLS-1$
            {
                // When the IDs match and no resource ID is set, the report is accepted here
                // without checking the provider name or the data source ID.
                if (rpload.getId().equals(objectID)) {

                    if (objectResourceID == null || objectResourceID.equalsIgnoreCase("")) //$NON-NLS-1$
                    {
                        return true;
                    } else {
                        if (!objectResourceID.equals(ResourceMGR.getResourceManger()
                              .getObjectResourceID(rpload)))
                            return false;
                        else {
                            if (dataSourceProviderName == null
                                  || dataSourceProviderName.equalsIgnoreCase("")) //$NON-NLS-1$
                            {
                                return true;
                            } else {
                                // Both context values are null-checked before equals is called. A
                                // report whose context holds no provider name or data source ID is
                                // therefore rejected by these filters.
                                if (rpload.getContext().getDataSourceProviderName() != null
                                      && rpload.getContext().getDataSourceProviderName().equals(
                                            dataSourceProviderName)) {
                                    if (dataSourceID == null || dataSourceID.equalsIgnoreCase("")) //$NON-NLS-1$
                                    {
                                        return true;
                                    } else {
                                        if (rpload.getContext().getDataSourceID() != null
                                              && rpload.getContext().getDataSourceID().equals(
                                                    dataSourceID))
                                            return true;
                                        else
                                            return false;
                                    }
                                } else
                                    return false;
                            }
                        }
                    }
                } else
                    return false;
            } else {
                // With no object ID set, the resource ID decides first if it is set, followed by
                // the same provider and data source checks as above.
                if (objectResourceID != null && !objectResourceID.equalsIgnoreCase("")) //$NON-NLS-1$
                {
                    if (!objectResourceID.equals(ResourceMGR.getResourceManger()
                          .getObjectResourceID(rpload)))
                        return false;
                    else {
                        if (dataSourceProviderName == null
                              || dataSourceProviderName.equalsIgnoreCase("")) //$NON-NLS-1$
                        {
                            return true;
                        } else {
                            if (rpload.getContext().getDataSourceProviderName() != null
                                  && rpload.getContext().getDataSourceProviderName().equals(
                                        dataSourceProviderName)) {
                                if (dataSourceID == null || dataSourceID.equalsIgnoreCase("")) //$NON-NLS-1$
                                {
                                    return true;
                                } else {
                                    if (rpload.getContext().getDataSourceID() != null
                                          && rpload.getContext().getDataSourceID().equals(
                                                dataSourceID))
                                        return true;
                                    else
                                        return false;
                                }
                            } else
                                return false;
                        }
                    }
                } else {
                    // Reached only when the provider name is the one non-empty filter, so the
                    // report's context provider must equal it.
                    if (rpload.getContext().getDataSourceProviderName() != null
                          && rpload.getContext().getDataSourceProviderName().equals(
                                dataSourceProviderName)) {
                        if (dataSourceID == null || dataSourceID.equalsIgnoreCase("")) //$NON-NLS-1$
                        {
                            return true;
                        } else {
                            if (rpload.getContext().getDataSourceID() != null
                                  && rpload.getContext().getDataSourceID().equals(dataSourceID))
                                return true;
                            else
                                return false;
                        }
                    } else
                        return false;
                }
            }
        }

        // search criteria is empty, therefore, all reports are allowed
        else
            return true;

    }

    /**
     * Returns false when the project name is missing, which matches the check execute makes,
     * without consulting the base class. Otherwise the compound's own canExecute decides.
     */
    public boolean canExecute() {
        if (LogHelper.isTraceEnabled())
            LogHelper.traceEntry(ModelPlugin.getDefault(), this, "canExecute", "", "com.ibm.btools.report.model");  //$NON-NLS-1$//$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
        if (projectName == null || projectName.equals("")) { //$NON-NLS-1$
            if (LogHelper.isTraceEnabled())
                LogHelper.traceExit(ModelPlugin.getDefault(), this, "canExecute", "false", "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
            return false;
        }

        if (LogHelper.isTraceEnabled())
            LogHelper.traceExit(ModelPlugin.getDefault(), this, "canExecute", "Return Value= " + super.canExecute(), "com.ibm.btools.report.model");  //$NON-NLS-1$//$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
        return super.canExecute();
    }

    /**
     * Returns the list field itself rather than a copy, so later changes to the list are visible
     * through this reference.
     */
    public EList getResultReports() {
        if (LogHelper.isTraceEnabled())
            LogHelper.traceEntry(ModelPlugin.getDefault(), this, "getResultReports", "", "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
        if (LogHelper.isTraceEnabled())
            LogHelper.traceExit(ModelPlugin.getDefault(), this, "getResultReports", "Return Value= " + resultReports, "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
        return resultReports;
    }

    /**
     * Returns the same list field that queryReportModel appends to.
     */
    public EList getResultReportModels() {
        if (LogHelper.isTraceEnabled())
            LogHelper.traceEntry(ModelPlugin.getDefault(), this, "getResultReportModels", "", "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
        if (LogHelper.isTraceEnabled())
            LogHelper.traceExit(ModelPlugin.getDefault(), this, "getResultReportModels", "Return Value= " + resultReportModels, "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
        return resultReportModels;
    }

    /**
     * Returns the list of the root's direct children that execute fills.
     */
    public EList getAllReportModelsInRootModel() {
        if (LogHelper.isTraceEnabled())
            LogHelper.traceEntry(ModelPlugin.getDefault(), this, "getAllReportModelsInRootModel", "", "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
        if (LogHelper.isTraceEnabled())
            LogHelper.traceExit(ModelPlugin.getDefault(), this, "getAllReportModelsInRootModel", "Return Value= " + allReportModelsInRootModel, "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
        return allReportModelsInRootModel;
    }

}
