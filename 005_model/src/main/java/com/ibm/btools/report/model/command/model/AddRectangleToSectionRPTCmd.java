package com.ibm.btools.report.model.command.model;

import com.ibm.btools.infrastructure.util.UIDGenerator;
import com.ibm.btools.report.model.ModelPackage;
import com.ibm.btools.report.model.Rectangle;
import com.ibm.btools.report.model.Section;

/**
 * This mof command add a Rectangle object to the section object
 */
public class AddRectangleToSectionRPTCmd
    extends AddUpdateRectangleRPTCmd {
    /**
     * Because .intern() binds only to the last literal, this field is not a compile-time constant
     * and is not inlined into other classes.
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
    public AddRectangleToSectionRPTCmd(Section context) {
        super(context, ModelPackage.eINSTANCE.getSection_ReportElements());
        
        // An id is assigned only when no Rectangle is passed in; the element-taking constructors
        // leave its id as given.
        setUid();
    }

    /**
     * Constructor
     * @param newElement
     * @param context
     */
    public AddRectangleToSectionRPTCmd(Rectangle newElement, Section context) {
        super(newElement, context, ModelPackage.eINSTANCE.getSection_ReportElements());
    }

    /**
     * Constructor
     * @param context
     * @param index
     */
    public AddRectangleToSectionRPTCmd(Section context, int index) {
        // The index goes to the superclass unchanged; this class does no range check on it.
        super(context, ModelPackage.eINSTANCE.getSection_ReportElements(), index);
        
        setUid();
    }

    /**
     * Constructor
     * @param newElement
     * @param context
     * @param index
     */
    public AddRectangleToSectionRPTCmd(Rectangle newElement, Section context, int index) {
        super(newElement, context, ModelPackage.eINSTANCE.getSection_ReportElements(), index);
    }

    /**
     * Assigns a newly generated report id to the element.
     */
    protected void setUid() {
        setAttribute(ModelPackage.eINSTANCE.getIdentifiableObject_Id(), UIDGenerator.getUID("RPT"));
    }
}
