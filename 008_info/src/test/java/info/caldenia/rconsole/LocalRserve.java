package info.caldenia.rconsole;

import info.caldenia.util.ConfigurationManager;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;

import org.apache.commons.configuration2.Configuration;
import org.rosuda.REngine.Rserve.RConnection;

/**
 * Starts an Rserve of its own on a free loopback port, with the RSiena stand-in sourced, and points
 * the R options of caldenia at it (external instance, not stopped by caldenia on exit).
 */
public final class LocalRserve {

	private static int port;
	private static File pidFile;

	private LocalRserve() {
	}

	public static synchronized void start() throws Exception {
		if (port != 0) {
			return;
		}
		try (ServerSocket s = new ServerSocket(0)) {
			port = s.getLocalPort();
		}
		String source = new File("../stubs/rsiena/R/RSiena.R").getCanonicalPath();
		pidFile = File.createTempFile("rserve", ".pid");
		Process r = new ProcessBuilder("R", "--slave", "--vanilla", "-e", "library(Rserve);Rserve(port=" + port
				+ ", args='--vanilla --no-save --RS-source " + source + " --RS-pidfile " + pidFile.getPath() + "')").redirectErrorStream(true)
				.redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
		r.waitFor();
		long until = System.currentTimeMillis() + 20000;
		while (true) {
			try {
				new RConnection("127.0.0.1", port).close();
				break;
			} catch (Exception e) {
				if (System.currentTimeMillis() > until) {
					throw e;
				}
				Thread.sleep(200);
			}
		}
		Configuration config = ConfigurationManager.getConfig();
		config.setProperty(RConnectionHandler.DONT_START_RSERVE, true);
		config.setProperty(RConnectionHandler.USE_R_PATH, false);
		config.setProperty(RConnectionHandler.RSERVER, "127.0.0.1");
		config.setProperty(RConnectionHandler.RPORT, port);
		Runtime.getRuntime().addShutdownHook(new Thread(LocalRserve::stop));
	}

	/** stops this Rserve and the processes it forked for connections, by the id it wrote */
	static void stop() {
		try {
			long pid = Long.parseLong(new String(Files.readAllBytes(pidFile.toPath())).trim());
			ProcessHandle.of(pid).ifPresent(rserve -> {
				rserve.descendants().forEach(ProcessHandle::destroy);
				rserve.destroy();
			});
			pidFile.delete();
		} catch (Exception e) {
			// already stopped
		}
	}
}
