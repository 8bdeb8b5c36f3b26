package calvito.printmanager.server;

import de.calvito.inews.ftp.StoryFile;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Handles the logic behind the SendTime file.
 *<p>A send time file stores all data describing
 *which stories have been sent from an iNews folder. 
 */
public class PollFileHandler {
	
	/** The SendTime file to store data about "newest" send time.*/
	File pollFile;
	/**
	 * -1 means no send time is stored yet; snapshot returns -1 in that case.
	 */
	long timestamp = -1;
	/**
	 * Ids of the stories already handled at exactly the stored timestamp. setTimestamp empties it.
	 */
	List<String> storyIds;
	
	Logger logger;
	
	boolean stopped = false;
	
	/**
	 * Create a SendTime handle.<br>
	 * If the SendTime file exists, its content is loaded. 
	 */
	public PollFileHandler(File pollFile) {
		logger = Logger.getLogger(PollFileHandler.class.getName());
		this.pollFile = pollFile;
		load(pollFile);
	}
	
	/**
	 * Takes a StoryFile, that holds a story from a specific send time.
	 * It checks if the send time is newer as the stored one.
	 * This is true, if the send time is newer, or if it is equal
	 * and the storyID has not been stored yet. 
	 */
	public boolean isNewer(StoryFile sf){
		long sft = sf.getTimestamp().getTimeInMillis();
		
		// Example: stored 1000 with ids [A]. A story at 1000 with id B is newer, A at 1000 is not,
		// and anything at 999 is not.
		if(sft > timestamp 
				|| (sft == timestamp && !storyIds.contains(sf.getStoryIdentifier()))){
			return true;
		}
		else{
			return false;
		}
	}
	
	public void addStory(StoryFile sf){				
		// Any timestamp different from the stored one, older or newer, replaces it and starts a
		// new id list. Only ids of the current time are kept.
		if(sf.getTimestamp().getTimeInMillis() != timestamp){
			timestamp = sf.getTimestamp().getTimeInMillis();
			storyIds = new ArrayList<String>();
		}
		storyIds.add(sf.getStoryIdentifier());
		
		// Every added story rewrites the whole file.
		persist(pollFile);
	}
	
	/**
	 * Snapshot the current SendTime.
	 * @param idField only reassigned locally; the caller's array is not changed.
	 * @return The sendTime, or -1 if no SendTime is available.
	 */
	public long snapshot(String[] idField){
		long t;
		
		if(timestamp != -1){
			idField = storyIds.toArray(new String[0]);
			t = timestamp;
		}
		else
		{
			t = -1;
		}
		
		return t;
	}
	
	/**
	 * Stops further persisting and deletes the poll file.
	 */
	public synchronized void stop(){
		// The flag is set before deleting, and persist checks it under the same lock, so a later
		// addStory cannot write the file again.
		stopped = true;
		pollFile.delete();	
	}
	
	/**
	 * File format: the first line is the timestamp, then one story id per line. Nothing is written
	 * once stop was called.
	 */
	synchronized void persist(File f){
		if(!stopped){
			logger.debug("Persist poll file " + f.getName());
			FileWriter fw = null;
			BufferedWriter bw = null;		
			try{
				fw = new FileWriter(f);
				bw = new BufferedWriter(fw);
				bw.write(Long.toString(timestamp) + "\n");
				if(storyIds != null){
					String[] idField = storyIds.toArray(new String[0]);
					for(int i = 0; i < idField.length; i++){
						bw.write(idField[i] + "\n");
					}
				}
			}catch(IOException ioe){
				logger.error("Could not write poll file " + f.getName(), ioe);
			} finally{
				try {
					if (bw != null) 
						bw.close();
				} catch (IOException e) {
					logger.warn("Could not close BufferedWriter.", e);
				}
				
				try{
					if(fw != null)
						fw.close();	
				} catch (IOException e) {
					logger.warn("Could not close FileWriter.", e);
				}
			}
		}
		else{
			logger.error("PollFileHandler already stopped " + pollFile.getName());
		}
	}
	
	synchronized void load(File f){
		// Reset first, so a missing or empty file leaves timestamp -1 and an empty id list.
		storyIds = new ArrayList<String>();
		timestamp = -1;
		
		if(f.exists()){
			FileReader fr = null;
			try {
				fr = new FileReader(f);
			} catch (FileNotFoundException e){
				logger.warn("Poll file does not exist " + f.getName());
			}
			BufferedReader br = new BufferedReader(fr);
			String read;
			boolean firstline = true;
			
			try{
				while((read = br.readLine()) != null){
					if(firstline){
						// A first line that is not a number throws NumberFormatException, which is
						// not caught here and ends the constructor.
						timestamp = Long.parseLong(read);
						firstline = false;
					}
					else{
						storyIds.add(read);	
					}
				}
			}catch(IOException ioe){
				logger.warn("Error while reading poll file.", ioe);
			}finally{
				try {
					if (br != null) 
						br.close();
				} catch (IOException e) {
					logger.warn("Could not close BufferedLineReader.", e);
				}
				
				try{
					if(fr != null)
						fr.close();	
				} catch (IOException e) {
					logger.warn("Could not close FileReader.", e);
				} 
			}				
		}
	}
	
	/**
	 * @return the pollFile
	 */
	public File getPollFile() {
		return pollFile;
	}

	/**
	 * @param pollFile the pollFile to set
	 */
	public void setPollFile(File pollFile) {
		this.pollFile = pollFile;
	}

	/**
	 * @return the timestamp
	 */
	public long getTimestamp() {
		return timestamp;
	}

	/**
	 * @param timestamp the timestamp to set
	 */
	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
		storyIds = new ArrayList<String>();
		persist(pollFile);
	}
	
	
}
