/*
 * Replaces a formattable field's formatter with a new one picked from the field's data type and a
 * selection number. The constructor does the picking: it reads the data type, with summary fields
 * using their result type, and builds the matching add command, so a selection number only has
 * meaning together with that type. For integer-like and floating fields shown as a date, duration,
 * time or date-time, a linear converter command is appended to the add command. execute then
 * removes the formatter that was present when the command was built and runs the prepared add
 * command. getObject exposes the new formatter before execution.
 */
package com.ibm.btools.report.model.command.compound;

import com.ibm.btools.emf.cf.BtCompoundCommand;
import com.ibm.btools.report.model.DataType;
import com.ibm.btools.report.model.Field;
import com.ibm.btools.report.model.FormattableField;
import com.ibm.btools.report.model.Formatter;
import com.ibm.btools.report.model.SummaryField;
import com.ibm.btools.report.model.command.model.AddBooleanFormatterToFormattableFieldRPTCmd;
import com.ibm.btools.report.model.command.model.AddCurrencyFormatterToFormattableFieldRPTCmd;
import com.ibm.btools.report.model.command.model.AddCustomFormatterToFormattableFieldRPTCmd;
import com.ibm.btools.report.model.command.model.AddDateFormatterToFormattableFieldRPTCmd;
import com.ibm.btools.report.model.command.model.AddDateTimeFormatterToFormattableFieldRPTCmd;
import com.ibm.btools.report.model.command.model.AddDecimalFormatterToFormattableFieldRPTCmd;
import com.ibm.btools.report.model.command.model.AddDurationFormatterToFormattableFieldRPTCmd;
import com.ibm.btools.report.model.command.model.AddIntegerFormatterToFormattableFieldRPTCmd;
import com.ibm.btools.report.model.command.model.AddLinearConverterToFormattableFieldRPTCmd;
import com.ibm.btools.report.model.command.model.AddPercentageFormatterToFormattableFieldRPTCmd;
import com.ibm.btools.report.model.command.model.AddTimeFormatterToFormattableFieldRPTCmd;
import com.ibm.btools.report.model.command.model.AddUpdateFormatterRPTCmd;
import com.ibm.btools.report.model.command.model.RemoveFormatterRPTCmd;
import com.ibm.btools.report.model.helper.ReportModelHelper;

/**
 * The ChangeFormatterRPTCmd
 * 
 * <p>
 * Change the formatter associated to a field
 * from one category to the other
 * </p>
 *
 */
public class ChangeFormatterRPTCmd extends BtCompoundCommand {
    public static final String copyright = "Licensed Material - Property of Acme  5724-I74, 5724-I75 (C) Copyright Acme Corporation 2008, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure "+ //$NON-NLS-1$
    "restricted by GSA ADP Schedule Contract with Acme Corp.".intern(); //$NON-NLS-1$
    
    
    /**
     * Field whose formatter is replaced; the constructor reads it, so it is set before any switch
     * runs.
     */
    private Field field;
    /**
     * Formatter held by the field at construction time; execute removes this one, not whatever the
     * field holds later.
     */
    private Formatter formatter;
    /**
     * Prepared add command, possibly with a converter appended; it stays null when the data type
     * or the selection matches no case.
     */
    private AddUpdateFormatterRPTCmd addCmd;

    
    // Selection values for integer and widget
    static final int INTEGER_INTEGER_SELECTION = 1;
    static final int INTEGER_DECIMAL_SELECTION = 2;
    static final int INTEGER_PERCENTAGE_SELECTION = 3;
    static final int INTEGER_CURRENCY_SELECTION = 4;
    static final int INTEGER_DATE_SELECTION = 5;
    static final int INTEGER_DURATION_SELECTION = 6;
    static final int INTEGER_TIME_SELECTION = 7;
    static final int INTEGER_DATE_TIME_SELECTION = 8;
    static final int INTEGER_SPECIAL_SELECTION = 9; // Custom
    
