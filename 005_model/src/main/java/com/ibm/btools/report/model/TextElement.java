package com.ibm.btools.report.model;

/** 
 * <!-- begin-user-doc -->
 	 * The super-class for all elements which contains a text string. This text string is
 	 * held in the references field.
 <!-- end-user-doc -->
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.ibm.btools.report.model.TextElement#getHorizontalAlignment <em>Horizontal Alignment</em>}</li>
 *   <li>{@link com.ibm.btools.report.model.TextElement#getVerticalAlignment <em>Vertical Alignment</em>}</li>
 *   <li>{@link com.ibm.btools.report.model.TextElement#getIsWrapped <em>Is Wrapped</em>}</li>
 *   <li>{@link com.ibm.btools.report.model.TextElement#getIsHeading <em>Is Heading</em>}</li>
 *   <li>{@link com.ibm.btools.report.model.TextElement#getHeadingLevel <em>Heading Level</em>}</li>
 *   <li>{@link com.ibm.btools.report.model.TextElement#getNumberingStyle <em>Numbering Style</em>}</li>
 *   <li>{@link com.ibm.btools.report.model.TextElement#getFont <em>Font</em>}</li>
 *   <li>{@link com.ibm.btools.report.model.TextElement#getHeading <em>Heading</em>}</li>
 * </ul>
 * </p>
 *
 * @see com.ibm.btools.report.model.ReportmodelPackage#getTextElement()
 * @model
 * @generated
 */
public interface TextElement extends FreeFlowReportElement {
    final String copyright = "Licensed Material - Property of Acme  5724-I74, 5724-I75 (C) Copyright Acme Corporation 2008, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure " + "restricted by GSA ADP Schedule Contract with Acme Corp.".intern(); //$NON-NLS-1$

	/**
	 * Returns the value of the '<em><b>Horizontal Alignment</b></em>' attribute.
	 * The literals are from the enumeration {@link com.ibm.btools.report.model.TextAlign}.
	 * <!-- begin-user-doc -->
	 	 * Defines the horizontal text alignment of the text in the text element
	 <!-- end-user-doc -->
	 * @return the value of the '<em>Horizontal Alignment</em>' attribute.
	 * @see com.ibm.btools.report.model.TextAlign
	 * @see com.ibm.btools.report.model.ReportmodelPackage#getTextElement_HorizontalAlignment()
	 * @model
	 * @generated
	 */
	TextAlign getHorizontalAlignment();

	/**
	 * Sets the value of the '{@link com.ibm.btools.report.model.TextElement#getHorizontalAlignment <em>Horizontal Alignment</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @param value the new value of the '<em>Horizontal Alignment</em>' attribute.
	 * @see com.ibm.btools.report.model.TextAlign
	 * @see #getHorizontalAlignment()
	 * @generated
	 */
	void setHorizontalAlignment(TextAlign value);

	/**
	 * Returns the value of the '<em><b>Vertical Alignment</b></em>' attribute.
	 * The literals are from the enumeration {@link com.ibm.btools.report.model.VAlign}.
	 * <!-- begin-user-doc -->
	 	 * Defines the vertical text alignment within the text element.
	 <!-- end-user-doc -->
	 * @return the value of the '<em>Vertical Alignment</em>' attribute.
	 * @see com.ibm.btools.report.model.VAlign
	 * @see com.ibm.btools.report.model.ReportmodelPackage#getTextElement_VerticalAlignment()
	 * @model
	 * @generated
	 */
	VAlign getVerticalAlignment();

	/**
	 * Sets the value of the '{@link com.ibm.btools.report.model.TextElement#getVerticalAlignment <em>Vertical Alignment</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @param value the new value of the '<em>Vertical Alignment</em>' attribute.
	 * @see com.ibm.btools.report.model.VAlign
	 * @see #getVerticalAlignment()
	 * @generated
	 */
	void setVerticalAlignment(VAlign value);

	/**
	 * Returns the value of the '<em><b>Is Wrapped</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 	 * Defines if the text is wrapped within the text element box limits or not
	 <!-- end-user-doc -->
	 * @return the value of the '<em>Is Wrapped</em>' attribute.
	 * @see #setIsWrapped(Boolean)
	 * @see com.ibm.btools.report.model.ReportmodelPackage#getTextElement_IsWrapped()
	 * @model
	 * @generated
	 */
		Boolean getIsWrapped();

