package com.ibm.btools.report.model.command.model;

import com.ibm.btools.infrastructure.util.UIDGenerator;
import com.ibm.btools.report.model.BasicChart;
import com.ibm.btools.report.model.ModelPackage;
import com.ibm.btools.report.model.Series;

/**
 * This mof command add a series object to the basic chart object
 */
public class AddSeriesToBasicChartRPTCmd
    extends AddUpdateSeriesRPTCmd {
    /**
     * .intern() binds only to the last literal, so this field is not a compile-time constant and
     * is not inlined elsewhere.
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
    public AddSeriesToBasicChartRPTCmd(BasicChart context) {
        super(context, ModelPackage.eINSTANCE.getBasicChart_Series());
        
        // An id is assigned only when no Series is passed in; the Series-taking constructors leave
        // its id as given.
        setUid();
    }

    /**
     * Constructor
     * @param newObject
     * @param context
     */
    public AddSeriesToBasicChartRPTCmd(Series newObject, BasicChart context) {
        super(newObject, context, ModelPackage.eINSTANCE.getBasicChart_Series());
    }

    /**
     * Constructor
     * @param context
     * @param index
     */
    public AddSeriesToBasicChartRPTCmd(BasicChart context, int index) {
        // The index is handed to the superclass unchanged; no range check is done here.
        super(context, ModelPackage.eINSTANCE.getBasicChart_Series(), index);
        
        setUid();
    }

    /**
     * Constructor
     * @param newObject
     * @param context
     * @param index
     */
    public AddSeriesToBasicChartRPTCmd(Series newObject, BasicChart context, int index) {
        super(newObject, context, ModelPackage.eINSTANCE.getBasicChart_Series(), index);
    }

    /**
     * Assigns a newly generated report id to the element.
     */
    protected void setUid() {
        setAttribute(ModelPackage.eINSTANCE.getIdentifiableObject_Id(), UIDGenerator.getUID("RPT"));
    }

}
