/*
 * Stores and reads report model attribute values in a per-report text properties file, keyed by
 * the object id, an underscore and the attribute name. A read resolves the object's outermost
 * report, finds the file's URL, loads the whole file into a fresh Properties and looks up the key.
 * Predefined reports search locale-specific bundle names under their report path; developer-mode
 * reports use one text.properties beside the master report's resource. Writes (setAttributeValue,
 * removeObjectFromProperties) reload the file, change the table in memory and store the whole
 * table back, so each write rewrites the file. Smaller helpers save and load an id map file and
 * reset a report's properties file to empty.
 */
package com.ibm.btools.report.model.helper;

import com.ibm.btools.model.filemanager.FileMGR;
import com.ibm.btools.model.modelmanager.copyregistry.CopyRegistry;
import com.ibm.btools.model.resourcemanager.ResourceMGR;
import com.ibm.btools.report.model.Field;
import com.ibm.btools.report.model.FreeFlowReportElement;
import com.ibm.btools.report.model.IdentifiableObject;
import com.ibm.btools.report.model.ModelPlugin;
import com.ibm.btools.report.model.Report;
import com.ibm.btools.report.model.ReportContainer;
import com.ibm.btools.report.model.ReportContext;
import com.ibm.btools.report.model.util.StringToFOPStringConverter;
import com.ibm.btools.util.UtilSettings;
import com.ibm.btools.util.logging.LogHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

import org.eclipse.emf.ecore.EAttribute;

public class PropertiesTable {

	public static final String copyright = "Licensed Material - Property of IBM  5724-I74, 5724-I75 (C) Copyright IBM Corporation 2003, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure " + "restricted by GSA ADP Schedule Contract with IBM Corp.".intern();

	/**
	 * Returned by getAttributeValue as this very String object when the key is absent, so
	 * getAttributeValueWithWhitespace can recognise it by reference.
	 */
	public static final String DEFAULT_VALUE = "DEFAULT_VALUE";
	/**
	 * Returned when the table cannot be found or loaded, when any exception occurs while reading,
	 * and on every read made in developer mode.
	 */
	public static final String PROPERTY_LOAD_FAILED = "PROPERTY_LOAD_FAILED";

	/**
	 * A null report or a null flag both count as not predefined.
	 */
	private static boolean isPredefined(Report report) {
		if (report != null && report.getIsPredefined() != null) {
			return report.getIsPredefined().booleanValue();
		}
		return false;
	}

