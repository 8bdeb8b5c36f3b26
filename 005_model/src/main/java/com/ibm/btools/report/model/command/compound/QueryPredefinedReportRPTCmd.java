package com.ibm.btools.report.model.command.compound;

import com.ibm.btools.model.resourcemanager.ResourceMGR;
import com.ibm.btools.report.model.ModelPlugin;
import com.ibm.btools.report.model.Report;
import com.ibm.btools.report.model.helper.ReportModelHelper;
import com.ibm.btools.util.StringHelper;
import com.ibm.btools.util.logging.LogHelper;

import java.io.File;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.util.EList;

/**
 * This Compound Command purpose is to return the Report saved under a specific path
 * located in a specific plug-in.
 */
public class QueryPredefinedReportRPTCmd extends ReportModelCmd{
	
	public static final String copyright = "Licensed Material - Property of IBM  " + "5724-I74, 5724-I75" + " (C) Copyright IBM Corporation 2003, 2011. All Rights Reserved. " + "U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted " + "by GSA ADP Schedule Contract with IBM Corp.".intern(); //$NON-NLS-1$ //$NON-NLS-2$ $NON-NLS-3$ $NON-NLS-4$ $NON-NLS-5$
	
	private String pluginID = null;
	
	private String reportRelativeLocation = null;
	
	private String dataSourceProviderName = null;
	
	private String dataSourceID = null;

	/**
	 * Set only by execute, and only when the first root object is a Report.
	 */
	private Report predefinedReport = null;
	
	/**
	 * Both flags are written only by execute and read false before it runs.
	 */
	private boolean useDataSourceProvider = false;  // indicates if the report is defined in the dataSource DP specified
	
	private boolean useDataSource = false;  // indicates if the report is defined in the dataSource specified
	
	/**
	 * @param dataSourceID the id of the data source to be passed
	 */
	public void setDataSourceID(String dataSourceID) {
		
		if(LogHelper.isTraceEnabled()){
			final String methodName = "setDataSourceID"; //$NON-NLS-1$
			final String inserts = " [string = " + dataSourceID + "]";  //$NON-NLS-1$ //$NON-NLS-2$ 
			LogHelper.traceEntry(
				ModelPlugin.getDefault(),
				this,
				methodName,
				inserts,
				"com.ibm.btools.report.model" //$NON-NLS-1$
			); 
		}
		this.dataSourceID = dataSourceID;
	}	
	
	/**
	 * @param dataSourceProviderName the name of the data source provider
	 */
	public void setDataSourceProviderName(String dataSourceProviderName) {
		
		if(LogHelper.isTraceEnabled()){
			final String methodName = "setDataSourceProviderName"; //$NON-NLS-1$
			final String inserts = " [string = " + dataSourceProviderName + "]";  //$NON-NLS-1$ //$NON-NLS-2$ 
			LogHelper.traceEntry(
				ModelPlugin.getDefault(),
				this,
				methodName,
				inserts,
				"com.ibm.btools.report.model" //$NON-NLS-1$
			); 
		}
		this.dataSourceProviderName = dataSourceProviderName;
	}

	/**
	 * @param pluginID the pluginID to be passed
	 */
	public void setPluginID(String pluginID) {
		
		if(LogHelper.isTraceEnabled()){
			final String methodName = "setPluginID"; //$NON-NLS-1$
			final String inserts = " [string = " + pluginID + "]";  //$NON-NLS-1$ //$NON-NLS-2$ 
			LogHelper.traceEntry(
				ModelPlugin.getDefault(),
				this,
				methodName,
				inserts,
				"com.ibm.btools.report.model" //$NON-NLS-1$
			); 
		}
		this.pluginID = pluginID;
	}	

