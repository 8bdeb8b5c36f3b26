/*
 * Adapts an EMF-backed data source into a report data source that exposes a meta model, a list of
 * rows and a row cursor. getMetaModel walks the project's root EClass through wrapClass, mirroring
 * attributes and containments as a MetaClass tree. fillData asks the data source for matching
 * EObjects, and myFillData flattens each object's containment tree into rows: Hashtables that map
 * getKey path strings to EObjects. The rows are appended to allElements, which next, hasMore and
 * getValue read through the shared index, and which sortData reorders key by key.
 */
package com.ibm.btools.report.model.meta.impl;

import com.ibm.btools.report.model.DataType;
import com.ibm.btools.report.model.SortingMethod;
import com.ibm.btools.report.model.helper.BooleanComparator;
import com.ibm.btools.report.model.helper.ByteComparator;
import com.ibm.btools.report.model.helper.DateComparator;
import com.ibm.btools.report.model.helper.DoubleComparator;
import com.ibm.btools.report.model.helper.FloatComparator;
import com.ibm.btools.report.model.helper.IntegerComparator;
import com.ibm.btools.report.model.helper.LongComparator;
import com.ibm.btools.report.model.helper.QuickSort;
import com.ibm.btools.report.model.helper.ShortComparator;
import com.ibm.btools.report.model.helper.StringComparator;
import com.ibm.btools.report.model.meta.DataSourceException;
import com.ibm.btools.report.model.meta.IControlledDataSource;
import com.ibm.btools.report.model.meta.IDataSource;
import com.ibm.btools.report.model.meta.IEMFDataSource;
import com.ibm.btools.report.model.meta.IReportDataSource;
import com.ibm.btools.report.model.meta.MetaAttribute;
import com.ibm.btools.report.model.meta.MetaClass;
import com.ibm.btools.report.model.meta.MetaFactory;
import com.ibm.btools.report.model.meta.MetaModel;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EOperation;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.EcoreFactoryImpl;
import org.eclipse.emf.ecore.resource.Resource;

/**
 * The EObject-style methods near the end return null, false or nothing, so an instance holds no
 * EMF state of its own.
 */
public class EMFDataSource implements IReportDataSource {
	public static final String copyright = "Licensed Material - Property of Example Vendor "
			+ "(C) Copyright Example Vendor. All Rights Reserved.".intern();
	

	/**
	 * When true, fillData runs the whole accumulated row list through DuplicateRecordsRemover
	 * after each fill, using the requested attributes.
	 */
	boolean removeDuplicates = false;


	
	/**
	 * getMetaModel, fillData and getAllUsedEAttributes cast this to IEMFDataSource, so it must
	 * implement that interface for them to work.
	 */
	IDataSource dataSource = null;
	/**
	 * Overwritten on every getMetaModel call.
	 */
	EClass root = null;
	/**
	 * Each element is a row Hashtable from a getKey string to the EObject at that path. fillData
	 * appends to it without clearing it, and sortData replaces it with a reordered Vector.
	 */
	Vector allElements = new Vector();
	/**
	 * Cursor into allElements, moved by next and read by getValue and getCurrentIndex.
	 */
	int index = 0;
	String projectName = null;

	Integer pageWidth = null;
	Integer pageHeight = null;
	//$ is the separator character for the role name,
	//"." separates a contained class from its container
	final String ROLE_SEPARATOR_CHAR = "$";
	
	/**
	 * Non-null only while getAllUsedEAttributes runs, so that wrapClass then records each
	 * MetaAttribute with the EAttribute it was made from.
	 */
	Hashtable mAttrToEAttrMapTable = null;
	
	/**
	 * Builds a fresh MetaModel on every call, so callers that call it twice pay for two full
	 * walks. It returns null until both a data source and a project name are set.
	 */
	public MetaModel getMetaModel(){
		if(dataSource == null || projectName == null)
			return null;
		
		root = ((IEMFDataSource) dataSource).getMetaModel(projectName);
		if(root == null)
			root = EcoreFactoryImpl.eINSTANCE.createEClass();
		
		MetaModel metaModel = MetaFactory.eINSTANCE.createMetaModel();
		MetaClass mainMetaClass = MetaFactory.eINSTANCE.createMetaClass();
		mainMetaClass.setName(root.getName());
		mainMetaClass.setIsDisplayable(new Boolean(true));
		if(dataSource instanceof IControlledDataSource){
			mainMetaClass.setDescription(((IControlledDataSource)dataSource).getDisplayName(root));
		}
		mainMetaClass = wrapClass(root, mainMetaClass, null);

		metaModel.getMetaClasses().add(mainMetaClass);
		
		return metaModel;
	}
	
