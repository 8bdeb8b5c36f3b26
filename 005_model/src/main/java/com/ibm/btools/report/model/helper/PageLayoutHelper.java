package com.ibm.btools.report.model.helper;

import com.ibm.btools.cef.gef.preferences.pagelayout.PageLayoutConstants;
import com.ibm.btools.cef.gef.print.PaperDimensions;
import com.ibm.btools.util.UtilSettings;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;

import org.eclipse.core.runtime.Platform;

/**
 * Utility class with miscellaneous helper functions for reporting.  
 */
public class PageLayoutHelper implements ReportLiterals, PageLayoutConstants {

	public static final String copyright =
		"Licensed Material - Property of IBM  5724-I74, 5724-I75 (C) Copyright IBM Corporation 2003, 2011. " +
		"All Rights Reserved. " +
		"U.S. Government Users Restricted Rights - Use, duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    /**
         * Returns the user-specified default MeasurementUnits.  If not explicitly
         * specified, returns 0.
         * 
         * @return int the default MeasurementUnits.
         */
    public static int getDefaultMeasurementUnits() {
        // This returns 0 when the key is not set. The null context list uses the default lookup
        // order of the preferences service.
        return Platform.getPreferencesService().getInt(
            "com.ibm.btools.report.designer.gef",
            "Measurement Units",
            0,
            null);
    }

    /**
         * Returns the user-specified PaperWidth.  If not explicitly
         *  specified, returns 0.
         * 
         * @return int the width.
         */
    public static int getPaperWidth() {
        return Platform.getPreferencesService().getInt(
            "com.ibm.btools.report.designer.gef",
            "Page Width",
            0,
            null);
    }
    /**
    * Returns the user-specified PaperHeight.  If not explicitly
    *  specified, returns 0.
    * 
    * @return int the height.
    */
   public static int getPaperHeight() {
       return Platform.getPreferencesService().getInt(
           "com.ibm.btools.report.designer.gef",
           "Page Height",
           0,
           null);
   }
    /**
     * Returns the user-specified BottomMargin.  If not explicitly
     *  specified, returns 0.
     * 
     * @return int the bottom margin.
     */
    public static int getBottomMargin() {
        return Platform.getPreferencesService().getInt(
            "com.ibm.btools.report.designer.gef",
            "Bottom Margin",
            0,
            null);
    }

    /**
       * Returns the user-specified LeftMargin.  If not explicitly
       *  specified, returns 0.
       * 
       * @return int the left margin.
       */
      public static int getLeftMargin() {
          return Platform.getPreferencesService().getInt(
              "com.ibm.btools.report.designer.gef",
              "Left Margin",
              0,
              null);
      }
      /**
       * Returns the user-specified RightMargin.  If not explicitly
       *  specified, returns 0.
       * 
       * @return int the right margin.
       */
      public static int getRightMargin() {
          return Platform.getPreferencesService().getInt(
              "com.ibm.btools.report.designer.gef",
              "Right Margin",
              0,
              null);
      }
      /**
       * Returns the user-specified TopMargin.  If not explicitly
       *  specified, returns 0.
       * 
       * @return int the top margin.
       */
      public static int getTopMargin() {
          return Platform.getPreferencesService().getInt(
              "com.ibm.btools.report.designer.gef",
              "Top Margin",
              0,
              null);
      }
    /**
    * Convert the unit value input anjd convert into inch to round upto
    * <precision> places.
    */
   public static double convertPointsToInch(int points,int precision) {
   	// 1440 units per inch: 2880 gives 2.0, and 720 gives 0.5.
   	int factor = MU_PER_INCH;	
       double pageDimension = (double)points/factor;
       return round(pageDimension, precision);
   }
   
   /**
    * Convert the unit value input anjd convert into centimeter to round upto
    * <precision> places.
    */
   public static double convertPointsToCm(int points,int precision) {
   	// 2.54 cm per 1440 units: 1440 gives 2.54, which is 2.5 at precision 1.
   	double factor = CPI/MU_PER_INCH;	
       double pageDimension = (double)points*factor;
       return round(pageDimension, precision);
   }
   
    /**
     * Utility method to round a double value to one decimal place.
     * @param avalue  double, the value to be rounded to one
     * decimal place.
     * @return double, the rounded value.
     */
    public static double round(double avalue) {
        return round(avalue, 1);
    }

