// Stands in for the modelling product's plug-ins (com.ibm.btools.*), written from how 005_model uses them.
package com.ibm.btools.model.modelmanager.copyregistry;

import com.ibm.btools.emf.cf.BtCompoundCommand;
import com.ibm.btools.model.modelmanager.ICopyAdapter;

/**
 * Stand-in for the modelling product's command that attaches a copy adapter to a working set (not
 * available). The adapter type has no members here, so nothing keeps or calls it.
 */
public class AddCopyAdapterCmd extends BtCompoundCommand {
	private ICopyAdapter copyAdapter;
	private String copyID;

	public void setCopyAdapter(ICopyAdapter copyAdapter) { this.copyAdapter = copyAdapter; }
	public void setCopyID(String copyID) { this.copyID = copyID; }

	protected boolean prepare() {
		return copyAdapter != null && copyID != null;
	}
}
