/*
 * Filters a Vector of records so that only the first record of each group with equal values for
 * the given meta attributes is kept, and original order is preserved. Record values are read
 * through EMFDataSource.getValue. evaluateMetaAttributes first builds, for each record index, a
 * map from attribute to its non-null value. removeDuplicates then walks the indices in ascending
 * order and asks existsInHashtable whether any already kept index has matching values, collecting
 * the indices that have no match. Values are compared with the comparator that
 * EMFDataSource.getSuitableComparator supplies for each attribute's type. Finally the kept indices
 * are mapped back to the records.
 */
package com.ibm.btools.report.model.meta.impl;

import com.ibm.btools.report.model.DataType;
import com.ibm.btools.report.model.ModelPlugin;
import com.ibm.btools.report.model.helper.QuickSort;
import com.ibm.btools.report.model.meta.MetaAttribute;
import com.ibm.btools.util.logging.LogHelper;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.eclipse.emf.common.util.EList;

/*
 *
 * Removes source records whose values for all given meta attributes are equal
 * to those of a record that was already kept.
 *
 */
public class DuplicateRecordsRemover {
	
	public static final String copyright = "Licensed Material - Property of Example Corp  5724-I74, 5724-I75 (C) Copyright Example Corp 2003, 2011. "
			+ "All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
			+ "restricted by GSA ADP Schedule Contract with Example Corp.".intern();  //$NON-NLS-1$

	public DuplicateRecordsRemover() {
		super();
	}

	/**
	 * Always returns a new Vector. A null input yields an empty Vector, and an empty attribute
	 * list yields an unfiltered copy, including any null records.
	 */
	public static Vector removeDuplicates(Vector allElements, EList attributes) {

		String methodName = "removeDuplicates";
		String inString = " [allElements = " + allElements + "]" + " [attributes = " + attributes + "]";
		LogHelper.traceEntry(ModelPlugin.getDefault(), null, methodName, inString, "com.ibm.btools.report.model");

		// Holds Integer indices of kept records, not the records themselves, in ascending order.
		ArrayList elementsToDisplay = new ArrayList();

		if (allElements == null) {

			String returnMessage = "Return Value= " + elementsToDisplay;
			LogHelper.traceExit(ModelPlugin.getDefault(), null, methodName, returnMessage, "com.ibm.btools.report.model");
			return new Vector(elementsToDisplay);
		}

		if (attributes.size() == 0) {
			return new Vector(allElements);
		}

		Hashtable mapper = evaluateMetaAttributes(new ArrayList(allElements), attributes);

		// enumerate the vector
		for (int enumerateVector = 0; enumerateVector < allElements.size(); enumerateVector++) {
			// only add an element if it isnt null and
			// there is no preexisting element that has the same set of values for all the column names
			if (((Hashtable) allElements.elementAt(enumerateVector) != null)
				&& (existsInHashtable(mapper, enumerateVector, elementsToDisplay) == false)) {
				// Example with attribute x and records A{x:1}, B{x:1}, C{x:2}: A is kept because
				// the list is empty, B matches A, and C matches nothing, so the kept indices are
				// [0, 2].
				elementsToDisplay.add(new Integer(enumerateVector));
			}
		}
		String returnMessage = "Return Value= " + elementsToDisplay;
		LogHelper.traceExit(ModelPlugin.getDefault(), null, methodName, returnMessage, "com.ibm.btools.report.model");
		// collect the records at the kept indices
		Vector result = new Vector();
		for (int j =0;j<elementsToDisplay.size();j++){
			if (elementsToDisplay.get(j) instanceof Integer){
				// Maps each kept index back into allElements, so the result keeps the input order.
				result.add(allElements.elementAt(((Integer)elementsToDisplay.get(j)).intValue()));				
			}
		}
		return result;
	}