    // Selection values for decimal and widget
    static final int DECIMAL_DECIMAL_SELECTION = 1;
    /**
     * These numbers overlap with the integer table: 2 means an integer formatter here but a
     * decimal formatter for integer fields, and 1 likewise swaps.
     */
    static final int DECIMAL_INTEGER_SELECTION = 2;
    static final int DECIMAL_PERCENTAGE_SELECTION = 3;
    static final int DECIMAL_CURRENCY_SELECTION = 4;
    static final int DECIMAL_DATE_SELECTION = 5;
    static final int DECIMAL_DURATION_SELECTION = 6;
    static final int DECIMAL_TIME_SELECTION = 7;
    static final int DECIMAL_DATE_TIME_SELECTION = 8;
    static final int DECIMAL_SPECIAL_SELECTION = 9; // Custom
    
    // Selection values for boolean and widget
    static final int BOOLEAN_BOOLEAN_SELECTION = 1;
    static final int BOOLEAN_SPECIAL_SELECTION = 2; // Custom
    
    // Selection values for duration and widget
    static final int DURATION_DURATION_SELECTION = 1;
    static final int DURATION_SPECIAL_SELECTION = 2; // Custom
    
    // Selection values for date and widget
    static final int DATE_DATE_SELECTION = 1;
    static final int DATE_SPECIAL_SELECTION = 2; // Custom
    
    // Selection values for time and widget
    static final int TIME_TIME_SELECTION = 1;
    static final int TIME_SPECIAL_SELECTION = 2; // Custom
    
    // Selection values for date time and widget
    static final int DATE_TIME_DATE_TIME_SELECTION = 1;
    /**
     * For date-time fields, 2 and 3 narrow the display to date only or time only, with no
     * converter because the value is already temporal.
     */
    static final int DATE_TIME_DATE_SELECTION = 2;
    static final int DATE_TIME_TIME_SELECTION = 3;
    static final int DATE_TIME_SPECIAL_SELECTION = 4; // Custom
    
