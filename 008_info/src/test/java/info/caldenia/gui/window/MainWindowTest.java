package info.caldenia.gui.window;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import info.caldenia.base.DefaultMediator;
import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.collections.NetworkCollection;
import info.caldenia.collections.NetworkCollectionManager;
import info.caldenia.generators.gui.GenerateDialog;

import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import javax.swing.JDialog;
import javax.swing.JMenuBar;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.p;
import org.jdesktop.application.Application;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * The jobs of the main window, run on the program as {@code java -jar} starts it with a file
 * named on the command line (needs a display, e.g. Xvfb; skipped without one). Menu commands
 * are run through the window's action map, as the menus run them.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class MainWindowTest {

	private static Mediator mediator;
	private static CaldeniaWindow window;

	@BeforeAll
	static void start() throws Exception {
		Assumptions.assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display");
		Path dir = Files.createTempDirectory("caldenia");
		Path file = dir.resolve("triangle.net");
		Files.write(file, "*Vertices 3\n1 \"a\"\n2 \"b\"\n3 \"c\"\n*Edges\n1 2\n2 3\n3 1\n".getBytes(StandardCharsets.US_ASCII));
		Application.launch(DefaultMediator.class, new String[] { file.toString() });
		waitFor(() -> {
			try {
				Mediator m = Application.getInstance(DefaultMediator.class);
				return m.getWindow() != null && m.getWindow().isShowing() && !m.getAllNetworks().isEmpty();
			} catch (IllegalStateException notYet) {
				return false;
			}
		}, "the main window with the file");
		mediator = Application.getInstance(DefaultMediator.class);
		window = mediator.getWindow();
	}

	@AfterAll
	static void stop() throws Exception {
		if (window != null) {
			SwingUtilities.invokeAndWait(window::dispose);
		}
	}

	private static void waitFor(BooleanSupplier condition, String what) throws InterruptedException {
		long end = System.currentTimeMillis() + 30000;
		while (System.currentTimeMillis() < end) {
			if (condition.getAsBoolean()) {
				return;
			}
			Thread.sleep(100);
		}
		throw new AssertionError("timed out waiting for " + what);
	}

	private static <T> T onEdt(Callable<T> call) throws Exception {
		AtomicReference<T> result = new AtomicReference<T>();
		AtomicReference<Exception> failure = new AtomicReference<Exception>();
		SwingUtilities.invokeAndWait(() -> {
			try {
				result.set(call.call());
			} catch (Exception e) {
				failure.set(e);
			}
		});
		if (failure.get() != null) {
			throw failure.get();
		}
		return result.get();
	}

	/** runs the menu command of the window */
	private static void run(String action) throws Exception {
		onEdt(() -> {
			javax.swing.Action a = window.actionMap.get(action);
			assertNotNull(a, "no action " + action);
			a.actionPerformed(new ActionEvent(window, ActionEvent.ACTION_PERFORMED, action));
			return null;
		});
	}

	private static int selectedNodes(Network network) {
		V graph = network.getGraph2D();
		int count = 0;
		for (p node : graph.getNodeArray()) {
			if (graph.isSelected(node)) {
				count++;
			}
		}
		return count;
	}

	@Test
	@Order(1)
	void mainWindowOpensWithTabsMenusAndTheGivenFile() throws Exception {
		assertTrue(window.isShowing(), "the main window is not shown");
		List<String> tabs = onEdt(() -> {
			List<String> t = new ArrayList<String>();
			JTabbedPane pane = window.getControlPane();
			for (int i = 0; i < pane.getTabCount(); i++) {
				t.add(pane.getTitleAt(i).toLowerCase());
			}
			return t;
		});
		List<String> menus = onEdt(() -> {
			List<String> m = new ArrayList<String>();
			JMenuBar bar = window.getJMenuBar();
			for (int i = 0; i < bar.getMenuCount(); i++) {
				if (bar.getMenu(i) != null) {
					m.add(bar.getMenu(i).getText().toLowerCase());
				}
			}
			return m;
		});
		for (String tab : new String[] { "analysis", "visualization", "model", "transformation" }) {
			assertTrue(tabs.stream().anyMatch(t -> t.contains(tab)), "no tab " + tab + " in " + tabs);
		}
		for (String menu : new String[] { "file", "edit", "view" }) {
			assertTrue(menus.stream().anyMatch(m -> m.contains(menu)), "no menu " + menu + " in " + menus);
		}
		assertEquals(1, mediator.getAllNetworks().size(), "the file was not opened");
		assertEquals(3, mediator.getActiveNetwork().nodeCount());
		assertEquals(3, mediator.getActiveNetwork().edgeCount());
	}

	@Test
	@Order(2)
	void editSelectionAndDeletionCommands() throws Exception {
		Network network = mediator.getActiveNetwork();
		run("doNodeSelectAll");
		assertEquals(3, selectedNodes(network));
		run("doInvertSelection");
		assertEquals(0, selectedNodes(network));
		run("doSelectAll");
		assertEquals(3, selectedNodes(network));
		run("doDeselectAll");
		assertEquals(0, selectedNodes(network));

		onEdt(() -> network.getGraph2D().createNode());
		assertEquals(4, network.nodeCount());
		run("doDeleteIsolates");
		assertEquals(3, network.nodeCount());
	}

	@Test
	@Order(3)
	void viewCommandsRunOnTheActiveNetwork() throws Exception {
		run("doZoomIn");
		run("doZoomOut");
		run("doZoomOriginal");
		run("doFitContent");
		run("doRefresh");
		assertNotNull(onEdt(() -> window.getActiveView()));
	}

	@Test
	@Order(4)
	void fileNewCreateAndClose() throws Exception {
		int before = mediator.getAllNetworks().size();
		run("doNew");
		assertEquals(before + 1, mediator.getAllNetworks().size());
		Network random = onEdt(() -> new GenerateDialog(mediator).generate(12, 20, false, new Random(1)));
		assertEquals(before + 2, mediator.getAllNetworks().size());
		assertEquals(12, random.nodeCount());
		assertEquals(20, random.edgeCount());
		onEdt(() -> {
			mediator.disposeNetwork(random);
			return null;
		});
		assertEquals(before + 1, mediator.getAllNetworks().size());
	}

	@Test
	@Order(5)
	void networkCollectionsAreCreatedRenamedAndDeleted() throws Exception {
		NetworkCollectionManager manager = mediator.getNetworkCollectionManager();
		int before = manager.getNetworkCollections().size();
		NetworkCollection collection = onEdt(() -> {
			NetworkCollection c = manager.createNetworkCollection("waves");
			for (Network n : mediator.getAllNetworks()) {
				c.addNetworkOrCrash(n);
			}
			c.setName("panel");
			return c;
		});
		assertEquals(before + 1, manager.getNetworkCollections().size());
		assertEquals("panel", collection.getName());
		assertEquals(mediator.getAllNetworks().size(), collection.getNetworkCount());
		onEdt(() -> {
			manager.removeNetworkCollection(collection);
			return null;
		});
		assertEquals(before, manager.getNetworkCollections().size());
	}

	@Test
	@Order(6)
	void aboutDialogOpens() throws Exception {
		SwingUtilities.invokeLater(() -> window.actionMap.get("aboutCaldenia")
				.actionPerformed(new ActionEvent(window, ActionEvent.ACTION_PERFORMED, "aboutCaldenia")));
		waitFor(() -> openDialog() != null, "the about dialog");
		JDialog dialog = openDialog();
		assertNotSame(window, dialog);
		SwingUtilities.invokeAndWait(dialog::dispose);
		assertFalse(dialog.isShowing());
	}

	@Test
	@Order(9)
	void nodeAndLinkCommandsOfTheMenus() throws Exception {
		Network network = onEdt(() -> {
			for (Network n : mediator.getAllNetworks()) {
				if (n.nodeCount() == 3) {
					showTab(n);
					return n;
				}
			}
			return null;
		});
		assertNotNull(network);
		V graph = network.getGraph2D();
		p first = graph.getNodeArray()[0];
		run("doDeselectAll");
		onEdt(() -> {
			graph.setSelected(first, true);
			return null;
		});
		run("selectNeighborhood");
		assertEquals(3, selectedNodes(network), "neighbourhood of a triangle node");

		onEdt(() -> {
			graph.setSelected(first, true);
			graph.getRealizer(first).getLabel().setVisible(true);
			return null;
		});
		run("doHideNodeLabel");
		assertFalse(graph.getRealizer(first).getLabel().isVisible());
		run("doShowNodeLabel");
		assertTrue(graph.getRealizer(first).getLabel().isVisible());

		onEdt(() -> network.createEdge(first, first, false));
		run("doDeleteLoops");
		waitFor(() -> {
			for (org.graphdrawing.graphml.h.d edge : graph.getEdgeArray()) {
				if (edge.c() == edge.d()) {
					return false;
				}
			}
			return true;
		}, "the loop to be deleted");

		run("doEdgeSelectAll");
		run("doMakeDirected");
		waitFor(() -> {
			for (org.graphdrawing.graphml.h.d edge : graph.getEdgeArray()) {
				if (!network.isDirected(edge)) {
					return false;
				}
			}
			return true;
		}, "the links to be directed");
	}

	@Test
	@Order(10)
	void copyOfTheActiveNetworkAndRecentFiles() throws Exception {
		Network network = mediator.getActiveNetwork();
		int nodes = network.nodeCount();
		int before = mediator.getAllNetworks().size();
		run("doCreateCopy");
		waitFor(() -> mediator.getAllNetworks().size() == before + 1, "the copy");
		Network copy = mediator.getAllNetworks().get(before);
		assertNotSame(network, copy);
		assertEquals(nodes, copy.nodeCount());

		boolean listed = onEdt(() -> menuItemContains(window.getJMenuBar().getMenu(0), "triangle.net"));
		assertTrue(listed, "the opened file is not among the recent files");
	}

	@Test
	@Order(11)
	void collectionIsAnimated() throws Exception {
		NetworkCollection collection = onEdt(() -> {
			NetworkCollection c = mediator.getNetworkCollectionManager().createNetworkCollection("animated");
			for (Network n : mediator.getAllNetworks()) {
				if (n.nodeCount() > 0 && c.getNetworkCount() < 2) {
					c.addNetworkOrCrash(n);
				}
			}
			return c;
		});
		assertEquals(2, collection.getNetworkCount());
		opensWindow("doAnimate");
	}

	@Test
	@Order(12)
	void insertionModeCreatesNodesAndLinksByMouse() throws Exception {
		Network network = onEdt(() -> {
			for (Network n : mediator.getAllNetworks()) {
				if (n.nodeCount() == 0) {
					showTab(n);
					return n;
				}
			}
			return null;
		});
		assertNotNull(network, "no empty network");
		onEdt(() -> {
			window.getViewModeHandler().setActiveMode(ViewModeHandler.ViewModeType.INSERTION);
			return null;
		});
		assertEquals(ViewModeHandler.ViewModeType.INSERTION, window.getViewModeHandler().getActiveViewMode());
		javax.swing.JComponent canvas = onEdt(() -> window.getActiveView().r());
		click(canvas, 40, 40);
		waitFor(() -> network.nodeCount() == 1, "a node created by a click");
		// a click on the node starts a link, a click on empty space ends it at a new node
		click(canvas, 40, 40);
		click(canvas, 200, 150);
		waitFor(() -> network.nodeCount() == 2 && network.edgeCount() == 1, "a link created by two clicks");
		onEdt(() -> {
			window.getViewModeHandler().setActiveMode(ViewModeHandler.ViewModeType.ANALYSIS);
			return null;
		});
	}

	@Test
	@Order(13)
	void canvasContextMenuOpensOnARightClick() throws Exception {
		javax.swing.JComponent canvas = onEdt(() -> window.getActiveView().r());
		SwingUtilities.invokeAndWait(() -> {
			long now = System.currentTimeMillis();
			canvas.dispatchEvent(new java.awt.event.MouseEvent(canvas, java.awt.event.MouseEvent.MOUSE_PRESSED, now,
					java.awt.event.InputEvent.BUTTON3_DOWN_MASK, 300, 200, 1, true, java.awt.event.MouseEvent.BUTTON3));
		});
		waitFor(() -> visiblePopup() != null, "the context menu");
		javax.swing.JPopupMenu popup = visiblePopup();
		assertTrue(popup.getComponentCount() > 0, "the context menu is empty");
		SwingUtilities.invokeAndWait(() -> popup.setVisible(false));
	}

	private static javax.swing.JPopupMenu visiblePopup() {
		javax.swing.MenuElement[] path = javax.swing.MenuSelectionManager.defaultManager().getSelectedPath();
		if (path.length > 0 && path[0] instanceof javax.swing.JPopupMenu && ((javax.swing.JPopupMenu) path[0]).isVisible()) {
			return (javax.swing.JPopupMenu) path[0];
		}
		return null;
	}

	@Test
	@Order(14)
	void selectedNodesAreGroupedAndUngrouped() throws Exception {
		info.caldenia.base.HierarchyNetwork network = onEdt(() -> {
			for (Network n : mediator.getAllNetworks()) {
				if (n.nodeCount() >= 3 && n instanceof info.caldenia.base.HierarchyNetwork) {
					showTab(n);
					return (info.caldenia.base.HierarchyNetwork) n;
				}
			}
			return null;
		});
		assertNotNull(network);
		V graph = network.getGraph2D();
		int nodes = network.nodeCount();
		run("doDeselectAll");
		onEdt(() -> {
			p[] all = graph.getNodeArray();
			graph.setSelected(all[0], true);
			graph.setSelected(all[1], true);
			return null;
		});
		run("doCreateGroupNode");
		assertEquals(nodes + 1, network.nodeCount(), "a group node");
		p group = onEdt(() -> {
			for (p node : graph.getNodeArray()) {
				if (network.isGroupNode(node)) {
					return node;
				}
			}
			return null;
		});
		assertNotNull(group, "no group node");
		run("doCollapseAllGroups");
		run("doExpandAllGroups");
		run("doDeselectAll");
		onEdt(() -> {
			graph.setSelected(group, true);
			return null;
		});
		run("doUngroup");
		assertEquals(nodes, network.nodeCount(), "the group node is gone");
	}

	/** selects the view tab of the network, as a click on the tab does */
	private static void showTab(Network network) {
		java.awt.Component tab = mediator.getBundle(network).getTab();
		java.awt.Component child = tab;
		java.awt.Container parent = tab.getParent();
		while (parent != null && !(parent instanceof JTabbedPane && ((JTabbedPane) parent).indexOfComponent(child) >= 0
				&& parent != window.getControlPane())) {
			child = parent;
			parent = parent.getParent();
		}
		assertNotNull(parent, "the network has no view tab");
		((JTabbedPane) parent).setSelectedComponent(child);
		assertSame(network, mediator.getActiveNetwork());
	}

	private static void click(java.awt.Component c, int x, int y) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			long now = System.currentTimeMillis();
			for (int id : new int[] { java.awt.event.MouseEvent.MOUSE_PRESSED, java.awt.event.MouseEvent.MOUSE_RELEASED,
					java.awt.event.MouseEvent.MOUSE_CLICKED }) {
				c.dispatchEvent(new java.awt.event.MouseEvent(c, id, now, java.awt.event.InputEvent.BUTTON1_DOWN_MASK, x, y, 1, false,
						java.awt.event.MouseEvent.BUTTON1));
			}
		});
	}

	private static boolean menuItemContains(javax.swing.JMenuItem item, String text) {
		if (item.getText() != null && item.getText().contains(text)) {
			return true;
		}
		if (item instanceof javax.swing.JMenu) {
			javax.swing.JMenu menu = (javax.swing.JMenu) item;
			for (int i = 0; i < menu.getItemCount(); i++) {
				if (menu.getItem(i) != null && menuItemContains(menu.getItem(i), text)) {
					return true;
				}
			}
		}
		return false;
	}

	/** runs the command and waits for the window it opens, which is then closed */
	private static void opensWindow(String action) throws Exception {
		List<Window> before = new ArrayList<Window>();
		for (Window w : Window.getWindows()) {
			if (w.isShowing()) {
				before.add(w);
			}
		}
		SwingUtilities.invokeLater(() -> window.actionMap.get(action)
				.actionPerformed(new ActionEvent(window, ActionEvent.ACTION_PERFORMED, action)));
		AtomicReference<Window> opened = new AtomicReference<Window>();
		waitFor(() -> {
			for (Window w : Window.getWindows()) {
				if (w.isShowing() && !before.contains(w)) {
					opened.set(w);
					return true;
				}
			}
			return false;
		}, "the window of " + action);
		SwingUtilities.invokeAndWait(opened.get()::dispose);
	}

	@Test
	@Order(7)
	void dialogsOfTheMenusOpen() throws Exception {
		onEdt(() -> {
			Network network = mediator.getActiveNetwork();
			network.getGraph2D().setSelected(network.getGraph2D().nodes(), true);
			return null;
		});
		for (String action : new String[] { "showOptionsDialog", "showNodeProperties", "showEdgeProperties",
				"showNodeTemplates", "showEdgeTemplates", "helpDialog" }) {
			opensWindow(action);
		}
		run("doResetDialogPositions");
	}

	@Test
	@Order(8)
	void algorithmDescriptionOpensWithoutNetworkAccess() throws Exception {
		javax.swing.JButton info = onEdt(() -> findButton(window.getControlPane(), "info"));
		assertNotNull(info, "no info button");
		List<Window> before = new ArrayList<Window>();
		for (Window w : Window.getWindows()) {
			if (w.isShowing()) {
				before.add(w);
			}
		}
		SwingUtilities.invokeLater(info::doClick);
		AtomicReference<Window> opened = new AtomicReference<Window>();
		waitFor(() -> {
			for (Window w : Window.getWindows()) {
				if (w.isShowing() && !before.contains(w)) {
					opened.set(w);
					return true;
				}
			}
			return false;
		}, "the algorithm description");
		SwingUtilities.invokeAndWait(opened.get()::dispose);
	}

	private static javax.swing.JButton findButton(java.awt.Container container, String text) {
		for (java.awt.Component c : container.getComponents()) {
			if (c instanceof javax.swing.JButton && text.equals(((javax.swing.JButton) c).getText()) && c.isShowing()) {
				return (javax.swing.JButton) c;
			}
			if (c instanceof java.awt.Container) {
				javax.swing.JButton b = findButton((java.awt.Container) c, text);
				if (b != null) {
					return b;
				}
			}
		}
		return null;
	}

	private static JDialog openDialog() {
		for (Window w : Window.getWindows()) {
			if (w instanceof JDialog && w.isShowing()) {
				return (JDialog) w;
			}
		}
		return null;
	}
}
