package com.valtevik.chemistry;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.encoder.PatternLayoutEncoder;
import ch.qos.logback.classic.joran.JoranConfigurator;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.classic.turbo.TurboFilter;
import ch.qos.logback.core.ConsoleAppender;
import ch.qos.logback.core.joran.spi.JoranException;

import com.valtevik.chemistry.cli.CommandLineException;
import com.valtevik.chemistry.license.LicenseChecker;
import com.valtevik.chemistry.license.LicenseException;
import com.valtevik.chemistry.html.PageDefinitionBuilder;
import com.valtevik.chemistry.html.review.AnnotationSource;
import com.valtevik.chemistry.html.PageSpec;
import com.valtevik.chemistry.html.PageDefinitionAdder;
import com.valtevik.chemistry.html.EntityXIncludeExpander;
import com.valtevik.chemistry.html.zoom.StringSupplier;
import com.valtevik.chemistry.html.AreaTreeBuilder;
import com.valtevik.chemistry.html.ChemistryException;
import com.valtevik.chemistry.html.PdfSerializer;
import com.valtevik.chemistry.html.PageSlicer;
import com.valtevik.chemistry.html.PdfPostProcessor;
import com.valtevik.chemistry.html.FragmentExtractor;
import com.valtevik.chemistry.html.StyleRegistry;
import com.valtevik.chemistry.html.FoTransformer;
import com.valtevik.chemistry.html.StylesheetNamesSupplier;
import com.valtevik.chemistry.html.StyledPagesSupplier;
import com.valtevik.chemistry.html.InstallDirSupplier;
import com.valtevik.chemistry.html.FileDumper;
import com.valtevik.chemistry.html.FoTransformerImpl;
import com.valtevik.chemistry.html.EmptyPageSequenceFilter;
import com.valtevik.chemistry.html.HtmlSourceDetector;
import com.valtevik.chemistry.html.PageListSupplier;
import com.valtevik.chemistry.html.StylingProcessor;
import com.valtevik.chemistry.util.FileURIUtil;
import com.valtevik.chemistry.util.IDUtil;
import com.valtevik.chemistry.util.PDFUtil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringReader;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.AccessControlException;
import java.security.Policy;
import java.security.PrivilegedExceptionAction;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.xml.transform.stream.StreamSource;

import org.apache.commons.codec.binary.Base64;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.css.sac.InputSource;

import ro.sync.basic.io.IOUtil;
import ro.sync.basic.util.URLUtil;
import ro.sync.ecss.component.CSSInputSource;
import ro.sync.ecss.css.csstopdf.facade.CatalogResolverFacade;
import ro.sync.ecss.css.csstopdf.facade.EncodingDetectorFacade;
import ro.sync.ecss.css.csstopdf.facade.PreferencesDirectoryDetectorFacade;
import ro.sync.ecss.css.csstopdf.facade.StyleSheetFacade;
import ro.sync.security.ISecurityChecker;
import ro.sync.security.Sandbox;
import ro.sync.security.SecurityChecker;
import ro.sync.security.UntrustedFileException;
import ro.sync.security.UntrustedHostException;
import ro.sync.security.UntrustedThreadException;
import ro.sync.security.manager.JreNotSupportingSecurityManagerException;
import ro.sync.security.manager.SandboxSecurityManagerInstaller;
import ro.sync.ui.hidpi.HeadlessRetinaDetector;
import ro.sync.ui.hidpi.RetinaDetector;

/**
 * Chemistry main class.
 */
public class OxygenPDFChemistry {

  // Static clinit
  static {
    // Set at class initialization, before any code in main runs.
    System.setProperty("com.valtevik.bundle.descriptor", "chemistry");
  }

  private static final int MODE_NONE = 0;

  private static final int MODE_ALL = 1;
  
  private static final String CANNOT_DELETE_MESSAGE = "Cannot delete file: ";
  
  /**
   * Logger for logging.
   */
  private static final Logger LOG = LoggerFactory.getLogger(OxygenPDFChemistry.class);
  
  /**
   * Supplier of the styled pages.
   */
  private StyledPagesSupplier styledPagesSupplier;

  /**
   * Supplier of the annotations collected while styling.
   */
  private AnnotationSource annotationSource ;
  
  /**
   * Supplier of the zoom obtained while styling.
   */
  private StringSupplier zoomSupplier;

  /**
   * Return the stylesheetNames of all stylesheets as an array.
   */
  private StylesheetNamesSupplier stylesheetNamesSupplier;
  
  
 /**
  * Page definitions.
  */
  private List<PageSpec.PageSpecEntry> pageDefinitions;

  /**
   * Formatted FO string
   */
  private String formattedFo;
  /**
   * Installed security manager.
   */
  private static boolean securityManagerInstalled = false;

  /**
   * <p>Receives the transformation options as command line arguments and runs the
   * transformation.</p>
   * 
   * @param args The arguments.
   */
  public static void main(String[] args) {
    OxygenPDFChemistry app = new OxygenPDFChemistry();
    
    try {
      OxygenPDFChemistryOptions options = new OxygenPDFChemistryOptions();
      if (options.parse(args)) {      
        long startTime = System.currentTimeMillis();
        // Perform the transformation.
        app.process(options);
        // Whole seconds, truncated: 1999 ms is logged as 1s.
        long timeToProcess = System.currentTimeMillis() - startTime;
        LOG.info("Finished formatting: '{}' in {}s.", options.getOut(), TimeUnit.MILLISECONDS.toSeconds(timeToProcess));
      } else {
        // WRONG OPTIONS
        System.exit(1);
      }
    } catch (CommandLineException e) {
      //Print any message.
      if (e.getMessage() != null) {
        // Option errors print only the message, with no stack trace.
        System.err.println(e.getMessage());
      }
      System.exit(1);
    } catch (Exception ex) {
      // Ensure the message is logged in the log file also.
      LOG.error(MessageFormat.format("Error {0} \"{1}\"", ex.getClass().getName(), ex.getMessage()), ex);
      System.exit(1);
    }
    
    // The explicit exit ends the JVM even if non-daemon threads are still running.
    System.exit(0);
  }

