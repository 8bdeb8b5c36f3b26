package com.ibm.btools.report.model.command.model;

import com.ibm.btools.model.modelmanager.util.BasicCommandConstants;
import com.ibm.btools.report.model.Field;
import com.ibm.btools.report.model.Group;
import com.ibm.btools.report.model.ModelFactory;
import com.ibm.btools.report.model.ModelPackage;
import com.ibm.btools.report.model.ReportElement;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.edit.command.RemoveCommand;

/**
 * This abstract class provides mechanisms to execute add / update actions for a Group object.
 * 
 */
public abstract class AddUpdateGroupRPTCmd
  extends AddUpdateIdentifiableObjectRPTCmd {

  /**
   * Group command: covers the breakable flag, the grouping field, the list of contained report
   * elements, and the removal of child groups.
   */
  public static final String copyright =
    "Licensed Material - Property of Example Vendor " //$NON-NLS-1$
      + " 5724-I74, 5724-I75 (C) Copyright Example Vendor 2003, 2011. All Rights Reserved. U.S. Government Users " //$NON-NLS-1$
      + "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor." //$NON-NLS-1$
      .intern();

  /**
   * Constructor for AddUpdateGroupRPTCmd.
   * 
   * @param group
   */
  public AddUpdateGroupRPTCmd(final Group group) {
    super(group);
  }

  /**
   * Constructor for AddUpdateGroupRPTCmd.
   * 
   * @param group
   * @param parent
   * @param cref
   */
  public AddUpdateGroupRPTCmd(final Group group, final EObject parent, final EReference cref) {
    super(group, parent, cref);
  }

  /**
   * Constructor for AddUpdateGroupRPTCmd.
   * 
   * @param group
   * @param parent
   * @param cref
   * @param pos
   */
  public AddUpdateGroupRPTCmd(final Group group, final EObject parent, final EReference cref, final int pos) {
    super(group, parent, cref, pos);
  }

  /**
   * AddUpdateGroupRPTCmd.
   * 
   * @param parent
   * @param cref
   */
  protected AddUpdateGroupRPTCmd(final EObject parent, final EReference cref) {
    // A new Group is created from the model factory for every command built this way.
    super(ModelFactory.eINSTANCE.createGroup(), parent, cref);
  }

  /**
   * AddUpdateGroupRPTCmd.
   * 
   * @param parent
   * @param cref
   * @param pos
   */
  protected AddUpdateGroupRPTCmd(final EObject parent, final EReference cref, final int pos) {
    super(ModelFactory.eINSTANCE.createGroup(), parent, cref, pos);
  }

  /**
   * Set boolean flag to indicate whether Group is breakable or not.
   * 
   * @param isBreakable
   */
  public void setIsBreakable(final boolean isBreakable) {
    // The flag is boxed as a Boolean because the feature value is passed as an object.
    this.setAttribute(ModelPackage.eINSTANCE.getGroup_IsBreakable(), new Boolean(isBreakable));
  }

  /**
   * Set the Field object used as grouping field in this Group.
   * 
   * @param groupedBy
   */
  public void setGroupedBy(final Field groupedBy) {
    // GroupedBy refers to a Field, so it goes through setReference rather than setAttribute.
    this.setReference(ModelPackage.eINSTANCE.getGroup_GroupedBy(), groupedBy);
  }

  /**
   * Add the ReportElement object to the list of ReportElements contained in this Group.
   * 
   * @param element
   */
  public void addReportElements(final ReportElement element) {
    this.addReference(ModelPackage.eINSTANCE.getGroup_ReportElements(), element);
  }

  /**
   * Remove the ReportElement object from the list of ReportElements contained in this Group.
   * 
   * @param element
   */
  public void removeReportElements(final ReportElement element) {
    // Removes by object. The int overload below removes by position, and a call with an int
    // argument picks that one.
    this.removeReference(ModelPackage.eINSTANCE.getGroup_ReportElements(), element);
  }

  /**
   * Add the ReportElement object to the list of ReportElements contained in this Group at the specified position.
   * 
   * @param element
   * @param index
   */
  public void addReportElements(final ReportElement element, final int index) {
    // index is handed on unchanged. No range check happens in this class.
    this.addReference(ModelPackage.eINSTANCE.getGroup_ReportElements(), element, index);
  }

  /**
   * Remove a ReportElement object at the specified position from the list of ReportElements contained in this Group.
   * 
   * @param index
   */
  public void removeReportElements(final int index) {
    this.removeReference(ModelPackage.eINSTANCE.getGroup_ReportElements(), index);
  }

  /**
   * Remove a child Group object from the list of child Groups.
   * 
   * @param child
   */
  public void removeChildGroup(final Group child) {
    // Child groups are removed through an EMF RemoveCommand appended to this command, not through
    // removeReference as report elements are. It is built with dummyEditingDomain and uses this
    // command's own object as the owner.
    append(RemoveCommand.create(BasicCommandConstants.dummyEditingDomain, this.getObject(),
      ModelPackage.eINSTANCE.getGroup_Children(), child));
  }

}
