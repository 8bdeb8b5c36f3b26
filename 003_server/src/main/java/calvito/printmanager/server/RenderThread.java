package calvito.printmanager.server;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.transform.Result;
import javax.xml.transform.Templates;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.sax.SAXTransformerFactory;
import javax.xml.transform.sax.TransformerHandler;
import javax.xml.transform.stream.StreamResult;

import org.apache.log4j.Logger;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderFactory;

/**
 * The render thread handles the XSLT transformation and Apache FOP.
 * It creates a PDF from a story XML.
 */
public class RenderThread extends Thread {
	
	/** This inputstream points to the story XML.*/
	InputStream inputStream;
	/** Templates of the transformer uses.*/
	Templates stylesheet;
	/** This is to output the created PDF file.*/
	File outputFile;
	/**
	 * run casts this to SAXTransformerFactory; any other factory ends the thread with a
	 * ClassCastException.
	 */
	TransformerFactory transformerFactory;
	Logger logger;
	String tempDirectory;
	
	String xmlOutputFile;
	boolean xmlOutput;
	
	public RenderThread(InputStream nsmlStream, Templates templates,
						File output, TransformerFactory tFactory,
						String tempDirectory) {
		this.inputStream = nsmlStream;
		this.stylesheet = templates;
		this.outputFile = output;
		this.transformerFactory = tFactory;
		this.tempDirectory = tempDirectory;
		logger = Logger.getLogger(RenderThread.class.getName());
	}
	
	/**
	 * Runs output stream, FOP result, transformer, then parse. Each failure is only logged, and
	 * the thread ends without throwing.
	 */
	@Override
	public void run() {
		/*Create FileOutputStream to write the pdf output.*/
		FileOutputStream outputStream = null;
		try {
			// Opening the stream creates or truncates the output file before any rendering.
			outputStream = new FileOutputStream(outputFile);
		} catch (FileNotFoundException e1) {
			logger.error("The renderer can not create the output file '"
					+ outputFile.toString() + "'.", e1);
			return;
		}
		
		/*Create FOP with the Outputstream from the pdf file.*/
		FopRenderer fop = null;
		Result res = null;
		try{
			fop = new FopRenderer();
			fop.setOutput(FopRenderer.FORMAT_PDF, outputStream);
		} catch (Exception e1) {
			logger.error("FOP could not be initialized.", e1);
			closeOutput(outputStream);
			return;
		}
		
		/*Create a FOP result that can process the nml stream*/
		try{
			res = fop.createResult();
		} catch (Exception e1) {
			logger.error("Couldn't get a Result from FOP.", e1);
			closeOutput(outputStream);
			return;
		}
		
		/*Create transformer.*/
		TransformerHandler tHandler = null;
		try {
			tHandler = ((SAXTransformerFactory)transformerFactory)
					.newTransformerHandler(stylesheet);
		} catch (TransformerConfigurationException e1) {
			logger.error("The transformer for rendering can not be created."
					, e1);
			closeOutput(outputStream);
			return;
		}	
		
		/*Target the FO xml file if requested, else the FOP.*/
		if (xmlOutput) {
			// The FO goes to this file and the FOP result is not used. The output file then stays
			// as the empty file opened above.
			tHandler.setResult(new StreamResult(new File(xmlOutputFile)));
		} else {
			tHandler.setResult(res);
		}
		
		/*"In preparation" for parsing nml.*/
		XMLReader xreader = null;
		try{
			xreader = XMLReaderFactory.createXMLReader();
			// The transformer handler receives the SAX events, so the parse call drives XSLT and
			// FOP and writes the output.
			xreader.setContentHandler(tHandler);
			
			/*Start xml story parsing to create PDF.*/		
			xreader.parse(new InputSource(inputStream));
		} catch (SAXException e1) {
			logger.error("Error while xml parsing.", e1);
		}
		catch (FileNotFoundException e1) {
			logger.error("Error while xml parsing.", e1);
		} catch (IOException e1) {
			logger.error("Error while xml parsing.", e1);
		}		
		
		/*Close the stream that points to the output file.*/
		if(outputStream!=null){
			try {
				outputStream.close();
			} catch (IOException e) {
				logger.warn("Can not close the output stream that points to "
						+ "file '" + outputFile.toString() +"'.");
			}
		}
	}

	private void closeOutput(FileOutputStream stream) {
		try {
			stream.close();
		} catch (IOException e) {
			logger.warn("Can not close the output stream that points to "
					+ "file '" + outputFile.toString() +"'.");
		}
	}

	public boolean isXmlOutput() {
		return xmlOutput;
	}
	public void setXmlOutput(boolean xmlOutput) {
		this.xmlOutput = xmlOutput;
	}

	public String getXmlOutputFile() {
		return xmlOutputFile;
	}

	public void setXmlOutputFile(String xmlOutputFile) {
		this.xmlOutputFile = xmlOutputFile;
	}
	
}
