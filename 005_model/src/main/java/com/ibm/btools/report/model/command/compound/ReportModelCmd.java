package com.ibm.btools.report.model.command.compound;

import com.ibm.btools.emf.cf.BtCompoundCommand;

import java.util.Iterator;

import org.eclipse.emf.common.command.Command;

/**
 * Compound command base for the report model commands
 * 
 */
public class ReportModelCmd extends BtCompoundCommand {

  public static final String copyright =
          "Licensed Material - Property of Example Corp " //$NON-NLS-1$
                + " 5724-I74, 5724-I75 (C) Copyright Example Corporation 2003, 2011. All Rights Reserved. " + //$NON-NLS-1$
                "U.S. Government Users Restricted Rights - Use, duplication or disclosure " + //$NON-NLS-1$
                "restricted by GSA ADP Schedule Contract with Example Corp.".intern(); //$NON-NLS-1$

  /**
   * True when every child command can execute. The loop stops at the first child that cannot, and
   * later children are not queried.
   */
  protected boolean prepare()
  {
    boolean canExecute = true;
    
    // An empty compound counts as executable.
    if ( commandList.isEmpty() )
      return true;

    for ( Iterator iterator = commandList.listIterator();
          iterator.hasNext(); )
    {
      Command nextCommand = (Command) iterator.next();

      //Query for the first command that cannot be executed and note it in a local variable
      if ( ! nextCommand.canExecute() )
      {
        canExecute = false;
        break;
      }
    }

    return canExecute;
  }

  
}
