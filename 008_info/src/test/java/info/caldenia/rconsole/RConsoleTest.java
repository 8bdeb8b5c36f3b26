/*
 * Integration tests of the R console against the Rserve that LocalRserve starts: typed commands
 * and R errors, sending the active network and listing the networks in R, refusing a reserved R
 * name, the package installation dialog, and the flow when no Rserve answers. Work on the Swing
 * side is awaited either by flushing the event queue or by polling Window.getWindows for a showing
 * dialog. Background transfers report back through latches. The two tests that change shared
 * configuration, the R program path and the port, put the old value back in a finally block so
 * later tests still reach R.
 */
package info.caldenia.rconsole;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeStructure.AttributeType;
import info.caldenia.base.DefaultNetwork;
import info.caldenia.base.SimpleMediator;
import info.caldenia.console.ConsoleDisplay;
import info.caldenia.rconsole.commands.CommandCallBack;
import info.caldenia.rconsole.commands.InstallDialog;
import info.caldenia.rconsole.commands.NetworkCMDs;
import info.caldenia.rconsole.generalConsole.ConsoleWriter;
import info.caldenia.rconsole.generalConsole.Console;
import info.caldenia.rconsole.gui.RConsole;
import info.caldenia.util.ConfigurationManager;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.function.Predicate;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.apache.commons.configuration2.Configuration;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.p;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.rosuda.REngine.Rserve.RConnection;

/**
 * Each test has a 120 s limit and runs on a separate thread, so a dialog that never appears fails
 * the test instead of hanging the run.
 */
