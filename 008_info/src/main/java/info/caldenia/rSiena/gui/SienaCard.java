/*
 * Builds a Swing card where the user gives each numeric node and dyad attribute of the active
 * network set a role in an RSiena model, and copies those choices into a SienaConnectorAlgorithm
 * when the task is set up. initializePanel creates the two option tables and the two dyad combo
 * boxes; the fill methods load them from code maps, and setParameters reads them back into name
 * lists. After a model has been specified, a panel of fit buttons can be added. A blocking
 * listener, registered only while the card is visible, enables those buttons only while the
 * captured collection is not write-blocked.
 */
package info.caldenia.rSiena.gui;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeStructure;
import info.caldenia.attributes.AttributeStructure.AttributeCategory;
import info.caldenia.attributes.AttributeStructure.AttributeScope;
import info.caldenia.attributes.AttributeStructure.AttributeType;
import info.caldenia.attributes.DyadAttribute;
import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.collections.NetworkCollection;
import info.caldenia.collections.NetworkSet;
import info.caldenia.gui.locking.BlockingListener;
import info.caldenia.gui.locking.BlockingManager;
import info.caldenia.gui.tabs.AttributeFactory;
import info.caldenia.gui.tabs.option.AttributeDropdownTableOptionItem;
import info.caldenia.gui.tabs.option.DummyCaldeniaOptionItem;
import info.caldenia.gui.tasks.CollectionAlgorithmTask;
import info.caldenia.gui.util.AttributeStructureComboBox;
import info.caldenia.gui.util.DyadAttributeComboBox;
import info.caldenia.rSiena.SienaConnector;
import info.caldenia.rSiena.SienaConnectorAlgorithm;
import info.caldenia.rSiena.modelfit.RSienaDataManager;
import info.caldenia.rSiena.modelfit.layout.SimulatedShortestPathsCalculator;
import info.caldenia.rconsole.RConnectionHandler;
import info.caldenia.visualization.layout.gui.tab.AbstractCollectionTaskCard;
import info.caldenia.visualization.layout.stress2.SienaSimulationAggregation;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.apache.log4j.Logger;
import org.graphdrawing.graphml.h.p;
import org.rosuda.REngine.REXPMismatchException;
import org.rosuda.REngine.REngineException;

/**
 * A card whose option values are compared to the string constants below, so labels offered as
 * options and labels read back must stay the same.
 */
@SuppressWarnings("serial")
public final class SienaCard extends AbstractCollectionTaskCard<SienaConnectorAlgorithm> {

	private static final Logger LOGGER = Logger.getLogger(SienaCard.class);
	private static final String IGNORE = "ignore";
	private static final String BEHAVIOR = "behavior";
	private static final String CHANGING_COVARIATE = "changing covariate";
	private static final String CONSTANT_COVARIATE = "constant covariate";
	/**
	 * Public name passed to the algorithm when no missings or structurally-determined attribute is
	 * chosen.
	 */
	public static final String EMPTY_ATTRIBUTES = "- none -";

	/**
	 * Sentinel combo entry labelled EMPTY_ATTRIBUTES that yields no attribute; setParameters
	 * checks the selection against this exact object.
	 */
	@SuppressWarnings("rawtypes")
	private static final AttributeFactory<DyadAttribute> NONE = new AttributeFactory<DyadAttribute>(EMPTY_ATTRIBUTES, null, AttributeScope.DYAD) {
		@Override
		public DyadAttribute getAttribute(Network net) {
			return null;
		}
	};

	private static final String CARD_NAME = "siena";
	private static final String APPLY_BUTTON_LABEL = "specify model";

	/**
	 * Created in initializePanel; every method that reads these fields needs the panel to be built
	 * first.
	 */
	private SienaNodeTable nodeAttributes;
	private SienaDyadTable dyadAttributes;

	private AttributeStructureComboBox<DyadAttribute> missingsSelection;
	private AttributeStructureComboBox<DyadAttribute> structDetSelection;
	// Constructor of SienaCard

	public SienaCard(Mediator mediator) {
		super(CARD_NAME, mediator, SienaConnectorAlgorithm::new);
		// The connector is built here and told about this card, so it can call the fill and
		// fit-button methods later.
		SienaConnector sienaConnector = new SienaConnector(mediator);
		// make the card known in the SienaConnector
		sienaConnector.registerSienaCard(this);
	}

