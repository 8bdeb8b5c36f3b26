package com.ibm.btools.report.model.helper;

import com.ibm.btools.report.model.resource.ReportModelTranslatedMessageKeys;

/**
 * Constants shared by the report model. Interface fields are implicitly public, static and final,
 * so implementing classes can use them unqualified.
 */
public interface ReportModelLiterals {

	static final String copyright = "Licensed Material - Property of Example Corp  5724-I74, 5724-I75 (C) Copyright Example Corporation 2003, 2011. All Rights Reserved. " //$NON-NLS-1$
		+ "U.S. Government Users Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
		+ "restricted by GSA ADP Schedule Contract with Example Corp.".intern(); //$NON-NLS-1$

	// The folder that stores all the images belonging to the internal model
	final static String REPORT_IMAGES_FOLDER_NAME = "images"; //$NON-NLS-1$
	// The folder that stores all the properties files belonging to the internal model
	final static String REPORT_PROPERTIES_FILE_FOLDER_NAME = "properties"; //$NON-NLS-1$
	// The base name for the file holding all the localized text for the internal model
	final static String PROPERTIES_FILE_BASE_NAME = "text"; //$NON-NLS-1$
	// The base name for the file holding the id mapping information for the internal model
	final static String NEW_IDS_TO_OLD_IDS_MAP_FILE_NAME = "idmap"; //$NON-NLS-1$

	// Different text direction values
	final static String TEXT_DIRECTTION_LEFT_TO_RIGHT = "LTR"; //$NON-NLS-1$
	/**
	 * These are the only two text direction values defined here. Matching against them is exact
	 * and case-sensitive.
	 */
	final static String TEXT_DIRECTTION_RIGHT_TO_LEFT = "RTL"; //$NON-NLS-1$
	
	// Name to use for File_Author special field
	final static String FILE_AUTHOR_SPECIAL_FIELD = "File_Author"; //$NON-NLS-1$
	// Name to use for File_Creation_Date special field
	final static String FILE_CREATION_DATE_SPECIAL_FIELD = "File_Creation_Date"; //$NON-NLS-1$
	// Name to use for Group_Number special field
	final static String GROUP_NUMBER_SPECIAL_FIELD = "Group_Number"; //$NON-NLS-1$
	// Name to use for Modification_Date special field
	final static String MODIFICATION_DATE_SPECIAL_FIELD = "Modification_Date"; //$NON-NLS-1$
	// Name to use for Modification_Time special field
	final static String MODIFICATION_TIME_SPECIAL_FIELD = "Modification_Time"; //$NON-NLS-1$
	// Name to use for Page_N_of_M special field
	final static String PAGE_N_OF_M_SPECIAL_FIELD = "Page_N_of_M"; //$NON-NLS-1$
	// Name to use for Page_Number special field
	final static String PAGE_NUMBER_SPECIAL_FIELD = "Total_Pages_Number"; //$NON-NLS-1$
	// Name to use for Print_Date special field
	final static String PRINT_DATE_SPECIAL_FIELD = "Print_Date"; //$NON-NLS-1$
	// Name to use for Print_Time special field
	final static String PRINT_TIME_SPECIAL_FIELD = "Print_Time"; //$NON-NLS-1$
	// Name to use for Record_Number special field
	final static String RECORD_NUMBER_SPECIAL_FIELD = "Record_Number"; //$NON-NLS-1$
	// Name to use for Report_Title special field
	final static String REPORT_TITLE_SPECIAL_FIELD = "Report_Title"; //$NON-NLS-1$
	// Name to use for Total_Page_Count special field
	final static String TOTAL_PAGE_COUNT_SPECIAL_FIELD = "Total_Page_Count"; //$NON-NLS-1$
	
	// Different section names
	final static String REPORT_HEADER_SECTION_NAME = ReportModelTranslatedMessageKeys.RMD0501S;
	/**
	 * Section names take their values from translated message keys, not from literal text.
	 * Changing a section name means changing the key in that class.
	 */
	final static String PAGE_HEADER_SECTION_NAME = ReportModelTranslatedMessageKeys.RMD0502S;
	final static String REPORT_DETAILS_SECTION_NAME = ReportModelTranslatedMessageKeys.RMD0503S;
	final static String PAGE_FOOTER_SECTION_NAME = ReportModelTranslatedMessageKeys.RMD0504S;
	final static String REPORT_FOOTER_SECTION_NAME = ReportModelTranslatedMessageKeys.RMD0505S;
	/**
	 * There is one header name and one footer name for groups, whatever the group level.
	 */
	final static String GROUP_HEADER_SECTION_NAME = ReportModelTranslatedMessageKeys.RMD0506S;
	final static String GROUP_FOOTER_SECTION_NAME = ReportModelTranslatedMessageKeys.RMD0507S;

}
