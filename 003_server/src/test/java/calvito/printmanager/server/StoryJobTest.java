/*
 * Tests polling jobs: a job file with POLL keeps watching the queue and renders each new or
 * changed story into numbered outputs poll_0.pdf, poll_1.pdf and so on, recording the last story
 * in work/poll.pdf.poll.txt, until a STOP job file, stopJob or a failed heartbeat ends it. setUp
 * backdates every queue file so the sample stories count as sent before the job starts, and each
 * test then writes or touches stories to trigger renders. Some tests replace server.templateCache
 * with a subclass whose getTemplates runs at the moment a story is about to be rendered, to act or
 * look around at that point.
 */
package calvito.printmanager.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import javax.xml.transform.Templates;
import javax.xml.transform.TransformerConfigurationException;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import calvito.printmanager.server.heartbeat.Heartbeat;

class StoryJobTest {

	/**
	 * An id the sample queue does not hold, used for a story the tests add.
	 */
	static final String STORY4 = "0a1b2c3d:00000004:5f6e7d84";

	TestHome h;
	PrintPollingServer server;

	@BeforeEach
	void setUp() throws Exception {
		h = new TestHome();
		// 3,600,000 ms is one hour, well before any job start time in the test.
		long past = System.currentTimeMillis() - 3600000;
		for (File f : h.queueDir.listFiles())
			f.setLastModified(past);
		server = new PrintPollingServer(h.config(), false);
	}

	Thread startPollJob() throws Exception {
		JobFiles.write(h.req, "polljob", "poll.pdf", TestHome.QUEUE, "story.xsl", "NEWS", "u", "p", "POLL", "");
		Thread t = JobFiles.handOver(server);
		// Waits while poll.pdf.lck exists, at most 100 × 50 ms = 5 s.
		for (int i = 0; i < 100 && new File(h.out, "poll.pdf.lck").exists(); i++)
			Thread.sleep(50);
		Thread.sleep(300); // the first look at the queue finds only stories sent before the job
		return t;
	}

	@Test
	void newAndChangedStoriesAreRenderedUntilStop() throws Exception {
		Thread job = startPollJob();
		// Right after the start no story has changed, so no PDF has been written yet.
		assertEquals(0, h.out.list((d, n) -> n.endsWith(".pdf")).length);

		// STORY4 is STORY1's text under a new id, so it counts as a new story.
		Files.writeString(new File(h.queueDir, "STORY4").toPath(),
				Files.readString(new File(h.queueDir, "STORY1").toPath()).replace(TestHome.STORY1, STORY4));
		File first = new File(h.out, "poll_0.pdf");
		assertTrue(TestHome.await(first));
		assertTrue(TestHome.head(first).startsWith("%PDF"));
		File pollFile = new File(h.work, "poll.pdf.poll.txt");
		long sent = new File(h.queueDir, "STORY4").lastModified();
		// The poll file holds two lines, the story's modification time and then its id; the check
		// after the next render shows it keeps only the last recorded story.
		assertEquals(List.of(Long.toString(sent), STORY4), recorded(pollFile, STORY4));

		// Touching STORY2 a second later than STORY4 counts as a change and gives the next number,
		// poll_1.pdf.
		new File(h.queueDir, "STORY2").setLastModified(sent + 1000);
		assertTrue(TestHome.await(new File(h.out, "poll_1.pdf")));
		assertEquals(List.of(Long.toString(sent + 1000), TestHome.STORY2), recorded(pollFile, TestHome.STORY2));

		JobFiles.write(h.req, "stopjob", "poll.pdf", TestHome.QUEUE, "story.xsl", "NEWS", "u", "p", "STOP", "");
		// A STOP job starts no thread of its own, so handOver returns null.
		assertNull(JobFiles.handOver(server));
		job.join(10000);
		assertFalse(job.isAlive());
		assertFalse(pollFile.exists());
		// The STOP leaves no poll file and no job files in the request folder.
		assertEquals(0, h.req.list().length);
	}