	@Override
	public String getApplyText() {
		return APPLY_BUTTON_LABEL;
	}

	/**
	 * Rejects a collection if the superclass rejects it, if it is write-blocked, or if any member
	 * is read-blocked. With no blocking manager, only the superclass check and Siena compatibility
	 * apply.
	 */
	@Override
	protected boolean acceptNetworkCollection(NetworkCollection nw) {
		if (!super.acceptNetworkCollection(nw))
			return false;
		BlockingManager blocker = mediator.getBlockingManager();

		if (blocker != null && (blocker.isWriteBlocked(nw) || blocker.isAnyComponentReadBlocked(nw)) ) {
			return false;
		}
		// not accepting: nonsiena compatible nets
		return nw.isSienaCompatible();
	}

	@Override
	public boolean canExecute(boolean silent) {
		
		// In silent mode the active set must also be Siena-compatible; a non-silent check relies
		// on the superclass alone.
		return super.canExecute(silent) && (!silent || getActiveNetworkSet().isSienaCompatible());
	}
	
	
	@Override
	public void becomesVisible() {
		super.becomesVisible();
		BlockingManager blocker = mediator.getBlockingManager();
		if (blocker != null) {
			blocker.addBlockingListener(blockingListener);
		}
		
		// The fit panel exists only after addOrUpdateFitButtons, so there is nothing to refresh
		// before that.
		if (m_fitButtonsPanel != null) {
			updateFitButtonActions();
		}
	}
	
	@Override
	public void becomesInvisible() {
		// The listener is removed before the superclass hides the card, so blocking events are
		// ignored while the card is not shown.
		BlockingManager blocker = mediator.getBlockingManager();
		if (blocker != null) {
			blocker.removeBlockingListener(blockingListener);
		}
		super.becomesInvisible();
	}

	@Override
	protected boolean setParameters(SienaConnectorAlgorithm a, CollectionAlgorithmTask cTask) {
		// Starting a new specification discards the fit buttons and their captured collection from
		// the previous model.
		removeFitButtons();
		// changingNodeCovariates are taken from the attributeTable
		LinkedList<String> changingNodeCovariates = new LinkedList<String>();
		// all constant NodeCovariates
		LinkedList<String> constNodeCovariates = new LinkedList<String>();
		// Optionally additional actorbehaviors can be set.
		LinkedList<String> actorBehaviors = new LinkedList<String>();
		// Sorts node attribute names by chosen role, e.g. {age: constant covariate, smoke:
		// behavior, sex: ignore} gives const [age], behaviors [smoke], and sex appears in no list.
		Map<String, String> allNodeAttributeParams = nodeAttributes.getValue();
		for (String key : allNodeAttributeParams.keySet()) {
			if (allNodeAttributeParams.get(key) == CONSTANT_COVARIATE) {
				constNodeCovariates.add(key);
			} else if (allNodeAttributeParams.get(key) == CHANGING_COVARIATE) {
				changingNodeCovariates.add(key);
			} else if (allNodeAttributeParams.get(key) == BEHAVIOR) {
				actorBehaviors.add(key);
			}
		}
		a.setVariableNodeCovariates(changingNodeCovariates);
		a.setConstNodeCovariates(constNodeCovariates);
		a.setActorBehaviors(actorBehaviors);
		LinkedList<String> changingEdgeCovariates = new LinkedList<String>();
		LinkedList<String> constEdgeCovariates = new LinkedList<String>();
		// Dyad attributes have no behavior role, so only the two covariate kinds are collected and
		// everything else is dropped.
		Map<String, String> allEdgeAttributeParams = dyadAttributes.getValue();
		for (String key : allEdgeAttributeParams.keySet()) {
			if (allEdgeAttributeParams.get(key) == CONSTANT_COVARIATE) {
				constEdgeCovariates.add(key);
			} else if (allEdgeAttributeParams.get(key) == CHANGING_COVARIATE) {
				changingEdgeCovariates.add(key);
			}
		}
		a.setVariableEdgeCovariates(changingEdgeCovariates);
		a.setConstEdgeCovariates(constEdgeCovariates);
		// hier missing attribute setzen
		String missingAttrTemp = EMPTY_ATTRIBUTES;
		String structDetAttrTemp =  EMPTY_ATTRIBUTES;
		// When the sentinel is selected, the name "- none -" itself is handed to the algorithm
		// rather than an empty value.
		if (missingsSelection.getValue() != NONE) {
			missingAttrTemp = missingsSelection.getValue().getName();
		}
		if (structDetSelection.getValue() != NONE) {
			structDetAttrTemp = structDetSelection.getValue().getName();
		}
		a.setMissingAttributeName(missingAttrTemp);
		a.setStructDetAttributeName(structDetAttrTemp);
		return true;
	}

