package com.ibm.btools.report.model.command.compound;

import com.ibm.btools.util.exception.BTRuntimeException;

/**
 * class ReportCompoundCmdException is the runtime exception class thrown by the report model
 * compound commands
 */
public class ReportCompoundCmdException extends BTRuntimeException {
    /**
     * Unchecked, so the compound commands throw it without declaring it; they catch
     * RuntimeException to undo and then rethrow it.
     */
    private static final long serialVersionUID = 1L;

    public static final String copyright =
    "Licensed Material - Property of Example Corp " //$NON-NLS-1$
            + " 5724-I74, 5724-I75 (C) Copyright Example Corporation 2003, 2011. All Rights Reserved. " + //$NON-NLS-1$
            "U.S. Government Users Restricted Rights - Use, duplication or disclosure " + //$NON-NLS-1$
            "restricted by GSA ADP Schedule Contract with Example Corp.".intern(); //$NON-NLS-1$

    /**  
     * constructs a new ReportCompoundCmdException with an empty parameter
     */
    public ReportCompoundCmdException() {
        super();
    }

    /**
     * constructs a new ReportCompoundCmdException with a message key
     */
    public ReportCompoundCmdException(java.lang.String messageKey) {
        // In these commands the key is always a ReportModelMessageKeys constant, one per failure
        // point.
        super(messageKey);
    }

    /**
     * Full constructor.
     */
    public ReportCompoundCmdException(
                                      Throwable incomingMsg,
                                      java.lang.String messageKey,
                                      java.lang.String bundleName,
                                      Object[] tokens,
                                      java.lang.String componentId,
                                      java.lang.String className,
                                      java.lang.String methodName,
                                      java.lang.String ffdc) {
        super(incomingMsg, messageKey, bundleName, tokens, componentId, className, methodName, ffdc);
    }
}