	@Test
	void aStopWhileAStoryIsRenderedLeavesNoPollFile() throws Exception {
		// the STOP request comes in while the job fetches the stylesheet for its story
		server.templateCache = new TemplateCache(server.config.getStylesheetDirectory(), null, server.transformerFactory, 4) {
			@Override
			public Templates getTemplates(String fileName) throws TransformerConfigurationException {
				try {
					JobFiles.write(h.req, "stopjob", "poll.pdf", TestHome.QUEUE, "story.xsl", "NEWS", "u", "p", "STOP", "");
					JobFiles.handOver(server);
				} catch (Exception e) {
					throw new IllegalStateException(e);
				}
				return super.getTemplates(fileName);
			}
		};
		Thread job = startPollJob();
		new File(h.queueDir, "STORY2").setLastModified(System.currentTimeMillis());
		job.join(20000);
		assertFalse(job.isAlive());
		assertTrue(TestHome.head(new File(h.out, "poll_0.pdf")).startsWith("%PDF"));
		assertFalse(new File(h.work, "poll.pdf.poll.txt").exists());
	}

	@Test
	void aNumberedOutputIsLockedWhileItIsRendered() throws Exception {
		AtomicBoolean locked = new AtomicBoolean();
		// Records whether poll_0.pdf.lck exists at the moment the stylesheet is fetched, that is
		// while the numbered output is being rendered.
		server.templateCache = new TemplateCache(server.config.getStylesheetDirectory(), null, server.transformerFactory, 4) {
			@Override
			public Templates getTemplates(String fileName) throws TransformerConfigurationException {
				locked.set(new File(h.out, "poll_0.pdf.lck").exists());
				return super.getTemplates(fileName);
			}
		};
		Thread job = startPollJob();
		new File(h.queueDir, "STORY2").setLastModified(System.currentTimeMillis());
		assertTrue(TestHome.await(new File(h.out, "poll_0.pdf")));
		assertTrue(locked.get());
		server.stopJob("poll.pdf");
		job.join(10000);
	}

	@Test
	void aPollJobOnAnUnknownSystemEndsOnStop() throws Exception {
		// On an unknown system the job writes the ERROR text into its output file and its thread
		// ends, which the join below waits for.
		JobFiles.write(h.req, "polljob", "poll.pdf", TestHome.QUEUE, "story.xsl", "OTHER", "u", "p", "POLL", "");
		JobFiles.handOver(server).join(10000);
		assertEquals("ERROR This iNEWS system does not exist: OTHER", Files.readString(new File(h.out, "poll.pdf").toPath()));
		JobFiles.write(h.req, "stopjob", "poll.pdf", TestHome.QUEUE, "story.xsl", "OTHER", "u", "p", "STOP", "");
		assertNull(JobFiles.handOver(server));
		// The STOP still runs for the ended job and leaves no job or heartbeat entry behind.
		assertTrue(server.jobs.isEmpty() && server.heartbeats.isEmpty());
		assertEquals(0, h.req.list().length);
		assertFalse(new File(h.work, "poll.pdf.poll.txt").exists());
	}

	@Test
	void aFileIdWithoutExtensionIsNumberedInAFolderWithADot() throws Exception {
		// The output folder name holds a dot while the file id "rundown" has none; the expected
		// name rundown_0 shows the number is added at the end of the file name, not at the dot in
		// the folder.
		File out = new File(h.home, "out.d");
		out.mkdirs();
		server.config.setOutputDirectory(out.toString());
		JobFiles.write(h.req, "polljob", "rundown", TestHome.QUEUE, "story.xsl", "NEWS", "u", "p", "POLL", "");
		Thread job = JobFiles.handOver(server);
		// A fixed wait instead of startPollJob, whose lock wait is tied to poll.pdf.
		Thread.sleep(500);
		new File(h.queueDir, "STORY2").setLastModified(System.currentTimeMillis());
		assertTrue(TestHome.await(new File(out, "rundown_0")));
		server.stopJob("rundown");
		job.join(10000);
	}

