/*
 * Parses the converter's command line into fields that the rest of the program reads through
 * getters. parse walks the arguments once: flags set a boolean, and value options take the next
 * argument, either replacing a field or appending to a list. After the loop it requires -in,
 * checks that a local input file exists, derives a default output beside it and fills in the
 * install folder when none was given. Wherever a URL is stored, both paths and URLs are accepted
 * through toURL. The getters hold complete values only after parse has returned true.
 */
package com.valtevik.chemistry;

import java.io.File;
import java.io.PrintStream;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import com.valtevik.chemistry.cli.CommandLineException;

/**
 * The command line options of the converter.
 */
public class OxygenPDFChemistryOptions {

  /**
   * Printed after every usage error; the flag lines at its end name switches that parse accepts
   * and skips.
   */
  private static final String USAGE =
      "Usage: java -jar 006_chemistry.jar -in <file or URL> [-out <file.pdf>] [options]\n"
      + "  -in <file|URL>            The HTML, XML, .fo or .style.xml document.\n"
      + "  -out <file>               The PDF to write (default: the input name with .pdf).\n"
      + "  -css <file|URL>           A CSS to apply (can be repeated).\n"
      + "  -before-pdf <file|URL>    A PDF put before the output (can be repeated).\n"
      + "  -after-pdf <file|URL>     A PDF put after the output (can be repeated).\n"
      + "  -catalog <file|URL>       An XML catalog (can be repeated).\n"
      + "  -catalog-prefer <public|system>\n"
      + "  -install-dir <dir>        The installation folder (default: the folder above the jar's).\n"
      + "  -license-dir <dir>        The folder holding the license.\n"
      + "  -logback-config <file>    A Logback configuration file.\n"
      + "  -pdf-user-password <pw>   Encrypt the PDF with this password to open it.\n"
      + "  -pdf-owner-password <pw>  Encrypt the PDF with this password for full rights.\n"
      + "  -keystore <file>          A keystore for signing.\n"
      + "  -proxy-host <host>  -proxy-port <port>\n"
      + "  -no-network               Refuse every network connection.\n"
      + "  -security-policy <file|URL>  A Java security policy file.\n"
      + "  -security-workspace <dir>  -security-resources-dir1..5 <dir>  -security-resources-host <host>\n"
      + "  -dump-fo  -dump-styled  -dump-at   Write out.fo, out.style.xml, out.in.at.xml beside the PDF.\n"
      + "  -compress  -show  -kill-reader  -predictive\n"
      + "  -enable-latin-ligatures  -enable-latin-glyph-substitutions  -no-aggressive-hyphenation\n"
      + "                            (accepted; the formatter in use has no such switches)\n";

  /**
   * Null until -in is given; a second -in replaces the first.
   */
  private URL in;
  private File out;
  /**
   * The repeatable options collect here in the order given; the getters hand them out as arrays,
   * or as null when empty.
   */
  private final List<URL> css = new ArrayList<>();
  private final List<URL> beforePdf = new ArrayList<>();
  private final List<URL> afterPdf = new ArrayList<>();
  private final List<URL> catalogs = new ArrayList<>();
  private String catalogPrefer;
  private File installDir;
  private File licenseDir;
  private File logbackFile;
  private URL securityPolicy;
  private File securityWorkspace;
  /**
   * Slots 0 to 4 hold -security-resources-dir1 to dir5, and unset slots stay null.
   */
  private final File[] securityResourcesDirs = new File[5];
  private String securityResourcesHost;
  private boolean noNetwork;
  private String pdfSecurityUserPassword;
  private String pdfSecurityOwnerPassword;
  private File keystoreFile;
  private String proxyHost;
  private String proxyPort;
  private boolean dumpingFO;
  private boolean dumpingAreaTree;
  private boolean dumpStyledContent;
  private boolean compressingPDF;
  private boolean showingPDF;
  private boolean killAcrobatReaderBeforeOpen;
  private boolean predictive;

  /**
   * Reads the arguments. An unknown option prints the usage.
   *
   * @param args The arguments.
   * @return <code>false</code> if the options are wrong (the usage was printed).
   * @throws CommandLineException An option lacks its value, or the input cannot be found.
   */
  public boolean parse(String[] args) throws CommandLineException {
    // Usage text goes to standard error; the package-private overload takes the stream so that it
    // can be captured.
    return parse(args, System.err);
  }

