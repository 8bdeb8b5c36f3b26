package com.ibm.btools.report.model.helper;

import com.ibm.btools.blm.model.blmfilemanager.BLMFileMGR;
import com.ibm.btools.cef.model.CommonContainerModel;
import com.ibm.btools.cef.model.CommonNodeModel;
import com.ibm.btools.cef.model.CommonVisualModel;
import com.ibm.btools.cef.model.VisualModelDocument;
import com.ibm.btools.emf.cf.BtCompoundCommand;
import com.ibm.btools.model.filemanager.FileMGR;
import com.ibm.btools.model.modelmanager.util.AddUpdateObjectCommand;
import com.ibm.btools.model.resourcemanager.ResourceException;
import com.ibm.btools.model.resourcemanager.ResourceMGR;
import com.ibm.btools.report.model.BasicChart;
import com.ibm.btools.report.model.Border;
import com.ibm.btools.report.model.Cell;
import com.ibm.btools.report.model.Column;
import com.ibm.btools.report.model.DataField;
import com.ibm.btools.report.model.DataType;
import com.ibm.btools.report.model.Field;
import com.ibm.btools.report.model.FieldText;
import com.ibm.btools.report.model.Font;
import com.ibm.btools.report.model.FormattableField;
import com.ibm.btools.report.model.FreeFlowReportElement;
import com.ibm.btools.report.model.GlobalParameter;
import com.ibm.btools.report.model.Group;
import com.ibm.btools.report.model.Image;
import com.ibm.btools.report.model.Location;
import com.ibm.btools.report.model.ModelPlugin;
import com.ibm.btools.report.model.PageDetail;
import com.ibm.btools.report.model.PageFooter;
import com.ibm.btools.report.model.PageHeader;
import com.ibm.btools.report.model.ParameterField;
import com.ibm.btools.report.model.Report;
import com.ibm.btools.report.model.ReportContainer;
import com.ibm.btools.report.model.ReportContext;
import com.ibm.btools.report.model.ReportElement;
import com.ibm.btools.report.model.ReportMaster;
import com.ibm.btools.report.model.ReportPage;
import com.ibm.btools.report.model.Row;
import com.ibm.btools.report.model.Section;
import com.ibm.btools.report.model.Series;
import com.ibm.btools.report.model.SortingMethod;
import com.ibm.btools.report.model.SpecialField;
import com.ibm.btools.report.model.SummaryField;
import com.ibm.btools.report.model.SummaryMethod;
import com.ibm.btools.report.model.Table;
import com.ibm.btools.report.model.TextAlign;
import com.ibm.btools.report.model.TextElement;
import com.ibm.btools.report.model.VAlign;
import com.ibm.btools.report.model.VerticalFlowReportElement;
import com.ibm.btools.report.model.command.compound.ApplyReportStyleMasterRPTCmd;
import com.ibm.btools.report.model.command.compound.IReportEditorInput;
import com.ibm.btools.report.model.command.compound.IReportEditorPart;
import com.ibm.btools.report.model.command.model.AddDataFieldToReportContextRPTCmd;
import com.ibm.btools.report.model.command.model.AddSpecialFieldToReportContextRPTCmd;
import com.ibm.btools.report.model.command.model.AddUpdateIdentifiableObjectRPTCmd;
import com.ibm.btools.report.model.command.model.AddUpdateParameterFieldRPTCmd;
import com.ibm.btools.report.model.command.model.RemoveFieldTextRPTCmd;
import com.ibm.btools.report.model.command.model.RemoveImageRPTCmd;
import com.ibm.btools.report.model.command.model.RemoveParameterFieldRPTCmd;
import com.ibm.btools.report.model.command.model.UpdateCellRPTCmd;
import com.ibm.btools.report.model.command.model.UpdateDataFieldRPTCmd;
import com.ibm.btools.report.model.command.model.UpdateFieldTextRPTCmd;
import com.ibm.btools.report.model.command.model.UpdateGlobalParameterRPTCmd;
import com.ibm.btools.report.model.command.model.UpdateGroupRPTCmd;
import com.ibm.btools.report.model.command.model.UpdateImageRPTCmd;
import com.ibm.btools.report.model.command.model.UpdateParameterFieldRPTCmd;
import com.ibm.btools.report.model.command.model.UpdateReportRPTCmd;
import com.ibm.btools.report.model.command.model.UpdateRowRPTCmd;
import com.ibm.btools.report.model.command.model.UpdateSpecialFieldRPTCmd;
import com.ibm.btools.report.model.command.model.UpdateTableRPTCmd;
import com.ibm.btools.report.model.meta.DataSourceException;
import com.ibm.btools.report.model.meta.IControlledDataSource;
import com.ibm.btools.report.model.meta.IDataSource;
import com.ibm.btools.report.model.meta.IDataSourceProvider;
import com.ibm.btools.report.model.meta.IReportDataSource;
import com.ibm.btools.report.model.meta.IXMLDataSource;
import com.ibm.btools.report.model.meta.MetaAttribute;
import com.ibm.btools.report.model.meta.MetaClass;
import com.ibm.btools.report.model.meta.MetaModel;
import com.ibm.btools.report.model.meta.XSDElement;
import com.ibm.btools.report.model.meta.XSDModel;
import com.ibm.btools.report.model.meta.impl.EMFDataSource;
import com.ibm.btools.report.model.meta.impl.XMLDataSource;
import com.ibm.btools.report.model.resource.ReportModelMessageKeys;
import com.ibm.btools.report.model.resource.ReportModelTranslatedMessageKeys;
import com.ibm.btools.report.model.util.FontsHelper;
import com.ibm.btools.report.model.util.GlobalParameterContextMgr;
import com.ibm.btools.report.model.util.ReportTarget;
import com.ibm.btools.report.model.util.XPathExtension;
import com.ibm.btools.util.DefaultNameHelper;
import com.ibm.btools.util.UtilSettings;
import com.ibm.btools.util.logging.LogHelper;

import java.io.Closeable;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.Collator;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.xml.xpath.XPathExpressionException;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.osgi.framework.Bundle;

/**
 * This class is a utility class with static methods. It also provides static
 * values that indicates location of files.
 * 
 * 
 */
public class ReportModelHelper {

	/**
	 * Orders VerticalFlowReportElements by ascending Y. Any pair involving another type compares
	 * as equal.
	 */
	private static class ReportElementYComparator implements java.util.Comparator {
		ReportElementYComparator() {
			super();
		}

		public int compare(Object a1, Object a2) {
			if ((a1 instanceof VerticalFlowReportElement) && (a2 instanceof VerticalFlowReportElement)) {
				VerticalFlowReportElement re1 = (VerticalFlowReportElement)a1;
				VerticalFlowReportElement re2 = (VerticalFlowReportElement)a2;
				int y1 = re1.getY();
				int y2 = re2.getY();
				if (y1 < y2) {
					return -1;
				} else if (y1 > y2) {
					return 1;
				} else {
					return 0;
				}
  			}
			else {
				return 0;
			}
		}
		
	}
	
	/**
	 * Returns a directory for base, creating it with any missing parents. If base names an
	 * existing file, a sibling name is used instead; DefaultNameHelper derives it from base and
	 * the full paths of the files next to it. Returns null when the directory cannot be created.
	 * Messages are logged only when writeTempFiles or debug/all is on.
	 */
	private static File prepareTempDir(String base) {
		File parent = new File(base);
		// Only an existing file triggers renaming; an existing directory is used as it is.
		if (parent.isFile()) {
			File parentParent = parent.getParentFile();
			final String parentBase = parentParent.getAbsolutePath() + File.separator;
			File[] files = parentParent.listFiles( new FileFilter() {
				public boolean accept(File pathname) {
					return pathname.isFile();
				}
				
			});
			Vector fileNames = new Vector(files.length);
			for (int i=0, n = files.length; i<n; i++) {
				fileNames.add(parentBase + files[i].getName());
			}
			String defaultName = com.ibm.btools.util.DefaultNameHelper.getDefaultName(fileNames, base);
			parent = new File(defaultName);
			if (isWriteTempFiles() || isDebugAll())
			{
				// report that the base is a file and has been changed to the returned name
				ModelPlugin.log(MessageFormat.format("The temporary location \"{0}\" specified to use for writing report data is a file and can not used. The location \"{1}\" will be used instead.", new Object[] { base, defaultName }), null);
			}
		}
		
		// Null is returned only when the directory is missing and mkdirs fails.
		if (!parent.exists() && !parent.mkdirs() ) {
			if (isWriteTempFiles() || isDebugAll())
			{
				// report that the location can't be created
				ModelPlugin.log(MessageFormat.format("The temporary location \"{0}\" can not be created.", new Object[] { parent.getAbsoluteFile() }), null);
			}
			return null;
		}
		return parent;
	}

	

	/**
	 * Indicates if a String is a valid xpath expression
	 * @param s the String that gets validated
	 * @return true if the String is a valid xpath expression, otherwise false
	 */
	public static boolean isValidateXpath(String s) {
		boolean b = false;
		// Null and empty strings are reported invalid without compiling. Any other string is valid
		// exactly when XPathExtension compiles it without an XPathExpressionException.
		if ((s != null) && (!s.equals(""))) {
			b = true;
			
			try {
				// Validation runs on the prefixed form from convertFunctionNames, so a call
				// written with or without the prefix is judged the same way. The caller's string
				// itself is not changed.
				XPathExtension.compileXPathExpression(convertFunctionNames(s));
			} 
			catch (XPathExpressionException e) {
				b = false;
			}			
		}
		return b;
	}
	
	private static String convertFunctionNames(String value){
		if(value != null){
		// The order of the four replacements matters. Any existing "dyn:" or "set:" prefix is
		// stripped first, and then every call gets exactly one. So "dyn:evaluate(x)" and
		// "evaluate(x)" both end as "dyn:evaluate(x)", never "dyn:dyn:evaluate(x)".
		value = value.replaceAll("dyn:evaluate\\(", "evaluate(")
						 .replaceAll("evaluate\\(", "dyn:evaluate(")
						 .replaceAll("set:distinct\\(", "distinct(")
						 .replaceAll("distinct\\(", "set:distinct(");
		}
		return value;
	}


	public static final String copyright = "Licensed Material - Property of Example Vendor " + " 5724-I74, 5724-I75" + " (C) Copyright Example Vendor Corporation 2003, 2011. All Rights Reserved. " + "U.S. Government Users Restricted Rights - Use, duplication or disclosure " + "restricted by GSA ADP Schedule Contract with Example Vendor Corp.".intern();

	// constants
	/**
	 * MODEL_FILE_NAME
	 */
	public static final String MODEL_FILE_NAME = "Model.xmi"; //$NON-NLS-1$

	/**
	 * VIEW_FILE_NAME
	 */
	public static final String VIEW_FILE_NAME = "View.xmi"; // $NON-NLS-1$

	/**
	 * LAYOUT
	 */
	public static final String LAYOUT = "LAYOUT.DEFAULT"; //$NON-NLS-1$		

	/**
	 * DUMP_INDENT
	 */
	public static final String DUMP_INDENT = "  "; //$NON-NLS-1$

	// debug options
	// in all switches simple "true" string is understood as true, any other as false 	
	/**
	 * developer mode option
	 */
	public static final String DEVMODEOPTION = "/devMode"; //$NON-NLS-1$
	
	/**
	 * general debugging option, required by the sub options below
	 */
	public static final String DEBUGMODE = "/debug"; //$NON-NLS-1$
	
	/**
	 * all debug options - see switches below in sub nodes
	 */
	public static final String DEBUGALL = DEBUGMODE + "/all"; //$NON-NLS-1$
	
	/**
	 * if true writes out the preview images
	 */
	public static final String WRITEPREVIEWIMAGES = DEBUGMODE + "/writePreviewImages"; //$NON-NLS-1$
	
	/**
	 * if true temporary files are written
	 */
	public static final String WRITETEMPFILES = DEBUGMODE + "/writeTempFiles"; //$NON-NLS-1$
	
	/**
	 * if not set or "<plugin state location>" default temp location is used
	 * else  it is a path to the temp folder it will be created if it does not exists
	 */
	public static final String TEMPLOCATION = DEBUGMODE + "/tempLocation"; //$NON-NLS-1$

	/*
	 * value that selects the default temp location
	 */
	public static final String DEFALUTTEMPLOCATIONVALUE = "<plugin state location>"; //$NON-NLS-1$

	/**
	 * Cached default temp directory. It is recomputed when unset or when the directory no longer
	 * exists on disk.
	 */
	private static IPath fDefaultTempLocation;
	/**
	 * Holds the renamed directory chosen for the debug tempLocation option. Once set,
	 * getTempLocation uses it instead of rereading the option.
	 */
	private static String fOverrideOptionsTempLocation;

	/**
	 * Lookup tables from an enum value to its translated text, each filled on first use by
	 * getEnumerationMsg.
	 */
	static HashMap vAlignMap = null;
	static HashMap locationMap = null;
	static HashMap textAlignMap = null;
	static HashMap sortingMethodMap = null;
	static HashMap summaryMethodMap = null;

