/*
 * Polls a request directory for job files and starts one rendering thread per request, running
 * until shutdown is called. The constructor must finish initialize first: it builds the
 * transformer factory, template cache and directory poller, and ends the JVM if the request
 * directory is missing or cannot be polled. For each file, run checks the license and reads the
 * file with parseJobFile. A STOP line ends a running polling job, any other polling value starts a
 * long-running StoryJob, and an empty one starts a one-shot QueueExportTask. Polling jobs and
 * their heartbeats sit in two shared lists, changed only in synchronized methods, because
 * heartbeat failures arrive through onHeartbeatFailed and call stopJob too.
 */
package calvito.printmanager.server;

import de.calvito.printmanager.server.license.License;

import calvito.printmanager.server.config.Config;
import calvito.printmanager.server.heartbeat.Heartbeat;
import calvito.printmanager.server.heartbeat.HeartbeatListener;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.regex.Pattern;

import javax.xml.transform.TransformerFactory;

import org.apache.log4j.Logger;

public class PrintPollingServer extends Thread implements HeartbeatListener {
    
    /**
     * Keys of the table that parseJobFile fills from fixed line positions of a job file.
     */
    static String SYSTEM_KEY = "SYTEM";
    static String QUEUE_KEY = "QUEUE";
    static String STYLE_KEY = "STYLE";
    static String FILE_KEY = "FILE";
    static String USER_KEY = "USER";
    static String PASSWORD_KEY = "PASSWORD";
    static String POLLING_KEY = "POLLING";
    static String STORIES_KEY = "STORIES";
    static String REQUESTTYPE_KEY = "REQUESTTYPE";
    /**
     * Compared with the eighth job file line to choose what a one-shot export adds besides the
     * PDF.
     */
    static String PDF_AND_FO_REQUEST_TYPE = "PDF_AND_FO_REQUEST";
    static String PDF_AND_XML_REQUEST_TYPE = "PDF_AND_XML_REQUEST";
    
    TemplateCache templateCache;
    
    Config config;
    
    TransformerFactory transformerFactory;
    
    /**
     * Volatile because shutdown is called from another thread while run reads it at each loop
     * turn.
     */
    volatile boolean stopped = false;
    
    DirectoryPoller poller = null;
    
    Logger logger;
    
    /**
     * These three settings are copied into every job when it starts, so changing them affects only
     * later jobs.
     */
    boolean deleteTempFiles = true;
    
    boolean precompile = true;
    
    boolean xmlOutput = false;
    
    String foOutputFile = null;
    
    @SuppressWarnings("unused")
    boolean cancelled = false;
    
    /**
     * Holds every job thread started by run.
     */
    ThreadGroup threadGroup;
    
    /**
     * Running polling jobs and their heartbeats, matched by file id; both lists change only in the
     * synchronized methods.
     */
    List<StoryJob> jobs = new ArrayList<StoryJob>();
    
    List<Heartbeat> heartbeats = new ArrayList<Heartbeat>();
    
    public PrintPollingServer(Config conf, boolean precompile) {
        super();
        this.logger = Logger.getLogger(PrintPollingServer.class.getName());
        config = conf;
        this.precompile = precompile;
        initialize();
    }
    