	/**
	 * @param reportRelativeLocation the report location to be passed, relative to the plug-in
	 */
	public void setReportRelativeLocation(String reportRelativeLocation) {
		
		if(LogHelper.isTraceEnabled()){
			final String methodName = "setReportRelativeLocation"; //$NON-NLS-1$
			final String inserts = " [string = " + reportRelativeLocation + "]";  //$NON-NLS-1$ //$NON-NLS-2$ 
			LogHelper.traceEntry(
				ModelPlugin.getDefault(),
				this,
				methodName,
				inserts,
				"com.ibm.btools.report.model" //$NON-NLS-1$
			); 
		}
		this.reportRelativeLocation = reportRelativeLocation;
	}	
	
	/**
	 * @return the retrieved report
	 */
	public Report getPredefinedReport() {

		if(LogHelper.isTraceEnabled()){
			final String methodName = "getPredefinedReport"; //$NON-NLS-1$
			final String inserts = ""; //$NON-NLS-1$ 
			LogHelper.traceEntry(
				ModelPlugin.getDefault(),
				this,
				methodName,
				inserts,
				"com.ibm.btools.report.model" //$NON-NLS-1$
			); 
		}
		if(LogHelper.isTraceEnabled()){
			final String methodName = "getPredefinedReport"; //$NON-NLS-1$
			final String inserts = "Return Value= " + predefinedReport;  //$NON-NLS-1$ //$NON-NLS-2$ 
			LogHelper.traceExit(
				ModelPlugin.getDefault(),
				this,
				methodName,
				inserts,
				"com.ibm.btools.report.model" //$NON-NLS-1$
			);			
		}
		return predefinedReport;
	}	
	
	/**
	 * @return true if the dataSource id passed matches the id used to create the report
	 */
	public boolean isUseDataSource() {

		if(LogHelper.isTraceEnabled()){
			final String methodName = "isUseDataSource"; //$NON-NLS-1$
			final String inserts = ""; //$NON-NLS-1$ 
			LogHelper.traceEntry(
				ModelPlugin.getDefault(),
				this,
				methodName,
				inserts,
				"com.ibm.btools.report.model" //$NON-NLS-1$
			); 
		}
		if(LogHelper.isTraceEnabled()){
			final String methodName = "isUseDataSource"; //$NON-NLS-1$
			final String inserts = "Return Value= " + useDataSource;  //$NON-NLS-1$ //$NON-NLS-2$ 
			LogHelper.traceExit(
				ModelPlugin.getDefault(),
				this,
				methodName,
				inserts,
				"com.ibm.btools.report.model" //$NON-NLS-1$
			);			
		}
		return useDataSource;
	}
	
	/**
	 * @return true if the data source provider name passed matches the name used to create the report
	 */
	public boolean isUseDataSourceProvider() {

		if(LogHelper.isTraceEnabled()){
			final String methodName = "isUseDataSourceProvider"; //$NON-NLS-1$
			final String inserts = ""; //$NON-NLS-1$ 
			LogHelper.traceEntry(
				ModelPlugin.getDefault(),
				this,
				methodName,
				inserts,
				"com.ibm.btools.report.model" //$NON-NLS-1$
			); 
		}
		if(LogHelper.isTraceEnabled()){
			final String methodName = "isUseDataSourceProvider"; //$NON-NLS-1$
			final String inserts = "Return Value= " + useDataSourceProvider;  //$NON-NLS-1$ //$NON-NLS-2$ 
			LogHelper.traceExit(
				ModelPlugin.getDefault(),
				this,
				methodName,
				inserts,
				"com.ibm.btools.report.model" //$NON-NLS-1$
			);			
		}
		return useDataSourceProvider;
	}
	
