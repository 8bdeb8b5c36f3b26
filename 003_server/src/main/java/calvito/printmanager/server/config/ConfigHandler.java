/*
 * Fills a Config from SAX events. startElement clears the text buffer for each plain-value
 * element, characters appends to it, and endElement hands the gathered text to the matching Config
 * setter. The logfile element instead carries its value in its name attribute, which is read at
 * start. Unknown elements are ignored, and the handler writes into the Config it was given, so the
 * caller reads the result from that object after the parse.
 */
package calvito.printmanager.server.config;

import java.nio.CharBuffer;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/** Content handler for parsing the configuration file.
 *  
 */
public class ConfigHandler extends DefaultHandler {
	Config config = null;
	
	/**
	 * Holds the text gathered since the last reset; null means no character data arrived, and then
	 * the setter receives null.
	 */
	String text = null;
	ServerConfig server = null;
	String iNewsSystem = null;

	public ConfigHandler(Config conf) {
		super();
		this.config = conf;
	}
	public void startElement(String namespaceURI, String sName, String qName, Attributes attrs) throws SAXException {
		if (sName.equals("stylesheets")) { //$NON-NLS-1$
			// The reset keeps whitespace between earlier elements from being put in front of this
			// value.
			text = null;
			return;
		}
		if (sName.equals("stylesheetDirectory")) { //$NON-NLS-1$
			text = null;
			return;
		}
		if (sName.equals("precompiledDirectory")) { //$NON-NLS-1$
			text = null;
			return;
		}
		if (sName.equals("requestDirectory")) { //$NON-NLS-1$
			text = null;
			return;
		}
		if (sName.equals("outputDirectory")) { //$NON-NLS-1$
			text = null;
			return;
		}
		if (sName.equals("statusDirectory")) { //$NON-NLS-1$
			text = null;
			return;
		}
		if (sName.equals("workingDirectory")) { //$NON-NLS-1$
			text = null;
			return;
		}
		if (sName.equals("iNews_system")) { //$NON-NLS-1$
			Object tempValue = attrs.getValue("name"); //$NON-NLS-1$
			iNewsSystem = (tempValue!=null?tempValue.toString():null); 
			return;
		}
		if (sName.equals("logfile")) { //$NON-NLS-1$
			Object tempValue = attrs.getValue("name"); //$NON-NLS-1$
			// A logfile element without a name attribute sets the log file to null.
			config.setLogFile((tempValue!=null?tempValue.toString():null));
			return;
		}
		
	}
	
	public void endElement(String namespaceURI, String sName, String qName) throws SAXException {
		if (sName.equals("stylesheets")) { //$NON-NLS-1$
			// Example: text " 3" fails parseInt because of the space, so 0 is stored.
			int stylesheets = 0; 
			try {
				// A non-numeric or empty stylesheets value leaves the count at 0.
				stylesheets = Integer.parseInt(text == null ? "" : text);
			} catch (NumberFormatException nfe) {
			}
			config.setStylesheets(stylesheets);
			return;
		}
		// No trim is done, so any whitespace inside the element stays in the stored path.
		if (sName.equals("stylesheetDirectory")) { //$NON-NLS-1$
			config.setStylesheetDirectory(this.text);
			return;
		}
		if (sName.equals("precompiledDirectory")) { //$NON-NLS-1$
			config.setPrecompiledDirectory(this.text);
			return;
		}
		if (sName.equals("requestDirectory")) { //$NON-NLS-1$
			config.setRequestDirectory(this.text);
			return;
		}
		if (sName.equals("outputDirectory")) { //$NON-NLS-1$
			config.setOutputDirectory(this.text);
			return;
		}
		if (sName.equals("statusDirectory")) { //$NON-NLS-1$
			config.setStatusDirectory(this.text);
			return;
		}
		if (sName.equals("workingDirectory")) { //$NON-NLS-1$
			config.setWorkingDirectory(this.text);
			return;
		}
	}
	
	/**
	 * The parser may report a value in several chunks (e.g. around an entity reference); they are
	 * joined.
	 */
	public void characters(char buf [], int offset, int len) throws SAXException {
		text = (text == null ? "" : text) + CharBuffer.wrap(buf, offset, len).toString();
	}

}