	/**
	 * getParameterPanel is called only for its side effect, before the combo boxes are touched.
	 * Map values must not be null; "missings" and "structDets" select the attribute in the
	 * matching box, and if several entries carry the same code, the one seen last in HashMap order
	 * wins.
	 */
	public void fillMissings(HashMap<String, String> missings) {
		getParameterPanel();
		for (String attr : missings.keySet()) {
			if (missings.get(attr).equals("missings")) {
				missingsSelection.setValue(attr);
			}
			if (missings.get(attr).equals("structDets")) {
				structDetSelection.setValue(attr);
			}
		}
	}

	/**
	 * Translates short role codes to table labels: behavior stays behavior, cCov becomes constant
	 * covariate, vCov becomes changing covariate. Null entries are skipped and any other code
	 * becomes ignore.
	 */
	public void fillNodeAttributes(HashMap<String, String> nodes) {
		getParameterPanel();
		Map<String, String> test = new HashMap<String, String>();
		for (String nodeAttr : nodes.keySet()) {
			if (nodes.get(nodeAttr) == null) {
				continue;
			} else if (nodes.get(nodeAttr).equals("behavior")) {
				test.put(nodeAttr, "behavior");
			} else if (nodes.get(nodeAttr).equals("cCov")) {
				test.put(nodeAttr, "constant covariate");
			} else if (nodes.get(nodeAttr).equals("vCov")) {
				test.put(nodeAttr, "changing covariate");
			} else {
				test.put(nodeAttr, "ignore");
			}
		}
		nodeAttributes.setValue(test);

	}

	/**
	 * Same translation for dyads, using dycCov and dyvCov; there is no behavior code here, so
	 * "behavior" also becomes ignore.
	 */
	public void fillDyadAttributes(HashMap<String, String> dyads) {
		getParameterPanel();
		Map<String, String> test = new HashMap<String, String>();
		for (String dyadAttr : dyads.keySet()) {
			if (dyads.get(dyadAttr) == null) {
				continue;
			} else if (dyads.get(dyadAttr).equals("dycCov")) {
				test.put(dyadAttr, "constant covariate");
			} else if (dyads.get(dyadAttr).equals("dyvCov")) {
				test.put(dyadAttr, "changing covariate");
			} else {
				test.put(dyadAttr, "ignore");
			}
		}
		dyadAttributes.setValue(test);

	}

	/**
	 * Shared table logic for node and dyad roles. getAttributes fills potentialChangingCovs, which
	 * getPossibleOptions then reads, so the changing-covariate option appears only after the
	 * attributes have been listed for the current set.
	 */
	private abstract class SienaTableOptionItem<AttributeClass extends AttributeStructure> extends
			AttributeDropdownTableOptionItem<AttributeClass, String> {
		// attributes common to all but the last network of the active set
		// (only filled if the set has more than two networks)
		protected Set<String> potentialChangingCovs = Collections.emptySet();

		public SienaTableOptionItem(AttributeScope scope, Mediator mediator) {
			super(scope, IGNORE, "use as", mediator);
		}

		@Override
		protected Collection<String> getAttributes() {
			// With four networks the common attributes of the first three are used; with two or
			// fewer the set stays empty, so no changing covariate is offered.
			List<Network> nets = activeNetworkSet.getNetworks();
			/*
			 * if there are more than two networks we check which attributes
			 * are available in all but the last network, otherwise there are
			 * no changing covariates ( TODO: check for categorical attributes
			 * with same order )
			 */
			List<Network> relevantNets = new ArrayList<Network>();
			// Every network except the last is collected, so for three networks this keeps
			// networks 0 and 1.
			for (int i = 0; i < nets.size() - 1; i++) {
				relevantNets.add(nets.get(i));
			}
			if (nets.size() > 2) {
				potentialChangingCovs = getCommonAttributes(relevantNets);
			} else {
				potentialChangingCovs = Collections.emptySet();
			}
			// even if the attribute may not be a behavior
			// changing attribute, it still can be a
			// constant covariate. Therefore we allow all numbers
			Set<AttributeStructure> attrStrucs = getAttributeManager(activeNetworkSet.getNetwork(0)).getAttributes();
			List<String> numericAttrs = new ArrayList<String>();
			for (AttributeStructure attrStruc : attrStrucs) {
				if (AttributeCategory.Number.contains(attrStruc.getType())) {
					numericAttrs.add(attrStruc.getName());
				}
			}
			return numericAttrs;
		}

		protected abstract Set<String> getCommonAttributes(List<Network> nets);

		@Override
		protected List<String> getPossibleOptions(AttributeFactory<AttributeClass> fac) {
			String name = fac.getName();
			List<String> options = new ArrayList<String>();
			// default: ignore
			options.add(IGNORE);
			// in any case: constant covariate
			options.add(CONSTANT_COVARIATE);
			// if it is potential behavior attribute, check for changing
			// covariate
			if (potentialChangingCovs.contains(name)) {
				options.add(CHANGING_COVARIATE);
			}
			return options;
		}
	}