  /**
   * <p>Transform the sources to PDF files. Wrong options will lead to immediate exit of the Java VM as the 
   * transformation cannot proceed anyway.</p>
   * 
   * @param options The transformation options.
   * 
   * @throws IOException Could not read HTML input source.
   * @throws ChemistryException Conversion exception.
   * @throws LicenseException Problem with license checking.
   */
  public void process(final OxygenPDFChemistryOptions options) throws IOException, ChemistryException, LicenseException {
 	  process(options, new PDFResultToFile(options.getOut()));
  }
  
  /**
   * <p>Transform the sources to PDF files. Wrong options will lead to immediate exit of the Java VM as the 
   * transformation cannot proceed anyway.</p>
   * 
   * @param options The transformation options.
   * @param pdf PDF result output.
   * 
   * @throws IOException Could not read HTML input source.
   * @throws ChemistryException Conversion exception.
   * @throws LicenseException Problem with license checking.
   */
  public void process(final OxygenPDFChemistryOptions options, final PDFResult pdf) throws IOException, ChemistryException, LicenseException {
    process(options, pdf, false, false);
  }
   
  public String process(final OxygenPDFChemistryOptions options, final PDFResult mainPdf, 
                        final boolean thirdPartyInstantiator, final boolean useTempPdf) 
      throws IOException, ChemistryException, LicenseException {
    try {
      // The whole run happens inside the sandbox call. IOException, ChemistryException,
      // LicenseException and AccessControlException are rethrown unchanged. Anything else is
      // wrapped, so callers only see the declared types.
      return Sandbox.runWithConnectConfirmation("First message.", new PrivilegedExceptionAction<String>() {
        @Override
        public String run() throws Exception {
          return processInternal(options, mainPdf, thirdPartyInstantiator, useTempPdf);
        }});

    } catch (IOException | ChemistryException | LicenseException | AccessControlException ex) {
      throw ex;
    } catch (Exception ex) {
      throw new ChemistryException("Unexpected", ex);
    }
  }

	/**
	 * <p>Transform the sources to PDF files. Wrong options will lead to immediate exit of the Java VM as the
	 * transformation cannot proceed anyway.</p>
	 *
	 * @param options The transformation options.
	 * @param thirdPartyInstantiator If process is called by a 3rd party instantiator so
	 * 		  that each time we reuse the Chemistry instance we reuse the same JVM instance.
	 *
	 * @throws IOException Could not read HTML input source.
	 * @throws ChemistryException Conversion exception.
	 * @throws LicenseException Problem with license checking.
	 */
	public String processInternal(final OxygenPDFChemistryOptions options, final PDFResult mainPdf,
			final boolean thirdPartyInstantiator, final boolean useTempPdf)
			throws IOException, ChemistryException, LicenseException, JreNotSupportingSecurityManagerException {
	  // The preferences directory is set before the license check, which may look for a license
	  // there. Logging is configured before the first LOG call so the summary goes to the chosen
	  // appenders.
	  configurePreferencesDirectory();
      //Set up the logging, if provided in the command line.
      configureLogging(options, thirdPartyInstantiator);
	  
      LOG.info(options.getSummary());
      // Bytes to MiB by integer division, e.g. 4294967296 gives 4096.
      LOG.info("Max memory available: {}Mb",  Runtime.getRuntime().maxMemory() / 1024 / 1024);
      
			// Check the license on all modes.
      boolean licenseOK = checkLicense(options);
      
			RetinaDetector.setInstance(new HeadlessRetinaDetector());

			//Set up proxy usage for URLs.
			configureProxy(options);
			//Configure the catalogs
			configureCatalogs(options);
			//Set up system properties.
			configureSystemProperties(options);

            // A policy file installs the standard SecurityManager, and in that case the
            // network-denying checker is never configured. The two are not combined.
            if (!installSecurityPolicy(options)) {
                configureSecurityChecker(options);
		    }

    		checkKeystoreSetup(options, thirdPartyInstantiator);

      // Every reader opened during the run is added here so the finally block closes it even if a
      // later step throws.
      List<Reader> list = new ArrayList<>();
      try {
        InstallDirSupplier installDirSupplier = () -> {
          return options.getInstallDir();
        };
        
        List<PDFSourceResult> pdfs = new ArrayList<PDFSourceResult>();
        URL inputURL = options.getIn();
        // URL.getFile() includes any query string, so "in.fo?x=1" does not match and takes the
        // full HTML/XML path. A .fo input skips both styling and the FO transform. A .style.xml
        // input skips styling but still goes through transformToFo.
        if (inputURL.getFile().endsWith(".fo")) {
          // Transform directly from an input FO file.
          StringReader from = new StringReader(IOUtil.read(EncodingDetectorFacade.createReader(inputURL)).toString());
          list.add(from);
          StreamSource streamSourceFO = new StreamSource(from, inputURL.toString());
          pdfs.add(new PDFSourceResult(streamSourceFO, mainPdf));
        } else {
          if (inputURL.getFile().endsWith(".style.xml")) {
            // Transform directly from an input style.xml file.
            Reader styledReader = EncodingDetectorFacade.createReader(inputURL);
            list.add(styledReader);
            StreamSource styleXmlSource = new StreamSource(styledReader, inputURL.toString());
            pdfs.add(new PDFSourceResult(styleXmlSource, mainPdf));
          } else {
            // If the input file is not FO or style there's quite some 
            // formatting to do.
            pdfs.addAll(prepareSources(options, mainPdf, inputURL, list, thirdPartyInstantiator));
          }
          
          // We reach this point if the input file is HTML or style.
          pdfs = transformToFo(options, pdfs, thirdPartyInstantiator);
        }

        File pdfFile = mainPdf.getFile();
        if (options.isKillAcrobatReaderBeforeOpen()) {
          // The output is deleted before generation so a viewer holding it open cannot block
          // writing the new PDF.
          deleteOutputFile(pdfFile);
        }

        generatePdfs(options, thirdPartyInstantiator, installDirSupplier, pdfs, licenseOK);
        
        if (options.isShowingPDF()) {
          PDFUtil.openPDFInSystemApp(pdfFile);
        } else if (thirdPartyInstantiator && useTempPdf && pdfFile != null && pdfFile.exists()) {
          // PDF should be deleted
          try {
            // With a temporary PDF, embedded callers only want the returned FO, so the PDF is
            // removed once written. A failed delete becomes an IOException naming the path.
            Files.delete(Paths.get(pdfFile.toURI()));
          } catch (Exception ex) {
            throw new IOException(CANNOT_DELETE_MESSAGE + pdfFile.getAbsolutePath());
          }
        }
      } finally {
        // Each reader is closed in its own try, so one failure does not leave the rest open. Close
        // errors are only logged, so they never replace the exception that ended the run.
        for (Iterator<Reader> i = list.iterator(); i.hasNext(); ) {
          try {
            i.next().close();
          } catch (IOException ioe) {
            LOG.error(ioe.getMessage(), ioe);
          }
        }
      }   
      
      // formattedFo is assigned only in transformToFo, and only with the third-party flag or FO
      // dumping. For .fo input, or runs without either, it keeps its earlier value, which is null
      // on a new instance.
      return formattedFo;
  }

