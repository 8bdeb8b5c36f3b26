// Stands in for the modelling product's plug-ins (com.ibm.btools.*), written from how 005_model uses them.
package com.ibm.btools.util.exception;

/**
 * Stand-in for the modelling product's runtime exception (not available): carries a message key
 * or code and the details the product's callers pass.
 */
public class BTRuntimeException extends RuntimeException {
	private static final long serialVersionUID = 1L;
	private String code;
	private String message;

	public BTRuntimeException() {
		super();
	}

	public BTRuntimeException(String messageKey) {
		super(messageKey);
		this.message = messageKey;
		this.code = messageKey;
	}

	public BTRuntimeException(Throwable cause, String messageKey, String bundleName, Object[] tokens,
			String componentId, String className, String methodName, String ffdc) {
		super(messageKey, cause);
		this.message = messageKey;
		this.code = messageKey;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getMessage() {
		return message != null ? message : super.getMessage();
	}
}
