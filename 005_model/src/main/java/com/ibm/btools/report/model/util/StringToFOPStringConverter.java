package com.ibm.btools.report.model.util;

import com.ibm.btools.report.model.ModelPlugin;
import com.ibm.btools.util.StringHelper;
import com.ibm.btools.util.logging.LogHelper;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;

/**
 * Prepares free text for embedding in XML by escaping markup characters and then passing it
 * through a UTF-8 round trip.
 */
public class StringToFOPStringConverter
  {
  /**
   * Generic copyright statement.
   */
  public static final String copyright = "Licensed Material - Property of Example Corp. (C) Copyright Example Corp. 2003, 2011. All Rights Reserved.";

  static int BREAK_SIZE = -1;

  public static String convertString(String str) {
       
    String strConverted;
    // clean up the bad characters
    strConverted = convertUnreadableCharacters(str);
    // Escaping runs before the round trip, so the entities it adds are plain ASCII and pass
    // through unchanged.
    strConverted = forceUTF8(strConverted);
    return strConverted;
      
  }
  
  public static String forceUTF8(String str) {
    String strUTF8;
    
    try {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      BufferedOutputStream bos = new BufferedOutputStream(out);
      OutputStreamWriter isw = new OutputStreamWriter(bos, "UTF-8");
      // A null str throws NullPointerException here, and that exception is not caught.
      isw.write(str);
      // Closing flushes both the writer and the buffered stream; without it, out could still be
      // empty when it is read.
      isw.close();
      strUTF8 = out.toString("UTF-8");
    }  
    catch (UnsupportedEncodingException enc) {
      // We cannot do anything here, so just catch and pass it on
      return str;
    }
    catch (IOException e) {
        // On failure the input is logged and returned unchanged, so callers always get a string
        // back.
        LogHelper.log(7, ModelPlugin.getDefault(), null, null, null, e, "");
        return str;
    }
      
    return strUTF8;
  }
  
  
  /**
   * This does the same UTF-8 round trip as forceUTF8 but leaves markup characters unescaped.
   */
  public static String convertStringWithoutConvertUnreadableChars(String str) {
    String strUTF8;
    
    try {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      BufferedOutputStream bos = new BufferedOutputStream(out);
      OutputStreamWriter isw = new OutputStreamWriter(bos, "UTF-8");
      isw.write(str);
      isw.close();
      strUTF8 = out.toString("UTF-8");
    }  
    catch (UnsupportedEncodingException enc) {
      // We cannot do anything here, so just catch and pass it on
      return str;
    }
    catch (IOException e) {
        LogHelper.log(7, ModelPlugin.getDefault(), null, null, null, e, "");
        return str;
    }
      
    return strUTF8;
  }
  
  
  public static String convertUnreadableCharacters(String str) {
    String strConverted;
    
    strConverted = str;
    
    // The ampersand must be replaced first; otherwise the "&" inside "&lt;", "&gt;" and "&quot;"
    // would be escaped again, giving "&amp;lt;".
    strConverted = StringHelper.replaceAll(strConverted, "&", "&amp;"); // e.g. in URLs
    strConverted = StringHelper.replaceAll(strConverted, "<", "&lt;");// e.g. in source code within a description
    strConverted = StringHelper.replaceAll(strConverted, ">", "&gt;");// e.g. in source code within a description 
    
    // Only this exact sequence is restored, so "a-->b" stays "a-->b", while "<!--" still becomes
    // "&lt;!--".
    if ( strConverted.indexOf("--&gt;") != -1){
      strConverted = StringHelper.replaceAll(strConverted, "--&gt;", "-->");// e.g. in source code within a description
    }

    strConverted = StringHelper.replaceAll(strConverted, "\"", "&quot;");// e.g. in source code within a description 
      
    // CRLF is replaced before LF so that "a\r\nb" becomes "a&#xA;b" with no stray carriage return.
    // A lone "\r" is kept as is.
    strConverted = StringHelper.replaceAll(strConverted, "\r\n", "&#xA;");
    strConverted = StringHelper.replaceAll(strConverted, "\n", "&#xA;");
      
    return strConverted;
  }
  
  
}