  /**
   * Configure preferences directory where the editor's license is probably located
   * if installed in an editor environment.
   */
private void configurePreferencesDirectory() {
	    PreferencesDirectoryDetectorFacade.setPreferencesDirectoryName("com.valtevik.chemistry");
}

private boolean checkLicense(final OxygenPDFChemistryOptions options) throws LicenseException {
  LicenseChecker licenseChecker = new LicenseChecker(options.getLicenseDir(), options.getInstallDir());
  licenseChecker.check();
  boolean licenseOK;
  licenseOK = licenseChecker.isLicensed();
  return licenseOK;
}

/**
 * Makes at most three attempts. An IOException (such as a locked file) kills the reader and
 * retries. If all attempts fail, generation still goes ahead without an error.
 */
private void deleteOutputFile(File pdfFile) throws IOException {
  // Try to delete multiple times because some OS may lock for writing the file.
  if (pdfFile != null) {
    for (int i = 0; i < 3; i++) {
      boolean success = false;
      try {
        success = Files.deleteIfExists(pdfFile.toPath());
      } catch (IOException e) {
        LOG.info("Kill Acrobat Reader because the output file is locked.");
        PDFUtil.killAcrobatReader();
      }
      if (success) {
        break;
      }
    }
  }
}

private void generatePdfs(final OxygenPDFChemistryOptions options, final boolean thirdPartyInstantiator,
      InstallDirSupplier installDirSupplier, List<PDFSourceResult> pdfs, boolean licenseOK)
      throws ChemistryException, IOException {
    for (PDFSourceResult pdf : pdfs) {
      // The file name is logged only when fragment extraction produced several PDFs.
      if (pdfs.size() > 1) {
        LOG.info("Generating '{}'.", pdf.getPdfFile().getFile().getName());
      }
      StreamSource pdfSource = new StreamSource(pdf.getSource().getReader(), pdf.getSource().getSystemId());
      if (thirdPartyInstantiator && options.isDumpingAreaTree()) {
        writeAreaTreeDump(new AreaTreeBuilder(styledPagesSupplier, installDirSupplier, options, options.isDumpingAreaTree(), licenseOK, stylesheetNamesSupplier).build(pdfSource), pdf.getPdfFile());
        // The reader is always a StringReader here: FO input is read into one in processInternal, and
        // transformToFo wraps the FO in one whenever the third-party flag is set. reset()
        // therefore rewinds it to the start, so the second build sees the full FO that the dump
        // build consumed.
        pdfSource.getReader().reset();
      }
      pdf.setSource(new AreaTreeBuilder(styledPagesSupplier, installDirSupplier, options, false, licenseOK, stylesheetNamesSupplier).build(pdfSource));
      
      // The suppliers are assigned only in applyStyling and are never cleared. On a reused
      // instance they still hold the values from an earlier styled run, which turns
      // post-processing on for later runs too.
      if (options.getBeforePdf() != null
              || options.getAfterPdf() != null
              || options.isCompressingPDF()
              || annotationSource != null 
              || zoomSupplier != null) {
        pdf.setSource(new PdfPostProcessor(annotationSource, zoomSupplier, options).transform(pdf.getSource()));
      }
      new PdfSerializer(pdf.getPdfFile()).serialize(pdf.getSource());
    }
}