	/**
	 * Copies every attribute, inherited ones included, into metaClass, then recurses once per
	 * containment reference. A class that repeats an ancestor keeps its attributes but gets no
	 * subclasses.
	 */
	private MetaClass wrapClass(EClass eClass, MetaClass metaClass, MetaClass metaClassAncestor){
		if(eClass == null)
			return null;
		EList myList = eClass.getEAllAttributes();
		for(int i=0; i < myList.size(); i++){
			EAttribute eAttr = (EAttribute)myList.get(i);
				MetaAttribute metaAttribute = MetaFactory.eINSTANCE.createMetaAttribute();
				metaAttribute.setMetaClass(metaClass);
				metaAttribute.setName(eAttr.getName());
				
				if(dataSource instanceof IControlledDataSource){
					metaAttribute.setDescription(((IControlledDataSource)dataSource).getDisplayName(eAttr));
					metaAttribute.setIsDisplayable(new Boolean(((IControlledDataSource)dataSource).isDisplayable(eAttr)));
				}else{
					
					metaAttribute.setIsDisplayable(new Boolean(true));
				}
				
				// The attribute's EType is cast to EDataType here, and MapDataType returns null if
				// that type has no instance class name.
				metaAttribute.setType(MapDataType((EDataType)eAttr.getEType()));
				metaClass.getMetaAttributes().add(metaAttribute);
				if(mAttrToEAttrMapTable != null)
					mAttrToEAttrMapTable.put(metaAttribute, eAttr);
		}

		//Check whether it is in loop
		if(isLoop(metaClass, metaClassAncestor))
			return metaClass;
		
		EList containmentContentList = eClass.getEAllContainments();
		for(int i = 0; i < containmentContentList.size(); i++){
			EReference eContainment = (EReference)containmentContentList.get(i);
			EClass eSubClass = (EClass)eContainment.getEType();
			
			MetaClass subMetaClass = MetaFactory.eINSTANCE.createMetaClass();
			subMetaClass.setName(eSubClass.getName());
			if(dataSource instanceof IControlledDataSource){
				subMetaClass.setDescription(((IControlledDataSource)dataSource).getDisplayName(eContainment));
				subMetaClass.setIsDisplayable(new Boolean(((IControlledDataSource)dataSource).isDisplayable(eContainment)));
			}else
				subMetaClass.setIsDisplayable(new Boolean(true));
			// The role name must be set before the recursive call, because isLoop calls equals on
			// it.
			subMetaClass.setRoleName(eContainment.getName());
			metaClass.getSubClasses().add(subMetaClass);
			wrapClass(eSubClass, subMetaClass, metaClass);
		}

		return metaClass;

	}
	
	/**
	 * Follows getParent upward from metaClassAncestor and reports a loop when an ancestor has the
	 * same class name and the same role name as metaClass.
	 */
	private boolean isLoop(MetaClass metaClass, MetaClass metaClassAncestor){
		MetaClass ancestor = metaClassAncestor;
		while(ancestor != null){

			if(ancestor.getName().equals(metaClass.getName()) &&
					metaClass.getRoleName().equals(ancestor.getRoleName())){
				return true;
			}
			ancestor = ancestor.getParent();
		}
		return false;
	}
	
	
	/**
	 * Matches only the listed class names. Any other name, such as a primitive "int", maps to
	 * OBJECT_LITERAL.
	 */
	private DataType MapDataType(EDataType eDataType){
		String clsName = eDataType.getInstanceClassName();
		
		if(clsName == null)
			return null;
		
		if(clsName.equals("java.lang.Boolean"))
			return DataType.BOOLEAN_LITERAL;
		if(clsName.equals("java.lang.Byte"))
			return DataType.BYTE_LITERAL;
		if(clsName.equals("java.util.Date"))
			return DataType.DATE_LITERAL;
		if(clsName.equals("java.lang.Double"))
			return DataType.DOUBLE_LITERAL;
		if(clsName.equals("java.lang.Float"))
			return DataType.FLOAT_LITERAL;
		if(clsName.equals("java.io.InputStream"))
			return DataType.INPUTSTREAM_LITERAL;
		if(clsName.equals("java.lang.Integer"))
			return DataType.INTEGER_LITERAL;
		if(clsName.equals("java.lang.Long"))
			return DataType.LONG_LITERAL;
		if(clsName.equals("java.lang.Object"))
			return DataType.OBJECT_LITERAL;
		if(clsName.equals("java.lang.Short"))
			return DataType.SHORT_LITERAL;
		if(clsName.equals("java.lang.String"))
			return DataType.STRING_LITERAL;
		if(clsName.equals("com.ibm.btools.report.diagram.SVGDocument"))
			return DataType.SVGSRC_LITERAL;
		return DataType.OBJECT_LITERAL;
	}
	
