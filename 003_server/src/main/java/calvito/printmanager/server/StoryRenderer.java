package calvito.printmanager.server;

import de.calvito.inews.story.IStory;
import de.calvito.printmanager.util.FileHelper;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.List;

import javax.xml.transform.Templates;
import javax.xml.transform.TransformerFactory;

import org.apache.log4j.Logger;

/**
 * Renders stories to a PDF file.
 * Stories are stored in a viewFile with IStory::getXML() method.
 * A RenderThread is created to handle the PDF rendering.
 * 
 * This is the abstract implementation of story rendering.
 */
public abstract class StoryRenderer implements Runnable{
	
	/* Parameters.*/
	
	/**The iNews system.*/
	String system;
	/**@see system*/	
	String queue;
	/**The iNews user.*/
	String user;
	/**@see user*/
	String password;
	/**
	 * Name passed to TemplateCache.getTemplates to select the stylesheet.
	 */
	String style;
	boolean poll = false;
	List<String> stories;
	/**
	 * Names the temporary data file workingDirectory + "/temp_" + fileID. Renders sharing both
	 * values use the same file.
	 */
	String fileID;
	/**The directory for to store PDF's.*/
	String outputDirectory;
	
	
	/* Variables for the application.*/
	
	Logger logger;
	String workingDirectory;
	/**Supplies the translets.*/
	TemplateCache transletManager;
	TransformerFactory transformerFactory;
	
	/**If this is <code>true</code> the story data xml is copied to
	 * the output file name + ".xml".*/
	boolean xmlOutput = false;
	/**If set, the FO xml is written to this file instead of the FOP result.*/
	String foOutputFile;
	/**
	 * False keeps the temporary data file after rendering.
	 */
	boolean deleteTempFiles = true;
	/**This can be used to store the current source file, e.g. when the renderer is
	 * processing a file.*/
	File sourceFile;
	
	
	public StoryRenderer(){
		logger = Logger.getLogger(StoryRenderer.class.getName());
	}
	
	/**
	 * Render a story.
	 * 
	 * This method writes a viewFile and delivers it to a RenderThread
	 * that does the pdf rendering.
	 * If there is an error, an empty or missing target file will be
	 * substituted with the error message.
	 */
	protected void render(IStory[] stories, File outputFile){		
		
		/*Write viewFile from model.*/
		File data = new File(workingDirectory + "/temp_" + fileID);
		try {
			// Example: workingDirectory "/work" and fileID "42" give the data file
			// "/work/temp_42".
			writeStories(stories, data);
		} catch (FileNotFoundException e1) {
			handleError(e1.getMessage(), e1, outputFile);
			return;
		} catch (IOException e1) {
			handleError(e1.getMessage(), e1, outputFile);
			return;
		}
		
		/*Check if viewFile exists.*/
		if(!data.exists()){
			handleError("No data file. Cancel rendering of " + fileID, null, outputFile);
			return;
		}
		
		/*Create an input stream from viewFile.*/
		FileInputStream inputStream;
		try {
			inputStream = new FileInputStream(data);
		} catch (FileNotFoundException e1) {
			handleError("Can not read the temporary file '" + data + "'."
					, e1, outputFile);
			return;
		}
		
		/*Get translet from transletManager.*/
		Templates translet;
		try{
			// Any exception from the cache is treated as a render error, as is a null result
			// below.
			translet = transletManager.getTemplates(style);
		} catch (Exception e1) {
			try { inputStream.close(); } catch (IOException e2) { logger.warn("Couldn't close intput stream.", e2); }
			handleError("Could not retrieve stylesheet.", e1, outputFile);
			return;
		}
		/*Check if a translet was found.*/
		if(translet == null){
			try { inputStream.close(); } catch (IOException e2) { logger.warn("Couldn't close intput stream.", e2); }
			handleError("Could not retrieve stylesheet.", null, outputFile);
			return;
		}

		/*Transform the viewFile into the output file.*/
		logger.debug("Transformation von " + outputFile.getName());
		RenderThread trafo = new RenderThread(inputStream, translet, outputFile
				, transformerFactory, workingDirectory);
		if (xmlOutput) {
			// Copies the data next to the output, e.g. out.pdf becomes out.pdf.xml. A failed copy
			// is only logged and rendering goes on.
			File xmlOutputFile = new File(outputFile.toString() + ".xml");
			try {
				FileHelper.copy(data, xmlOutputFile);
			} catch (IOException e1) {
				logger.error("Could not create xml output file: " 
							 + xmlOutputFile.toString());
			}
		}		
		// When set, RenderThread writes the FO to this file instead of the PDF.
		if (getFoOutputFile() != null) {
			trafo.setXmlOutputFile(getFoOutputFile());
			trafo.setXmlOutput(true);
		}
		// The thread is joined at once, so render returns only after rendering ends, unless
		// interrupted.
		trafo.start();
		
		/*Wait for RenderThread to finish*/
		try {
			trafo.join();
		} catch (InterruptedException e1) {
			logger.error("Interrupted.", e1);
		}
		
		if(inputStream != null)
			try {
				inputStream.close();
			} catch (IOException e1) {
				logger.warn("Couldn't close intput stream.", e1);
			}
		
		// Deletes only the temporary data file; the output file is left.
		cleanup();
	}
	
	protected void cleanup(){
		if(deleteTempFiles){
			File data = new File(workingDirectory + "/temp_" + fileID);
			if(data.exists()) data.delete();
		}
	}
	
	protected void handleError(String message, Exception e, File outputFile){
		
		logger.error(message, e);
		
		// An existing non-empty output file is kept; only a missing or zero-length target gets the
		// error text.
		if(!outputFile.exists() || (outputFile.exists() && outputFile.length() == 0))
			writeErrorFile(outputFile, message);		
		cleanup();
	}
	
