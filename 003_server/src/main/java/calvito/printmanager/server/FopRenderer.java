package calvito.printmanager.server;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.net.URI;

import javax.xml.transform.Result;
import javax.xml.transform.sax.SAXResult;

import org.apache.avalon.framework.logger.Log4JLogger;
import org.apache.log4j.Logger;
import org.xml.sax.ContentHandler;

/**
 * Renders XML Flow Objects to PDF using FOP,
 * either through the Driver or through the FopFactory API.
 *
 */
public class FopRenderer {

	public static final int MODE_DRIVER = 0;
	public static final int MODE_FACTORY = 1;
	
	public static final int FORMAT_PDF = 2;	
	
	public static int fopVersion = -2;
	
	String userConfigFileName = "fopconfig.xml";
	Logger logger = null;
	
	Object driver = null;
	static Object factory = null;
	Object fop = null;
	
	
	public FopRenderer() throws Exception {		
		logger = Logger.getLogger(FopRenderer.class.getName());
		initialize();
	}
	
	/**
	 * Initialize	 
	 * @throws Exception
	 */
	public void initialize() throws Exception {
		
		if (detectFopVersion() == MODE_DRIVER) {
			createDriver();
			configureLogging();
		}
		
		if (detectFopVersion() == MODE_FACTORY) {
			
			// getFopFactory() triggers creation and configuration of the factory
			getFopFactory();			
		}
	}

	/**
	 * Detects which FOP API is available on the class path.
	 * @return MODE_DRIVER, MODE_FACTORY or -1 if neither is available
	 */
	public static int detectFopVersion(){		
		if (fopVersion == -2) {
			try {
				ClassLoader.getSystemClassLoader().loadClass("org.apache.fop.apps.Driver");
				fopVersion = MODE_DRIVER;
			} catch (ClassNotFoundException e) {}
			
			
			if (fopVersion == -2)
				try {
					ClassLoader.getSystemClassLoader().loadClass("org.apache.fop.apps.FopFactory");
					fopVersion = MODE_FACTORY;
				} catch (ClassNotFoundException e) {
					fopVersion = -1;
				}
		}
		return fopVersion;
	}
	
	
	/**
	 * Returns a FopFactory. If no one exists, create it and configure it.
	 * @return Object				The preconfigured factory.
	 * @throws Exception			One exception that is thrown if anything goes wrong in either step.
	 */
	private Object getFopFactory() throws Exception {
		
		if (factory == null) {
			
			if (PrintServer.getPrintServerHome() == null) {
				logger.warn("The system variable PRINTSERVER_HOME is not configured.");
			}		
			File configFile = new File(PrintServer.getPrintServerHome() + userConfigFileName);
			Class<?> factoryClass = Class.forName("org.apache.fop.apps.FopFactory");

			// Creating
			boolean configured = false;
			try {
				try {
					factory = factoryClass.getMethod("newInstance").invoke(null);
				} catch (NoSuchMethodException e) {
					// FOP 2.x: the factory is made from the user config file, else from a base URI
					if (configFile.exists()) {
						factory = factoryClass.getMethod("newInstance", File.class).invoke(null, configFile);
						configured = true;
					} else {
						URI base = (PrintServer.getPrintServerHome() == null ? new File(".") : new File(PrintServer.getPrintServerHome())).toURI();
						factory = factoryClass.getMethod("newInstance", URI.class).invoke(null, base);
					}
				}
			} catch (Exception e) {
				throw new Exception("FOP could not be instanciated.", e);
			}

			// Configuring
			try {
				if (configFile.exists() && !configured) {
					factory.getClass().getMethod("setUserConfig", File.class).invoke(factory, configFile);
				}
			} catch (Exception e) {
				throw new Exception("FOP could not be configured. ", e);
			}
		}
		
		return factory;
	}
	
	
	/**
	 * Configures the logging of the Driver based FOP.
	 * 
	 * @throws Exception
	 */
	private void configureLogging() throws Exception {
		
		// Get PrintServer home directory (configuration file dir)
		if (PrintServer.getPrintServerHome() == null) {				
			logger.warn("The system variable PRINTSERVER_HOME is not configured.");
		}
			
		Log4JLogger avalonLogger = new Log4JLogger(logger);
		
		// Set configuration for logging
		File configFile = new File(PrintServer.getPrintServerHome() + userConfigFileName);
		if (configFile.exists()) {
			try {
				Constructor options = Class.forName("org.apache.fop.apps.Options").getDeclaredConstructor(File.class);				
				options.newInstance(configFile);
			} catch (Exception e) {
				throw new Exception("FOP could not be configured with configuration file " + configFile.toString() + ".", e);
			}
		}
	
		// Set message source to the avalon logger
		try {
			Class.forName("org.apache.fop.messaging.MessageHandler").getMethod("setScreenLogger", org.apache.avalon.framework.logger.Logger.class).invoke(
					Class.forName("org.apache.fop.messaging.MessageHandler"), avalonLogger);
			
			// Set logger object
			driver.getClass().getMethod("setLogger", org.apache.avalon.framework.logger.Logger.class).invoke(driver, avalonLogger);
			
		} catch (Exception e) {
			throw new Exception("Logger could not be set.", e);
		}
	}
	