	/**
	 * Ignores its argument, since the meta model is always derived from the data source.
	 */
	public void setMetaModel(MetaModel metaModel){
		return;
	}
	
	/**
	 * Returns FALSE for null arguments, for a DataSourceException and for a null result. Otherwise
	 * it appends the rows of every returned EObject to allElements and returns TRUE.
	 */
	public Boolean fillData(EList attributes, Integer capacity, Integer capacityIncrement, String filterString){
		BasicEList newAttributes = null;
		if(dataSource == null || filterString == null || 
				capacity == null || capacityIncrement == null)
			return new Boolean(false);
		
		EList foundElements = null;
		
		// Turns the requested MetaAttributes into the EAttributes that the EMF data source
		// understands. Attributes that match nothing are dropped.
		newAttributes = new BasicEList(getAllUsedEAttributes(attributes));
		try{
			foundElements =((IEMFDataSource)dataSource).fillData(newAttributes, filterString, capacity, capacityIncrement);
		}catch(DataSourceException ex){
			return new Boolean(false);
		}
		if(foundElements == null)
			return new Boolean(false);
		EObject eObj = null;
		Vector ret = null;
		for(int j = 0; j < foundElements.size(); j++){
			Object eObj1 = foundElements.get(j);
			// Results that are not EObjects are skipped without producing rows.
			if(eObj1 instanceof EObject){
				eObj = (EObject)eObj1;
				ret = myFillData(eObj, attributes);
				allElements.addAll(ret);
			}
		}
		if(removeDuplicates)
			allElements = DuplicateRecordsRemover.removeDuplicates(allElements, attributes);
		
		return new Boolean(true);
	}
	
	/**
	 * Recursively turns eObj and its kept children into rows. Children that share a getKey path
	 * are alternatives, so their rows are concatenated. Different paths are combined as a cross
	 * product, for example two A children and three B children give 6 rows. A leaf, or an object
	 * with no kept children, gives one row holding only itself.
	 */
	private Vector myFillData(EObject eObj, EList attributes){
		if(eObj == null || attributes == null)
			return new Vector();
		EList eObjEList = eObj.eContents();
		
		Hashtable typeToEObjsTable = new Hashtable();
		for(int i=0; i < eObjEList.size(); i++){
			EObject compositeEObj = (EObject)eObjEList.get(i);
			if(compositeEObj == null)
				continue;
			// Only children that lie on the path of a requested attribute take part, which keeps
			// the cross product from growing with unrelated containments.
			if(isAddContenment(compositeEObj, attributes)){
				BasicEList eList = (BasicEList)typeToEObjsTable.get(getKey(compositeEObj));
				if(eList == null){
					eList = new BasicEList();
					typeToEObjsTable.put(getKey(compositeEObj), eList);
				}
				eList.add(compositeEObj);
			}
		}
		BasicEList itemList = null;
		
		//collect All possibilities
		Enumeration enu = typeToEObjsTable.keys();
		Vector tmpVector = new Vector();
		
		// Groups are combined in Hashtable key order, which is unspecified, so the order of the
		// resulting rows can vary.
		while(enu.hasMoreElements()){
			Object key = enu.nextElement();
			
			itemList = (BasicEList)typeToEObjsTable.get(key);
			if(itemList == null)
				continue;
			Vector tempVector2 = new Vector();
			for(int i = 0 ; i < itemList.size(); i++){
				EObject compositeEObj = (EObject)itemList.get(i);
				tempVector2.addAll(myFillData(compositeEObj, attributes));
			}//end for
			//the following loops combine the values together 
			if(tmpVector.size() == 0){
				for(int i=0; i < tempVector2.size(); i++){
					Hashtable ht = (Hashtable)tempVector2.elementAt(i);
					// eObj is put only into the first group's rows. Later groups build on clones
					// of those rows, so every row still carries it.
					ht.put(getKey(eObj), eObj);
					tmpVector.addElement(ht);
				}
			}else{
				int tmpVectorSize = tmpVector.size();
				Vector tmpVector3 = new Vector();
				for(int i = 0; i < tmpVectorSize; i++){
					for(int j=0; j < tempVector2.size(); j++){
						// Each combination needs its own table, so the left row is cloned.
						// Hashtable.clone is shallow, so the EObjects themselves are shared
						// between rows.
						Hashtable ht = (Hashtable)((Hashtable)tmpVector.elementAt(i)).clone();
						Hashtable eObjects2 = (Hashtable)((Hashtable)tempVector2.elementAt(j)).clone();
						Enumeration eObjEnum2 = eObjects2.keys();
						while(eObjEnum2.hasMoreElements()){
							EObject eObject2 = (EObject)eObjects2.get(eObjEnum2.nextElement());
							ht.put(getKey(eObject2), eObject2);
						}
						tmpVector3.addElement(ht);
					}
				}
				tmpVector = tmpVector3;
			}
			//end of combination
		}									
		
		if(tmpVector.size() > 0)
			return tmpVector;
		else{
			Hashtable eObjects = new Hashtable();
			eObjects.put(getKey(eObj), eObj);
			Vector tempV = new Vector();
			tempV.addElement(eObjects);
			return tempV;
		}
		
	}
	
