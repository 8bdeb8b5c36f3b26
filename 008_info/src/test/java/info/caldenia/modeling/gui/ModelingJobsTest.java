/*
 * Runs the whole application with a display and a local Rserve and drives the Siena modelling card
 * and dialog, the console window, loading a network from R, and the text button against one shared
 * mediator. start launches everything once and polls until the main window shows; waitFor,
 * shownDialog, listed and button poll or search the live Swing windows and component trees, and
 * waves builds seeded random collections of six-actor networks. Swing work is done inside
 * invokeAndWait on the event thread. The two-wave test runs first by @Order, since the other Siena
 * tests leave the card disabled while their dialogs wait, and each test has a 120-second limit.
 */
package info.caldenia.modeling.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeStructure.AttributeType;
import info.caldenia.base.DefaultMediator;
import info.caldenia.base.DefaultNetwork;
import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.collections.NetworkCollection;
import info.caldenia.console.ConsoleDialog;
import info.caldenia.ext.NetworkUtil;
import info.caldenia.ext.nlp.NLPTextPane;
import info.caldenia.ext.nlp.TextNetworkUtil;
import info.caldenia.rSiena.Effect;
import info.caldenia.rSiena.SienaConnector;
import info.caldenia.rSiena.SienaConnectorAlgorithm;
import info.caldenia.rSiena.gui.EffectTableModel;
import info.caldenia.rSiena.gui.SienaCard;
import info.caldenia.rSiena.gui.SienaDialog;
import info.caldenia.rconsole.LocalRserve;
import info.caldenia.rconsole.RConnectionHandler;
import info.caldenia.rconsole.commands.CommandCallBack;
import info.caldenia.rconsole.gui.RConsole;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.graphdrawing.graphml.h.p;
import org.jdesktop.application.Application;
import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.Timeout;

