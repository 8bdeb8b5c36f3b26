// Stands in for the modelling product's plug-ins (com.ibm.btools.*), written from how 005_model uses them.
package com.ibm.btools.model.resourcemanager;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Stand-in for the modelling product's save command (not available): writes a resource; undo puts
 * back the file as it was before, redo writes it again.
 */
public class SaveResourceCmd extends ResourceCmd {
	private File file;
	private byte[] before;

	public void execute() {
		file = new File(mgr().getResource(projectName, resourceID, true).getURI().toFileString());
		try {
			before = file.exists() ? Files.readAllBytes(file.toPath()) : null;
		} catch (IOException e) {
			throw new ResourceException("Cannot read " + file, e); //$NON-NLS-1$
		}
		mgr().saveResource(projectName, resourceID);
		super.execute();
	}

	public boolean canUndo() {
		return true;
	}

	public void undo() {
		super.undo();
		try {
			if (before == null)
				file.delete();
			else
				Files.write(file.toPath(), before);
		} catch (IOException e) {
			throw new ResourceException("Cannot write " + file, e); //$NON-NLS-1$
		}
	}

	public void redo() {
		execute();
	}
}