	public int getDataSize(){
		return allElements.size();
	}
	/**
	 * Wraps to 0 after the last row. On an empty list the index stays at 0.
	 */
	public void next(){
		if(index < getDataSize()-1)
			index++;
		else index = 0;
	}
	
	/**
	 * Finds the row entry whose key equals the attribute's full name up to its last '.', then
	 * returns the value of the same-named attribute of that EObject's class. The full name must
	 * contain a '.', and keys that are not Strings are skipped. It returns null when nothing
	 * matches.
	 */
	private static Object getMetaAttributeValueInRow(MetaAttribute mAttr, Hashtable eObjRow){
		Enumeration enu = eObjRow.keys();
		while(enu.hasMoreElements()){
			Object keyObj = enu.nextElement();
			if(!(keyObj instanceof String))
				continue;
			String key = (String)keyObj;
			String attrFullPath = "";
			
			if(mAttr.getFullName().substring(0, mAttr.getFullName().lastIndexOf(".")).equals(key)){
				EObject eObj = (EObject)eObjRow.get(keyObj);
				EList attrList  = eObj.eClass().getEAllAttributes();
				for(int i=0; i < attrList.size(); i++){
					EAttribute eAttr = (EAttribute)attrList.get(i);
					if(eAttr.getName().equals(mAttr.getName())){
						return eObj.eGet(eAttr);
					}
				}
			}
		}
		return null;
	}
	
	public Object getValue(MetaAttribute mAttr){
		// Pulls an index that lies past the end back to the last row, for example size 3 and index
		// 5 give 2. An index equal to the size is not clamped, and the next check returns null for
		// it.
		if(index > allElements.size())
			index = allElements.size()-1;
		if(allElements.size() > index && mAttr != null)
			return getMetaAttributeValueInRow(mAttr, (Hashtable)allElements.elementAt(index));
		
		return null;
	}
	
	/**
	 * Static form used by the sort comparators and grouping, which work on detached row tables
	 * instead of the cursor.
	 */
	public static Object getValue(MetaAttribute metaAttribute, Hashtable rowHashtable){
		if(metaAttribute == null || rowHashtable == null)
			return null;
		return getMetaAttributeValueInRow(metaAttribute, rowHashtable);
	}
	/**
	 * Only a negative index is rejected. The index must also be below getDataSize, or elementAt
	 * throws.
	 */
	public Object getValueByIndex(Integer index, MetaAttribute mAttr){
		if(index.intValue() <0 || mAttr == null)
			return null;
		return getMetaAttributeValueInRow(mAttr, (Hashtable)allElements.elementAt(index.intValue()));
	}
	public Integer getCurrentIndex(){
		return new Integer(index);
	}
	
