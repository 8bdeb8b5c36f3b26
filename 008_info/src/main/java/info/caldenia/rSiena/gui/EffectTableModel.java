/*
 * Backs a Swing table of Effect rows, one row per effect, with seven columns fixed by the index
 * constants below. addEffect keeps rows ordered by Effect.compareTo. getValueAt turns each
 * effect's numbers and its fix/test flags into display values. setValueAt writes edits back and
 * keeps the rule that a tested effect is also fixed; because the standard-error and p-value text
 * depends on those flags, flag edits repaint those cells too.
 */
package info.caldenia.rSiena.gui;

import info.caldenia.rSiena.Effect;

import java.math.BigDecimal;
import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

public class EffectTableModel extends AbstractTableModel {

	/**
	 * Column indices 0 to 6, matched by getColumnCount returning 7; any other index falls back to
	 * String in getColumnClass, an empty name in getColumnName and null in getValueAt.
	 */
	private final int NAME = 0;
	private final int PARAMETER = 1;
	private final int ST_ERROR = 2;
	private final int P_VALUE = 3;
	private final int T_STATISTIC = 4;
	private final int FIX = 5;
	private final int TEST = 6;
	
	/**
	 * Row list ordered by addEffect; getAllEffects returns this same list, so changes made through
	 * it fire no table events.
	 */
	private final ArrayList<Effect> data=new ArrayList<Effect>();
	
	public Class<?> getColumnClass(int columnIndex) {
		Class<?> columnClass=String.class;
		switch (columnIndex){
			case NAME:
				columnClass=String.class;
				break;
			case PARAMETER:
				columnClass=Double.class;
				break;
			case ST_ERROR:
				columnClass=String.class;
				break;
			case P_VALUE:
				columnClass=String.class;
				break;
			case T_STATISTIC:
				columnClass=Double.class;
				break;
			case FIX:
				columnClass=Boolean.class;
				break;
			case TEST:
				columnClass=Boolean.class;
				break;
		}
		return columnClass;
	}

	public String getColumnName(int columnIndex) {
		String columnName="";
		switch (columnIndex){
			case NAME:
				columnName="effect name";
				break;
			case PARAMETER:
				columnName="parameter value";
				break;
			case ST_ERROR:
				columnName="standard error";
				break;
			case P_VALUE:
				columnName="p-value";
				break;
			case T_STATISTIC:
				columnName="t-statistic";
				break;
			case FIX:
				columnName="fix";
				break;
			case TEST:
				columnName="test";
				break;
		}
		return columnName;
	}

	public int getColumnCount() {
		return 7;
	}

	public int getRowCount() {
		return this.data.size();
	}
	
	//determines the behavior of the table cells
	public Object getValueAt(int rowIndex, int columnIndex) {	
		Object value = null;
		switch (columnIndex){
			case NAME:
				value=data.get(rowIndex).getVName();
				break;
			case PARAMETER:
				//set parameters that were calculated in R
				value=data.get(rowIndex).getValue();
				break;
			case ST_ERROR:
				// Tested is checked before fixed, so a row with both flags reads "(tested)"; only
				// a row with neither flag shows a number.
				if (this.data.get(rowIndex).isSetTest()){
					value="       (tested)";
				}
				else if (this.data.get(rowIndex).isSetFix()){
					value="       (fixed)";
				}
				else{
					//set standard error that was calculated in R
					Double standartError=data.get(rowIndex).getStandartError();
					if (standartError != null){
						// BigDecimal.valueOf throws NumberFormatException on NaN or infinity, so
						// those keep Double.toString; other values use plain notation, e.g. 1.0E-4
						// becomes "0.00010".
						String text = (standartError.isNaN() || standartError.isInfinite())
								? standartError.toString()
								: BigDecimal.valueOf(standartError).toPlainString();
						// Seven spaces plus the text, zero-padded and cut to 12 characters, leave
						// five characters of the number: 0.123456 shows as "       0.123" and 2.0
						// as "       2.000".
						value = ("       "+ text+"000000").substring(0,12);
					}
				}
				break;
			case P_VALUE:
				if (this.data.get(rowIndex).isSetTest()){
					Double pValue = data.get(rowIndex).getPValue();
					if (pValue != null){
						// Shows the number for NaN, negatives and values from 0.001 up; values in
						// [0, 0.001) read "< 0.001 (tested)".
						if (pValue < 0.0 || !(pValue < 0.001)){
							value = ("       "+ pValue.toString()+"000000").substring(0,12)+" (tested)";
						}
						else{
							value = "   < 0.001 (tested)";
						}
					}
				}
				else if (this.data.get(rowIndex).isSetFix()){
					value="       (fixed)";
				}
				else{
					//set p-value that was calculated in R
					Double pValue = data.get(rowIndex).getPValue();
					if (pValue != null){
						// Unlike the tested branch, 0.0 and negatives are shown as padded numbers
						// here.
						if (pValue > 0.0 && pValue < 0.001){
							value = "   < 0.001";
						}
						else{
							value = ("       "+pValue.toString()+"000000").substring(0,12);
						}
					}
				}
				break;
				//set t-statistic
			case T_STATISTIC:
				value=data.get(rowIndex).getTStat();
				break;
			case FIX:
				value=data.get(rowIndex).isSetFix();
				break;
			case TEST:
				value=data.get(rowIndex).isSetTest();
				break;
		}
		
				return value;
	}
	