	/**
	 * Sets the value of the '{@link com.ibm.btools.report.model.TextElement#getIsWrapped <em>Is Wrapped</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @param value the new value of the '<em>Is Wrapped</em>' attribute.
	 * @see #getIsWrapped()
	 * @generated
	 */
		void setIsWrapped(Boolean value);

	/**
	 * Returns the value of the '<em><b>Is Heading</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 	 * Defines if the text element is a heading
	 <!-- end-user-doc -->
	 * @return the value of the '<em>Is Heading</em>' attribute.
	 * @see #setIsHeading(Boolean)
	 * @see com.ibm.btools.report.model.ReportmodelPackage#getTextElement_IsHeading()
	 * @model
	 * @generated
	 */
		Boolean getIsHeading();

	/**
	 * Sets the value of the '{@link com.ibm.btools.report.model.TextElement#getIsHeading <em>Is Heading</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @param value the new value of the '<em>Is Heading</em>' attribute.
	 * @see #getIsHeading()
	 * @generated
	 */
		void setIsHeading(Boolean value);

	/**
	 * Returns the value of the '<em><b>Heading Level</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 	 * The level of the heading if this TextElement is a heading
	 <!-- end-user-doc -->
	 * @return the value of the '<em>Heading Level</em>' attribute.
	 * @see #setHeadingLevel(Integer)
	 * @see com.ibm.btools.report.model.ReportmodelPackage#getTextElement_HeadingLevel()
	 * @model
	 * @generated
	 */
		Integer getHeadingLevel();

	/**
	 * Sets the value of the '{@link com.ibm.btools.report.model.TextElement#getHeadingLevel <em>Heading Level</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @param value the new value of the '<em>Heading Level</em>' attribute.
	 * @see #getHeadingLevel()
	 * @generated
	 */
		void setHeadingLevel(Integer value);

	/**
	 * Returns the value of the '<em><b>Numbering Style</b></em>' attribute.
	 * The literals are from the enumeration {@link com.ibm.btools.report.model.HeadingNumberingStyle}.
	 * <!-- begin-user-doc -->
	 	 * The numbering used in a hierarchical heading
	 <!-- end-user-doc -->
	 * @return the value of the '<em>Numbering Style</em>' attribute.
	 * @see com.ibm.btools.report.model.HeadingNumberingStyle
	 * @see #setNumberingStyle(HeadingNumberingStyle)
	 * @see com.ibm.btools.report.model.ReportmodelPackage#getTextElement_NumberingStyle()
	 * @model
	 * @generated
	 */
		HeadingNumberingStyle getNumberingStyle();

	/**
	 * Sets the value of the '{@link com.ibm.btools.report.model.TextElement#getNumberingStyle <em>Numbering Style</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @param value the new value of the '<em>Numbering Style</em>' attribute.
	 * @see com.ibm.btools.report.model.HeadingNumberingStyle
	 * @see #getNumberingStyle()
	 * @generated
	 */
		void setNumberingStyle(HeadingNumberingStyle value);

	/**
	 * Returns the value of the '<em><b>Font</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 	 * The font used for the text string in this text element
	 <!-- end-user-doc -->
	 * @return the value of the '<em>Font</em>' containment reference.
	 * @see #setFont(Font)
	 * @see com.ibm.btools.report.model.ReportmodelPackage#getTextElement_Font()
	 * @model containment="true"
	 * @generated
	 */
		Font getFont();

	/**
	 * Sets the value of the '{@link com.ibm.btools.report.model.TextElement#getFont <em>Font</em>}' containment reference.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @param value the new value of the '<em>Font</em>' containment reference.
	 * @see #getFont()
	 * @generated
	 */
		void setFont(Font value);

	/**
	 * Returns the value of the '<em><b>Heading</b></em>' reference.
	 * <!-- begin-user-doc -->
	 	 * The reference to the TOCHeading element.
	 	 * <p/>
	 	 * This reference is only valid if the TextElement is of type heading
	 <!-- end-user-doc -->
	 * @return the value of the '<em>Heading</em>' reference.
	 * @see #setHeading(TOCHeading)
	 * @see com.ibm.btools.report.model.ReportmodelPackage#getTextElement_Heading()
	 * @model
	 * @generated
	 */
	TOCHeading getHeading();

	/**
	 * Sets the value of the '{@link com.ibm.btools.report.model.TextElement#getHeading <em>Heading</em>}' reference.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @param value the new value of the '<em>Heading</em>' reference.
	 * @see #getHeading()
	 * @generated
	 */
	void setHeading(TOCHeading value);

} // TextElement