    /**
     * Utility method to round a double value to the specified number of decimal places.
     * @param doubleValue  double, the value to be rounded.
     * @param decimalPlaces  int, number of decimal places.  Must be a positive number
     * greater than zero.  If zero or less, this value is defaulted to 1.
     * @return double, the rounded value, or 0 if the formatted value cannot be parsed.
     */
    public static double round(double doubleValue, int decimalPlaces) {
        // This stays 0 when parsing fails, so a failure cannot be told apart from a true 0.
        double result = 0;

        //if the decimal len is not > 0, then set equal to 1.
        int decimalLen = (decimalPlaces > 0) ? decimalPlaces : 1;

        try {
            // The number instance for the text translation locale is assumed to be a
            // DecimalFormat, because applyPattern is needed.
            DecimalFormat nf =
                (DecimalFormat) NumberFormat.getNumberInstance(
                    UtilSettings.getUtilSettings().getTextTranslationLocale());
            // The pattern is "0." plus one zero per place, for example "0.00" for 2. That always
            // shows at least one integer digit and exactly that many decimals.
            StringBuffer sb = new StringBuffer("0.");
            for (int i = 0; i < decimalLen; i++) {
                sb.append("0");
            }
            nf.applyPattern(sb.toString());

            // The value is rounded by formatting it and parsing it back with the same locale, so
            // the decimal separator matches. DecimalFormat rounds half-even by default: 2.25 at
            // one place gives 2.2, not 2.3.
            String stringValue = nf.format(doubleValue);
            result = nf.parse(stringValue).doubleValue();
        } catch (ParseException parseException) {
            //log failure
            String msg =
                "parseException ReportDesignerHelper.round()when parsing: " + doubleValue;
            // A failure is only written to stderr. No exception reaches the caller.
            System.err.println(msg);
        }

        return result;
    }
    
    /**
     * Gets the model attribute value for the current UI setting.
     * @return double
     */
    public static double getAdjustedValueFromModel(double value, int i, int measurementUnit) {
    	double result = 0;
    	
    	// Unit 0 is inches and 1 is centimeters. Any other unit returns 0.
    	if (measurementUnit == 0) {//Inches
    		result = convertMmToInch(value, i);
    	} else if (measurementUnit == 1) {//Centimeters
    		result = convertMmToCm(value, i);
    	}
    	return result;    	
    }
    
    /**
     * Convert the millimeter value input into inches to round upto
     * <precision> places.
     */
    public static double convertMmToInch(double pageDimension,int precision) {
    	// 25.4 mm per inch: 210 mm gives 8.2677, which is 8.3 at precision 1.
    	double factor = 25.4;
        pageDimension = pageDimension/factor;
        return round(pageDimension, precision);
    }
    
    /**
     * Convert the millimeter value input into centimeters to round upto
     * <precision> places.
     */
    public static double convertMmToCm(double pageDimension,int precision) {
    	int factor = 10;
        pageDimension = pageDimension/factor;
        return round(pageDimension, precision);
    }
    
    /**
     * Converts a UI value in the given measurement unit to millimeters.
     * @param paperSize
     * @return double
     */
    public static double getAdjustedValueFromUI(double paperSize, int measurementUnit) {
    	double result = 0;
    	
    	// Unit 0 is inches and 1 is centimeters. Any other unit returns 0.
    	if (measurementUnit == 0) {//Inches
    		result = convertInchToMm(paperSize);
    	} else if (measurementUnit == 1) {//Centimeters
    		result = convertCmToMm(paperSize);
    	}
    	return result;    	
    }
    
    /**
    * Calls another converToMm method with a precision of 0, which round defaults to one decimal place.
    */
   public static double convertInchToMm(double pageDimension) {
   	// Precision 0 makes round use one place: 8.5 inches gives 215.9 mm.
   	return convertInchToMm(pageDimension, 0);
   }

   /**
    * Calls another converToMm method with a precision of 0, which round defaults to one decimal place.
    */
  public static double convertCmToMm(double pageDimension) {
  	// Precision 0 makes round use one place: 21 cm gives 210.0 mm.
  	return convertCmToMm(pageDimension, 0);
  }
   
  
     /** Convert the unit value input into millimeters to round upto
    * <precision> places.
    */
   public static double convertInchToMm(double pageDimension,int precision) {
   	double factor = 25.4;	
       pageDimension = pageDimension * factor;
       return round(pageDimension, precision);
   }
   
   /** Convert the unit value input into millimeters to round upto
    * <precision> places.
    */
   
   public static double convertCmToMm(double pageDimension,int precision) {
      	int factor = 10;	
          pageDimension = pageDimension * factor;
          return round(pageDimension, precision);
      }

    
    /**
     * Reverse lookup method to get the translated label of
     * the paper size, into which the stored name value of the paper
     * maps.
     * @param name String the name of the paper size to match.
     * @return java.lang.String the translated label.
     */    
    public static String getTranslated(String name) {
        String displayLabel = null;
        // name must not be null, since equals is called on it. The untranslated custom name is
        // checked before the lookup by name.
        if (name.equals(PaperDimensions.getCustomPaperSizeUntranslated())) {
            displayLabel = PaperDimensions.getCustomPaperSize();
        } else {
            displayLabel = PaperDimensions.getByName(name).getTranslatedName();
        }
        return displayLabel;
    }

/**
 * Reverse lookup method to get the untranslated non-displayable key for
 * the paper size, into which the stored name value of the paper
 * maps.  If no match can be found, will return null.
 * @param name String the translated name of the paper size to match.
 * @return java.lang.String the untranslated key, or null if no match.
 */    
public static String getSelectedItem(String name)
{
    String key = null;

	String[] translatedSizes = PaperDimensions.getAllPaperSizes();
	String[] untranslatedSizes = PaperDimensions.getAllPaperSizesUntranslated();
	// This relies on both arrays being parallel, in the same order. There is no break, so if
	// translated names repeat, the last match wins.
	for (int i = 0; i < translatedSizes.length; i++)
	{
		if (translatedSizes[i].equals(name))
		{
		    key = untranslatedSizes[i];
		}
	}

    return key;
}
}