    private void initialize() {
        if (precompile) {
            // precompiled translets need the XSLTC transformer factory
            String key = "javax.xml.transform.TransformerFactory";
            String value = "org.apache.xalan.xsltc.trax.TransformerFactoryImpl";
            Properties props = System.getProperties();
            // The system property must be set before TransformerFactory.newInstance below, or the
            // lookup picks the default factory; the setting holds for the whole JVM.
            props.put(key, value);
            System.setProperties(props);
        }
        
        transformerFactory = TransformerFactory.newInstance();
        // The precompiled directory is passed only when precompiling; with null, TemplateCache
        // compiles each stylesheet from source, and the stylesheets setting is its cache size.
        templateCache =
                new TemplateCache(
                        config.getStylesheetDirectory(), 
                        (precompile ? config.getPrecompiledDirectory() : null), 
                        transformerFactory,
                        config.getStylesheets());
        
        if (config.getRequestDirectory() != null) {
            try {
                poller = new DirectoryPoller(new File(config.getRequestDirectory()));
                // Heartbeat is given the request directory in startJob, so names matching
                // .*heartbeat are skipped as requests.
                poller.setIgnorePatterns(new String[] { ".*heartbeat" });
            } catch (IOException e) {
                e.printStackTrace();
                System.exit(1);
            }
        } else {
            System.out.println("No polling Directory specified.");
            System.exit(1);
        }
        
        this.threadGroup = new ThreadGroup("ServerThreadGroup");
        
    }
    
    @Override
    public void run() {
        
        // Each turn handles at most one request file and then waits 100 ms.
        while (!stopped) {
            
            // the license is checked on each poll
            File sourceFile = poller.next();
            
            if (sourceFile != null) {
                // With an invalid license the request file is neither parsed nor deleted.
                if (!License.isValid()) {
                    System.out.println(License.expirationString());
                    logger.fatal(License.expirationString());
                    continue;
                }
                
                Hashtable<String, String> params = parseJobFile(sourceFile);
                // Null comes only from a read error; the file is then left in place.
                if (params == null) {
                    continue;
                }
                StoryRenderer job = null;
                
                // A trimmed polling line equal to STOP in any case stops the job whose file id is
                // the first line; the stop request file itself is deleted.
                if (params.get(POLLING_KEY) != null
                        && params.get(POLLING_KEY).trim().toUpperCase().equals("STOP")) {
                    stopJob(params.get(FILE_KEY));
                    sourceFile.delete();
                } else {
                
                    // Any other non-empty polling value starts a polling job; its request file is
                    // kept here and deleted by removeJob when the job stops.
                    if (params.get(POLLING_KEY) != null && params.get(POLLING_KEY).length() != 0) {
                        StoryJob pj = new StoryJob();
                        
                        // For working directory /w and file id news.pdf this gives
                        // /w/news.pdf.poll.txt.
                        File pollFile =
                                new File(
                                        config.getWorkingDirectory()
                                                + System.getProperty("file.separator")
                                                + params.get(FILE_KEY)
                                                + ".poll.txt");
                        PollFileHandler pfh = new PollFileHandler(pollFile);
                        // When the handler reports -1, the current time becomes the stored
                        // timestamp.
                        if (pfh.getTimestamp() == -1) {
                            pfh.setTimestamp(System.currentTimeMillis());
                        }
                        pj.setPollFileHandler(pfh);
                        
                        job = pj;
                        // The file id must be set before startJob, which builds the heartbeat from
                        // it.
                        job.setFileID(params.get(FILE_KEY));
                        
                        startJob(pj);
                        
                    } else {
                        
                        // An empty polling line (or a file with fewer than seven lines) gives a
                        // one-shot export; a request type other than the two constants adds
                        // neither FO nor XML.
                        QueueExportTask newjob = new QueueExportTask();
                        
                        newjob.setPutFoInOutput(PDF_AND_FO_REQUEST_TYPE.equals(params.get(REQUESTTYPE_KEY)));
                        newjob.setPutNSMLInOutput(PDF_AND_XML_REQUEST_TYPE.equals(params.get(REQUESTTYPE_KEY)));
                        
                        job = newjob;
                        // The request file is deleted at once, although the object is still handed
                        // to the job below.
                        sourceFile.delete();
                        
                    }
                    if (job != null) {
                        // Every job gets the same job file values and config settings, whichever
                        // kind it is.
                        job.setOutputDirectory(config.getOutputDirectory());
                        job.setFileID(params.get(FILE_KEY));
                        job.setSystem(params.get(SYSTEM_KEY));
                        job.setUser(params.get(USER_KEY));
                        job.setPassword(params.get(PASSWORD_KEY));
                        job.setQueue(params.get(QUEUE_KEY));
                        
                        // Stories come from the ninth line onward.
                        job.setStories(parseStories(params.get(STORIES_KEY)));
                        
                        job.setWorkingDirectory(config.getWorkingDirectory());
                        job.setStyle(params.get(STYLE_KEY));
                        job.setTransletManager(templateCache);
                        job.setTransformerFactory(transformerFactory);
                        job.setXmlOutput(xmlOutput);
                        job.setFoOutputFile(foOutputFile);
                        job.setDeleteTempFiles(deleteTempFiles);
                        
                        job.setSourceFile(sourceFile);
                        // The thread is named after the request file.
                        Thread thread = new Thread(threadGroup, job, sourceFile.getName());
                        thread.start();
                    }
                }
                
            }
            try {
                // wait needs the monitor of this and releases it during the pause, so the
                // synchronized job methods can run meanwhile.
                synchronized(this) {
                    wait(100);
                }
            } catch (InterruptedException ie) {
                logger.error("The server thread was interrupted.", ie);
            }
        }
    }
    