	/**
	 * Each sortList entry that counts is an EList holding a MetaAttribute, optionally followed by
	 * a SortingMethod. Other entries are skipped. The attributes and the methods lists always grow
	 * together, so their positions line up.
	 */
	public void sortData(EList sortList){
		if(sortList == null || sortList.size() == 0)
			return;
		ArrayList attributes = new ArrayList();
		ArrayList methods = new ArrayList();
		for(int i=0; i < sortList.size(); i++){
			if(sortList.get(i) instanceof EList){
				EList eList = (EList)sortList.get(i);
				if(eList== null || eList.size() <= 0)
					continue;
				if(!(eList.get(0) instanceof MetaAttribute))
					continue;
				attributes.add(eList.get(0));
				if(eList.size() > 1){
					if(eList.get(1) instanceof SortingMethod)
						methods.add(eList.get(1));
					else 
						methods.add(null);
				}else{
					methods.add(null);
				}
				
			}	
			
		}
		
		if(attributes.size() == 0)
			return;
		MetaAttribute[] mAttrs = new MetaAttribute[attributes.size()];
		SortingMethod[] sortMethods = new SortingMethod[attributes.size()];
		for(int i=0; i < attributes.size(); i++){
			mAttrs[i] = (MetaAttribute)attributes.get(i);
		}
		for(int i=0; i < methods.size(); i++)
			sortMethods[i] = (SortingMethod)methods.get(i);
		
		Object[] tmpArray = allElements.toArray();
		ArrayList existingArray = new ArrayList();
		existingArray.add(tmpArray);
		// Starts with one group holding every row. Each key sorts every group and then splits it
		// into runs of equal values, so a later key only orders rows that tie on all earlier keys.
		// Sorting by city and then by name, for example, orders names within each city. The cursor
		// index is not reset.
		for(int i=0; i < mAttrs.length; i++){
			ArrayList temp = new ArrayList();
			for(int j =0; j < existingArray.size(); j++){
				 temp.addAll(groupArray(sortArray((Object[])(existingArray.get(j)), mAttrs[i], sortMethods[i]), mAttrs[i])); 
			}
			existingArray = temp;
		}
		//flatten the ArrayList to a vector
		Vector finalVector = new Vector();
		for(int i=0; i < existingArray.size(); i++){
			Object[] array = (Object[])existingArray.get(i);
			for(int j=0; j < array.length; j++)
				finalVector.add(array[j]);
		}
		allElements = finalVector;
	}
	
	/**
	 * Sorts objectArray in place, and returns that same array unless it is reversed. Arrays.sort
	 * on objects is stable, so rows that compare equal, including every row when the type has no
	 * comparator, keep their input order.
	 */
	private Object[] sortArray(Object[] objectArray, final MetaAttribute sortingMetaAttribute, SortingMethod sortingMetod){
		if(objectArray == null || sortingMetaAttribute == null)
			return null;
		//0 keeps the data order
		if(sortingMetod != null && sortingMetod.getValue() == SortingMethod.DATA_ORDER)
			return sortByDataOrder(objectArray, sortingMetaAttribute);
		
		Arrays.sort(objectArray, new Comparator(){
			public int compare(Object obj1, Object obj2){
				if(! (obj1 instanceof Hashtable && obj2 instanceof Hashtable))	
					return 0;
				
				Object value1 = EMFDataSource.getValue(sortingMetaAttribute,(Hashtable)obj1);
				Object value2 = EMFDataSource.getValue(sortingMetaAttribute,(Hashtable)obj2);
				// The comparator is looked up again on every comparison, and a type without one
				// makes all rows compare as equal.
				QuickSort.Comparator c = EMFDataSource.getSuitableComparator(sortingMetaAttribute.getType());
				if(c != null){
					return c.Compare(value1, value2);
				}else
					return 0;
			}
		});
		//2 and 4 reverse the sorted order
		if(sortingMetod != null && (sortingMetod.getValue() == SortingMethod.DESCENDING_CS || sortingMetod.getValue() == SortingMethod.DESCENDING_NCS)){
			Object[] returnArray = new Object[objectArray.length];
			for(int i=0; i < returnArray.length; i++)
				returnArray[i] = objectArray[objectArray.length-1-i];
			return returnArray;
		}
		
		return objectArray;
		
	}
	