	//enables setValueAt 
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		if (columnIndex==FIX || columnIndex==TEST || columnIndex==PARAMETER){
		return true;
		}
		else
			return false;
	}
	// supports manual editing of estimate jtable
	@Override
	public void setValueAt(Object value, int rowIndex, int columnIndex) {
		switch (columnIndex){
		case PARAMETER:
			data.get(rowIndex).setValue((Double)value);
			break;
		case FIX:
			//unchecking the fix box also unchecks the test box
			if ((Boolean)value==true){
				data.get(rowIndex).setFix((Boolean)value);
			}
			else{
				data.get(rowIndex).setTest((Boolean)value);
				data.get(rowIndex).setFix((Boolean)value);
				fireTableCellUpdated(rowIndex, 6);
			}	
			// Columns 2 and 3 show "(fixed)" or "(tested)" text, so they are repainted after any
			// flag change.
			fireTableCellUpdated(rowIndex, 2);
			fireTableCellUpdated(rowIndex, 3);
		break;
		case TEST:
			//checking the test box also checks the fix box
			if ((Boolean)value==true){	
				data.get(rowIndex).setTest((Boolean)value);
				data.get(rowIndex).setFix((Boolean)value);
				fireTableCellUpdated(rowIndex, 5);
			}
			else{
				data.get(rowIndex).setTest((Boolean)value);
			}
			fireTableCellUpdated(rowIndex, 2);
			fireTableCellUpdated(rowIndex, 3);
			break;
		}
		// Repaints the edited cell itself, whichever column was edited.
		fireTableCellUpdated(rowIndex,columnIndex);
	}
	// adds a new effect at its sorted position

	public void addEffect(Effect effect, boolean silent) {
		// Starts at -1 so the pre-increment tests index 0 first; the scan stops at the first row
		// the new effect does not compare greater than, so it lands before equal rows. Example:
		// rows [A, C] with A < B <= C give pos 1 and [A, B, C]; a B greater than both gives pos 2
		// and is appended. The order holds only if the list was already sorted.
		int pos=-1;
		while( ++pos < data.size() && (effect.compareTo(data.get(pos))>0) );
		if (pos !=data.size()){
			data.add(pos, effect);
		}
		else{
			data.add(effect);
		}
		// Silent adds fire no event, so a caller adding in bulk must call fireTableDataChanged
		// itself afterwards.
		if (!silent) {
			fireTableDataChanged();
		}
	}
	
	public Effect getEffect(int rowIndex){
		return this.data.get(rowIndex);
	}
	
	public void removeEffect(int rowIndex){
		this.data.remove(rowIndex);
		fireTableDataChanged();
	}
	
	public ArrayList<Effect> getAllEffects(){
		return this.data;
	}
}