  /**
   * Writes the area tree XML.
   * 
   * @param ats Area tree Stream Source.
   * @param locator PDFResult.
   * @throws ChemistryException 
   */
  private void writeAreaTreeDump(StreamSource ats, final PDFResult locator) throws ChemistryException {
  	File pdfFile = locator.getFile();
  	if (pdfFile != null) {
    	PDFResult atl = new PDFResult() {
    		@Override
    		public OutputStream getOutputStream() throws FileNotFoundException {
    			return new FileOutputStream(getFile());
    		}
    		@Override
    		public File getFile() {
    			// Named after the PDF in the same folder, e.g. "out.pdf" gives "out.in.at.xml". A
    			// PDF given without a folder has a null parent, which puts the file in the working
    			// directory.
    			return new File(pdfFile.getParent(), stripExtension(pdfFile.getName()) + ".in.at.xml");
    		}
    	};
    	new PdfSerializer(atl).serialize(ats);
  	} else {
  		// A result backed only by a stream has no file, so there is nowhere to put the dump.
  		throw new ChemistryException("Cannot write area tree when having no PDF file specified in the result.", new Exception());
  	}
  }
  
  /**
   * <p>Do the XSL transformation.</p>
   * 
   * @param options The transformation options.
   * @param pdfs The sources to transform.
   * @param thirdPartyInstantiator If process is called by a 3rd party instantiator so
   *        that each time we reuse the Chemistry instance we reuse the same JVM instance.
   * @return FO
   * 
   * @throws IOException 
   * @throws ChemistryException
   */
  private List<PDFSourceResult> transformToFo(
		  final OxygenPDFChemistryOptions options, 
		  List<PDFSourceResult> pdfs, 
		  boolean thirdPartyInstantiator) 
      throws ChemistryException, IOException {
    LOG.debug("Transforming to FO.");
    List<PDFSourceResult> foList = new ArrayList<PDFSourceResult>();
    FoTransformer foTransformer = new FoTransformerImpl(options);
    for (PDFSourceResult source : pdfs) {
    	StreamSource formatting = foTransformer.transform(source.getSource());
    	Reader foReader = formatting.getReader();
    	if (thirdPartyInstantiator || options.isDumpingFO()) {
    		formattedFo = IOUtil.read(foReader).toString();

    		writeFoDump(options, source.getPdfFile(), thirdPartyInstantiator);
    		foReader = new StringReader(formattedFo);
    		// The predictive ID change is applied only to the stored string. By this point the
    		// reader and the FO dump already hold the unchanged FO, so only the value returned
    		// from processInternal gets predictive IDs.
    		if (options.isPredictive()) {
    		  formattedFo = IDUtil.changeToPredictiveIDs(formattedFo);
    		}
    	}
    	formatting.setReader(foReader);
    	foList.add(new PDFSourceResult(formatting, source.getPdfFile()));
    }
    return foList;
  }
  
  /**
   * Write FO to a file.
   * 
   * @param options the Chemistry options.
   * @param pdfFile the PDF file.
   * @param thirdPartyInstantiator if Chemistry is instantiated from a 3rd party plugin.
   * @throws ChemistryException
   * @throws IOException
   */
	private void writeFoDump(final OxygenPDFChemistryOptions options, final PDFResult pdfFile,
			boolean thirdPartyInstantiator)
			throws ChemistryException, IOException {
  	File pdf = pdfFile.getFile();
  	if (pdf != null) {
  		// For example "out.pdf" gives "out.fo".
  		File formatting = new File(pdf.getParent(), stripExtension(pdf.getName()) + ".fo");
  		if (options.isDumpingFO()) {
  			LOG.info("Dumping FO content to: {}", formatting);
  			new FileDumper(formatting, false).dump(new StreamSource(new StringReader(formattedFo)));
  		} else if (thirdPartyInstantiator && formatting.exists()) { // FO dump should be deleted
        try {
          Files.delete(Paths.get(formatting.toURI()));
        } catch (Exception ex) {
          throw new IOException(CANNOT_DELETE_MESSAGE + formatting.getAbsolutePath());
        }
      }
  	} else {
  		throw new ChemistryException("Cannot write FO file when having no PDF file specified in the result.", new Exception());
  	}
  }
  
  /**
   * <p>Normalize and do styling.</p>
   * 
   * @param options The CLI options.
   * @param mainPdf The target PDF file.
   * @param inputUrl URL for the XML source.
   * @param readers Keeps a list of readers to close them later.
   * @param thirdPartyInstantiator If process is called by a 3rd party instantiator so
   * 		  that each time we reuse the Chemistry instance we reuse the same JVM instance.
   * @return The result XSL elements source.
   * 
   * @throws IOException
   * @throws ChemistryException
   */
	private List<PDFSourceResult> prepareSources(final OxygenPDFChemistryOptions options, final PDFResult mainPdf, final URL inputUrl, 
			List<Reader> readers, boolean thirdPartyInstantiator) throws ChemistryException, IOException {
		StreamSource source = new StreamSource(inputUrl.toString());
		Reader inputReader = EncodingDetectorFacade.createReader(inputUrl);
		source.setReader(inputReader);
		readers.add(inputReader);

		LOG.debug("Normalizing input.");
		HtmlSourceDetector detector = new HtmlSourceDetector(options);
		StreamSource normalized = detector.normalize(source);

		boolean isHTML = detector.isHtml();
		String[] cssLinks = detector.getCssLinks();

		LOG.debug("Expanding entities and XInclude.");

		StreamSource expanded = new EntityXIncludeExpander(options).expand(normalized);

		LOG.debug("Setting styling attributes.");

		// applyStyling must run before the loop below: it sets pageDefinitions (used in the loop) and
		// the suppliers used later by generatePdfs.
		List<PDFSourceResult> transformed = new ArrayList<>(applyStyling(options, mainPdf, readers, expanded, isHTML, cssLinks));

		List<PDFSourceResult> result = new ArrayList<PDFSourceResult>();
		for (PDFSourceResult transfout : transformed) {

			// A result backed only by a stream has no file name.
			File pdfOut = transfout.getPdfFile().getFile();
			String pdfName = pdfOut != null ? pdfOut.getName() : "the output stream";
	
		    LOG.debug("Filtering empty page sequences and slicing in pages for {}", pdfName);
			// The order matters: empty page sequences are filtered first, then the content is
			// sliced into pages, then the page definitions are added to the sliced result.
			transfout.setSource(new EmptyPageSequenceFilter(options).filter(transfout.getSource()));
			transfout.setSource(new PageSlicer().transform(transfout.getSource()));
			
			LOG.debug("Adding page definitions for {}", pdfName);
			transfout.setSource(new PageDefinitionAdder(pageDefinitions, options).addDefinitions(transfout.getSource()));
			if (thirdPartyInstantiator || options.isDumpStyledContent()) {
				// Dumping reads the source, so the returned source must replace it; reusing the
				// old one would hand on a consumed stream.
				transfout.setSource(writeStyledDump(options, transfout.getPdfFile(), thirdPartyInstantiator, transfout.getSource()));
			}
			result.add(transfout);
		}
		return result;
	}
  