	/**
	 * Splits the sorted rows into runs of adjacent equal values, for example values [1,1,2,3,3]
	 * give [[1,1],[2],[3,3]]. Without a comparator everything forms one run, and an empty array
	 * yields one empty run.
	 */
	private ArrayList groupArray(Object[] array, MetaAttribute metaAttribute){
		ArrayList ret = new ArrayList();
		ArrayList tmp = new ArrayList();
		if(array == null || metaAttribute == null)
			return ret;
		for(int i=0; i < array.length; i++){
			if(!(array[i] instanceof Hashtable))
				continue;
			Object value = getValue(metaAttribute, (Hashtable)array[i]);
	    	QuickSort.Comparator c = getSuitableComparator(metaAttribute.getType());
	    	if(i == 0)
				tmp.add(array[i]);
			if(i > 0){
				if(c != null && c.Compare(value, getValue(metaAttribute, (Hashtable)array[i-1])) != 0){
					ret.add(tmp.toArray());
					tmp = new ArrayList();
					tmp.add(array[i]);
				}else{
					tmp.add(array[i]);
				}
				
			}
			
		}
		ret.add(tmp.toArray());
		return ret;
	}
	
	/**
	 * Collects the distinct values in the order they first appear, then emits the rows for each
	 * value in that order. For example, values [b,a,b,c,a] give rows b,b,a,a,c. It returns the
	 * array unchanged when the type has no comparator.
	 */
	private Object[] sortByDataOrder(Object[] array, MetaAttribute metaAttribute){
		//elements are of unique value
		ArrayList uniqueValueArrayList = new ArrayList();
		ArrayList sortedResultArrayList = new ArrayList();
		QuickSort.Comparator c = getSuitableComparator(metaAttribute.getType());
		if(c == null)
			return array;
		for(int i=0; i < array.length; i++){
			if(i != 0){
				boolean isExisting = false;
				for(int j=0; j< uniqueValueArrayList.size(); j++){
					if(c.Compare(uniqueValueArrayList.get(j), getValue(metaAttribute, (Hashtable)array[i])) == 0){
						isExisting = true;
						break;
						
					}
				}
				if(! isExisting)
					uniqueValueArrayList.add(getValue(metaAttribute, (Hashtable)array[i]));
			}else
				uniqueValueArrayList.add(getValue(metaAttribute, (Hashtable)array[i]));
		}
		for(int i=0; i < uniqueValueArrayList.size(); i++){
			for(int j=0; j < array.length; j++){
				if(c.Compare(uniqueValueArrayList.get(i), getValue(metaAttribute, (Hashtable)array[j])) == 0)
					sortedResultArrayList.add(array[j]);
					
			}
		}
		return sortedResultArrayList.toArray();
	}

	
	/**
	 * Returns null for a null type and for types without a case here, such as OBJECT, INPUTSTREAM
	 * and SVGSRC. Callers treat null as "all values equal".
	 */
	public static QuickSort.Comparator getSuitableComparator(DataType dataType){
		QuickSort.Comparator returnComparator = null;
		if(dataType == null)
			return null;
		
		switch(dataType.getValue()){
			case DataType.BOOLEAN:
				returnComparator = new BooleanComparator();
				break;
			case DataType.BYTE:
				returnComparator = new ByteComparator();
				break;
			case DataType.DATE:
				returnComparator = new DateComparator();
				break;
			case DataType.DOUBLE:
				returnComparator = new DoubleComparator();
				break;
			case DataType.FLOAT:
				returnComparator = new FloatComparator();
				break;
			case DataType.INTEGER:
				returnComparator = new IntegerComparator();
				break;
			case DataType.LONG:
				returnComparator = new LongComparator();
				break;
			case DataType.SHORT:
				returnComparator = new ShortComparator();
				break;
			case DataType.STRING:
				returnComparator = new StringComparator();
				break;
		}
		return returnComparator;
	}
	/**
	 * True only while a later row exists, so it is false both on an empty list and on the last
	 * row.
	 */
	public boolean hasMore(){
		if(index < getDataSize() -1 )
			return true;
		return false;
	}

	public EClass eClass() {

		return null;
	}

	public Resource eResource() {

		return null;
	}

	public EObject eContainer() {
		return null;
	}

	public EStructuralFeature eContainingFeature() {
		return null;
	}

	public EReference eContainmentFeature() {
		return null;
	}

	public EList eContents() {
		return null;
	}

	public TreeIterator eAllContents() {
		return null;
	}

	public boolean eIsProxy() {
		return false;
	}

	public EList eCrossReferences() {
		return null;
	}

	public Object eGet(EStructuralFeature eStructuralFeature) {
		return null;
	}

	public Object eGet(EStructuralFeature eStructuralFeature, boolean resolve) {
		return null;
	}

	public void eSet(EStructuralFeature eStructuralFeature, Object newValue) {

	}