    /**
     * Constructor of the ChangeFormatterRPTCmd class
     * 
     * @param field - field whose formatter will be changed
     * @param selection - selected formatter category
     */
    public ChangeFormatterRPTCmd(FormattableField field, int selection) {
        super();
        this.field = field;
        // Captured now so the removal in execute targets the formatter the caller saw when
        // choosing the selection.
        this.formatter = field.getFormatter();
        
        // Get Field class
        int fcVal = getFieldClass();
        
        switch(fcVal) {
        	// The four integer-like types share one selection table.
        	case DataType.BYTE:
        	case DataType.INTEGER:
        	case DataType.LONG:
        	case DataType.SHORT:
        		switch (selection) {
        		case INTEGER_INTEGER_SELECTION:
        			this.addCmd = new AddIntegerFormatterToFormattableFieldRPTCmd(field);
        			break;
        		case INTEGER_DECIMAL_SELECTION:
        			this.addCmd = new AddDecimalFormatterToFormattableFieldRPTCmd(field);
        			break;
        		case INTEGER_PERCENTAGE_SELECTION:
        			this.addCmd = new AddPercentageFormatterToFormattableFieldRPTCmd(field);
        			break;
        		case INTEGER_CURRENCY_SELECTION:
        			this.addCmd = new AddCurrencyFormatterToFormattableFieldRPTCmd(field);
        			break;
        		case INTEGER_DATE_SELECTION:
        			this.addCmd = new AddDateFormatterToFormattableFieldRPTCmd(field);
        			// A numeric value shown as a date needs a converter as well, so it is appended
        			// into addCmd and runs whenever addCmd runs. For example, an INTEGER field
        			// with selection 5 gets a date formatter plus a linear converter.
        			this.addCmd.append(new AddLinearConverterToFormattableFieldRPTCmd(field));
        			break;
        		case INTEGER_DURATION_SELECTION:
        			this.addCmd = new AddDurationFormatterToFormattableFieldRPTCmd(field);
        			this.addCmd.append(new AddLinearConverterToFormattableFieldRPTCmd(field));
        			break;
        		case INTEGER_TIME_SELECTION:
        			this.addCmd = new AddTimeFormatterToFormattableFieldRPTCmd(field);
        			this.addCmd.append(new AddLinearConverterToFormattableFieldRPTCmd(field));
        			break;
        		case INTEGER_DATE_TIME_SELECTION:
        			this.addCmd = new AddDateTimeFormatterToFormattableFieldRPTCmd(field);
        			this.addCmd.append(new AddLinearConverterToFormattableFieldRPTCmd(field));
        			break;
        		case INTEGER_SPECIAL_SELECTION:
        			// Selection 9 falls back to a custom formatter for whole-number fields.
        			this.addCmd = new AddCustomFormatterToFormattableFieldRPTCmd(field);
        			break;
        		}
        		break;
        		
        	// Both floating types share the decimal table, which differs from the integer table
        	// only in the order of its first two entries.
        	case DataType.DOUBLE:
        	case DataType.FLOAT:
        		switch (selection) {
        		case DECIMAL_DECIMAL_SELECTION:
        			this.addCmd = new AddDecimalFormatterToFormattableFieldRPTCmd(field);
        			break;
        		case DECIMAL_INTEGER_SELECTION:
        			this.addCmd = new AddIntegerFormatterToFormattableFieldRPTCmd(field);
        			break;
        		case DECIMAL_PERCENTAGE_SELECTION:
        			this.addCmd = new AddPercentageFormatterToFormattableFieldRPTCmd(field);
        			break;
        		case DECIMAL_CURRENCY_SELECTION:
        			this.addCmd = new AddCurrencyFormatterToFormattableFieldRPTCmd(field);
        			break;
        		case DECIMAL_DATE_SELECTION:
        			this.addCmd = new AddDateFormatterToFormattableFieldRPTCmd(field);
        			// Same pairing as for integer-like fields: a temporal display of a floating
        			// value also gets a linear converter.
        			this.addCmd.append(new AddLinearConverterToFormattableFieldRPTCmd(field));
        			break;
        		case DECIMAL_DURATION_SELECTION:
        			this.addCmd = new AddDurationFormatterToFormattableFieldRPTCmd(field);
        			this.addCmd.append(new AddLinearConverterToFormattableFieldRPTCmd(field));
        			break;
        		case DECIMAL_TIME_SELECTION:
        			this.addCmd = new AddTimeFormatterToFormattableFieldRPTCmd(field);
        			this.addCmd.append(new AddLinearConverterToFormattableFieldRPTCmd(field));
        			break;
        		case DECIMAL_DATE_TIME_SELECTION:
        			this.addCmd = new AddDateTimeFormatterToFormattableFieldRPTCmd(field);
        			this.addCmd.append(new AddLinearConverterToFormattableFieldRPTCmd(field));
        			break;
        		case DECIMAL_SPECIAL_SELECTION:
        			this.addCmd = new AddCustomFormatterToFormattableFieldRPTCmd(field);
        			break;
        		}
        		break;
        	// Boolean fields offer only a boolean or a custom formatter.
        	case DataType.BOOLEAN:
        		switch (selection) {
        		case BOOLEAN_BOOLEAN_SELECTION:
        			this.addCmd = new AddBooleanFormatterToFormattableFieldRPTCmd(field);
        			break;
        		case BOOLEAN_SPECIAL_SELECTION:
        			this.addCmd = new AddCustomFormatterToFormattableFieldRPTCmd(field);
        			break;
        		}
        		break;
        	// The temporal types below use their own formatter directly, without a converter.
        	case DataType.DATE:
        		switch (selection) {
        		case DATE_DATE_SELECTION:
        			this.addCmd = new AddDateFormatterToFormattableFieldRPTCmd(field);
        			break;
        		case DATE_SPECIAL_SELECTION:
        			this.addCmd = new AddCustomFormatterToFormattableFieldRPTCmd(field);
        			break;
        		}
        		break;
        	case DataType.TIME:
        		switch (selection) {
        		case TIME_TIME_SELECTION:
        			this.addCmd = new AddTimeFormatterToFormattableFieldRPTCmd(field);
        			break;
        		case TIME_SPECIAL_SELECTION:
        			this.addCmd = new AddCustomFormatterToFormattableFieldRPTCmd(field);
        			break;
        		}
        		break;
        	case DataType.DURATION:
        		switch (selection) {
        		case DURATION_DURATION_SELECTION:
        			this.addCmd = new AddDurationFormatterToFormattableFieldRPTCmd(field);
        			break;
        		case DURATION_SPECIAL_SELECTION:
        			this.addCmd = new AddCustomFormatterToFormattableFieldRPTCmd(field);
        			break;
        		}
        		break;
        	// DATETIME is the only temporal type with more than one non-custom choice.
        	case DataType.DATETIME:
        		switch (selection) {
        		case DATE_TIME_DATE_TIME_SELECTION:
        			this.addCmd = new AddDateTimeFormatterToFormattableFieldRPTCmd(field);
        			break;
        		case DATE_TIME_DATE_SELECTION:
        			this.addCmd = new AddDateFormatterToFormattableFieldRPTCmd(field);
        			break;
        		case DATE_TIME_TIME_SELECTION:
        			this.addCmd = new AddTimeFormatterToFormattableFieldRPTCmd(field);
        			break;
        		case DATE_TIME_SPECIAL_SELECTION:
        			this.addCmd = new AddCustomFormatterToFormattableFieldRPTCmd(field);
        			break;
        		}
        		// Any data type without a case, such as text, leaves addCmd null, so execute only
        		// removes the old formatter.
        		break;
        }
    }
    
