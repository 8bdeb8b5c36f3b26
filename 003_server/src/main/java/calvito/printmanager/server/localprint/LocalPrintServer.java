package calvito.printmanager.server.localprint;

import de.calvito.printmanager.server.license.License;

import calvito.printmanager.server.RenderThread;
import calvito.printmanager.server.TemplateCache;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.util.logging.ConsoleHandler;
import java.util.logging.FileHandler;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerFactory;

/**
 * Prints or saves the stories of a queue of the local story database. The
 * server takes the following parameters:
 * 
 * -t [working directory] -s [stylesheet file] -p [directory of story database]
 * -q [queue] -e [encoding of story files in db] -o [output file] -stories
 * [space separated story ids] -type [output type; with 2 the XML file is also
 * saved as <outputfile>.xml]
 * 
 */
public class LocalPrintServer {

	private File stylesheetFile;
	private File workingDirectory;
	private File outputFile;
	private File dbPath;
	private String queue;
	private int type;
	private RenderThread printer;
	String[] stories = null;

	private String encoding = "UTF-16LE"; //$NON-NLS-1$

	private TemplateCache templateCache;

	/**
	 * Exports the queue's stories to outputFile.nsml and renders them with the stylesheet into
	 * outputFile. The NSML file is deleted afterwards.
	 */
	public static void main(String[] args) {

		// START LICENSE CHECK
		License.removeLicense();
		boolean valid = License.isValid();
		if (!valid)
			return;
		// END LICENSE CHECK

		LocalPrintServer p = new LocalPrintServer();
		if (!p.parseArguments(args) || p.dbPath == null || p.queue == null) {
			System.out.println("Usage: LocalPrintServer -t <working directory> -s <stylesheet file> -p <story database directory> -q <queue> [-e <encoding>] -o <output file> [-stories <story ids>] [-type <output type>]"); //$NON-NLS-1$
			return;
		}

		// Create temp NSML file
		File nsmlFile = null;
		try {
			StoryExporter exporter = new StoryExporter();
			exporter.setEncoding(p.encoding);

			String[] storyList = exporter.readOrderFile(StoryExporter.getOrderFile(p.dbPath, p.queue));
			// An empty or missing order file ends the run before any file is written.
			if (storyList.length == 0) {
				System.out.println(Messages.getMessage("LocalPrintServer.1")); //$NON-NLS-1$
				return;
			}

			// A null p.stories exports every story in the queue.
			nsmlFile = exporter.exportNsml(p.dbPath, p.queue, new File(p.outputFile.toString() + ".nsml"), p.stories); //$NON-NLS-1$
		} catch (FileNotFoundException e) {
			p.logException(e);
			return;
		} catch (IOException e) {
			p.logException(e);
			return;
		}

		TransformerFactory tFactory = TransformerFactory.newInstance();

		p.initTemplateCache(tFactory);

		InputStream nsmlStream = null;
		try {
			nsmlStream = new FileInputStream(nsmlFile);
		} catch (Exception e) {
			p.logException(e);
			try {
				if (nsmlStream != null)
					nsmlStream.close();
			} catch (IOException e1) {
			}
			return;
		}

		// The lock file is named after outputFile without its directory, so it lands in the
		// current directory. It stands while the output is rendered.
		File lockFile = new File(p.outputFile.getName() + ".lck"); //$NON-NLS-1$
		try {
			createLockFile(lockFile);

			p.printer = new RenderThread(nsmlStream, p.templateCache.getTemplates(p.stylesheetFile.getName()), p.outputFile,
					tFactory, p.workingDirectory.toString());
			// Type 2 keeps a copy of the NSML input as outputFile.xml.
			if (p.type == 2) {
				try {
					de.calvito.printmanager.util.FileUtil.copyFile(nsmlFile, new File(p.outputFile + ".xml")); //$NON-NLS-1$
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			// Runs the renderer on the calling thread; no new thread is started.
			p.printer.run();
		} catch (TransformerConfigurationException e) {
			p.logException(e);
		} finally {
			deleteLockFile(lockFile);
		}

		try {
			nsmlStream.close();
		} catch (IOException e) {
			p.logException(e);
		}
		if (nsmlFile.exists())
			nsmlFile.delete();
	}

	/**
	 * Write failures are ignored.
	 */
	protected static void createLockFile(File lockFile) {
		try {
			lockFile.createNewFile();
			FileWriter fw = new FileWriter(lockFile);
			fw.write("Lock file"); //$NON-NLS-1$
			fw.close();
		} catch (IOException e) {
		}
	}

	protected static void deleteLockFile(File lockFile) {
		try {
			lockFile.delete();
		} catch (Exception e) {
		}
	}

	/**
	 * Each flag consumes the next argument, and arguments are trimmed in place. -o and -p match by
	 * prefix, so "-out" counts as -o. An unknown argument stops parsing and returns false.
	 */
	boolean parseArguments(String[] args) {
		if (args.length == 0)
			return false;
		for (int i = 0; i < args.length; i++) {
			args[i] = args[i].trim();
			if (args[i].equals("-t")) { //$NON-NLS-1$
				workingDirectory = new File(args[++i]);
			} else if (args[i].equals("-s")) { //$NON-NLS-1$
				stylesheetFile = new File(args[++i]);
			} else if (args[i].startsWith("-o")) { //$NON-NLS-1$
				outputFile = new File(args[++i]);
			} else if (args[i].startsWith("-p")) { //$NON-NLS-1$
				dbPath = new File(args[++i]);
			} else if (args[i].equals("-q")) { //$NON-NLS-1$
				queue = args[++i];
			} else if (args[i].equals("-e")) { //$NON-NLS-1$
				this.encoding = args[++i];
			} else if (args[i].equals("-stories")) { //$NON-NLS-1$
				this.stories = args[++i].split(" "); //$NON-NLS-1$
			} else if (args[i].equals("-type")) { //$NON-NLS-1$
				type = Integer.parseInt(args[++i]);
			} else
				return false;
		}
		return true;
	}

	void initTemplateCache(TransformerFactory tFactory) {
		// Stylesheets are looked up in the directory of the -s file (the current one for a bare
		// name), by that file's name.
		templateCache = new TemplateCache(stylesheetFile.getAbsoluteFile().getParent(), null, tFactory, 0);
	}

	Logger createLogger() {
		Logger logger = Logger.getLogger("iNewsPrintServerLogger"); //$NON-NLS-1$
		logger.setLevel(Level.ALL);

		try {
			// Appends to printserver.log in the working directory, one file capped at 50000 bytes.
			// Falls back to the console if the file cannot be opened.
			FileHandler fh = new FileHandler(workingDirectory + System.getProperty("file.separator") + "printserver.log", 50000, 1, true); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			logger.addHandler(fh);
		} catch (SecurityException e) {
			logger.addHandler(new ConsoleHandler());
			logException(e);
		} catch (IOException e) {
			logger.addHandler(new ConsoleHandler());
			logException(e);
		}

		return logger;
	}

	void logException(Exception e) {
		logException(e, null);
	}

	void logException(Exception e, String message) {
		if (message != null)
			System.out.println(message);
		e.printStackTrace();
	}
}
