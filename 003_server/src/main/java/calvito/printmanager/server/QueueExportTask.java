package calvito.printmanager.server;

import de.calvito.inews.IINewsSystem;
import de.calvito.inews.INewsBuilder;
import de.calvito.inews.INewsStateException;
import de.calvito.inews.queue.IQueue;
import de.calvito.inews.queue.QueueIOException;
import de.calvito.inews.story.IStory;
import de.calvito.printmanager.util.FileUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

import org.apache.log4j.Logger;

public class QueueExportTask extends StoryRenderer implements Runnable {
	
	/* Status variables */
	/**
	 * Render the Flow Objects.
	 */
	boolean putFoInOutput = false;
	/**
	 * Output the NSML-XML.
	 */
	boolean putNSMLInOutput = false;

	Logger logger2 = Logger.getLogger(QueueExportTask.class.getCanonicalName());


	@Override
	public void run() {

		String outputFileName = outputDirectory + "/" + getFileID();
		File lockFile = null;		
		File outputFile = new File(outputFileName);
		lockFile = new File(outputFileName+".lck");
		createLockFile(lockFile);
		// Get an INewsSystem object from the builder
		IINewsSystem inews = INewsBuilder.getInstance().getINewsSystem(system);

		// Check if system exists in builder
		if (inews == null) {
			handleError("This iNEWS system does not exist: " + system, null,
					outputFile);
			deleteLockFile(lockFile);
			return;
		}

		IQueue _queue = null;		
		
		logger2.debug("Establish connection to " + system + ", " + user);

		// Connect to queue
		try {
			_queue = inews.getQueue(queue);
		} catch (INewsStateException e1) {
			handleError(e1.getMessage(), e1, outputFile);			
			deleteLockFile(lockFile);
			return;
		} catch (QueueIOException e1)  {
			handleError(e1.getMessage(), e1, outputFile);
			deleteLockFile(lockFile);
			return;
		}
		
		IStory[] _stories = null;
		
		// Connect stories
		try {
			if ( stories!=null && stories.size() > 0 ){
				// received stories from INewsListener
				ArrayList<IStory> sArray = new ArrayList<IStory>(); 
				for (int i=0;i<stories.size();i++){ 
					try {
						// add stories that can be retrieved to the array	
						sArray.add(_queue.getStory(stories.get(i)));
					} catch (QueueIOException e) {
						if ( e.getMessage().contains(" 550 ") ){
							//there was an error retrieving a story - it possibly has been deleted in iNEWS
							//=> just skip it
						} else {
							// handle other error
							throw e; 
						}
					}
				}
				_stories = sArray.toArray(new IStory[sArray.size()]);
			} else { 
				//received empty stories  list from INewsListener => fetch all stories from the queue
				_stories = _queue.getStories();
			}
		} catch (QueueIOException e2) {
			handleError(e2.getMessage(), e2, outputFile);			
			deleteLockFile(lockFile);
			return;
		}

		if (putFoInOutput) {
			if (putFoInOutput && getFoOutputFile() == null)
				setFoOutputFile(getWorkingDirectory()+System.getProperty("file.separator")+getFileID()+".fo");
			render(_stories, outputFile);
			try {
				FileUtil.copyFile(new File(getFoOutputFile()), new File(outputFileName+".fo"));
			} catch (IOException e) {
				logger2.warn("Could not copy fo file to output directory.", e);
			} finally {
				if (putFoInOutput && getFoOutputFile() != null) {
					File foOutput = new File(getFoOutputFile());
					foOutput.delete();
				}				
				setFoOutputFile(null);
			}
		}		
		
		// Convert stories with the StoryRenderer.
		render(_stories, outputFile);
		
		
		// Write the complete NSML story conversion to file
		if (putNSMLInOutput) {
			File nsmlOutputFile = new File(outputDirectory + "/" + getFileID() + ".xml");
			try {
				writeStories(_stories, nsmlOutputFile);
			} catch (FileNotFoundException e) {
				logger2.error("XML output file could not be found.", e);
			} catch (IOException e) {
				logger2.error("Exception occured while writing xml output file.", e);
			}
		}
		

		// End, delete lock file
		deleteLockFile(lockFile);
		return;
	}
	
	public boolean getPutFoInOutput() {
		return putFoInOutput;
	}
	public void setPutFoInOutput(boolean putFoInOutput) {
		this.putFoInOutput = putFoInOutput;
	}

	public boolean getPutNSMLInOutput() {
		return putNSMLInOutput;
	}
	public void setPutNSMLInOutput(boolean putNSMLInOutput) {
		this.putNSMLInOutput = putNSMLInOutput;
	}
}
