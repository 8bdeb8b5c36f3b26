/*
 * Closes a model working set identified by a copy id, by running a working-set close command
 * inside this compound. setCopyID must be called first: canExecute refuses a null or zero-length
 * id and otherwise defers to the parent check. execute runs the parent's execute before the close.
 * If any runtime exception occurs, it undoes this compound and rethrows the same exception. Every
 * entry and exit trace is skipped unless tracing is enabled.
 */
package com.ibm.btools.report.model.command.compound;

import com.ibm.btools.model.modelmanager.CloseWorkingSetCmd;
import com.ibm.btools.report.model.ModelPlugin;
import com.ibm.btools.report.model.resource.ReportModelMessageKeys;
import com.ibm.btools.util.logging.LogHelper;

/**
 * The CloseReportRPTCmd
 * 
 * <p>This command closes a report model working set</p>
 * 
 */
public class CloseReportRPTCmd extends ReportModelCmd {
    public static final String copyright = "Licensed Material - Property of Acme  5724-I74, 5724-I75 (C) Copyright Acme Corporation 2003, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure "+ //$NON-NLS-1$
    "restricted by GSA ADP Schedule Contract with Acme Corp.".intern(); //$NON-NLS-1$
    
    
    /**
     * Id of the working set to close; it stays null until setCopyID is called.
     */
    private String copyID;
    
    /**
     * Set the copyID
     * 
     * @param string - the copyID
     */
    public void setCopyID(String string) {
        if(LogHelper.isTraceEnabled()){
            LogHelper.traceEntry(ModelPlugin.getDefault(), this,
            		"setCopyID", " [copyID = " + string + "]","com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$
        }
        this.copyID = string;
    }
    
    /**
     * {@inheritDoc}
     */
	public boolean canExecute() {
        if(LogHelper.isTraceEnabled()){
            LogHelper.traceEntry(ModelPlugin.getDefault(), this,
            		"canExecute", "","com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$
        }
		// equalsIgnoreCase against an empty literal is simply a zero-length test here.
		if (this.copyID == null || this.copyID.equalsIgnoreCase("")) {
            if(LogHelper.isTraceEnabled()){
                LogHelper.traceExit(ModelPlugin.getDefault(), this,
                		"canExecute", "false","com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$
            } 		  
		  return false;
		}
      if(LogHelper.isTraceEnabled()){
          LogHelper.traceExit(ModelPlugin.getDefault(), this,
          		"canExecute", "Return Value= " + super.canExecute(),"com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$
      } 		  
		return super.canExecute();
	}
	
	/**
	 * Sub command: close the report working set
	 * {@inheritDoc}
	 */
	public void execute() {
        if(LogHelper.isTraceEnabled()){
            LogHelper.traceEntry(ModelPlugin.getDefault(), this,
            		"execute", "","com.ibm.btools.report.model"); //$NON-NLS-1$ //$NON-NLS-2$
        }

	    // The parent's execute runs first, so its work is part of what undo reverts on failure.
	    super.execute();
	    try {
	        CloseWorkingSetCmd cmd = new CloseWorkingSetCmd();
	        cmd.setWorkingSetID(this.copyID);
	        
	        // A close command that refuses to run is reported as an exception, which the catch
	        // below turns into an undo and rethrow.
	        if(!cmd.canExecute()){
	            throw new ReportCompoundCmdException(ReportModelMessageKeys.RMD0000E);
	        }
	        
	        this.appendAndExecute(cmd);
	    }
	    catch (RuntimeException e){
	        // Steps already performed by this compound are reverted before the exception
	        // propagates unchanged to the caller.
	        this.undo();
	        throw e;
	    }
	}

}
