/*
 * Finds the R installation directory on Windows by running reg query for the InstallPath value
 * under the R-core key and taking the text after the REG_SZ token. A StreamReader thread drains
 * the command's output while the process runs. The path is cached in a static field and extended
 * with the bin or library subfolder.
 */
package info.caldenia.rconsole;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;

public class RegQuery {

  private static final String REGQUERY_UTIL = "reg query ";
  private static final String REGSTR_TOKEN = "REG_SZ";

  private static final String WINDOWS_R_INSTALL = REGQUERY_UTIL +
      "\"HKLM\\SOFTWARE\\R-core\\"
      + "R\" /v InstallPath";

  private static String path = null;

  public static String getRPath() {
    try {
      Process process = Runtime.getRuntime().exec( WINDOWS_R_INSTALL );
      StreamReader reader = new StreamReader( process.getInputStream() );
      reader.start();
      process.waitFor();
      // Waits for the reader to hit end of stream, so getResult sees the whole output.
      reader.join();
      process.getOutputStream().close();
      process.getErrorStream().close();
      process.getInputStream().close();
      String result = reader.getResult();
      int p = result.indexOf( REGSTR_TOKEN );
      if( p == -1 ) {
        return null;
      }
      // reg query prints the value as name, type and data on one line, so everything after REG_SZ,
      // trimmed, is the directory.
      return result.substring( p + REGSTR_TOKEN.length() ).trim();
    } catch( Exception e ) {
      return null;
    }
  }

  public static String getRBinPath() {
    // A null result is not cached, so each call reruns the query until a path is found.
    if( path == null ) {
      path = getRPath();
    }
    return path == null ? null : path + "\\bin\\";
  }

  public static String getRLibraryPath() {
    if( path == null ) {
      path = getRPath();
    }
    return path == null ? null : path + "\\library\\";
  }

  static class StreamReader extends Thread {
    private InputStream is;
    private StringWriter sw;

    StreamReader( InputStream is ) {
      this.is = is;
      sw = new StringWriter();
    }

    public void run() {
      try {
        int c;
        Reader r = new InputStreamReader( is );
        while( ( c = r.read() ) != -1 ) {
          sw.write( c );
        }
      } catch( IOException e ) {
        // The appended text has no REG_SZ, so getRPath then returns null unless the token was
        // already read.
        sw.write( "NULL" );
      }
    }

    String getResult() {
      return sw.toString();
    }
  }
}
