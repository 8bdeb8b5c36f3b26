/*
 * Runs a file-based handshake on its own thread. Every delay milliseconds it creates
 * fileId.heartbeat in the output directory, waits waitForResponse milliseconds, then expects a
 * file of the same name in the incoming directory. A found answer is deleted and the cycle
 * repeats; a missing one calls the listener, deletes the request file and ends the thread.
 * stopHeartbeat sets the shared volatile flag from another thread and removes both files.
 */
package calvito.printmanager.server.heartbeat;

import java.io.File;
import java.io.IOException;

import org.apache.log4j.Logger;

public class Heartbeat extends Thread {
	String incomingDir;
	String outputDir;
	String fileId;
	/**
	 * The defaults are 20 s between cycles and 10 s for the answer, about 30 s per cycle.
	 */
	long delay = 20000l;
	long waitForResponse = 10000l;
	volatile boolean stopped;
	Logger logger = Logger.getLogger(Heartbeat.class.getName());
	HeartbeatListener listener;
	File incomingFile;
	File outputFile;
	
	public Heartbeat(String incomingDir,String outputDir,String fileId) {
		this.incomingDir = incomingDir;
		this.outputDir = outputDir;
		this.fileId = fileId;
		incomingFile = new File(incomingDir+System.getProperty("file.separator")+fileId+".heartbeat"); //$NON-NLS-1$ //$NON-NLS-2$
		outputFile = new File(outputDir+System.getProperty("file.separator")+fileId+".heartbeat"); //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	public void run() {
		logger.debug("Heartbeat started for "+fileId); //$NON-NLS-1$
		while (!stopped) {
			synchronized(this) {
				try {
					wait(delay);
				} catch (java.lang.InterruptedException e) {
					if (!stopped) logger.error(e);
				}
			}
			// The flag is checked after every wait, so a stop during a wait ends the loop before a
			// request file is created again.
			if (stopped) break;
			// Create the request file and wait for the response
			try {
				outputFile.createNewFile();
			} catch (IOException e) {
				// If the request file cannot be created, the thread ends without calling the
				// listener.
				if (!stopped) logger.error("Could not create heartbeat file: "+outputFile.getName()); //$NON-NLS-1$
				break;
			}
			logger.debug("Waiting for heartbeat to be answered "+outputFile.getName()); //$NON-NLS-1$
			synchronized(this) {
				try {
					wait(waitForResponse);
				} catch (java.lang.InterruptedException e) {
					if (!stopped) logger.error(e);
				}
			}
			if (stopped) break;
			if (!incomingFile.exists()) {
				reportFailure();
				if (outputFile.exists()) outputFile.delete();
				break;
			} else {
				incomingFile.delete();
			}
		}
		
	}
	
	protected void reportFailure() {
		logger.debug("Heartbeat failed for "+fileId); //$NON-NLS-1$
		// The listener must be set before the thread starts, because it is called here without a
		// check.
		listener.onHeartbeatFailed(this);
	}
	
	public void stopHeartbeat() {
		// Nothing here wakes the waiting thread, so it sees the flag only when its current wait
		// times out or it is interrupted.
		stopped = true;
		if (incomingFile.exists()) incomingFile.delete();
		if (outputFile.exists()) outputFile.delete();
		logger.debug("Heartbeat stopped "+fileId); //$NON-NLS-1$
	}
	
	public String getIncomingDir() {
		return incomingDir;
	}

	public String getOutputDir() {
		return outputDir;
	}

	public String getFileId() {
		return fileId;
	}

	public long getDelay() {
		return delay;
	}

	public void setDelay(long delay) {
		this.delay = delay;
	}

	public long getWaitForResponse() {
		return waitForResponse;
	}

	public void setWaitForResponse(long waitForResponse) {
		this.waitForResponse = waitForResponse;
	}

	public HeartbeatListener getListener() {
		return listener;
	}

	public void setListener(HeartbeatListener heartbeatListener) {
		this.listener = heartbeatListener;
	}
	
	

}
