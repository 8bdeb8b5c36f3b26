package com.ibm.btools.report.model.meta.util;

import com.ibm.btools.report.model.meta.IReportDataSource;
import com.ibm.btools.report.model.meta.MetaAttribute;
import com.ibm.btools.report.model.meta.MetaClass;
import com.ibm.btools.report.model.meta.MetaModel;
import com.ibm.btools.report.model.meta.MetaPackage;
import com.ibm.btools.report.model.meta.XSDAttribute;
import com.ibm.btools.report.model.meta.XSDComponent;
import com.ibm.btools.report.model.meta.XSDElement;
import com.ibm.btools.report.model.meta.XSDModel;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * The <b>Adapter Factory</b> for the model.
 * It provides an adapter <code>createXXX</code> method for each class of the model.
 * @see com.ibm.btools.report.model.meta.MetaPackage
 */
public class MetaAdapterFactory extends AdapterFactoryImpl {
    
    public static final String copyright = "Licensed Material - Property of Sample Vendor  5724-I74, 5724-I75 (C) Copyright Sample Vendor 2008, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
    	
	/**
	 * The cached model package.
	 */
	protected static MetaPackage modelPackage;

	/**
	 * Creates an instance of the adapter factory.
	 */
	public MetaAdapterFactory() {
		// modelPackage is static and shared by every instance. Only the first constructor to run
		// fills it from MetaPackage.eINSTANCE, and later constructors leave it as it is.
		if (modelPackage == null) {
			modelPackage = MetaPackage.eINSTANCE;
		}
	}

	/**
	 * Returns whether this factory is applicable for the type of the object.
	 * This implementation returns <code>true</code> if the object is either the model's package or is an instance object of the model.
	 * @return whether this factory is applicable for the type of the object.
	 */
	public boolean isFactoryForType(Object object) {
		// The package object itself is accepted as a type this factory serves, not only the
		// instances of its classes.
		if (object == modelPackage) {
			return true;
		}
		// This is an identity comparison against the cached package, so only objects whose EClass
		// belongs to that exact package instance qualify. Anything that is not an EObject falls
		// through and returns false.
		if (object instanceof EObject) {
			return ((EObject)object).eClass().getEPackage() == modelPackage;
		}
		return false;
	}

	/**
	 * The switch that delegates to the <code>createXXX</code> methods.
	 */
	protected MetaSwitch modelSwitch =
		new MetaSwitch() {
			// Each case ignores its argument and returns the matching createXXX result. A null
			// result makes the switch try the next, more general case, ending at defaultCase.
			public Object caseIReportDataSource(IReportDataSource object) {
				return createIReportDataSourceAdapter();
			}
			public Object caseMetaModel(MetaModel object) {
				return createMetaModelAdapter();
			}
			public Object caseMetaClass(MetaClass object) {
				return createMetaClassAdapter();
			}
			public Object caseMetaAttribute(MetaAttribute object) {
				return createMetaAttributeAdapter();
			}
			public Object caseXSDModel(XSDModel object) {
				return createXSDModelAdapter();
			}
			public Object caseXSDElement(XSDElement object) {
				return createXSDElementAdapter();
			}
			public Object caseXSDAttribute(XSDAttribute object) {
				return createXSDAttributeAdapter();
			}
			public Object caseXSDComponent(XSDComponent object) {
				return createXSDComponentAdapter();
			}
			// This case is reached for objects whose class is outside this package, and for
			// objects where every specific case returned null.
			public Object defaultCase(EObject object) {
				return createEObjectAdapter();
			}
		};

	/**
	 * Creates an adapter for the <code>target</code>.
	 * @param target the object to adapt.
	 * @return the adapter for the <code>target</code>.
	 */
	public Adapter createAdapter(Notifier target) {
		// The cast throws ClassCastException for a Notifier that is not an EObject;
		// isFactoryForType returns false for such targets. Unless a subclass overrides a createXXX
		// method, every path here ends in null, so no adapter is created.
		return (Adapter)modelSwitch.doSwitch((EObject)target);
	}


	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.btools.report.model.meta.IReportDataSource <em>IReport Data Source</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.ibm.btools.report.model.meta.IReportDataSource
	 */
	public Adapter createIReportDataSourceAdapter() {
		// Returning null lets the switch move on to a more general case. Override this to supply
		// an adapter for this type.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.btools.report.model.meta.MetaModel <em>Meta Model</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.ibm.btools.report.model.meta.MetaModel
	 */
	public Adapter createMetaModelAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.btools.report.model.meta.MetaClass <em>Meta Class</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.ibm.btools.report.model.meta.MetaClass
	 */
	public Adapter createMetaClassAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.btools.report.model.meta.MetaAttribute <em>Meta Attribute</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.ibm.btools.report.model.meta.MetaAttribute
	 */
	public Adapter createMetaAttributeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.btools.report.model.meta.XSDModel <em>XSD Model</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.ibm.btools.report.model.meta.XSDModel
	 */
	public Adapter createXSDModelAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.btools.report.model.meta.XSDElement <em>XSD Element</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.ibm.btools.report.model.meta.XSDElement
	 */
	public Adapter createXSDElementAdapter() {
		// When this returns null, XSDElement targets fall back to createXSDComponentAdapter and
		// then to createEObjectAdapter.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.btools.report.model.meta.XSDAttribute <em>XSD Attribute</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.ibm.btools.report.model.meta.XSDAttribute
	 */
	public Adapter createXSDAttributeAdapter() {
		// When this returns null, XSDAttribute targets fall back to createXSDComponentAdapter and
		// then to createEObjectAdapter.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.btools.report.model.meta.XSDComponent <em>XSD Component</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.ibm.btools.report.model.meta.XSDComponent
	 */
	public Adapter createXSDComponentAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for the default case.
	 * This default implementation returns null.
	 * @return the new adapter.
	 */
	public Adapter createEObjectAdapter() {
		// This is the last fallback for every target. A null here becomes the result of
		// createAdapter.
		return null;
	}

} //MetaAdapterFactory
