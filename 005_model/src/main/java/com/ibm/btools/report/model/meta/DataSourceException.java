package com.ibm.btools.report.model.meta;

import com.ibm.btools.util.exception.BTRuntimeException;

/**
 * Unchecked exception whose code always ends up as one of the four DataSourceErrorCode values, so
 * callers need not declare or catch it.
 */
public class DataSourceException extends BTRuntimeException {
	
	private static final long serialVersionUID = 1L;
	public static final String copyright = "Licensed Material - Property of Sample Vendor  5724-I74, 5724-I75 (C) Copyright Sample Vendor Inc. 2003, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure " + "restricted by GSA ADP Schedule Contract with Sample Vendor Inc.".intern();
  
  /**
   * Constructor: error cancel, no message
   */
  public DataSourceException() {
    super();
    // With no code given, the exception reads as a cancelled operation.
    setCode(DataSourceErrorCode.CANCEL_OPERATION);
  }
  
  /**
   * Constructor: code is according to DataSourceErrorCode.
   * @param code
   */
  public DataSourceException(String code) {
    // An unrecognised code does not fail construction; it silently becomes CANCEL_OPERATION.
    if (checkErrorCode(code))
      setCode(code);
    else
      setCode(DataSourceErrorCode.CANCEL_OPERATION);
  }
  
  /**
   * Constructor.
   * @param code
   * @param msg
   */
  public DataSourceException(String code, String msg) {
    super(msg);
    setMessage(msg);
    if (checkErrorCode(code))
      setCode(code);
    else
      setCode(DataSourceErrorCode.CANCEL_OPERATION);
  }

  /**
   * Constructor; all arguments are passed on to BTRuntimeException.
   * @param ex
   * @param message
   * @param code code according to DataSourceErrorCode
   * @param messageParams
   * @param severity
   * @param bundleName
   * @param keyErrorMsg
   * @param keyExplainErrorMsg
   */
  public DataSourceException(Throwable ex,
                              String message,
                              String code,
                              Object[] messageParams,
                              String severity,
                              String bundleName,
                              String keyErrorMsg,
                              String keyExplainErrorMsg) {

    // The code is checked again after the superclass call, so an unrecognised code handed through
    // is overwritten with CANCEL_OPERATION.
    super(ex, message, code, messageParams, severity, bundleName, keyErrorMsg, keyExplainErrorMsg);
    
    if (checkErrorCode(code))
      setCode(code);
    else
      setCode(DataSourceErrorCode.CANCEL_OPERATION);
  }
  
  /**
   * Checks that the error code is one of the specified values. 
   * @param errorCode the error code in question
   * @return true if the value is one of the specified values, false otherwise.
   */
  private boolean checkErrorCode(String errorCode) {
    boolean isOK = true;
    
    // Comparison is exact and case-sensitive, and a null code throws NullPointerException here
    // rather than falling back to CANCEL_OPERATION.
    if (!errorCode.equals(DataSourceErrorCode.CANCEL_OPERATION)
      && !errorCode.equals(DataSourceErrorCode.RUNTIME_ERROR) 
      && !errorCode.equals(DataSourceErrorCode.DATA_SOURCE_NOT_FOUND_ERROR)
      && !errorCode.equals(DataSourceErrorCode.UNKNOWN_ERROR) 
     ) 
           
      isOK = false;

    return isOK;
  }

}
