/*
 * Tests the server's parts on a JUnit temporary folder. DirectoryPoller hands out request files
 * once each, skipping locked and ignored ones. TemplateCache compiles stylesheets from its own
 * directory, keeps a bounded number of them and serves threads that share it. ConfigParser reads a
 * config file, including entity text and a folder name with '#'. PollFileHandler keeps a polling
 * job's latest send time and the stories sent at that time in a text file that stop removes.
 */
package calvito.printmanager.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.xml.transform.Templates;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerFactory;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import calvito.printmanager.server.config.Config;
import calvito.printmanager.server.config.ConfigParser;
import de.calvito.inews.ftp.StoryFile;

class ComponentsTest {

	@TempDir
	File dir;

	@Test
	void pollerSkipsLockedAndIgnoredFilesAndHandsOutEachOnce() throws Exception {
		// "b.lck" marks "b" as locked, and "a.pdf.heartbeat" matches the ignore pattern, so only
		// "a" is ready at first.
		for (String n : new String[] { "a", "b", "b.lck", "a.pdf.heartbeat" })
			new File(dir, n).createNewFile();
		DirectoryPoller poller = new DirectoryPoller(dir);
		poller.setIgnorePatterns(new String[] { ".*heartbeat" });
		assertEquals(new File(dir, "a"), poller.next());
		// The second call returns null, so a file already handed out is not returned again.
		assertNull(poller.next());
		new File(dir, "b.lck").delete();
		// Once the lock file is gone, "b" becomes ready.
		assertEquals(new File(dir, "b"), poller.next());
		assertNull(poller.next());
		// A missing directory is refused when the poller is constructed, not on the first poll.
		assertThrows(java.io.IOException.class, () -> new DirectoryPoller(new File(dir, "none")));
	}

	@Test
	void stylesheetsAreCompiledOnceAndStayInTheirDirectory() throws Exception {
		File xsl = new File(dir, "xsl");
		TestHome.copy(new File("sample/xsl").toPath(), xsl.toPath());
		// A copy under a second name gives a second entry to fill the cache.
		Files.copy(new File(xsl, "story.xsl").toPath(), new File(xsl, "other.xsl").toPath());
		TransformerFactory tf = TransformerFactory.newInstance();

		// The last argument is the number of stylesheets kept; with 1, loading another one evicts
		// the first.
		TemplateCache cache = new TemplateCache(xsl.toString(), null, tf, 1);
		Templates story = cache.getTemplates("story.xsl");
		assertSame(story, cache.getTemplates("story.xsl"));
		cache.getTemplates("other.xsl"); // the oldest entry makes room
		// After "other.xsl" took the only slot, "story.xsl" is compiled again into a new Templates
		// object.
		assertNotSame(story, cache.getTemplates("story.xsl"));

		TemplateCache none = new TemplateCache(xsl.toString(), null, tf, 0);
		// With 0 nothing is kept, so each call compiles anew.
		assertNotSame(none.getTemplates("story.xsl"), none.getTemplates("story.xsl"));

		Files.writeString(new File(dir, "outside.xsl").toPath(), Files.readString(new File(xsl, "story.xsl").toPath()));
		// The stylesheet is valid and exists, yet a name that climbs out of the directory with
		// "../" must be refused.
		assertThrows(TransformerConfigurationException.class, () -> cache.getTemplates("../outside.xsl"));
	}

	@Test
	void jobsFetchingTheirStylesheetAtOnceAllGetIt() throws Exception {
		File xsl = new File(dir, "xsl");
		TestHome.copy(new File("sample/xsl").toPath(), xsl.toPath());
		// Eight threads make 50000 calls each on one cache with room for 10. Any exception or
		// error is stored, and the shared reference keeps only the last one.
		TemplateCache cache = new TemplateCache(xsl.toString(), null, TransformerFactory.newInstance(), 10);
		AtomicReference<Throwable> failed = new AtomicReference<>();
		Thread[] jobs = new Thread[8]; // jobs share the server's cache
		for (int i = 0; i < jobs.length; i++) {
			jobs[i] = new Thread(() -> {
				try {
					for (int j = 0; j < 50000; j++)
						cache.getTemplates("story.xsl");
				} catch (Throwable e) {
					failed.set(e);
				}
			});
			jobs[i].start();
		}
		for (Thread t : jobs)
			t.join();
		assertNull(failed.get());
	}

