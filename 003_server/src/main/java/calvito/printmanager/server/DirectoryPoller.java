package calvito.printmanager.server;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.collections.buffer.BoundedFifoBuffer;

/**
 * Polls pdf files
 */
public class DirectoryPoller {
	
	
	/**Poll directory*/
	File directory = null;
	
	/**
	 * Files handed out by next(). Each full scan keeps only those still listed and unlocked, so
	 * removed files drop out.
	 */
	ArrayList<File> processing = null;
	/** 
	 * Queues the files found in the directory that wait to be fetched.*/
	BoundedFifoBuffer pending = null;	
	
	/**Suffix that is found on lock files*/
	String lockSuffix = ".lck";
		
	/**
	 * Each pattern must match the whole file name (Matcher.matches). Null or empty means nothing
	 * is ignored.
	 */
	String[] ignorePatterns = null;
		
	/**
	 * @param dir Directory to scan.
	 * @throws IOException Invalid or nonexistent directory.
	 */
	public DirectoryPoller(File dir) throws IOException{		
		
		if (!dir.exists())
			throw new IOException("Polling: " + dir + " does not exist.");
		if (!dir.isDirectory())
			throw new IOException("Polling: " + dir + " is not a directory.");
		
		directory = dir;
		
		/*Create a ArrayList to store Files that are currently being rendered.*/
		processing = new ArrayList<File>();
		
		/* Create FIFO buffer*/
		pending = new BoundedFifoBuffer(20);
	}
	
	
	
	/**
	 * Fetches the next waiting file, scanning the directory if none is queued.
	 * 
	 * @return the next file, or <code>null</code> if no file is waiting.
	 */
	public File next(){
		
		// The directory is only listed when nothing is queued.
		if(pending.isEmpty()){
			scan();			
			if(pending.isEmpty()) return null;
		}
		File f = (File) pending.remove();
		processing.add(f);
		return f;
	}
	
	/**
	 * Inspects the poll directory, if there are new files waiting:
	 * <ul>
	 *   <li>Unlocked files will get a new entry in <tt>pending</tt>.</li>
	 *   <li>Files that are marked as in use won't be affected.</li>
	 * </ul>
	 */
	private void scan(){
		
		//# Every file in directory
		File[] filesInDir = directory.listFiles();
		
		/*Temporary ArrayList to create a new processing ArrayList*/
		ArrayList<File> tempFiles = new ArrayList<File>();
		
		/*Used in the beginning Loop.*/
		int length = filesInDir.length;
		boolean fileLocked = false;		
		
		
		/*Check each file in directory*/
		for(int i = 0; i < length; i++){	
			
			// The buffer holds 20 files; the rest are found on later scans. Returning here leaves
			// processing unchanged.
			if(pending.isFull()) return;
			
			/*Skip lock files and ignored files*/
			if(!filesInDir[i].toString().endsWith(lockSuffix) 
					&& !isIgnored(filesInDir[i].getName())){
				
				fileLocked = false;
				
				/*Check if the file was locked*/				
				String lockfile = filesInDir[i].toString() + this.lockSuffix;
				
				// A file counts as locked when the same listing contains its name plus lockSuffix,
				// e.g. a.pdf and a.pdf.lck.
				for(int j = 0; j < length; j++){
					if(filesInDir[j].toString().equals(lockfile)){
						fileLocked = true;
						break;
					}
				}
	
				/*Add file to pending or processing ArrayList, if there wasn't a
				 *lockfile.*/
				if(!fileLocked){
					// Files already handed out are kept in processing and never queued again.
					if(processing.contains(filesInDir[i])){					
						tempFiles.add(filesInDir[i]);
					}				
					else if(!pending.contains(filesInDir[i])){							
						pending.add(filesInDir[i]);	
					}
				}
				
			}					
		}
		
		processing = tempFiles;
	}
	
	/**
	 * Returns true if the file matches one of the Regular expressions 
	 * listed in <code>ignorePatterns</code>
	 * @param fileName
	 */
	protected boolean isIgnored(String fileName) {
		if(ignorePatterns != null && ignorePatterns.length > 0){
			for(int i = 0; i < ignorePatterns.length; i++){
				// The patterns are compiled again on every call.
				Pattern p = Pattern.compile(ignorePatterns[i]);
				Matcher m = p.matcher(fileName);
				if(m.matches()){
					return true;
				}
			}
			
			return false;
		}
		else{
			return false;
		}
	}


	/**
	 * Gets the patterns to match against file names.
	 */
	public String[] getIgnorePatterns() {
		return ignorePatterns;
	}

	/**An array of regular expressions, that make the matched files being ignored.*/
	public void setIgnorePatterns(String[] ignore) {
		this.ignorePatterns = ignore;
	}


}