  boolean parse(String[] args, PrintStream usageOut) throws CommandLineException {
    // i also advances inside the loop when a value is taken, so each value argument is consumed
    // once and never read as an option.
    for (int i = 0; i < args.length; i++) {
      String option = args[i];
      // Flags end with continue, which skips the value handling below; a repeated flag just sets
      // its field again.
      switch (option) {
        case "-no-network": noNetwork = true; continue;
        case "-dump-fo": dumpingFO = true; continue;
        case "-dump-at": dumpingAreaTree = true; continue;
        case "-dump-styled": dumpStyledContent = true; continue;
        case "-compress": compressingPDF = true; continue;
        case "-show": showingPDF = true; continue;
        case "-kill-reader": killAcrobatReaderBeforeOpen = true; continue;
        case "-predictive": predictive = true; continue;
        // Settings of a patched FOP that FOP 2.12 does not have: accepted, without effect.
        case "-enable-latin-ligatures":
        case "-enable-latin-glyph-substitutions":
        case "-no-aggressive-hyphenation":
          // These three fall through to continue, so they are accepted and nothing is recorded.
          continue;
        default:
          break;
      }
      // Anything left that is not a value option ends parsing with false; so does a bare word such
      // as a stray file name, since it lacks a leading dash.
      if (!option.startsWith("-") || !isValueOption(option)) {
        usageOut.println("Unknown option: " + option);
        usageOut.print(USAGE);
        return false;
      }
      // A value option at the end of the arguments, e.g. "-in" alone, throws instead of printing
      // usage.
      if (i + 1 >= args.length) {
        throw new CommandLineException("The option " + option + " needs a value.");
      }
      // The next argument is taken as the value even if it starts with a dash, so "-out -compress"
      // names an output file called -compress.
      String value = args[++i];
      switch (option) {
        case "-in": in = toURL(value); break;
        case "-out": out = new File(value); break;
        case "-css": css.add(toURL(value)); break;
        case "-before-pdf": beforePdf.add(toURL(value)); break;
        case "-after-pdf": afterPdf.add(toURL(value)); break;
        case "-catalog": catalogs.add(toURL(value)); break;
        case "-catalog-prefer": catalogPrefer = value; break;
        case "-install-dir": installDir = new File(value); break;
        case "-license-dir": licenseDir = new File(value); break;
        case "-logback-config": logbackFile = new File(value); break;
        case "-security-policy": securityPolicy = toURL(value); break;
        case "-security-workspace": securityWorkspace = new File(value); break;
        case "-security-resources-host": securityResourcesHost = value; break;
        case "-pdf-user-password": pdfSecurityUserPassword = value; break;
        case "-pdf-owner-password": pdfSecurityOwnerPassword = value; break;
        case "-keystore": keystoreFile = new File(value); break;
        case "-proxy-host": proxyHost = value; break;
        case "-proxy-port": proxyPort = value; break;
        // Only the five numbered directory options reach here, because every other name
        // isValueOption accepts has its own case; "-security-resources-dir3" ends in '3', and '3'
        // minus '1' is index 2.
        default:
          // -security-resources-dir1 .. 5
          securityResourcesDirs[option.charAt(option.length() - 1) - '1'] = new File(value);
      }
    }
    // Without -in there is nothing to convert, so this is a usage error rather than an exception.
    if (in == null) {
      usageOut.println("Missing the -in option.");
      usageOut.print(USAGE);
      return false;
    }
    // Only file inputs can be checked and given a default output; toURL has already made relative
    // paths absolute, so the parent folder is known.
    if ("file".equals(in.getProtocol())) {
      File inFile = toFile(in);
      if (!inFile.isFile()) {
        throw new CommandLineException("The input file does not exist: " + inFile);
      }
      if (out == null) {
        String name = inFile.getName();
        // The default output replaces only the last extension: "report.style.xml" gives
        // "report.style.pdf", while ".hidden", whose only dot comes first, keeps its whole name
        // and gives ".hidden.pdf".
        int dot = name.lastIndexOf('.');
        out = new File(inFile.getParentFile(), (dot > 0 ? name.substring(0, dot) : name) + ".pdf");
      }
    } else if (out == null) {
      // A remote input has no folder to put the PDF in, so -out must be given.
      throw new CommandLineException("The -out option is needed for an input given as URL.");
    }
    if (installDir == null) {
      installDir = defaultInstallDir();
    }
    return true;
  }

  private static boolean isValueOption(String option) {
    // matches compares the whole string, so an option must equal one of these names exactly, and
    // the numbered directory option accepts only the digits 1 to 5.
    return option.matches("-(in|out|css|before-pdf|after-pdf|catalog|catalog-prefer|install-dir|license-dir"
        + "|logback-config|security-policy|security-workspace|security-resources-dir[1-5]|security-resources-host"
        + "|pdf-user-password|pdf-owner-password|keystore|proxy-host|proxy-port)");
  }

