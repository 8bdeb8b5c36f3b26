/*
 * Lays out a fresh server home for each test. Construction deletes the whole home folder, copies
 * the sample stylesheets and sample newsroom into it, creates the req, out, status and work
 * folders, and writes conf.xml with absolute paths to them and inewsconf.xml with one system NEWS
 * in the relative folder "newsroom" with an interval of 100. It then configures the INewsBuilder
 * singleton from that file, so anything it holds from an earlier test is reconfigured. config
 * parses conf.xml anew on each call, and await and head help tests wait for and look at rendered
 * output.
 */
package calvito.printmanager.server;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

import calvito.printmanager.server.config.Config;
import calvito.printmanager.server.config.ConfigParser;
import de.calvito.inews.INewsBuilder;
import de.calvito.printmanager.util.FileUtil;

/**
 * Lays out PRINTSERVER_HOME (set by the build) afresh: conf.xml and inewsconf.xml pointing at
 * folders inside it, the sample stylesheet and the sample newsroom.
 */
final class TestHome {

	static final String QUEUE = "SHOW.RUNDOWN";
	static final String STORY1 = "0a1b2c3d:00000001:5f6e7d81";
	static final String STORY2 = "0a1b2c3d:00000002:5f6e7d82";

	final File home = new File(FileUtil.getPrintServerHome());
	final File req = new File(home, "req");
	final File out = new File(home, "out");
	final File status = new File(home, "status");
	final File work = new File(home, "work");
	/**
	 * The sample queue SHOW.RUNDOWN is stored as folder SHOW.FLD/RUNDOWN.QUE in the newsroom.
	 */
	final File queueDir = new File(home, "newsroom/SHOW.FLD/RUNDOWN.QUE");

	TestHome() throws Exception {
		// Deleting first keeps files written by an earlier test from showing up in this one.
		delete(home.toPath());
		copy(Path.of("sample/xsl"), new File(home, "xsl").toPath());
		copy(Path.of("sample/newsroom"), new File(home, "newsroom").toPath());
		for (File d : new File[] { req, out, status, work })
			d.mkdirs();
		Files.writeString(new File(home, "conf.xml").toPath(),
				"<config><stylesheetDirectory>" + new File(home, "xsl") + "</stylesheetDirectory>"
						+ "<stylesheets>4</stylesheets>"
						+ "<requestDirectory>" + req + "</requestDirectory>"
						+ "<outputDirectory>" + out + "</outputDirectory>"
						+ "<statusDirectory>" + status + "</statusDirectory>"
						+ "<workingDirectory>" + work + "</workingDirectory>"
						+ "<logfile name=\"" + new File(home, "printserver.log") + "\"/></config>");
		Files.writeString(new File(home, "inewsconf.xml").toPath(),
				"<inews><system name=\"NEWS\"><directory>newsroom</directory><interval>100</interval></system></inews>");
		// Runs after the newsroom copy and inewsconf.xml exist, so the system NEWS is found
		// ONLINE.
		INewsBuilder.getInstance().configure(new File(home, "inewsconf.xml"));
	}

	Config config() throws Exception {
		return ConfigParser.parse(new File(home, "conf.xml"));
	}

	static void copy(Path from, Path to) throws IOException {
		try (Stream<Path> s = Files.walk(from)) {
			for (Path p : (Iterable<Path>) s::iterator) {
				// Resolving the relative part as a string keeps it usable against the target path
				// even where the two paths come from different file systems.
				Path t = to.resolve(from.relativize(p).toString());
				if (Files.isDirectory(p))
					Files.createDirectories(t);
				else
					Files.copy(p, t, StandardCopyOption.REPLACE_EXISTING);
			}
		}
	}

	static void delete(Path p) throws IOException {
		if (!Files.exists(p))
			return;
		try (Stream<Path> s = Files.walk(p)) {
			// Reverse order puts children before their parent, so each folder is already empty
			// when it is deleted; the results of the deletes are not checked.
			s.sorted((a, b) -> b.compareTo(a)).forEach(x -> x.toFile().delete());
		}
	}

	/** Waits up to 20 s for the file to exist and no lock file beside it. */
	static boolean await(File f) throws InterruptedException {
		// 200 rounds of 100 ms make the 20 s; an empty file also counts as not ready yet.
		File lock = new File(f + ".lck");
		for (int i = 0; i < 200; i++) {
			if (f.exists() && f.length() > 0 && !lock.exists())
				return true;
			Thread.sleep(100);
		}
		return false;
	}

	static String head(File f) throws IOException {
		// ISO-8859-1 maps every byte to one character, so binary PDF content reads without
		// decoding errors.
		String s = Files.readString(f.toPath(), java.nio.charset.StandardCharsets.ISO_8859_1);
		return s.substring(0, Math.min(s.length(), 60));
	}
}