	/**
	 * Acts only in developer mode and only with a non-null object and attribute; otherwise it
	 * returns with no effect. Exceptions are printed, never rethrown, so callers cannot tell
	 * whether the save happened.
	 */
	public static void setAttributeValue(IdentifiableObject object, EAttribute attribute, String value, String predefinedReportName) {

		boolean isTraceEnabled = LogHelper.isTraceEnabled();
		if (isTraceEnabled) {
			String methodName = "setAttributeValue";
			String parmString = " [object = " + object + "]" + " [attribute = " + attribute + "]" + " [value = " + value + "]";
			LogHelper.traceEntry(ModelPlugin.getDefault(), null, methodName, parmString, "com.ibm.btools.report.model");
		}

		if (!ReportModelHelper.isDeveloperMode()) {
			if (isTraceEnabled) {
				LogHelper.traceExit(ModelPlugin.getDefault(), null, "setAttributeValue", "void", "com.ibm.btools.report.model");
			}
			return;
		}

		if (object == null || attribute == null) {
			if (isTraceEnabled) {
				LogHelper.traceExit(ModelPlugin.getDefault(), null, "setAttributeValue", "void", "com.ibm.btools.report.model");
			}
			return;
		}

		OutputStream os = null;

		try {
			Report report = getReport(object);

			// The table comes from disk on every call, so the store below writes back whatever the
			// file held plus this one change.
			Properties prop = getProperties(report, predefinedReportName);

			if (prop == null) {

				if (isTraceEnabled) {
					LogHelper.traceExit(ModelPlugin.getDefault(), null, "setAttributeValue", "void", "com.ibm.btools.report.model");
				}
				return;

			}

			String key = null;

			if (IdentifiableObject.class.isInstance(object)) {

				// For example, id "f3" and attribute "text" give the key "f3_text", the same
				// format removeKeyFromProperties and getAttributeValue use.
				key = new StringBuilder(String.valueOf(object.getId())).append("_").append(attribute.getName()).toString();

			} else {
				if (isTraceEnabled) {
					LogHelper.traceExit(ModelPlugin.getDefault(), null, "setAttributeValue", "void", "com.ibm.btools.report.model");
				}
				return;
			}

			// A null value does not clear just this key: every attribute key of the object is
			// removed. The object's container is passed only so a report can be resolved; if it
			// has none, nothing is removed.
			if (value == null) {

				removeObjectFromProperties((IdentifiableObject) object.eContainer(), object, predefinedReportName);

			} else {

				prop.setProperty(key, value);

				// This stream is null for a predefined report stored in a jar or when no URL is
				// found; the failure then ends in the catch below.
				os = getPropertiesFileOutStream(report, predefinedReportName);
				// Properties.store writes the comment as a leading # line, then every entry,
				// replacing the previous file content.
				prop.store(os, " NLS_MESSAGEFORMAT_VAR");
			}

		} catch (Exception e) {
			System.err.println("Attribute Value Save Failed");

		} finally {
			if (os != null) {
				try {
					os.close();
				} catch (IOException e) {
					System.err.println("Attribute Value Save Failed");
				}
			}
		}
	}

	public static String getAttributeValue(IdentifiableObject object, EAttribute attribute) {
		// A null name makes getPropertiesURL fall back to the language directory.
		return getAttributeValue(object, attribute, null);
	}

	/**
	 * Results: null for a null object or attribute, PROPERTY_LOAD_FAILED in developer mode or on
	 * any load failure, DEFAULT_VALUE for a missing key, otherwise the stored text. Nothing is
	 * cached: every call reads the file again.
	 */
	public static String getAttributeValue(IdentifiableObject object, EAttribute attribute, String predefinedReportName) {

		if (object == null || attribute == null) {
			if (LogHelper.isTraceEnabled()) {
				LogHelper.traceExit(ModelPlugin.getDefault(), null, "getAttributeValue", "null", "com.ibm.btools.report.model");
			}
			return null;
		}

		if (ReportModelHelper.isDeveloperMode()) {
			return PROPERTY_LOAD_FAILED;
		}

		String value;

		Properties prop = null;

		try {
			Report report = getReport(object);
			prop = getProperties(report, predefinedReportName);

			if (prop == null) {
				if (LogHelper.isTraceEnabled()) {
					LogHelper.traceExit(ModelPlugin.getDefault(), null, "getAttributeValue", "Return Value= " + PROPERTY_LOAD_FAILED, "com.ibm.btools.report.model");
				}
				return PROPERTY_LOAD_FAILED;
			}

			String key = null;

			if (IdentifiableObject.class.isInstance(object)) {

				key = new StringBuilder(String.valueOf(object.getId())).append("_").append(attribute.getName()).toString();

			}

			// if the table does not contain this key, return the default value.

			if (!prop.containsKey(key)) {
				// The placeholder goes only into this freshly loaded table, which is dropped on
				// return, so the file on disk stays unchanged.
				prop.setProperty(key, DEFAULT_VALUE);
				if (LogHelper.isTraceEnabled()) {
					LogHelper.traceExit(ModelPlugin.getDefault(), null, "getAttributeValue", "Return Value= " + DEFAULT_VALUE, "com.ibm.btools.report.model");
				}
				return DEFAULT_VALUE;
			}

			value = prop.getProperty(key);

			if (LogHelper.isTraceEnabled()) {
				String methodName = "getAttributeValue";
				String returnStr = "Return Value= " + value;
				LogHelper.traceExit(ModelPlugin.getDefault(), null, methodName, returnStr, "com.ibm.btools.report.model");
			}
			return value;

		} catch (Exception e) {
			System.err.println("Attribute Value Load Failed- " + e.toString());
			if (LogHelper.isTraceEnabled()) {
				LogHelper.traceExit(ModelPlugin.getDefault(), null, "getAttributeValue", "Return Value= " + PROPERTY_LOAD_FAILED, "com.ibm.btools.report.model");
			}
			return PROPERTY_LOAD_FAILED;

		}
	}