  /**
   * A value with a protocol of two letters or more is a URL, anything else a file path.
   */
  private static URL toURL(String value) throws CommandLineException {
    try {
      if (value.matches("[a-zA-Z][a-zA-Z0-9+.-]+:.*")) {
        return new URL(value);
      }
      // A path becomes an absolute file URL, with relative paths resolved against the working
      // folder.
      return new File(value).getAbsoluteFile().toURI().toURL();
    } catch (MalformedURLException e) {
      throw new CommandLineException("Not a file or URL: " + value);
    }
  }

  private static File toFile(URL url) {
    try {
      // The URI route decodes escapes such as %20; if the URL is not a valid URI, or holds parts a
      // file URI cannot have, the raw path is used as it is.
      return new File(url.toURI());
    } catch (URISyntaxException | IllegalArgumentException e) {
      return new File(url.getPath());
    }
  }

  /**
   * The folder above the one holding the jar (the module folder for target/006_chemistry.jar),
   * else the working folder.
   */
  private static File defaultInstallDir() {
    try {
      // When run from a jar, the code source location is that jar, e.g.
      // module/target/006_chemistry.jar, whose grandparent is the module folder.
      File code = new File(OxygenPDFChemistryOptions.class.getProtectionDomain().getCodeSource().getLocation().toURI());
      File parent = code.getParentFile() != null ? code.getParentFile().getParentFile() : null;
      // From a class folder rather than a jar, isFile is false and the working folder is used; the
      // same happens when the jar has no grandparent.
      if (code.isFile() && parent != null) {
        return parent;
      }
    } catch (Exception e) {
      // Fall back to the working folder.
    }
    // Any failure to read the location, such as a missing code source, also ends here.
    return new File(".").getAbsoluteFile();
  }

  /**
   * @return The options in force, for the log.
   */
  public String getSummary() {
    StringBuilder sb = new StringBuilder();
    // Only the input, output, CSS, install folder and network setting are reported; other options,
    // such as the passwords, are left out.
    sb.append("Input: ").append(in).append("\nOutput: ").append(out);
    for (URL c : css) {
      sb.append("\nCSS: ").append(c);
    }
    sb.append("\nInstall dir: ").append(installDir);
    if (noNetwork) {
      sb.append("\nNetwork access: denied");
    }
    return sb.toString();
  }

  private static URL[] array(List<URL> list) {
    // An empty list yields null rather than an empty array, so callers test for null to learn that
    // the option was absent.
    return list.isEmpty() ? null : list.toArray(new URL[0]);
  }

  public URL getIn() { return in; }
  public File getOut() { return out; }
  public URL[] getCss() { return array(css); }
  public URL[] getBeforePdf() { return array(beforePdf); }
  public URL[] getAfterPdf() { return array(afterPdf); }
  public URL[] getCatalogs() { return array(catalogs); }
  public String getCatalogPrefer() { return catalogPrefer; }
  public File getInstallDir() { return installDir; }
  public File getLicenseDir() { return licenseDir; }
  public File getLogbackFile() { return logbackFile; }
  public URL getSecurityPolicy() { return securityPolicy; }
  public File getSecurityWorkspace() { return securityWorkspace; }
  /**
   * These getters map the zero-based slots back to the one-based option numbers.
   */
  public File getSecurityResourcesDir1() { return securityResourcesDirs[0]; }
  public File getSecurityResourcesDir2() { return securityResourcesDirs[1]; }
  public File getSecurityResourcesDir3() { return securityResourcesDirs[2]; }
  public File getSecurityResourcesDir4() { return securityResourcesDirs[3]; }
  public File getSecurityResourcesDir5() { return securityResourcesDirs[4]; }
  public String getSecurityResourcesHost() { return securityResourcesHost; }
  public boolean isNoNetwork() { return noNetwork; }
  /**
   * Either password alone turns encryption on.
   */
  public boolean isPdfSecurityEnabled() { return pdfSecurityUserPassword != null || pdfSecurityOwnerPassword != null; }
  public String getPdfSecurityUserPassword() { return pdfSecurityUserPassword; }
  public String getPdfSecurityOwnerPassword() { return pdfSecurityOwnerPassword; }
  public File getKeystoreFile() { return keystoreFile; }
  public String getProxyHost() { return proxyHost; }
  public String getProxyPort() { return proxyPort; }
  public boolean isDumpingFO() { return dumpingFO; }
  public boolean isDumpingAreaTree() { return dumpingAreaTree; }
  public boolean isDumpStyledContent() { return dumpStyledContent; }
  public boolean isCompressingPDF() { return compressingPDF; }
  public boolean isShowingPDF() { return showingPDF; }
  public boolean isKillAcrobatReaderBeforeOpen() { return killAcrobatReaderBeforeOpen; }
  public boolean isPredictive() { return predictive; }
}