	public void execute() {
		
		if(LogHelper.isTraceEnabled()){
			final String methodName = "execute"; //$NON-NLS-1$
			final String inserts = ""; //$NON-NLS-1$ 
			LogHelper.traceEntry(
				ModelPlugin.getDefault(),
				this,
				methodName,
				inserts,
				"com.ibm.btools.report.model" //$NON-NLS-1$
			); 
		}
		// Bad input is rejected before super.execute(), so the parent step never runs without a
		// plug-in ID. canExecute applies the same test but returns false instead of throwing.
		if(pluginID == null || pluginID.equalsIgnoreCase("")) { //$NON-NLS-1$
			throw new ReportCompoundCmdException("Invalid plugin ID in QueryPredefinedReportRPTCmd class."); //$NON-NLS-1$
		}
		if(reportRelativeLocation == null || reportRelativeLocation.equalsIgnoreCase("")) { //$NON-NLS-1$
			throw new ReportCompoundCmdException("Invalid reportRelativeLocation in QueryPredefinedReportRPTCmd class."); //$NON-NLS-1$
		}
		
		super.execute();
		
		// the model file lies in the language directory below the report location
		String reportLocation = correctBaseURI(reportRelativeLocation) + ReportModelHelper.getLanguageDirectory() +File.separator+ "Model.xmi"; //$NON-NLS-1$
				
		// Retrieving the report
		useDataSourceProvider = false;
		// Both flags are reset on every run, so a second execute cannot keep a match from the
		// first.
		useDataSource = false;
		// The refresh comes before getRootObjects, so the lookup below reads the refreshed
		// resource.
		ResourceMGR.getResourceManger().refreshResource(pluginID,reportLocation);  
		EList list = ResourceMGR.getResourceManger().getRootObjects(pluginID, reportLocation);

		// Only the first root object is looked at. If the list is empty or that object is not a
		// Report, predefinedReport keeps its earlier value (null on a first run) and both flags
		// stay false.
		if (list.size()>0 && list.get(0) instanceof Report){
			predefinedReport = (Report)list.get(0);
			// The provider name must match exactly and case-sensitively, even though the empty
			// check ignores case. A null or empty provider name on the command never matches.
			if(dataSourceProviderName != null && !dataSourceProviderName.equalsIgnoreCase("") && //$NON-NLS-1$
					predefinedReport.getContext()!=null && 
					predefinedReport.getContext().getDataSourceProviderName()!=null &&
					predefinedReport.getContext().getDataSourceProviderName().equals(dataSourceProviderName)) {
				useDataSourceProvider = true;
				// The data source is checked only after the provider has matched. A null
				// dataSourceID on the command never matches, because the report's ID must be
				// non-null to get here.
				if(predefinedReport.getContext().getDataSourceID()!=null &&
						predefinedReport.getContext().getDataSourceID().equals(dataSourceID))
					useDataSource = true;
			}
		}
	}	
	
	/**
	 * @return the display name of the retrieved report as registered in the report templates extension point,
	 * or the report name if none is registered. Null is returned if all parameters were not set.
	 */
	public String getPredefinedReportDisplayName() {

		// Returns null until execute has found a Report and both pluginID and
		// reportRelativeLocation are set.
		if(predefinedReport != null && pluginID != null && reportRelativeLocation != null) {
		  // replacing the first "\" separator by "/" 
	        String reportLocation = StringHelper.replaceFirst(reportRelativeLocation, "\\", "/"); //$NON-NLS-1$ //$NON-NLS-2$
	        String returnDisplayName = predefinedReport.getName();
	        // The registered reportLocation is compared against both the raw location and the form
	        // with its first '\' turned into '/'. Only the first one changes: "a\b\c" becomes
	        // "a/b\c".
	        IExtension[] extensions = getExtensions("com.ibm.btools.blm.compoundcommand.reporttemplates", Platform.getExtensionRegistry()); //$NON-NLS-1$
	        if (extensions != null) {
	            for (int i = 0; i < extensions.length; i++) {
	                IConfigurationElement[] config = extensions[i].getConfigurationElements();
	                if (config != null) {
	                    for (int j = 0; j < config.length; j++) {
	                        // The first registerreport element whose pluginID and location match
	                        // and that carries a reportName wins. Elements without a reportName
	                        // are skipped.
	                        if ((config[j].getName() != null) && (config[j].getName().equals("registerreport")) &&  //$NON-NLS-1$
	                            (config[j].getAttribute("pluginID") != null) && //$NON-NLS-1$
	                            (config[j].getAttribute("reportLocation") != null) && //$NON-NLS-1$
	                            (config[j].getAttribute("pluginID").equals(pluginID)) && //$NON-NLS-1$
	                            ((config[j].getAttribute("reportLocation").equals(reportRelativeLocation)) || //$NON-NLS-1$
	                             (config[j].getAttribute("reportLocation").equals(reportLocation))) && //$NON-NLS-1$
	                            (config[j].getAttribute("reportName") != null)) { //$NON-NLS-1$
	                            return config[j].getAttribute("reportName"); //$NON-NLS-1$
	                        }
	                    }
	                }
	            }
	        }
	        // With no matching registration, the name stored in the report model is used.
	        return returnDisplayName;
		} else 
			return null;
	}	
	
