package com.ibm.btools.cef.gef.workbench;

import com.ibm.btools.cef.main.CommonPlugin;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceStore;

/**
 * Stand-in for the modelling product's workbench plug-in base (not available): a plug-in with a
 * preference store, kept in memory.
 */
public class WbiPlugin extends CommonPlugin {
	private IPreferenceStore preferenceStore;

	public IPreferenceStore getPreferenceStore() {
		if (preferenceStore == null)
			preferenceStore = new PreferenceStore();
		return preferenceStore;
	}
}
