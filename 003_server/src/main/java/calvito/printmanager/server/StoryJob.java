/*
 * Renders the stories of one news queue as they change, each newer story to its own numbered
 * output file. run connects to the named system, registers this object as action server for the
 * queue and then blocks on storyQueue, which queueChanged fills with added and updated stories
 * from the news system's callback. A .lck file marks each output while it is being written.
 * requestStop sets the flag, unregisters and puts STOP_MARKER in the queue to wake the blocked
 * take. setPollFileHandler must be called before run or requestStop, both of which use the
 * handler.
 */
package calvito.printmanager.server;

import de.calvito.inews.IINewsSystem;
import de.calvito.inews.INewsBuilder;
import de.calvito.inews.INewsStateException;
import de.calvito.inews.action.EventActionServer;
import de.calvito.inews.ftp.StoryFile;
import de.calvito.inews.queue.IQueue;
import de.calvito.inews.queue.QueueChangedEvent;
import de.calvito.inews.queue.QueueIOException;
import de.calvito.inews.story.IStory;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class StoryJob extends StoryRenderer implements EventActionServer, Runnable {
    
    /**
     * Passed as the timeout to addActionServer.
     */
    static final int TIMEOUT_MS = 5000;
    
    /**
     * PrintPollingServer builds its cleanup pattern from this separator too, so both must agree.
     */
    public static final String SUFFIX_SEPARATOR = "_";
    
    /**
     * Unbounded; written by queueChanged and drained only by run, so the two threads share stories
     * only through this queue.
     */
    BlockingQueue<StoryFile> storyQueue = new LinkedBlockingQueue<StoryFile>();
    
    IINewsSystem newsSystem;
    
    PollFileHandler pollFileHandler;
    
    /**
     * Compared by identity, so only this instance counts as the stop signal.
     */
    protected static final StoryFile STOP_MARKER = new StoryFile();
    
    boolean stopRequested = false;
    
    @Override
    public void run() {
        
        // The lock file sits beside the output while the connection is being made.
        String outputFileName = outputDirectory + "/" + getFileID();
        File outputFile = new File(outputFileName);
        File lockFile = new File(outputFileName + ".lck");
        createLockFile(lockFile);
        
        newsSystem = INewsBuilder.getInstance().getINewsSystem(system);
        if (newsSystem == null) {
            handleError("This iNEWS system does not exist: " + system, null, outputFile);
            deleteLockFile(lockFile);
            return;
        }
        logger.debug("Establish connection to " + system + ", " + user + ", ********");
        try {
            // On failure the registration is undone and the error is reported against the
            // unnumbered output.
            newsSystem.addActionServer(this, queue, TIMEOUT_MS);
        } catch (INewsStateException e) {
            newsSystem.removeActionServer(this);
            handleError(e.getMessage(), e, outputFile);
            deleteLockFile(lockFile);
            return;
        } catch (QueueIOException e) {
            newsSystem.removeActionServer(this);
            handleError(e.getMessage(), e, outputFile);
            deleteLockFile(lockFile);
            return;
        }
        
        // Once connected, the unnumbered output and its lock are removed; all later outputs are
        // numbered.
        if (outputFile.exists()) {
            outputFile.delete();
        }
        
        if (lockFile.exists()) {
            lockFile.delete();
        }
        
        IQueue _queue = null;
        try {
            _queue = newsSystem.getQueue(queue);
        } catch (INewsStateException e) {
            handleError(e.getMessage(), e, outputFile);
            deleteLockFile(lockFile);
            return;
        } catch (QueueIOException e) {
            handleError(e.getMessage(), e, outputFile);
            deleteLockFile(lockFile);
            return;
        }
        // Numbering starts at 0 for each run, so the first story gets suffix _0.
        int counter = 0;
        while (!stopRequested) {
            StoryFile sf = null;
            try {
                sf = storyQueue.take();
                // requestStop sets the flag before adding the marker, so the loop condition ends
                // the loop after this continue.
                if (sf == STOP_MARKER) {
                    pollFileHandler.stop();
                    continue;
                }
            } catch (InterruptedException e) {
                logger.warn(e.getMessage(), e);
            }
            // A null story after an interrupt is skipped; isNewer filters stories already handled,
            // and addStory records each one afterwards even when it could not be read.
            if (sf != null && pollFileHandler.isNewer(sf)) {
                // each story goes to its own numbered output file
                String suffix = SUFFIX_SEPARATOR + Integer.toString(counter++);
                // the suffix goes before the extension of the file id, not before a dot of the folder
                int dot = getFileID().lastIndexOf(".") == -1 ? -1 : outputFileName.lastIndexOf(".");
                String fileName;
                if (dot != -1) {
                    fileName =
                            outputFileName.substring(0, dot)
                                    + suffix
                                    + outputFileName.substring(dot, outputFileName.length());
                } else {
                    fileName = outputFileName + suffix;
                }
                outputFile = new File(fileName);
                lockFile = new File(fileName + ".lck");
                createLockFile(lockFile);
                
                IStory s = null;
                try {
                    s = _queue.getStory(sf);
                } catch (QueueIOException e) {
                    // A failed read leaves the story unrendered, but its lock is still removed.
                    handleError(e.getMessage(), e, outputFile);
                }
                if (s != null) {
                    render(new IStory[] { s }, outputFile);
                }
                deleteLockFile(lockFile);
                pollFileHandler.addStory(sf);
            }
        }
        deleteLockFile(lockFile);
    }
    
    public void requestStop() {
        stopRequested = true;
        if (newsSystem != null) // null where the job's system does not exist
            newsSystem.removeActionServer(this);
        pollFileHandler.stop(); // also while a story is rendered: the loop then ends before the marker
        storyQueue.add(STOP_MARKER);
    }
    
    /**
     * Queue I/O errors reported by the news system are ignored; the job keeps waiting for stories.
     */
    public void exceptionChanged(QueueIOException e) {
        
    }
    
    /**
     * Added and updated stories are queued alike; run decides through isNewer which get rendered.
     */
    public void queueChanged(QueueChangedEvent e) {
        ArrayList<StoryFile> s = e.getAddedStories();
        Iterator<StoryFile> it = s.iterator();
        while (it.hasNext()) {
            StoryFile sf = it.next();
            storyQueue.add(sf);
        }
        
        s = e.getUpdatedStories();
        it = s.iterator();
        while (it.hasNext()) {
            StoryFile sf = it.next();
            storyQueue.add(sf);
        }
        
    }
    
    public PollFileHandler getPollFileHandler() {
        return pollFileHandler;
    }
    
    public void setPollFileHandler(PollFileHandler pollFileHandler) {
        this.pollFileHandler = pollFileHandler;
    }
}