	/**
	 * Node table that also offers the behavior role.
	 */
	private class SienaNodeTable extends SienaTableOptionItem<AttributeInterface<p>> {

		public SienaNodeTable(Mediator mediator) {
			super(AttributeScope.NODE, mediator);
		}

		/**
		 * Node attributes common to every network of the active set, recomputed on each
		 * getAttributes call; empty until then, so no behavior option is offered before the first
		 * listing.
		 */
		private Set<String> commonAttributes = Collections.emptySet();

		@Override
		protected Collection<String> getAttributes() {
			// Computed before the superclass call, so both sets are current when options are built
			// for the rows.
			commonAttributes = activeNetworkSet.<AttributeInterface<p>>getCommonAttributes(AttributeScope.NODE);
			return super.getAttributes();
		}

		@Override
		protected Set<String> getCommonAttributes(List<Network> nets) {
			return NetworkSet.<AttributeInterface<p>>getCommonAttributes(AttributeScope.NODE, nets);
		}

		@Override
		protected List<String> getPossibleOptions(AttributeFactory<AttributeInterface<p>> fac) {
			List<String> options = super.getPossibleOptions(fac);
			// if attribute is also a behavior attribute
			if (commonAttributes.contains(fac.getName()) && fac.getType() == AttributeType.Integer) {
				// Behavior needs the attribute in all networks, including the last, and of type
				// Integer; a Double present in all networks gets no behavior option.
				options.add(BEHAVIOR);
			}
			return options;
		}
	}

	/**
	 * Dyad table with only the inherited covariate options.
	 */
	private class SienaDyadTable extends SienaTableOptionItem<DyadAttribute> {

		public SienaDyadTable(Mediator mediator) {
			super(AttributeScope.DYAD, mediator);
		}

		@Override
		protected Set<String> getCommonAttributes(List<Network> nets) {
			return NetworkSet.<DyadAttribute>getCommonAttributes(AttributeScope.DYAD, nets);
		}
	}

	/**
	 * The order of the add calls sets the order in which headings and items appear on the card.
	 */
	@Override
	protected void initializePanel() {

		addHeading("data specification");

		// Vertical container wrapped in a dummy option item; the fit-button panel is later added
		// to it and removed from it.
		m_attributePane = new JPanel();
		m_attributePane.setLayout(new BoxLayout(m_attributePane, BoxLayout.Y_AXIS));

		addDummyOptionItem(new DummyCaldeniaOptionItem(m_attributePane, mediator));

		// individual covariates optionItem for node attributes
		addHeading("individual covariates");

		nodeAttributes = new SienaNodeTable(mediator);
		addWideOptionItem(nodeAttributes, "node attributes");

		// Dyadic covariates optionItem for dyad attributes
		addHeading("dyadic covariates");

		dyadAttributes = new SienaDyadTable(mediator);

		addWideOptionItem(dyadAttributes, "dyad attributes");

		// the missings/structurally determined combo boxes only accept
		// attributes that are dyad attributes and are of the number type
		// they also include an option "- none -"

		addHeading("additional information on relations");

		// Only numeric dyad attributes are listed, plus the NONE entry, so "no attribute" can
		// always be chosen.
		missingsSelection = new DyadAttributeComboBox(mediator, AttributeCategory.Number);
		missingsSelection.addExtraAttribute(NONE);
		addOptionItem(missingsSelection, "missings");

		structDetSelection = new DyadAttributeComboBox(mediator, AttributeCategory.Number);
		structDetSelection.addExtraAttribute(NONE);
		addOptionItem(structDetSelection, "structurally determined");

	}

