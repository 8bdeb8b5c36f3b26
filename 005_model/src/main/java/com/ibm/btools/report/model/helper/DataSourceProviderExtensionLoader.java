/*
 * Finds the contributions to the DataSourceProvider extension point in the Eclipse extension
 * registry and instantiates the class each one names. getDataSourceProviderExtensionObjects asks
 * getExtensions for the extensions, then walks their configuration elements. It keeps elements
 * named DataSourceProvider whose class attribute is set and, when a class name is given, equal to
 * it, and collects the created objects. The registry is captured once, when the loader is built.
 */
package com.ibm.btools.report.model.helper;

import com.ibm.btools.report.model.ModelPlugin;
import com.ibm.btools.util.logging.LogHelper;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;

public class DataSourceProviderExtensionLoader {
    public static final String copyright = "Licensed Material - Property of Example Corp. (C) Copyright Example Corp. All Rights Reserved.";
    /**
     * getExtensions checks this for null before using it.
     */
    private IExtensionRegistry registry = Platform.getExtensionRegistry();
    /**
     * Holds the result of the latest lookup. Each call assigns a fresh list, so a list returned
     * earlier is not cleared or refilled by a later call.
     */
    private EList extensionObjects = new BasicEList();

    /**
     * A null className keeps every provider whose class attribute is present; a non-null one keeps
     * only elements whose class attribute equals it exactly. The result is an empty list when
     * nothing matches or nothing could be created.
     */
    public EList getDataSourceProviderExtensionObjects(String className) {
        if (LogHelper.isTraceEnabled()) {
            String methodName = "getDataSourceProviderExtensionObjects";
            LogHelper.traceEntry(ModelPlugin.getDefault(), this, methodName, " [className = " + className + "]", "com.ibm.btools.report.model");
        }
        IExtension[] extensions = this.getExtensions("com.ibm.btools.report.model.DataSourceProvider");
        this.extensionObjects = new BasicEList();
        int i = 0;
        // A null result from getExtensions, meaning no registry or no extension point, leaves the
        // list empty.
        while (extensions != null && i < extensions.length) {
            IConfigurationElement[] configurationElements = extensions[i].getConfigurationElements();
            if (configurationElements != null) {
                int j = 0;
                while (j < configurationElements.length) {
                    if (configurationElements[j].getName() != null && "DataSourceProvider".equals(configurationElements[j].getName()) && configurationElements[j].getAttribute("class") != null && (className == null || configurationElements[j].getAttribute("class").equals(className))) {
                        Object extObj = null;
                        // createExecutableExtension loads and instantiates the named class. Any
                        // Throwable is swallowed and leaves extObj null, so the scan continues
                        // with the remaining elements.
                        try {
                            extObj = configurationElements[j].createExecutableExtension("class");
                        }
                        catch (Throwable e) {
                            // providers that cannot be instantiated are skipped
                        }
                        if (extObj != null) {
                            this.extensionObjects.add(extObj);
                        }
                    }
                    ++j;
                }
            }
            ++i;
        }
        if (LogHelper.isTraceEnabled()) {
            String methodName = "getDataSourceProviderExtensionObjects";
            LogHelper.traceExit(ModelPlugin.getDefault(), this, methodName, "Return Value= " + this.extensionObjects, "com.ibm.btools.report.model");
        }
        return this.extensionObjects;
    }

    /**
     * Returns the extensions registered for the given point id, or null when there is no registry
     * or the point is not defined; callers must treat null as no extensions.
     */
    public IExtension[] getExtensions(String extensionPoint) {
        if (LogHelper.isTraceEnabled()) {
            String methodName = "getExtensions";
            LogHelper.traceEntry(ModelPlugin.getDefault(), this, methodName, " [extensionPoint = " + extensionPoint + "]", "com.ibm.btools.report.model");
        }
        if (this.registry != null) {
            IExtensionPoint exPoint = this.registry.getExtensionPoint(extensionPoint);
            if (exPoint != null) {
                IExtension[] extensions = exPoint.getExtensions();
                if (LogHelper.isTraceEnabled()) {
                    String methodName = "getExtensions";
                    LogHelper.traceExit(ModelPlugin.getDefault(), this, methodName, "Return Value= " + extensions, "com.ibm.btools.report.model");
                }
                return extensions;
            }
        }
        if (LogHelper.isTraceEnabled()) {
            LogHelper.traceExit(ModelPlugin.getDefault(), this, "getExtensions", "null", "com.ibm.btools.report.model");
        }
        return null;
    }
}