	public boolean eIsSet(EStructuralFeature eStructuralFeature) {
		return false;
	}

	public void eUnset(EStructuralFeature eStructuralFeature) {

	}

	public Object eInvoke(EOperation operation, EList<?> arguments) throws InvocationTargetException {
		// The only stub that fails instead of returning a default.
		throw new UnsupportedOperationException();
	}

	public EList eAdapters() {
		return null;
	}

	public boolean eDeliver() {
		return false;
	}

	public void eSetDeliver(boolean deliver) {
		
	}

	public void eNotify(Notification notification) {
		
	}

	public IDataSource getDataSource() {
		return dataSource;
	}

	public void setDataSource(IDataSource dataSource) {
		this.dataSource = dataSource;
	}
	
	/**
	 * Tries each top-level MetaClass with match mode 2, then 1, then 0, and stops at the first
	 * hit. The check on the next line and the lookup after it each rebuild the whole meta model.
	 */
	public MetaAttribute getMetaAttributeByFullName(String fullName){
		if(fullName == null)
			return null;
		if(getMetaModel() == null)
			return null;
		
		
		EList list = getMetaModel().getMetaClasses();
		if(list != null){
			for(int i=0; i < list.size(); i++){
				MetaAttribute foundMetaAttr = findMetaAttributeInMetaClass((MetaClass)list.get(i), fullName, 2);
				if(foundMetaAttr == null){
					foundMetaAttr = findMetaAttributeInMetaClass((MetaClass)list.get(i), fullName, 1);
				}
				if(foundMetaAttr == null)
					foundMetaAttr = findMetaAttributeInMetaClass((MetaClass)list.get(i), fullName, 0);
				
				if(foundMetaAttr != null)
					return foundMetaAttr;
					
					
			}
		}else
			return null;
		
		return null;
	}
	
	/*
	 * @param matchMode 2 compares the full names as they are,
	 * 					1 keeps only the last role name of the attribute's full name,
	 * 					0 drops the role names from the attribute's full name
	 */
	private MetaAttribute findMetaAttributeInMetaClass(MetaClass metaClass, String fullName, int matchMode){
		MetaAttribute attr = null;
		String classFullName = null;
		EList attrList = metaClass.getMetaAttributes();
		if(attrList != null){
			for(int j=0; j < attrList.size(); j++){
				classFullName = ((MetaAttribute)attrList.get(j)).getFullName();
				// When fullName has no '$', every mode takes this branch, so in that case all
				// three calls from getMetaAttributeByFullName make the same comparison. The
				// candidate's full name is split on '$', and any token after the first is cut back
				// to start at its first '.'.
				if(fullName.indexOf('$') == -1 || matchMode == 0){
					String tmpString = "";
					StringTokenizer st = new StringTokenizer(classFullName, "$");
					int nbrTokens = st.countTokens();
					for(int i=0; i < nbrTokens -1; i++){
						String token = st.nextToken();
						if(token.indexOf(".") != -1 && i > 0)
							token = token.substring(token.indexOf("."));
						tmpString = tmpString + token;
					}//end for
					if(nbrTokens == 1){
						tmpString = st.nextToken();
					}
					classFullName = tmpString;
				}else if(matchMode == 1){
					String tmpString = "";
					StringTokenizer st = new StringTokenizer(classFullName, "$");
					int nbrTokens = st.countTokens();
					for(int i=0; i < nbrTokens -1; i++){
						String token = st.nextToken();
						if(token.indexOf(".") != -1 && i > 0)
							token = token.substring(token.indexOf("."));
						tmpString = tmpString + token;
					}//end for
					if(nbrTokens == 1){
						classFullName = st.nextToken() + fullName.substring(fullName.lastIndexOf("$"));
					}else
						classFullName = tmpString + "$" + st.nextToken();
				}
				if(fullName.equals(classFullName)){
					return (MetaAttribute)attrList.get(j);
				}
			}
			// The search is depth-first, and the first attribute that matches in any subclass is
			// returned.
			EList subClassList = metaClass.getSubClasses();
			if(subClassList != null){
				for(int j=0; j < subClassList.size(); j++){
					attr = findMetaAttributeInMetaClass((MetaClass)subClassList.get(j), fullName, matchMode);
					if(attr != null)
						return attr;
				}
			}else
				return null;
		}else
			return null;
		
		
		return null;
	}
	