	/**
	 * Both selection flags return false, so this card ignores any selection.
	 */
	@Override
	public boolean respectSelectionLegacy() {
		return false;
	}

	@Override
	public boolean respectSelectionEnabled() {
		return false;
	}

	// --------------------------------
	// FIT ASSISTANT CODE
	// --------------------------------

	private String m_answerName;

	// panel holding the fit buttons
	private JPanel m_fitButtonsPanel;

	/**
	 * Collection captured when the fit buttons were added; the listener and updateFitButtonActions
	 * check blocking against it, not against the current active set.
	 */
	private NetworkCollection fitButtonCollection;

	/**
	 * Calculator handed to each layout task started by the layout button.
	 */
	private SimulatedShortestPathsCalculator m_simShortestPathsCalculator;

	@Deprecated
	private JPanel m_attributePane;

	/**
	 * Groups blocking changes: preEventCount tracks open pre/post pairs, and an update waits until
	 * all are closed. E.g. pre, pre, write-block (flag set, count 2), post (1), post (0, update
	 * runs once).
	 */
	private final BlockingListener blockingListener = new BlockingListener() {
		private int preEventCount = 0;
		private boolean hasChanges = false;

		private void handleChanges() {
			// Runs only outside any pre/post bracket and only if a relevant change happened since
			// the last update.
			if (preEventCount == 0 && hasChanges) {
				hasChanges = false;
				updateFitButtonActions();
			}
		}

		@Override
		public void blockingPreEvent() {
			preEventCount++;
		}

		@Override
		public void blockingPostEvent() {
			preEventCount--;
			handleChanges();
		}

		@Override
		public void blockedForReadAccess(Network net) {
		}

		@Override
		public void blockedForReadAccess(NetworkCollection nw) {
		}

		// A single network counts as relevant when it belongs to the captured collection; with no
		// captured collection the event is ignored. Read-blocking events never change the buttons.
		@Override
		public void blockedForWriteAccess(Network net) {
			// nothing to update before the fit buttons exist
			if(m_fitButtonsPanel == null)
				return;
			
			NetworkCollection col = fitButtonCollection;
			if (col != null && col.getNetworksUnvalidated().contains(net)) {
				hasChanges = true;
				handleChanges();
			}
		}

		// Collection events count only for the same collection object as the captured one.
		@Override
		public void blockedForWriteAccess(NetworkCollection nw) {			
			// nothing to update before the fit buttons exist
			if(m_fitButtonsPanel == null)
				return;
			
			if (nw == fitButtonCollection) {
				hasChanges = true;
				handleChanges();
			}
		}

		@Override
		public void unblockedForReadAccess(Network net) {
		}

		@Override
		public void unblockedForReadAccess(NetworkCollection nw) {
		}

		@Override
		public void unblockedForWriteAccess(Network net) {
			// nothing to update before the fit buttons exist
			if(m_fitButtonsPanel == null)
				return;
			
			NetworkCollection col = fitButtonCollection;
			if (col != null && col.getNetworksUnvalidated().contains(net)) {
				hasChanges = true;
				handleChanges();
			}
		}

		@Override
		public void unblockedForWriteAccess(NetworkCollection nw) {
			// nothing to update before the fit buttons exist
			if(m_fitButtonsPanel == null)
				return;
			
			if (nw == fitButtonCollection) {
				hasChanges = true;
				handleChanges();
			}
		}
	};
	/**
	 * Uses the connector's active collection at click time, not fitButtonCollection, and does
	 * nothing if it is null or has a write-blocked member.
	 */
	private final Action layoutButtonAction = new AbstractAction("node layouts based on simulated shortest paths") {
		private static final long serialVersionUID = -3978077249390936005L;
		public void actionPerformed(ActionEvent event) {
			BlockingManager blocker = mediator.getBlockingManager();
			
			NetworkCollection col = SienaConnector.getInstance().getActiveNetworkCollection();
			if (col != null && (blocker == null || !blocker.isAnyComponentWriteBlocked(col)))
				mediator.getTaskManager().addTask(
						new CollectionAlgorithmTask(
								new SienaSimulationAggregation(m_simShortestPathsCalculator,
										mediator), col, false, mediator, "sienashortestpathlayouts"));
		}
	};