	@Test
	void aChangeAndAnAdditionInOneIntervalGiveTwoPdfs() throws Exception {
		// With XML output on, each PDF gets an .xml beside it, which shows which story it holds.
		server.setXmlOutput(true);
		Thread job = startPollJob();
		File story2 = new File(h.queueDir, "STORY2");
		String text = Files.readString(story2.toPath());
		long now = System.currentTimeMillis();
		Files.writeString(story2.toPath(), text.replace("Weather", "Changed"));
		Files.writeString(new File(h.queueDir, "STORY4").toPath(),
				text.replace(TestHome.STORY2, STORY4).replace("Weather", "Added"));
		// STORY2 changed at now and STORY4 added at now + 1000 fall in one interval of the queue
		// check, yet two outputs, poll_0 and poll_1, are expected.
		story2.setLastModified(now);
		new File(h.queueDir, "STORY4").setLastModified(now + 1000);
		assertTrue(TestHome.await(new File(h.out, "poll_1.pdf")));
		String xml = Files.readString(new File(h.out, "poll_0.pdf.xml").toPath())
				+ Files.readString(new File(h.out, "poll_1.pdf.xml").toPath());
		assertTrue(xml.contains("Changed") && xml.contains("Added"), xml);
		server.stopJob("poll.pdf");
		job.join(10000);
	}

	/** The poll file once the story is recorded after its rendering. */
	static List<String> recorded(File pollFile, String id) throws Exception {
		// Waits up to 100 × 50 ms = 5 s for the id to appear in the poll file.
		for (int i = 0; i < 100 && !Files.readString(pollFile.toPath()).contains(id); i++)
			Thread.sleep(50);
		return Files.readAllLines(pollFile.toPath());
	}

	@Test
	void brokenHeartbeatStopsTheJobAndCleansItsOutput() throws Exception {
		Thread job = startPollJob();
		// poll_7.pdf and its .xml follow this job's numbered naming and are expected to be
		// removed; the three other files differ only in name and must stay.
		Files.writeString(new File(h.out, "poll_7.pdf").toPath(), "old");
		Files.writeString(new File(h.out, "poll_7.pdf.xml").toPath(), "old");
		Files.writeString(new File(h.out, "other.pdf").toPath(), "kept");
		Files.writeString(new File(h.out, "pollster.pdf").toPath(), "kept"); // another job's, same start
		Files.writeString(new File(h.out, "poll_desk.pdf").toPath(), "kept"); // another job's, same start and _
		// Heartbeat checking the request folder for an answer about poll.pdf; nothing answers
		// here, so after the 100 delay and 200 wait it fails and tells the server, its listener,
		// which stops the job.
		Heartbeat hb = new Heartbeat(h.req.toString(), h.out.toString(), "poll.pdf");
		hb.setDelay(100);
		hb.setWaitForResponse(200);
		hb.setListener(server);
		hb.start();
		hb.join(5000);
		job.join(10000);
		assertFalse(job.isAlive());
		assertTrue(server.jobs.isEmpty());
		assertTrue(server.heartbeats.isEmpty());
		// Only the three files of other names remain in the output folder.
		assertEquals(Set.of("other.pdf", "pollster.pdf", "poll_desk.pdf"), Set.of(h.out.list()));
		assertEquals(0, h.req.list().length);
	}

	@Test
	void answeredHeartbeatGoesOn() throws Exception {
		AtomicInteger failed = new AtomicInteger();
		// The client answers by creating x.pdf.heartbeat in the request folder, which the loop
		// below does.
		Heartbeat hb = new Heartbeat(h.req.toString(), h.out.toString(), "x.pdf");
		hb.setDelay(50);
		hb.setWaitForResponse(100);
		hb.setListener(b -> failed.incrementAndGet());
		hb.start();
		File answer = new File(h.req, "x.pdf.heartbeat");
		// 40 rounds of 25 ms keep answering for about one second.
		for (int i = 0; i < 40; i++) { // the client answers for a second
			answer.createNewFile();
			Thread.sleep(25);
		}
		assertTrue(hb.isAlive());
		Thread.sleep(400); // then it stops answering
		assertFalse(hb.isAlive());
		// The listener was called exactly once, when the answers stopped.
		assertEquals(1, failed.get());
	}
}