	/**
	 * Traces entry, then delegates with no predefined report name.
	 */
	public static String getAttributeValueWithWhitespace(IdentifiableObject object, EAttribute attribute) {

		if (LogHelper.isTraceEnabled()) {
			String methodName = "getAttributeValue";
			String parmString = " [object = " + object + "]" + " [attribute = " + attribute + "]";
			LogHelper.traceEntry(ModelPlugin.getDefault(), null, methodName, parmString, "com.ibm.btools.report.model");
		}

		return getAttributeValueWithWhitespace(object, attribute, null);
	}

	/**
	 * Returns null for null input, the pseudo values unchanged, and real values as read, passed
	 * through forceUTF8 when the default locale's language is not "en".
	 */
	public static String getAttributeValueWithWhitespace(IdentifiableObject object, EAttribute attribute, String predefinedReportName) {

		String message = getAttributeValue(object, attribute, predefinedReportName);

		if (message == null) {
			return null;
		}

		// Only attempt to convert a valid property. Pseudo values can just be
		// returned.
		if (!((message == PROPERTY_LOAD_FAILED) || (message == DEFAULT_VALUE)) && !Locale.getDefault().getLanguage().equals("en")) {
			// no conversion is needed for English
			message = StringToFOPStringConverter.forceUTF8(message);
		}

		return message;
	}

	/**
	 * The old parent serves only to resolve the report, so an object already detached from its
	 * report can still be cleaned up. Null for either argument does nothing.
	 */
	public static void removeObjectFromProperties(IdentifiableObject oldParent, IdentifiableObject object, String predefinedReportName) {

		if (LogHelper.isTraceEnabled()) {
			String methodName = "removeObjectFromProperties";
			String parmString = " [oldParent = " + oldParent + "]" + " [object = " + object + "]";
			LogHelper.traceEntry(ModelPlugin.getDefault(), null, methodName, parmString, "com.ibm.btools.report.model");
		}

		if (oldParent == null || object == null) {
			if (LogHelper.isTraceEnabled()) {
				LogHelper.traceExit(ModelPlugin.getDefault(), null, "removeObjectFromProperties", "void", "com.ibm.btools.report.model");
			}
			return;
		}

		OutputStream os = null;

		try {
			String objectId = object.getId();

			Report report = getReport(oldParent);
			Properties prop = getProperties(report, predefinedReportName);

			if (prop == null) {

				if (LogHelper.isTraceEnabled()) {
					LogHelper.traceExit(ModelPlugin.getDefault(), null, "removeObjectFromProperties", "void", "com.ibm.btools.report.model");
				}
				return;

			}

			// getEAllAttributes includes inherited attributes. For id "f3" with attributes name
			// and text, the keys "f3_name" and "f3_text" are removed. Keys that are not present
			// are skipped without error.
			List<EAttribute> attrList = object.eClass().getEAllAttributes();

			for (Iterator<EAttribute> iter = attrList.iterator(); iter.hasNext();) {
				removeKeyFromProperties(prop, objectId, iter.next().getName());
			}

			// The whole table is written back even when no key was removed.
			os = getPropertiesFileOutStream(report, predefinedReportName);

			try {

				prop.store(os, "");

			} catch (IOException e) {

				System.err.println("Save of Properties Failed");

			} finally {

				try {

					os.close();

				} catch (IOException e) {
					System.err.println("Save of Properties Failed: ");
				}

			}

		} catch (Exception e) {

			System.err.println("Save of Properties Failed");
			e.printStackTrace();

		}
	}