	/**
	 * Starts the local fit by building an RSienaDataManager from the connector's project path, R
	 * connection, effects wrapper and stored answer name; the instance is not kept.
	 */
	private final Action localFitButtonAction = new AbstractAction("local fit") {
		private static final long serialVersionUID = 5750027024733098319L;

		public void actionPerformed(ActionEvent event) {
			try {
				new RSienaDataManager(SienaConnector
						.getInstance().getProjectPath(), RConnectionHandler
						.getRConnection(), SienaConnector.getInstance()
						.getEffectsWrapper(), m_answerName);
			} catch (REXPMismatchException e1) {
				// Both R failure types give the same dialog and log entry, treating them as a lack
				// of simulated networks.
				JOptionPane.showMessageDialog(null, "No simulated networks available.",
						"No data error", JOptionPane.ERROR_MESSAGE);
				LOGGER.error("No simulated networks available: " + e1.getMessage(), e1);						
			} catch (REngineException e1) {
				JOptionPane.showMessageDialog(null, "No simulated networks available.",
						"No data error", JOptionPane.ERROR_MESSAGE);
				LOGGER.error("No simulated networks available: " + e1.getMessage(), e1);				
			}
		}
	};

	/**
	 * Both actions share one rule: enabled when a collection is captured and none of its members
	 * is write-blocked. With no blocking manager, a captured collection is enough.
	 */
	private void updateFitButtonActions() {
		NetworkCollection col = fitButtonCollection;
		BlockingManager blocker = mediator.getBlockingManager();
		boolean enabled = col != null && (blocker == null || !blocker.isAnyComponentWriteBlocked(col));
		layoutButtonAction.setEnabled(enabled);
		localFitButtonAction.setEnabled(enabled);
	}

	/**
	 * Builds the panel once; its buttons take their labels and enabled state from the shared
	 * actions.
	 */
	private void createFitButtonPanel() {
		m_fitButtonsPanel = new JPanel(new GridBagLayout());
		m_fitButtonsPanel.setBorder(BorderFactory.createTitledBorder("compare simulations with observed data"));

		JButton layoutButton = new JButton();
		layoutButton.setAction(layoutButtonAction);
		JButton localFitButton = new JButton();
		localFitButton.setAction(localFitButtonAction);

		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.weighty = 1.0;
		gbc.weightx = 1.0;

		// gridx moves from 0 to 1, so the layout button sits at column 1, row 1.
		gbc.gridx++;

		m_fitButtonsPanel.add(layoutButton, gbc);

		// The local-fit button is added only in development mode; the glue goes in at column 1
		// before gridx moves, and the button at column 2.
		if (Mediator.DEVEL_MODE) {
			gbc.weightx = 1.0;
			m_fitButtonsPanel.add(Box.createGlue(), gbc);
			gbc.weightx = 1.0;
			gbc.gridx++;

			m_fitButtonsPanel.add(localFitButton, gbc);
		}
	}

	/**
	 * Stores the calculator and answer name, captures the active collection, and creates the panel
	 * only on the first call.
	 */
	@Deprecated
	public void addOrUpdateFitButtons(SimulatedShortestPathsCalculator shortestPathsCal, String answerName) {
		this.m_simShortestPathsCalculator = shortestPathsCal;
		this.m_answerName = answerName;
		this.fitButtonCollection = SienaConnector.getInstance().getActiveNetworkCollection();
		if (m_fitButtonsPanel == null) {
			createFitButtonPanel();
		}
		updateFitButtonActions();
		
		// AWT removes a component from its old parent before adding it, so repeated calls do not
		// show the panel twice.
		m_attributePane.add(m_fitButtonsPanel);
	}

	/**
	 * The panel object is kept for reuse; with the collection cleared, the listener ignores later
	 * blocking events.
	 */
	@Deprecated
	public void removeFitButtons() {
		this.m_simShortestPathsCalculator = null;
		this.m_answerName = null;
		this.fitButtonCollection = null;
		if (m_fitButtonsPanel != null) {
			m_attributePane.remove(m_fitButtonsPanel);
		}
	}

}