	@Test
	void configFile() throws Exception {
		// sample/conf.xml is resolved against the working directory.
		Config c = ConfigParser.parse(new File("sample/conf.xml"));
		assertEquals("xsl", c.getStylesheetDirectory());
		assertEquals(10, c.getStylesheets());
		assertEquals("req", c.getRequestDirectory());
		assertEquals("out", c.getOutputDirectory());
		assertEquals("status", c.getStatusDirectory());
		assertEquals("work", c.getWorkingDirectory());
		assertEquals("printserver.log", c.getLogFile());
		File empty = new File(dir, "empty.xml");
		Files.writeString(empty.toPath(), "<config><stylesheets/></config>");
		// An empty stylesheets element must yield 0 rather than fail.
		assertEquals(0, ConfigParser.parse(empty).getStylesheets());
		assertThrows(calvito.printmanager.server.config.ConfigException.class,
				() -> ConfigParser.parse(new File(dir, "none.xml")));
	}

	@Test
	void aDirectoryWithAnEntityIsReadWhole() throws Exception {
		File f = new File(dir, "conf.xml");
		// Both the &amp; and the &#246; references must be resolved. The whole value must come
		// back, not just the part before a reference.
		Files.writeString(f.toPath(), "<config><outputDirectory>/srv/news&amp;print/out</outputDirectory>"
				+ "<workingDirectory>/srv/K&#246;ln/work</workingDirectory></config>");
		Config c = ConfigParser.parse(f);
		assertEquals("/srv/news&print/out", c.getOutputDirectory());
		assertEquals("/srv/K\u00f6ln/work", c.getWorkingDirectory());
	}

	@Test
	void aConfigFileInAFolderWithAHashIsRead() throws Exception {
		// In unescaped URI text, '#' would start a fragment, so the folder "print#2" checks that
		// the path is read as a file name.
		File f = new File(dir, "print#2/conf.xml");
		f.getParentFile().mkdirs();
		Files.writeString(f.toPath(), "<config><outputDirectory>out</outputDirectory></config>");
		assertEquals("out", ConfigParser.parse(f).getOutputDirectory());
	}

	/**
	 * Builds a story whose two identifiers are both the given id, sent at the given time in
	 * milliseconds.
	 */
	static StoryFile story(String id, long time) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(time);
		return new StoryFile(id, id, c);
	}

	@Test
	void pollFileKeepsTheLatestSendTimeAndItsStories() throws Exception {
		File f = new File(dir, "job.poll.txt");
		PollFileHandler h = new PollFileHandler(f);
		// A handler on a missing file reports -1 as its timestamp.
		assertEquals(-1, h.getTimestamp());
		h.setTimestamp(500);
		// With the time at 500, a story from 499 is old and one from 1000 is new.
		assertFalse(h.isNewer(story("A", 499)));
		assertTrue(h.isNewer(story("A", 1000)));
		h.addStory(story("A", 1000));
		// Once A at 1000 is recorded, the same story at that time is no longer new. B at the same
		// time is still new, but B at 999 is older than the recorded 1000.
		assertFalse(h.isNewer(story("A", 1000)));
		assertTrue(h.isNewer(story("B", 1000)));
		assertFalse(h.isNewer(story("B", 999)));
		h.addStory(story("B", 1000));
		// The file holds the latest time on its first line, followed by the ids recorded at that
		// time.
		assertEquals(List.of("1000", "A", "B"), Files.readAllLines(f.toPath()));

		// A new handler on the same file reads the time and the ids back, so B stays known.
		PollFileHandler again = new PollFileHandler(f);
		assertEquals(1000, again.getTimestamp());
		assertFalse(again.isNewer(story("B", 1000)));
		again.stop();
		assertFalse(f.exists());
		// After stop, recording a story does not recreate the file.
		again.addStory(story("C", 2000));
		assertFalse(f.exists());
	}

	@Test
	void aStoryAtTheStartTimeOfANewPollJobCounts() throws Exception {
		File f = new File(dir, "new.poll.txt");
		PollFileHandler h = new PollFileHandler(f);
		h.setTimestamp(500);
		// A story at exactly the start time counts as new until it has been recorded.
		assertTrue(h.isNewer(story("A", 500)));
		h.addStory(story("A", 500));
		assertFalse(h.isNewer(story("A", 500)));
		assertEquals(List.of("500", "A"), Files.readAllLines(f.toPath()));
	}
}