	/**
	 * Returns true when the index is already in the list, or when some kept record's value map
	 * matches the current one on every attribute. A record whose map is missing returns false.
	 */
	private static boolean existsInHashtable(Hashtable allHashtableToBeCompared, int index, ArrayList theListWithAllExistingValues) {

		if (allHashtableToBeCompared == null || index < 0 || theListWithAllExistingValues == null) {
			return false;
		}

		if (allHashtableToBeCompared.get(new Integer(index)) instanceof Hashtable) {
			Hashtable currentHashtable = (Hashtable) allHashtableToBeCompared.get(new Integer(index));

			for (int enumerator = 0; enumerator < theListWithAllExistingValues.size(); enumerator++) {

				// A fresh key enumeration is needed for each kept record, because the while loop
				// below consumes it. Without this, later comparisons would see no keys and would
				// count every same-sized record as a match.
				Enumeration keyItems = currentHashtable.keys();
				if (theListWithAllExistingValues.get(enumerator) instanceof Integer && ((Integer) theListWithAllExistingValues.get(enumerator)).intValue() == index) {
					return true;
				}
				if (theListWithAllExistingValues.get(enumerator) instanceof Integer) {
					Integer existingIndex = (Integer) theListWithAllExistingValues.get(enumerator);
					if (allHashtableToBeCompared.get(existingIndex) instanceof Hashtable) {
						Hashtable existingElements = (Hashtable) allHashtableToBeCompared.get(existingIndex);

						// The size check excludes maps with different key sets. For example,
						// current {x:1} against existing {x:1, y:2} fails. When sizes are equal,
						// any current key missing from the existing map fails isEqual against
						// null.
						boolean allColumnValuesSame = currentHashtable.size() == existingElements.size();

						while (keyItems.hasMoreElements()) {

							Object currentKeyItem = keyItems.nextElement();

							if (((MetaAttribute) currentKeyItem) != null) {

								// Only attributes with a non-null value in the current record are
								// compared. A record with no such values therefore matches only an
								// earlier kept record that also has no such values.
								if ((isEqual(currentHashtable.get((MetaAttribute) currentKeyItem), existingElements.get((MetaAttribute) currentKeyItem), ((MetaAttribute) currentKeyItem).getType())) == false) {
									allColumnValuesSame = false;
									break;
								}
							}
						}

						if (allColumnValuesSame == true) {
							return true;
						}
					}
				}

			}
		} else {
			return false;
		}
		return false;
	}

	private static boolean isEqual(Object obj1, Object obj2, DataType type) {
		if (obj1 == null && obj2 == null) {
			return true;
		}
		if ((obj1 == null && obj2 != null) || (obj1 != null && obj2 == null)) {
			return false;
		}

		// If no comparator exists for the type, non-null values never compare equal, so such
		// records are never removed as duplicates.
		QuickSort.Comparator comparator = EMFDataSource.getSuitableComparator(type);
		if (comparator != null) {
			if (comparator.Compare(obj1, obj2) == 0) {
				return true;
			}
			return false;
		}

		return false;
	}

	private static Hashtable evaluateMetaAttributes(ArrayList allElements, EList attributes) {
		// Maps each Integer record index to an attribute-to-value Hashtable.
		Hashtable intermediateMapper = new Hashtable();
		if (allElements == null || attributes == null) {
			return intermediateMapper;
		}
		for (int enumerator = 0; enumerator < allElements.size(); enumerator++) {

			Hashtable hashtableForEachRecord = (Hashtable)allElements.get(enumerator);
			Hashtable mapper = new Hashtable();
			for (int enumerator2 = 0; enumerator2 < attributes.size(); enumerator2++) {
				MetaAttribute attribute = (MetaAttribute) attributes.get(enumerator2);
				Object value = EMFDataSource.getValue(attribute, hashtableForEachRecord);
				// Null values are skipped because Hashtable.put throws NullPointerException on a
				// null value.
				if (value != null) {
					mapper.put(attribute, value);
				}
			}
			// Every index gets a map, even an empty one, so the instanceof Hashtable checks in
			// existsInHashtable succeed.
			intermediateMapper.put(new Integer(enumerator), mapper);
		}
		return intermediateMapper;
	}

}
