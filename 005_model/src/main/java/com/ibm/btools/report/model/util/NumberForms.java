package com.ibm.btools.report.model.util;

/**
 * Supported national languages for internationalization requirements.
 */
public class NumberForms
  {
  /**
   * Generic copyright statement.
   */
  public static final String copyright = "Licensed Material - Property of Example Corp. (C) Copyright Example Corp. 2003, 2011. All Rights Reserved.";
  public static final String  ENGLISH_DIGITS_STRING = "0123456789";
  public static final String  ARABIC_DIGITS_STRING  = "\u0660\u0661\u0662\u0663\u0664\u0665\u0666\u0667\u0668\u0669"; 

  /** Digit sets */
  public static final int ENGLISH_DIGITS = 0;
  /**
   * The value 1 selects ARABIC_DIGITS_STRING in getNationalDigit.
   */
  public static final int ARABIC_DIGITS = 1;
  
  /** Digit substitution methods */
  public static final int SUBISTITUTE_CONTEXT = 0;
  public static final int SUBISTITUTE_NATIONAL = 1;
  public static final int SUBISTITUTE_NONE = 2;
  
  // default setting falls back to English digits
  private static int digitsToUse = 2;
  private static int substitutionMethod = SUBISTITUTE_NATIONAL;

  /**
   * The setting is static and shared by every caller in the JVM, and any int is accepted without
   * checks.
   */
  public static void setDigitsToUse(int select){
    digitsToUse = select;
  }

  public static void setsubstitutionMethod(int method){
    substitutionMethod = method;
  }

  public static int getDigitsToUse(){
    return digitsToUse;
  }

  public static int getsubstitutionMethod(){
    return substitutionMethod;
  }

  public static char getNationalDigit(int digit){

    // The initial value 2 matches neither digit set, so it takes the final branch and yields
    // English digits. The digit argument must be 0 to 9, or charAt throws
    // StringIndexOutOfBoundsException.
    if ( digitsToUse == ENGLISH_DIGITS )
      return ENGLISH_DIGITS_STRING.charAt(digit);
    else if ( digitsToUse == ARABIC_DIGITS )
      return ARABIC_DIGITS_STRING.charAt(digit);
    else 
      return ENGLISH_DIGITS_STRING.charAt(digit);
  }

  public static String getUnicodeRange(int range){

    String ret = "";
    // now only arabic
    if ( range == 1 ){
      
      // Arabic main range start at: 0x0600 , end at 0x06ff
      for ( int i=0x0600; i <= 0x06ff; i++){
        // The loop bound is inclusive: 0x06ff - 0x0600 + 1 = 256 characters, 0x0600 through 0x06ff.
        ret = ret + (char)i;
      }
      return ret;
    }
    return null;
  }

  public NumberForms(){
    super();
  }

}