    /**
     * {@inheritDoc}
     */
    public void execute() {
    	// Remove formatter if exists
    	if (this.formatter != null) {
    		// Removal goes first so the field never holds two formatters at once.
    		RemoveFormatterRPTCmd removeCmd = new RemoveFormatterRPTCmd(this.formatter);
    		// If removal cannot run, the old formatter stays and the add command below is still
    		// attempted.
    		if (removeCmd.canExecute()) {
    			this.appendAndExecute(removeCmd);
    		}
    	}
    	
    	// Add a specific formatter
        if (this.addCmd != null && this.addCmd.canExecute()) {
            // Run through appendAndExecute so the addition is recorded in this compound as well as
            // executed.
            this.appendAndExecute(this.addCmd);
        }
    }
    
    /**
     * {@inheritDoc}
     */
    public boolean canExecute() {
        // Only the field is checked; a null addCmd still lets the command execute, and it then
        // just removes the old formatter.
        if (this.field == null)
        {
            return false;
        }
        
        return true;
    }
    
    /**
     * @return the formatter contained in the command even if the command is not executed
     */
    public Object getObject() {
    	// Null when no add command was chosen. Otherwise it returns whatever the add command
    	// reports, available without executing.
    	return this.addCmd != null ? this.addCmd.getObject() : null;
    }
    
    /**
     * Get the data type of the field
     * 
     * @return Data type value
     */
    private int getFieldClass() {
    	// The enumerated field class is reduced to its int value so it can be used with the
    	// switch.
    	int fieldClassValue = this.field.getFieldClass().getValue();
    	// If summary field, use the data type of the summary result
    	if (this.field instanceof SummaryField) {
    		// For summary fields the result type replaces the field class, so the selection tables
    		// follow the type of the summarised value.
    		fieldClassValue = ReportModelHelper.getSummaryResultDataType((SummaryField)this.field);
    	}
    	return fieldClassValue;
    }
}