/** The modelling tab, the console window and loading from R, in the running program (needs a display). */
@Timeout(value = 120, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ModelingJobsTest {

	/**
	 * Set once in start and shared by all tests, so networks opened by one test stay in the
	 * running program for the next.
	 */
	private static Mediator mediator;

	@BeforeAll
	static void start() throws Exception {
		// Without a display the whole class is skipped rather than failed.
		Assumptions.assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display");
		// Rserve is started before the program launches, so the Siena and R tests have an R to
		// talk to.
		LocalRserve.start();
		Application.launch(DefaultMediator.class, new String[0]);
		// Launch returns before the program is ready; getInstance throws IllegalStateException
		// until it exists, so polling continues until the main window is showing.
		waitFor(() -> {
			try {
				Mediator m = Application.getInstance(DefaultMediator.class);
				return m.getWindow() != null && m.getWindow().isShowing();
			} catch (IllegalStateException notYet) {
				return false;
			}
		});
		mediator = Application.getInstance(DefaultMediator.class);
	}

	private static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Polls every 100 ms and fails after 60 seconds, within the 120-second test limit.
		long end = System.currentTimeMillis() + 60000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			Thread.sleep(100);
		}
	}

	/**
	 * Returns the first showing window of the given type, or null; callers pass dialog classes,
	 * which makes the cast hold.
	 */
	private static JDialog shownDialog(Class<?> type) {
		for (Window window : Window.getWindows()) {
			if (type.isInstance(window) && window.isShowing()) {
				return (JDialog) window;
			}
		}
		return null;
	}

	/** waves over six actors named by an attribute of the given type, random links */
	private static NetworkCollection waves(int count, AttributeType actorType) throws Exception {
		NetworkCollection collection = new NetworkCollection("waves");
		// Seed 5 gives the same links on every run; each ordered pair of distinct actors is linked
		// with probability 0.3, and there are no self-loops.
		Random random = new Random(5);
		for (int w = 0; w < count; w++) {
			DefaultNetwork network = mediator.createDummyNetwork();
			p[] nodes = new p[6];
			for (int i = 0; i < nodes.length; i++) {
				nodes[i] = network.getGraph2D().createNode();
			}
			for (int i = 0; i < nodes.length; i++) {
				for (int j = 0; j < nodes.length; j++) {
					if (i != j && random.nextDouble() < 0.3) {
						network.getGraph2D().createEdge(nodes[i], nodes[j]);
					}
				}
			}
			// The graph is initialised after its nodes and links exist and before the actor
			// attribute is created on it.
			network.initializeNetwork();
			AttributeInterface<p> name = network.getNodeAttributeManager().createAttribute("actor", actorType);
			for (int i = 0; i < nodes.length; i++) {
				// Integer actors get their index, text actors "a0" to "a5".
				name.set(nodes[i], actorType == AttributeType.Integer ? (Object) i : "a" + i);
			}
			collection.addNetwork(network);
		}
		// The collection matches its waves' actors by the "actor" attribute created above.
		collection.setAttribute("actor");
		return collection;
	}

	@Test
	void sienaModelIsSpecifiedInTheTabAndEstimatedFromTheDialog() throws Exception {
		NetworkCollection collection = waves(3, AttributeType.Integer);
		assertNotNull(mediator.getWindow().getModelingCard());
		SienaConnector connector = SienaConnector.getInstance();

		// prepare, run and cleanup are called in that order on the event thread, after
		// getParameterPanel has built the card's panel.
		SienaConnectorAlgorithm algorithm = new SienaConnectorAlgorithm();
		algorithm.setCollection(collection);
		SwingUtilities.invokeAndWait(() -> {
			connector.getSienaCard().getParameterPanel();
			algorithm.prepare();
			algorithm.run();
			algorithm.cleanup();
		});
		// Running the algorithm leaves the Siena dialog showing, and the card stays disabled while
		// it is open.
		SienaDialog dialog = (SienaDialog) shownDialog(SienaDialog.class);
		assertNotNull(dialog);
		assertTrue(!connector.getSienaCard().isEnabled(), "the card waits for the dialog");
		EffectTableModel table = (EffectTableModel) dialog.getEffectTable().getModel();
		ArrayList<Effect> effects = table.getAllEffects();
		// Four effects are offered for three integer-named waves.
		assertEquals(4, effects.size());

		connector.calculate(mediator, effects, 3, 50, false, false, false);
		// Estimation runs in the background; the test waits until the third effect has a standard
		// error.
		waitFor(() -> effects.get(2).getStandartError() != null);
		// Flushes the event queue so the table has taken up the results before cell (2, 2) is
		// read.
		SwingUtilities.invokeAndWait(() -> {
		});
		assertNotNull(table.getValueAt(2, 2));
		SwingUtilities.invokeAndWait(() -> dialog.setVisible(false));
	}

	@Test
	@Order(1) // before the card is left waiting for another test's dialog
	void specifyModelRunsOnTwoWavesWithoutCovariates() throws Exception {
		NetworkCollection collection = waves(2, AttributeType.Text);
		SienaConnector connector = SienaConnector.getInstance();
		SienaCard card = connector.getSienaCard();
		SwingUtilities.invokeAndWait(() -> {
			// The waves are opened in the mediator before the card is given them as its active
			// set.
			collection.getNetworks().forEach(mediator::setNetwork);
			card.getParameterPanel();
			card.setActiveNetworkSet(collection);
			assertTrue(card.canExecute(true), "specify model is enabled");
			assertTrue(card.doRun());
		});
		SienaDialog dialog = (SienaDialog) shownDialog(SienaDialog.class);
		ArrayList<Effect> effects = ((EffectTableModel) dialog.getEffectTable().getModel()).getAllEffects();
		connector.calculate(mediator, effects, 3, 50, false, false, false);
		// With two waves the second effect is the one checked for a standard error.
		waitFor(() -> effects.get(1).getStandartError() != null);
		SwingUtilities.invokeAndWait(() -> {
			dialog.setVisible(false);
			// Closing the dialog and disposing the waves leaves the program as the later tests
			// expect.
			collection.getNetworks().forEach(mediator::disposeNetwork);
		});
	}

	/** whether a table under the container lists the text in its first column */
	private static boolean listed(Container container, String text) {
		// Depth-first search through the component tree; only the first column of each table is
		// compared, and equals on the text tolerates cells that are not strings.
		for (Component component : container.getComponents()) {
			if (component instanceof JTable) {
				JTable table = (JTable) component;
				for (int row = 0; row < table.getRowCount(); row++) {
					if (text.equals(table.getValueAt(row, 0))) {
						return true;
					}
				}
			}
			if (component instanceof Container && listed((Container) component, text)) {
				return true;
			}
		}
		return false;
	}

	@Test
	void dyadAttributeMadeOnTheWavesByATaskIsOfferedAsCovariate() throws Exception {
		NetworkCollection collection = waves(3, AttributeType.Integer);
		SienaCard card = SienaConnector.getInstance().getSienaCard();
		SwingUtilities.invokeAndWait(() -> {
			card.getParameterPanel();
			card.setActiveNetworkSet(collection);
			// as an analysis applied to the collection does: each wave is read-blocked while its task
			// adds the attribute
			for (Network network : collection.getNetworks()) {
				mediator.getBlockingManager().blockReadAccess(network);
				// Each wave gets a decimal dyad attribute "distance" with default 0.0.
				network.getDyadAttributeManager().createAttribute("distance", AttributeType.Decimal, 0.0);
				mediator.getBlockingManager().unblockReadAccess(network);
			}
		});
		// The card picks up the new attribute asynchronously, so the test polls until a table in
		// its panel lists it.
		waitFor(() -> listed(card.getParameterPanel(), "distance"));
	}

	@Test
	void consoleWindowHasTheRConsoleTheLogAndTheKnimeTab() throws Exception {
		// The same call shows the console here and hides it at the end.
		SwingUtilities.invokeAndWait(ConsoleDialog::switchConsoleVisibility);
		JDialog console = shownDialog(ConsoleDialog.class);
		assertNotNull(console);
		// The tabbed pane is expected as the first component of the dialog's content pane.
		JTabbedPane tabs = (JTabbedPane) console.getContentPane().getComponent(0);
		ArrayList<String> titles = new ArrayList<>();
		for (int i = 0; i < tabs.getTabCount(); i++) {
			titles.add(tabs.getTitleAt(i));
		}
		assertEquals(Arrays.asList("R", "log", "KNIME"), titles);
		SwingUtilities.invokeAndWait(ConsoleDialog::switchConsoleVisibility);
		assertTrue(!console.isShowing());
	}

	@Test
	void networkIsLoadedFromR() throws Exception {
		// Builds in R a ring of five vertices named 11 to 15.
		RConnectionHandler.getRConnection().voidEval("library(igraph); ring <- graph.ring(5); V(ring)$name <- as.character(11:15)");
		// The loaded network is expected to be appended at index before.
		int before = mediator.getAllNetworks().size();
		CountDownLatch loaded = new CountDownLatch(1);
		RConsole.getInstance().loadSelectedNetworkFromR(mediator, "ring", new CommandCallBack<String>() {
			public void done() {
				loaded.countDown();
			}

			// failed is left empty, so a failed load shows as the latch timing out below.
			public void failed() {
			}
		});
		assertTrue(loaded.await(30, TimeUnit.SECONDS));
		assertEquals(before + 1, mediator.getAllNetworks().size());
		Network ring = mediator.getAllNetworks().get(before);
		assertEquals(5, ring.numberOfNodes());
		// A ring of five vertices has five links.
		assertEquals(5, ring.getGraph2D().getEdgeArray().length);
	}

	private static AbstractButton button(Container container, String text) {
		for (Component component : container.getComponents()) {
			if (component instanceof AbstractButton && text.equals(((AbstractButton) component).getText())) {
				return (AbstractButton) component;
			}
			// When the subtree holds the button, the search is run on it again to return the hit.
			if (component instanceof Container && button((Container) component, text) != null) {
				return button((Container) component, text);
			}
		}
		return null;
	}

	@Test
	void textButtonShowsTheSourceTextOfTheActiveNetwork() throws Exception {
		DefaultNetwork network = mediator.createDummyNetwork();
		network.getGraph2D().createNode();
		network.initializeNetwork();
		// The text network attribute holds two short sentences, which the TEXT button shows.
		NetworkUtil.createNetworkAttribute(network, TextNetworkUtil.TEXT, "Cats sit .\nDogs run .", "source text");
		SwingUtilities.invokeAndWait(() -> mediator.setNetwork(network));
		AbstractButton text = button(mediator.getMainFrame().getContentPane(), "TEXT");
		assertNotNull(text);
		SwingUtilities.invokeAndWait(text::doClick);
		// Passes once a showing dialog has an NLPTextPane as first component; that dialog is
		// hidden so it stays out of later tests.
		waitFor(() -> {
			for (Window window : Window.getWindows()) {
				if (window.isShowing() && window instanceof JDialog
						&& ((JDialog) window).getContentPane().getComponentCount() > 0
						&& ((JDialog) window).getContentPane().getComponent(0) instanceof NLPTextPane) {
					window.setVisible(false);
					return true;
				}
			}
			return false;
		});
	}
}
