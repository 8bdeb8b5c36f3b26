package com.ibm.btools.report.model.util;

public class FieldName {

    public static final String copyright = "Licensed Material - Property of Acme Software  5724-I74, 5724-I75 (C) Copyright Acme Software 2003, 2011. All Rights Reserved. " //$NON-NLS-1$
    + "U.S. Government Users Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
    + "restricted by GSA ADP Schedule Contract with Acme Software.".intern(); //$NON-NLS-1$
    
    /**
     * Append field name to composite one
     * 
     * @param xReportName
     *            name of report
     * @param xFieldName
     *            name of field
     * @return composite name "report.field"
     * 
     *  
     */
    public static String getFieldName(String xReportName, String xFieldName) {
        // Plain concatenation: ("Sales", "total") gives "Sales.total", and a null argument becomes
        // the text "null". A dot inside either part makes the result ambiguous to split.
        return xReportName + "." + xFieldName; //$NON-NLS-1$
    }

}
