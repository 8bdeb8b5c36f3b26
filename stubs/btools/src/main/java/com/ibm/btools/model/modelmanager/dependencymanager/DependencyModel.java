// Stands in for the modelling product's plug-ins (com.ibm.btools.*), written from how 005_model uses them.
package com.ibm.btools.model.modelmanager.dependencymanager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;

/**
 * Stand-in for the modelling product's dependency model (not available): the dependencies of an
 * object are its references, and those of its contents, to objects outside it.
 */
public class DependencyModel {
	/** Dependencies of the source and its contents, all names when dependencyName is null. */
	public List getAllDependenciesDeep(Object filter, EObject source, String dependencyName) {
		List result = new ArrayList();
		add(result, source, source, dependencyName);
		for (TreeIterator i = source.eAllContents(); i.hasNext();)
			add(result, source, (EObject) i.next(), dependencyName);
		return result;
	}

	private static void add(List result, EObject root, EObject from, String name) {
		for (Iterator r = from.eClass().getEAllReferences().iterator(); r.hasNext();) {
			EReference ref = (EReference) r.next();
			if (ref.isContainment() || ref.isContainer() || ref.isDerived() || ref.isTransient())
				continue;
			if (name != null && !name.equals(ref.getName()))
				continue;
			Object v = from.eGet(ref);
			List targets = new ArrayList();
			if (ref.isMany())
				targets.addAll((List) v);
			else if (v != null)
				targets.add(v);
			for (Iterator t = targets.iterator(); t.hasNext();) {
				EObject target = (EObject) t.next();
				if (!org.eclipse.emf.ecore.util.EcoreUtil.isAncestor(root, target))
					result.add(new Dependency(ref.getName(), from, target));
			}
		}
	}
}
