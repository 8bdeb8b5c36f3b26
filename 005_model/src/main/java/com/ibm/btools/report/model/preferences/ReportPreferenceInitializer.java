/*
 * Registers default values for the report model preferences in the model plug-in's preferences;
 * the advanced preference page reads these back through getDefault calls when the user restores
 * defaults.
 */
package com.ibm.btools.report.model.preferences;

import com.ibm.btools.report.model.ModelPlugin;
import com.ibm.btools.report.model.helper.ReportModelHelper;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Preferences;
import org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer;

/**
 * Class used to initialize default preference values.
 */
public class ReportPreferenceInitializer extends AbstractPreferenceInitializer {
    
    public static final String copyright = "Licensed Material - Property of Sample Vendor  5724-I74, 5724-I75 (C) Copyright Sample Vendor 2008, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
    
    /**
     * @see org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer#initializeDefaultPreferences()
     */
    public void initializeDefaultPreferences() {
        Preferences store = ModelPlugin.getDefault().getPluginPreferences();

        IPath tempFile = ReportModelHelper.getDefaultTempLocation();
        // With no default temp location the path default is an empty string; otherwise it is the
        // path in the platform's own separator form.
        String pathAsString = (tempFile == null) ? "" : tempFile.toOSString(); //$NON-NLS-1$
        store.setDefault("Temporary file Location Default Value", pathAsString); //$NON-NLS-1$

        // Writing temp files defaults to off with the default-location radio selected, so on first
        // use the page opens with the location group disabled.
        store.setDefault("Temporary file Location FLAG DEFAULT Value", false); //$NON-NLS-1$
        store.setDefault("Default Radio", true); //$NON-NLS-1$
        store.setDefault("All process diagrams FLAG DEFAULT Value", false); //$NON-NLS-1$
        store.setDefault("Static xml data flag", false); //$NON-NLS-1$
        store.setDefault("Static xml data file", ""); //$NON-NLS-1$ //$NON-NLS-2$
		store.setDefault("TOC style flag", true); //$NON-NLS-1$
    }
}
