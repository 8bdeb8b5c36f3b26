/*
 * Tests the print server's lifecycle: startup stopping at the licence check, init writing the
 * status file from the newsroom configuration, commands sent through PrintServerClient over RMI,
 * and destroy in a JVM of its own. Every test first builds a TestHome, which wipes and re-lays the
 * home folder and configures the shared INewsBuilder singleton, so it must run before any
 * PrintServer is made. send collects the one log record the client writes as the reply, and
 * freePort picks a port for the registries the tests create.
 */
package calvito.printmanager.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.rmi.registry.Registry;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.jupiter.api.Test;

import de.calvito.inews.IINewsSystem;
import de.calvito.inews.INewsBuilder;
import de.calvito.printmanager.util.RmiUtil;

class PrintServerTest {

	@Test
	void startupStopsAtTheLicenceCheck() throws Exception {
		new TestHome();
		// Standard output is swapped for a buffer so the printed version and licence text can be
		// checked; the finally block restores it even if startup throws, so later tests still
		// print normally.
		PrintStream stdout = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		PrintServer p = new PrintServer();
		boolean started;
		try {
			started = p.startup(new String[0]);
		} finally {
			System.setOut(stdout);
		}
		assertFalse(started);
		assertTrue(printed.toString().startsWith("TRUNK rev. 1"), printed.toString());
		assertTrue(printed.toString().contains("not licensed"), printed.toString());
		// The registry field stays null, which shows startup returned before creating or binding a
		// registry.
		assertNull(p.registry, "no registry before a valid licence");
	}

	/** What startup does after the licence check: config, newsroom systems, status file. */
	@Test
	void initWritesTheStatusOfEachSystem() throws Exception {
		TestHome h = new TestHome();
		PrintServer p = new PrintServer();
		assertTrue(p.init());
		// The expected file is two lines followed by one "NAME STATE" line for each configured
		// system; this home configures only NEWS.
		File status = new File(h.status, "status.txt");
		assertEquals(List.of("offline", "0", "NEWS ONLINE"), Files.readAllLines(status.toPath()));

		// the system goes away: the next look tells the server, which rewrites the file
		assertTrue(new File(h.home, "newsroom").renameTo(new File(h.home, "gone")));
		// Renaming the newsroom folder takes away the NEWS directory, and the status command makes
		// the server look again and rewrite status.txt with NEWS OFFLINE.
		p.command("status");
		assertEquals(List.of("offline", "0", "NEWS OFFLINE"), Files.readAllLines(status.toPath()));
	}

	@Test
	void aNewsroomFolderWithACommaIsOnline() throws Exception {
		TestHome h = new TestHome();
		// The directory element below names a folder containing a comma; ONLINE shows the whole
		// text is taken as one folder name.
		assertTrue(new File(h.home, "newsroom").renameTo(new File(h.home, "news, room")));
		Files.writeString(new File(h.home, "inewsconf.xml").toPath(),
				"<inews><system name=\"NEWS\"><directory>news, room</directory></system></inews>");
		assertTrue(new PrintServer().init());
		assertEquals(List.of("offline", "0", "NEWS ONLINE"), Files.readAllLines(new File(h.status, "status.txt").toPath()));
	}

	@Test
	void aNewsroomConfigInAFolderWithAPercentIsRead() throws Exception {
		TestHome h = new TestHome();
		File f = new File(h.home, "home 50%/inewsconf.xml");
		f.getParentFile().mkdirs();
		// The relative "../newsroom" in a config kept under "home 50%" resolves to home/newsroom
		// only if the percent sign in the folder name is read literally.
		Files.writeString(f.toPath(), "<inews><system name=\"NEWS\"><directory>../newsroom</directory></system></inews>");
		INewsBuilder.getInstance().configure(f);
		assertEquals(IINewsSystem.ONLINE, INewsBuilder.getInstance().getINewsSystem("NEWS").getSystemState());
	}

