// Stands in for the modelling product's plug-ins (com.ibm.btools.*), written from how 005_model uses them.
package com.ibm.btools.emf.cf;

import org.eclipse.emf.common.command.CompoundCommand;

/**
 * Stand-in for the modelling product's command framework base (not available): an EMF
 * compound command whose children are executed, undone and redone in order.
 */
public class BtCompoundCommand extends CompoundCommand {

	public BtCompoundCommand() {
		super();
	}

	public BtCompoundCommand(String label) {
		super(label);
	}

	/**
	 * An empty compound may run: the product's commands do their work in execute().
	 */
	protected boolean prepare() {
		if (commandList.isEmpty())
			return true;
		return super.prepare();
	}

	public void execute() {
		if (!commandList.isEmpty())
			super.execute();
	}

	public boolean canUndo() {
		return commandList.isEmpty() || super.canUndo();
	}

	public void undo() {
		if (!commandList.isEmpty())
			super.undo();
	}

	public void redo() {
		if (!commandList.isEmpty())
			super.redo();
	}
}