  /**
   * <p>Performs parsing, validation and styling.</p>
   * 
   * @param options The CLI options.
   * @param mainPdf The PDF file for which to emit this.
   * @param readers Keeps a list of readers to close them later.
   * @param src The source to transform.
   * @param isHTML HTML input.
   * @param cssLinks Optional CSS resources.
   * 
   * @return The result of parsing, validation and styling.
   * 
   * @throws IOException 
   * @throws ChemistryException
   */
	private List<PDFSourceResult> applyStyling(final OxygenPDFChemistryOptions options, final PDFResult mainPdf,
			List<Reader> readers, StreamSource src, boolean isHTML, String[] cssLinks)
			throws IOException, ChemistryException {
		CSSInputSource[] cssInputSrc = buildCssSources(src.getSystemId(), cssLinks, options, readers, isHTML);
		StyleRegistry styleRegistry = new StyleRegistry();
		StylingProcessor stylingProcessor = new StylingProcessor(cssInputSrc, styleRegistry, isHTML, options);
		StreamSource styledSource = stylingProcessor.apply(src);
		String zoom = stylingProcessor.getZoom();
		List styledPages = stylingProcessor.getStyledPages();
		List annotations = stylingProcessor.getAnnotations();
		String[] stylesheetNames = stylingProcessor.getStylesheetNames();
		List pageList = stylingProcessor.getPageList();
		List fragments = stylingProcessor.getFragments();
		StyleSheetFacade styleSheet = stylingProcessor.getStyleSheet();

		// The lambdas capture this run's values so later stages (area tree builder,
		// post-processor) can read them after styling is done.
		styledPagesSupplier = () -> styledPages;
		annotationSource = () -> annotations;
		zoomSupplier = () -> zoom;
		stylesheetNamesSupplier = () -> stylesheetNames;
		PageListSupplier pageListSupplier = () -> pageList;

		pageDefinitions = new PageDefinitionBuilder(pageListSupplier, styleSheet, styleRegistry).build();

		LOG.debug("Extracting fragments.");
		FragmentExtractor fragmentExtractor = new FragmentExtractor(options);
		// Extraction may yield several sources, each paired with its own PDFResult.
		return new ArrayList<>(fragmentExtractor.extract(styledSource, mainPdf, fragments));
	}

	/**
	 * Write styled content to a file.
	 * 
	 * @param options the Chemistry options.
	 * @param pdfFile the PDF file.
	 * @param thirdPartyInstantiator if Chemistry is instantiated from a 3rd party plugin.
	 * @param src the styled content.
	 * @return the written styled content
	 * @throws ChemistryException
	 * @throws IOException
	 */
  private StreamSource writeStyledDump(final OxygenPDFChemistryOptions options, final PDFResult pdfFile, boolean thirdPartyInstantiator, StreamSource src)
      throws ChemistryException, IOException {
    File pdf = pdfFile.getFile();
    if (pdf != null) {
      // For example "out.pdf" gives "out.style.xml", a suffix that processInternal accepts as input, so a dump
      // can be fed back in.
      File styleDumpFile = new File(pdf.getParent(), stripExtension(pdf.getName()) + ".style.xml");
      if (options.isDumpStyledContent()) {
        LOG.info("Dumping styled content to: {}", styleDumpFile);
        FileDumper fd = new FileDumper(styleDumpFile, false);
        src = fd.dump(src);
      } else if (thirdPartyInstantiator && styleDumpFile.exists()) { // Styled should be deleted.
        try {
          Files.delete(Paths.get(styleDumpFile.toURI()));
        } catch (Exception ex) {
          throw new IOException(CANNOT_DELETE_MESSAGE + styleDumpFile.getAbsolutePath());
        }
      }
    } else {
      throw new ChemistryException("Cannot write styled document dump when having no PDF file specified in the result.", new Exception());
    }
    return src;
  }


