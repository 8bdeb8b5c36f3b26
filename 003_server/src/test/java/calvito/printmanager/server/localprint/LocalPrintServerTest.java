/*
 * Tests local printing: LocalPrintServer argument parsing, StoryExporter turning a queue folder
 * into an NSML file, and RenderThread rendering that file with a stylesheet from a TemplateCache.
 * args builds the command line for main; main stops at the licence check, so storyDatabaseToPdf
 * repeats its later steps by hand with the same arguments. The last two tests build small queues
 * in the temporary folder to check text wrapped over lines and a broken story.
 */
package calvito.printmanager.server.localprint;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;

import javax.xml.transform.TransformerFactory;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import calvito.printmanager.server.RenderThread;
import calvito.printmanager.server.TemplateCache;

class LocalPrintServerTest {

	static final String STORY1 = "0a1b2c3d:00000001:5f6e7d81";
	static final String STORY2 = "0a1b2c3d:00000002:5f6e7d82";

	@TempDir
	File dir;

	String[] args(File out) {
		// -stories lists STORY2 before STORY1, against the order of the order file.
		return new String[] { "-t", dir.toString(), "-s", "sample/xsl/story.xsl", "-p", "sample/newsroom", "-q",
				"SHOW.RUNDOWN", "-e", "UTF-8", "-o", out.toString(), "-stories", STORY2 + " " + STORY1, "-type", "2" };
	}

	@Test
	void mainStopsAtTheLicenceCheck() {
		File out = new File(dir, "main.pdf");
		LocalPrintServer.main(args(out));
		// Stopping at the licence check writes neither the PDF nor the NSML beside it.
		assertFalse(out.exists());
		assertFalse(new File(out + ".nsml").exists());
	}

	/** What main does after the licence check, with the same arguments. */
	@Test
	void storyDatabaseToPdf() throws Exception {
		File out = new File(dir, "local.pdf");
		LocalPrintServer p = new LocalPrintServer();
		assertTrue(p.parseArguments(args(out)));

		StoryExporter exporter = new StoryExporter();
		exporter.setEncoding("UTF-8");
		File db = new File("sample/newsroom");
		assertArrayEquals(new String[] { "STORY1", "STORY2", "STORY3" },
				exporter.readOrderFile(StoryExporter.getOrderFile(db, "SHOW.RUNDOWN")));
		// The ids are passed in the -stories order, STORY2 first.
		File nsml = exporter.exportNsml(db, "SHOW.RUNDOWN", new File(out + ".nsml"), new String[] { STORY2, STORY1 });
		String xml = Files.readString(nsml.toPath());
		// The export follows the order file, STORY1 before STORY2, and leaves STORY3 out because
		// it is not listed.
		assertTrue(xml.indexOf(STORY1) < xml.indexOf(STORY2) && xml.indexOf(STORY1) > 0, xml);
		assertFalse(xml.contains("00000003"));

		TransformerFactory tf = TransformerFactory.newInstance();
		TemplateCache templates = new TemplateCache("sample/xsl", null, tf, 0);
		try (InputStream in = new FileInputStream(nsml)) {
			// run is called on this thread, so the PDF is complete when it returns.
			new RenderThread(in, templates.getTemplates("story.xsl"), out, tf, dir.toString()).run();
		}
		assertTrue(Files.readString(out.toPath(), java.nio.charset.StandardCharsets.ISO_8859_1).startsWith("%PDF"));
		assertFalse(Messages.getMessage("LocalPrintServer.1").startsWith("!"));
	}

	/** -s with a bare file name, as main hands it on: the stylesheet of the current folder. */
	@Test
	void aStylesheetWithoutAFolderIsTakenFromTheCurrentOne() throws Exception {
		File xsl = new File("local-print-test.xsl");
		Files.copy(new File("sample/xsl/story.xsl").toPath(), xsl.toPath());
		try {
			String[] args = args(new File(dir, "bare.pdf"));
			// Index 3 is the value after -s; a bare name is looked up in the current working
			// folder.
			args[3] = xsl.getName();
			LocalPrintServer p = new LocalPrintServer();
			assertTrue(p.parseArguments(args));
			p.initTemplateCache(TransformerFactory.newInstance());
			// templateCache is private, so reflection reads it to check the bare name resolves to
			// a stylesheet.
			Field templates = LocalPrintServer.class.getDeclaredField("templateCache");
			templates.setAccessible(true);
			assertNotNull(((TemplateCache) templates.get(p)).getTemplates(xsl.getName()));
		} finally {
			xsl.delete();
		}
	}

	/** A paragraph wrapped over two lines of the story file, exported as main does. */
	@Test
	void wordsAtALineEndStayApart() throws Exception {
		File que = new File(dir, "Q.QUE");
		que.mkdirs();
		Files.writeString(new File(que, "Q.OML").toPath(), "<order><item>STORY1</item></order>");
		Files.writeString(new File(que, "STORY1").toPath(), Files.readString(
				new File("sample/newsroom/SHOW.FLD/RUNDOWN.QUE/STORY1").toPath()).replace("opened this", "opened\nthis"));
		StoryExporter exporter = new StoryExporter();
		exporter.setEncoding("UTF-8");

		String xml = Files.readString(exporter.exportNsml(dir, "Q", new File(dir, "q.nsml"), new String[] { STORY1 }).toPath());
		// Whitespace still separates the two words after the export.
		assertTrue(xml.matches("(?s).*opened\\s+this morning.*"), xml);
	}

	@Test
	void aBrokenStoryIsLeftOutOfTheExport() throws Exception {
		File que = new File(dir, "Q.QUE");
		que.mkdirs();
		Files.writeString(new File(que, "Q.OML").toPath(), "<order><item>BAD</item><item>STORY1</item></order>");
		// BAD is cut off inside a tag, so it cannot be parsed; the export still holds STORY1 and
		// leaves BAD out.
		Files.writeString(new File(que, "BAD").toPath(), "<nsml><head><storyid>0a1b2c3d:00000009:5f6e7d89</storyid");
		Files.copy(new File("sample/newsroom/SHOW.FLD/RUNDOWN.QUE/STORY1").toPath(), new File(que, "STORY1").toPath());
		StoryExporter exporter = new StoryExporter();
		exporter.setEncoding("UTF-8");

		String xml = Files.readString(exporter.exportNsml(dir, "Q", new File(dir, "q.nsml")).toPath());
		assertTrue(xml.contains(STORY1), xml);
		assertFalse(xml.contains("00000009"), xml);
		// also where -stories names the ones to print
		xml = Files.readString(exporter.exportNsml(dir, "Q", new File(dir, "q.nsml"), new String[] { STORY1 }).toPath());
		assertTrue(xml.contains(STORY1), xml);
	}
}
