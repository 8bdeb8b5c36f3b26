package com.ibm.btools.report.model.command.model;

import com.ibm.btools.infrastructure.util.UIDGenerator;
import com.ibm.btools.report.model.ModelPackage;
import com.ibm.btools.report.model.Row;
import com.ibm.btools.report.model.Section;

/**
 * This mof command add a row object to the section object
 */
public class AddRowToSectionRPTCmd
    extends AddUpdateRowRPTCmd {
    /**
     * .intern() binds only to the last literal, so this field is not a compile-time constant and
     * is not inlined into readers.
     */
    public static final String copyright =
        "Licensed Material - Property of Example Vendor  5724-I74, 5724-I75 " +
        "(C) Copyright Example Vendor 2003, 2011. All Rights Reserved. " +
        "U.S. Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with Example Vendor.".intern();
    /**
     * Constructor
     * @param context
     */
    public AddRowToSectionRPTCmd(Section context) {
        super(context, ModelPackage.eINSTANCE.getSection_ReportElements());
        
        // An id is assigned only when no Row is passed in; the element-taking constructors leave
        // its id as given.
        setUid();
    }

    /**
     * Constructor
     * @param newElement
     * @param context
     */
    public AddRowToSectionRPTCmd(Row newElement, Section context) {
        super(newElement, context, ModelPackage.eINSTANCE.getSection_ReportElements());
    }

    /**
     * Constructor
     * @param context
     * @param index
     */
    public AddRowToSectionRPTCmd(Section context, int index) {
        // The index is handed to the superclass unchanged; no range check is done here.
        super(context, ModelPackage.eINSTANCE.getSection_ReportElements(), index);
        
        setUid();
    }

    /**
     * Constructor
     * @param newElement
     * @param context
     * @param index
     */
    public AddRowToSectionRPTCmd(Row newElement, Section context, int index) {
        super(newElement, context, ModelPackage.eINSTANCE.getSection_ReportElements(), index);
    }

    /**
     * Assigns a newly generated report id to the element.
     */
    protected void setUid() {
        setAttribute(ModelPackage.eINSTANCE.getIdentifiableObject_Id(), UIDGenerator.getUID("RPT"));
    }

}
