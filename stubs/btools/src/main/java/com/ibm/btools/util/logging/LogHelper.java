// Stands in for the modelling product's plug-ins (com.ibm.btools.*), written from how 005_model uses them.
package com.ibm.btools.util.logging;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.runtime.Plugin;

/**
 * Stand-in for the modelling product's logging helper (not available): writes to
 * java.util.logging under the name "btools". Tracing is on when that logger logs FINER.
 */
public class LogHelper {
	private static final Logger LOG = Logger.getLogger("btools"); //$NON-NLS-1$

	public static boolean isTraceEnabled() {
		return LOG.isLoggable(Level.FINER);
	}

	public static void traceEntry(Plugin plugin, Object caller, String className, String methodName, String inputs) {
		if (isTraceEnabled())
			LOG.finer("entry " + className + "." + methodName + (inputs == null ? "" : inputs)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	public static void traceExit(Plugin plugin, Object caller, String className, String methodName, String result) {
		if (isTraceEnabled())
			LOG.finer("exit " + className + "." + methodName + (result == null ? "" : " " + result)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	}

	public static void trace(int level, Plugin plugin, Object caller, String className, String methodName, Throwable t, String message) {
		if (isTraceEnabled())
			LOG.log(Level.FINER, className + "." + methodName + ": " + message, t); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public static void log(int severity, Plugin plugin, String messageKey, Object[] params, Object context, Throwable t, String message) {
		log(plugin, messageKey, params, context, t, message);
	}

	public static void log(Plugin plugin, String messageKey, Object[] params, Object context, Throwable t, String message) {
		LOG.log(Level.WARNING, (messageKey != null ? messageKey + " " : "") + (message == null ? "" : message), t); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}
}
