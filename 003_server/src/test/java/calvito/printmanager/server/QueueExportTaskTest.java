package calvito.printmanager.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Hashtable;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import calvito.printmanager.server.config.Config;

class QueueExportTaskTest {

	TestHome h;
	PrintPollingServer server;

	@BeforeEach
	void setUp() throws Exception {
		h = new TestHome();
		server = new PrintPollingServer(h.config(), false);
	}

	@Test
	void jobFileLines() throws Exception {
		File f = JobFiles.write(h.req, "job1", "a.pdf", "Q", "s.xsl", "NEWS", "u", "p", "", "PDF_AND_FO_REQUEST",
				"id1", "", " id2 ");
		Hashtable<String, String> params = JobFiles.parse(f);
		assertEquals("a.pdf", params.get(PrintPollingServer.FILE_KEY));
		assertEquals("Q", params.get(PrintPollingServer.QUEUE_KEY));
		assertEquals("s.xsl", params.get(PrintPollingServer.STYLE_KEY));
		assertEquals("NEWS", params.get(PrintPollingServer.SYSTEM_KEY));
		assertEquals("", params.get(PrintPollingServer.POLLING_KEY));
		assertEquals("PDF_AND_FO_REQUEST", params.get(PrintPollingServer.REQUESTTYPE_KEY));
		assertEquals(List.of("id1", "id2"), server.parseStories(params.get(PrintPollingServer.STORIES_KEY)));
		assertNull(server.parseStories(JobFiles.parse(JobFiles.write(h.req, "job2", "a.pdf", "Q"))
				.get(PrintPollingServer.STORIES_KEY)));
	}

	@Test
	void wholeQueueToPdf() throws Exception {
		File job = JobFiles.write(h.req, "job", "rundown.pdf", TestHome.QUEUE, "story.xsl", "NEWS", "user", "pw", "", "");
		JobFiles.handOver(server).join(60000);
		File pdf = new File(h.out, "rundown.pdf");
		assertTrue(TestHome.await(pdf));
		assertTrue(TestHome.head(pdf).startsWith("%PDF"), TestHome.head(pdf));
		assertFalse(job.exists());
		assertFalse(new File(h.work, "temp_rundown.pdf").exists());
		// the stylesheet was compiled once, for as many stylesheets as conf.xml names
		assertSame(server.templateCache.getTemplates("story.xsl"), server.templateCache.getTemplates("story.xsl"));
	}

	@Test
	void listedStoriesWithXmlSideOutput() throws Exception {
		JobFiles.write(h.req, "job", "two.pdf", TestHome.QUEUE, "story.xsl", "NEWS", "user", "pw", "",
				"PDF_AND_XML_REQUEST", TestHome.STORY2, "0a1b2c3d:00000009:5f6e7d89");
		JobFiles.handOver(server).join(60000);
		assertTrue(TestHome.head(new File(h.out, "two.pdf")).startsWith("%PDF"));
		String xml = Files.readString(new File(h.out, "two.pdf.xml").toPath());
		assertTrue(xml.contains(TestHome.STORY2));
		assertFalse(xml.contains(TestHome.STORY1));
	}

	/** upper-case tags, a '<' that starts no tag and a control character (a pasted vertical tab) */
	@Test
	void aStoryAsTheNewsroomWritesItIsFoundAndPrinted() throws Exception {
		File story = new File(h.queueDir, "STORY2");
		Files.writeString(story.toPath(), Files.readString(story.toPath()).replace("storyid>", "STORYID>")
				.replace("north, sun", "north < sun,\u000Bsun"));
		JobFiles.write(h.req, "job", "up.pdf", TestHome.QUEUE, "story.xsl", "NEWS", "user", "pw", "",
				"PDF_AND_XML_REQUEST", TestHome.STORY2);
		JobFiles.handOver(server).join(60000);
		String xml = Files.readString(new File(h.out, "up.pdf.xml").toPath());
		assertTrue(xml.contains(TestHome.STORY2) && xml.contains("<p>Rain in the north &lt; sun, sun in the south.<cr/>"), xml);
		String pdf = Files.readString(new File(h.out, "up.pdf").toPath(), java.nio.charset.StandardCharsets.ISO_8859_1);
		assertTrue(pdf.trim().endsWith("%%EOF"), pdf);
	}

