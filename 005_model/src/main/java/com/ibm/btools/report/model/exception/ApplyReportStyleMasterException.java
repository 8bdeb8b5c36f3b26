/*
 * An unchecked exception type that extends BTRuntimeException and adds no state or behavior of its
 * own; each constructor only hands its arguments to the matching superclass constructor.
 */
package com.ibm.btools.report.model.exception;

import com.ibm.btools.util.exception.BTRuntimeException;

public class ApplyReportStyleMasterException
extends BTRuntimeException {
    public static final String copyright = "Licensed Material - Property of Example Corp. (C) Copyright Example Corp. All Rights Reserved.";
    private static final long serialVersionUID = 1L;

    public ApplyReportStyleMasterException() {
    }

    public ApplyReportStyleMasterException(String message) {
        super(message);
    }

    /**
     * Passes the cause, error code, catalog argument, message arguments and identifier strings to
     * the superclass unchanged and in the same order.
     */
    public ApplyReportStyleMasterException(Throwable cause, String errCode, String catImpl, Object[] args, String modID, String exID, String sub1, String sub2) {
        super(cause, errCode, catImpl, args, modID, exID, sub1, sub2);
    }
}
