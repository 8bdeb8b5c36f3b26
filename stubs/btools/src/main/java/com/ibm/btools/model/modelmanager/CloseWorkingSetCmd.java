// Stands in for the modelling product's plug-ins (com.ibm.btools.*), written from how 005_model uses them.
package com.ibm.btools.model.modelmanager;

import com.ibm.btools.emf.cf.BtCompoundCommand;

/**
 * Stand-in for the modelling product's close of an open copy (not available): drops the working
 * copy without saving.
 */
public class CloseWorkingSetCmd extends BtCompoundCommand {
	private String workingSetID;

	public void setWorkingSetID(String workingSetID) { this.workingSetID = workingSetID; }

	protected boolean prepare() {
		return workingSetID != null && WorkingSets.COPIES.containsKey(workingSetID);
	}

	public void execute() {
		WorkingSets.COPIES.remove(workingSetID);
		WorkingSets.ORIGINALS.remove(workingSetID);
		super.execute();
	}

	public boolean canUndo() {
		return false;
	}
}
