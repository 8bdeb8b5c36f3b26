package info.caldenia.gui.window;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import info.caldenia.base.DefaultMediator;
import info.caldenia.base.Mediator;

import java.awt.GraphicsEnvironment;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JMenuBar;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.jdesktop.application.Application;
import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Job 1: the program starts as {@code java -jar} starts it (needs a display, e.g. Xvfb), opens
 * its main window with the control tabs and menus, and opens the file named on the command line.
 */
class MainWindowTest {

	@Test
	void mainWindowOpensWithTabsMenusAndTheGivenFile(@TempDir Path dir) throws Exception {
		Assumptions.assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display");
		Path file = dir.resolve("triangle.net");
		Files.write(file, "*Vertices 3\n1 \"a\"\n2 \"b\"\n3 \"c\"\n*Edges\n1 2\n2 3\n3 1\n".getBytes(StandardCharsets.US_ASCII));

		Application.launch(DefaultMediator.class, new String[] { file.toString() });
		Mediator mediator = null;
		long end = System.currentTimeMillis() + 30000;
		while (System.currentTimeMillis() < end) {
			try {
				mediator = Application.getInstance(DefaultMediator.class);
			} catch (IllegalStateException notYet) {
				mediator = null;
			}
			if (mediator != null && mediator.getWindow() != null && mediator.getWindow().isShowing()
					&& !mediator.getAllNetworks().isEmpty()) {
				break;
			}
			Thread.sleep(200);
		}
		assertNotNull(mediator, "the application was not started");
		final CaldeniaWindow window = mediator.getWindow();
		assertNotNull(window, "no main window");
		assertTrue(window.isShowing(), "the main window is not shown");

		AtomicReference<List<String>> tabs = new AtomicReference<List<String>>();
		AtomicReference<List<String>> menus = new AtomicReference<List<String>>();
		SwingUtilities.invokeAndWait(() -> {
			List<String> t = new ArrayList<String>();
			JTabbedPane pane = window.getControlPane();
			for (int i = 0; i < pane.getTabCount(); i++) {
				t.add(pane.getTitleAt(i).toLowerCase());
			}
			tabs.set(t);
			List<String> m = new ArrayList<String>();
			JMenuBar bar = window.getJMenuBar();
			for (int i = 0; i < bar.getMenuCount(); i++) {
				if (bar.getMenu(i) != null) {
					m.add(bar.getMenu(i).getText().toLowerCase());
				}
			}
			menus.set(m);
		});
		for (String tab : new String[] { "analysis", "visualization", "model", "transformation" }) {
			assertTrue(tabs.get().stream().anyMatch(t -> t.contains(tab)), "no tab " + tab + " in " + tabs.get());
		}
		for (String menu : new String[] { "file", "edit", "view" }) {
			assertTrue(menus.get().stream().anyMatch(m -> m.contains(menu)), "no menu " + menu + " in " + menus.get());
		}
		assertEquals(1, mediator.getAllNetworks().size(), "the file was not opened");
		assertEquals(3, mediator.getActiveNetwork().nodeCount());
		assertEquals(3, mediator.getActiveNetwork().edgeCount());
		SwingUtilities.invokeAndWait(window::dispose);
	}
}