	/**
	 * Builds the path string that rows are keyed by: the class name plus "$role" when the object
	 * is contained, prefixed by each container as "Class$role." or, for a container without a
	 * containment feature, "Class.". An Item held by a top-level Order through "items" gives
	 * "Order.Item$items". Containers whose class name is null are skipped.
	 */
	private String getKey(EObject eObj){
		
		String key = eObj.eClass().getName();
		if(eObj.eContainmentFeature() != null){
			key = key + "$" + eObj.eContainmentFeature().getName();
		}
		EObject eObjContainer = eObj.eContainer();
		while(eObjContainer != null){
			if(eObjContainer.eClass().getName() != null && eObjContainer.eContainmentFeature() != null)
				key = eObjContainer.eClass().getName() + "$" + eObjContainer.eContainmentFeature().getName() + "." + key;
			else if(eObjContainer.eClass().getName() != null)
				key = eObjContainer.eClass().getName() + "." + key;
			
			eObjContainer = eObjContainer.eContainer();
		}
		return key;
	}

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public Integer getPageHeight() {
		return pageHeight;
	}

	public Integer getPageWidth() {
		return pageWidth;
	}

	public void setPageHeight(Integer pageHeight) {
		this.pageHeight = pageHeight;
	}

	public void setPageWidth(Integer pageWidth) {
		this.pageWidth = pageWidth;
	}

	/**
	 * A child is kept when its key occurs anywhere in a requested attribute's class path. Because
	 * this is a substring test, ancestors qualify too: "Order.Item$items" occurs inside
	 * "Order.Item$items.Part$parts".
	 */
	private boolean isAddContenment(EObject eObj, EList attributes){
		if(attributes == null || eObj == null)
			return false;
		String key = getKey(eObj);
		if(key == null)
			return false;
		Iterator iter = attributes.iterator();
		while(iter.hasNext()){
			Object obj = iter.next();
			if(! (obj instanceof MetaAttribute))
				continue;
			String fullName = ((MetaAttribute)obj).getFullName();
			String tmp = fullName.substring(0, fullName.lastIndexOf("."));
			if(tmp.indexOf(key) != -1)
				return true;
		}
		return false;
		
	}
	
	/**
	 * Builds a throwaway MetaClass tree only to pair each MetaAttribute's full name with its
	 * EAttribute. It then returns, in request order, the EAttributes whose full names were
	 * requested. The result is empty without a data source, a project name or a project meta
	 * model.
	 */
	private List getAllUsedEAttributes(List attributes){
		List ret = new ArrayList();
		if(attributes == null || dataSource == null || projectName == null)
			return ret;
		EClass modelEClass = ((IEMFDataSource) dataSource).getMetaModel(projectName);
		if(modelEClass == null)
			return ret;

		//filled by wrapClass with each MetaAttribute and its EAttribute
		mAttrToEAttrMapTable = new Hashtable();
		MetaClass mainMetaClass = MetaFactory.eINSTANCE.createMetaClass();
		mainMetaClass.setName(modelEClass.getName());
		//wrapClass is called so that the MetaAttributes can be collected
		mainMetaClass = wrapClass(modelEClass, mainMetaClass, null);
		Hashtable fullNameToEAttrMapTable = getMAttrFullNameToEAttrMapTable(mAttrToEAttrMapTable);
		// Cleared straight away so that later getMetaModel walks do not fill the table.
		mAttrToEAttrMapTable = null;
		Iterator iter = attributes.iterator();
		while(iter.hasNext()){
			Object mAttr = iter.next();
			if(! (mAttr instanceof MetaAttribute))
				continue;
			Object eAttr = fullNameToEAttrMapTable.get(((MetaAttribute)mAttr).getFullName());
			if(eAttr instanceof EAttribute)
				ret.add(eAttr);
		}
		return ret;
		
	}
	/**
	 * Re-keys the table by full name. If two attributes share a full name, the one enumerated
	 * later replaces the earlier one.
	 */
	private Hashtable getMAttrFullNameToEAttrMapTable(Hashtable mAttrToEAttrTable){
		Hashtable ret = new Hashtable();
		if(mAttrToEAttrTable == null)
			return ret;
		Enumeration enu = mAttrToEAttrTable.keys();
		while(enu.hasMoreElements()){
			Object key = enu.nextElement();
			if(!(key instanceof MetaAttribute))
				continue;
			
			ret.put(((MetaAttribute)key).getFullName(), mAttrToEAttrTable.get(key));
		}
		return ret;

	}
	
}
