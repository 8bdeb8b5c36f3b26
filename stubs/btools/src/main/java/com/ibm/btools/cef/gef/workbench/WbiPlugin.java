// Stands in for the modelling product's plug-ins (com.ibm.btools.*), written from how 005_model uses them.
package com.ibm.btools.cef.gef.workbench;

import com.ibm.btools.cef.main.CommonPlugin;

import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceStore;
import org.eclipse.ui.preferences.ScopedPreferenceStore;

/**
 * Stand-in for the modelling product's workbench plug-in base (not available): a plug-in whose
 * preference store is the instance scope of its bundle, the same preferences that
 * getPluginPreferences() reads. Outside a running framework it is kept in memory.
 */
public class WbiPlugin extends CommonPlugin {
	private IPreferenceStore preferenceStore;

	public IPreferenceStore getPreferenceStore() {
		if (preferenceStore == null)
			preferenceStore = getBundle() != null
					? new ScopedPreferenceStore(InstanceScope.INSTANCE, getBundle().getSymbolicName())
					: new PreferenceStore();
		return preferenceStore;
	}
}