	/**
	 * String.valueOf turns a null id into the text "null", so the key is still built.
	 */
	private static void removeKeyFromProperties(Properties prop, String objectId, String attrName) {
		prop.remove(new StringBuilder(String.valueOf(objectId)).append("_").append(attrName).toString());
	}

	/**
	 * Returns null for a predefined report stored in a jar, for a missing URL, or when the file
	 * cannot be opened. Opening a FileOutputStream truncates an existing file; url.getFile()
	 * yields the path part of the URL, which names the file only for file: URLs.
	 */
	private static OutputStream getPropertiesFileOutStream(Report report, String predefinedReportName) {

		if (ReportModelHelper.isPredefinedAndJarredReport(report)) {
			return null;
		}

		URL url = getPropertiesURL(report, predefinedReportName);

		OutputStream os = null;

		if (url != null) {
			try {
				os = new FileOutputStream(url.getFile());
			} catch (IOException e) {
				System.err.println("Cannot create output stream for: " + url.toString());
			}
		}

		return os;
	}

	public static Properties getProperties(Report report) {
		// A null name makes the lookup use the language directory.
		return getProperties(report, null);
	}

	/**
	 * Returns null for a null report, a missing URL, or an IOException while loading; a half-read
	 * table is never returned. The stream is closed in every case where it was opened.
	 */
	public static Properties getProperties(Report report, String reportName) {
		if (LogHelper.isTraceEnabled()) {
			String methodName = "getProperties";
			String parmString = " [report = " + report + "]";
			LogHelper.traceEntry(ModelPlugin.getDefault(), null, methodName, parmString, "com.ibm.btools.report.model");
		}

		if (report == null) {
			if (LogHelper.isTraceEnabled()) {
				LogHelper.traceExit(ModelPlugin.getDefault(), null, "getProperties", "null", "com.ibm.btools.report.model");
			}
			return null;
		}

		URL url = getPropertiesURL(report, reportName);

		if (url == null) {
			if (LogHelper.isTraceEnabled()) {
				LogHelper.traceExit(ModelPlugin.getDefault(), null, "getProperties", "null", "com.ibm.btools.report.model");
			}
			return null;
		}

		InputStream is = null;
		Properties prop = null;

		try {
			if (url != null) {
				is = url.openStream();
				prop = new Properties();
				prop.load(is);
			}

		} catch (IOException e) {
			System.err.println("Load Of Properties Failed for: " + report);
			if (LogHelper.isTraceEnabled()) {
				LogHelper.traceExit(ModelPlugin.getDefault(), null, "getProperties", "null", "com.ibm.btools.report.model");
			}
			return null;

		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					System.err.println("Load Of Properties Failed for: " + report);
				}
			}
		}

		if (LogHelper.isTraceEnabled()) {
			String methodName = "getProperties";
			String returnStr = "Return Value= " + prop;
			LogHelper.traceExit(ModelPlugin.getDefault(), null, methodName, returnStr, "com.ibm.btools.report.model");
		}

		return prop;
	}

	/**
	 * Three cases: a predefined report looks up files through ReportModelHelper.getURL; otherwise
	 * developer mode builds a file: URL from the project path; otherwise the result is null. In
	 * the predefined case the first candidate that getURL resolves wins.
	 */
	public static URL getPropertiesURL(Report report, String predefinedReportName) {

		String reportName = predefinedReportName;
		if (reportName == null) {
			// The name fills the middle segment of the path, giving
			// <reportPath>/<name>/properties/.
			reportName = ReportModelHelper.getLanguageDirectory();
		}

		// predefined reports keep their properties under <reportPath>/<reportName>/properties

		if (isPredefined(report)) {

			// retrieve project name from the report context
			String projectName = report.getContext().getProjectName();

			String filePath = report.getContext().getReportPath() + "/" + reportName + "/" + "properties" + "/";
			URL url = null;
			// Locale candidates are tried only when the translation language is installed. For
			// locale fr_CA the search is text_fr_CA.properties, then text_fr.properties, then
			// text.properties.
			Locale textTLocale = UtilSettings.getUtilSettings().getTextTranslationLocale();
			if (ReportModelHelper.isLanguageInstalled(textTLocale.getLanguage())) {
				Iterator<String> propertyIter = calculateBundleNames("text", textTLocale).iterator();
				while (propertyIter.hasNext()) {

					String fileName = propertyIter.next();
					fileName = fileName + ".properties";
					fileName = filePath + fileName;

					url = ReportModelHelper.getURL(projectName, fileName);
					if (url != null) {
						return url;
					}
				}
			}

			// Default to "text.properties" file if the above failed (fall through)
			String fileName = filePath + "text" + ".properties";
			url = ReportModelHelper.getURL(projectName, fileName);
			if (url != null) {
				return url;
			}
		}

		else if (ReportModelHelper.isDeveloperMode()) {

			Report masterReport = report;
			String projectName = getProjectName(masterReport);

			if (projectName == null) {
				if (LogHelper.isTraceEnabled()) {
					LogHelper.traceExit(ModelPlugin.getDefault(), null, "getPropertiesFilePath", "null", "com.ibm.btools.report.model");
				}
				return null;
			}

			String projectPath = FileMGR.getProjectPath(projectName);

			if (projectPath == null) {
				if (LogHelper.isTraceEnabled()) {
					LogHelper.traceExit(ModelPlugin.getDefault(), null, "getPropertiesFilePath", "null", "com.ibm.btools.report.model");
				}
				return null;
			}

			// A report that is a registered copy resolves to its master, so a copy and its master
			// share one properties file; a report with no master uses its own.
			Report master = (Report) CopyRegistry.instance().getMaster(masterReport);
			if (master == null) {
				master = masterReport;
			}

			// The resource file path loses its extension before being mapped by the resource
			// manager. The last separator segment is then cut from the mapped URI, leaving the
			// report's folder.
			String reportId = master.eResource().getURI().toFileString();

			reportId = reportId.substring(0, reportId.lastIndexOf("."));
			String uri = ResourceMGR.getResourceManger().getURI(projectName, projectPath, reportId);

			uri = uri.substring(0, uri.lastIndexOf(PropertiesTable.getFileSeparator()));

			// Developer mode always uses plain text.properties in a properties folder beside the
			// report, never a locale variant.
			String path = projectPath + getFileSeparator() + uri + PropertiesTable.getFileSeparator() + "properties" + PropertiesTable.getFileSeparator() + "text" + ".properties";

			try {
				// Prefixing "file:" turns the raw path into a URL, whose getFile later gives the
				// path back to FileOutputStream and File.
				return new URL("file:" + path);
			} catch (MalformedURLException e) {

				e.printStackTrace();
			}

			return null;

		}

		return null;

	}

	/**
	 * Returns the properties directory, not a file. It mirrors getPropertiesURL, but predefined
	 * reports start from the plugin's full path and always use the language directory. A report
	 * that is neither predefined nor in developer mode gives null.
	 */
	public static String getPropertiesFilePath(Report report) {

		if (LogHelper.isTraceEnabled()) {
			String methodName = "getPropertiesFilePath";
			String parmString = " [report = " + report + "]";
			LogHelper.traceEntry(ModelPlugin.getDefault(), null, methodName, parmString, "com.ibm.btools.report.model");
		}

		String filePath = null;

		if (report == null) {
			if (LogHelper.isTraceEnabled()) {
				LogHelper.traceExit(ModelPlugin.getDefault(), null, "getPropertiesFilePath", "null", "com.ibm.btools.report.model");
			}
			return null;
		}

		String reportName = ReportModelHelper.getLanguageDirectory();

		// predefined reports keep their properties under <reportPath>/<language>/properties

		if (isPredefined(report)) {

			String reportPath = report.getContext().getReportPath();

			// The plugin location joined with the report path gives the absolute folder that holds
			// the language directories.
			String projectPath = ReportModelHelper.getPluginFullPath(report.getContext().getProjectName()) + reportPath;

			if (projectPath == null) {
				if (LogHelper.isTraceEnabled()) {
					LogHelper.traceExit(ModelPlugin.getDefault(), null, "getPropertiesFilePath", "null", "com.ibm.btools.report.model");
				}
				return null;
			}

			filePath = projectPath + getFileSeparator() + reportName + getFileSeparator() + "properties";
		}

		else if (ReportModelHelper.isDeveloperMode()) {

			Report masterReport = report;
			String projectName = getProjectName(masterReport);

			if (projectName == null) {
				if (LogHelper.isTraceEnabled()) {
					LogHelper.traceExit(ModelPlugin.getDefault(), null, "getPropertiesFilePath", "null", "com.ibm.btools.report.model");
				}
				return null;
			}

			String projectPath = FileMGR.getProjectPath(projectName);

			if (projectPath == null) {
				if (LogHelper.isTraceEnabled()) {
					LogHelper.traceExit(ModelPlugin.getDefault(), null, "getPropertiesFilePath", "null", "com.ibm.btools.report.model");
				}
				return null;
			}

			Report master = (Report) CopyRegistry.instance().getMaster(masterReport);
			if (master == null) {
				master = masterReport;
			}

			String reportId = master.eResource().getURI().toFileString();

			reportId = reportId.substring(0, reportId.lastIndexOf("."));
			String uri = ResourceMGR.getResourceManger().getURI(projectName, projectPath, reportId);

			uri = uri.substring(0, uri.lastIndexOf(PropertiesTable.getFileSeparator()));

			// For developer mode the directory matches the folder part of the URL that
			// getPropertiesURL builds.
			filePath = projectPath + getFileSeparator() + uri + PropertiesTable.getFileSeparator() + "properties";

		}

		if (LogHelper.isTraceEnabled()) {
			String methodName = "getPropertiesFilePath";
			String returnStr = "Return Value= " + filePath;
			LogHelper.traceExit(ModelPlugin.getDefault(), null, methodName, returnStr, "com.ibm.btools.report.model");
		}

		return filePath;
	}

	/**
	 * Null when the report or its context is null.
	 */
	private static String getProjectName(Report report) {
		String projectName = null;
		if (report != null && report.getContext() != null) {
			projectName = report.getContext().getProjectName();
		}
		return projectName;
	}

	private static String getFileSeparator() {
		// The platform separator, such as "/" or "\", is used both to join paths and to split the
		// resource manager's URI.
		return System.getProperty("file.separator");
	}

	/**
	 * A Report maps to itself, a Field to the container of its context, and a free-flow element to
	 * the outermost report above its container. Any other type gives null.
	 */
	private static Report getReport(IdentifiableObject obj) {

		ReportContainer rc = null;

		if (obj == null) {
			return null;
		}

		if (obj instanceof Report) {
			return (Report) obj;
		} else if (obj instanceof Field) {
			ReportContext rpcontext = ((Field) obj).getContext();
			if (rpcontext == null) {
				return null;
			}

			return (Report) rpcontext.eContainer();
		}

		rc = getReportContainer(obj);
		if (rc == null) {
			return null;
		}

		return getRootReport(rc.getReport());
	}

	/**
	 * Climbs the containment chain until a report with no container is reached. Each step calls
	 * getReport on the container, which must be an IdentifiableObject, so the climb can pass
	 * through elements as well as nested reports.
	 */
	private static Report getRootReport(Report report) {

		if (report == null) {
			return null;
		}

		Report tempReport = report;

		// walk up the containment chain to the outermost report
		while (tempReport != null && tempReport.eContainer() != null) {
			tempReport = getReport((IdentifiableObject) tempReport.eContainer());
		}

		return tempReport;
	}

	private static ReportContainer getReportContainer(Object obj) {
		if (obj instanceof FreeFlowReportElement) {
			return ((FreeFlowReportElement) obj).getReportContainer();
		}

		return null;
	}

	/**
	 * Given a base bundle name and a locale, return the candidate bundle names built by appending
	 * language/country/variant separated by underscores, most specific first.
	 * 
	 * @param baseName
	 *        String
	 * @param locale
	 *        Locale
	 * @return List
	 */
	private static List<String> calculateBundleNames(String baseName, Locale locale) {
		// Examples: en_US_POSIX gives [text_en_US_POSIX, text_en_US, text_en]. A locale with no
		// language and country "US" gives only ["text__US"], because the empty language still adds
		// an underscore.
		List<String> result = new ArrayList<String>(3);
		String language = locale.getLanguage();
		int languageLength = language.length();
		String country = locale.getCountry();
		int countryLength = country.length();
		String variant = locale.getVariant();
		int variantLength = variant.length();
		if (languageLength + countryLength + variantLength == 0) {
			// The locale is "", "", "".
			return result;
		}
		final StringBuffer temp = new StringBuffer(baseName);
		// The language segment is always appended, even when empty, so later segments keep their
		// positions.
		temp.append('_').append(language);
		if (languageLength > 0) {
			result.add(temp.toString());
		}

		// Make sure we have a country or a variant
		if (countryLength + variantLength == 0) {
			return result;
		}
		temp.append('_').append(country);
		if (countryLength > 0) {
			// Inserting at index 0 keeps the most specific name first.
			result.add(0, temp.toString());
		}
		if (variantLength == 0) {
			return result;
		}
		temp.append('_').append(variant);
		// A variant is added even when the country is empty, which gives a double underscore in
		// the name.
		result.add(0, temp.toString());
		return result;
	}

	/**
	 * Creates the file if needed, then replaces its content with the map's entries. It returns
	 * false for a null argument or an IOException while creating or writing. A failure on close is
	 * printed and still returns true. Entry order in the file follows the table's hashing, not
	 * insertion order.
	 */
	public static boolean saveObjectsIDsMap(File propertiesFile, Hashtable<String, String> map) {

		if (propertiesFile == null || map == null) {
			return false;
		}
		if (!propertiesFile.exists()) {
			try {
				propertiesFile.createNewFile();
			} catch (IOException e) {
				System.err.println("Save Failed");
				return false;
			}
		}

		FileOutputStream os = null;

		try {
			os = new FileOutputStream(propertiesFile);

			Properties prop = new Properties();
			prop.putAll(map);

			prop.store(os, " NLS_MESSAGEFORMAT_VAR");
		} catch (IOException e) {
			System.err.println("Save Failed");
			return false;

		} finally {
			if (os != null) {
				try {
					os.close();
				} catch (IOException e) {
					System.err.println("Save Failed");
				}
			}
		}
		return true;
	}

	/**
	 * Returns null for a null or missing file or a read error; otherwise it returns the loaded
	 * table, which can be empty.
	 */
	public static Properties getObjectIDsMap(File propertiesFile) {

		if (propertiesFile == null) {
			return null;
		}
		if (!propertiesFile.exists()) {
			return null;
		}

		Properties prop = new Properties();

		InputStream is = null;

		try {
			is = new FileInputStream(propertiesFile);

			prop.load(is);
		} catch (IOException e) {
			System.err.println("Load Of Properties Failed");
			return null;

		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					System.err.println("Load Of Properties Failed");
				}
			}
		}

		return prop;
	}

	/**
	 * Resets the properties file for the given name by deleting it and creating an empty file in
	 * its place. Nothing happens when no URL is found. Failures while recreating the file are
	 * printed, not thrown.
	 */
	public static void clearPropertiesTable(Report predefinedReport, String queryDescription) {

		// Nothing to clear if the report is in an unmodifiable jar
		if (ReportModelHelper.isPredefinedAndJarredReport(predefinedReport)) {
			return;
		}

		URL propertiesUrl = getPropertiesURL(predefinedReport, queryDescription);

		if (propertiesUrl != null) {

			File propertiesFile = new File(propertiesUrl.getFile());
			
			if (propertiesFile.exists()) {
				propertiesFile.delete();
			}

			try {
				propertiesFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