	@Test
	void commandsThroughTheClient() throws Exception {
		new TestHome();
		PrintServer p = new PrintServer();
		assertTrue(p.init());
		// Startup would stop at the licence check, so the test does by hand what it does after it:
		// a registry on a free port with the server bound in it.
		int port = freePort();
		Registry registry = RmiUtil.createRegistry(port);
		p.registry = registry;
		registry.bind(p.bindingName, p);
		try {
			// The client looks up the name PrintServer, which the bindingName used above has to
			// match for any reply to come back.
			String url = "//localhost:" + port + "/PrintServer";
			assertEquals("TRUNK rev. 1", send(url, "version"));
			assertTrue(send(url, "license").contains("not licensed"));
			assertEquals("PrintServer started.", send(url, "start"));
			// After start, the status reply ends with the same three-line block as status.txt,
			// with "online" where the file said "offline" before start.
			assertTrue(send(url, "status").endsWith("online\n0\nNEWS ONLINE"));
			assertEquals("PrintServer stopped.", send(url, "stop"));
			assertEquals("PrintServer started.", send(url, "start"));
			// Each xmloutput call flips the setting, so the second call below disables it again.
			assertEquals("XML output is enabled.", send(url, "xmloutput"));
			assertTrue(p.serverThread.isXmlOutput());
			assertEquals("XML output is disabled.", send(url, "xmloutput"));
			p.stop();
		} finally {
			// Unbinding in finally frees the name even when an assertion above fails.
			registry.unbind(p.bindingName);
		}
	}

	/** destroy ends the VM, so the server runs in a VM of its own. */
	@Test
	void destroyShutsTheServerDown() throws Exception {
		new TestHome();
		int port = freePort();
		// destroy ends the VM it runs in, so the server runs in a child JVM with the same class
		// path; java.rmi.server.hostname puts the loopback address into the exported stub.
		Process server = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").toString(),
				"-Djava.rmi.server.hostname=127.0.0.1", "-cp", System.getProperty("java.class.path"),
				ServerProbe.class.getName(), Integer.toString(port)).redirectErrorStream(true).start();
		try {
			BufferedReader r = new BufferedReader(new InputStreamReader(server.getInputStream()));
			String line;
			// readLine returns null if the child exits early, for example with code 2 when init
			// fails, and the assertion below then fails.
			while ((line = r.readLine()) != null && !line.equals("ready"))
				;
			assertEquals("ready", line);
			assertEquals("PrintServer shut down.", send("//localhost:" + port + "/PrintServer", "destroy"));
			// An exit value of 0 within 30 seconds shows the child VM was ended by destroy.
			assertTrue(server.waitFor(30, TimeUnit.SECONDS));
			assertEquals(0, server.exitValue());
		} finally {
			// Kills the child if an assertion failed; after a normal exit this has nothing left to
			// do.
			server.destroyForcibly();
		}
	}

	/** A server as startup makes it after the licence check, on the given port. */
	public static class ServerProbe {
		public static void main(String[] args) throws Exception {
			PrintServer p = new PrintServer();
			// Exit code 2 tells the parent init failed; it then never sees "ready".
			if (!p.init())
				System.exit(2);
			p.registry = RmiUtil.createRegistry(Integer.parseInt(args[0]));
			p.registry.bind(p.bindingName, p);
			p.start();
			// "ready" is printed only once the server is bound and started, which is the line the
			// parent waits for.
			System.out.println("ready");
		}
	}

	static int freePort() throws Exception {
		// Port 0 lets the system choose a free port; the socket is closed before returning so the
		// registry can open that port.
		try (ServerSocket s = new ServerSocket(0)) {
			return s.getLocalPort();
		}
	}

	/** Runs PrintServerClient and returns the reply it logs. */
	static String send(String url, String command) {
		// PrintServerClient logs its reply under its canonical class name; the handler below
		// collects each message logged there.
		Logger logger = Logger.getLogger(PrintServerClient.class.getCanonicalName());
		List<String> replies = new ArrayList<String>();
		Handler h = new Handler() {
			@Override
			public void publish(LogRecord record) {
				replies.add(record.getMessage());
			}

			@Override
			public void flush() {
			}

			@Override
			public void close() {
			}
		};
		logger.addHandler(h);
		try {
			PrintServerClient.main(new String[] { url, command });
		} finally {
			logger.removeHandler(h);
		}
		// Exactly one record is expected, and the message lists all records so any extra ones show
		// up in a failure.
		assertEquals(1, replies.size(), replies.toString());
		// Platform line separators become "\n", so assertions such as the status one match on
		// every system.
		return replies.get(0).replace(System.lineSeparator(), "\n");
	}
}