	/**
	 *  If an error that appears during the rendering process should occur,
	 *  the API writes the error message into the output file instead of the PDF.
	 */
	protected void writeErrorFile(File outputFile, String message){
			
		FileWriter fw;
		try {
			fw = new FileWriter(outputFile);
			// The file then holds e.g. "ERROR Could not retrieve stylesheet." in the platform
			// default encoding.
			fw.write("ERROR " + message);
			fw.close();
		} catch (IOException ioe) {
			logger.error("Error occured while printing error in output file.", ioe);
		}
	}
	
	/**
	 * Writes text so the lock file is not empty. Failures are only logged; callers get no signal.
	 */
	protected void createLockFile(File lockFile){			
		try {
			lockFile.createNewFile();
			FileWriter fw = new FileWriter(lockFile);
			fw.write("Lock file");
			fw.close();
			if(!lockFile.exists())
				logger.error("No lock file was created.");						
		} catch (IOException e1) {
			logger.error("Could not create lock file " + lockFile.getName() + "."
					, e1);
		}
	}
	
	protected void deleteLockFile(File lockFile){
		try{
			lockFile.delete();
		} catch (Exception e) {
			logger.warn("Can not delete lock File '" + lockFile.getName() + "'." );
		}
	}

	/*
	 *  Writes a temporary data file (XML) that keeps the data
	 *  while transformation takes place.
	 */
	public void writeStories(IStory[] stories, File data) 
						throws IOException, FileNotFoundException{
		
		// All stories are wrapped in one NSMLRoot element; null entries are skipped, and an empty
		// array gives "<NSMLRoot></NSMLRoot>". The declared encoding must stay equal to the
		// writer's UTF-8, or the parser misreads non-ASCII text.
		FileOutputStream os = new FileOutputStream(data);
		OutputStreamWriter osw = new OutputStreamWriter(os, "UTF-8");
		BufferedWriter bw = new BufferedWriter(osw);
		String start = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\r\n" +
							"<NSMLRoot>";
		String end = "</NSMLRoot>";
		
		try{
			bw.write(start);
			for (IStory story : stories) {
				if(story != null){
					bw.write(story.getXML());
				}
			}
			bw.write(end);
		}
		finally{
			// The outermost writer is closed first so buffered text is flushed before the file
			// stream closes.
			bw.close();
			osw.close();
			os.close();
		}
	}	
	
	/**
	 * @return the system
	 */
	public String getSystem() {
		return system;
	}

	/**
	 * @param system the system to set
	 */
	public void setSystem(String system) {
		this.system = system;
	}
	
	/**
	 * @return the queue
	 */
	public String getQueue() {
		return queue;
	}


	/**
	 * @param queue the queue to set
	 */
	public void setQueue(String queue) {
		this.queue = queue;
	}


	/**
	 * @return the user
	 */
	public String getUser() {
		return user;
	}

	/**
	 * @param user the user to set
	 */
	public void setUser(String user) {
		this.user = user;
	}

	/**
	 * @return the password
	 */
	public String getPassword() {
		return password;
	}

	/**
	 * @param password the password to set
	 */
	public void setPassword(String password) {
		this.password = password;
	}

	/**
	 * @return the style
	 */
	public String getStyle() {
		return style;
	}

	/**
	 * @param style the style to set
	 */
	public void setStyle(String style) {
		this.style = style;
	}

	/**
	 * @return the poll
	 */
	public boolean isPoll() {
		return poll;
	}

	/**
	 * @param poll the poll to set
	 */
	public void setPoll(boolean poll) {
		this.poll = poll;
	}

	/**
	 * @return the stories
	 */
	public List<String> getStories() {
		return stories;
	}

	/**
	 * @param stories the stories to set
	 */
	public void setStories(List<String> stories) {
		this.stories = stories;
	}

	/**
	 * @return the fileID
	 */
	public String getFileID() {
		return fileID;
	}

	/**
	 * @param fileID the fileID to set
	 */
	public void setFileID(String fileID) {
		this.fileID = fileID;
	}

	/**
	 * @return the outputDirectory
	 */
	public String getOutputDirectory() {
		return outputDirectory;
	}

	/**
	 * @param outputDirectory the outputDirectory to set
	 */
	public void setOutputDirectory(String outputDirectory) {
		this.outputDirectory = outputDirectory;
	}
	
	/**
	 * @return the workingDirectory
	 */
	public String getWorkingDirectory() {
		return workingDirectory;
	}

	/**
	 * @param workingDirectory the workingDirectory to set
	 */
	public void setWorkingDirectory(String workingDirectory) {
		this.workingDirectory = workingDirectory;
	}
	
	/**
	 * @param transletManager
	 */
	public void setTransletManager(TemplateCache transletManager) {
		this.transletManager = transletManager;
	}

	/**
	 * @param transformerFactory
	 */
	public void setTransformerFactory(TransformerFactory transformerFactory) {
		this.transformerFactory = transformerFactory;
	}

	public void setXmlOutput(boolean xmlOutput) {
		this.xmlOutput = xmlOutput;
	}

	public String getFoOutputFile() {
		return foOutputFile;
	}

	public void setFoOutputFile(String foOutputFile) {
		this.foOutputFile = foOutputFile;
	}


	public boolean isDeleteTempFiles() {
		return deleteTempFiles;
	}


	public void setDeleteTempFiles(boolean deleteTempFiles) {
		this.deleteTempFiles = deleteTempFiles;
	}

	
	public File getSourceFile() {
		return sourceFile;
	}


	public void setSourceFile(File sourceFile) {
		this.sourceFile = sourceFile;
	}

}