  /**
   * <p>Configure system properties using the parsed command line options.</p>
   * 
   * @param options The parsed command line options.
   * @throws IOException 
   */
  private void configureSystemProperties(final OxygenPDFChemistryOptions options) throws IOException {    
    // Set the "Saxon HE" as the TFC. 
    System.setProperty("javax.xml.transform.TransformerFactory", "net.sf.saxon.TransformerFactoryImpl");
    System.setProperty("chemistry.install.dir", options.getInstallDir().getCanonicalPath());
    if (options.getSecurityWorkspace() != null) {
      System.setProperty("chemistry.workspace", options.getSecurityWorkspace().getCanonicalPath());
    }
    if ("file".equals(options.getIn().getProtocol())) {
      System.setProperty("chemistry.input.dir", URLUtil.getFileFromFileUrl(options.getIn(), false, true, true).getCanonicalFile().getParent());
    } if (options.getOut().getParentFile() != null) {
        System.setProperty("chemistry.output.dir", options.getOut().getParentFile().getCanonicalPath());
    } else {
        // For an output with no parent, such as "out.pdf", the property holds the canonical path
        // of the folder it is written to.
        System.setProperty("chemistry.output.dir", options.getOut().getCanonicalFile().getParent());
    }
    // System properties are global and never cleared here, so on a reused JVM a directory given in
    // an earlier run stays set.
    if (options.getSecurityResourcesDir1() != null) {
      System.setProperty("chemistry.resources.dir1", options.getSecurityResourcesDir1().getCanonicalPath());
    }
    if (options.getSecurityResourcesDir2() != null) {
      System.setProperty("chemistry.resources.dir2", options.getSecurityResourcesDir2().getCanonicalPath());
    }
    if (options.getSecurityResourcesDir3() != null) {
      System.setProperty("chemistry.resources.dir3", options.getSecurityResourcesDir3().getCanonicalPath());
    }
    if (options.getSecurityResourcesDir4() != null) {
      System.setProperty("chemistry.resources.dir4", options.getSecurityResourcesDir4().getCanonicalPath());
    }
    if (options.getSecurityResourcesDir5() != null) {
      System.setProperty("chemistry.resources.dir5", options.getSecurityResourcesDir5().getCanonicalPath());
    }
    if (options.getSecurityResourcesHost() != null) {
      System.setProperty("chemistry.resources.host", options.getSecurityResourcesHost());
    }
  }

  /**
   * <p>Set up the catalogs used for resolving.</p>
   * 
   * @param options The parsed command line options.
   * @throws IOException 
   */
  private void configureCatalogs(OxygenPDFChemistryOptions options) throws IOException {
    // Set up catalog resolving.
    String chemistryCatalog = new File(options.getInstallDir().getCanonicalFile(), "config/catalogs/catalog.xml").toURI().toString();
    URL[] cmdLineCatalogs = options.getCatalogs();

    String[] catalogs;
    if (cmdLineCatalogs != null) {
      catalogs = new String[cmdLineCatalogs.length + 1];
      int catalogIdx = 0;
      for (URL curentCmdLine : cmdLineCatalogs) {
        catalogs[catalogIdx++] = curentCmdLine.toString();
      }
      catalogs[catalogIdx] = chemistryCatalog;
    } else {
      catalogs = new String[] {chemistryCatalog};
    }
    
    File frameworksDir = new File(options.getInstallDir().getCanonicalFile(), "frameworks");
    if (frameworksDir.exists()) {
      ArrayList<String> catalogList = new ArrayList<>(Arrays.asList(catalogs));
      File ditaCatalog = new File(frameworksDir, "dita" + File.separator + "DITA-OT" + File.separator + "catalog-dita.xml");
      if (ditaCatalog.exists()) {
        catalogList.add(ditaCatalog.toURI().toString());
      }
      File docbookCatalog = new File(frameworksDir, "docbook" + File.separator + "catalog.xml");
      if (docbookCatalog.exists()) {
        catalogList.add(docbookCatalog.toURI().toString());
      }
      catalogs = catalogList.toArray(new String[] {});
    }
    // Logged only when something beyond the built-in catalog is in use.
    if (catalogs.length > 1) {
      LOG.info("Using catalogs: {}", Arrays.toString(catalogs));
    }
    
    // The prefer mode defaults to "public" when none is given.
    CatalogResolverFacade.setCatalogs(catalogs, 
        options.getCatalogPrefer() == null ? "public" : options.getCatalogPrefer());
  }
  
  /**
   * Sets up the logging.
   * 
   * @param options The command line options, holding the Logback configuration file.
   * @param embedded If Chemistry is instantiated from a 3rd party plugin.
   * @throws IOException 
   */
  @SuppressWarnings("unchecked")
	  private void configureLogging(OxygenPDFChemistryOptions options, boolean embedded) throws IOException {
        File logFileArg = options.getLogbackFile();	 
	    // When embedded, the host's logging setup is left untouched. The turbo filter below is
	    // still added in both cases.
	    if (!embedded) {
	      // Reset the logging configuration.
	      LoggerContext loggerContext = (LoggerContext)LoggerFactory.getILoggerFactory();
	      
	      List<ch.qos.logback.classic.Logger> loggerList = loggerContext.getLoggerList();
	      for (ch.qos.logback.classic.Logger logger : loggerList) {
	        // All appenders are detached first so output is not duplicated by an earlier
	        // configuration.
	        logger.detachAndStopAllAppenders();
	      }

	      // Configure the logging only it was requested it.
	      if (logFileArg != null && logFileArg.exists()) {    	        
	        // Invoke the configurator with the provided logging configuration.
	        try {
	          JoranConfigurator jc = new JoranConfigurator();
	          jc.setContext(loggerContext);
	          jc.doConfigure(logFileArg);
	        } catch (JoranException e) {
	          throw new IOException(e.getMessage()); 
	        }
	      } else {

	    	  // Build up a new logback conf.
	    	  Map<String, String> map = (Map<String, String>)loggerContext.getObject("PATTERN_RULE_REGISTRY");
	    	  if (map == null) {
	    		  map = new HashMap<>();
	    		  loggerContext.putObject("PATTERN_RULE_REGISTRY", map);
	    	  }
	    	  // The "chmsg" conversion word must be registered before the encoder starts, because
	    	  // start() below parses the pattern.
	    	  map.put("chmsg", "com.valtevik.chemistry.logs.ChemistryMessageConverter");

	    	  //Create and use PatternLayoutEncoder.
	    	  PatternLayoutEncoder ple = new PatternLayoutEncoder();
	    	  ple.setContext(loggerContext);
	    	  // %-5level pads the level to five characters, e.g. "INFO  OxygenPDFChemistry -
	    	  // text".
	    	  ple.setPattern("%-5level %class{0} - %chmsg%n");
	    	  ple.start();

	    	  //Create and use console apender.
	    	  ConsoleAppender<ILoggingEvent> consoleAppender = new ConsoleAppender<ILoggingEvent>();
	    	  consoleAppender.setContext(loggerContext);
	    	  consoleAppender.setName("Console");
	    	  consoleAppender.setEncoder(ple);
	    	  consoleAppender.start();

	    	  //Configure the root logger.
	    	  ch.qos.logback.classic.Logger rootLogger = loggerContext.getLogger(Logger.ROOT_LOGGER_NAME);
	    	  rootLogger.setLevel(Level.INFO);
	    	  rootLogger.addAppender(consoleAppender);
	      }
	    }

	    // Add the suppressing filter.
	    initializeLoggingFiltering(options);
	  }