    /**
     * The heartbeat is a daemon so it does not keep the JVM alive; with this as listener, a
     * failure calls onHeartbeatFailed.
     */
    protected synchronized void startJob(StoryJob job) {
        jobs.add(job);
        Heartbeat hb =
                new Heartbeat(config.getRequestDirectory(), config.getOutputDirectory(), job.getFileID());
        heartbeats.add(hb);
        hb.setListener(this);
        hb.setDaemon(true);
        hb.start();
    }
    
    /**
     * Stops the job, deletes its request file and stops every heartbeat with the same file id;
     * looping over an array copy lets entries be removed from the list during the loop.
     */
    protected synchronized void removeJob(StoryJob job) {
        job.requestStop();
        job.getSourceFile().delete();
        jobs.remove(job);
        Heartbeat[] hb = heartbeats.toArray(new Heartbeat[0]);
        for (int i = 0; i < hb.length; i++) {
            if (hb[i].getFileId().equals(job.getFileID())) {
                hb[i].stopHeartbeat();
                heartbeats.remove(hb[i]);
            }
        }
    }
    
    /**
     * Only the first job with a matching id is removed; an unknown id changes nothing.
     */
    protected synchronized void stopJob(String id) {
        StoryJob[] pj = new StoryJob[jobs.size()];
        jobs.toArray(pj);
        for (int i = 0; i < pj.length; i++) {
            if (pj[i].getFileID().equals(id)) {
                removeJob(pj[i]);
                break;
            }
        }
    }
    
    private static Hashtable<String, String> parseJobFile(File jobFile) {
        Hashtable<String, String> props = new Hashtable<String, String>();
        
        try (FileReader fr = new FileReader(jobFile);
             BufferedReader r = new BufferedReader(fr)) {
            
            int i = 0;
            String read;
            
            while ((read = r.readLine()) != null) {
                switch (i) {
                    case 0 :
                        props.put(FILE_KEY, read);
                        break;
                    case 1 :
                        props.put(QUEUE_KEY, read);
                        break;
                    case 2 :
                        props.put(STYLE_KEY, read);
                        break;
                    case 3 :
                        props.put(SYSTEM_KEY, read);
                        break;
                    case 4 :
                        props.put(USER_KEY, read);
                        break;
                    case 5 :
                        props.put(PASSWORD_KEY, read);
                        break;
                    case 6 :
                        props.put(POLLING_KEY, read);
                        break;
                    case 7 :
                        props.put(REQUESTTYPE_KEY, read);
                        break;
                    
                    default :
                        // Blank lines are dropped only in the story section; for example, a blank
                        // tenth line leaves the stories as just line nine.
                        if (read != null && read.trim().length() > 0) {
                            String stories = props.get(STORIES_KEY);
                            if (stories == null) {
                                props.put(STORIES_KEY, read);
                            } else {
                                props.put(STORIES_KEY, stories + "\n" + read);
                            }
                        }
                        break;
                }
                i++;
            }
            
            r.close();
            fr.close();
            
            return props;
        } catch (IOException e) {
            e.printStackTrace();
            props = null;
        }
        return props;
    }
    
