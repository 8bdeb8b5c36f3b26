/*
 * Runs the desktop program end to end. A static start launches the application on a small
 * three-node file and waits until its main window shows with that network loaded. Every test then
 * works on the one shared mediator and window. Tests run by their @Order values and build on what
 * earlier ones leave open, such as the empty network from File > New or the copy of the triangle.
 * Commands are fired through the window's action map on the event thread, and helpers poll and
 * search component trees to find dialogs, buttons and fields by type or text. Commands that show a
 * dialog and block are posted with invokeLater, so the test thread stays free to answer the
 * dialog.
 */
package info.caldenia.gui.window;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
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
import org.graphdrawing.graphml.P.bO;
import org.graphdrawing.graphml.h.d;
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

	/**
	 * Set once by start from the application instance and shared by every test. Networks, bundles,
	 * managers and the blocking state are all read through it.
	 */
	private static Mediator mediator;
	/**
	 * The main window taken from the mediator. It stays null when start was skipped for want of a
	 * display or failed before this point, which is why stop checks it.
	 */
	private static CaldeniaWindow window;

	@BeforeAll
	static void start() throws Exception {
		// Skips the whole class rather than failing it when AWT reports no display, since every
		// test needs a real window.
		Assumptions.assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display");
		Path dir = Files.createTempDirectory("caldenia");
		Path file = dir.resolve("triangle.net");
		// Three labelled vertices with the edges 1-2, 2-3 and 3-1 form a triangle. Later tests
		// find this network again by its 3 nodes and 3 edges.
		Files.write(file, "*Vertices 3\n1 \"a\"\n2 \"b\"\n3 \"c\"\n*Edges\n1 2\n2 3\n3 1\n".getBytes(StandardCharsets.US_ASCII));
		// The path is the only command-line argument, so the program opens the file on its own at
		// start. The opening may finish later, so the poll below waits for it.
		Application.launch(DefaultMediator.class, new String[] { file.toString() });
		// Polls until the window is showing and the network list is non-empty. A showing window
		// alone does not yet mean the file was read.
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
			// Disposed on the event thread and waited for. This is skipped when start never set
			// the window.
			SwingUtilities.invokeAndWait(window::dispose);
		}
	}

	/**
	 * Polls the condition every 100 ms on the calling test thread, not the event thread, until it
	 * holds or 30 seconds pass. It then fails with an AssertionError that names what was awaited.
	 * Each call gets its own 30-second deadline, fixed at entry.
	 */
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

	/**
	 * Runs the call on the event thread with invokeAndWait and returns its result. An Exception
	 * thrown by the call is caught there and rethrown here with its own type and message. An
	 * AssertionError is not an Exception, so it escapes the catch and reaches the test wrapped by
	 * invokeAndWait in an InvocationTargetException.
	 */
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
		// The failure is rethrown here, after invokeAndWait has returned, so the test thread sees
		// the original exception and not a wrapper.
		if (failure.get() != null) {
			throw failure.get();
		}
		return result.get();
	}

	/** runs the menu command of the window */
	private static void run(String action) throws Exception {
		// Runs synchronously on the event thread, so the command must not wait on a modal dialog.
		// Tests whose commands show one post them with invokeLater instead.
		onEdt(() -> {
			javax.swing.Action a = window.actionMap.get(action);
			// A missing key fails the test with the action name, rather than with a
			// NullPointerException.
			assertNotNull(a, "no action " + action);
			// The event names the window as its source and the key as its command string.
			a.actionPerformed(new ActionEvent(window, ActionEvent.ACTION_PERFORMED, action));
			return null;
		});
	}

	/**
	 * Walks getNodeArray of the network's graph and counts the nodes for which isSelected is true.
	 * With nothing selected it returns 0.
	 */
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
		// Tab titles are read on the event thread and lowercased. The checks below then match by
		// substring regardless of case, so a tab titled "Analysis Tools" satisfies "analysis".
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
				// JMenuBar.getMenu returns null for a bar component that is not a JMenu, so such
				// entries are skipped.
				if (bar.getMenu(i) != null) {
					m.add(bar.getMenu(i).getText().toLowerCase());
				}
			}
			return m;
		});
		// Only presence is checked, so extra tabs or menus and any order pass.
		for (String tab : new String[] { "analysis", "visualization", "model", "transformation" }) {
			assertTrue(tabs.stream().anyMatch(t -> t.contains(tab)), "no tab " + tab + " in " + tabs);
		}
		for (String menu : new String[] { "file", "edit", "view" }) {
			assertTrue(menus.stream().anyMatch(m -> m.contains(menu)), "no menu " + menu + " in " + menus);
		}
		// Exactly one network at this point, the triangle from start. Its counts of 3 nodes and 3
		// edges show that the whole file was read.
		assertEquals(1, mediator.getAllNetworks().size(), "the file was not opened");
		assertEquals(3, mediator.getActiveNetwork().nodeCount());
		assertEquals(3, mediator.getActiveNetwork().edgeCount());
	}

	@Test
	@Order(2)
	void editSelectionAndDeletionCommands() throws Exception {
		Network network = mediator.getActiveNetwork();
		// Selecting all nodes gives 3. Inverting must then deselect all three (3 to 0), so
		// inversion clears as well as adds.
		run("doNodeSelectAll");
		assertEquals(3, selectedNodes(network));
		run("doInvertSelection");
		assertEquals(0, selectedNodes(network));
		run("doSelectAll");
		assertEquals(3, selectedNodes(network));
		run("doDeselectAll");
		assertEquals(0, selectedNodes(network));

		// A node made with no edges is isolated. Deleting isolates must remove just it, taking the
		// count from 4 back to 3 and leaving the triangle whole.
		onEdt(() -> network.getGraph2D().createNode());
		assertEquals(4, network.nodeCount());
		run("doDeleteIsolates");
		assertEquals(3, network.nodeCount());
	}

	@Test
	@Order(3)
	void viewCommandsRunOnTheActiveNetwork() throws Exception {
		// Each zoom and fit command must run without throwing on the active network. Afterwards
		// the window must still report an active view.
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
		// File > New adds one network and leaves it open. The insertion test at order 12 later
		// looks for a network with no nodes.
		run("doNew");
		assertEquals(before + 1, mediator.getAllNetworks().size());
		// generate is called directly with a seeded Random, so the network is the same on each
		// run. The count of before + 2 shows that it is registered with the mediator. It must have
		// exactly the 12 nodes and 20 edges asked for.
		Network random = onEdt(() -> new GenerateDialog(mediator).generate(12, 20, false, new Random(1)));
		assertEquals(before + 2, mediator.getAllNetworks().size());
		assertEquals(12, random.nodeCount());
		assertEquals(20, random.edgeCount());
		// Disposing the generated network takes the list back to before + 1. Later tests then see
		// only the triangle and the network from File > New.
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
		// Creates, fills with every open network and renames the collection in one event-thread
		// call. The returned collection must then carry the new name and hold as many networks as
		// the mediator.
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
		// Removing the collection takes the manager back to its starting count, so this test
		// leaves no collection behind.
		onEdt(() -> {
			manager.removeNetworkCollection(collection);
			return null;
		});
		assertEquals(before, manager.getNetworkCollections().size());
	}

	@Test
	@Order(6)
	void aboutDialogOpens() throws Exception {
		// Posted with invokeLater so the test thread is not held while the command shows its
		// dialog, which the test must find and close itself.
		SwingUtilities.invokeLater(() -> window.actionMap.get("aboutCaldenia")
				.actionPerformed(new ActionEvent(window, ActionEvent.ACTION_PERFORMED, "aboutCaldenia")));
		// openDialog takes the first showing JDialog of all windows. No other dialog may be open
		// at this point, or that one would be taken instead.
		waitFor(() -> openDialog() != null, "the about dialog");
		JDialog dialog = openDialog();
		assertNotSame(window, dialog);
		SwingUtilities.invokeAndWait(dialog::dispose);
		assertFalse(dialog.isShowing());
	}

	@Test
	@Order(9)
	void nodeAndLinkCommandsOfTheMenus() throws Exception {
		// Finds the triangle by its 3 nodes and makes its tab active. If an earlier test had
		// changed its count, the result would be null and the next assertion would fail.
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
		// The first node of the array. In a triangle every node is adjacent to the other two.
		p first = graph.getNodeArray()[0];
		run("doDeselectAll");
		onEdt(() -> {
			graph.setSelected(first, true);
			return null;
		});
		// The neighbourhood of one triangle node is that node and its two neighbours, so 3 nodes
		// must be selected.
		run("selectNeighborhood");
		assertEquals(3, selectedNodes(network), "neighbourhood of a triangle node");

		// The node is selected again and its label made visible, so that hiding has something to
		// change and showing can be checked afterwards.
		onEdt(() -> {
			graph.setSelected(first, true);
			graph.getRealizer(first).getLabel().setVisible(true);
			return null;
		});
		run("doHideNodeLabel");
		assertFalse(graph.getRealizer(first).getLabel().isVisible());
		run("doShowNodeLabel");
		assertTrue(graph.getRealizer(first).getLabel().isVisible());

		// Adds an edge from the first node to itself for doDeleteLoops to remove. The result is
		// polled rather than asserted at once, so the removal may finish after run returns.
		onEdt(() -> network.createEdge(first, first, false));
		run("doDeleteLoops");
		waitFor(() -> {
			for (org.graphdrawing.graphml.h.d edge : graph.getEdgeArray()) {
				// An edge whose c() and d() give the same node is counted as remaining. The
				// condition holds once the graph has no such edge.
				if (edge.c() == edge.d()) {
					return false;
				}
			}
			return true;
		}, "the loop to be deleted");

		// All edges are selected, then made directed. The poll ends when isDirected holds for each
		// edge of the graph.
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
		// The active network is the triangle that the previous test showed.
		Network network = mediator.getActiveNetwork();
		int nodes = network.nodeCount();
		int before = mediator.getAllNetworks().size();
		run("doCreateCopy");
		// The copy arrives after the command returns, so the test waits for the count rather than
		// asserting it at once.
		waitFor(() -> mediator.getAllNetworks().size() == before + 1, "the copy");
		// The copy is read at index before, the end of the list, so the list must keep networks in
		// the order they were added.
		Network copy = mediator.getAllNetworks().get(before);
		assertNotSame(network, copy);
		assertEquals(nodes, copy.nodeCount());

		// Searches the first menu of the bar, and every submenu beneath it, for an item whose text
		// contains the name of the file opened at start.
		boolean listed = onEdt(() -> menuItemContains(window.getJMenuBar().getMenu(0), "triangle.net"));
		assertTrue(listed, "the opened file is not among the recent files");
	}

	@Test
	@Order(11)
	void collectionIsAnimated() throws Exception {
		// Takes the first two networks in list order that have nodes. After order 10 these are the
		// triangle and its copy, with the empty File > New network skipped between them.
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
		// a usable size without a stored one, and the networks fill the view; without an identifying
		// attribute the next button steps to the second network, its nodes matched by their IDs
		SwingUtilities.invokeLater(() -> window.actionMap.get("doAnimate")
				.actionPerformed(new ActionEvent(window, ActionEvent.ACTION_PERFORMED, "doAnimate")));
		// The animation window is recognised as the first showing dialog that contains a
		// JTextField, the step index.
		waitFor(() -> inDialog(javax.swing.JTextField.class) != null, "the animation window");
		javax.swing.JTextField index = inDialog(javax.swing.JTextField.class);
		// The next button is taken by position, as component 2 of the index field's parent. The
		// play test at order 23 uses component 1, so both depend on that panel keeping this order.
		javax.swing.JButton next = (javax.swing.JButton) index.getParent().getComponent(2);
		waitFor(next::isEnabled, "the next button");
		SwingUtilities.invokeAndWait(next::doClick);
		// Waits until the index reads 2 and the collection's write block is released, so the step
		// has finished before the view is measured.
		waitFor(() -> "2".equals(index.getText()) && !mediator.getBlockingManager().isWriteBlocked(collection), "the second network");
		// The view of the animation window, whose q() and B() bounding box are compared below.
		org.graphdrawing.graphml.P.as view = ((info.caldenia.gui.animation.AnimationWindow) SwingUtilities.getWindowAncestor(index)).getView();
		java.awt.Rectangle visible = view.q();
		java.awt.Rectangle graph = view.B().getBoundingBox();
		assertTrue(view.getWidth() >= 300 && view.getHeight() >= 300, view.getSize().toString());
		// The visible rectangle must hold the graph's bounding box, and three times the graph's
		// larger side must exceed the smaller visible side. For example, a graph 100 wide in a 250
		// by 400 view passes, because 300 > 250.
		assertTrue(visible.contains(graph) && 3 * Math.max(graph.width, graph.height) > Math.min(visible.width, visible.height),
				visible + " " + graph);
		// Closes the animation window so later tests do not find its text field in inDialog.
		SwingUtilities.invokeAndWait(SwingUtilities.getWindowAncestor(index)::dispose);
	}

	@Test
	@Order(23)
	void playedStepIsPaintedBeforeItsFadedLinksAreRemoved() throws Exception {
		NetworkCollectionManager manager = mediator.getNetworkCollectionManager();
		NetworkCollection collection = onEdt(() -> {
			// only the first collection is animated
			for (NetworkCollection c : new ArrayList<NetworkCollection>(manager.getNetworkCollections())) {
				manager.removeNetworkCollection(c);
			}
			NetworkCollection c = manager.createNetworkCollection("played");
			// The two networks have the same size but different seeds, so a step between them has
			// links to take away.
			c.addNetworkOrCrash(new GenerateDialog(mediator).generate(12, 20, false, new Random(1)));
			c.addNetworkOrCrash(new GenerateDialog(mediator).generate(12, 20, false, new Random(2)));
			return c;
		});
		SwingUtilities.invokeLater(() -> window.actionMap.get("doAnimate")
				.actionPerformed(new ActionEvent(window, ActionEvent.ACTION_PERFORMED, "doAnimate")));
		waitFor(() -> inDialog(javax.swing.JTextField.class) != null, "the animation window");
		javax.swing.JTextField index = inDialog(javax.swing.JTextField.class);
		// while the event thread is held the view cannot paint, so the blocking plays of the step
		// must not return and the links that fade out stay in the shown graph
		onEdt(() -> {
			// The links are taken before the click, so the array still refers to them if the step
			// removes them from the graph.
			org.graphdrawing.graphml.h.d[] links = ((info.caldenia.gui.animation.AnimationWindow) SwingUtilities
					.getWindowAncestor(index)).getView().B().getEdgeArray();
			((javax.swing.JButton) index.getParent().getComponent(1)).doClick();
			// Sleeping inside onEdt holds the event thread for a second, so no paint can happen in
			// that time.
			Thread.sleep(1000);
			for (org.graphdrawing.graphml.h.d link : links) {
				// The assertion message reads a null a() as a link that has been removed.
				assertNotNull(link.a(), "a link was removed before the view had painted the step");
			}
			return null;
		});
		// Once the event thread is free again the play finishes. The end of the collection's write
		// block marks it, and the index must then read 2.
		waitFor(() -> !mediator.getBlockingManager().isWriteBlocked(collection), "the end of the play");
		assertEquals("2", onEdt(index::getText));
		SwingUtilities.invokeAndWait(SwingUtilities.getWindowAncestor(index)::dispose);
	}

	@Test
	@Order(12)
	void insertionModeCreatesNodesAndLinksByMouse() throws Exception {
		// Finds the network with no nodes, the one File > New made at order 4, and shows its tab.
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
		// Events go to the r() component of the active view, which the click and drag helpers
		// dispatch to.
		javax.swing.JComponent canvas = onEdt(() -> window.getActiveView().r());
		// A left click at (40, 40) on the empty canvas must add one node. The status bar must then
		// show a label whose text is exactly "node created".
		click(canvas, 40, 40);
		waitFor(() -> network.nodeCount() == 1, "a node created by a click");
		waitFor(() -> shown(window.getStatusBar(), javax.swing.JLabel.class, "node created") != null, "the status text");
		// a click on the node starts a link, a click on empty space ends it at a new node
		click(canvas, 40, 40);
		click(canvas, 200, 150);
		// Two nodes and one link: the first click reused the node at (40, 40) and the second made
		// a new node at (200, 150) to end the link there.
		waitFor(() -> network.nodeCount() == 2 && network.edgeCount() == 1, "a link created by two clicks");
		// a drag that starts on empty space acts as a click at its start
		drag(canvas, 300, 60, 340, 90);
		// The drag from (300, 60) to (340, 90) must add a third node.
		waitFor(() -> network.nodeCount() == 3, "a node created by a drag");
		// Sets analysis mode back, since later tests click and drag expecting it.
		onEdt(() -> {
			window.getViewModeHandler().setActiveMode(ViewModeHandler.ViewModeType.ANALYSIS);
			return null;
		});
	}

	@Test
	@Order(13)
	void canvasContextMenuOpensOnARightClick() throws Exception {
		javax.swing.JComponent canvas = onEdt(() -> window.getActiveView().r());
		// Only a press is sent, with the popup-trigger flag set to true, because the canvas has to
		// open its menu from the press event alone.
		SwingUtilities.invokeAndWait(() -> {
			long now = System.currentTimeMillis();
			canvas.dispatchEvent(new java.awt.event.MouseEvent(canvas, java.awt.event.MouseEvent.MOUSE_PRESSED, now,
					java.awt.event.InputEvent.BUTTON3_DOWN_MASK, 300, 200, 1, true, java.awt.event.MouseEvent.BUTTON3));
		});
		// The popup is found through the menu selection manager, because a popup menu need not be
		// a separate window.
		waitFor(() -> visiblePopup() != null, "the context menu");
		javax.swing.JPopupMenu popup = visiblePopup();
		assertTrue(popup.getComponentCount() > 0, "the context menu is empty");
		// Hidden again so the next tests' events are not taken by the open menu.
		SwingUtilities.invokeAndWait(() -> popup.setVisible(false));
	}

	/**
	 * Returns the first element of the menu selection path when it is a visible JPopupMenu, and
	 * null otherwise, including when nothing is selected.
	 */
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
		// Takes the first network in list order that is a HierarchyNetwork with at least 3 nodes,
		// and shows its tab.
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
		// The first two nodes of the array are selected and grouped, and the third stays outside.
		onEdt(() -> {
			p[] all = graph.getNodeArray();
			graph.setSelected(all[0], true);
			graph.setSelected(all[1], true);
			return null;
		});
		run("doCreateGroupNode");
		// Grouping adds one node, the group node, and keeps its members, so a triangle goes from 3
		// to 4 nodes.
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
		// Each edge's c() and d() are recorded before collapsing, so that after expanding the test
		// can check every edge has the same ends again.
		java.util.Map<d, p[]> ends = new java.util.HashMap<d, p[]>();
		for (d edge : graph.getEdgeArray()) {
			ends.put(edge, new p[] { edge.c(), edge.d() });
		}
		// Counts the edges with exactly one end in the group, since the != of the two tests acts
		// as an exclusive or. With two triangle nodes grouped these are the 2 edges to the third
		// node; the edge between the members is left out.
		long outside = ends.values().stream()
				.filter(e -> (network.getParentNode(e[0]) == group) != (network.getParentNode(e[1]) == group)).count();
		run("doCollapseAllGroups");
		// Collapsed, the group node must carry exactly those crossing edges as visible ones.
		assertEquals(outside, visibleLinks(graph, group), "the closed group shows its links to the outside");
		// saved as with its closed group, the network reopens with it, and no temporary file is left
		Path saved = Files.createTempDirectory("caldenia").resolve("grouped.graphmlz");
		// Save-as and open are posted with invokeLater because both wait in a file dialog, which
		// chooseFile then answers from the test thread.
		SwingUtilities.invokeLater(() -> window.doSaveAs());
		chooseFile(saved.toFile());
		waitFor(() -> Files.isRegularFile(saved), "the saved file");
		assertEquals(1, saved.getParent().toFile().list().length, "a temporary file is left");
		int before = mediator.getAllNetworks().size();
		SwingUtilities.invokeLater(() -> window.doOpen());
		chooseFile(saved.toFile());
		waitFor(() -> mediator.getAllNetworks().size() == before + 1, "the reopened file");
		// The reopened network is at index before, the end of the list.
		info.caldenia.base.HierarchyNetwork reopened = (info.caldenia.base.HierarchyNetwork) mediator.getAllNetworks().get(before);
		assertEquals(nodes + 1, reopened.nodeCount());
		// Exactly one folder node with 2 children must come back, so the group reopens closed with
		// both members.
		assertEquals(1, java.util.Arrays.stream(reopened.getGraph2D().getNodeArray())
				.filter(node -> reopened.isFolderNode(node) && reopened.getChildren(node).size() == 2).count(), "the closed group");
		V reopenedGraph = reopened.getGraph2D();
		p folder = java.util.Arrays.stream(reopenedGraph.getNodeArray()).filter(reopened::isFolderNode).findFirst().get();
		assertEquals(outside, visibleLinks(reopenedGraph, folder), "the reopened closed group shows its links");
		onEdt(() -> {
			// The reopened tab is shown and only its folder node selected before expanding.
			showTab(reopened);
			reopenedGraph.unselectNodes();
			reopenedGraph.setSelected(folder, true);
			return null;
		});
		run("doExpandAllGroups");
		// After expanding, no visible edge touches the former folder. The visible edges of the
		// reopened network must add up to the original edge count.
		assertEquals(0, visibleLinks(reopenedGraph, folder), "the links of the opened group are back on its nodes");
		assertEquals(ends.size(), java.util.Arrays.stream(reopenedGraph.getEdgeArray())
				.filter(edge -> reopenedGraph.getRealizer(edge).isVisible()).count(), "the reopened links");
		onEdt(() -> {
			showTab(network);
			return null;
		});
		// The original network is expanded as well. Every recorded edge must have its old ends and
		// be visible.
		run("doExpandAllGroups");
		ends.forEach((edge, e) -> assertTrue(edge.c() == e[0] && edge.d() == e[1] && graph.getRealizer(edge).isVisible(),
				"the link is back on its nodes"));
		run("doDeselectAll");
		onEdt(() -> {
			graph.setSelected(group, true);
			return null;
		});
		// Ungrouping the selected group node removes it, taking the node count back to where it
		// started.
		run("doUngroup");
		assertEquals(nodes, network.nodeCount(), "the group node is gone");
	}

	/**
	 * Counts the edges that have the node as c() or d() and whose realizer is visible. The group
	 * checks compare this number with the crossing count.
	 */
	private static long visibleLinks(V graph, p node) {
		return java.util.Arrays.stream(graph.getEdgeArray())
				.filter(edge -> (edge.c() == node || edge.d() == node) && graph.getRealizer(edge).isVisible()).count();
	}

	/** selects the view tab of the network, as a click on the tab does */
	private static void showTab(Network network) {
		// Starts at the network's tab component from its bundle. It climbs the parents to the
		// first JTabbedPane, other than the window's control pane, that holds the current child as
		// a tab.
		java.awt.Component tab = mediator.getBundle(network).getTab();
		java.awt.Component child = tab;
		java.awt.Container parent = tab.getParent();
		// child always stays one level below parent, because setSelectedComponent needs the pane's
		// own child and not a deeper component.
		while (parent != null && !(parent instanceof JTabbedPane && ((JTabbedPane) parent).indexOfComponent(child) >= 0
				&& parent != window.getControlPane())) {
			child = parent;
			parent = parent.getParent();
		}
		// The loop ends with a null parent when no such pane exists above the tab.
		assertNotNull(parent, "the network has no view tab");
		((JTabbedPane) parent).setSelectedComponent(child);
		// Selecting the tab must make the network active. Every call in this class runs inside
		// onEdt.
		assertSame(network, mediator.getActiveNetwork());
	}

	/**
	 * Sends press, release and click for the left button at one point in a single invokeAndWait.
	 * The canvas handlers see a whole click without a real mouse.
	 */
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

	/**
	 * True when the item's own text contains the text, or, for a menu, when any item beneath it
	 * does, checked recursively. getItem returns null for separators, so those are skipped.
	 */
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

	/** runs the command and waits for the window it opens, which is then closed and returned */
	private static Window opensWindow(String action) throws Exception {
		return opensWindow(action, w -> {});
	}

	/** as above, doing the job on the event thread in the open window before it is closed */
	private static Window opensWindow(String action, java.util.function.Consumer<Window> whileOpen) throws Exception {
		// Records the windows showing before the command, so the window it opens can be told apart
		// afterwards.
		List<Window> before = new ArrayList<Window>();
		for (Window w : Window.getWindows()) {
			if (w.isShowing()) {
				before.add(w);
			}
		}
		// Posted with invokeLater so a modal window does not hold the test thread.
		SwingUtilities.invokeLater(() -> window.actionMap.get(action)
				.actionPerformed(new ActionEvent(window, ActionEvent.ACTION_PERFORMED, action)));
		AtomicReference<Window> opened = new AtomicReference<Window>();
		// Takes the first showing window that was not in the earlier list.
		waitFor(() -> {
			for (Window w : Window.getWindows()) {
				if (w.isShowing() && !before.contains(w)) {
					opened.set(w);
					return true;
				}
			}
			return false;
		}, "the window of " + action);
		// The window is disposed in finally, so a failed check in whileOpen does not leave it open
		// for the tests that follow.
		try {
			onEdt(() -> {
				whileOpen.accept(opened.get());
				return null;
			});
		} finally {
			SwingUtilities.invokeAndWait(opened.get()::dispose);
		}
		// The window returned has already been disposed.
		return opened.get();
	}

	@Test
	@Order(7)
	void dialogsOfTheMenusOpen() throws Exception {
		// All nodes of the active network are selected before the dialogs are shown.
		onEdt(() -> {
			Network network = mediator.getActiveNetwork();
			network.getGraph2D().setSelected(network.getGraph2D().nodes(), true);
			return null;
		});
		// opened at its packed size, the options show the whole extensions list
		opensWindow("showOptionsDialog", w -> assertTrue(w.getHeight() >= w.getPreferredSize().height, "options too small"));
		for (String action : new String[] { "showNodeProperties", "showEdgeProperties",
				"showNodeTemplates", "showEdgeTemplates", "helpDialog" }) {
			opensWindow(action);
		}
		// Runs after every dialog has been shown, so the positions it resets include theirs.
		run("doResetDialogPositions");
	}

	/**
	 * Shares order 7 with the dialogs test, and JUnit may run either first; neither relies on the
	 * other.
	 */
	@Test
	@Order(7)
	void optionsOfferNoRecentFilesCountTheListCannotHold() throws Exception {
		opensWindow("showOptionsDialog", w -> {
			// The first JSpinner found in the options window is the recent-files count.
			javax.swing.JSpinner recent = find((java.awt.Container) w, javax.swing.JSpinner.class);
			javax.swing.JFormattedTextField field = ((javax.swing.JSpinner.DefaultEditor) recent.getEditor()).getTextField();
			// 0 is typed and committed. A ParseException means the spinner refused the value, and
			// the test accepts that.
			field.setText("0");
			try {
				field.commitEdit();
			} catch (java.text.ParseException refused) {
				// not a count the dialog offers
			}
			// after a restart the list is made with the count, and each opened file is added to it
			new MRUFilesHandler((Integer) recent.getValue()).add(new java.io.File("x.net"));
		});
	}

	@Test
	@Order(8)
	void algorithmDescriptionOpensWithoutNetworkAccess() throws Exception {
		// Searches the control pane for a showing button whose text is exactly "info".
		javax.swing.JButton info = onEdt(() -> findButton(window.getControlPane(), "info"));
		assertNotNull(info, "no info button");
		// Records the windows showing now, so the description window is found as the first new
		// one.
		List<Window> before = new ArrayList<Window>();
		for (Window w : Window.getWindows()) {
			if (w.isShowing()) {
				before.add(w);
			}
		}
		// Clicked with invokeLater so a modal description window cannot hold the test thread.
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

	/**
	 * Depth-first search for the first showing JButton whose text equals the text. A component is
	 * checked before its own children.
	 */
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

	/** shows the tab of the triangle network (3 nodes, 3 links) and returns it, or null */
	private static Network showTriangle() throws Exception {
		return onEdt(() -> {
			for (Network n : mediator.getAllNetworks()) {
				// Matched by counts alone, so the first network in the list with 3 nodes and 3
				// edges is taken.
				if (n.nodeCount() == 3 && n.edgeCount() == 3) {
					showTab(n);
					return n;
				}
			}
			return null;
		});
	}

	/**
	 * Returns the first showing JDialog in Window.getWindows order, or null when none is showing.
	 */
	private static JDialog openDialog() {
		for (Window w : Window.getWindows()) {
			if (w instanceof JDialog && w.isShowing()) {
				return (JDialog) w;
			}
		}
		return null;
	}
	@Test
	@Order(15)
	void copiedNodesArePasted() throws Exception {
		Network network = showTriangle();
		assertNotNull(network, "no triangle");
		// Edit > Paste before anything was copied pastes nothing
		onEdt(() -> {
			// A NetworkCopier is made directly here. Pasting before anything was copied must leave
			// the triangle at 3 nodes.
			new NetworkCopier(mediator).pasteClipboardInto(network);
			return null;
		});
		assertEquals(3, network.nodeCount(), "nothing pasted");
		// Copying and pasting all three nodes adds three nodes and the three edges between them,
		// so nodes go from 3 to 6 and edges from 3 to 6. Only the three pasted nodes are then
		// selected.
		run("doSelectAll");
		run("doCopyNode");
		run("doPasteNode");
		assertEquals(6, network.nodeCount(), "pasted nodes");
		assertEquals(6, network.edgeCount(), "pasted links");
		assertEquals(3, selectedNodes(network), "the pasted nodes are selected");
	}

	@Test
	@Order(16)
	void draggingANodeInStressModeMovesTheOthers() throws Exception {
		Network network = onEdt(() -> {
			// A new network is made active and shown, so the stress drag runs on a graph of its
			// own.
			Network n = mediator.createNetwork();
			mediator.setActiveNetwork(n);
			showTab(n);
			return n;
		});
		org.graphdrawing.graphml.P.as view = onEdt(() -> window.getActiveView());
		V graph = network.getGraph2D();
		p[] nodes = onEdt(() -> {
			p a = graph.createNode();
			p b = graph.createNode();
			p c = graph.createNode();
			// The centres are set from view.e and view.f of the same pixel numbers the drag uses.
			// The drag at (60, 100) therefore starts on a, and c is placed far off at (400, 300).
			graph.setCenter(a, view.e(60), view.f(100));
			graph.setCenter(b, view.e(120), view.f(100));
			graph.setCenter(c, view.e(400), view.f(300));
			// The edges a-b and b-c form a path, and the drag never touches c.
			network.createEdge(a, b, false);
			network.createEdge(b, c, false);
			window.getViewModeHandler().setActiveMode(ViewModeHandler.ViewModeType.STRESS);
			return new p[] { a, b, c };
		});
		javax.swing.JComponent canvas = onEdt(() -> view.r());
		// the first move computes the distances, the next ones move the other nodes
		drag(canvas, 60, 100, 100, 140);
		// c's centre is read after the drag. It must differ from where it was placed by more than
		// 1 in x or in y.
		double cx = graph.getCenterX(nodes[2]);
		double cy = graph.getCenterY(nodes[2]);
		// Analysis mode is set back before the assertion, so a failure does not leave stress mode
		// on for the next tests.
		onEdt(() -> {
			window.getViewModeHandler().setActiveMode(ViewModeHandler.ViewModeType.ANALYSIS);
			return null;
		});
		assertTrue(Math.abs(cx - view.e(400)) > 1 || Math.abs(cy - view.f(300)) > 1, "the far node did not move");
	}

	/**
	 * Sends a press at the start, ten drag events at evenly spaced points ending at the end point,
	 * then a release, each on the event thread with 50 ms between drag steps. With integer
	 * division, x from 60 to 100 steps through 64, 68, and so on up to 100.
	 */
	private static void drag(java.awt.Component c, int x0, int y0, int x1, int y1) throws Exception {
		int mask = java.awt.event.InputEvent.BUTTON1_DOWN_MASK;
		SwingUtilities.invokeAndWait(() -> c.dispatchEvent(new java.awt.event.MouseEvent(c, java.awt.event.MouseEvent.MOUSE_PRESSED,
				System.currentTimeMillis(), mask, x0, y0, 1, false, java.awt.event.MouseEvent.BUTTON1)));
		for (int i = 1; i <= 10; i++) {
			int x = x0 + (x1 - x0) * i / 10;
			int y = y0 + (y1 - y0) * i / 10;
			SwingUtilities.invokeAndWait(() -> c.dispatchEvent(new java.awt.event.MouseEvent(c, java.awt.event.MouseEvent.MOUSE_DRAGGED,
					System.currentTimeMillis(), mask, x, y, 0, false, 0)));
			Thread.sleep(50);
		}
		SwingUtilities.invokeAndWait(() -> c.dispatchEvent(new java.awt.event.MouseEvent(c, java.awt.event.MouseEvent.MOUSE_RELEASED,
				System.currentTimeMillis(), mask, x1, y1, 1, false, java.awt.event.MouseEvent.BUTTON1)));
	}

	@Test
	@Order(17)
	void printGoesToThePrintDialogAndTheViewPrints() throws Exception {
		AtomicReference<Boolean> result = new AtomicReference<Boolean>();
		List<Window> before = showingWindows();
		// doPrint is posted with invokeLater and its boolean result kept. Its print dialog is then
		// found as a new window and closed.
		SwingUtilities.invokeLater(() -> result.set(window.doPrint()));
		// without a printer the print dialog tells so; closing it cancels the print
		waitFor(() -> newWindow(before) != null, "the print dialog");
		SwingUtilities.invokeAndWait(() -> newWindow(before).dispose());
		// The command returns only after its dialog has gone, so the test waits for the result to
		// be set.
		waitFor(() -> result.get() != null, "the print command to return");
		assertTrue(result.get(), "a cancelled print dialog is no failure");

		java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(600, 800, java.awt.image.BufferedImage.TYPE_INT_RGB);
		// The view's printable paints page 0 into a white 600 by 800 image with a default
		// PageFormat, and PAGE_EXISTS is expected.
		int page = onEdt(() -> {
			java.awt.Graphics2D g = image.createGraphics();
			g.setColor(java.awt.Color.WHITE);
			g.fillRect(0, 0, 600, 800);
			int answer = new org.graphdrawing.graphml.P.an(window.getActiveView()).print(g, new java.awt.print.PageFormat(), 0);
			g.dispose();
			return answer;
		});
		assertEquals(java.awt.print.Printable.PAGE_EXISTS, page);
		// Scans pixels until one whose RGB, with the alpha byte masked off, is not white, which
		// shows that something was drawn.
		boolean drawn = false;
		for (int x = 0; x < 600 && !drawn; x++) {
			for (int y = 0; y < 800 && !drawn; y++) {
				drawn = (image.getRGB(x, y) & 0xffffff) != 0xffffff;
			}
		}
		assertTrue(drawn, "nothing printed");
	}

	@Test
	@Order(18)
	void fileDialogsOpenAndSaveAs() throws Exception {
		Path dir = Files.createTempDirectory("caldenia");
		Path file = dir.resolve("pair.net");
		// A file in the start file's text format with two nodes and one edge.
		Files.write(file, "*Vertices 2\n1 \"a\"\n2 \"b\"\n*Edges\n1 2\n".getBytes(StandardCharsets.US_ASCII));
		int before = mediator.getAllNetworks().size();
		SwingUtilities.invokeLater(() -> window.doOpen());
		// chooseFile waits for the file dialog that doOpen shows and approves the file in it.
		chooseFile(file.toFile());
		waitFor(() -> mediator.getAllNetworks().size() == before + 1, "the opened file");
		Network opened = mediator.getAllNetworks().get(before);
		assertEquals(2, opened.nodeCount());

		Path saved = dir.resolve("pair-copy.graphmlz");
		// save as does nothing while the network is still blocked by its reading or its layout
		waitFor(() -> !mediator.getTaskManager().hasUncompletedTasks() && !mediator.getBlockingManager().isWriteBlocked(opened),
				"the end of the reading and its layout");
		onEdt(() -> {
			// The opened network's tab is shown so save-as writes that network.
			showTab(opened);
			return null;
		});
		SwingUtilities.invokeLater(() -> window.doSaveAs());
		chooseFile(saved.toFile());
		// Waits for a regular file that is not empty.
		waitFor(() -> Files.isRegularFile(saved) && saved.toFile().length() > 0, "the saved file");
	}

	@Test
	@Order(19)
	void exportOfAllNetworksToAFolder() throws Exception {
		// The folder "all" does not exist yet. Once chosen in the file dialog, it must end up with
		// one file per network.
		Path dir = Files.createTempDirectory("caldenia").resolve("all");
		int networks = mediator.getAllNetworks().size();
		SwingUtilities.invokeLater(() -> window.doExportAll());
		chooseFile(dir.toFile());
		// A JOptionPane then asks for a file type. The filter whose extensions include "net" is
		// set as the input, and OK is given.
		waitFor(() -> inDialog(javax.swing.JOptionPane.class) != null, "the file type question");
		onEdt(() -> {
			javax.swing.JOptionPane pane = inDialog(javax.swing.JOptionPane.class);
			for (Object value : pane.getSelectionValues()) {
				// Each selection value is cast to NewExtensionFileFilter to read its extensions.
				if (java.util.Arrays.asList(((info.caldenia.gui.util.filechooser.NewExtensionFileFilter) value).getExtensions()).contains("net")) {
					pane.setInputValue(value);
				}
			}
			pane.setValue(javax.swing.JOptionPane.OK_OPTION);
			return null;
		});
		// The count of networks was taken before the export, so each network must give exactly one
		// file.
		waitFor(() -> {
			String[] files = dir.toFile().list();
			return files != null && files.length == networks;
		}, "one file per network in " + dir);
	}

	@Test
	@Order(20)
	void nodePropertiesDialogAppliesAFontSizeAndKeepsTheFont() throws Exception {
		V graph = mediator.getActiveNetwork().getGraph2D();
		p node = onEdt(() -> graph.getNodeArray()[0]);
		p other = onEdt(() -> graph.getNodeArray()[1]);
		// The font name is recorded before the dialog, so the check can see the size change alone.
		String font = graph.getRealizer(node).getLabel().getFontName();
		run("doDeselectAll");
		onEdt(() -> {
			graph.setSelected(node, true);
			graph.setSelected(other, true);
			// The bundle is marked saved first, so a changed flag afterwards can only come from
			// the dialog.
			mediator.getBundle(mediator.getActiveNetwork()).setSaved();
			return null;
		});
		JDialog dialog = applyFontSize(DialogType.NODE_PROPERTIES, "showNodeProperties", 21, "apply");
		waitFor(() -> graph.getRealizer(node).getLabel().getFontSize() == 21, "the font size");
		waitFor(() -> mediator.getBundle(mediator.getActiveNetwork()).isChanged(), "the network marked changed");
		assertEquals(21, graph.getRealizer(other).getLabel().getFontSize());
		assertEquals(font, graph.getRealizer(node).getLabel().getFontName(), "the font type changed");
		assertEquals(font, graph.getRealizer(other).getLabel().getFontName(), "the font type changed");
		// Applying a size must add neither a label background nor a border, so both stay null.
		assertNull(graph.getRealizer(node).getLabel().getBackgroundColor(), "a label background was set");
		assertNull(graph.getRealizer(node).getLabel().getLineColor(), "a label border was set");
		SwingUtilities.invokeAndWait(dialog::dispose);
	}

	@Test
	@Order(20)
	void linkPropertiesDialogAppliesAFontSizeToReadAndDrawnLinks() throws Exception {
		V graph = mediator.getActiveNetwork().getGraph2D();
		// Adds an edge from the second node to the first, made in the program, besides the edges
		// read from the file.
		onEdt(() -> graph.createEdge(graph.getNodeArray()[1], graph.getNodeArray()[0]));
		String font = graph.getRealizer(graph.getEdgeArray()[0]).getLabel().getFontName();
		run("doEdgeSelectAll");
		onEdt(() -> {
			mediator.getBundle(mediator.getActiveNetwork()).setSaved();
			return null;
		});
		JDialog dialog = applyFontSize(DialogType.EDGE_PROPERTIES, "showEdgeProperties", 18, "apply");
		waitFor(() -> mediator.getBundle(mediator.getActiveNetwork()).isChanged(), "the network marked changed");
		// Each edge must reach size 18 and keep the font name of the first edge, recorded before
		// the dialog.
		for (org.graphdrawing.graphml.h.d edge : graph.getEdgeArray()) {
			waitFor(() -> graph.getRealizer(edge).getLabel().getFontSize() == 18, "the font size of every link");
			assertEquals(font, graph.getRealizer(edge).getLabel().getFontName(), "the font type changed");
		}
		SwingUtilities.invokeAndWait(dialog::dispose);
	}

	@Test
	@Order(20)
	void linkAndLabelCommandsOfTheMenusMarkTheNetworkChanged() throws Exception {
		Network network = mediator.getActiveNetwork();
		run("doSelectAll");
		// each command undoes the one before, and each change is kept in the file
		for (String command : new String[] { "doMakeDirected", "doMakeUndirected", "doMakeUnconfirmed", "doMakeConfirmed",
				"doHideNodeLabel", "doShowNodeLabel", "doHideEdgeLabel", "doShowEdgeLabel" }) {
			// Each command waits for the previous one's write block to end, then marks the network
			// saved, so the changed flag afterwards comes from this command alone.
			waitFor(() -> !mediator.getBlockingManager().isWriteBlocked(network), "the command before " + command);
			onEdt(() -> {
				mediator.getBundle(network).setSaved();
				return null;
			});
			run(command);
			waitFor(() -> mediator.getBundle(network).isChanged(), command + " to mark the network changed");
		}
	}

	@Test
	@Order(20)
	void labelsWithoutALabelAttributeAreNotEdited() throws Exception {
		Network network = mediator.getActiveNetwork();
		V graph = network.getGraph2D();
		// The current label attributes are kept and restored in finally, so null labels do not
		// carry over into later tests.
		Object[] kept = onEdt(() -> new Object[] { network.getNodeAttributeManager().getLabelAttribute(),
				network.getEdgeAttributeManager().getLabelAttribute() });
		try {
			onEdt(() -> {
				network.getNodeAttributeManager().setLabelAttribute((String) null);
				network.getEdgeAttributeManager().setLabelAttribute((String) null);
				// The clicked node and edge are set directly on the window, and the edit commands
				// act on them.
				window.setClickedNode(graph.getNodeArray()[0]);
				window.setClickedEdge(graph.getEdgeArray()[0]);
				return null;
			});
			// a typed text would be lost with the next labelling (and its listener threw)
			for (String command : new String[] { "doEditNodeLabel", "doEditEdgeLabel" }) {
				run(command);
				// No JTextField inside the canvas component after the command means no editor was
				// opened.
				assertNull(onEdt(() -> find(window.getActiveView().r(), javax.swing.JTextField.class)), command + " opened an editor");
			}
		} finally {
			onEdt(() -> {
				network.getNodeAttributeManager().setLabelAttribute((info.caldenia.attributes.AttributeInterface<p>) kept[0]);
				network.getEdgeAttributeManager().setLabelAttribute((info.caldenia.attributes.AttributeInterface<d>) kept[1]);
				return null;
			});
		}
	}

	@Test
	@Order(20)
	void nodePropertiesDialogShownAThirdTimeEnablesApplyOnAChange() throws Exception {
		V graph = mediator.getActiveNetwork().getGraph2D();
		p node = onEdt(() -> graph.getNodeArray()[0]);
		run("doDeselectAll");
		onEdt(() -> {
			graph.setSelected(node, true);
			graph.setSelected(graph.getNodeArray()[1], true);
			return null;
		});
		// shown, changed and closed with ok twice: each ok's write block is over before the next show
		for (int size : new int[] { 14, 16 }) {
			// Each round closes with ok and waits until the size is applied and the write block
			// has ended, so the third showing starts from a settled dialog.
			applyFontSize(DialogType.NODE_PROPERTIES, "showNodeProperties", size, "ok");
			waitFor(() -> graph.getRealizer(node).getLabel().getFontSize() == size
					&& !mediator.getBlockingManager().isWriteBlocked(mediator.getActiveNetwork()), "the font size");
		}
		run("showNodeProperties");
		// The dialog instance is fetched from DialogType after the command, so it is the one the
		// command showed.
		JDialog dialog = (JDialog) DialogType.NODE_PROPERTIES.getDialog();
		javax.swing.JButton apply = onEdt(() -> {
			JTabbedPane tabs = shown(dialog, JTabbedPane.class, null);
			tabs.setSelectedIndex(tabs.indexOfTab("label"));
			((javax.swing.JSlider) shown(dialog, javax.swing.JLabel.class, "font size:").getLabelFor()).setValue(18);
			return shown(dialog, javax.swing.JButton.class, "apply");
		});
		// The apply button must then become enabled. It is polled because the enabling may follow
		// the change later.
		waitFor(apply::isEnabled, "apply enabled");
		SwingUtilities.invokeAndWait(dialog::dispose);
	}

	@Test
	@Order(20)
	void nodeLabelModelAndPositionPlaceTheLabelAndAreKept() throws Exception {
		Network network = mediator.getActiveNetwork();
		V graph = network.getGraph2D();
		p node = onEdt(() -> graph.getNodeArray()[0]);
		run("doDeselectAll");
		onEdt(() -> {
			graph.setSelected(node, true);
			return null;
		});
		// model and position as listed in the dialog, their codes, and the side of the node box the
		// label is put on (-1 left or above, 0 centred, 1 right or below)
		int[][] cases = { { 0, 1, 1, 102, 0, -1 }, { 2, 0, 3, 108, 0, -1 }, { 1, 3, 5, 106, 1, 1 }, { 3, 0, 0, 104, -1, -1 } };
		for (int[] c : cases) {
			run("showNodeProperties");
			JDialog dialog = (JDialog) DialogType.NODE_PROPERTIES.getDialog();
			onEdt(() -> {
				JTabbedPane tabs = shown(dialog, JTabbedPane.class, null);
				tabs.setSelectedIndex(tabs.indexOfTab("label"));
				((javax.swing.JComboBox<?>) shown(dialog, javax.swing.JLabel.class, "model:").getLabelFor()).setSelectedIndex(c[0]);
				((javax.swing.JComboBox<?>) shown(dialog, javax.swing.JLabel.class, "position:").getLabelFor()).setSelectedIndex(c[1]);
				shown(dialog, javax.swing.JButton.class, "ok").doClick();
				return null;
			});
			org.graphdrawing.graphml.P.bK label = graph.getRealizer(node).getLabel();
			// Waits until the label's model and position codes match the row.
			waitFor(() -> label.getModel() == c[2] && label.getPosition() == c[3], "the label model and position");
			org.graphdrawing.graphml.P.bO box = graph.getRealizer(node);
			// Only model code 1 puts the label inside the box; every other code in the table
			// places it outside.
			boolean inside = c[2] == 1;
			// Compares getBox().a() and getBox().b() with labelStart of the box's x and width, and
			// y and height, using getBox().c() and getBox().d() as the label length, to within
			// 0.01.
			assertEquals(labelStart(c[4], inside, box.getX(), box.getWidth(), label.getBox().c()), label.getBox().a(), 0.01);
			assertEquals(labelStart(c[5], inside, box.getY(), box.getHeight(), label.getBox().d()), label.getBox().b(), 0.01);
		}
		// Opened again after the last row, the dialog must show that row's choice by its localized
		// names.
		run("showNodeProperties");
		JDialog dialog = (JDialog) DialogType.NODE_PROPERTIES.getDialog();
		onEdt(() -> {
			JTabbedPane tabs = shown(dialog, JTabbedPane.class, null);
			tabs.setSelectedIndex(tabs.indexOfTab("label"));
			assertEquals(info.caldenia.util.Lang.getString("property.labelModel.corners"),
					((javax.swing.JComboBox<?>) shown(dialog, javax.swing.JLabel.class, "model:").getLabelFor()).getSelectedItem());
			assertEquals(info.caldenia.util.Lang.getString("position.external.northwest"),
					((javax.swing.JComboBox<?>) shown(dialog, javax.swing.JLabel.class, "position:").getLabelFor()).getSelectedItem());
			dialog.dispose();
			return null;
		});
		// a node template and a GraphML file keep them
		org.w3c.dom.Element template = javax.xml.parsers.DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument()
				.createElement("template");
		// The node template serializer must keep model 0 and position 104 through storing to an
		// XML element and loading back.
		new info.caldenia.gui.tabs.option.xml.NodeTemplateDeSerializer().storeToXML(template, graph.getRealizer(node));
		org.graphdrawing.graphml.P.bK kept = new info.caldenia.gui.tabs.option.xml.NodeTemplateDeSerializer().loadFromXML(template).getLabel();
		assertEquals(0, kept.getModel());
		assertEquals(104, kept.getPosition());
		Path saved = Files.createTempDirectory("caldenia").resolve("labels.graphmlz");
		SwingUtilities.invokeLater(() -> window.doSaveAs());
		chooseFile(saved.toFile());
		waitFor(() -> Files.isRegularFile(saved), "the saved file");
		int before = mediator.getAllNetworks().size();
		SwingUtilities.invokeLater(() -> window.doOpen());
		chooseFile(saved.toFile());
		waitFor(() -> mediator.getAllNetworks().size() == before + 1, "the reopened file");
		V reopened = mediator.getAllNetworks().get(before).getGraph2D();
		// Exactly one node of the reopened file has model 0 and position 104, the node changed
		// above.
		assertEquals(1, java.util.Arrays.stream(reopened.getNodeArray()).map(n -> reopened.getRealizer(n).getLabel())
				.filter(l -> l.getModel() == 0 && l.getPosition() == 104).count(), "the reopened label");
		onEdt(() -> {
			showTab(network);
			return null;
		});
	}

	/** start of a label of the given length beside (-1), centred on (0) or after (1) a stretch of the node box */
	private static double labelStart(int side, boolean inside, double start, double length, double label) {
		// Centred: start plus half the spare length. Side -1: inside starts at the stretch's
		// start, outside ends there. Side 1: inside ends at the stretch's end, outside starts
		// there. For start 10, length 30 and label 8, side 0 gives 21, side -1 outside gives 2,
		// and side 1 inside gives 32.
		return side == 0 ? start + (length - label) / 2
				: side < 0 ? (inside ? start : start - label) : (inside ? start + length - label : start + length);
	}

	/** opens the properties dialog, sets the font size on its label tab and clicks the button (apply or ok) */
	private static JDialog applyFontSize(DialogType type, String action, int size, String button) throws Exception {
		run(action);
		// The dialog is taken from DialogType after run has shown it.
		JDialog dialog = (JDialog) type.getDialog();
		onEdt(() -> {
			JTabbedPane tabs = shown(dialog, JTabbedPane.class, null);
			// The label tab is selected first, because shown only finds components that are
			// showing.
			tabs.setSelectedIndex(tabs.indexOfTab("label"));
			((javax.swing.JSlider) shown(dialog, javax.swing.JLabel.class, "font size:").getLabelFor()).setValue(size);
			shown(dialog, javax.swing.JButton.class, button).doClick();
			return null;
		});
		return dialog;
	}

	@Test
	@Order(21)
	void attributeManagerShowsValuesAtOnceAndAppliesEditsOfTheConfigurationTable() throws Exception {
		Network network = mediator.getActiveNetwork();
		onEdt(() -> {
			// Three integer node attributes, one each to rename, retype and delete.
			for (String name : new String[] { "size", "age", "colour" }) {
				network.getNodeAttributeManager().createAttribute(name, info.caldenia.attributes.AttributeStructure.AttributeType.Integer);
			}
			return null;
		});
		run("doSelectAll");
		run("showAttributeManager");
		JDialog dialog = (JDialog) DialogType.ATTRIBUTE_MANAGER.getDialog();
		onEdt(() -> {
			// the values card, first shown, lists the active network's selected nodes
			assertNotNull(shown(dialog, javax.swing.JComboBox.class, null).getSelectedItem());
			// The values card has one row per selected node, which after doSelectAll is every
			// node.
			assertEquals(network.nodeCount(), shown(dialog, javax.swing.JTable.class, null).getRowCount());
			// The configuration card shows a different JTable, so the table is looked up again
			// after the click.
			shown(dialog, javax.swing.JToggleButton.class, "configuration").doClick();
			javax.swing.JTable table = shown(dialog, javax.swing.JTable.class, null);
			// rename, retype and delete through the table's editors, as typed and clicked
			edit(table, "size", 0, "volume");
			edit(table, "age", 1, info.caldenia.attributes.AttributeStructure.AttributeType.Decimal);
			edit(table, "colour", 5, null);
			shown(dialog, javax.swing.JButton.class, "apply").doClick();
			return null;
		});
		// The rename, retype and delete all take effect only after apply, so the test polls for
		// all three.
		waitFor(() -> network.getNodeAttributeManager().isAttribute("volume") && !network.getNodeAttributeManager().isAttribute("colour")
				&& network.getNodeAttributeManager().getAttribute("age").getType() == info.caldenia.attributes.AttributeStructure.AttributeType.Decimal,
				"the renamed, retyped and deleted attributes");
		SwingUtilities.invokeAndWait(dialog::dispose);
	}

	@Test
	@Order(22)
	void rankOperationOffersNumberAttributesOnlyAndRanksTheValues() throws Exception {
		Network network = mediator.getActiveNetwork();
		p[] nodes = network.getGraph2D().getNodeArray();
		onEdt(() -> {
			info.caldenia.attributes.AttributeInterface<p> score = network.getNodeAttributeManager().createAttribute("score",
					info.caldenia.attributes.AttributeStructure.AttributeType.Integer);
			// Scores fall with array index, 10, 9, 8 and so on, so the first node scores highest.
			for (int i = 0; i < nodes.length; i++) {
				score.set(nodes[i], 10 - i);
			}
			return null;
		});
		run("showAttributeManager");
		JDialog dialog = (JDialog) DialogType.ATTRIBUTE_MANAGER.getDialog();
		onEdt(() -> {
			shown(dialog, javax.swing.JToggleButton.class, "operations").doClick();
			// The first showing combo box on the operations card chooses the operation.
			choose(shown(dialog, javax.swing.JComboBox.class, null), "node rank");
			List<javax.swing.JComboBox<?>> boxes = new ArrayList<javax.swing.JComboBox<?>>();
			// Collects all showing combo boxes depth-first. Index 1 chooses the attribute to rank
			// and index 2 names the result.
			for (java.awt.Component c : showingComponents(dialog)) {
				if (c instanceof javax.swing.JComboBox) {
					boxes.add((javax.swing.JComboBox<?>) c);
				}
			}
			// choose returns false when the item is absent, so the text attribute "id" must not be
			// offered.
			assertFalse(choose(boxes.get(1), "id"), "the text attribute id is offered for ranking");
			assertTrue(choose(boxes.get(1), "score"));
			boxes.get(2).setSelectedItem("score rank");
			shown(dialog, javax.swing.JButton.class, "apply").doClick();
			return null;
		});
		waitFor(() -> network.getNodeAttributeManager().isAttribute("score rank"), "the rank attribute");
		info.caldenia.attributes.AttributeInterface<p> rank = (info.caldenia.attributes.AttributeInterface<p>) network
				.getNodeAttributeManager().getAttribute("score rank");
		// The highest score gets the highest rank. With n nodes, the first node, scored 10, ranks
		// n and the last node ranks 1.
		assertEquals(nodes.length, rank.getInt(nodes[0]));
		assertEquals(1, rank.getInt(nodes[nodes.length - 1]));
		SwingUtilities.invokeAndWait(() -> {
			// The dialog is switched back to the values card before it is disposed.
			shown(dialog, javax.swing.JToggleButton.class, "values").doClick();
			dialog.dispose();
		});
	}

	/** selects the item of the box shown as the text; false if it has none */
	private static boolean choose(javax.swing.JComboBox<?> box, String text) {
		for (int i = 0; i < box.getItemCount(); i++) {
			// Matches String.valueOf of each item, so items are compared by their toString text,
			// and the first match wins.
			if (text.equals(String.valueOf(box.getItemAt(i)))) {
				box.setSelectedIndex(i);
				return true;
			}
		}
		return false;
	}

	/** the shown components in the container, in depth-first order */
	private static List<java.awt.Component> showingComponents(java.awt.Container container) {
		List<java.awt.Component> all = new ArrayList<java.awt.Component>();
		for (java.awt.Component c : container.getComponents()) {
			// A hidden container is skipped together with everything in it.
			if (c.isShowing()) {
				all.add(c);
				if (c instanceof java.awt.Container) {
					all.addAll(showingComponents((java.awt.Container) c));
				}
			}
		}
		return all;
	}

	/** edits the attribute's cell in the column with the table's editor: text typed, item chosen, box clicked */
	private static void edit(javax.swing.JTable table, String attribute, int column, Object value) {
		for (int row = 0; row < table.getRowCount(); row++) {
			// Edits every row whose column 0 equals the attribute name, and only when editCellAt
			// allows the cell to be edited.
			if (attribute.equals(table.getValueAt(row, 0)) && table.editCellAt(row, column)) {
				java.awt.Component editor = table.getEditorComponent();
				if (editor instanceof javax.swing.JTextField) {
					((javax.swing.JTextField) editor).setText((String) value);
				} else if (editor instanceof javax.swing.JComboBox) {
					((javax.swing.JComboBox<?>) editor).setSelectedItem(value);
				} else {
					((javax.swing.AbstractButton) editor).doClick();
				}
				// Stops editing to commit the value. A button click may already have ended the
				// edit, hence the check.
				if (table.isEditing()) {
					table.getCellEditor().stopCellEditing();
				}
			}
		}
	}

	@Test
	@Order(22)
	void eventListInACsvOpensWithTheEventListsFilterChosen() throws Exception {
		Path file = Files.createTempDirectory("caldenia").resolve("events.csv");
		// A header row and three semicolon-separated events. Read as an event list, they must give
		// 3 edges and a "time" edge attribute.
		Files.write(file, "sender;receiver;time\nann;bob;1\nbob;ann;2\nann;bob;3\n".getBytes(StandardCharsets.US_ASCII));
		int before = mediator.getAllNetworks().size();
		SwingUtilities.invokeLater(() -> window.doOpen());
		waitFor(() -> inDialog(javax.swing.JFileChooser.class) != null, "the file dialog");
		onEdt(() -> {
			javax.swing.JFileChooser chooser = inDialog(javax.swing.JFileChooser.class);
			// The filter whose description starts with "Event lists" is chosen so the CSV is read
			// as events.
			for (javax.swing.filechooser.FileFilter filter : chooser.getChoosableFileFilters()) {
				if (filter.getDescription().startsWith("Event lists")) {
					chooser.setFileFilter(filter);
				}
			}
			chooser.setSelectedFile(file.toFile());
			chooser.approveSelection();
			return null;
		});
		// the options dialog of event lists, titled in words
		waitFor(() -> dialogTitled("event list options") != null, "the event list options");
		onEdt(() -> {
			shown(dialogTitled("event list options"), javax.swing.JButton.class, "ok").doClick();
			return null;
		});
		waitFor(() -> mediator.getAllNetworks().size() == before + 1, "the event list");
		Network events = mediator.getAllNetworks().get(before);
		assertEquals(3, events.edgeCount());
		assertTrue(events.getEdgeAttributeManager().isAttribute("time"));
	}

	/**
	 * Returns the first showing JDialog whose title equals the text exactly, or null.
	 */
	private static JDialog dialogTitled(String title) {
		for (Window w : Window.getWindows()) {
			if (w instanceof JDialog && w.isShowing() && title.equals(((JDialog) w).getTitle())) {
				return (JDialog) w;
			}
		}
		return null;
	}

	/** the first shown component of the type with the text (of a label or button; any if null) */
	private static <T extends java.awt.Component> T shown(java.awt.Container container, Class<T> type, String text) {
		for (java.awt.Component c : container.getComponents()) {
			// With a text given, only buttons and labels can match. The search is depth-first in
			// component order, so the earliest showing match wins.
			if (type.isInstance(c) && c.isShowing() && (text == null
					|| c instanceof javax.swing.AbstractButton && text.equals(((javax.swing.AbstractButton) c).getText())
					|| c instanceof javax.swing.JLabel && text.equals(((javax.swing.JLabel) c).getText()))) {
				return type.cast(c);
			}
			if (c instanceof java.awt.Container) {
				T found = shown((java.awt.Container) c, type, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** answers the shown question with its option at the index and returns that option's text */
	private static Object answer(int index) throws Exception {
		return onEdt(() -> {
			javax.swing.JOptionPane pane = inDialog(javax.swing.JOptionPane.class);
			// The index points into the pane's custom options array.
			Object option = pane.getOptions()[index];
			pane.setValue(option);
			return option;
		});
	}

	@Test
	@Order(30)
	void propertyDialogsStoreTemplatesThatAreListedUsedAppliedAndKept() throws Exception {
		info.caldenia.templates.TemplateManager templates = mediator.getTemplateManager();
		javax.swing.JTable nodeTable = templates.getNodeTemplatePanel().getTable();
		javax.swing.JTable linkTable = templates.getEdgeTemplatePanel().getTable();
		// Row counts are taken before the test. Templates of earlier runs are loaded again, so the
		// new rows are expected at these indexes.
		int nodeRows = nodeTable.getRowCount();
		int linkRows = linkTable.getRowCount();
		Network triangle = showTriangle();
		V graph = triangle.getGraph2D();
		p node = onEdt(() -> graph.getNodeArray()[0]);
		run("doDeselectAll");
		onEdt(() -> {
			graph.setSelected(node, true);
			return null;
		});
		// a node's look as template: shape, width and label position (a width of its own on each run, as
		// the templates of an earlier run are loaded again)
		run("showNodeProperties");
		JDialog nodeDialog = (JDialog) DialogType.NODE_PROPERTIES.getDialog();
		// Shape index 3, a width of 50 plus the node row count, and label model index 2 are set,
		// then stored as a template.
		onEdt(() -> {
			((javax.swing.JComboBox<?>) shown(nodeDialog, javax.swing.JLabel.class, "shape:").getLabelFor()).setSelectedIndex(3);
			((javax.swing.JTextField) shown(nodeDialog, javax.swing.JLabel.class, "width:").getLabelFor()).setText(Double.toString(50 + nodeRows));
			JTabbedPane tabs = shown(nodeDialog, JTabbedPane.class, null);
			tabs.setSelectedIndex(tabs.indexOfTab("label"));
			((javax.swing.JComboBox<?>) shown(nodeDialog, javax.swing.JLabel.class, "model:").getLabelFor()).setSelectedIndex(2);
			shown(nodeDialog, javax.swing.JButton.class, "as template").doClick();
			nodeDialog.dispose();
			return null;
		});
		// with nothing selected, the link properties show the link template; a width as template (the
		// slider counts tenths from 1: 70 is width 8)
		run("doDeselectAll");
		run("showEdgeProperties");
		JDialog linkDialog = (JDialog) DialogType.EDGE_PROPERTIES.getDialog();
		// With no earlier link templates the slider gets 70, a width of 8; with 2 of them it gets
		// 90, a width of 10.
		onEdt(() -> {
			((javax.swing.JSlider) shown(linkDialog, javax.swing.JLabel.class, "width:").getLabelFor()).setValue(70 + 10 * linkRows);
			shown(linkDialog, javax.swing.JButton.class, "as template").doClick();
			linkDialog.dispose();
			return null;
		});
		assertEquals(nodeRows + 1, nodeTable.getRowCount(), "the node template table");
		assertEquals(linkRows + 1, linkTable.getRowCount(), "the link template table");
		// ticked for the legend, it is listed there
		javax.swing.JTable legend = window.getViewPaneHandler().getCurrentLegend().getNodeTable();
		// Ticking the legend column of the new node row must make it the legend's last row, at
		// model index nodeRows.
		assertEquals(nodeRows, (int) onEdt(() -> {
			nodeTable.setValueAt(true, nodeRows, 0);
			return legend.convertRowIndexToModel(legend.getRowCount() - 1);
		}), "the legend");
		// The template's look has shape type 3, the width set above, and label model code 3, which
		// model index 2 in the dialog gives, as in the label test above.
		java.util.function.Predicate<org.graphdrawing.graphml.P.bO> nodeLook = r -> ((org.graphdrawing.graphml.P.ct) r).getShapeType() == 3
				&& r.getWidth() == 50 + nodeRows && r.getLabel().getModel() == 3;
		// The link template look is a width of 8 plus the earlier link rows.
		java.util.function.Predicate<org.graphdrawing.graphml.P.O> linkLook = r -> r.getLineType().getLineWidth() == 8 + linkRows;
		// Column 3 of each template table holds the stored look that the predicates test.
		assertTrue(nodeLook.test((org.graphdrawing.graphml.P.bO) nodeTable.getValueAt(nodeRows, 3)));
		assertTrue(linkLook.test((org.graphdrawing.graphml.P.O) linkTable.getValueAt(linkRows, 3)));
		// chosen in the tables, they are the look of new nodes and links in insertion mode
		Network empty = onEdt(() -> {
			// Selecting the new rows makes them the looks given to new nodes and links.
			nodeTable.setRowSelectionInterval(nodeRows, nodeRows);
			linkTable.setRowSelectionInterval(linkRows, linkRows);
			Network n = mediator.createNetwork();
			mediator.setActiveNetwork(n);
			showTab(n);
			window.getViewModeHandler().setActiveMode(ViewModeHandler.ViewModeType.INSERTION);
			return n;
		});
		javax.swing.JComponent canvas = onEdt(() -> window.getActiveView().r());
		// The same clicks as the insertion test: a node, then a link from it to a new node.
		click(canvas, 40, 40);
		click(canvas, 40, 40);
		click(canvas, 200, 150);
		waitFor(() -> empty.nodeCount() == 2 && empty.edgeCount() == 1, "a node and a link made by clicks");
		onEdt(() -> {
			window.getViewModeHandler().setActiveMode(ViewModeHandler.ViewModeType.ANALYSIS);
			for (p n : empty.getGraph2D().getNodeArray()) {
				assertTrue(nodeLook.test(empty.getGraph2D().getRealizer(n)), "a new node without the template's look");
			}
			assertTrue(linkLook.test(empty.getGraph2D().getRealizer(empty.getGraph2D().getEdgeArray()[0])), "the new link");
			showTab(triangle);
			return null;
		});
		// "apply template" puts them on the selected nodes and links
		run("doSelectAll");
		run("doApplyNodeTemplate");
		run("doApplyEdgeTemplate");
		assertTrue(nodeLook.test(graph.getRealizer(node)), "the node template was not applied");
		assertTrue(linkLook.test(graph.getRealizer(graph.getEdgeArray()[0])), "the link template was not applied");
		// stored on exit, they are there at the next start
		onEdt(() -> {
			((info.caldenia.base.SimpleMediator) mediator).willExit(null);
			info.caldenia.templates.TemplateManager next = new info.caldenia.templates.TemplateManager(mediator);
			assertTrue(next.getAllNodeRealizers().stream().anyMatch(nodeLook), "the node template after a restart");
			assertTrue(next.getAllEdgeRealizers().stream().anyMatch(linkLook), "the link template after a restart");
			return null;
		});
	}

	@Test
	@Order(31)
	void openGroupOutlineFollowsItsMovedMembersAlsoWhenNested() throws Exception {
		info.caldenia.base.HierarchyNetwork network = (info.caldenia.base.HierarchyNetwork) onEdt(() -> {
			Network n = mediator.createNetwork();
			mediator.setActiveNetwork(n);
			showTab(n);
			return n;
		});
		org.graphdrawing.graphml.P.as view = onEdt(() -> window.getActiveView());
		V graph = network.getGraph2D();
		p[] v = onEdt(() -> {
			p[] nodes = { graph.createNode(), graph.createNode(), graph.createNode() };
			// v0 and v1 sit side by side at pixel row 100, and v2 sits below, between them.
			graph.setCenter(nodes[0], view.e(100), view.f(100));
			graph.setCenter(nodes[1], view.e(160), view.f(100));
			graph.setCenter(nodes[2], view.e(130), view.f(160));
			return nodes;
		});
		// v0 and v1 in an inner group, which is in an outer group with v2
		p[] groups = new p[2];
		// The first pass groups v0 and v1. The second groups that inner group with v2, giving two
		// levels.
		for (int i = 0; i < 2; i++) {
			p[] members = i == 0 ? new p[] { v[0], v[1] } : new p[] { groups[0], v[2] };
			run("doDeselectAll");
			groups[i] = onEdt(() -> {
				for (p member : members) {
					graph.setSelected(member, true);
				}
				// The action runs inside this same event-thread call. The new group is then the
				// group node that has become the parent of the first member.
				window.actionMap.get("doCreateGroupNode").actionPerformed(new ActionEvent(window, ActionEvent.ACTION_PERFORMED, ""));
				return java.util.Arrays.stream(graph.getNodeArray()).filter(n -> network.isGroupNode(n) && network.getParentNode(members[0]) == n)
						.findFirst().get();
			});
		}
		// A group encloses a member when the group's bounding box contains the member's.
		java.util.function.BiPredicate<p, p> encloses = (group, member) -> graph.getRealizer(group).getBoundingBox()
				.contains(graph.getRealizer(member).getBoundingBox());
		// v2 moved far to the right by its properties
		run("doDeselectAll");
		onEdt(() -> {
			graph.setSelected(v[2], true);
			return null;
		});
		run("showNodeProperties");
		JDialog dialog = (JDialog) DialogType.NODE_PROPERTIES.getDialog();
		// v2's x is set in the dialog to view.e of 500, and ok is clicked.
		onEdt(() -> {
			((javax.swing.JTextField) shown(dialog, javax.swing.JLabel.class, "x-coordinate:").getLabelFor()).setText(Double.toString(view.e(500)));
			shown(dialog, javax.swing.JButton.class, "ok").doClick();
			return null;
		});
		// Waits for that exact centre and for the end of the write block before checking the outer
		// group.
		waitFor(() -> graph.getCenterX(v[2]) == view.e(500) && !mediator.getBlockingManager().isWriteBlocked(network), "v2 moved");
		assertTrue(encloses.test(groups[1], v[2]), "the outer group left out v2 moved by its properties");
		// v0 dragged down in the view (after a click on empty space, which clears the selection)
		click(view.r(), 5, 5);
		// v0 at pixel (100, 100) is dragged straight down to row 400.
		drag(view.r(), 100, 100, 100, 400);
		assertEquals(view.f(400), graph.getCenterY(v[0]), 1, "v0 was not dragged");
		assertTrue(encloses.test(groups[0], v[0]) && encloses.test(groups[1], groups[0]), "the groups left out the dragged v0");
		// the outer group dragged alone takes its members along
		run("doDeselectAll");
		onEdt(() -> {
			graph.setSelected(groups[1], true);
			return null;
		});
		// The offset between the outer group's x and v2's centre, which the group drag must keep.
		double x = graph.getRealizer(groups[1]).getX() - graph.getCenterX(v[2]);
		// The drag from (300, 300) to (250, 340) moves 50 to the left, so v2 at view.e(500) must
		// end at view.e(450).
		drag(view.r(), 300, 300, 250, 340);
		assertEquals(view.e(450), graph.getCenterX(v[2]), 1, "v2 stayed behind its group");
		assertEquals(x, graph.getRealizer(groups[1]).getX() - graph.getCenterX(v[2]), 0.01, "the outer group moved without its members");
	}

	@Test
	@Order(32)
	void legendListsTheTickedTemplatesWithTheirDescriptions() throws Exception {
		info.caldenia.templates.TemplateManager templates = mediator.getTemplateManager();
		onEdt(() -> {
			Network n = mediator.createNetwork();
			mediator.setActiveNetwork(n);
			showTab(n);
			return null;
		});
		// in the node and link template dialogs: "display legend", and only the last template ticked for the legend, described
		for (String dialog : new String[] { "showNodeTemplates", "showEdgeTemplates" }) {
			run(dialog);
			onEdt(() -> {
				javax.swing.JTable table = (dialog.contains("Node") ? templates.getNodeTemplatePanel() : templates.getEdgeTemplatePanel()).getTable();
				// The node table needs at least two rows so that ticking only the last one leaves
				// one unticked. When it has fewer, a copy of the current node template one unit
				// wider is added.
				if (dialog.contains("Node") && table.getRowCount() < 2) {
					bO other = templates.getNodeRealizer().createCopy();
					other.setWidth(other.getWidth() + 1);
					templates.setNodeRealizer(other);
				}
				for (int row = 0; row < table.getRowCount(); row++) {
					// Column 0 is ticked on the last row only.
					table.setValueAt(row == table.getRowCount() - 1, row, 0);
				}
				// Column 4 of the last row gets the description "described".
				table.setValueAt("described", table.getRowCount() - 1, 4);
				JDialog shown = (JDialog) (dialog.contains("Node") ? DialogType.NODE_TEMPLATES : DialogType.EDGE_TEMPLATES).getDialog();
				// The "display legend" checkbox is the component right after its label in the same
				// parent.
				javax.swing.JLabel label = shown(shown, javax.swing.JLabel.class, "display legend");
				((javax.swing.JCheckBox) label.getParent().getComponent(java.util.Arrays.asList(label.getParent().getComponents()).indexOf(label) + 1)).doClick();
				shown.dispose();
				return null;
			});
		}
		InteractiveLegendPanel legend = window.getViewPaneHandler().getCurrentLegend();
		assertTrue(legend.isVisible());
		onEdt(() -> {
			for (javax.swing.JTable table : new javax.swing.JTable[] { legend.getEdgeTable(), legend.getNodeTable() }) {
				assertEquals(1, table.getRowCount(), "templates not ticked for the legend are listed");
				for (int column = 0; column < table.getColumnCount(); column++) {
					// Every cell of the single row is rendered on the event thread, so a renderer
					// that throws fails the test.
					table.prepareRenderer(table.getCellRenderer(0, column), 0, column);
				}
				assertEquals("described", ((javax.swing.JLabel) table.prepareRenderer(table.getCellRenderer(0, 1), 0, 1)).getText());
			}
			return null;
		});
	}

	@Test
	@Order(33)
	void wheelOverTheLinkLegendOfABusyNetworkWithoutLinkTemplates() throws Exception {
		Network network = mediator.getActiveNetwork();
		Network other = onEdt(() -> mediator.getAllNetworks().stream().filter(n -> n != network).findFirst().get());
		InteractiveLegendPanel legend = window.getViewPaneHandler().getCurrentLegend();
		info.caldenia.templates.EdgeTemplateTableModel links = mediator.getTemplateManager().getEdgeTemplateTableModel();
		// only the link legend shown and no link template global; back on the network while a task reads it
		onEdt(() -> {
			// Only the link legend stays shown, and every link template row has its column 2 flag
			// cleared.
			window.getViewPaneHandler().setLegendVisibility(false, "template.node");
			for (int row = 0; row < links.getRowCount(); row++) {
				links.setValueAt(false, row, 2);
			}
			// Switches to another network and back while a read block is held, so the legend is
			// brought up for a network that a task is reading.
			showTab(other);
			mediator.getBlockingManager().blockReadAccess(network);
			showTab(network);
			return null;
		});
		try {
			onEdt(() -> {
				// A one-unit wheel event at (5, 5) is sent straight to the legend.
				legend.dispatchEvent(new java.awt.event.MouseWheelEvent(legend, java.awt.event.MouseEvent.MOUSE_WHEEL,
						System.currentTimeMillis(), 0, 5, 5, 0, false, java.awt.event.MouseWheelEvent.WHEEL_UNIT_SCROLL, 1, 1));
				return null;
			});
			assertEquals(0, links.getRowCount());
		} finally {
			// The read block is released and the node legend shown again in finally, so later
			// tests see both.
			onEdt(() -> {
				mediator.getBlockingManager().unblockReadAccess(network);
				window.getViewPaneHandler().setLegendVisibility(true, "template.node");
				return null;
			});
		}
	}

	@Test
	@Order(98)
	void exitWithABlockedNetworkOffersToKeepTheProgramOpen() throws Exception {
		Network network = mediator.getActiveNetwork();
		onEdt(() -> {
			// A write block on the active network makes exit first ask about cancelling the tasks.
			mediator.getBlockingManager().blockWriteAccess(network);
			return null;
		});
		try {
			SwingUtilities.invokeLater(() -> window.actionMap.get("doExit")
					.actionPerformed(new ActionEvent(window, ActionEvent.ACTION_PERFORMED, "doExit")));
			waitFor(() -> inDialog(javax.swing.JOptionPane.class) != null, "the question to cancel the tasks");
			// Option 0 of the first question leads to a repeated question.
			answer(0);
			waitFor(() -> inDialog(javax.swing.JOptionPane.class) != null, "the repeated question");
			// the declining option of the repeated question keeps the program open, and says so
			assertEquals("keep open", answer(1));
			waitFor(() -> inDialog(javax.swing.JOptionPane.class) == null, "the end of the questions");
			// The half-second pause gives any exit that has started time to close the window
			// before the check.
			Thread.sleep(500);
			assertTrue(window.isShowing(), "the program exited");
		} finally {
			onEdt(() -> {
				// Released in finally so the exit test at order 99 does not see this block.
				mediator.getBlockingManager().unblockWriteAccess(network);
				return null;
			});
		}
	}

	@Test
	@Order(97)
	void sienaSessionWavesAreShownUnderTheirFileNames() throws Exception {
		Path dir = Files.createTempDirectory("caldenia");
		// Two 2-by-2 matrix files, one for each period.
		Files.write(dir.resolve("f1.dat"), "0 1\n1 0\n".getBytes(StandardCharsets.US_ASCII));
		Files.write(dir.resolve("f2.dat"), "0 1\n0 0\n".getBytes(StandardCharsets.US_ASCII));
		java.io.File session = dir.resolve("session.csv").toFile();
		// A session table that lists both files for one network over periods 1 and 2.
		Files.write(session.toPath(), ("Group,Name,Filename,Format,Period,ActorSet,Type,Selected,MissingValues,NonZeroCodes,NbrOfActors\n"
				+ "g,friends,f1.dat f2.dat,matrix,1 2,a,network,Yes,9,1,2\n").getBytes(StandardCharsets.US_ASCII));
		// The reader is called with no format chosen, so it asks for one, and the session-file
		// format is given by its description.
		SwingUtilities.invokeLater(() -> mediator.getIOManager().read(session, false));
		waitFor(() -> inDialog(javax.swing.JOptionPane.class) != null, "the format question");
		onEdt(() -> {
			javax.swing.JOptionPane pane = inDialog(javax.swing.JOptionPane.class);
			pane.setInputValue("Siena session files");
			pane.setValue(javax.swing.JOptionPane.OK_OPTION);
			return null;
		});
		JTabbedPane tabs = window.getViewPaneHandler().getPane();
		// A tab counts as shown when its title starts with a file's name.
		java.util.function.Predicate<String> shown = name -> java.util.stream.IntStream.range(0, tabs.getTabCount())
				.anyMatch(i -> tabs.getTitleAt(i).startsWith(name));
		waitFor(() -> shown.test("f1.dat") && shown.test("f2.dat"), "the waves' tabs under their file names");
	}

	@Test
	@Order(98)
	void anOpenedNetworkShownAgainIsNotMarkedChanged() throws Exception {
		Network first = mediator.getActiveNetwork();
		Path file = Files.createTempDirectory("caldenia").resolve("path.net");
		Files.write(file, "*Vertices 2\n1 \"x\"\n2 \"y\"\n*Edges\n1 2\n".getBytes(StandardCharsets.US_ASCII));
		// Read with true on the event thread, which returns the network. The sleep leaves time for
		// work started by the reading to run before the check.
		Network opened = onEdt(() -> mediator.getIOManager().read(file.toFile(), true));
		Thread.sleep(1000);
		// The network is marked saved while another tab is shown, then shown again. Showing it
		// must not set the changed flag.
		onEdt(() -> {
			showTab(first);
			mediator.getBundle(opened).setSaved();
			showTab(opened);
			return null;
		});
		assertFalse(onEdt(() -> mediator.getBundle(opened).isChanged()), "showing the network marked it changed");
		onEdt(() -> {
			showTab(first);
			return null;
		});
	}

	@Test
	@Order(98)
	void aSecondOpenedFileIsShownWithTheZoomItWasSavedWith() throws Exception {
		Network first = mediator.getActiveNetwork();
		// The first network's current zoom is kept to check that opening the file does not change
		// it.
		double zoom = onEdt(() -> mediator.getBundle(first).getView().z());
		Path file = Files.createTempDirectory("caldenia").resolve("zoomed.gml");
		// A GML file whose network_zoom of 0.5 the opened view must take.
		Files.write(file, "graph [\n directed 0\n network_zoom 0.5\n node [ id 1 label \"x\" graphics [ x 0 y 0 ] ]\n node [ id 2 label \"y\" graphics [ x 90 y 40 ] ]\n edge [ source 1 target 2 ]\n]\n"
				.getBytes(StandardCharsets.US_ASCII));
		Network opened = onEdt(() -> mediator.getIOManager().read(file.toFile(), true));
		assertSame(opened, mediator.getActiveNetwork(), "the opened file is not shown");
		assertEquals(0.5, onEdt(() -> mediator.getBundle(opened).getView().z()), 1e-9);
		// The first network's zoom must be unchanged, so the file's zoom reached only its own
		// view.
		assertEquals(zoom, onEdt(() -> mediator.getBundle(first).getView().z()), 1e-9, "the file's zoom went to another network");
		onEdt(() -> {
			showTab(first);
			return null;
		});
	}

	@Test
	@Order(98)
	void fitCollectionsZoomsToTheCollectionsNetworksOnly() throws Exception {
		Network first = mediator.getActiveNetwork();
		Path file = Files.createTempDirectory("caldenia").resolve("far.gml");
		// Two nodes far from the origin, at (3000, 2000) and (3400, 2200).
		Files.write(file, "graph [\n directed 0\n node [ id 1 label \"x\" graphics [ x 3000 y 2000 ] ]\n node [ id 2 label \"y\" graphics [ x 3400 y 2200 ] ]\n edge [ source 1 target 2 ]\n]\n"
				.getBytes(StandardCharsets.US_ASCII));
		Network far = onEdt(() -> mediator.getIOManager().read(file.toFile(), true));
		java.awt.Rectangle visible = onEdt(() -> {
			NetworkCollection c = mediator.getNetworkCollectionManager().createNetworkCollection("far");
			c.addNetworkOrCrash(far);
			info.caldenia.gui.view.FitContentCollectionDialog dialog = new info.caldenia.gui.view.FitContentCollectionDialog("fit.coll", "fit collections", window);
			// Walks the dialog's components breadth-first by growing the list while indexing
			// through it. Only the AWT Checkbox labelled "far" is left ticked.
			List<java.awt.Component> all = new ArrayList<java.awt.Component>(List.of(dialog.getContentPane()));
			for (int i = 0; i < all.size(); i++) {
				if (all.get(i) instanceof java.awt.Container) {
					all.addAll(List.of(((java.awt.Container) all.get(i)).getComponents()));
				}
				if (all.get(i) instanceof java.awt.Checkbox) {
					((java.awt.Checkbox) all.get(i)).setState("far".equals(((java.awt.Checkbox) all.get(i)).getLabel()));
				}
			}
			all.stream().filter(b -> b instanceof javax.swing.JButton && "apply".equals(((javax.swing.JButton) b).getText()))
					.forEach(b -> ((javax.swing.JButton) b).doClick());
			dialog.dispose();
			return mediator.getBundle(far).getView().q();
		});
		// The fitted rectangle must hold both far nodes but not the origin, so only the chosen
		// collection's network was fitted.
		assertFalse(visible.contains(0, 0), "the fit took in the origin: " + visible);
		assertTrue(visible.contains(3000, 2000) && visible.contains(3400, 2200), "the network is not shown: " + visible);
		onEdt(() -> {
			showTab(first);
			return null;
		});
	}

	@Test
	@Order(98)
	void zoomToSelectionTakesInASelectedLinkBesideSelectedNodes() throws Exception {
		Network first = mediator.getActiveNetwork();
		Path file = Files.createTempDirectory("caldenia").resolve("apart.gml");
		// Two pairs of nodes on y 0, one at 0 and 100 and one at 3000 and 3100, each pair joined
		// by an edge.
		Files.write(file, ("graph [\n directed 0\n node [ id 1 graphics [ x 0 y 0 ] ]\n node [ id 2 graphics [ x 100 y 0 ] ]\n"
				+ " node [ id 3 graphics [ x 3000 y 0 ] ]\n node [ id 4 graphics [ x 3100 y 0 ] ]\n"
				+ " edge [ source 1 target 2 ]\n edge [ source 3 target 4 ]\n]\n").getBytes(StandardCharsets.US_ASCII));
		Network apart = onEdt(() -> mediator.getIOManager().read(file.toFile(), true));
		onEdt(() -> {
			V graph = apart.getGraph2D();
			// Node 0 and the second edge, from 3000 to 3100, are selected, but not that edge's
			// nodes. The zoom must still take in x 3050, the edge's middle.
			graph.setSelected(graph.getNodeArray()[0], true);
			graph.setSelected(graph.getEdgeArray()[1], true);
			return null;
		});
		run("doZoomToSelection");
		java.awt.Rectangle visible = onEdt(() -> mediator.getBundle(apart).getView().q());
		assertTrue(visible.contains(0, 0) && visible.contains(3050, 0), "the selected link is not shown: " + visible);
		onEdt(() -> {
			showTab(first);
			return null;
		});
	}

	@Test
	@Order(99)
	void exitAsksToSaveAndCancelKeepsTheProgram() throws Exception {
		Network network = mediator.getActiveNetwork();
		onEdt(() -> {
			// One network is marked changed, so exit asks about saving it.
			mediator.getBundle(network).setChanged();
			return null;
		});
		int networks = mediator.getAllNetworks().size();
		SwingUtilities.invokeLater(() -> window.actionMap.get("doExit")
				.actionPerformed(new ActionEvent(window, ActionEvent.ACTION_PERFORMED, "doExit")));
		waitFor(() -> inDialog(javax.swing.JOptionPane.class) != null, "the save question");
		onEdt(() -> {
			javax.swing.JOptionPane pane = inDialog(javax.swing.JOptionPane.class);
			// asked of each changed network in turn, the question names it
			String question = pane.getMessage().toString();
			// The question must name one of the open networks as " name has", spaces included.
			assertTrue(mediator.getAllNetworks().stream().anyMatch(n -> question.contains(" " + mediator.getBundle(n).getNetworkName() + " has")), question);
			Object[] options = pane.getOptions();
			// Option 2 of the custom options is taken as cancel; without custom options,
			// CANCEL_OPTION is set instead.
			pane.setValue(options == null ? Integer.valueOf(javax.swing.JOptionPane.CANCEL_OPTION) : options[2]);
			return null;
		});
		waitFor(() -> inDialog(javax.swing.JOptionPane.class) == null, "the question to close");
		Thread.sleep(500);
		assertTrue(window.isShowing(), "the program exited");
		// Cancelling must leave the program running with every network still open.
		assertEquals(networks, mediator.getAllNetworks().size(), "a network was closed");
	}

	/** approves the file dialog once it is shown, with the given file */
	private static void chooseFile(java.io.File file) throws Exception {
		waitFor(() -> inDialog(javax.swing.JFileChooser.class) != null, "the file dialog");
		onEdt(() -> {
			javax.swing.JFileChooser chooser = inDialog(javax.swing.JFileChooser.class);
			// Setting the file and approving closes the chooser as if the file were picked and
			// confirmed.
			chooser.setSelectedFile(file);
			chooser.approveSelection();
			return null;
		});
	}

	/** the component of the type in a shown dialog, null if none */
	private static <T> T inDialog(Class<T> type) {
		for (Window w : Window.getWindows()) {
			if (w instanceof JDialog && w.isShowing()) {
				// Returns the first match from the first showing dialog that has one, found
				// depth-first by find.
				T found = find((java.awt.Container) w, type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/**
	 * Depth-first search for the first component of the type, whether it is showing or not.
	 */
	private static <T> T find(java.awt.Container container, Class<T> type) {
		for (java.awt.Component c : container.getComponents()) {
			if (type.isInstance(c)) {
				return type.cast(c);
			}
			if (c instanceof java.awt.Container) {
				T found = find((java.awt.Container) c, type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/**
	 * Takes a snapshot of the windows showing now, for newWindow to compare against.
	 */
	private static List<Window> showingWindows() {
		List<Window> showing = new ArrayList<Window>();
		for (Window w : Window.getWindows()) {
			if (w.isShowing()) {
				showing.add(w);
			}
		}
		return showing;
	}

	/**
	 * Returns the first showing window that is not in the snapshot, or null.
	 */
	private static Window newWindow(List<Window> before) {
		for (Window w : Window.getWindows()) {
			if (w.isShowing() && !before.contains(w)) {
				return w;
			}
		}
		return null;
	}
}