  /**
   * <p>Set up proxy related system properties.</p>
   * 
   * @param options The parsed command line options.
   */
  private void configureProxy(OxygenPDFChemistryOptions options) {
    String proxyHost = options.getProxyHost();
    if (proxyHost != null) {
      // HTTP and HTTPS share the same host and port. Options left unset keep any existing JVM
      // values.
      System.setProperty("http.proxyHost", proxyHost);
      System.setProperty("https.proxyHost", proxyHost);
    }

    String proxyPort = options.getProxyPort();
    if (proxyPort != null) {
      System.setProperty("http.proxyPort", proxyPort);
      System.setProperty("https.proxyPort", proxyPort);
    }
  }

	/**
	 * Install the security policy if a policy was specified.
	 * 
	 * @param options The command line options.
	 * @return true if a security policy is installed, false otherwise.
	 */
  private static boolean installSecurityPolicy(OxygenPDFChemistryOptions options) {
	boolean policyInstalled = false;
	URL policyURL = options.getSecurityPolicy();
	if (policyURL != null) {
      // The property must be set before refresh() so the policy is reloaded from this file.
      System.setProperty("java.security.policy", policyURL.toString());
      Policy.getPolicy().refresh();
      System.setSecurityManager(new SecurityManager());
      LOG.info("Using java security policy file: {}", policyURL);
      policyInstalled = true;
	}

	return policyInstalled;
  }

  /**
   * Install a security mechanism denying access to the network
   * when the -no-network option is set.
   * 
   * @param options The command line options.
   * @throws JreNotSupportingSecurityManagerException Security manager not supported.
   * @throws IOException I/O error.
   */
  private static void configureSecurityChecker(OxygenPDFChemistryOptions options) throws JreNotSupportingSecurityManagerException, IOException {
    if (options.isNoNetwork()) {
      LOG.info("Installing the security manager.");
      SandboxSecurityManagerInstaller.installSecurityManagerStrict(null, true);

      SecurityChecker.setInstance(new DenyNetworkSecurityChecker());

      // This flag is static, so it survives across instances in the same JVM. A later run without
      // -no-network only swaps in the allow-all checker; nothing here removes the installed
      // manager.
      securityManagerInstalled = true;
    } else if (securityManagerInstalled) {
      // This undoes the deny checker installed by an earlier run in the same JVM.
      SecurityChecker.setInstance(new AllowAllSecurityChecker());
      securityManagerInstalled = false;
    }
  }

  /**
   * Security checker, denies opening URLs.
   *
   */
  private static final class DenyNetworkSecurityChecker implements ISecurityChecker {
    @Override
    public void verifyHost(String urlString, String requester, boolean usedForEntityResolving) throws UntrustedHostException {
      // Every host is refused, including those used for entity resolving. Files and threads are
      // always allowed. The unchecked AccessControlException passes through process unchanged.
      throw new AccessControlException("Cannot connect to " + urlString + " because access to network connections is denied by the -no-network option.");
    }
    @Override
    public void verifyFile(String urlString, String requester) throws UntrustedFileException {}
    @Override
    public void verifyThread(String threadGroupName, String requester) throws UntrustedThreadException  { }
  };
  
  /**
   * Checks if a keystore file was provided and Wants to sign a PDF document and the
   * {@code lib} directory contains all 3 Bouncy Castle libraries. If not, it prints
   * an error message and exits with code 1.
   * 
   * @param options The command line options.
   * @param thirdPartyInstantiator {@code true} if the 3rd party instantiator.
   * @throws IOException 
   */
  private void checkKeystoreSetup(OxygenPDFChemistryOptions options, boolean thirdPartyInstantiator) throws IOException {
    // The check only runs for command-line use with a keystore; embedded callers never hit the
    // System.exit below.
    if (!thirdPartyInstantiator && options.getKeystoreFile() != null) {
      try (Stream<Path> libFiles = Files.list(new File(options.getInstallDir().getCanonicalFile(), "lib").toPath())) {
        // Exactly three lib entries must match one of the three name fragments. A missing jar, or
        // two versions of the same one, gives a different count and ends the JVM with code 1.
        if (libFiles
            .filter(p -> p.getFileName().toString().indexOf("bcpkix-jdk18on") != -1
                || p.getFileName().toString().indexOf("bcprov-jdk18on") != -1
                || p.getFileName().toString().indexOf("bcutil-jdk18on") != -1)
            .collect(Collectors.toList())
            .size() != 3) {
          LOG.error("Signing a PDF with a keystore requires a separate installation of Oxygen PDF Chemistry. "
              + "For more information, please check our user guide: {}",
              "https://www.valtevik.com/doc/ug-chemistry/topics/ch_pdf_output.html#ch_signing"
          );
          System.exit(1);
        }
      }
    }

  }

