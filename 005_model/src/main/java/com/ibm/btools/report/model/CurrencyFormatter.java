package com.ibm.btools.report.model;

/**
 * @ingroup ReportModel.
 * The currency formatter defines how a number should be represented as currency.
 * 
<img src = "../images/RegularFormatterpropereties.png">

 */
public interface CurrencyFormatter extends DecimalFormatter{
	/**
	 * Builds on DecimalFormatter, so the inherited decimal-place count sits next to the flag for
	 * default decimal places from the currency path. The symbol, ISO code and default-decimal
	 * flags are boxed Booleans, so each can be null as well as true or false. The currency path is
	 * a plain String.
	 */
	public static final String copyright = "Licensed Material - Property of IBM " //$NON-NLS-1$
		+ " 5724-I74, 5724-I75 (C) Copyright IBM Corporation 2008, 2011. All Rights Reserved. "//$NON-NLS-1$
		+"U.S. Government Users Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
		+"restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Indicates whether the currency symbol should be displayed.
	 * 
	 * @return
	 */
	public abstract Boolean getApplySymbol();

	/** 
	 * Sets the apply symbol flag.
	 * 
	 * @param value
	 */
	public abstract void setApplySymbol(Boolean value);

	/** 
	 * Indicates whether the international currency symbol should be applied.
	 * 
	 * @return
	 */
	public abstract Boolean getApplyISOCode();

	/** 
	 * Sets the apply iso code flag.
	 * 
	 * @param value
	 */
	public abstract void setApplyISOCode(Boolean value);

	/** 
	 * Indicates whether the default decimal places should be used, according to currency path.
	 * 
	 * @return
	 */
	public abstract Boolean getUseDefaultDecimalPlaces();

	/** 
	 * Sets the usage of default decimal places.
	 * 
	 * @param value
	 */
	public abstract void setUseDefaultDecimalPlaces(Boolean value);
	
	/**
	 * Specifies which kind of currency (e.g. USD, EURO, etc.) should be used.
	 * 
	 * @return
	 */
	public abstract String getCurrencyPath();
	
	/**
	 * Sets the currency path.
	 * 
	 * @param value
	 */
	public abstract void setCurrencyPath(String value);
}
