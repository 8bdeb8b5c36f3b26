/*
 * Test helpers that perform, step by step, what the server does with a polled job file, so tests
 * can start jobs without the server's run loop. write creates a job file, and parse calls the
 * server's private parseJobFile through reflection. handOver polls one file and reads its
 * parameters. It then either stops a polling job, starts a polling StoryJob backed by a poll file,
 * or prepares a one-off QueueExportTask. It configures the job from the parameters and the
 * server's shared state and runs it on a thread in the server's thread group.
 */
package calvito.printmanager.server;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.Hashtable;

/**
 * What PrintPollingServer.run does with a polled job file once the licence check has passed
 * (the check refuses here, so tests start behind it).
 */
final class JobFiles {

	static File write(File requestDir, String name, String... lines) throws Exception {
		File f = new File(requestDir, name);
		// The lines are joined with "\n", and a final newline ends the last line.
		Files.writeString(f.toPath(), String.join("\n", lines) + "\n");
		return f;
	}

	@SuppressWarnings("unchecked")
	static Hashtable<String, String> parse(File jobFile) throws Exception {
		// parseJobFile is private, so reflection with setAccessible is needed. It is invoked with
		// a null receiver, as a static method.
		Method m = PrintPollingServer.class.getDeclaredMethod("parseJobFile", File.class);
		m.setAccessible(true);
		return (Hashtable<String, String>) m.invoke(null, jobFile);
	}

	/** Polls the next job file and starts its job as run() does; returns the job's thread. */
	static Thread handOver(PrintPollingServer s) throws Exception {
		// A job file must already be waiting, since the result goes straight into parse.
		File sourceFile = s.poller.next();
		Hashtable<String, String> params = parse(sourceFile);
		StoryRenderer job;
		// "STOP" in any case, with surrounding spaces, stops the job named by the file key and
		// deletes the request, and no thread is returned.
		if (params.get(PrintPollingServer.POLLING_KEY) != null
				&& params.get(PrintPollingServer.POLLING_KEY).trim().toUpperCase().equals("STOP")) {
			s.stopJob(params.get(PrintPollingServer.FILE_KEY));
			sourceFile.delete();
			return null;
		} else if (params.get(PrintPollingServer.POLLING_KEY) != null
				&& params.get(PrintPollingServer.POLLING_KEY).length() != 0) {
			StoryJob pj = new StoryJob();
			PollFileHandler pfh = new PollFileHandler(new File(s.config.getWorkingDirectory()
					+ System.getProperty("file.separator") + params.get(PrintPollingServer.FILE_KEY) + ".poll.txt"));
			// -1 means no poll file yet, so the start time is now, and only stories sent from this
			// moment on count as new.
			if (pfh.getTimestamp() == -1)
				pfh.setTimestamp(System.currentTimeMillis());
			pj.setPollFileHandler(pfh);
			job = pj;
			job.setFileID(params.get(PrintPollingServer.FILE_KEY));
			// The polling job is handed to the server's startJob before its thread starts, and its
			// job file is kept.
			s.startJob(pj);
		} else {
			QueueExportTask t = new QueueExportTask();
			// The request type chooses whether the FO or the NSML is also written to the output,
			// besides the PDF.
			t.setPutFoInOutput(PrintPollingServer.PDF_AND_FO_REQUEST_TYPE.equals(params.get(PrintPollingServer.REQUESTTYPE_KEY)));
			t.setPutNSMLInOutput(PrintPollingServer.PDF_AND_XML_REQUEST_TYPE.equals(params.get(PrintPollingServer.REQUESTTYPE_KEY)));
			job = t;
			// A one-off export job's file is deleted at once, but the file object is still passed
			// to the job below.
			sourceFile.delete();
		}
		job.setOutputDirectory(s.config.getOutputDirectory());
		job.setFileID(params.get(PrintPollingServer.FILE_KEY));
		job.setSystem(params.get(PrintPollingServer.SYSTEM_KEY));
		job.setUser(params.get(PrintPollingServer.USER_KEY));
		job.setPassword(params.get(PrintPollingServer.PASSWORD_KEY));
		job.setQueue(params.get(PrintPollingServer.QUEUE_KEY));
		job.setStories(s.parseStories(params.get(PrintPollingServer.STORIES_KEY)));
		job.setWorkingDirectory(s.config.getWorkingDirectory());
		job.setStyle(params.get(PrintPollingServer.STYLE_KEY));
		// Every job shares the server's template cache and transformer factory.
		job.setTransletManager(s.templateCache);
		job.setTransformerFactory(s.transformerFactory);
		job.setXmlOutput(s.xmlOutput);
		job.setFoOutputFile(s.foOutputFile);
		job.setDeleteTempFiles(s.deleteTempFiles);
		job.setSourceFile(sourceFile);
		// The thread joins the server's thread group and is named after the job file.
		Thread thread = new Thread(s.threadGroup, job, sourceFile.getName());
		thread.start();
		return thread;
	}
}