@Timeout(value = 120, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
class RConsoleTest {

	/**
	 * Created once R is reachable and shared by the tests that need a network.
	 */
	private static SimpleMediator mediator;

	@BeforeAll
	static void startR() throws Exception {
		LocalRserve.start();
		mediator = new SimpleMediator(new String[0]);
	}

	/**
	 * An empty task run with invokeAndWait returns only after every event queued before it has
	 * run, so the text read afterwards includes all display updates queued up to that point.
	 */
	private static String shown(ConsoleDisplay display) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
		});
		return display.getText();
	}

	@Test
	void consoleEvaluatesCommandsAndShowsRErrors() throws Exception {
		// The display is created before the commands are entered so that it receives their output.
		ConsoleDisplay display = Console.getConsoleInstance(Console.ConsoleType.ALL).createDisplay();
		RConsole.getInstance().setInput("x <- c(2, 4)");
		RConsole.getInstance().setInput("sum(x)");
		// The R error text reaches the console with R's "Error : " prefix, as the second assertion
		// expects.
		RConsole.getInstance().setInput("stop('no such thing')");
		String text = shown(display);
		assertTrue(text.contains("[1] 6"), text);
		assertTrue(text.contains("Error : no such thing"), text);
	}

	@Test
	void activeNetworkGoesToRAndIsListed() throws Exception {
		// Three nodes and two links, a to b and b to c; only node a gets a value for "weight 1".
		DefaultNetwork network = mediator.createDummyNetwork();
		V graph = network.getGraph2D();
		p a = graph.createNode();
		p b = graph.createNode();
		p c = graph.createNode();
		graph.createEdge(a, b);
		graph.createEdge(b, c);
		network.initializeNetwork();
		AttributeInterface<p> weight = network.getNodeAttributeManager().createAttribute("weight 1", AttributeType.Decimal);
		weight.set(a, 1.5);
		mediator.setNetwork(network);

		// R is asked only after the transfer, which runs in the background, has told the console
		CountDownLatch sent = new CountDownLatch(1);
		ActionListener done = e -> {
			if ("send active network".equals(e.getActionCommand())) {
				sent.countDown();
			}
		};
		RConsole.getInstance().addCommandListener(done);
		RConsole.getInstance().sendActiveNetworkToR(mediator, "sent");
		assertTrue(sent.await(20, TimeUnit.SECONDS));
		// The listener is removed so later sends do not count down a latch nobody waits on.
		RConsole.getInstance().removeCommandListener(done);
		RConnection r = RConnectionHandler.getRConnection();
		assertEquals(3, r.parseAndEval("vcount(sent)").asInteger());
		assertEquals(2, r.parseAndEval("ecount(sent)").asInteger());
		// the attribute name is made a valid R name
		assertEquals(1.5, r.parseAndEval("sort(V(sent)$weight_1, decreasing=TRUE)[1]").asDouble());

		CountDownLatch listed = new CountDownLatch(1);
		LinkedList<LinkedList<String>> result = new LinkedList<>();
		// Both done and failed release the latch, so the wait cannot hang; on failure the result
		// list stays empty and getFirst throws, which fails the test.
		RConsole.getInstance().getRNetworkList(mediator, new CommandCallBack<LinkedList<String>>() {
			public void done() {
				result.add(returnObject);
				listed.countDown();
			}

			public void failed() {
				listed.countDown();
			}
		});
		assertTrue(listed.await(20, TimeUnit.SECONDS));
		assertTrue(result.getFirst().contains("sent"), result.toString());

		// a name that R reserves cannot be assigned to
		CountDownLatch failed = new CountDownLatch(1);
		// Only failed releases this latch, so if the send succeeded the wait would run out after
		// 20 s and the assertion would fail.
		NetworkCMDs.send().executeCMD(new String[] { "TRUE" }, new CommandCallBack<String[]>() {
			public void done() {
			}

			public void failed() {
				failed.countDown();
			}
		}, ConsoleWriter.DummyWriter, ConsoleWriter.DummyWriter);
		assertTrue(failed.await(20, TimeUnit.SECONDS));
	}

	/**
	 * Looks every 100 ms for up to 20 s at all windows and returns the first showing JDialog that
	 * the predicate accepts; after that it throws AssertionError.
	 */
	private static JDialog waitForDialog(Predicate<JDialog> wanted) throws InterruptedException {
		long until = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < until) {
			for (Window window : Window.getWindows()) {
				if (window instanceof JDialog && window.isShowing() && wanted.test((JDialog) window)) {
					return (JDialog) window;
				}
			}
			Thread.sleep(100);
		}
		throw new AssertionError("dialog not shown");
	}

	/**
	 * Depth-first search of the component tree; a child subtree that contains a pane is searched
	 * twice, once to test it and once to return the result, and null means no pane was found.
	 */
	private static JOptionPane optionPane(Container container) {
		for (Component component : container.getComponents()) {
			if (component instanceof JOptionPane) {
				return (JOptionPane) component;
			}
			if (component instanceof Container && optionPane((Container) component) != null) {
				return optionPane((Container) component);
			}
		}
		return null;
	}

	@Test
	void installationCreatesTheUserLibraryWithOneExpression() throws Exception {
		// The shell script writes its arguments one per line to "R.args" beside itself when called
		// with more than one argument, and prints "[1] none" otherwise. The file therefore records
		// the command line used for the installation step.
		File dir = Files.createTempDirectory("r").toFile();
		File fakeR = new File(dir, "R");
		Files.writeString(fakeR.toPath(), "#!/bin/sh\nif [ $# -gt 1 ]; then printf '%s\\n' \"$@\" > \"$0.args\"; else echo '[1] none'; fi\n");
		fakeR.setExecutable(true);
		Configuration config = ConfigurationManager.getConfig();
		// The current path is kept so the finally block can restore it for the other tests.
		Object path = config.getProperty(RConnectionHandler.R_PROGRAM_PATH);
		config.setProperty(RConnectionHandler.R_PROGRAM_PATH, dir.getPath());
		try {
			// invokeLater leaves the test thread free while the dialog opens; the dialog is then
			// found by polling.
			SwingUtilities.invokeLater(() -> new InstallDialog(null, "igraph"));
			JDialog dialog = waitForDialog(d -> d instanceof InstallDialog);
			// The first button directly in the content pane is clicked on the event thread.
			SwingUtilities.invokeAndWait(() -> button(dialog.getContentPane()).doClick());
			File args = new File(dir, "R.args");
			// The script writes the file asynchronously, so the loop waits up to 20 s for it to be
			// non-empty.
			for (long until = System.currentTimeMillis() + 20000; args.length() == 0 && System.currentTimeMillis() < until;) {
				Thread.sleep(100);
			}
			assertEquals(List.of("--slave", "-e", "dir.create(Sys.getenv('R_LIBS_USER'), recursive = TRUE, showWarnings=FALSE);"),
					Files.readAllLines(args.toPath()));
			SwingUtilities.invokeAndWait(dialog::dispose);
		} finally {
			config.setProperty(RConnectionHandler.R_PROGRAM_PATH, path);
		}
	}

	/**
	 * Searches only the container's direct children and returns null if none is a JButton.
	 */
	private static JButton button(Container container) {
		for (Component component : container.getComponents()) {
			if (component instanceof JButton) {
				return (JButton) component;
			}
		}
		return null;
	}

	@Test
	void withoutRserveTheUserIsOfferedTheInstallationAndThenTold() throws Exception {
		// The open connection is dropped so the next getRConnection has to connect again, using
		// the port set below.
		RConnectionHandler.shutdownRConnection(false);
		Configuration config = ConfigurationManager.getConfig();
		Object port = config.getProperty(RConnectionHandler.RPORT);
		// A free port is taken and its socket closed right away, which gives a port where nothing
		// listens.
		try (ServerSocket closed = new ServerSocket(0)) {
			config.setProperty(RConnectionHandler.RPORT, closed.getLocalPort());
		}
		try {
			// getRConnection shows dialogs and waits for the user, so it runs on its own thread;
			// the FutureTask carries its return value back.
			FutureTask<RConnection> connect = new FutureTask<>(RConnectionHandler::getRConnection);
			new Thread(connect).start();
			// The installation offer comes first and is dismissed; only then does the failure
			// message appear.
			waitForDialog(d -> d instanceof InstallDialog).dispose();
			JDialog message = waitForDialog(d -> "R - unable to connect".equals(d.getTitle()));
			assertTrue(String.valueOf(optionPane(message.getContentPane()).getMessage()).contains("unable to connect to R"));
			message.dispose();
			// When the connection cannot be made, getRConnection returns null.
			assertNull(connect.get(20, TimeUnit.SECONDS));
		} finally {
			config.setProperty(RConnectionHandler.RPORT, port);
		}
	}
}
