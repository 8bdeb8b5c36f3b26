package com.ibm.btools.report.model.command.model;

import com.ibm.btools.report.model.ModelFactory;
import com.ibm.btools.report.model.ModelPackage;
import com.ibm.btools.report.model.NumberFormatter;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;

/**
 * The Class AddUpdateNumberFormatterRPTCmd.
 */
public abstract class AddUpdateNumberFormatterRPTCmd extends AddUpdateRegularFormatterRPTCmd {
	
	 /**
 	 * Constructor.
 	 * 
 	 * @param newObj New numberFormatter.
 	 */
    public AddUpdateNumberFormatterRPTCmd(NumberFormatter newObj){
        // Wraps an existing NumberFormatter with no parent or feature. The object is handed to the
        // superclass unchanged.
        super(newObj);
    }
	
	/**
	 * Constructor.
	 * 
	 * @param newObj
	 *            The Object to be added
	 * @param newParent
	 *            The Container object into which the new object should be set
	 * @param newFNtifier
	 *            The EMF Feature Notifier attached to the Container object for
	 *            noticing changes
	 */
	public AddUpdateNumberFormatterRPTCmd(NumberFormatter newObj, EObject newParent, EReference newFNtifier) {
		// Use this form when the formatter is to be placed into newParent through the newFNtifier
		// reference.
		super(newObj, newParent, newFNtifier);
	}
	
	/**
	 * Constructor.
	 * 
	 * @param newObj
	 *            The Object to be added
	 * @param newParent
	 *            The Container object into which the new object should be set
	 * @param newFNtifier
	 *            The EMF Feature Notifier attached to the Container object for
	 *            noticing changes
	 */
	public AddUpdateNumberFormatterRPTCmd(NumberFormatter newObj, EObject newParent, EReference newFNtifier, int newIndex) {
		// newIndex is forwarded as given. Nothing here checks its range, so any value reaches the
		// superclass.
		super(newObj, newParent, newFNtifier, newIndex);
	}
    
    /**
     * Constructor.
     * 
     * @param newParent The Container object into which the new object should be set
     * @param newFNtifier The EMF Feature Notifier attached to the Container object for noticing changes
     */
    protected AddUpdateNumberFormatterRPTCmd(EObject newParent, EReference newFNtifier){
        // The factory makes a new NumberFormatter on every call, before the superclass constructor
        // runs, so each command built this way holds its own instance.
        super(ModelFactory.eINSTANCE.createNumberFormatter(), newParent, newFNtifier);
    }
    
    /**
     * Constructor.
     * 
     * @param newParent The Container object into which the new object should be set
     * @param newFNtifier The EMF Feature Notifier attached to the Container object for noticing changes
     */
    protected AddUpdateNumberFormatterRPTCmd(EObject newParent, EReference newFNtifier, int newIndex){
        // Same as the form above, plus an index that is forwarded unchecked.
        super(ModelFactory.eINSTANCE.createNumberFormatter(), newParent, newFNtifier, newIndex);
    }

    
    /**
     * This function set includeThousandSeparator of a NumberFormatter 
     * object.
     * 
     * @param includeThousandSeparator
     */
    public void setIncludeThousandSeparator(boolean includeThousandSeparator){
        // The primitive is boxed because the value is passed as an object, keyed by the feature
        // from the model package.
        setAttribute(ModelPackage.eINSTANCE.getNumberFormatter_IncludeThousandSeparator(), new Boolean(includeThousandSeparator));
    }

}