    /**
     * Splits on newlines and trims each token; StringTokenizer skips empty tokens, so "a\n\n b "
     * gives [a, b]. A null input gives null.
     */
    public List<String> parseStories(String stories) {
        if (stories != null) {
            StringTokenizer st = new StringTokenizer(stories, "\n");
            List<String> selectedStoriesList = new ArrayList<String>();
            while (st.hasMoreElements()) {
                selectedStoriesList.add(st.nextToken().trim());
            }
            return selectedStoriesList;
        }
        
        return null;
    }
    
    /**
     * Stops the polling loop.
     */
    public void shutdown() {
        // Only the polling loop ends, after its current wait; running job threads and heartbeats
        // are not stopped here.
        this.stopped = true;
    }
    
    public boolean isDeleteTempFiles() {
        return deleteTempFiles;
    }
    
    public void setDeleteTempFiles(boolean b) {
        deleteTempFiles = b;
    }
    
    /**
     * @return Returns the xmlOutput.
     */
    public boolean isXmlOutput() {
        return xmlOutput;
    }
    
    /**
     * @param xmlOutput
     *            The xmlOutput to set.
     */
    public void setXmlOutput(boolean xmlOutput) {
        this.xmlOutput = xmlOutput;
    }
    
    /**
     * get the FO Output File
     * 
     * @return returns the foOutputFile
     */
    public String getFoOutputFile() {
        return this.foOutputFile;
    }
    
    /**
     * set the FO Output File
     * 
     * @param foOutputFile
     *            The name of the FO Output File
     */
    public void setFoOutputFile(String foOutputFile) {
        this.foOutputFile = foOutputFile;
    }
    
    /**
     * Accepts file names that begin with the given prefix; the directory argument is not used.
     */
    class PrefixFileFilter implements FilenameFilter {
        String prefix;
        
        public PrefixFileFilter(String prefix) {
            this.prefix = prefix;
        }
        
        @Override
        public boolean accept(File dir, String name) {
            if (name.startsWith(prefix)) {
                return true;
            }
            return false;
        }
    }
    
    /**
     * Runs on the heartbeat's side, so stopJob's synchronization guards the shared lists; the job
     * is stopped before its outputs are deleted.
     */
    @Override
    public void onHeartbeatFailed(Heartbeat heartbeat) {
        String id = heartbeat.getFileId();
        logger.warn("Stop poll job due to broken heartbeat for " + id);
        stopJob(id);
        // clean output files
        File output = new File(config.getOutputDirectory());
        if (!output.isDirectory()) {
            logger.warn("Could not clean output directory. No directory " + output.getName());
            return;
        }
        // For id news.pdf the prefix is news and the extension .pdf; for id report, with no dot,
        // the whole id is the prefix and the extension is empty, so report_3 and report_3.xml
        // match.
        int pos = id.lastIndexOf(".");
        String prefix = id;
        if (pos != -1) {
            prefix = id.substring(0, pos);
        }
        // the job's numbered outputs (StoryJob: news_0.pdf, with news_0.pdf.xml/.fo beside), not other files of the same start (news.pdf: not newsflash.pdf, news_desk.pdf)
        String numbered = Pattern.quote(prefix + StoryJob.SUFFIX_SEPARATOR) + "\\d+" + Pattern.quote(id.substring(prefix.length())) + "(\\.xml|\\.fo)?";
        File[] files = output.listFiles((dir, name) -> name.matches(numbered));
        for (File f : files) {
            f.delete();
        }
        // The unnumbered output named exactly as the id is deleted as well.
        new File(output, id).delete();
    }
}