	/**
	 * @return the extensions of the given extension point, or null if it is not found
	 */
    private IExtension[] getExtensions(String extPoint, IExtensionRegistry reg) {
        // Returns null when there is no registry or the extension point is not declared. The
        // caller then falls back to the report's own name.
        if (reg != null) {
            IExtensionPoint exPoint = reg.getExtensionPoint(extPoint);
            if (exPoint != null) {
                return exPoint.getExtensions();
            }
        }
        return null;
    }	
		
	public boolean canExecute() {

		if(LogHelper.isTraceEnabled()){
			final String methodName = "canExecute"; //$NON-NLS-1$
			final String inserts = ""; //$NON-NLS-1$ 
			LogHelper.traceEntry(
				ModelPlugin.getDefault(),
				this,
				methodName,
				inserts,
				"com.ibm.btools.report.model" //$NON-NLS-1$
			); 
		}
		// Mirrors the checks in execute, but answers false instead of throwing.
		if(pluginID == null || pluginID.equalsIgnoreCase("")) { //$NON-NLS-1$
			if(LogHelper.isTraceEnabled()){
				final String methodName = "canExecute"; //$NON-NLS-1$
				LogHelper.traceExit(
					ModelPlugin.getDefault(),
					this,
					methodName,
					"false", //$NON-NLS-1$
					"com.ibm.btools.report.model" //$NON-NLS-1$
				);			
			}
			return false;
		}  else if(reportRelativeLocation == null || reportRelativeLocation.equalsIgnoreCase("")) { //$NON-NLS-1$
			if(LogHelper.isTraceEnabled()){
				final String methodName = "canExecute"; //$NON-NLS-1$
				LogHelper.traceExit(
					ModelPlugin.getDefault(),
					this,
					methodName,
					"false", //$NON-NLS-1$
					"com.ibm.btools.report.model" //$NON-NLS-1$
				);			
			}
			return false;		
		}
		if(LogHelper.isTraceEnabled()){
			final String methodName = "canExecute"; //$NON-NLS-1$
			final String inserts = "Return Value= " + super.canExecute();  //$NON-NLS-1$ //$NON-NLS-2$ 
			LogHelper.traceExit(
				ModelPlugin.getDefault(),
				this,
				methodName,
				inserts,
				"com.ibm.btools.report.model" //$NON-NLS-1$
			);			
		}
		return super.canExecute();	
		
	}	
	
	/**
	 * This is an internal utility method to ensure that the baseURI passed ends with a file separator.
	 */
	private String correctBaseURI(String baseURI){
		
		if(baseURI != null){
			// Precondition: non-empty input, because charAt(length-1) throws on "". execute
			// guarantees this through its checks. The test uses the platform separator. With '/'
			// as the separator, "reports/r1" becomes "reports/r1/", and the model path is then
			// that plus the language directory plus "/Model.xmi".
			if(baseURI.charAt(baseURI.length()-1)!= File.separatorChar)
				return baseURI+File.separator;
			else
				return baseURI;
		}
		// A null base stays null.
		return null;
	}
	
	
}