	@Test
	void wholeQueueFollowsTheOrderFile() throws Exception {
		Files.writeString(new File(h.queueDir, "RUNDOWN.OML").toPath(), // as the local print reads it: byte order mark, any case, end tags left out
				"\uFEFF<ORDER>\n<ITEM>STORY3\n<item>STORY1</item>\n<Item>STORY2\n</ORDER>\n");
		JobFiles.write(h.req, "job", "all.pdf", TestHome.QUEUE, "story.xsl", "NEWS", "user", "pw", "",
				"PDF_AND_XML_REQUEST");
		JobFiles.handOver(server).join(60000);
		String xml = Files.readString(new File(h.out, "all.pdf.xml").toPath());
		int s3 = xml.indexOf("00000003"), s1 = xml.indexOf(TestHome.STORY1), s2 = xml.indexOf(TestHome.STORY2);
		assertTrue(0 < s3 && s3 < s1 && s1 < s2, xml);
	}

	@Test
	void foSideOutput() throws Exception {
		JobFiles.write(h.req, "job", "fo.pdf", TestHome.QUEUE, "story.xsl", "NEWS", "user", "pw", "",
				"PDF_AND_FO_REQUEST");
		JobFiles.handOver(server).join(60000);
		assertTrue(TestHome.head(new File(h.out, "fo.pdf")).startsWith("%PDF"));
		assertTrue(Files.readString(new File(h.out, "fo.pdf.fo").toPath()).contains("Harbour bridge opens"));
		assertFalse(new File(h.work, "fo.pdf.fo").exists());
	}

	@Test
	void aStylesheetFolderWithAnUmlautKeepsItsIncludes() throws Exception {
		File xsl = new File(h.home, "K\u00f6ln");
		TestHome.copy(new File(h.home, "xsl").toPath(), xsl.toPath());
		Files.writeString(new File(xsl, "main.xsl").toPath(), "<xsl:stylesheet version='1.0' "
				+ "xmlns:xsl='http://www.w3.org/1999/XSL/Transform'><xsl:include href='story.xsl'/></xsl:stylesheet>");
		Config c = h.config();
		c.setStylesheetDirectory(xsl.toString());
		server = new PrintPollingServer(c, false);
		JobFiles.write(h.req, "job", "k.pdf", TestHome.QUEUE, "main.xsl", "NEWS", "user", "pw", "", "");
		JobFiles.handOver(server).join(60000);
		String pdf = Files.readString(new File(h.out, "k.pdf").toPath(), java.nio.charset.StandardCharsets.ISO_8859_1);
		assertTrue(pdf.startsWith("%PDF") && pdf.trim().endsWith("%%EOF"), pdf);
	}

	@Test
	void errorsGoIntoTheOutputFile() throws Exception {
		JobFiles.write(h.req, "job1", "nosys.pdf", TestHome.QUEUE, "story.xsl", "OTHER", "u", "p", "", "");
		JobFiles.handOver(server).join(60000);
		assertEquals("ERROR This iNEWS system does not exist: OTHER",
				Files.readString(new File(h.out, "nosys.pdf").toPath()));

		JobFiles.write(h.req, "job2", "style.pdf", TestHome.QUEUE, "../conf.xml", "NEWS", "u", "p", "", "");
		JobFiles.handOver(server).join(60000);
		assertEquals("ERROR Could not retrieve stylesheet.", Files.readString(new File(h.out, "style.pdf").toPath()));

		JobFiles.write(h.req, "job3", "noqueue.pdf", "SHOW.NONE", "story.xsl", "NEWS", "u", "p", "", "");
		JobFiles.handOver(server).join(60000);
		assertTrue(Files.readString(new File(h.out, "noqueue.pdf").toPath()).startsWith("ERROR "));
		assertFalse(new File(h.out, "noqueue.pdf.lck").exists());
	}
}
