package calvito.printmanager.server.config;

import java.io.File;
import java.io.IOException;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderFactory;

/**
 * Builds a Config from an XML file via SAX. ConfigHandler fills the Config while parsing.
 */
public class ConfigParser {
	/** Parses the configuration file given by configFile. 
	 * 
	 * @param configFile
	 * @return the parsed configuration
	 * @throws ConfigException
	 */
	public static Config parse(File configFile) throws ConfigException {
		if (configFile == null) throw new ConfigException("No configuration file given."); //$NON-NLS-1$
		XMLReader parser = null;
		try {
			parser = XMLReaderFactory.createXMLReader();
		} catch (SAXException e) {
			throw new ConfigException("Cannot create XML reader for parsing the configuration file.", e); //$NON-NLS-1$
		}
		
		calvito.printmanager.server.config.Config config = new calvito.printmanager.server.config.Config();
		parser.setContentHandler(new ConfigHandler(config));
		try {
			// If the reader does not offer validation, parsing goes on without it. The same holds
			// for the entity setting below.
			parser.setFeature("http://xml.org/sax/features/validation",true); //$NON-NLS-1$
		} catch (SAXNotRecognizedException e1) {
			
		} catch (SAXNotSupportedException e1) {

		}
		// do not resolve external general entities
		try {
			parser.setFeature("http://xml.org/sax/features/external-general-entities",false); //$NON-NLS-1$
		} catch (SAXNotRecognizedException e1) {
			
		} catch (SAXNotSupportedException e1) {

		}
		try {
			// The file's URI becomes the SAX system id, and the reader opens the file from it.
			parser.parse(new InputSource(configFile.toURI().toString()));
			return config;
		} catch (IOException e) {
			// I/O and XML errors both surface as ConfigException, with the cause kept.
			throw new ConfigException("An exception occured while parsing the configuration.", e); //$NON-NLS-1$
		} catch (SAXException e) {
			throw new ConfigException("An exception occured while parsing the configuration.", e); //$NON-NLS-1$
		}
	}
}