  /**
   * Adds the Chemistry turbo filter to the logger context, if not already added.
   *  
   * @param options
   */
  public static void initializeLoggingFiltering(OxygenPDFChemistryOptions options) {
    LoggerContext loggerContext = (LoggerContext)LoggerFactory.getILoggerFactory();
    // Checking by type keeps repeated runs from stacking filters. The filter keeps the options of
    // the run that first added it.
    if (!hasChemistryFilter(loggerContext)) {
      loggerContext.addTurboFilter(new com.valtevik.chemistry.logs.ChemistryTurboFilter(options));
    }
  }
  
  /**
   * Check if context already contains chemistry turbo filter.
   * 
   * @param loggerContext Logger context.
   * 
   * @return <code>true</code> if chemistry turbo filter is already added to given logger context.
   */
  private static boolean hasChemistryFilter(LoggerContext loggerContext) {
    boolean found = false;
    
    for (Iterator<TurboFilter> it = loggerContext.getTurboFilterList().iterator(); it.hasNext();) {
      TurboFilter current = it.next();
      if (current instanceof com.valtevik.chemistry.logs.ChemistryTurboFilter) {
        found = true;
        break;
      }
    }
    
    return found;
  }
  
  private static final class AllowAllSecurityChecker implements ISecurityChecker {
    @Override
    public void verifyHost(String urlString, String requester, boolean usedForEntityResolving) throws UntrustedHostException {
    }
    @Override
    public void verifyFile(String urlString, String requester) throws UntrustedFileException {    
    }
    @Override
    public void verifyThread(String threadGroupName, String requester) throws UntrustedThreadException  {}
  }

  /**
   * @param systemId The system ID of the input file.
   * @param externalCss External CSS locations, possibly given as base64 data URIs.
   * @param options The command line options.
   * @param readers Keeps a list of readers to close them later.
   * @param isHTML HTML input.
   * @return The CSS input sources.
   * @throws IOException 
   */
  private CSSInputSource[] buildCssSources(String systemId, String[] externalCss, OxygenPDFChemistryOptions options,
      List<Reader> readers, boolean isHTML) throws IOException {
    
    List<CSSInputSource> cssInputList = new ArrayList<CSSInputSource>();
    
    // When the flag is true, the bundled xhtml.css is added first with source type 0. The list
    // order, bundled then document links then command-line CSS, carries into the returned array.
    if (isHTML) {
      loadCssSource(readers, cssInputList, getClass().getResource("/css/xhtml/xhtml.css"), 
          (byte) 0);
    }
    if (externalCss != null) {
      String dataTypeForConversions = "data:text/css;base64,";
      
      // Load all the STYLE tags and the external CSS.
      for (String cssLocation : externalCss) {

        // Remove the URL query params.
        String cssLocationNoQueryParams = FileURIUtil.removeQueryParamsFromFileUri(cssLocation);
        
        try {
          if (cssLocationNoQueryParams.startsWith(dataTypeForConversions)) {
            byte[] decodedBase64Bytes = Base64.decodeBase64(
                cssLocationNoQueryParams.substring(dataTypeForConversions.length()));
            InputStreamReader isr = new InputStreamReader(
                new ByteArrayInputStream(decodedBase64Bytes), "UTF-8");
            
            InputSource is = new InputSource(isr);
            // Inline CSS takes the document's system ID, so relative URLs inside it resolve
            // against the document.
            is.setURI(systemId);            
            cssInputList.add(new CSSInputSource(is, (byte) 3));
            readers.add(isr);
          } else {
            URL cssResource = new URL(cssLocationNoQueryParams);
            loadCssSource(readers, cssInputList, cssResource, (byte) 2);
          }
        } catch (IOException e) {
          LOG.warn(e.getMessage());
        }
      }
    }

    if (options.getCss() != null) {
      // Also add in the command line options.
      for (URL cssResource : options.getCss()) {
        loadCssSource(readers, cssInputList, cssResource, (byte) 2);
      }
    }

    return cssInputList.toArray(new CSSInputSource[0]);
  }

  /**
   * @param readers Keeps a list of readers to close them later.
   * @param cssInputList Keeps a list of all css sources.
   * @param cssResource The CSS resource to be loaded.
   * @param sourceType The source type: internal, external, etc.
   * @throws IOException 
   */
  private void loadCssSource(List<Reader> readers, List<CSSInputSource> cssInputList, 
      URL cssResource, byte sourceType) throws IOException {
    Reader isr = EncodingDetectorFacade.createReader(cssResource);
    
    InputSource is = new InputSource(isr);
    is.setURI(cssResource.toString());
    
    cssInputList.add(new CSSInputSource(is, sourceType));
    // The reader is registered only after it was created, so a failure to open adds nothing to
    // close.
    readers.add(isr);
  }
  
  /**
   * Strip the extension from the file name.
   * 
   * @param name PDF file name.
   * 
   * @return Name of the PDF file without the PDF extension.
   */
  private String stripExtension(String name) {
    // Only the last dot counts: "report.v2.pdf" gives "report.v2", a name without a dot is
    // unchanged, and ".pdf" gives "".
    int j = name.lastIndexOf('.');
    String fName = name;
    if (j != -1) {
      fName = name.substring(0, j); 
    }
    return fName;
  }  
}
