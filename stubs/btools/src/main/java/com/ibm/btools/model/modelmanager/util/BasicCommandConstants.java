// Stands in for the modelling product's plug-ins (com.ibm.btools.*), written from how 005_model uses them.
package com.ibm.btools.model.modelmanager.util;

import org.eclipse.emf.common.command.BasicCommandStack;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.provider.ReflectiveItemProviderAdapterFactory;

/**
 * Stand-in for the modelling product's command constants (not available): an editing domain for
 * EMF edit commands that run outside an editor.
 */
public class BasicCommandConstants {
	public static final EditingDomain dummyEditingDomain = new AdapterFactoryEditingDomain(
			new ReflectiveItemProviderAdapterFactory(), new BasicCommandStack());
}
