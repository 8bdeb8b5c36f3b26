// Stands in for the modelling product's plug-ins (com.ibm.btools.*), written from how 005_model uses them.
package com.ibm.btools.model.modelmanager;

import com.ibm.btools.emf.cf.BtCompoundCommand;
import com.ibm.btools.model.resourcemanager.ResourceMGR;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * Stand-in for the modelling product's save of an open copy (not available): a fresh copy of the
 * working copy takes the original's place in its resource, which is then written.
 */
public class SaveWorkingSetCmd extends BtCompoundCommand {
	private String projectName;
	private String projectPath;
	private String workingSetID;

	public void setProjectName(String projectName) { this.projectName = projectName; }
	public void setProjectPath(String projectPath) { this.projectPath = projectPath; }
	public void setWorkingSetID(String workingSetID) { this.workingSetID = workingSetID; }

	protected boolean prepare() {
		return workingSetID != null && WorkingSets.COPIES.containsKey(workingSetID);
	}

	public void execute() {
		EObject copy = (EObject) WorkingSets.COPIES.get(workingSetID);
		EObject original = WorkingSets.getOriginal(workingSetID);
		Resource r = original.eResource();
		EcoreUtil.Copier copier = new EcoreUtil.Copier();
		EObject saved = copier.copy(copy);
		copier.copyReferences();
		// a copy leaves out the two-way references to objects outside it: they move to the saved object
		for (Iterator it = original.eClass().getEAllReferences().iterator(); it.hasNext();) {
			EReference ref = (EReference) it.next();
			if (ref.isContainment() || ref.isContainer() || ref.getEOpposite() == null || !ref.isChangeable() || ref.isDerived())
				continue;
			Object value = original.eGet(ref);
			if (ref.isMany()) {
				List targets = new ArrayList((List) value);
				((List) value).clear();
				((List) saved.eGet(ref)).addAll(targets);
			} else {
				original.eSet(ref, null);
				saved.eSet(ref, value);
			}
		}
		if (r != null) {
			int i = r.getContents().indexOf(original);
			EcoreUtil.replace(original, saved);
			if (i < 0)
				r.getContents().add(saved);
			// what refers to the original from elsewhere (a report to its style master, also in an open copy) now refers to the saved object
			List scope = new ArrayList(WorkingSets.COPIES.values());
			scope.add(ResourceMGR.getResourceManger().getResourceSet());
			for (Iterator it = new EcoreUtil.UsageCrossReferencer(scope) {
				protected boolean resolve() { return false; }
				Collection usages() { return findUsage(original); }
			}.usages().iterator(); it.hasNext();)
				EcoreUtil.replace((EStructuralFeature.Setting) it.next(), original, saved);
			try {
				r.save(null);
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		}
		WorkingSets.ORIGINALS.put(workingSetID, saved);
		super.execute();
	}

	public boolean canUndo() {
		return false;
	}
}