	/**
	 * Set the OutputStream and set rendering algorithm to PDF.
	 * @param mimetype			The output format (FORMAT_PDF for PDF)
	 * @param outputStream		The OutputStream object
	 * @throws Exception
	 */
	public void setOutput(int mimetype, OutputStream outputStream) throws Exception {
		
		Field mime = null;
		
		if (detectFopVersion() == MODE_DRIVER) {
			if (mimetype != FORMAT_PDF) {
				throw new Exception("Output Stream and Renderer could not be set on Fop. Mimetype not supported.");
			}
			try {
				mime = driver.getClass().getField("RENDER_PDF");
				driver.getClass().getMethod("setRenderer", int.class).invoke(driver, mime.get(int.class));
				driver.getClass().getMethod("setOutputStream", OutputStream.class).invoke(driver, outputStream);
			} catch (Exception e) {
				throw new Exception("OutputStream and Renderer could not be set on FOP.", e);
			}
		}
			
		if (detectFopVersion() == MODE_FACTORY) {
			if (mimetype != FORMAT_PDF) {
				throw new Exception("Output Stream and Renderer could not be set on Fop. Mimetype not supported.");
			}
			try {
				mime = Class.forName("org.apache.fop.apps.MimeConstants").getField("MIME_PDF");				
				fop = getFopFactory().getClass().getMethod("newFop", String.class, OutputStream.class).invoke(
						getFopFactory(), mime.get(String.class), outputStream);
			} catch (Exception e) {		
				throw new Exception("OutputStream and Renderer could not be set on FOP.", e);
			}			
		}
	}
	
	
	/**
	 * After configuration, the Result object can be created, which the transformation writes its result to.
	 * @return Result The result _handler object that is later on to be supplied to the TransformerHandler.	
	 * @throws Exception
	 */
	public Result createResult() throws Exception {
		
		if (detectFopVersion() == MODE_DRIVER) {
			try {
				return new SAXResult( (ContentHandler) driver.getClass().getMethod("getContentHandler").invoke(driver) );
			} catch (Exception e) {
				throw new Exception("Couldn't get a ContentHandler from FOP.", e);
			}			
		}
		if (detectFopVersion() == MODE_FACTORY) {
			if (fop == null) {
				throw new Exception("Set MimeType for rendering and output stream first.");
			}
			return new SAXResult((ContentHandler) fop.getClass().getMethod("getDefaultHandler").invoke(fop));			
		}
		
		return null;
	}
	
	
	/**
	 * Loads the FOP Driver class and creates a driver object from it.
	 * @throws Exception
	 */
	private void createDriver() throws Exception {
		Class driverClass = null;
		try {
			driverClass = Class.forName("org.apache.fop.apps.Driver");
			driver = driverClass.newInstance();  
		} catch (Exception e) {
			throw new Exception("An error occured while loading the Driver for FOP.", e);
		}
	}

	public void close() throws Exception {
		if (detectFopVersion()==MODE_DRIVER && driver != null) {
			try {
				driver.getClass().getMethod("reset").invoke(driver);
				driver = null;
			} catch (Exception e) {
				throw new Exception("An error occured while closing the FOP.", e);
			}
		}
		if (detectFopVersion() == MODE_FACTORY){
			fop = null;
			factory = null;
		}
	}
}
