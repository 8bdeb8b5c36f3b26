/*
 * Decides whether a dependency from one model object to another should be ignored, through the
 * isIgnored method of the dependency manager's ICheckIgnoreDependency interface. A pair is never
 * ignored unless both objects are IdentifiableObjects.
 */
package com.ibm.btools.report.model.util;

import com.ibm.btools.model.modelmanager.dependencymanager.ICheckIgnoreDependency;
import com.ibm.btools.report.model.IdentifiableObject;
import com.ibm.btools.report.model.ReportContainer;
import com.ibm.btools.report.model.ReportMaster;
import com.ibm.btools.report.model.ReportModel;

import org.eclipse.emf.ecore.EObject;

/**
 * ReportLocalDependencyFilter implements ICheckIgnoreDependency 
 *
 */
public class ReportLocalDependencyFilter implements ICheckIgnoreDependency
{
  /**
   * Generic copyright statement.
   */
  public static final String copyright = "Licensed Material - Property of Example Corp. (C) Copyright Example Corp. 2008, 2011. All Rights Reserved.";

  /* (non-Javadoc)
   * @see com.ibm.btools.model.modelmanager.dependencymanager.ICheckIgnoreDependency#isIgnored(org.eclipse.emf.ecore.EObject, org.eclipse.emf.ecore.EObject)
   */
  public boolean isIgnored(EObject from, EObject to) {

    // if both are of type IdentifiableObject proceed with the rules
    if (from instanceof IdentifiableObject && to instanceof IdentifiableObject){
      // Order matters: the both-ReportModel test must come before the either-ReportModel test, or
      // two ReportModels would be kept. Any other pair with no ReportModel is ignored, except one
      // from a ReportContainer to a ReportMaster.
      if(from instanceof ReportModel && to instanceof ReportModel)
        return true;
      else if (from instanceof ReportModel || to instanceof ReportModel)
        return false;
      else if (from instanceof ReportContainer && to instanceof ReportMaster)
        return false;
      else
        return true;

    }else
      return false;
  }

}
