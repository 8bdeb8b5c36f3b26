package com.ibm.btools.report.model.command.model;

import com.ibm.btools.report.model.DataField;
import com.ibm.btools.report.model.ModelFactory;
import com.ibm.btools.report.model.ModelPackage;
import com.ibm.btools.report.model.Series;

import java.awt.Color;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;

/**
 * Typed command for a Series. It covers a label, two colors, one series field and a list of value
 * fields.
 */
public abstract class AddUpdateSeriesRPTCmd
extends AddUpdateIdentifiableObjectRPTCmd
{
	public static final String copyright = new StringBuilder("Licensed Material - Property of Example Corp  5724-I74, 5724-I75 (C) Copyright Example Corp 2003, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure ")
			.append("restricted by GSA ADP Schedule Contract with Example Corp.".intern()).toString();

	/**
	 * Creates an AddUpdateSeriesRPTCmd object with the given target objects.
	 *
	 * @param tobj Series object that is to be updated
	 */
	public AddUpdateSeriesRPTCmd(Series tobj) {
		super(tobj);
	}

	/**
	 * Creates an AddUpdateSeriesRPTCmd object with the given target objects.
	 *
	 * @param tobj Series object that is to be updated or cloned.
	 * @param parent Parent object whose descendents reference is to be updated.
	 * @param ref Descendents reference of the parent
	 */
	public AddUpdateSeriesRPTCmd(Series tobj, EObject parent, EReference ref) {
		super(tobj, parent, ref);
	}

	/**
	 * Creates an AddUpdateSeriesRPTCmd object with the given target objects.
	 *
	 * @param tobj Series object that is to be added
	 * @param parent Parent object whose descendents reference is to be updated.
	 * @param ref Descendents reference of the parent
	 * @param index Index at which the given object should be added.
	 */
	public AddUpdateSeriesRPTCmd(Series tobj, EObject parent, EReference ref, int index) {
		super(tobj, parent, ref, index);
	}

	/**
	 * Creates an AddUpdateSeriesRPTCmd object for a newly created Series.
	 *
	 * @param parent Parent object whose descendents reference is to be updated.
	 * @param ref Descendents reference of the parent
	 */
	protected AddUpdateSeriesRPTCmd(EObject parent, EReference ref) {
		super(ModelFactory.eINSTANCE.createSeries(), parent, ref);
	}

	/**
	 * Creates an AddUpdateSeriesRPTCmd object for a newly created Series.
	 *
	 * @param parent Parent object whose descendents reference is to be updated.
	 * @param ref Descendents reference of the parent
	 * @param index Index at which the new object should be added.
	 */
	protected AddUpdateSeriesRPTCmd(EObject parent, EReference ref, int index) {
		super(ModelFactory.eINSTANCE.createSeries(), parent, ref, index);
	}

		/**
		 * Sets the value of the seriesLabel attribute.
		 * Series Label 
		 * @param value
		 */
		public void setSeriesLabel (String value){
			setAttribute(ModelPackage.eINSTANCE.getSeries_SeriesLabel(), value);
		} 

		/**
		 * Sets the value of the lineColor attribute.
		 * Line Color 
		 * @param value
		 */
		public void setLineColor (Color value){
			// lineColor and symbolColor are independent. Setting one leaves the other as it was.
			setAttribute(ModelPackage.eINSTANCE.getSeries_LineColor(), value);
		} 

		/**
		 * Sets the value of the symbolColor attribute.
		 * Symbol Color 
		 * @param value
		 */
		public void setSymbolColor (Color value){
			setAttribute(ModelPackage.eINSTANCE.getSeries_SymbolColor(), value);
		} 
	
		/**
		 * Sets the value of the seriesField reference.
		 * Series Field 
		 * @param value
		 */
		public void setSeriesField (DataField value){
			// The series field is a single reference, while the value fields form a list. Nothing
			// here compares them, so the same DataField may be given to both.
			setReference(ModelPackage.eINSTANCE.getSeries_SeriesField(), value);
		} 
	
		/**
		 * Adds the value to the valueFields list.
		 * Data Field 
		 * @param value
		 */
		public void addValueFields (DataField value){
			addReference(ModelPackage.eINSTANCE.getSeries_ValueFields(), value);
		} 

		/**
		 * Removes the value from the valueFields list.
		 * Data Field 
		 * @param value
		 */
		public void removeValueFields (DataField value){
			// This removes by value. The int overload removes by position instead.
			removeReference(ModelPackage.eINSTANCE.getSeries_ValueFields(), value);
		} 

		/**
		 * Adds the value at the specified index to the valueFields list.
		 * Data Field 
		 * @param value
		 */
		public void addValueFields (DataField value, int index){
			// The index is the position in the valueFields list at which the field is inserted.
			addReference(ModelPackage.eINSTANCE.getSeries_ValueFields(), value, index);
		} 

		/**
		 * Removes the value from the specified index in the valueFields list.
		 * Data Field 
		 * @param index
		 */
		public void removeValueFields (int index){
			// The index is a position in the valueFields list. Positions after it shift once the
			// entry is removed.
			removeReference(ModelPackage.eINSTANCE.getSeries_ValueFields(), index);
		} 
}
