// Stands in for the modelling product's plug-ins (com.ibm.btools.*), written from how 005_model uses them.
package com.ibm.btools.model.resourcemanager;

/**
 * Stand-in for the modelling product's resource exception (not available).
 */
public class ResourceException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public ResourceException(String message) {
		super(message);
	}

	public ResourceException(String message, Throwable cause) {
		super(message, cause);
	}
}