	/**
	 * Returns true if IDE is in developers mode (if .options file or command
	 * line has devMode defined)
	 * @return true if IDE is in developers mode ,otherwise false
	 */
	public static boolean isDeveloperMode() {
		boolean isDeveloperMode = getDebugOption(DEVMODEOPTION);
		if (LogHelper.isTraceEnabled()) {
			LogHelper.traceExit(ModelPlugin.getDefault(), null, "isDeveloperMode", "Return Value= " + isDeveloperMode, "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return isDeveloperMode;
	}

	/**
	 * Returns true if writeTempFiles debugging option is set; if no debugging
	 * option is present the preference value is returned
	 * @return true if temporary files are to be written
	 */
	public static boolean isWriteTempFiles() {		
		// Presence decides precedence. If either option appears at all, even with a value other
		// than "true", the preference is ignored. The preference is read only when both options
		// are absent.
		if (ReportModelHelper.isDebugOptionSet(DEBUGMODE) || ReportModelHelper.isDebugOptionSet(WRITETEMPFILES)) {
			if (getDebugOption(DEBUGMODE) || getDebugOption(WRITETEMPFILES)) {
				return true;
			} else {
				return false;
			}
		} else {
			return ModelPlugin.getDefault().getPluginPreferences().getBoolean("Temporary file Location FLAG DEFAULT Value");
		}
	}
		
	/**
	 * Returns true if the writePreviewImages debugging option is set
	 * @return true if the writePreviewImages debugging option is set ,otherwise false
	 */
	public static boolean isWritePreviewImages() {		
		// writePreviewImages also needs the debug option. debug/all alone is enough, because
		// isDebugAll checks the debug option itself.
		return (getDebugOption(DEBUGMODE) && getDebugOption(WRITEPREVIEWIMAGES)) || isDebugAll();		
	}

	/**
	 * Returns true if the alldebugging option is set 
	 * @return true if the alldebugging option is set ,otherwise false
	 */
	public static boolean isDebugAll() {
		// Both the debug option and debug/all must be "true".
		return (getDebugOption(DEBUGMODE) && getDebugOption(DEBUGALL));		
	}

	/**
	 * Returns the default temp location as an IPath 
	 * @return the default temp location
	 */
	public static IPath getDefaultTempLocation() {
		// Recomputing when the directory has vanished recreates it, so callers can write to the
		// returned path at once. If it cannot be created, null is returned, but the cache keeps
		// the path, so the next call tries again.
		if (fDefaultTempLocation == null || !fDefaultTempLocation.toFile().exists()) {
			fDefaultTempLocation = ModelPlugin.getDefault().getStateLocation().append("reportData"); //$NON-NLS-1$
			String d =  fDefaultTempLocation.toOSString(); 
			File f = prepareTempDir(d);
			if (f == null) {
				// Here there is log already
				return null;
			}
			if (!f.getAbsolutePath().equals(d)) {
				fDefaultTempLocation = new Path(f.getAbsolutePath());
				if (isWriteTempFiles() || isDebugAll())	
				{
					// report that the location has been changed
					ModelPlugin.log("The default temporary location to use for writing report data has been changed, see previous log message.", null); //$NON-NLS-1$
				}
			}
		}
		return fDefaultTempLocation;
	}
	/**
	 * Return the temp location.
	 * (The temp location is defined in the options file by 
	 *   com.ibm.btools.report.model/debug/tempLocation 
	 * or in the preferences.) The default will be the plugin state location.
	 * @return the temp location
	 */
	public static IPath getTempLocation() {		
		// Where the location comes from, in priority order:
		String tempLocation = null;
		// These two flags record which source tempLocation came from. A directory that
		// prepareTempDir had to rename is written back to that same source.
		boolean updatePreferences = false;
		boolean updateOverride = false;
		
		IPath path = null;
		boolean useDefault = false;
		if (getDebugOption(DEBUGMODE) || getDebugOption(WRITETEMPFILES)) {
			if (fOverrideOptionsTempLocation == null) {
				tempLocation = Platform.getDebugOption("com.ibm.btools.report.model" + TEMPLOCATION);
			} else {
				tempLocation = fOverrideOptionsTempLocation;
			}
			updateOverride = true;
		} else {
			if (ModelPlugin.getDefault().getPluginPreferences().getBoolean("Temporary file Location FLAG DEFAULT Value")) {
				if (ModelPlugin.getDefault().getPluginPreferences().getBoolean("Default Radio")) {
					useDefault = true;
				} else {
					tempLocation = ModelPlugin.getDefault().getPluginPreferences().getString("Temporary file Location Default Value");
					updatePreferences = true;
				}	
			}
		}
		
		// The sentinel is compared exactly, so it must match character for character.
		if (tempLocation == null || DEFALUTTEMPLOCATIONVALUE.equals(tempLocation)) {
			useDefault = true;
		}
		if (!useDefault) {
			path = new Path(tempLocation);
			// An invalid path falls back to the default without any log message.
			if (!path.isValidPath(tempLocation)) {
				useDefault = true;
			}
			else {
				String p = path.toOSString();
				File f = prepareTempDir(p);
				if (f == null) {
					if (isWriteTempFiles() || isDebugAll()) {
						// log that the location is no directory, so we don't use it.
						ModelPlugin.log(MessageFormat.format("The temporary location \"{0}\" specified to use for writing report data can not used. The default temporary location will be used instead",new Object[] { p }), null); //$NON-NLS-1$
					}
					useDefault = true;
				}
				else if (!f.getAbsolutePath().equals(p)) {
					// prepareTempDir returned another directory because the configured path is an
					// existing file. Storing the new path lets later calls use it directly instead
					// of deriving yet another name.
					path = new Path(f.getAbsolutePath());
					// remember the changed location where it came from
					if (updatePreferences) {
						ModelPlugin.getDefault().getPluginPreferences().setValue("Temporary file Location Default Value", f.getAbsolutePath());
					} else if (updateOverride) {
						fOverrideOptionsTempLocation = f.getAbsolutePath();
					}
				}
			}
		}

		if (useDefault) {
			// Here there is log already
			path = getDefaultTempLocation();
		}
		return path;
	}

	/*
	 * Returns true only if the debug option has the value "true"
	 */
	private static boolean getDebugOption(String option) {
		String id = "com.ibm.btools.report.model";
		option = id + option;
		// The comparison ignores case, and an absent option (null) gives false.
		return ("true".equalsIgnoreCase(Platform.getDebugOption(option)));
	}

	/*
	 * Check if a debug option exists in the .options and the command line
	 */
	public static boolean isDebugOptionSet(String option) {
		boolean debugOptionSet = false;
		option = "com.ibm.btools.report.model" + option;
		// if flag is not in options file getDebugOption returns null
		if(Platform.getDebugOption(option) != null){
			debugOptionSet = true;
		}
		return debugOptionSet;
	}

	/**
	 * Returns the language code
	 * @return String the language code
	 */
	public static String getLanguageDirectory() {
		if (LogHelper.isTraceEnabled()) {
			LogHelper.traceEntry(ModelPlugin.getDefault(), null, "getLanguageDirectory", "", "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
		String languageDirectory = ""; //$NON-NLS-1$
		Locale textTranslationLocale = UtilSettings.getUtilSettings().getTextTranslationLocale();
		// When no translation fragment for the current language is installed, the result is "LTR"
		// even for a right-to-left locale.
		if (isLanguageInstalled(textTranslationLocale.getLanguage())) {
			languageDirectory = getLanguageDirectory(textTranslationLocale);
		}
		else {
			languageDirectory = "LTR"; //$NON-NLS-1$
		}
		if (LogHelper.isTraceEnabled()) {
			LogHelper.traceExit(ModelPlugin.getDefault(), null, "getLanguageDirectory", "Return Value= " + languageDirectory, "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return languageDirectory;
	}

	/**
	 * Returns the directort of the give locale
	 * @param locale 
	 * @return String the directory
	 */
	public static String getLanguageDirectory(Locale locale) {
		if (LogHelper.isTraceEnabled()) {
			LogHelper.traceEntry(ModelPlugin.getDefault(), null, "getLanguageDirectory", " [locale = " + locale + "]", "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		}
		String languageDirectory = null;
		// Both codes are obtained through Locale rather than written as literals because Locale
		// may normalise a language code (older JDKs turn "he" into "iw"). Building both sides the
		// same way keeps the comparison consistent. Only Arabic and Hebrew give "RTL"; a null
		// locale gives "LTR".
		if ((locale != null) && (locale.getLanguage().equals(new Locale("ar", "", "").getLanguage()) || locale.getLanguage().equals(new Locale("he", "", "").getLanguage()))) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			languageDirectory = "RTL"; //$NON-NLS-1$
		}
		else {
			languageDirectory = "LTR"; //$NON-NLS-1$
		}
		if (LogHelper.isTraceEnabled()) {
			LogHelper.traceExit(ModelPlugin.getDefault(), null, "getLanguageDirectory", "Return Value= " + languageDirectory, "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return languageDirectory;
	}

	/**
	 * Copy all files in <code>sourceDirectory</code> to <code>destDirectory</code>.
	 * @param sourceDirectory 
	 * @param destDirectory 
	 * @return <code>true</code> if copy was successfull, <code>false</code> otherwise.
	 */
	public static boolean copyFiles(File sourceDirectory, File destDirectory) {
		if (LogHelper.isTraceEnabled()) {
			LogHelper.traceEntry(ModelPlugin.getDefault(), null, "copyFiles", " [sourceParentDirectory = " + sourceDirectory + "]" + " [destParentDirectory = " + destDirectory + "]", "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
		}
		// A null or missing directory on either side is not treated as an error: nothing is copied
		// and true is returned.
		if (sourceDirectory == null || !sourceDirectory.exists() || !sourceDirectory.isDirectory() || destDirectory == null || !destDirectory.exists() || !destDirectory.isDirectory()) {
			if (LogHelper.isTraceEnabled()) {
				LogHelper.traceExit(ModelPlugin.getDefault(), null, "copyFiles", "Return Value= " + true, "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$
			}
			return true;
		}

		boolean returnValue = true;

		File[] files = sourceDirectory.listFiles();
		FileInputStream fis = null;
		FileOutputStream fos = null;
		// One 2048-byte buffer is reused for every file.
		byte buffer[] = new byte[2048];

		// Only plain files directly inside sourceDirectory are copied. Subdirectories are skipped,
		// not recursed into, and a destination file with the same name is overwritten. A failure
		// on one file sets the result to false, but the loop goes on with the next file.
		for (int i = 0; i < files.length; i++) {
			if (!files[i].isDirectory()) {
				File destFile = new File(destDirectory, files[i].getName());
				try {
					fis = new FileInputStream(files[i]);
					fos = new FileOutputStream(destFile);

					//read bytes
					int length;
					while ((length = fis.read(buffer)) != -1) {
						fos.write(buffer, 0, length);
					}
				} catch (FileNotFoundException e) {
					e.printStackTrace();
					returnValue = false;
				} catch (IOException e1) {
					e1.printStackTrace();
					returnValue = false;
				} finally {
					close(fis);
					close(fos);
				}
			}
		}
		if (LogHelper.isTraceEnabled()) {
			LogHelper.traceExit(ModelPlugin.getDefault(), null, "copyFiles", "Return Value= " + returnValue, "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return returnValue;
	}

	/**
	 * Copy all files in <code>fileNames</code> to <code>destDirectory</code>. They are 
	 * fetched relative to the URL <code>fileNamesBundle</code> and the <code>destDirectory</code> 
	 * must exist.
	 * @param fileNames Collection of available file names to search for. 
	 * @param fileNamesBundle the URL root where the files are looked up
	 * @param destDirectory Target directory where the files are copied to (must exist, otherwise
	 *                      nothing is copied)
	 * @return <code>true</code> if copying was successfull, <code>false</code> otherwise.
	 */
	public static boolean copyFiles(Collection<String> fileNames, URL fileNamesBundle, File destDirectory) {
		// Null arguments or a missing destination directory return true without copying anything.
		if (fileNames == null || fileNamesBundle == null || destDirectory == null || !destDirectory.exists() || !destDirectory.isDirectory()) {
			return true;
		}

		boolean returnValue = true;

		File destFile;
		InputStream fis = null;
		FileOutputStream fos = null;
		byte buffer[] = new byte[2048];

		Iterator it = fileNames.iterator();
		while (it.hasNext()) {
			String fileName = (String)it.next();
			destFile = new File(destDirectory, fileName);
			try {
				// The name is resolved against fileNamesBundle by the standard URL rules, so the
				// base must end with "/". For example, "file:/a/b/" with "x.gif" gives
				// "file:/a/b/x.gif", whereas "file:/a/b" gives "file:/a/x.gif".
				URL fileUrl = new URL(fileNamesBundle, fileName);
				fis = fileUrl.openStream();
				fos = new FileOutputStream(destFile);

				//read bytes
				int length;
				while ((length = fis.read(buffer)) != -1) {
					fos.write(buffer, 0, length);
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				returnValue = false;
			} catch (IOException e1) {
				e1.printStackTrace();
				returnValue = false;
			} finally {
				// Here a failed close also makes the result false.
				if (!close(fis)) {
					returnValue = false;
				}
				if (!close(fos)) {
					returnValue = false;
				}
			}
		}
		return returnValue;
	}

	/**
	 * Copy all files that are located in sourceParentDirectory to destParentDirectory with a merge selection.
	 * (If the file already exists in the destination folder, append the content of the source file to the file that already exits) 
	 * @param sourceDirectory source directory
	 * @param destDirectory destination directory
	 * @return <code>true</code> if the copy was successfull, <code>false</code> otherwise.
	 */
	public static boolean copyFilesWithMerging(File sourceDirectory, File destDirectory) {
		if (LogHelper.isTraceEnabled()) {
			LogHelper.traceEntry(ModelPlugin.getDefault(), null, "copyFilesWithMerging", " [sourceParentDirectory = " + sourceDirectory + "]" + " [destParentDirectory = " + destDirectory + "]", "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
		}
		if (sourceDirectory == null || !sourceDirectory.exists() || !sourceDirectory.isDirectory() || destDirectory == null || !destDirectory.exists() || !destDirectory.isDirectory()) {

			if (LogHelper.isTraceEnabled()) {
				LogHelper.traceExit(ModelPlugin.getDefault(), null, "copyFilesWithMerging", "Return Value= " + true, "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$
			}
			return true;
		}

		boolean returnValue = true;

		File[] files = sourceDirectory.listFiles();
		FileInputStream fis = null;
		FileOutputStream fos = null;
		byte buffer[] = new byte[2048];

		for (int i = 0; i < files.length; i++) {
			if (!files[i].isDirectory()) {
				File destFile = new File(destDirectory, files[i].getName());
				try {
					fis = new FileInputStream(files[i]);
					// The file is opened in append mode. A file that already exists in
					// destDirectory gets the source content added at its end; otherwise it is
					// created. Running this twice appends the content twice.
					fos = new FileOutputStream(destFile.getAbsolutePath(), true);

					//read bytes
					int length;
					while ((length = fis.read(buffer)) != -1) {
						fos.write(buffer, 0, length);
					}
				} catch (FileNotFoundException e) {
					e.printStackTrace();
					returnValue = false;
				} catch (IOException e1) {
					e1.printStackTrace();
					returnValue = false;
				} finally {
					if (!close(fis)) {
						returnValue = false;
					}
					if (!close(fos)) {
						returnValue = false;
					}
				}
			}
		}
		if (LogHelper.isTraceEnabled()) {
			LogHelper.traceExit(ModelPlugin.getDefault(), null, "copyFilesWithMerging", "Return Value= " + returnValue, "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return returnValue;
	}

	/**
	 * Returns the Absolutepath of a plugin
	 * @param pluginID ID of the plugin
	 * @return String the absolute path
	 */
	public static String getPluginFullPath(String pluginID) {
		if (LogHelper.isTraceEnabled()) {
			LogHelper.traceEntry(ModelPlugin.getDefault(), null, "getPluginFullPath", " [pluginID = " + pluginID + "]", "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		}
		// Returns null when no bundle has this ID or the bundle has no root entry.
		Bundle b = Platform.getBundle(pluginID);
		if (b == null) {
			if (LogHelper.isTraceEnabled()) {
				LogHelper.traceExit(ModelPlugin.getDefault(), null, "getPluginFullPath", "null", "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$
 			 }
  			return null;
		} else if (b instanceof Plugin) {
			if (b.getEntry("/") != null) { //$NON-NLS-1$
				// Drops the "file:" scheme from the bundle root URL. For example,
				// "file:/opt/app/plugins/x/" becomes "/opt/app/plugins/x/".
				String s = b.getEntry("/").toExternalForm().substring("file:".length()); //$NON-NLS-1$ //$NON-NLS-2$
				if (LogHelper.isTraceEnabled()) {
					LogHelper.traceExit(ModelPlugin.getDefault(), null, "getPluginFullPath", "Return Value= " + s, "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$
				}
				return s;
			}
			if (LogHelper.isTraceEnabled()) {
				LogHelper.traceExit(ModelPlugin.getDefault(), null, "getPluginFullPath", "null", "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$
 			 }
  			return null;
		} else {
			return getAbsolutePath(pluginID, "/"); //$NON-NLS-1$
		}
	}

	/**
	* Validates a path.
	* @param filePath 
	* @return IStatus
	*/
	public static IStatus validatePath(String filePath) {

		if (LogHelper.isTraceEnabled()) {
			LogHelper.traceEntry(ModelPlugin.getDefault(), null, "validatePath", " [filePath = " + filePath + "]", "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		}
		IWorkspace ws = ResourcesPlugin.getWorkspace();
		// The parent folders are checked first and then the file name, against the workspace
		// naming rules. The first failing folder status is returned; otherwise the status for the
		// file name is returned.
		File newFile = new File(filePath);
		IStatus status = null;
		String parent = null;

		// need to check that the parent of file path is valid
		if (newFile.getParent() != null) {

			parent = newFile.getParent();
			IPath path = new Path(parent);
			// A root parent such as "/" or "C:/" has no segments to check, so only the file name
			// is validated.
			if (!path.isRoot()) {
				// need to strip out any device info since workspace.validate
				// does not handle device info, unless it is an UNC path
				String temp = path.toString();
				// For example, parent "C:/data/out" becomes "/data/out", and then "data" and "out"
				// are validated one by one.
				if (path.getDevice() != null)
					temp = temp.substring(path.getDevice().length());

				// validate each segment, since the workspace doesn't do this
				if (temp.indexOf('/') != -1) {
					StringTokenizer tokenizer = new StringTokenizer(temp, String.valueOf('/'));
					while (tokenizer.hasMoreTokens()) {
						String nextSegment = tokenizer.nextToken();
						status = ws.validateName(nextSegment, IResource.FOLDER);
						if (!status.isOK())
							break;
					}
				}
				// No '/' means a single segment, which is checked as a whole.
				if (status == null && temp.length() > 0)
					status = ws.validateName(temp, IResource.FOLDER);
			}
		}

		// path invalid
		if (status != null && !status.isOK()) {
			if (LogHelper.isTraceEnabled()) {
				LogHelper.traceExit(ModelPlugin.getDefault(), null, "validatePath", "Return Value= " + status, "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$
			}
			return status;
		}

		// if parent valid, validate filename
		status = ws.validateName(newFile.getName(), IResource.FILE);
		if (LogHelper.isTraceEnabled()) {
			LogHelper.traceExit(ModelPlugin.getDefault(), null, "validatePath", "Return Value= " + status, "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return status;
	}

	/**
	 * Synchronizes data fields in report with data source.
	 * This method adjusts table data fields with data source.
	 * @param report 
	 * @return boolean
	 */
	public static boolean adjustReportDataFields(Report report) {
		// Brings the report's fields in line with its data source, in four steps:
		if (LogHelper.isTraceEnabled()) {
			LogHelper.traceEntry(ModelPlugin.getDefault(), null, "adjustReportDataFields", " [report = " + report + "]", "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		}
		if (report == null || report.getContainer() == null || report.getContext() == null) {
			if (LogHelper.isTraceEnabled()) {
				LogHelper.traceExit(ModelPlugin.getDefault(), null, "adjustReportDataFields", "false", "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$
			}
			return false;
		}
		
		IReportDataSource dataSource = null;
		try {
			dataSource = report.getContext().getDataSource(report.getContext().getProjectName()); 
		} catch (DataSourceException e) {
			// Only error code "DataSourceErrorCode2" is tolerated. The report is then treated as
			// having no data source, so only special fields are adjusted. Any other
			// DataSourceException propagates.
			if("DataSourceErrorCode2" == e.getCode()) {
				// this error code is ignored, the data source stays null
			} else {
				throw e;
			}
		}
		if (dataSource != null) {
			EList reportFields  = report.getContext().getFields();
			for (int i=0; i<reportFields.size(); i++) {
				Field field = (Field)reportFields.get(i);
				if (field instanceof DataField) {
					MetaAttribute metaAtt = dataSource.getMetaAttributeByFullName(((DataField)field).getMetaAttributeFullName());
					// A field is renamed only when the data source resolves its stored name to a
					// meta attribute with a different full name. Names it cannot resolve are left
					// as they are.
					if (metaAtt != null && !((DataField)field).getMetaAttributeFullName().equals(metaAtt.getFullName())) {
						UpdateDataFieldRPTCmd cmd = new UpdateDataFieldRPTCmd((DataField)field);
						cmd.setMetaAttributeFullName(metaAtt.getFullName());
						if (cmd.canExecute()) {
							cmd.execute();
						}
						else {
							if (LogHelper.isTraceEnabled()) {
								LogHelper.traceExit(ModelPlugin.getDefault(), null, "adjustReportDataFields", "false", "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$
							}
							return false;
						}
					}
				}			
				// Types without a localized name (getSpecialFieldName returns null) are left
				// untouched.
				if (field instanceof SpecialField 
						&&	getSpecialFieldName(((SpecialField)field).getType()) != null
						&&  !getSpecialFieldName(((SpecialField)field).getType()).equals(((SpecialField)field).getName())) {
					UpdateSpecialFieldRPTCmd cmd = new UpdateSpecialFieldRPTCmd((SpecialField)field);
					cmd.setName(getSpecialFieldName(((SpecialField)field).getType()));
					if (cmd.canExecute()) {
						cmd.execute();
					}
					else {
						if (LogHelper.isTraceEnabled()) {
							LogHelper.traceExit(ModelPlugin.getDefault(), null, "adjustReportDataFields", "false", "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$
						}
						return false;
					}
				}			
			}
			
			// add missed data fields 
			
			MetaModel model = dataSource.getMetaModel();
			if (model != null) {
				EList metaclasses = model.getMetaClasses();
				for (int i=0; i<metaclasses.size(); i++) {
					MetaClass metaclass = (MetaClass)metaclasses.get(i);
					createFieldsForClass(report, metaclass);
				}
			}
		}

		// add missed special fields
		
		addMissedSpecialFields(report);
		
		// adjust sub reports
		
		List subReports = getAllSubReports(report);
		
		for (int i=0; i<subReports.size(); i++) {
			// getAllSubReports always returns an empty list, so this loop does nothing. Its
			// results would not be checked.
			adjustReportDataFields((Report)subReports.get(i));
		}

		if (LogHelper.isTraceEnabled()) {
			LogHelper.traceExit(ModelPlugin.getDefault(), null, "adjustReportDataFields", "true", "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return true;
	}

	
	/**
	 * Adds a data field for each attribute of metaclass and, recursively, of its subclasses,
	 * unless a data field already refers to that attribute's full name. The field is named
	 * "Class.attribute", e.g. "Order.amount". The description
	 * "classDescription.attributeDescription" is set only when both parts are non-blank.
	 */
	private static void createFieldsForClass(Report report, MetaClass metaclass) {
		EList attributes = metaclass.getMetaAttributes();
		for (int j=0; j<attributes.size(); j++) {
			MetaAttribute metaAtt = (MetaAttribute)attributes.get(j);
			// The context is rescanned for every attribute. An attribute reached again through a
			// subclass, with the same full name, does not get a second field.
			if (!isMetaAttributeFullNameExists(report, metaAtt.getFullName())) {
				AddDataFieldToReportContextRPTCmd cmd = new AddDataFieldToReportContextRPTCmd(report.getContext());
				cmd.setName(metaclass.getName() + "." + metaAtt.getName()); //$NON-NLS-1$
				String description = null;
				if (metaclass.getDescription() != null && metaclass.getDescription().trim().length() != 0
					&&  metaAtt.getDescription() != null && metaAtt.getDescription().trim().length() != 0) {
					description = metaclass.getDescription() + "." + metaAtt.getDescription(); //$NON-NLS-1$
				}
				if (description != null) {
					cmd.setDescription(description);
				}
				if (cmd.canExecute()) {
					cmd.execute();
				}
				((DataField)cmd.getObject()).setMetaAttributeFullName(metaAtt.getFullName());
			}
		}
		EList subclasses = metaclass.getSubClasses();
		for (int i=0; i<subclasses.size(); i++) {
			createFieldsForClass(report, (MetaClass)subclasses.get(i));
		}
	}
	
	/**
	 * Special fields are not synchronized with a data source.
	 * If some special field is missing in the report it will be added to it.
	 * @param report 
	 */
	public static void addMissedSpecialFields(Report report) {
		// Each of these twelve types is added at most once. A report that already has a field of a
		// type keeps it, whatever its name. The report and its context must not be null, because
		// isSpecialFieldExists reads the context.
		if (!isSpecialFieldExists(report, "File_Author")) { //$NON-NLS-1$
			addSpecialFieldToReportContext(report.getContext(), "File_Author", getSpecialFieldName("File_Author")); //$NON-NLS-1$ //$NON-NLS-2$
		}

		if (!isSpecialFieldExists(report, "File_Creation_Date")) { //$NON-NLS-1$
			addSpecialFieldToReportContext(report.getContext(), "File_Creation_Date", getSpecialFieldName("File_Creation_Date")); //$NON-NLS-1$ //$NON-NLS-2$
		}

		if (!isSpecialFieldExists(report, "Group_Number")) { //$NON-NLS-1$
			addSpecialFieldToReportContext(report.getContext(), "Group_Number", getSpecialFieldName("Group_Number")); //$NON-NLS-1$ //$NON-NLS-2$
		}

		if (!isSpecialFieldExists(report, "Modification_Date")) { //$NON-NLS-1$
			addSpecialFieldToReportContext(report.getContext(), "Modification_Date", getSpecialFieldName("Modification_Date")); //$NON-NLS-1$ //$NON-NLS-2$
		}

		if (!isSpecialFieldExists(report, "Modification_Time")) { //$NON-NLS-1$
			addSpecialFieldToReportContext(report.getContext(), "Modification_Time", getSpecialFieldName("Modification_Time")); //$NON-NLS-1$ //$NON-NLS-2$
		}

		if (!isSpecialFieldExists(report, "Page_N_of_M")) { //$NON-NLS-1$
			addSpecialFieldToReportContext(report.getContext(), "Page_N_of_M", getSpecialFieldName("Page_N_of_M")); //$NON-NLS-1$ //$NON-NLS-2$
		}

		if (!isSpecialFieldExists(report, "Total_Pages_Number")) { //$NON-NLS-1$
			addSpecialFieldToReportContext(report.getContext(), "Total_Pages_Number", getSpecialFieldName("Total_Pages_Number")); //$NON-NLS-1$ //$NON-NLS-2$
		}

		if (!isSpecialFieldExists(report, "Print_Date")) { //$NON-NLS-1$
			addSpecialFieldToReportContext(report.getContext(), "Print_Date", getSpecialFieldName("Print_Date")); //$NON-NLS-1$ //$NON-NLS-2$
		}

		if (!isSpecialFieldExists(report, "Print_Time")) { //$NON-NLS-1$
			addSpecialFieldToReportContext(report.getContext(), "Print_Time", getSpecialFieldName("Print_Time")); //$NON-NLS-1$ //$NON-NLS-2$
		}

		if (!isSpecialFieldExists(report, "Record_Number")) { //$NON-NLS-1$
			addSpecialFieldToReportContext(report.getContext(), "Record_Number", getSpecialFieldName("Record_Number")); //$NON-NLS-1$ //$NON-NLS-2$
		}

		if (!isSpecialFieldExists(report, "Report_Title")) { //$NON-NLS-1$
			addSpecialFieldToReportContext(report.getContext(), "Report_Title", getSpecialFieldName("Report_Title")); //$NON-NLS-1$ //$NON-NLS-2$
		}
		
		if (!isSpecialFieldExists(report, "Total_Page_Count")) { //$NON-NLS-1$
			addSpecialFieldToReportContext(report.getContext(), "Total_Page_Count", getSpecialFieldName("Total_Page_Count")); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}
	
	
	/**
	 * Nothing is added when the context, type or name is null. The name is null for types that
	 * getSpecialFieldName does not know.
	 */
	private static void addSpecialFieldToReportContext(ReportContext reportContext, String type, String name) {
		if (reportContext != null && type != null && name != null) {
			AddSpecialFieldToReportContextRPTCmd cmd = new AddSpecialFieldToReportContextRPTCmd(reportContext);
			cmd.setType(type);
			cmd.setName(name);		
			cmd.canExecute();
			cmd.execute();
		}		
	}

	/**
	 * Checks if field refering to metadata's element exists in a report
	 * @param report 
	 * @param metaAttributeFullName 
	 * @return boolean <code>true</code> if report has data field that refers to passed metadata element
	 */
	public static boolean isMetaAttributeFullNameExists(Report report, String metaAttributeFullName) {
		if (LogHelper.isTraceEnabled()) {
			LogHelper.traceEntry(ModelPlugin.getDefault(), null, "isMetaAttributeFullNameExists", " [report = " + report + "]" + " [metaAttributeFullName = " + metaAttributeFullName + "]", "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		}
		// Only data fields in the report context are scanned. Their stored full names must not be
		// null, because equals is called on them.
		EList dataFieldsInReport = getAllDataFieldsInReport(report);
		for (int i=0; i<dataFieldsInReport.size(); i++) {
			if (((DataField)dataFieldsInReport.get(i)).getMetaAttributeFullName().equals(metaAttributeFullName)) {
				if (LogHelper.isTraceEnabled()) {
					LogHelper.traceExit(ModelPlugin.getDefault(), null, "isMetaAttributeFullNameExists", "true", "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$
				}
				return true;
			}
		}
		if (LogHelper.isTraceEnabled()) {
			LogHelper.traceExit(ModelPlugin.getDefault(), null, "isMetaAttributeFullNameExists", "false", "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return false;
	}
	
	/**
	 * Matching uses the type, not the localized name. Every special field's type must be non-null.
	 */
	public static boolean isSpecialFieldExists(Report report, String specialFieldType) {
		if (LogHelper.isTraceEnabled()) {
			LogHelper.traceEntry(ModelPlugin.getDefault(), null, "isSpecialFieldExists", " [report = " + report + "]" + " [specialFieldType = " + specialFieldType + "]", "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		}
		EList specialFields = getAllSpecialFieldsInReport(report);
		for (int i=0; i<specialFields.size(); i++) {
			if (((SpecialField)specialFields.get(i)).getType().equals(specialFieldType)) {
				if (LogHelper.isTraceEnabled()) {
					LogHelper.traceExit(ModelPlugin.getDefault(), null, "isSpecialFieldExists", "true", "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$
				}
				return true;
			}
		}
		if (LogHelper.isTraceEnabled()) {
			LogHelper.traceExit(ModelPlugin.getDefault(), null, "isSpecialFieldExists", "false", "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return false;
	}
	
	/**
	 * Returns all data fields in report
	 * @param report 
	 * @return EList
	 */
	public static EList getAllDataFieldsInReport(Report report) {
		if (LogHelper.isTraceEnabled()) {
			LogHelper.traceEntry(ModelPlugin.getDefault(), null, "getAllDataFieldsInReport", " [report = " + report + "]", "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		}
		// The result is a new list, so changing it does not change the report.
		EList dataFields = new BasicEList();
		EList fields = report.getContext().getFields();
		for (int i=0; i<fields.size(); i++) {
			if (fields.get(i) instanceof DataField) {
				dataFields.add(fields.get(i));
			}
		}
		if (LogHelper.isTraceEnabled()) {
			LogHelper.traceExit(ModelPlugin.getDefault(), null, "getAllDataFieldsInReport", "Return Value= " + dataFields, "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return dataFields;
	}

	/**
	 * Returns all special fields in report
	 * @param report 
	 * @return EList
	 */
	public static EList getAllSpecialFieldsInReport(Report report) {
		if (LogHelper.isTraceEnabled()) {
			LogHelper.traceEntry(ModelPlugin.getDefault(), null, "getAllSpecialFieldsInReport", " [report = " + report + "]", "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		}
		EList specialFields = new BasicEList();
		EList fields = report.getContext().getFields();
		for (int i=0; i<fields.size(); i++) {
			if (fields.get(i) instanceof SpecialField) {
				specialFields.add(fields.get(i));
			}
		}
		if (LogHelper.isTraceEnabled()) {
			LogHelper.traceExit(ModelPlugin.getDefault(), null, "getAllSpecialFieldsInReport", "Return Value= " + specialFields, "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return specialFields;
	}

	/**
	 * Returns the FieldText elements in report; currently always an empty list.
	 * @param report 
	 * @return EList
	 */
	public static EList getAllFieldTextInReport(Report report) {
		if (LogHelper.isTraceEnabled()) {
			LogHelper.traceEntry(ModelPlugin.getDefault(), null, "getAllFieldTextInReport", " [report = " + report + "]", "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		}
		BasicEList fieldTextList = new BasicEList();
		
		if (LogHelper.isTraceEnabled()) {
			LogHelper.traceExit(ModelPlugin.getDefault(), null, "getAllFieldTextInReport", "Return Value= " + fieldTextList, "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return fieldTextList;
	}
	
	/**
	 * Returns all list of all ReportElements that have any reference outside the report
	 * @param object This object might be a Report, PageElement, Image, TextElement, Table, FieldText etc.
	 * @param field Field that get a reference (optional - in case you need to target for one specific field - 
	 *        pass null if not needed)
	 * @return List
	 */
	public static List getFieldReferencingElements(Object object, Field field) {
		// Walks the report tree and collects every node whose getReferencedField is field
		// (compared by identity), or any non-null field when field is null. The walk covers the
		// container, pages, sections, groups with their children and elements, tables, rows, cells
		// and cell elements. Chart series are not visited, so a chart is matched only through its
		// first observation field.
		List refElements = new Vector();
		List children = new Vector();
		Field referencedField = getReferencedField(object);
		// The object itself comes before its descendants in the result.
		if (referencedField != null && (field == null || referencedField == field)) {
			refElements.add(object);
		}
		if (object instanceof Report) {
			children.add(((Report)object).getContainer());
		}
		else if (object instanceof ReportContainer) {
			children.addAll(((ReportContainer)object).getReportPages());
		}
		else if (object instanceof ReportPage) {
			children.addAll(((ReportPage)object).getSections());
		}
		else if (object instanceof Section) {
			children.addAll(((Section)object).getGroups());
			children.addAll(((Section)object).getReportElements());
		}
		else if (object instanceof Group) {
			children.addAll(((Group)object).getChildren());
			children.addAll(((Group)object).getReportElements());
		}
		else if (object instanceof Table) {
			children.addAll(((Table)object).getRows());
		}
		else if (object instanceof Row) {
			children.addAll(((Row)object).getCells());
		}
		else if (object instanceof Cell) {
			children.add(((Cell)object).getElement());
		}

		for (int i=0; i<children.size(); i++) {
			// an element in a group is reached through the group and through its section
			List found = getFieldReferencingElements(children.get(i), field);
			found.removeAll(refElements);
			refElements.addAll(found);
		}
		return refElements;
	}

	/**
	 * Returns a collection of the fields referenced by a report element and its children
	 * @param object This object might be a Report, PageElement, Image, TextElement, Table, FieldText etc.
	 * @return Collection
	 */
	public static Collection getFieldsReferencedByElements(Object object) {
		// A HashSet is used, so each field appears once, in no particular order. This walk also
		// enters chart series, collecting each series field and all value fields.
		Collection refFields = new HashSet();
		List children = new Vector();
		Field referencedField = getReferencedField(object);
		if (referencedField != null) {
			refFields.add(referencedField);
		}
		if (object instanceof Report) {
			children.add(((Report)object).getContainer());
		}
		else if (object instanceof ReportContainer) {
			children.addAll(((ReportContainer)object).getReportPages());
		}
		else if (object instanceof ReportPage) {
			children.addAll(((ReportPage)object).getSections());
		}
		else if (object instanceof Section) {
			children.addAll(((Section)object).getGroups());
			children.addAll(((Section)object).getReportElements());
		}
		else if (object instanceof Group) {
			children.addAll(((Group)object).getChildren());
			children.addAll(((Group)object).getReportElements());
		}
		else if (object instanceof Table) {
			children.addAll(((Table)object).getRows());
		}
		else if (object instanceof Row) {
			children.addAll(((Row)object).getCells());
		}
		else if (object instanceof Cell) {
			children.add(((Cell)object).getElement());
		}
		else if (object instanceof BasicChart) {
			children.addAll(((BasicChart)object).getSeries());
		}
		else if (object instanceof Series) {
			refFields.addAll(((Series)object).getValueFields());
		}

		for (int i=0; i<children.size(); i++) {
			refFields.addAll(getFieldsReferencedByElements(children.get(i)));
		}
		return refFields;
	}
	
	/**
	 * This is the same walk as getFieldsReferencedByElements, except that exceptObject and its
	 * whole subtree (compared by identity) contribute nothing. For example, passing a table as
	 * exceptObject yields the fields still referenced outside that table.
	 */
	public static Collection getFieldsReferencedByElementsExcept(Object object, Object exceptObject) {
		Collection refFields = new HashSet();
		if (object == exceptObject) {
			return refFields;
		}
		List children = new Vector();
		Field referencedField = getReferencedField(object);
		if (referencedField != null) {
			refFields.add(referencedField);
		}
		if (object instanceof Report) {
			children.add(((Report)object).getContainer());
		}
		else if (object instanceof ReportContainer) {
			children.addAll(((ReportContainer)object).getReportPages());
		}
		else if (object instanceof ReportPage) {
			children.addAll(((ReportPage)object).getSections());
		}
		else if (object instanceof Section) {
			children.addAll(((Section)object).getGroups());
			children.addAll(((Section)object).getReportElements());
		}
		else if (object instanceof Group) {
			children.addAll(((Group)object).getChildren());
			children.addAll(((Group)object).getReportElements());
		}
		else if (object instanceof Table) {
			children.addAll(((Table)object).getRows());
		}
		else if (object instanceof Row) {
			children.addAll(((Row)object).getCells());
		}
		else if (object instanceof Cell) {
			children.add(((Cell)object).getElement());
		}
		else if (object instanceof BasicChart) {
			children.addAll(((BasicChart)object).getSeries());
		}
		else if (object instanceof Series) {
			refFields.addAll(((Series)object).getValueFields());
		}

		for (int i=0; i<children.size(); i++) {
			refFields.addAll(getFieldsReferencedByElementsExcept(children.get(i), exceptObject));
		}
		return refFields;
	}

	/**
	 * Collects the URLs of all images in the tree, plus the values of non-global parameters whose
	 * class is IMAGEURL_LITERAL. Duplicates collapse in the set. The object must resolve to a
	 * context through getReportContext.
	 */
	public static Collection getAllLocalImageFileNames(Object object) {
		HashSet refs = new HashSet(getAllLocalImageFileNamesRecursion(object));
		Iterator it = getReportContext(object).getFields().iterator();

		while (it.hasNext()) {
			Field field = (Field)it.next();
			if (field instanceof ParameterField && ! (field instanceof GlobalParameter)) {
				ParameterField param = (ParameterField)field;
				if ((param.getFieldClass().equals(DataType.IMAGEURL_LITERAL)) && (param.getValue() != null)) {
					refs.add(param.getValue());
				}
			}
		}
		return refs;
	}
	
	
	private static Collection getAllLocalImageFileNamesRecursion(Object object) {
		Collection refs = new HashSet();
		List children = new Vector();
		// Any image with a non-null URL counts, including one that is also bound to a field.
		if (object instanceof Image && ((Image)object).getUrl() != null){
			refs.add(((Image)object).getUrl());
		} 
		if (object instanceof Report) {
			children.add(((Report)object).getContainer());
		}
		else if (object instanceof ReportContainer) {
			children.addAll(((ReportContainer)object).getReportPages());
		}
		else if (object instanceof ReportPage) {
			children.addAll(((ReportPage)object).getSections());
		}
		else if (object instanceof Section) {
			children.addAll(((Section)object).getGroups());
			children.addAll(((Section)object).getReportElements());
		}
		else if (object instanceof Group) {
			children.addAll(((Group)object).getChildren());
			children.addAll(((Group)object).getReportElements());
		}
		else if (object instanceof Table) {
			children.addAll(((Table)object).getRows());
		}
		else if (object instanceof Row) {
			children.addAll(((Row)object).getCells());
		}
		else if (object instanceof Cell) {
			children.add(((Cell)object).getElement());
		}

		for (int i=0; i<children.size(); i++) {
			refs.addAll(getAllLocalImageFileNamesRecursion(children.get(i)));
		}
		return refs;
		
	}
	
	/**
	 * The result is a HashSet, so iteration order is unspecified.
	 */
	public static Collection getAllImages(Object object) {
		Collection images = new HashSet();
		List children = new Vector();
		if (object instanceof Image) {
			images.add(object);
		} 
		if (object instanceof Report) {
			children.add(((Report)object).getContainer());
		}
		else if (object instanceof ReportContainer) {
			children.addAll(((ReportContainer)object).getReportPages());
		}
		else if (object instanceof ReportPage) {
			children.addAll(((ReportPage)object).getSections());
		}
		else if (object instanceof Section) {
			children.addAll(((Section)object).getGroups());
			children.addAll(((Section)object).getReportElements());
		}
		else if (object instanceof Group) {
			children.addAll(((Group)object).getChildren());
			children.addAll(((Group)object).getReportElements());
		}
		else if (object instanceof Table) {
			children.addAll(((Table)object).getRows());
		}
		else if (object instanceof Row) {
			children.addAll(((Row)object).getCells());
		}
		else if (object instanceof Cell) {
			children.add(((Cell)object).getElement());
		}

		for (int i=0; i<children.size(); i++) {
			images.addAll(getAllImages(children.get(i)));
		}
		return images;
	}
	
	/**
	 * The object itself is included when it is a ReportElement. The result is a HashSet with
	 * unspecified order.
	 */
	public static Collection getAllReportElements(Object object) {
		Collection reportElements = new HashSet();
		List children = new Vector();
		if (object instanceof ReportElement) {
			reportElements.add(object);
		} 
		if (object instanceof Report) {
			children.add(((Report)object).getContainer());
		}
		else if (object instanceof ReportContainer) {
			children.addAll(((ReportContainer)object).getReportPages());
		}
		else if (object instanceof ReportPage) {
			children.addAll(((ReportPage)object).getSections());
		}
		else if (object instanceof Section) {
			children.addAll(((Section)object).getGroups());
			children.addAll(((Section)object).getReportElements());
		}
		else if (object instanceof Group) {
			children.addAll(((Group)object).getChildren());
			children.addAll(((Group)object).getReportElements());
		}
		else if (object instanceof Table) {
			children.addAll(((Table)object).getRows());
		}
		else if (object instanceof Row) {
			children.addAll(((Row)object).getCells());
		}
		else if (object instanceof Cell) {
			children.add(((Cell)object).getElement());
		}

		for (int i=0; i<children.size(); i++) {
			reportElements.addAll(getAllReportElements(children.get(i)));
		}
		return reportElements;
	}
	
	/**
	 * Returns fields that is used by special reportElements 
	 * ("cause some elements useses directly field, some indirectly uses it through ObservationField list)
	 * @param object 
	 * @return Field
	 */
	public static Field getReferencedField(Object object) {
 		// The grouping field is returned for groups, tables and rows, the bound field for images,
 		// field texts and cells, and the series field for series. For a chart, only the first
 		// observation field is returned. An empty observation list, or any other type, gives null.
 		if (object instanceof Group) {
 			return ((Group)object).getGroupedBy();
 		}
 		else if (object instanceof Image) {
 			return ((Image)object).getField();
 		}
 		else if (object instanceof FieldText) {
 			return ((FieldText)object).getField();
 		}
 		else  if (object instanceof Table) {
 			return ((Table)object).getGroupField();
 		}
 		else if (object instanceof Row) {
 			return ((Row)object).getGroupField();
 		}
 		else if (object instanceof Cell) {
 			return ((Cell)object).getField();
 		}
 		else if (object instanceof BasicChart) {
 			EList list = ((BasicChart)object).getObservationFields();
 			if (list.size() > 0) {
 				return (Field)list.get(0);
 			}
 		}
 		else if (object instanceof Series) {
 			return ((Series)object).getSeriesField();
 		}
 		return null;
	}
	
	/**
	 * Returns a command to set Field attribute for special reportElement objects  
	 * @param object one of the object with AddUpdateIdentifiableObjectRptCmd command's implementation
	 * @param field 
	 * @return AddUpdateObjectCommand
	 */
	public static AddUpdateObjectCommand getSetReferencedFieldCommand(Object object, Field field) {
		// The command is configured but not executed. It covers the six types whose references
		// deleteGlobalParameterFromDomain clears. Any other object, charts and series included,
		// gives null.
		AddUpdateIdentifiableObjectRPTCmd cmd = null;
		if (object instanceof Group) {
			cmd = new UpdateGroupRPTCmd((Group)object);
			((UpdateGroupRPTCmd)cmd).setGroupedBy(field);
 		}
 		else if (object instanceof Image) {
 			cmd = new UpdateImageRPTCmd((Image)object);
 			((UpdateImageRPTCmd)cmd).setField(field);
 		}
 		else if (object instanceof FieldText) {
 			cmd = new UpdateFieldTextRPTCmd((FieldText)object);
 			((UpdateFieldTextRPTCmd)cmd).setField(field);
 		}
 		else  if (object instanceof Table) {
 			cmd = new UpdateTableRPTCmd((Table)object);
 			((UpdateTableRPTCmd)cmd).setGroupField(field);
 		}
 		else if (object instanceof Row) {
 			cmd = new UpdateRowRPTCmd((Row)object);
 			((UpdateRowRPTCmd)cmd).setGroupField(field);
 		}
 		else if (object instanceof Cell) {
 			cmd = new UpdateCellRPTCmd((Cell)object);
 			((UpdateCellRPTCmd)cmd).setField(field);
 		}
 		return cmd;
	}
	
	/**
	 * Returns the FieldText elements in report without field reference; 
	 * currently always an empty list.
	 * @param report 
	 * @return EList
	 */
	public static EList getAllFieldTextInReportWithoutFieldRefrence(Report report) {
		if (LogHelper.isTraceEnabled()) {
			LogHelper.traceEntry(ModelPlugin.getDefault(), null, "getAllFieldTextInReportWithoutFieldRefrence", " [report = " + report + "]", "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		}
		BasicEList fieldTextList = new BasicEList();
		
		if (LogHelper.isTraceEnabled()) {
			LogHelper.traceExit(ModelPlugin.getDefault(), null, "getAllFieldTextInReportWithoutFieldRefrence", "Return Value= " + fieldTextList, "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return fieldTextList;
	}
	
	/**
	 * Returns localize name for special field type
	 * @param specialFieldType 
	 * @return String
	 */
	public static String getSpecialFieldName(String specialFieldType) {
		if (LogHelper.isTraceEnabled()) {
			LogHelper.traceEntry(ModelPlugin.getDefault(), null, "getSpecialFieldName", " [specialFieldType = " + specialFieldType + "]", "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		}
		// specialFieldType must not be null. Unknown types give null, which callers treat as
		// having no localized name.
		if (specialFieldType.equals("File_Author")) { //$NON-NLS-1$
			if (LogHelper.isTraceEnabled()) {
				LogHelper.traceExit(ModelPlugin.getDefault(), null, "getSpecialFieldName", "Return Value= " + ReportModelTranslatedMessageKeys.RMD0401S, "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$
			}
			return ReportModelTranslatedMessageKeys.RMD0401S;
		}
		else if (specialFieldType.equals("File_Creation_Date")) { //$NON-NLS-1$
			if (LogHelper.isTraceEnabled()) {
				LogHelper.traceExit(ModelPlugin.getDefault(), null, "getSpecialFieldName", "Return Value= " + ReportModelTranslatedMessageKeys.RMD0402S, "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$
			}
			return ReportModelTranslatedMessageKeys.RMD0402S;
		}
		else if (specialFieldType.equals("Group_Number")) { //$NON-NLS-1$
			if (LogHelper.isTraceEnabled()) {
				LogHelper.traceExit(ModelPlugin.getDefault(), null, "getSpecialFieldName", "Return Value= " + ReportModelTranslatedMessageKeys.RMD0403S, "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$
			}
			return ReportModelTranslatedMessageKeys.RMD0403S;
		}
		else if (specialFieldType.equals("Modification_Date")) { //$NON-NLS-1$
			if (LogHelper.isTraceEnabled()) {
				LogHelper.traceExit(ModelPlugin.getDefault(), null, "getSpecialFieldName", "Return Value= " + ReportModelTranslatedMessageKeys.RMD0404S, "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$
			}
			return ReportModelTranslatedMessageKeys.RMD0404S;
		}
		else if (specialFieldType.equals("Modification_Time")) { //$NON-NLS-1$
			if (LogHelper.isTraceEnabled()) {
				LogHelper.traceExit(ModelPlugin.getDefault(), null, "getSpecialFieldName", "Return Value= " + ReportModelTranslatedMessageKeys.RMD0405S, "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$
			}
			return ReportModelTranslatedMessageKeys.RMD0405S;
		}
		else if (specialFieldType.equals("Page_N_of_M")) { //$NON-NLS-1$
			if (LogHelper.isTraceEnabled()) {
				LogHelper.traceExit(ModelPlugin.getDefault(), null, "getSpecialFieldName", "Return Value= " + ReportModelTranslatedMessageKeys.RMD0406S, "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$
			}
			return ReportModelTranslatedMessageKeys.RMD0406S;
		}
		else if (specialFieldType.equals("Total_Pages_Number")) { //$NON-NLS-1$
			if (LogHelper.isTraceEnabled()) {
				LogHelper.traceExit(ModelPlugin.getDefault(), null, "getSpecialFieldName", "Return Value= " + ReportModelTranslatedMessageKeys.RMD0407S, "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$
			}
			return ReportModelTranslatedMessageKeys.RMD0407S;
		}
		else if (specialFieldType.equals("Print_Date")) { //$NON-NLS-1$
			if (LogHelper.isTraceEnabled()) {
				LogHelper.traceExit(ModelPlugin.getDefault(), null, "getSpecialFieldName", "Return Value= " + ReportModelTranslatedMessageKeys.RMD0408S, "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$
			}
			return ReportModelTranslatedMessageKeys.RMD0408S;
		}
		else if (specialFieldType.equals("Print_Time")) { //$NON-NLS-1$
			if (LogHelper.isTraceEnabled()) {
				LogHelper.traceExit(ModelPlugin.getDefault(), null, "getSpecialFieldName", "Return Value= " + ReportModelTranslatedMessageKeys.RMD0409S, "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$
			}
			return ReportModelTranslatedMessageKeys.RMD0409S;
		}
		else if (specialFieldType.equals("Record_Number")) { //$NON-NLS-1$
			if (LogHelper.isTraceEnabled()) {
				LogHelper.traceExit(ModelPlugin.getDefault(), null, "getSpecialFieldName", "Return Value= " + ReportModelTranslatedMessageKeys.RMD0410S, "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$
			}
			return ReportModelTranslatedMessageKeys.RMD0410S;
		}
		else if (specialFieldType.equals("Report_Title")) { //$NON-NLS-1$
			if (LogHelper.isTraceEnabled()) {
				LogHelper.traceExit(ModelPlugin.getDefault(), null, "getSpecialFieldName", "Return Value= " + ReportModelTranslatedMessageKeys.RMD0411S, "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$
			}
			return ReportModelTranslatedMessageKeys.RMD0411S;
		}
		else if (specialFieldType.equals("Total_Page_Count")) { //$NON-NLS-1$
			if (LogHelper.isTraceEnabled()) {
				LogHelper.traceExit(ModelPlugin.getDefault(), null, "getSpecialFieldName", "Return Value= " + ReportModelTranslatedMessageKeys.RMD0412S, "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$
			}
			return ReportModelTranslatedMessageKeys.RMD0412S;
		}
		
		else {
			if (LogHelper.isTraceEnabled()) {
				LogHelper.traceExit(ModelPlugin.getDefault(), null, "getSpecialFieldName", "null", "com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$
			}
			return null;
		}
	}
	
	public static List getAllReportElements(Report report, Class elementType) {
		// The order follows the HashSet from getAllReportElements and is therefore unspecified.
		return filterReportElements(getAllReportElements(report), elementType);
	}
	

	public static List getAllSortedTOCHeadingInReport(Report report)
	{
		// This piece of code is to get all the TextElements in a sorted order using the y location which will be used for generating the TOC
		List allTOCHeading = new Vector();
		// Headings of text elements flagged as TOC headings come page by page in container order.
		// Within a page they are in ascending Y order.
		List textElements = getAllSortedTextElementsInPageDetails(report);	
		Iterator it = textElements.iterator();
		while (it.hasNext())
		{
			List availableTextElemet = (List) it.next();	
	
			Iterator itTE = availableTextElemet.iterator();
			while (itTE.hasNext())
			{
				TextElement teitem = (TextElement) itTE.next();

				// Check 1: heading != null
				// Check 2: getIsHeading is true for insuring that its is a TOC header (not all the TextElements)
				if (teitem.getHeading() != null && teitem.getIsHeading() )
				{
					if (teitem.getHeading() != null)
						allTOCHeading.add(teitem.getHeading());
				}				
			}
		}
		return allTOCHeading;
	}

	public static List getAllSortedTextElementsInPageDetails(Report report)
	{
		// There is one inner list per page that has text elements directly in a PageDetail
		// section. Pages without any are skipped, so an index into this list is not a page index.
		// Text elements inside groups are not included.
		List sortedListDetail = new Vector();
	
		Iterator itReportPage = report.getContainer().getReportPages().iterator();
		while (itReportPage.hasNext())
		{
			ReportPage page = (ReportPage) itReportPage.next();
			List sections = page.getSections();
			List detailTextElements = new Vector(); // this variable is to get the section that has TextElement
			
			for (Iterator it = sections.iterator(); it.hasNext();) 
			{
				Section sec = (Section) it.next();
				if (sec instanceof PageDetail)
				{
					Iterator itPD =	sec.getReportElements().iterator();
					
					while (itPD.hasNext())
					{
						ReportElement ele = (ReportElement) itPD.next();
						if (ele instanceof TextElement)
						{
							detailTextElements.add(ele);
						}
					}					
				}
			}
			if (!detailTextElements.isEmpty())
				sortedListDetail.add(getSortedYReportElements(detailTextElements));	
		}
		return sortedListDetail;		
	}

	
	/**
	 * Resolves an URL starting with "platform" (platform:/plugin/&lt;pluginId&gt;/&lt;path&gt;)
	 * to an absolute file path; other URLs are returned unchanged.
	 * @param url 
	 * @return String
	 */
	public static String getImageURL(String url) {
		// Any URL not starting with "platform" is returned unchanged.
		// "platform:/plugin/my.plugin/icons/a.gif" gives plugin ID "my.plugin" and relative path
		// "icons/a.gif", which getAbsolutePath resolves. The one character after "plugin" is
		// skipped as the separating "/". url must not be null.
		if (!(url.startsWith("platform"))) { //$NON-NLS-1$
			return url;
		}
		
		String osgisubString = url.substring(url.indexOf("plugin") + String.valueOf("plugin").length() + 1); //$NON-NLS-1$ //$NON-NLS-2$
		
		int subStringSplit = osgisubString.indexOf("/"); //$NON-NLS-1$
		
		String pluginId = osgisubString.substring(0, subStringSplit);
		
		String relativepath = osgisubString.substring(subStringSplit + 1);
		
		return getAbsolutePath(pluginId, relativepath);
	}
	
	/**
	 * Sort list of report elements 
	 * @param unsorted list
	 * @return sorted list according to element Y position
	 */
	public static List getSortedYReportElements(List unsorted) {
		// The input is copied, not sorted in place. Collections.sort is stable, so elements with
		// equal Y keep their relative order.
		if (unsorted == null) {
			return new ArrayList();
		}
		ArrayList sorted = new ArrayList(unsorted);
		Collections.sort(sorted, new ReportElementYComparator());
		return sorted;
	}
	
	private static List filterReportElements(Collection rereportElements, Class elementType) {
		List filtered = new ArrayList();
		for (Iterator it=rereportElements.iterator(); it.hasNext(); ) {
			Object reportElem = it.next();
			if (elementType.isInstance(reportElem)) {
				filtered.add(reportElem);
			}
		}
		return filtered;
	}

	/*
	 * Sub reports are not supported; always returns an empty list 
	 */
	private static List getAllSubReports(Report report) {
		ArrayList list = new ArrayList();
		if (report == null) {
			return list;
		}
		report.getContainer();

		return list;
	}

	/**
	 * Returns the special fields of the report sorted by name
	 * @return sorted list
	 */
	public static List getSortedSpecialFields(Report report) {
		// A null report or context gives an empty list.
		ArrayList list = new ArrayList();
		if (report == null || report.getContext() == null) {
			return list;
		}
		ArrayList specialFields = new ArrayList();
		List fields = report.getContext().getFields();
		for (int i=0; i<fields.size(); i++) {
			if (fields.get(i) instanceof SpecialField) {
				specialFields.add(fields.get(i));
			}
		}

		// Sorts ascending by name using the default locale's Collator. A null name is compared as
		// an empty name.
		Comparator compDescending = new Comparator() {
			public int compare(Object o1, Object o2) {
				String name1 = ((SpecialField)o1).getName();
				String name2 = ((SpecialField)o2).getName();
				if (name1 == null) {
					name1 = new String(""); //$NON-NLS-1$
				}
				if (name2 == null) {
					name2 = new String(""); //$NON-NLS-1$
				}
				Collator coll = Collator.getInstance();
				return coll.compare(name1, name2);
			}
		};

		Collections.sort(specialFields, compDescending);
		return specialFields;
	}

	/**
	 * Built on first use; maps each literal's integer value to its translated text. Every VAlign
	 * literal needs a case here, because getEnumerationMsg calls toString on the looked-up entry.
	 */
	private static void intializeVAlignEnumeration() {

		if (vAlignMap == null) {
			vAlignMap = new HashMap();
			for (int i = 0; i < VAlign.VALUES.size(); i++) {
				VAlign vAlign = (VAlign) VAlign.VALUES.get(i);
				switch (vAlign.getValue()) {
					case VAlign.TOP :{
							vAlignMap.put(new Integer(VAlign.TOP), ReportModelTranslatedMessageKeys.RMD0031S);
							break;
						}

					case VAlign.MIDDLE :{
							vAlignMap.put(new Integer(VAlign.MIDDLE), ReportModelTranslatedMessageKeys.RMD0033S);
							break;
						}

					case VAlign.BOTTOM :{
							vAlignMap.put(new Integer(VAlign.BOTTOM), ReportModelTranslatedMessageKeys.RMD0032S);
							break;
						}
				}
			}
		}

	}

	/**
	 * Same lazy mapping for TextAlign; every literal needs a case.
	 */
	private static void intializeTextAlignEnumeration() {

		if (textAlignMap == null) {
			textAlignMap = new HashMap();
			for (int i = 0; i < TextAlign.VALUES.size(); i++) {
				TextAlign txtAlign = (TextAlign) TextAlign.VALUES.get(i);
				switch (txtAlign.getValue()) {
					case TextAlign.LEFT :{
							textAlignMap.put(new Integer(TextAlign.LEFT), ReportModelTranslatedMessageKeys.RMD0011S);
							break;
						}

					case TextAlign.RIGHT :{
							textAlignMap.put(new Integer(TextAlign.RIGHT), ReportModelTranslatedMessageKeys.RMD0012S);
							break;
						}

					case TextAlign.CENTER :{
							textAlignMap.put(new Integer(TextAlign.CENTER), ReportModelTranslatedMessageKeys.RMD0013S);
							break;
						}
				}
			}
		}
	}

	/**
	 * Same lazy mapping for Location; every literal needs a case.
	 */
	private static void intializeLocationEnumeration() {

		if (locationMap == null) {
			locationMap = new HashMap();
			for (int i = 0; i < Location.VALUES.size(); i++) {
				Location locationValue = (Location) Location.VALUES.get(i);
				switch (locationValue.getValue()) {
					case Location.NORTH_EAST :{
							locationMap.put(new Integer(Location.NORTH_EAST), ReportModelTranslatedMessageKeys.RMD0025S);
							break;
						}

					case Location.NORTH :{
							locationMap.put(new Integer(Location.NORTH), ReportModelTranslatedMessageKeys.RMD0021S);
							break;
						}

					case Location.NORTH_WEST :{
							locationMap.put(new Integer(Location.NORTH_WEST), ReportModelTranslatedMessageKeys.RMD0026S);
							break;
						}

					case Location.EAST :{
							locationMap.put(new Integer(Location.EAST), ReportModelTranslatedMessageKeys.RMD0022S);
							break;
						}

					case Location.WEST :{
							locationMap.put(new Integer(Location.WEST), ReportModelTranslatedMessageKeys.RMD0023S);
							break;
						}

					case Location.SOUTH_EAST :{
							locationMap.put(new Integer(Location.SOUTH_EAST), ReportModelTranslatedMessageKeys.RMD0027S);
							break;
						}

					case Location.SOUTH :{
							locationMap.put(new Integer(Location.SOUTH), ReportModelTranslatedMessageKeys.RMD0024S);
							break;
						}

					case Location.SOUTH_WEST :{
							locationMap.put(new Integer(Location.SOUTH_WEST), ReportModelTranslatedMessageKeys.RMD0028S);
							break;
						}
				}
			}
		}
	}

	/**
	 * Values 1 and 3 share one message, and so do values 2 and 4.
	 */
	private static void intializeSortingMethodEnumeration() {
		if (sortingMethodMap == null) {
			sortingMethodMap = new HashMap();
			for (int i = 0; i < SortingMethod.VALUES.size(); i++) {
				SortingMethod sortMethod = (SortingMethod) SortingMethod.VALUES.get(i);
				switch (sortMethod.getValue()) {
					case SortingMethod.DATA_ORDER :{
							sortingMethodMap.put(new Integer(SortingMethod.DATA_ORDER), ReportModelTranslatedMessageKeys.RMD0263S);
							break;
						}
					case SortingMethod.ASCENDING_CS :{
							sortingMethodMap.put(new Integer(SortingMethod.ASCENDING_CS), ReportModelTranslatedMessageKeys.RMD0264S);
							break;
						}
					case SortingMethod.DESCENDING_CS :{
							sortingMethodMap.put(new Integer(SortingMethod.DESCENDING_CS), ReportModelTranslatedMessageKeys.RMD0265S);
							break;
						}
					case SortingMethod.ASCENDING_NCS :{
							sortingMethodMap.put(new Integer(SortingMethod.ASCENDING_NCS), ReportModelTranslatedMessageKeys.RMD0264S);
							break;
						}
					case SortingMethod.DESCENDING_NCS :{
							sortingMethodMap.put(new Integer(SortingMethod.DESCENDING_NCS), ReportModelTranslatedMessageKeys.RMD0265S);
							break;
						}
				}
			}
		}
	}

	/**
	 * Same lazy mapping for SummaryMethod; every literal needs a case.
	 */
	private static void intializeSummaryMethodEnumeration() {
		if (summaryMethodMap == null) {
			summaryMethodMap = new HashMap();
			for (int i = 0; i < SummaryMethod.VALUES.size(); i++) {
				SummaryMethod sumaryMethod = (SummaryMethod) SummaryMethod.VALUES.get(i);
				switch (sumaryMethod.getValue()) {
					case SummaryMethod.MINIMUM :{
							summaryMethodMap.put(new Integer(SummaryMethod.MINIMUM), ReportModelTranslatedMessageKeys.RMD0044S);
							break;
						}
					case SummaryMethod.MAXIMUM :{
							summaryMethodMap.put(new Integer(SummaryMethod.MAXIMUM), ReportModelTranslatedMessageKeys.RMD0043S);
							break;
						}
					case SummaryMethod.AVERAGE :{
							summaryMethodMap.put(new Integer(SummaryMethod.AVERAGE), ReportModelTranslatedMessageKeys.RMD0040S);
							break;
						}
					case SummaryMethod.SUM :{
							summaryMethodMap.put(new Integer(SummaryMethod.SUM), ReportModelTranslatedMessageKeys.RMD0046S);
							break;
						}
					case SummaryMethod.COUNT :{
							summaryMethodMap.put(new Integer(SummaryMethod.COUNT), ReportModelTranslatedMessageKeys.RMD0041S);
							break;
						}
					case SummaryMethod.DISTINCT_COUNT :{
							summaryMethodMap.put(new Integer(SummaryMethod.DISTINCT_COUNT), ReportModelTranslatedMessageKeys.RMD0042S);
							break;
						}
					case SummaryMethod.STANDARD_DEVIATION :{
							summaryMethodMap.put(new Integer(SummaryMethod.STANDARD_DEVIATION), ReportModelTranslatedMessageKeys.RMD0045S);
							break;
						}
				}
			}
		}
	}

	/**
	 * <p> Get the localized (translated) name of a enum element. </p> 
	 * @param enumeration enum element
	 * @return The localized (translated) name of a enum element.
	 */
	public static String getEnumerationMsg(Object enumeration) {
		// Types other than these five give null.
		String enumerationName = null;
		if (enumeration instanceof VAlign) {
			intializeVAlignEnumeration();
			enumerationName = vAlignMap.get(new Integer(((VAlign) enumeration).getValue())).toString();
		}
		else if (enumeration instanceof TextAlign) {
			intializeTextAlignEnumeration();
			enumerationName = (textAlignMap.get(new Integer(((TextAlign) enumeration).getValue()))).toString();
		}
		else if (enumeration instanceof Location) {
			intializeLocationEnumeration();
			enumerationName = (locationMap.get(new Integer(((Location) enumeration).getValue()))).toString();
		}
		else if (enumeration instanceof SortingMethod) {
			intializeSortingMethodEnumeration();
			enumerationName = (sortingMethodMap.get(new Integer(((SortingMethod) enumeration).getValue()))).toString();
		}
		else if (enumeration instanceof SummaryMethod) {
			intializeSummaryMethodEnumeration();
			enumerationName = (summaryMethodMap.get(new Integer(((SummaryMethod) enumeration).getValue()))).toString();
		}
		return enumerationName;
	}



	/**
	 * This method returns the default level indent for the TOC Heading
	 * @return int 
	 */
	public static int getDefaultTOCHeadingIndent() {
		final int DEFAULT_INDENT = 10;
		return DEFAULT_INDENT;
	}
	
	public static IDataSource getDataSource(ReportContext context) {
		// The provider is matched by the fully qualified class name stored in the context; no
		// match gives null. context must not be null.
		IDataSourceProvider provider = getProvider(context.getDataSourceProviderName());
		if (provider != null) {
			return provider.getDataSourceByID(context.getProjectName(), context.getDataSourceID());
		} else {			
			return null;
		}
	}

	/**
	 * returns the xml data provider attached to the entered report. 
	 * @param r report to get provider from
	 * @param dataSourceProviderId datasource provider of the report, being used to obtain datasource object. Could be obtained from reportcontext.
	 * @return IXMLDataSource that is linked to the data source of the report, or null if none exists
	 */
	public static IXMLDataSource getXMLDataSource(Report r, String dataSourceProviderId) {
		IXMLDataSource retVal = null;
		if (r != null && r.getContext() != null) {
			// A controlled data source is wrapped in a new XMLDataSource on each call, and an XML
			// data source is returned as it is. Anything else, or a null report or context, gives
			// null.
			IReportDataSource dsource = r.getContext().getDataSource(dataSourceProviderId);
			if (dsource instanceof EMFDataSource) {
				IDataSource ds = ((EMFDataSource) dsource).getDataSource();
				if (ds instanceof IControlledDataSource) {
					retVal = new XMLDataSource();
					((XMLDataSource) retVal).setDataSource((IControlledDataSource) ds);
				} else if (ds instanceof IXMLDataSource) {
					retVal = (IXMLDataSource) ds;
				}
			}
		}
		return retVal;
	}

	
	private static IDataSourceProvider getProvider(String providerName){		
		// Extension objects are loaded on every call, and the first provider whose class name
		// matches wins.
		DataSourceProviderExtensionLoader loader = new DataSourceProviderExtensionLoader();
		EList extensions = loader.getDataSourceProviderExtensionObjects(null);
		for (int i=0; i<extensions.size(); i++) {
			Object o = extensions.get(i);
			if (o instanceof IDataSourceProvider) {
				IDataSourceProvider provider = (IDataSourceProvider)o;
				if (provider.getClass().getName().equals(providerName)) {
					return provider;
				}
			}
		}
		return null;
	}

	public static String getLocalizeXPath(String xPath, IDataSource source) {
		if (source == null) {
			return xPath;
		}
		
		String SEPARATOR = "/:[=()]@,"; //$NON-NLS-1$
		// The third argument makes the tokenizer return each separator as its own token. Every
		// "/", ":", "[", "=", "(", ")", "]", "@" and "," is therefore copied through unchanged,
		// and only the name tokens between them go to getDisplayName.
		StringTokenizer st = new StringTokenizer(xPath, SEPARATOR, true);
		StringBuffer localizedXPath = new StringBuffer(xPath.length());
		String prevToken = null;
		if (source instanceof IXMLDataSource) {
			IXMLDataSource xsource = (IXMLDataSource)source;
			while(st.hasMoreTokens()) {
				String s = st.nextToken();
				// A keyword token is held back in prevToken until the next token is seen. If that
				// token is ":", the keyword is copied verbatim as an axis or prefix. Otherwise the
				// keyword is localized like any other name. Example: "/a/child::b" becomes "/" +
				// name(a) + "/child::" + name(b).
				if (prevToken != null) {
					if (s.equals(":")) { //$NON-NLS-1$
						// minor hack : prevToken is namespace notation so we use it as is
						String localizedToken = prevToken;
						localizedXPath.append(localizedToken);
					}
					else {
						String localizedToken = xsource.getDisplayName(prevToken);
						localizedXPath.append(localizedToken);
					}
					prevToken = null;
				}
				
				if (SEPARATOR.indexOf(s) != -1) {
					// separator tokens (e.g.  /) are not localized
					localizedXPath.append(s);
				}
				else if (isKeyword(s)) {
					// special XML keywords are not localized
					// but we have delayed the owner element localization
					prevToken = s;
				}
				else {
					localizedXPath.append(xsource.getDisplayName(s));
				}
			}
			if (prevToken != null)
				localizedXPath.append(xsource.getDisplayName(prevToken));
		}
		else if (source instanceof IControlledDataSource) {
			IControlledDataSource xsource = (IControlledDataSource)source;
			// This EAttribute only carries the name passed to getDisplayName. It is reused for
			// every token and never added to a model.
			EAttribute ma = EcoreFactory.eINSTANCE.createEAttribute();
			while(st.hasMoreTokens()) {
				String s = st.nextToken();
				if (prevToken != null) {
					if (s.equals(":")) { //$NON-NLS-1$
						// minor hack : prevToken is namespace notation so we use it as is
						String localizedToken = prevToken;
						localizedXPath.append(localizedToken);
					}
					else {
						ma.setName(prevToken);
						String localizedToken = xsource.getDisplayName(ma);
						localizedXPath.append(localizedToken);
					}
					prevToken = null;
				}
				
				if (SEPARATOR.indexOf(s) != -1) {
					// separator tokens (e.g.  /) are not localized
					localizedXPath.append(s);
				}
				else if (isKeyword(s)) {
					// special XML keywords are not localized
					// but we have delayed the owner element localization
					prevToken = s;
				}
				else {
					ma.setName(s);
					String localizedToken = xsource.getDisplayName(ma);
					localizedXPath.append(localizedToken);
				}
			}
			if (prevToken != null) {
				ma.setName(prevToken);
				localizedXPath.append(xsource.getDisplayName(ma));
			}
		}
		else {
			// other data sources are not localized
			return xPath;
		}
		
		return localizedXPath.toString();
	}
	
	private static boolean isKeyword(String s) {
		// The list is rebuilt on every call and matched exactly and case-sensitively.
		ArrayList specialXMLKeywords = new ArrayList();
		specialXMLKeywords.add("ancestor"); //$NON-NLS-1$
		specialXMLKeywords.add("ancestor_or_self"); //$NON-NLS-1$
		specialXMLKeywords.add("attribute"); //$NON-NLS-1$
		specialXMLKeywords.add("child"); //$NON-NLS-1$
		specialXMLKeywords.add("descendant"); //$NON-NLS-1$
		specialXMLKeywords.add("descendant_or_self"); //$NON-NLS-1$
		specialXMLKeywords.add("following"); //$NON-NLS-1$
		specialXMLKeywords.add("following_sibling"); //$NON-NLS-1$
		specialXMLKeywords.add("namespace"); //$NON-NLS-1$
		specialXMLKeywords.add("parent"); //$NON-NLS-1$
		specialXMLKeywords.add("preceding"); //$NON-NLS-1$
		specialXMLKeywords.add("preceding_sibling"); //$NON-NLS-1$
		specialXMLKeywords.add("self"); //$NON-NLS-1$
		specialXMLKeywords.add("text"); //$NON-NLS-1$
		specialXMLKeywords.add("processing_instruction"); //$NON-NLS-1$
		specialXMLKeywords.add("node"); //$NON-NLS-1$
		specialXMLKeywords.add("substring-before"); //$NON-NLS-1$
		
		return specialXMLKeywords.contains(s);
	}

	/**
	 * This method finds the ParameterField by a given name from a given PrameterContext
	 * @param parameterContext
	 * @param defaultParameterName
	 * @return ParameterField
	 */
	public static ParameterField findParameterFieldByName(ReportContext parameterContext, String defaultParameterName) {
		
		// Returns the first non-global parameter with exactly that name; global parameters with
		// the same name are skipped.
		ParameterField parameterField = null;
		if (parameterContext != null && defaultParameterName != null) {
			EList list = parameterContext.getFields();
			// Cheaking if the given parameter exists.	
			for (int i=0; i<list.size(); i++)
			{		
				Field listField = (Field) list.get(i);
				
				// checking if its a ParameterField but not a GlobalParameter
				if (listField instanceof ParameterField && !(listField instanceof GlobalParameter)) 
				{
					if (defaultParameterName.equals(listField.getName())) 
					{
						parameterField = (ParameterField) listField;
						break;
					}
				}
			}
		}
		return parameterField;
	}
	
	/**
	 * This method finds the GlobalParameter by a given name from a given PrameterContext
	 * @param parameterContext
	 * @param defaultParameterName
	 * @return
	 */
	public static GlobalParameter findGlobalParameterByName(ReportContext parameterContext, String defaultParameterName) {
		
		// Returns the first global parameter with exactly that name.
		GlobalParameter globalparameterField = null;
		if (parameterContext != null && defaultParameterName != null) {
			EList list = parameterContext.getFields();
			// Cheaking if the given parameter exists.	
			for (int i=0; i<list.size(); i++)
			{		
				Field listField = (Field) list.get(i);
				
				// checking if its a GlobalParameter
				if (listField instanceof GlobalParameter) 
				{
					if (defaultParameterName.equals(listField.getName())) 
					{
						globalparameterField = (GlobalParameter) listField;
						break;
					}
				}
			}
		}
		return globalparameterField;
	}

	public static Field findFieldById(ReportContext reportContext, String fId) {
		
		// Returns the first field of any kind with that id.
		Field parameterField = null;
		if (reportContext != null && fId != null) {
			EList list = reportContext.getFields();
			// Cheaking if the given parameter exists.	
			for (int i = 0; i < list.size(); i++) {

				Field listField = (Field) list.get(i);

				// checking if its a field 
				if (listField instanceof Field) {
					if (fId.equals(listField.getId())) {
						parameterField = listField;
						break;
					}
				}
			}
		}
		return parameterField;
	}

	public static ParameterField findParameterFieldById(ReportContext reportContext, String paramId) {
		
		// The match is cast without a type check, so the id must belong to a ParameterField (a
		// GlobalParameter qualifies). Any other field with that id causes a ClassCastException.
		ParameterField parameterField = null;
		if (reportContext != null && paramId != null) {
			EList list = reportContext.getFields();
			// Cheaking if the given parameter exists.
			for (int i = 0; i < list.size(); i++) {

				Field listField = (Field) list.get(i);

				if (paramId.equals(listField.getId())) {
					parameterField = (ParameterField) listField;
					break;
				}
			}
		}
		return parameterField;
	}

	/**
	 * This method returns the True if the given Field referenced once in the given Object
	 * @param object
	 * @param field
	 * @return boolean
	 */
	public static boolean isFieldReferencedOnce(Object object, Field field) {
		
		// This counts referencing elements, not references. With field null, it is true when
		// exactly one element references any field.
		List list = ReportModelHelper.getFieldReferencingElements(object, field);
		// if size of the list is one, then only one reference to the field
		if (list.size() == 1) return true;
		return false;
	}

	public static Vector getAllGlobalParameterNames(ReportContext parameterContext) {
		
		Vector list = new Vector();
		// returns the empty list if the parameterContext is null
		if (parameterContext != null) {
			List lst = parameterContext.getFields();
			for (int i=0; i<lst.size(); i++) {
				if(lst.get(i) instanceof GlobalParameter) {
					list.add(((Field) lst.get(i)).getName());
				}
			}
		}
		return list;
	}

	public static Vector getAllGlobalParameterIds(ReportContext parameterContext) {
		
		Vector list = new Vector();
		// returns the empty list if the parameterContext is null
		if (parameterContext != null) {
			List lst = parameterContext.getFields();
			for (int i=0; i<lst.size(); i++) {
				if(lst.get(i) instanceof GlobalParameter) {
					list.add(((Field) lst.get(i)).getId());
				}
			}
		}
		return list;
	}

	/**
	 * parameterContext must not be null here.
	 */
	public static Vector getAllParameterFieldNames(ReportContext parameterContext) {
	
		List lst = parameterContext.getFields();
		Vector fieldNames = new Vector();
	
		for (int i=0; i<lst.size(); i++) {
			if(! (lst.get(i) instanceof GlobalParameter) && lst.get(i) instanceof ParameterField) {
				fieldNames.add(((Field) lst.get(i)).getName());
			}
		}
	
		return fieldNames;
	}

	public static List getAllGlobalParameters(ReportContext parameterContext) {
	
		List lst = parameterContext.getFields();
		List globalParams = new Vector();
	
		for (int i=0; i<lst.size(); i++) {
			if(lst.get(i) instanceof GlobalParameter) {
				globalParams.add(lst.get(i));
			}
		}
	
		return globalParams;
	}	

	/**
	 * A GlobalParameter is a ParameterField, so global parameters are included.
	 */
	public static List getAllParameterFields(ReportContext parameterContext) {
		
		List lst = parameterContext.getFields();
		List params = new Vector();
		for (int i=0; i<lst.size(); i++) {
			if(lst.get(i) instanceof ParameterField) {
				params.add(lst.get(i));
			}
		}
		return params;
	}	

	/**
	 * Searches depth-first through the root content's children. The first visual model whose
	 * domain content holds domainObject (by identity) is returned, or null.
	 */
	public static CommonVisualModel findCommonContainerModelByDomainObject(VisualModelDocument rootDocument, Object domainObject) {
		CommonVisualModel model = null;
		List currentContentChildren = rootDocument.getRootContent().getContentChildren();
		if (currentContentChildren != null) {
			for (int i=0; i<currentContentChildren.size(); i++) {
				if (currentContentChildren.get(i) instanceof CommonVisualModel) {
					model = findCommonContainerModelByDomainObject((CommonVisualModel)currentContentChildren.get(i), domainObject);
					if (model != null) {
						break;
					}
				}
			}
		}
		return model;
	}	

	/**
	 * A node's own domain content is checked before its composition children.
	 */
	private static CommonVisualModel findCommonContainerModelByDomainObject(CommonVisualModel currentModel, Object domainObject) {
		CommonVisualModel model = null;
		List domainContent = currentModel.getDomainContent();
		if (domainContent != null) {
			for (int i=0; i<domainContent.size(); i++) {
				if (domainContent.get(i) == domainObject) {
					model = currentModel;
					break;
				}
			}
		}
		if (currentModel instanceof CommonContainerModel && model == null) {
			List containerChildren = ((CommonContainerModel)currentModel).getCompositionChildren();
			for (int i=0; i<containerChildren.size(); i++) {
				model = findCommonContainerModelByDomainObject((CommonVisualModel)containerChildren.get(i), domainObject);
				if (model != null) {
					break;
				}
			}
		}
		return model;
	}

	
	/**
	 * For every global parameter in dst that exists in src under the same id, copies name,
	 * description, prompting flag and value when any of them differ. Each update runs immediately
	 * in its own compound command. Returns true if at least one parameter changed.
	 */
	public static boolean copyGlobalParameterAttributes(ReportContext src, ReportContext dst) {
		boolean change = false;
		Vector ids = getAllGlobalParameterIds(dst);
		for (int i=0; i<ids.size(); i++) {
			GlobalParameter dstParam = (GlobalParameter)findParameterFieldById(dst, (String)ids.get(i));
			GlobalParameter srcParam = (GlobalParameter)findParameterFieldById(src, (String)ids.get(i));
			
			if (dstParam != null && srcParam != null && !isSameGlobalParamAttributes(dstParam, srcParam)) {
				UpdateGlobalParameterRPTCmd cmd = new UpdateGlobalParameterRPTCmd(dstParam);
				cmd.setName(srcParam.getName());
				cmd.setDescription(srcParam.getDescription());
				cmd.setForPrompting(srcParam.getForPrompting());
				cmd.setValue(srcParam.getValue());
				BtCompoundCommand compoundCommand = new BtCompoundCommand();
				compoundCommand.appendAndExecute(cmd);
				change = true;
			}
		}
		return change;
	}
	
	/**
	 * Name, description and value are compared with null-safe equality. Both forPrompting values
	 * must be non-null.
	 */
	private static boolean isSameGlobalParamAttributes(GlobalParameter srcParam, GlobalParameter destParam) {
		if (srcParam == null && destParam == null) {
			return true;
		}
		if (srcParam != null && destParam != null) {
			if (srcParam.getName() != null || destParam.getName() != null) {
				if (srcParam.getName() != null && !srcParam.getName().equals(destParam.getName())) {
					return false;
				}
				if (destParam.getName() != null && !destParam.getName().equals(srcParam.getName())) {
					return false;
				}
			}
			if (srcParam.getDescription() != null || destParam.getDescription() != null) {
				if (srcParam.getDescription() != null && !srcParam.getDescription().equals(destParam.getDescription())) {
					return false;
				}
				if (destParam.getDescription() != null && !destParam.getDescription().equals(srcParam.getDescription())) {
					return false;
				}
			}
			if (srcParam.getForPrompting().booleanValue() != destParam.getForPrompting().booleanValue()) {
				return false;
			}
			if (srcParam.getValue() != null || destParam.getValue() != null) {
				if (srcParam.getValue() != null && !srcParam.getValue().equals(destParam.getValue())) {
					return false;
				}
				if (destParam.getValue() != null && !destParam.getValue().equals(srcParam.getValue())) {
					return false;
				}
			}
			return true;
		}
		return false;
	}

	public static void synchronizeDomainGlobalParametersWithWorkspace(Report report) {
		
		if (report != null) {
			// Removal comes first, so the attribute copy only visits global parameters that still
			// exist in the workspace context.
			removeDomainGlobalParametersNotInWorkspace(report);
			ReportContext localGlobParamContext = GlobalParameterContextMgr.getGlobalParameterContext();
			copyGlobalParameterAttributes(localGlobParamContext, report.getContext());
		}
	}

	public static void removeDomainGlobalParametersNotInWorkspace(Report report) {
		
		ReportContext domainReportContext = report.getContext();
		if (domainReportContext != null) {
			ReportContext localGlobParamContext = GlobalParameterContextMgr.getGlobalParameterContext();
			List localGlobParamIdsList = getAllGlobalParameterIds(localGlobParamContext);
			List domainGlobalParams = getAllGlobalParameters(domainReportContext);
			// domainGlobalParams is a separate list, so removing parameters from the context does
			// not shift it.
			for (int i=domainGlobalParams.size()-1; i>=0; i--) {
				GlobalParameter domainGlobalParam = (GlobalParameter) domainGlobalParams.get(i);
				if (!localGlobParamIdsList.contains(domainGlobalParam.getId())) {
					// This domain global parameter does not exist in workspace. Delete the parameter from domain.
					deleteGlobalParameterFromDomain(report, domainGlobalParam);
				}
			}
		}
	}

	/**
	 * Every element referencing the parameter is handled before the parameter itself is removed.
	 * Field texts and images are deleted; groups, tables, rows and cells lose the reference. All
	 * commands run immediately. The context's container must be a Report.
	 */
	private static void deleteGlobalParameterFromDomain(Report report, GlobalParameter globalParam) {
		if (globalParam != null && report != null && report.getContext() != null) {
			BtCompoundCommand compoundCommand = new BtCompoundCommand();
			
			ReportContext domainReportContext = report.getContext();
			RemoveParameterFieldRPTCmd removeParamCmd = new RemoveParameterFieldRPTCmd(globalParam);
			List listFieldsReferencedByParam = getFieldReferencingElements((Report) domainReportContext.eContainer(), globalParam);
			for (int i=0; i <listFieldsReferencedByParam.size(); i++) {
				Object listElem = listFieldsReferencedByParam.get(i);
				if(listElem instanceof FieldText)
				{
					compoundCommand.appendAndExecute(new RemoveFieldTextRPTCmd((FieldText) listElem));
				}
				else if(listElem instanceof Image)
				{					
					compoundCommand.appendAndExecute(new RemoveImageRPTCmd((Image) listElem));
				}	
				else
				{
					AddUpdateIdentifiableObjectRPTCmd tempObject = null;
					if(listElem instanceof Group)
					{
						tempObject = new UpdateGroupRPTCmd((Group)listElem);
						((UpdateGroupRPTCmd)tempObject).setGroupedBy(null);
					}
					else if(listElem instanceof Table)
					{
						tempObject = new UpdateTableRPTCmd((Table)listElem);
						((UpdateTableRPTCmd)tempObject).setGroupField(null);
					}
					else if(listElem instanceof Row)
					{
						tempObject = new UpdateRowRPTCmd((Row)listElem);
						((UpdateRowRPTCmd)tempObject).setGroupField(null);
					}
					else if(listElem instanceof Cell)
					{
						tempObject = new UpdateCellRPTCmd((Cell)listElem);
						((UpdateCellRPTCmd)tempObject).setField(null);
					}					
					if(tempObject != null)
						compoundCommand.appendAndExecute(tempObject);
				}
				
			}
			compoundCommand.appendAndExecute(removeParamCmd);
		}
	}
	
		
	public static UpdateReportRPTCmd createUpdateReportLastModifiedDateCommand(Report reportContainer) {
		
		UpdateReportRPTCmd cmd = null;
		if (reportContainer != null) {
			cmd = new UpdateReportRPTCmd(reportContainer);
			// The command is returned without being executed; a null report gives null.
			cmd.setLastDateModified(new Date());
		}
		return cmd;
	}
	
	public static VisualModelDocument getReportMasterVisualModelDocument(ReportMaster reportContainer) {
		
		VisualModelDocument vmDoc = null;
		if (reportContainer != null) {
			try {
				ResourceMGR mgr = ResourceMGR.getResourceManger();
				String projectName = mgr.getProjectName(reportContainer);
				String projectPath = FileMGR.getProjectPath(projectName);
				String uri = mgr.getURI(projectName, projectPath, mgr.getRootObjectResourceID(projectName, projectPath, reportContainer.getId()));
				StringBuffer viewURI = new StringBuffer(uri);
				// The view file name is derived from the model file name by replacing the trailing
				// part. For example, ".../r1/Model.xmi" becomes ".../r1/View.xmi". The URI must
				// end with MODEL_FILE_NAME, because exactly that many characters are replaced.
				viewURI.replace(viewURI.length()-MODEL_FILE_NAME.length(), viewURI.length(), VIEW_FILE_NAME);
				// guard against a null or empty list
				EList rootObjects = mgr.getRootObjects(projectName, projectPath, mgr.getID(projectName, projectPath, viewURI.toString()));
				if ( (rootObjects != null) && (rootObjects.size() > 0) && (rootObjects.get(0) instanceof VisualModelDocument) ){
					vmDoc = (VisualModelDocument) rootObjects.get(0);
				}
			}
			catch (Exception e) {
				// ignored, null is returned
			}
		}
		return vmDoc;
	}
	
	
	/**
	 * This does the same lookup as getReportMasterVisualModelDocument, but exceptions reach the
	 * caller here.
	 */
	public static VisualModelDocument getReportVisualModelDocument(String projectName, Report reportContainer) {
		
		VisualModelDocument vmDoc = null;
		if (projectName != null && reportContainer != null) {
			ResourceMGR mgr = ResourceMGR.getResourceManger();
			String projectPath = FileMGR.getProjectPath(projectName);
			String uri = mgr.getURI(projectName, projectPath, mgr.getRootObjectResourceID(projectName, projectPath, reportContainer.getId()));
			StringBuffer viewURI = new StringBuffer(uri);
			viewURI.replace(viewURI.length()-MODEL_FILE_NAME.length(), viewURI.length(), VIEW_FILE_NAME);
			// guard against a null or empty list
			EList rootObjects = mgr.getRootObjects(projectName, projectPath, mgr.getID(projectName, projectPath, viewURI.toString()));
			if ( (rootObjects != null) && (rootObjects.size() > 0) && (rootObjects.get(0) instanceof VisualModelDocument) ){
				vmDoc = (VisualModelDocument) rootObjects.get(0);
			}
		}
		return vmDoc;
	}
	
	
	public static ReportContainer getReportContainer(Object source) {

		// Walks up from a model, view or document object to its ReportContainer. A
		// VisualModelDocument or CommonContainerModel is followed through its first child or first
		// domain object. Unknown types or empty contents give null.
		ReportContainer c = null;
		if (source instanceof VisualModelDocument && ((VisualModelDocument) source).getCurrentContent().getContentChildren().size() > 0) {
			c = getReportContainer(((VisualModelDocument) source).getCurrentContent().getContentChildren().get(0));
		}
		else if (source instanceof CommonContainerModel && ((CommonContainerModel) source).getDomainContent() != null && ((CommonContainerModel) source).getDomainContent().size() > 0) {
			c = getReportContainer(((CommonContainerModel) source).getDomainContent().get(0));
		}
		else if (source instanceof ReportContext) {
			c = getReportContainer(((ReportContext) source).eContainer());
		}
		else if (source instanceof Field) {
			c = getReportContainer(((Field) source).getContext());
		}
		else if (source instanceof Report) {
			c = getReportContainer(((Report) source).getContainer());
		}
		else if (source instanceof ReportContainer) {
			c = (ReportContainer) source;
		}
		else if (source instanceof ReportPage) {
			c = ((ReportPage) source).getContainer();
		}
		else if (source instanceof Section) {
			c = ((Section) source).getReportContainer();
		}
		else if (source instanceof Group) {
			c = ((Group) source).getReportContainer();
		}
		else if (source instanceof ReportElement) {
			c = getReportContainer(((ReportElement) source).eContainer());
		}
		else if (source instanceof Border) {
			c = getReportContainer(((Border) source).eContainer());
		}
		return c;
	}
	
	
	public static ReportContext getReportContext(Object source) {

		// Same upward walk for the ReportContext, except that a VisualModelDocument is not
		// accepted here.
		ReportContext c = null;
		if (source instanceof CommonContainerModel && ((CommonContainerModel) source).getDomainContent() != null && ((CommonContainerModel) source).getDomainContent().size() > 0) {
			c = getReportContext(((CommonContainerModel) source).getDomainContent().get(0));
		}
		else if (source instanceof ReportContext) {
			c = (ReportContext) source;
		}
		else if (source instanceof Field) {
			c = ((Field) source).getContext();
		}
		else if (source instanceof Report) {
			c = ((Report) source).getContext();
		}
		else if (source instanceof ReportContainer) {
			c = ((ReportContainer) source).getReportContext();
		}
		else if (source instanceof ReportPage) {
			c = ((ReportPage) source).getReportContext();
		}
		else if (source instanceof Section) {
			c = ((Section) source).getReportContext();
		}
		else if (source instanceof Group) {
			c = ((Group) source).getReportContext();
		}
		else if (source instanceof ReportElement) {
			c = getReportContext(((ReportElement) source).eContainer());
		}
		else if (source instanceof Border) {
			c = getReportContext(((Border) source).eContainer());
		}
		return c;
	}

	/**
	 * Renames every field in paramFields to a unique name. DefaultNameHelper builds each name from
	 * the field's current name plus a trailing space and checks it against existingNames and the
	 * names assigned earlier in this call. existingNames itself is not changed. Stops at the first
	 * command that fails and returns false; renames already executed stay in parentCommand.
	 */
	public static boolean assignUniqueParameterFieldNames(BtCompoundCommand parentCommand, List existingNames, List paramFields) {
		boolean result = true;
		Vector allExistingNames = new Vector(existingNames);
		for (int i=0; i<paramFields.size(); i++) {
			ParameterField dstField = (ParameterField)paramFields.get(i);
			String defDecoratedName = DefaultNameHelper.getDefaultName(allExistingNames, dstField.getName()+" "); //$NON-NLS-1$
			allExistingNames.add(defDecoratedName);
			AddUpdateParameterFieldRPTCmd cmd = null;
			if (dstField instanceof GlobalParameter) {
				cmd = new UpdateGlobalParameterRPTCmd((GlobalParameter)dstField);
			}
			else {
				cmd = new UpdateParameterFieldRPTCmd(dstField);
			}
			cmd.setName(defDecoratedName);
			if (!parentCommand.appendAndExecute(cmd)) {
				result = false;
				break;
			}
		}
		
		return result;
	}


	public static IEditorReference[] getAllReportEditorsWithGlobalParamId(String GParamID) {
		
		// Matches a parameter of any kind with that id in the editor's report.
		List paramReportEditors = new ArrayList();
		IEditorReference[] allReportEditorReferences = getAllReportEditors();
		
		for(int i=0; i<allReportEditorReferences.length; i++)
		{	
			// the EditorPart is null if it could not be restored
			IEditorPart editorPart = allReportEditorReferences[i].getEditor(true);			
			if(editorPart != null && editorPart instanceof IReportEditorPart)
			{
				
				// getting reportEditorInput for the editor
				IReportEditorInput reportEditorInput = ((IReportEditorPart)editorPart).getIReportEditorInput();				
				if (reportEditorInput != null) 
				{
					ReportContext reportContext = reportEditorInput.getRReport().getContext();
					ParameterField parameterField = ReportModelHelper.findParameterFieldById(reportContext, GParamID) ;
					if(parameterField !=null)
						paramReportEditors.add(allReportEditorReferences[i]);
			
				}
			}
		}
		
		return (IEditorReference[]) paramReportEditors.toArray(new IEditorReference[paramReportEditors.size()]);
	}
	
	public static IEditorReference[] findReportEditorsByUids(String[] reportUids) {
		List matchingReportEditors = new ArrayList();
		IEditorReference[] allReportEditorReferences = getAllReportEditors();
		
		for(int i=0; i<allReportEditorReferences.length; i++)
		{	
			// the EditorPart is null if it could not be restored
			IEditorPart editorPart = allReportEditorReferences[i].getEditor(true);			
			if(editorPart != null && editorPart instanceof IReportEditorPart)
			{
				// The break keeps an editor from being added once for each matching uid.
				for(int j=0; j<reportUids.length; j++) {
					if (reportUids[j].equals(((IReportEditorPart)editorPart).getUid())) {
						matchingReportEditors.add(allReportEditorReferences[i]);
						break;
					}
				}
			}
		}
		
		return (IEditorReference[]) matchingReportEditors.toArray(new IEditorReference[matchingReportEditors.size()]);
	}

	
	public static IEditorReference[] getAllReportEditors() {
		List reportEditors = new ArrayList();
		IWorkbenchWindow[] windows = PlatformUI.getWorkbench().getWorkbenchWindows();
		for (int i=0; i<windows.length; i++) {
			IWorkbenchPage[] pages = windows[i].getPages();
			for (int j=0; j<pages.length; j++) {
				IEditorReference[] references = pages[j].getEditorReferences();
				for (int k=0; k<references.length; k++) {
					// getEditor(true) restores editors that have not been created yet, so this
					// call can instantiate every open report editor.
					IEditorPart editorPart = references[k].getEditor(true);
					if (editorPart != null && editorPart instanceof IReportEditorPart) {
						reportEditors.add(references[k]);
					}
				}
			}
		}
		return (IEditorReference[]) reportEditors.toArray(new IEditorReference[reportEditors.size()]);
	}

	public static String getFileSeparator() {
		return System.getProperty("file.separator"); //$NON-NLS-1$
	}


	/**
	 * Debug output to standard out. Only a section's report elements are printed, not its groups.
	 * A section that is not a header, detail or footer prints no label, but its elements are still
	 * listed. Free-flow elements must have a non-null position and size.
	 */
	public static void dumpReportElements(Object re, String indent) {
		String lvlIndent = indent + DUMP_INDENT;
		if (re instanceof Report) {
			System.out.println(indent + "Report"); //$NON-NLS-1$
			List pages = ((Report)re).getContainer().getReportPages();
			for (Iterator it=pages.iterator(); it.hasNext(); ) {
				dumpReportElements(it.next(), lvlIndent);
			}
		}
		else if (re instanceof ReportPage) {
			System.out.println(indent + "Report page"); //$NON-NLS-1$
			List sections = ((ReportPage)re).getSections();
			for (Iterator it=sections.iterator(); it.hasNext(); ) {
				dumpReportElements(it.next(), lvlIndent);
			}
		}
		else if (re instanceof Section) {
			if (re instanceof PageHeader) {
				System.out.println(indent + "Report header"); //$NON-NLS-1$
			}
			else if (re instanceof PageDetail) {
				System.out.println(indent + "Report detail"); //$NON-NLS-1$
			}
			else if (re instanceof PageFooter) {
				System.out.println(indent + "Report footer"); //$NON-NLS-1$
			}
			List children = ((Section)re).getReportElements();
			for (Iterator it=children.iterator(); it.hasNext(); ) {
				dumpReportElements(it.next(), lvlIndent);
			}
		}
		else if (re instanceof FreeFlowReportElement) {
			FreeFlowReportElement candidate = (FreeFlowReportElement)re;
			String elemType = re.getClass().getName();
			elemType = elemType.substring(elemType.lastIndexOf(".")+1); //$NON-NLS-1$
			System.out.println(indent  + elemType + " [" + candidate.getX().intValue() + ", " + candidate.getY().intValue() + ", " + candidate.getWidth().intValue() + ", " + candidate.getHeight().intValue() + "]"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			if (re instanceof Table) {
				for (Iterator it=((Table)re).getColumns().iterator(); it.hasNext(); ) {
					dumpReportElements(it.next(), lvlIndent);
				}
				for (Iterator it=((Table)re).getRows().iterator(); it.hasNext(); ) {
					dumpReportElements(it.next(), lvlIndent);
				}
			}
			if (re instanceof Row) {
				for (Iterator it=((Row)re).getCells().iterator(); it.hasNext(); ) {
					dumpReportElements(it.next(), lvlIndent);
				}
			}
		}
	}


	public static String getReportImageDir(String projectName, String rRdpModelURIStr, boolean relative) {

		String imageDirStr = null;

		// The relative form keeps the directory part of the model URI, separator included. Project
		// path "/ws/p" with "rep/r1/Model.xmi" gives "/ws/p/rep/r1/images".
		if ( relative && (rRdpModelURIStr.lastIndexOf(ReportModelHelper.getFileSeparator()) >= 0) ){
			int dirBreakIndex = rRdpModelURIStr.lastIndexOf(ReportModelHelper.getFileSeparator());
			imageDirStr = FileMGR.getProjectPath(projectName) +
				ReportModelHelper.getFileSeparator() +
				rRdpModelURIStr.substring(0, dirBreakIndex+1) +
				"images"; //$NON-NLS-1$		
		}
		else{
			// Here the URI is used as a directory and must end with a separator itself, so
			// "rep/r1/" gives "/ws/p/rep/r1/images".
			imageDirStr = FileMGR.getProjectPath(projectName) +
				ReportModelHelper.getFileSeparator() +
				rRdpModelURIStr	+
				"images"; //$NON-NLS-1$
		}
		
		return imageDirStr;
	}
	

	/**
	 * @param projectName The semantic project name
	 * @param reportModelDirPath The path to the tree containing the report model and view.
	 * @return The report image dir of the report in the given report model and view directory
	 */
	public static String getReportImageDir(String projectName, String reportModelDirPath) {
		
		// getLanguageDirectory() always checks against the current translation locale NOT the locale under which translation took place
		String languageDirectory = getLanguageDirectory();
		
		// projectName is used as a bundle symbolic name here. The path
		// "<reportModelDirPath>/LTR/images" (or RTL) is resolved inside that bundle by
		// getAbsolutePath.
		String ret = getAbsolutePath(projectName, reportModelDirPath + File.separator + languageDirectory + ReportModelHelper.getFileSeparator() + "images"); //$NON-NLS-1$
		
		return ret;
	}

	
	/**
	 * returns a file that represents the a file within a plugin
	 */
	public static File getFileInPlugin(Plugin pInstance, String aRelPath) {
		File retVal = null;
		if ((pInstance != null) && (aRelPath != null)) {
			String absPath = ReportModelHelper.getAbsolutePath(pInstance.getBundle().getSymbolicName(), aRelPath);
			if(absPath!=null)
				retVal = new Path(absPath).toFile();
		}
		return retVal;
	}

	/**
	 * Return the absolute OS path of a file within a plugin bundle.
	 * @param projectName symbolic name of the bundle
	 * @param relativePath path relative to the bundle root
	 * @return the absolute path, or null if an argument is null or the file could not be located
	 */
	public static String getAbsolutePath(String projectName, String relativePath) 
	{
		// Returns null for null arguments, or when FileLocator fails with an IOException, which is
		// logged.
		String retVal = null;
        if(projectName!=null && relativePath!=null)
        {
		    //file path is in plugin use the platform to find out where it is
		    Bundle projectBundle = Platform.getBundle(projectName);
		    URL loc;
		    try 
		    {
			    loc = FileLocator.find(projectBundle, new Path(relativePath), null);
			    if(loc!=null)
			    {
					URL fileUrl = FileLocator.resolve(loc);
					String path =fileUrl.toString();
					// Strips "file:" from the resolved URL, and the slash before a drive letter,
					// before converting it to an OS path. For example, "file:/C:/ws/plugin/x.gif"
					// becomes "C:/ws/plugin/x.gif" and "file:/opt/plugin/x.gif" stays "/opt/plugin/x.gif".
					path = path.substring("file:".length()); //$NON-NLS-1$
					if (path.length() > 2 && path.charAt(0) == '/' && path.charAt(2) == ':') {
						path = path.substring(1);
					}
					IPath p = new Path(path);
					retVal = p.toOSString();
                }
                else
                {
                    // When the resource is not found, the path is still built from the bundle root
                    // plus relativePath. A non-null result therefore does not mean the file
                    // exists.
                    String basePath =  ReportModelHelper.getAbsolutePath(projectName, ""); //$NON-NLS-1$
			        IPath filePlugin = (new Path(basePath)).append(relativePath);
			        retVal = filePlugin.toOSString();
                }
			} 
			catch (IOException e) 
			{
				ModelPlugin.log("Error locating file in plugin.", e); //$NON-NLS-1$
			}
        }
		return retVal;
	}
	
	public static String getReportAbsoluteBasePath(Report report) {
		String projectPath = FileMGR.getProjectPath(ResourceMGR.getResourceManger().getProjectName(report));
		String uri = ResourceMGR.getResourceManger().getIDRecord(report).getUri();
		// Keeps the directory of the resource URI with its trailing separator. Project "/ws/p"
		// with "rep/r1/Model.xmi" gives "/ws/p/rep/r1/".
		String rdpReportBasePath = uri.substring(0,uri.lastIndexOf(ReportModelHelper.getFileSeparator())+1); 
		return projectPath + ReportModelHelper.getFileSeparator() + rdpReportBasePath;
	}
	
	public static EList getRootObjectsForReportTarget(ReportTarget reportTarget) {
		// Never returns null. An invalid target or a ResourceException gives an empty list, and
		// the exception is logged only when debug/all is on.
		EList result = null;
		if( (reportTarget != null) && reportTarget.isValid() ) {
			String projectName = reportTarget.getProjectName();
			String projectPath = FileMGR.getProjectPath(projectName);
			try {
				result = ResourceMGR.getResourceManger().getRootObjects(projectName, projectPath, reportTarget.getId());
			} catch (ResourceException e) {
				if (isDebugAll()) {
					ModelPlugin.log("Cannot load root objects of " + reportTarget.getId() + " in project " + reportTarget.getProjectName(), e);  //$NON-NLS-1$ //$NON-NLS-2$
				}
			}
		}
		if (result == null) {
			result = new BasicEList();
		}
		return result;
	}
	
	public static int getSummaryResultDataType(SummaryField field) {
		// COUNT and AVERAGE get a fixed result type value, regardless of the summarized field.
		// Every other method keeps the value of the field's own class.
		int dataType = 0;
		if(field.getSummaryType().equals(SummaryMethod.COUNT_LITERAL)) {
			dataType = DataType.INTEGER;
		}
		else if(field.getSummaryType().equals(SummaryMethod.AVERAGE_LITERAL)) {
			dataType = DataType.DOUBLE;
		}
		else {
			dataType = field.getFieldClass().getValue();
		}
		return dataType;
	}
	
	public static double round(double value, int scale) {
		// Scales, rounds half up and scales back. round(1.25, 1) = 1.3, round(-1.25, 1) = -1.2,
		// and a negative scale works too: round(1234, -2) = 1200.
		double multiplier = Math.pow(10, scale);
		return ((double) Math.round(multiplier * value) / multiplier);
	}
	
	public static double roundDown(double value, int scale) {
		// Uses floor, so negative values move away from zero: roundDown(-1.21, 1) = -1.3.
		double multiplier = Math.pow(10, scale);
		return (Math.floor(multiplier * value) / multiplier);
	}
	
	public static double roundUp(double value, int scale) {
		// Uses ceiling, so negative values move towards zero: roundUp(1.21, 1) = 1.3 and
		// roundUp(-1.29, 1) = -1.2.
		double multiplier = Math.pow(10, scale);
		return (Math.ceil(multiplier * value) / multiplier);
	}
	
	/**
	 * A table is valid when its grid adds up exactly:
	 */
	public static boolean isTableValid(Table table) {
		boolean result = true;
		
		if(table != null) {
			EList columns = table.getColumns();
			int width = 0;
			int nColumns = columns.size();
			for(int i=0; i<nColumns; i++) {
				Column column = (Column) columns.get(i);
				if(column.getWidth() != null && column.getHeight() != null && column.getHeight().intValue() == table.getHeight().intValue()) {
					width += column.getWidth().intValue();
				}
				else {
					result = false;
					break;
				}
			}

			if(result == true) {
				if(width != table.getWidth().intValue()) {
					result = false;
				}
			}
			else {
				return false;
			}
			
			EList rows = table.getRows();
			int height = 0;
			int nRows = rows.size();
			for(int i=0; i<nRows; i++) {
				Row row = (Row) rows.get(i);
				if(row.getHeight() != null && row.getWidth() != null && row.getWidth().intValue() == table.getWidth().intValue()) {
					height += row.getHeight().intValue();
				}
				else {
					result = false;
					break;
				}
			}
			
			if(result == true) {
				if(height != table.getHeight().intValue()) {
					result = false;
				}
			}
			else {
				return false;
			}

			for(int i=0; i<nRows; i++) {
				Row row = (Row) rows.get(i);
				EList cells = row.getCells();
				if(cells.size() == nColumns) {
					for(int j=0; j<nColumns; j++) {
						Cell cell = (Cell) cells.get(j);
						if(cell.getWidth().intValue() != ((Column) columns.get(j)).getWidth().intValue() ||  cell.getHeight().intValue() != ((Row) rows.get(i)).getHeight().intValue()) {
							result = false;
							break;
						}
					}
					if(result == false)
						break;
				}
				else {
					result = false;
					break;
				}
			}
		}
		else {
			result = false;
		}
		
		return result;
	}


	private static String getLanguageNL(String languageCode) {
		String translationLanguage = null;
		// Codes are lowercased first, so "DE" matches "de". Each listed language maps to a group
		// name that appears as the suffix of its fragment; unlisted codes give null.
		languageCode = languageCode.toLowerCase(); 
		if ("en".equals(languageCode)) { //English //$NON-NLS-1$
			translationLanguage = ""; //no translation needed //$NON-NLS-1$ 
		} else if ("de".equals(languageCode) || //German //$NON-NLS-1$
				"es".equals(languageCode) || //Spanish //$NON-NLS-1$
				"fr".equals(languageCode) || //French //$NON-NLS-1$
				"it".equals(languageCode) || //Italian //$NON-NLS-1$
				"ja".equals(languageCode) || //Japanese //$NON-NLS-1$
				"ko".equals(languageCode) || //Korean //$NON-NLS-1$
				"pt".equals(languageCode) || //Portuguese //$NON-NLS-1$
				"zh".equals(languageCode)) { //Chinese simple //$NON-NLS-1$
			translationLanguage = "nl1"; //$NON-NLS-1$
		} else if ("cs".equals(languageCode) || //Czech //$NON-NLS-1$
				"hu".equals(languageCode) || //Hungarian //$NON-NLS-1$
				"pl".equals(languageCode) || //Polish //$NON-NLS-1$
				"ru".equals(languageCode)) { //Russian //$NON-NLS-1$
			translationLanguage = "nl2"; //$NON-NLS-1$
		} else if ("el".equals(languageCode) || //Greek //$NON-NLS-1$
				"tr".equals(languageCode)) { //Turkish //$NON-NLS-1$
			translationLanguage = "nl2a"; //$NON-NLS-1$
		} else if ("ar".equals(languageCode) || "he".equals(languageCode) || "iw".equals(languageCode)) {//Arabic and Hebrew (both codes for Hebrew are accepted) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			translationLanguage = "nlbidi"; //NLBIDI RTL Bidi translations //$NON-NLS-1$
		}
		return translationLanguage;
	}
	
	public static boolean isLanguageInstalled(String languageCode) {
		boolean installed = false;
		String translationLanguage = getLanguageNL(languageCode);
		if (translationLanguage != null) {
			Bundle bundle = Platform.getBundle("com.ibm.btools.report.model");
			Bundle[] fragments = Platform.getFragments(bundle);
			if (fragments != null) {
				for (int i=0; i<fragments.length; i++) {
					String fragmentName = fragments[i].getSymbolicName();
					// A fragment counts when its symbolic name ends with the group suffix. So one
					// fragment ending in "nl1" makes every language of that group count as
					// installed.
					if (fragmentName.endsWith(translationLanguage)) {
						installed = true;
						break;
					}
				}
			}
		}
		return installed;
	}

	
	/**
	 * This utility method answers the left padding of any reportElements that are
	 * a freeFlow element by simply casting the padding attribute if it's not null 
	 * to an int; otherwise, it returns 0. 
	 * @param ffRE
	 * @return
	 */
	public static int getLeftPadding(FreeFlowReportElement ffRE) {
		return(ffRE.getLeftPadding() == null ?
				0 :
					ffRE.getLeftPadding().intValue());
	}
	/**
	 * This utility method answers the right padding of any reportElements that are
	 * a freeFlow element by simply casting the padding attribute if it's not null 
	 * to an int; otherwise, it returns 0. 
	 * @param ffRE
	 * @return
	 */
	public static int getRightPadding(FreeFlowReportElement ffRE) {
		return(ffRE.getRightPadding() == null ?
				0 :
					ffRE.getRightPadding().intValue());
	}
	/**
	 * This utility method answers the top padding of any reportElements that are
	 * a freeFlow element by simply casting the padding attribute if it's not null 
	 * to an int; otherwise, it returns 0. 
	 * @param ffRE
	 * @return
	 */
	public static int getTopPadding(FreeFlowReportElement ffRE) {
		return(ffRE.getTopPadding() == null ?
				0 :
					ffRE.getTopPadding().intValue());
	}
	/**
	 * This utility method answers the bottom padding of any reportElements that are
	 * a freeFlow element by simply casting the padding attribute if it's not null 
	 * to an int; otherwise, it returns 0. 
	 * @param ffRE
	 * @return
	 */
	public static int getBottomPadding(FreeFlowReportElement ffRE) {
		return(ffRE.getBottomPadding() == null ?
				0 :
					ffRE.getBottomPadding().intValue());
	}
	
	private static void dump(XSDElement element, String indent) {
		if (element == null) {
			return;
		}
		System.out.println(indent + element.getName() + (element.getIsCyclic().booleanValue() ? " (cyclic)" : ""));  //$NON-NLS-1$//$NON-NLS-2$
		String newIndent = indent + "  "; //$NON-NLS-1$
		List children = element.getSubElements();
		for (int i=0; i<children.size(); i++) {
			dump((XSDElement)children.get(i), newIndent);
		}
	}
	
	/**
	 * This utility method prints the xsd structure for debugging purposes
	 * @param model
	 */
	public static void dump(XSDModel model) {
		if (model == null) {
			return;
		}
		List roots = model.getRootElements();
		for (int i=0; i<roots.size(); i++) {
			dump((XSDElement)roots.get(i), "");  //$NON-NLS-1$
		} 
	}
	
	/**
	 * This uitlity method checks if the EObject is in ReportStyleMaster.
	 * @param source
	 * @return
	 */
	public static boolean isInsideReportStyleMaster(EObject source) {
		// Also true when source itself is a ReportMaster; null gives false.
		boolean result = false;
		if (source != null) {
			if (source instanceof ReportMaster) {
				result = true;
			}
			else {
				result = isInsideReportStyleMaster(source.eContainer());
			}
		}
		return result;
	}
	
	public static void replaceImageUrlsWithAbsolutePaths(String path, Report report) {
		// Prefixes path and a separator to every image URL not bound to a field, and to each
		// non-global IMAGEURL parameter value. For example, "/tmp/r" and "a.gif" give
		// "/tmp/r/a.gif". The model is changed directly, without commands, and a second call
		// prefixes again. Those parameter values must be non-null.
		if (path != null && path.trim().length() > 0 && report != null) {
			String imageDirUrl = path + ReportModelHelper.getFileSeparator();
			Collection images = getAllImages(report);
			Iterator it = images.iterator();
			while (it.hasNext()) {
				Image image = (Image) it.next();
				if (image.getField() == null && image.getUrl() != null && image.getUrl().trim().length() > 0) {
					//Get an absolute URL
					String absoluteUrl = imageDirUrl + image.getUrl();
					image.setUrl(absoluteUrl);
				}
			}
			if (report.getContext() != null) {
				EList contextFields = report.getContext().getFields();
				for (int i=0; i<contextFields.size(); i++) {
					Object obj = contextFields.get(i);
					if (obj instanceof ParameterField) {
						ParameterField param = (ParameterField) obj;
						if (!(param instanceof GlobalParameter) && param.getFieldClass().equals(DataType.IMAGEURL_LITERAL) && param.getValue().length() > 0) {
							// Get an absolute URL
							String absoluteUrl = imageDirUrl + param.getValue();
							param.setValue(absoluteUrl);
						}
					}
				}
			}
		}
	}
	
	public static void replaceImageUrlsWithAbsolutePaths(URL pluginUrl, Report report) {
		if (pluginUrl != null && report != null) {
			// Keeps only the protocol and path of pluginUrl. The path should end with "/", because
			// image URLs are appended directly: "file:/x/images/" with "a.gif" gives
			// "file:/x/images/a.gif". This overload does not change parameter values.
			String imageDirUrl = pluginUrl.getProtocol() + ":" + pluginUrl.getPath(); //$NON-NLS-1$
			Collection images = getAllImages(report);
			Iterator it = images.iterator();
			while (it.hasNext()) {
				Image image = (Image) it.next();
				if (image.getField() == null && image.getUrl() != null && image.getUrl().trim().length() > 0) {
					//Get an absolute URL
					String absoluteUrl = imageDirUrl + image.getUrl();
					image.setUrl(absoluteUrl);
				}
			}
		}
	}	
	
	/**
	 * 
	 * @param command
	 * @param directory
	 * @param targetReport
	 * @return the list of new files created if any, or null if the style master is already applied
	 */
	public static File[] reapplyReportStyleMaster(CompoundCommand command, String directory, Report targetReport) {
		// Reapplies the style master only when its version id differs from the one recorded in the
		// container; otherwise returns null. A null report gives an empty array. The result lists
		// files in "<directory>/images" whose names were not there before; files that were
		// overwritten are not listed.
		Vector files = new Vector();
		if (targetReport != null) {
			ReportContainer container = targetReport.getContainer();
			ReportMaster master = container.getReportMaster();
			if (master != null && master.getVersionId() != null && !master.getVersionId().equals(container.getReportMasterVersionId())) {
				String targetImageDir = directory + ReportModelHelper.getFileSeparator() + "images"; //$NON-NLS-1$
				File img = new File(targetImageDir);
				File[] originalFiles = null;
				File[] newFiles = null;
				// If the images directory does not exist before the command runs, every file found
				// there afterwards counts as new.
				if (img.isDirectory()) {
					originalFiles = img.listFiles();
				}
				ApplyReportStyleMasterRPTCmd cmd = new ApplyReportStyleMasterRPTCmd();
				cmd.setAutosize(targetReport.getContainer().getAutoSizeWhenApplyMaster());
				cmd.setReport(targetReport);
				cmd.setTargetImageDir(targetImageDir);
				if (cmd.canExecute()) {
					// A command created here is executed but not handed back to the caller.
					if (command == null) {
						command = new CompoundCommand();
					}
					command.appendAndExecute(cmd);
				}
				if (img.isDirectory()) {
					newFiles = img.listFiles();
				}
				if (newFiles != null) {
					for (int i=0; i<newFiles.length; i++) {
						File f = newFiles[i];
						boolean newFile = true;
						if (originalFiles != null) {
							for (int j=0; j<originalFiles.length; j++) {
								if (originalFiles[j].getName().equals(f.getName())) {
									newFile = false;
									break;
								}
							}
						}
						if (newFile) {
							files.add(f);
						}
					}
				}
			}
			else {
				return null;
			}
		}
		return (File []) files.toArray(new File[files.size()]);
	}

	public static Report getUserReport(String reportContainerProjectName, String uuid) {
		Report retVal = null;
		if ((reportContainerProjectName != null) && (uuid != null)) {
			String projectPath = BLMFileMGR.getProjectPath(reportContainerProjectName);
			try {
				EList l = ResourceMGR.getResourceManger().getRootObjects(reportContainerProjectName, projectPath, uuid);
				// The first root object must be a Report. An empty list, another type or a load
				// failure is logged and gives null.
				retVal = (Report)l.get(0);
			} catch( Exception x ) {
				ModelPlugin.log(ReportModelMessageKeys.bind(ReportModelMessageKeys.ERROR_LOAD_USER_REPORT_TEMPLATE, new String[]{reportContainerProjectName, uuid}), x);
			}
		}
		return retVal;
	}
	
	
	public static Report getPredefinedReport(String dataSourceID, String reportBasePath) {
		Report reportTemplateObject = null;
		if ((dataSourceID != null) && (reportBasePath != null)) {
			// getLanguageDirectory() always checks against the current translation locale NOT the locale under which translation took place
			String languageDirectory = getLanguageDirectory();
			
			// For example, "<base>/RTL/Model.xmi" when the translation locale is Arabic and its
			// fragment is installed.
			String modelFile = reportBasePath + File.separator + languageDirectory + File.separator + MODEL_FILE_NAME;
			try {
				EList l = ResourceMGR.getResourceManger().getRootObjects(dataSourceID, modelFile);
				reportTemplateObject = (Report)l.get(0);
			}  catch( Exception x ) {
				ModelPlugin.log(ReportModelMessageKeys.bind(ReportModelMessageKeys.ERROR_LOAD_PREDEFINED_TEMPLATE, new String[]{dataSourceID, reportBasePath}), x);
			}
		}
		return reportTemplateObject;
	}

	public static boolean canDelete(File file) {
		try {
			// Mode "rw" creates the file when it does not exist. So a missing file in an existing
			// directory gives true and exists afterwards. A file or directory that cannot be
			// opened for writing gives false.
			new RandomAccessFile(file,"rw").close(); //$NON-NLS-1$
			return true;
		} catch (FileNotFoundException e) {
			if (isDebugAll()) {
				ModelPlugin.log("Failed to find if the file can be deleted", e);  //$NON-NLS-1$
			}
		} catch (IOException e) {
			if (isDebugAll()) {
				ModelPlugin.log("Failed to find if the file can be deleted", e);  //$NON-NLS-1$
			}
		}
		return false;
	}
	
	public static int createListDialog(List<String> input, String title, String message) {
		// Blocks until the dialog closes and returns its return code. All entries start selected.
		// Must be called on the UI thread.
		ReportListDialog listDlg = new ReportListDialog(ReportModelHelper.getShell());
		listDlg.setAddCancelButton(true);
		listDlg.setContentProvider(new ArrayContentProvider());
		listDlg.setLabelProvider(new LabelProvider());
		listDlg.setInput(input.toArray());
		listDlg.setInitialSelections(input.toArray());
		listDlg.setBlockOnOpen(true);
		listDlg.setTitle(title);
		listDlg.setMessage(message); 
		listDlg.setHelpAvailable(false);
		listDlg.create();
		listDlg.getShell().layout(true);
		return listDlg.open();
	}
	
	public static Shell getShell() {		
		// getActiveWorkbenchWindow returns null outside the UI thread or when no window is active,
		// and this call then throws.
		return PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
	}

	public static EObject getAncestor(EObject start, Class searchedClass) {
		// start itself matches when it is already an instance. start must not be null.
		if (searchedClass.isInstance(start)) {
			return start;
		}
		if (start.eContainer() != null) {
			return getAncestor(start.eContainer(), searchedClass);
		}
		else {
			return null;
		}
		
	}

	/**
	 * Converts the entered mu to points, rounded to the scale. 
	 * 1 point is equal to 20 mu
	 * @param mu
	 * @param scale
	 * @return
	 */
	public static double convertMuToPoint(double mu, int scale) {
		// For example, 30 mu gives 1.5 pt, rounded to scale decimals.
		return ReportModelHelper.round((mu / (double)ReportLiterals.MU_PER_PT), scale);
	}
	
	/**
	 * Converts the entered mu to emu. 
	 * 
	 * 1 point is equal to 20 mu
	 * 1 pt = 12700 EMU
	 * @param mu
	 * @return
	 */
	public static int convertMuToEMU(int mu) {
		// Multiplying first means integer division loses only the remainder. For 30 mu, 381000 /
		// 20 gives 19050 EMU, whereas dividing first would give 12700. Magnitudes above 169093 mu
		// overflow int.
		return mu * 12700 / ReportLiterals.MU_PER_PT;
	}

	/**
	 * Get a URL to the resource within the plugin.
	 * @param pluginId, relativePath Path releative to plugin root
	 * @return URL, null if file does not exists 
	 */
	public static URL getURL(String pluginId, String relativePath) 
	{
		URL loc = null;
        // Without a plugin ID, the path is taken as a file URL as given, so "/tmp/a.gif" becomes
        // "file:/tmp/a.gif". With an ID, a missing bundle or resource gives null. A found resource
        // is resolved to a URL the platform can open directly.
        if(pluginId==null)
        {
            try 
            {
            	loc = new URL("file:" + relativePath);
            } 
            catch (MalformedURLException e) 
            {
				e.printStackTrace();
				loc = null;
			}
        }
        else
        {
			Bundle projectBundle = Platform.getBundle(pluginId);
			if(projectBundle!=null )
			{
			    loc = FileLocator.find(projectBundle, new Path(relativePath), null);
			    if(loc!=null)
			    {
					try 
					{
						loc = FileLocator.resolve(loc);
					} 
					catch (IOException e) 
					{
						e.printStackTrace();
						loc = null;
					}
				}
			}
        }
		return loc;
	}
	
	/**
	 * Closes closeable object.
	 * @param c Object to be closed.  If <code>c</code> is <code>null</code>, does nothing.
	 * @return <code>true</code> if successful, <code>false</code> otherwise. 
	 */
	public static boolean close(Closeable c) {
		try {
                    // A null argument counts as a successful close. An IOException is logged and
                    // reported as false, never thrown.
                    if( c != null ) {
                       c.close();
                    }
		} catch (IOException ex) {
			ModelPlugin.log("Cannot close Closeable object.", ex); //$NON-NLS-1$
			return false;
		}
		return true;
	}
	
	/**
	 * Checks if the report is predefined one and it is packaged within jar package.
	 * @param report - Report from report editor.
	 * @return boolean - true if predefined report within jar package. false otherwise.
	 */
	public static boolean isPredefinedAndJarredReport(Report report) 
	{
		boolean isPredefJarReport = false;
		if(report != null 
		   && report.getIsPredefined() != null 
		   && report.getIsPredefined().booleanValue()) 
		{
			// Only predefined reports are checked; their context, which must be non-null, gives
			// the bundle name. Lowercasing lets ".JAR" match as well.
			Bundle bundle = Platform.getBundle(report.getContext().getProjectName());
			if(bundle != null && bundle.getLocation().toLowerCase().endsWith(".jar")) //$NON-NLS-1$
				isPredefJarReport = true;
		}		
		return isPredefJarReport;
	}
	
	/**
	 * Checks if the field is formattable or not. 
	 * @param node
	 * @return = true if formattable
	 */
	public static boolean isFormattable(CommonNodeModel node) {
		boolean isFormattable = false;
		if(node != null 
		   &&  node.getDomainContent() != null 
		   && node.getDomainContent().size() > 0
		   && node.getDomainContent().get(0) instanceof FieldText
		   && ((FieldText)node.getDomainContent().get(0)).getField() instanceof FormattableField) {
			// Only a field text whose field is a FormattableField, with a field class value in the
			// listed set, counts as formattable.
			switch (((FieldText)node.getDomainContent().get(0)).getField().getFieldClass().getValue()) {
			case DataType.BOOLEAN: 
			case DataType.BYTE: 
			case DataType.DATE: 
			case DataType.DOUBLE: 
			case DataType.FLOAT: 
			case DataType.INTEGER: 
			case DataType.LONG: 
			case DataType.SHORT:
			case DataType.TIME: 
			case DataType.DURATION:
			case DataType.DATETIME:
				isFormattable  = true;
				break;
			} 				
		}
		return isFormattable;
	}
	
	/**
	 * Read the content of fileName into String. 
	 * Eecoding is UTF-8
	 * @param fileName
	 * @return
	 * @throws java.io.IOException
	 */
	public static String readFileContent(String fileName) throws IOException {
		FileInputStream fis = null;
        try {
            fis = new FileInputStream(fileName);
            // available() is used as the number of bytes to read, and the bytes are decoded as
            // UTF-8. The stream is closed in every case; a failed close is logged, not thrown.
            byte[] barray = new byte[fis.available()];
            fis.read(barray);
            return new String(barray,"UTF-8"); //$NON-NLS-1$
        } finally {
           close(fis);
        }        
	}

	public static void replaceWithDefaultFont(Report report) {
		// Changes the font name of every text element that has a font, directly on the model and
		// without a command. Elements without a font are left alone.
		String defaultFont = FontsHelper.getInstance().getDefaultFont();
		for (Iterator it=ReportModelHelper.getAllReportElements(report, TextElement.class).iterator(); it.hasNext(); ) {
			TextElement element = (TextElement) it.next();
			Font font = element.getFont();
			if (font != null) {
				font.setFontName(defaultFont);
			}
		}
	}

}
