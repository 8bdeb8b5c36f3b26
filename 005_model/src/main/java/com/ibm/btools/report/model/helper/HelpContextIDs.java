package com.ibm.btools.report.model.helper;

/**
 * This interface defines the help context IDs associated with the Interaction GUI.
 */
public interface HelpContextIDs {
    
    static final String copyright =
        "Licensed Material - Property of IBM  5724-I74, 5724-I75 (C) Copyright IBM Corporation 2008, 2011. All Rights Reserved. " +
        "U.S. Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with IBM Corp." ; 
    
    /**
     * The interaction plugin ID
     */
    final static String INTERACTION_PLUGIN_ID = "com.ibm.btools.report.interaction";
    
    /**
     * The Report print plugin ID
     */
    final static String PRINT_PLUGIN_ID = "com.ibm.btools.report.print";
    
    /**
     * The NewReport ids further down use this value as their prefix, not the report interaction or
     * print plugin id.
     */
    final static String NEW_REPORT_TEMPLATE_PLUGIN_ID = "com.ibm.btools.blm.ui.navigation";

    // report interaction help ids

    /**
     * The help context id for the report output options wizard page. 
     **/
    final String Report_OutputOptionsPage = "com.ibm.btools.report.interaction.Report_OutputOptionsPage";
    
    /**
     * Interface fields are implicitly public, static and final, so these need no modifiers. Each
     * id is its owning plugin id, then a dot, then the constant's own name. Keep that form when
     * adding one.
     */
    final String Report_BrowseProcessRoleWizardPage = "com.ibm.btools.report.interaction.Report_BrowseProcessRoleWizardPage";

    final String Report_BrowseReportTargetWizardPage =
        "com.ibm.btools.report.interaction.Report_BrowseReportTargetWizardPage";
    
    final String Report_BrowseReportTemplateWizardPage =
        "com.ibm.btools.report.interaction.Report_BrowseReportTemplateWizardPage";
    
    final String Report_BrowseSubprocessWizardPage = "com.ibm.btools.report.interaction.Report_BrowseSubprocessWizardPage";

    final String Report_NoDataWizardPage = "com.ibm.btools.report.interaction.Report_NoDataWizardPage";

    final String Report_XmlFileWizardPage = "com.ibm.btools.report.interaction.Report_XmlFileWizardPage";

    final String Report_ParameterValueWizardPage = "com.ibm.btools.report.interaction.Report_ParameterValueWizardPage";

    final String Report_PreviewCrystalReportWizardPage =
        "com.ibm.btools.report.interaction.Report_PreviewCrystalReportWizardPage";
    

    final String Report_PreviewReportWizardPage = "com.ibm.btools.report.interaction.Report_PreviewReportWizardPage";

    // report print  help ids

    /**
     * The help context id for the Report print wizard page.
     **/

    final String Print_PrintWizardPage = "com.ibm.btools.report.print.Print_PrintWizardPage";

    /**
     * The help context id for the Print Process Layout Wizard page
     * 
     **/

    final String Print_ProcessLayoutWizardPage = "com.ibm.btools.report.print.Print_ProcessLayoutWizardPage";

	//	 new report help ids

    /**
     * The help context id for the New Report Template wizard page.
     **/
    final String NewReport_CreateNewReportTemplatePage = "com.ibm.btools.blm.ui.navigation.NewReport_CreateNewReportTemplatePage";
    
    
    /**
     * This uses the same prefix as the other NewReport ids. If the constant is renamed, change the
     * text after the dot too, so the name and the id still match.
     */
    final String NewReport_CreateNewReportStyleMasterPage = "com.ibm.btools.blm.ui.navigation.NewReport_CreateNewReportStyleMasterPage";

    final String NewReport_BLMReportDataSourceByProjectGroupWizardPage = "com.ibm.btools.blm.ui.navigation.NewReport_BLMReportDataSourceByProjectGroupWizardPage";
    
    final String NewReport_BLMReportMasterByProjectGroupWizardPage = "com.ibm.btools.blm.ui.navigation.NewReport_BLMReportMasterByProjectGroupWizardPage";

    final String NewReport_BLMReportFieldsWizardPage = "com.ibm.btools.blm.ui.navigation.NewReport_BLMReportFieldsWizardPage";
    
    
}
