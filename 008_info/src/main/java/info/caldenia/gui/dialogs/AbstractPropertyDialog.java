/*
 * Provides the shared Swing dialog for editing the display and attribute properties of graph items
 * across every network of a chosen network set, with general, label and optional attribute tabs.
 * Network set events, blocking callbacks and template changes only set pending-update flags and
 * call updateValues, which runs the refresh just when the set is not blocked. If no item is
 * selected in any network, the dialog is in template mode: it shows and edits a single template
 * realizer. Otherwise it merges the selected items' values, leaving differing values unused. Apply
 * turns the used items into a PropertyChangeApplier, which runs directly on the template or as one
 * task per network.
 */
package info.caldenia.gui.dialogs;

import info.caldenia.analysis.gui.tab.AbstractCollectionsComboBoxModel;
import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeManager;
import info.caldenia.attributes.AttributeStructure;
import info.caldenia.attributes.AttributeStructure.AttributeScope;
import info.caldenia.attributes.Helper4Attributes;
import info.caldenia.base.Network;
import info.caldenia.base.NetworkSetEventListener;
import info.caldenia.base.TemplateChangeEvent;
import info.caldenia.base.TemplateChangeListener;
import info.caldenia.collections.NetworkCollection;
import info.caldenia.collections.NetworkSet;
import info.caldenia.gui.FontsHandler;
import info.caldenia.gui.locking.BlockingListener;
import info.caldenia.gui.locking.BlockingManager;
import info.caldenia.gui.tasks.SimpleAlgorithmTaskGroup;
import info.caldenia.gui.window.CaldeniaWindow;
import info.caldenia.util.GeneralPair;
import info.caldenia.util.Pair;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.function.Consumer;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.P.cW;

/**
 * Base dialog for one kind of graph item; subclasses supply the attribute manager, realizer and
 * label lookups, the general tab and the PropertyChangeApplier, and the scope given to the
 * constructor filters which set events it reacts to.
 */
public abstract class AbstractPropertyDialog <GraphItem, Realizer> extends ExtendedAbstractDialog implements NetworkSetEventListener, TemplateChangeListener {

	private static final long serialVersionUID = -6740642979640516704L;

	private static final String HTML_PREFIX = "\u200F";

	private final FontsHandler fontHandler;
	/**
	 * Item keys (prefixed names) of the attribute tab, in creation order; refilled by
	 * createAttributeSection and read by updateAttributeItems and getNewAttributeValues, so it
	 * must match the items currently on the tab.
	 */
	private final LinkedList<String> attribute;
	
	/**
	 * The three flags mark pending work for updateValuesNonblocked; they stay set while the set is
	 * blocked, so an update deferred by a block is not lost.
	 */
	private boolean hasRealizerUpdates = false;
	private boolean hasToCreateAttributeSection = false;
	/**
	 * Combo model of the "apply to" selector, kept so doClose can call becomesInvisible on it.
	 */
	private AbstractCollectionsComboBoxModel applyToSelection;
	private boolean hasAttributeUpdates = false;
	
	/**
	 * Reacts to lock changes of the current set: write-lock changes refresh the apply button, read
	 * unlocks refresh the shown values, and both wait until every pre event has a matching post
	 * event.
	 */
	private final BlockingListener blockingListener = new BlockingListener() {
		// Depth of open pre/post brackets; a change seen inside a bracket is only flagged and is
		// handled by the blockingPostEvent that brings the count back to zero.
		private int preEventCount;
		private boolean hasWriteChanges = false;
		private boolean hasReadChanges = false;
		
		// Example: pre (count 1), blockedForWriteAccess sets hasWriteChanges but returns here,
		// post (count 0) then calls updateApplyButton once and clears the flag.
		private void handleChanges() {
			if(preEventCount != 0) return;
			if(hasWriteChanges) {
				updateApplyButton();
				hasWriteChanges = false;
			}
			if(hasReadChanges) {
				updateValues();
				hasReadChanges = false;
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
		public void blockedForReadAccess(Network network) {
			// Nothing to do
		}
		@Override
		public void blockedForReadAccess(NetworkCollection collection) {
			// Nothing to do
		}
		
		@Override
		public void blockedForWriteAccess(Network network) {
			final BlockingManager blockingManager = m_mediator.getBlockingManager();
			// A single network matters if it belongs to a plain set. For a collection it matters
			// only while the collection itself is not read-blocked; otherwise the collection-level
			// callbacks below handle it.
			if(m_networkSet != null
					&& (!m_networkSet.isCollection() || !blockingManager.isReadBlocked((NetworkCollection)m_networkSet))
					&& m_networkSet.getNetworksUnvalidated().contains(network)) {
				hasWriteChanges = true;
				handleChanges();
			}
		}
		@Override
		public void blockedForWriteAccess(NetworkCollection collection) {
			if(m_networkSet == collection) {
				hasWriteChanges = true;
				handleChanges();
			}
		}
		@Override
		public void unblockedForReadAccess(Network network) {
			// Same network filter as blockedForWriteAccess, so a read unlock of a network in a
			// read-blocked collection is left to the collection callback.
			final BlockingManager blockingManager = m_mediator.getBlockingManager();
			if(m_networkSet != null 
					&& (!m_networkSet.isCollection() || !blockingManager.isReadBlocked((NetworkCollection)m_networkSet))
					&& m_networkSet.getNetworksUnvalidated().contains(network)) {
				hasReadChanges = true;
				handleChanges();
			}
		}
		@Override
		public void unblockedForReadAccess(NetworkCollection collection) {
			if(m_networkSet == collection) {
				hasReadChanges = true;
				handleChanges();
			}
		}
		@Override
		public void unblockedForWriteAccess(Network network) {
			final BlockingManager blockingManager = m_mediator.getBlockingManager();
			if(m_networkSet != null 
					&& (!m_networkSet.isCollection() || !blockingManager.isReadBlocked((NetworkCollection)m_networkSet))
					&& m_networkSet.getNetworksUnvalidated().contains(network)) {
				hasWriteChanges = true;
				handleChanges();
			}
		}
		@Override
		public void unblockedForWriteAccess(NetworkCollection collection) {
			if(m_networkSet == collection) {
				hasWriteChanges = true;
				handleChanges();
			}
		}
		
	};
	
	
	protected final AttributeStructure.AttributeScope attrScope;

	/**
	 * Network set currently edited; null until setNetworkSet assigns one, and all network loops
	 * guard against null.
	 */
	protected NetworkSet m_networkSet;

	/**
	 * Not assigned anywhere in this class; subclasses may fill it.
	 */
	protected List<AttributeManager<GraphItem>> managerSet;

	/**
	 * Set to true by the constructor and not changed here; the attributes tab and all attribute
	 * updates happen only while it is true.
	 */
	protected boolean m_inDialogMode;

	/**
	 * fontHandler and attribute are assigned before initDialog and initListener, because
	 * createDefaultLabelTab reads fontHandler and the update path reads attribute.
	 */
	public AbstractPropertyDialog(String title, String subtitle, AttributeStructure.AttributeScope attrScope, CaldeniaWindow window){
		super(title, subtitle, window);
		this.attrScope = attrScope;
		m_inDialogMode = true;

		fontHandler = FontsHandler.getFontHandler();
		// Starts in template mode; checkInTemplateMode leaves it only once some network has a
		// selected item.
		inTemplateMode = true;
		attribute = new LinkedList<String>();

		initDialog();
		initListener();

		centerToMainWindow(false);
		updateApplyButton();
		setVisible(true);
	}

	protected boolean inTemplateMode;


	/**
	 * Stops at the first network with a selected item; with a null set or no selection anywhere
	 * the mode stays true.
	 */
	protected void checkInTemplateMode(){
		//template mode should only be active if no items are selected in any network of the set
		inTemplateMode = true;
		if (m_networkSet != null){
			for (Network net : m_networkSet.getNetworks()){
				if (getManager(net).getNumberOfSelectedItems() > 0){
					inTemplateMode = false;
					return;
				}
			}
		}
	}

	protected boolean isInTemplateMode(){
		return inTemplateMode;
	}

	protected abstract Realizer getTemplateRealizer();

	protected abstract void updateGeneralItems(List<Pair<Network, ? extends List<Realizer>>> realizers);

	/**
	 * For each attribute item, merges the values of all listed items across all networks: one
	 * common value is shown, otherwise the value is cleared and the item marked unused; an empty
	 * list disables every item.
	 */
	private void updateAttributeItems(List<Pair<Network, ? extends Collection<GraphItem>>> list){
		boolean itemsExist = list.stream()
				.flatMap(p -> p.getSecond().stream())
				.findAny()
				.isPresent();

		// Example: three items with 3, 3 and 4 in one attribute give sameVal false, so the item
		// shows null and is marked unused.
		for (String str : attribute){
			if(!itemsExist) {
				enableItem(str, false);
				setUnused(str, true);
			} else {
				Object val = null;
				boolean first = true;
				boolean isWriteable = false;
				boolean sameVal = true;

				// val, first and sameVal are kept across networks, so values are compared over the
				// whole set, not per network; a network without the attribute adds nothing.
				for (Pair<Network, ? extends Collection<GraphItem>> networkPair : list){
					Collection<GraphItem> curList = networkPair.getSecond();
					// The manager knows the plain name, so the key prefix is removed before
					// lookup.
					AttributeInterface curAttr = getManager(networkPair.getFirst()).getAttribute(str.replaceAll("\\A\u200F", ""));
					if (curAttr != null){
						// Editable if the attribute is writeable in at least one network.
						isWriteable = isWriteable || curAttr.isWriteable();
						if (sameVal){
							for (GraphItem item : curList){
								Object tempVal = curAttr.get(item);
								if (first){
									val = tempVal;
									first = false;
								} else if (!Objects.equals(val, tempVal)){
									sameVal = false;
									break;
								}
							}
						}
					}

					// These calls run after each network, so the state left on the item is the one
					// after the last network.
					if (sameVal){
						setValueDef(str, val);
					} else {
						setValueDef(str, null);
					}
					setUnused(str, !sameVal || !isWriteable);
					enableItem(str, isWriteable);
				}
			}
		}
	}

	/**
	 * Uses the first label as reference; each *NotSet flag stays true only while every later label
	 * matches it, and the loop ends early once all flags are false.
	 */
	protected void updateLabelItems(List<cW> labels){

		boolean first = true;
		boolean isVisible = false;
		Color backgroundColor = null;
		Color lborderColor = null;
		Color fontColor = null;
		double rotation = 0;
		String fontName = null;
		int fontSize = 0;
		boolean visibNotSet = true;
		boolean backgroundNotSet = true;
		boolean lborderNotSet = true;
		boolean fontColorNotSet = true;
		boolean rotationNotSet = true;
		boolean fontNameNotSet = true;
		boolean fontSizeNotSet = true;
		
		Iterator<cW> it = labels.iterator();
		cW label;
		
		// With an empty list the loop never runs, all flags stay true and the initial values
		// (false, null colors, 0 rotation, size 0) are written.
		while (it.hasNext()
				&& (visibNotSet || backgroundNotSet || lborderNotSet || fontColorNotSet || rotationNotSet || fontNameNotSet || fontSizeNotSet)){
			label = it.next();
			if (first){
				isVisible = label.isVisible();
				backgroundColor = label.getBackgroundColor();
				lborderColor = label.getLineColor();
				fontColor = label.getTextColor();
				rotation = label.getRotationAngle();
				fontName = label.getFont().getFamily();
				fontSize = label.getFontSize();
				first = false;
			} else {
				// Objects.equals boxes the primitives here; for rotation this is Double.equals,
				// which treats NaN as equal to NaN and 0.0 as different from -0.0.
				if (visibNotSet && !Objects.equals(isVisible, label.isVisible()))
					visibNotSet = false;
				if (backgroundNotSet && !Objects.equals(backgroundColor, label.getBackgroundColor()))
					backgroundNotSet = false;
				if (lborderNotSet && !Objects.equals(lborderColor, label.getLineColor()))
					lborderNotSet = false;
				if (fontColorNotSet && !Objects.equals(fontColor, label.getTextColor()))
					fontColorNotSet = false;
				if (rotationNotSet && !Objects.equals(rotation, label.getRotationAngle()))
					rotationNotSet = false;
				if (fontNameNotSet && !Objects.equals(fontName, label.getFont().getFamily()))
					fontNameNotSet = false;
				if (fontSizeNotSet && !Objects.equals(fontSize, label.getFontSize()))
					fontSizeNotSet = false;
			}
		}

		// A differing property keeps its old value in the item and is only marked unused, so
		// applying later leaves it unchanged on the labels.
		if (visibNotSet){
			setValueDef("property.visible", isVisible);
		}
		setUnused("property.visible", !visibNotSet);
		if (backgroundNotSet){
			setValueDef("property.backgroundColor", backgroundColor);
		}
		setUnused("property.backgroundColor", !backgroundNotSet);
		if (lborderNotSet){
			setValueDef("property.lborderColor", lborderColor);
		}
		setUnused("property.lborderColor", !lborderNotSet);
		if (fontColorNotSet){
			setValueDef("property.fontColor", fontColor);
		}
		setUnused("property.fontColor", !fontColorNotSet);
		if (rotationNotSet){
			// The rotation item is a text field, so the angle is stored as text and parsed again
			// in getLabelOperations.
			setValueDef("property.rotation", Double.toString(rotation));
		}
		setUnused("property.rotation", !rotationNotSet);

		// The font type is always set from the first label, even when the labels differ. It is
		// looked up by its family, as the font names of the list are.
		setValuePosDef("property.fontType", fontName == null ? 0 : fontHandler.getFontIndex(fontName));
		setUnused("property.fontType", !fontNameNotSet);
		if (fontSizeNotSet){
			setValueDef("property.fontSize", fontSize);
		}
		setUnused("property.fontSize", !fontSizeNotSet);
	}

	/**
	 * Forces a rebind to the current set, which re-registers listeners and re-runs every update.
	 */
	public void addApplayOnListener(){
		notifyApplyOnSelection(m_networkSet, true);
	}

	/**
	 * Example: choosing the already edited set again with forceUpdate false does nothing; a
	 * different set, a null set or a forced call goes through setNetworkSet.
	 */
	protected void notifyApplyOnSelection(NetworkSet networkSet, boolean forceUpdate){
		if (networkSet != m_networkSet || networkSet == null || forceUpdate){
			setNetworkSet(networkSet);
		}
	}

	/**
	 * && binds tighter than ||: apply is disabled in template mode, or when a set exists, a
	 * blocking manager exists and any component of the set is write-blocked.
	 */
	private void updateApplyButton(){
		BlockingManager blockingManager = m_mediator.getBlockingManager();
		
		// In template mode, always block changes
		if(isInTemplateMode() 
				|| m_networkSet != null 
						&& blockingManager != null
						&& blockingManager.isAnyComponentWriteBlocked(m_networkSet)) {
			applyButton.setEnabled(false);
		} else {
			applyButton.setEnabled(true);
		}
		
	}

	/**
	 * Moves the set listener from the old set to the new one; the blocking listener is added only
	 * when going from no set to a set and removed only when going from a set to none.
	 */
	private void setNetworkSet(NetworkSet networkSet){
		BlockingManager blockingManager = m_mediator.getBlockingManager();

		// True when no set was bound before, which is when the blocking listener is not yet
		// registered.
		boolean isReset = m_networkSet == null;
		if(!isReset) {
			removeListenersFromNetworkSet(m_networkSet);
			if(networkSet == null && blockingManager != null) {
				blockingManager.removeBlockingListener(blockingListener);
			}
		}
		
		m_networkSet = networkSet;

		
		if(m_networkSet != null) {
			if(isReset) {
				blockingManager.addBlockingListener(blockingListener);
			}
			addListenersToNetworkSet(networkSet);
		}
		
		// The attribute tab is rebuilt for the new set's common attributes, and all shown values
		// are refreshed for the new set.
		hasToCreateAttributeSection = true;
		hasRealizerUpdates = true;
		hasAttributeUpdates = true;
		updateValues();
		updateApplyButton();
	}
	
	/**
	 * Hook so subclasses can register more listeners; removeListenersFromNetworkSet must undo the
	 * same registrations.
	 */
	protected void addListenersToNetworkSet(NetworkSet networkSet) {
		networkSet.addNetworkSetEventListener(this);
	}
	
	protected void removeListenersFromNetworkSet(NetworkSet networkSet) {
		networkSet.removeNetworkSetEventListener(this);
	}
	
	protected abstract AttributeManager<GraphItem> getManager(Network network);

	protected abstract Realizer getRealizer(V graph, GraphItem item);
	
	protected abstract cW getLabel(Realizer realizer);

	/**
	 * Rebuilds the attribute tab from the common attributes of the current set, sorted by type,
	 * with one input item per supported type; each new item starts marked unused so nothing is
	 * applied until a value is set.
	 */
	private void createAttributeSection(){
		List<AttributeInterface<GraphItem>> attrList = new ArrayList<>();
		for (String name : getCommonAttributes(m_networkSet)){
			attrList.add(getAttribute(m_networkSet, name));
		}
		Collections.sort(attrList, Helper4Attributes.getTypeComparator());

		//information for GridBagLayout
		GridBagConstraints cons = new GridBagConstraints();
		cons.anchor=GridBagConstraints.WEST;
		cons.gridx = 0;
		cons.gridy = 0;
		cons.weightx = 0;

		// The tab and the key list are emptied together so no key remains for an item that no
		// longer exists.
		getTab("attributes").removeAll();
		getTab("attributes").validate();
		attribute.clear();
		repaint();

		setPanelLayout(getTab("attributes"), cons);
		for (AttributeInterface attr : attrList){
			switch (attr.getType()){
			case Binary:
				addCheckbox(HTML_PREFIX+attr.getName(), false, HTML_PREFIX+attr.getName());
				break;
			case Decimal:
				addDouble(HTML_PREFIX+attr.getName());
				break;
			case Integer:
				addInt(0, HTML_PREFIX+attr.getName(), null);
				break;
			case TextList:
				addList(HTML_PREFIX+attr.getName(), ListType.STRING);
				break;
			case DecimalList:
				addList(HTML_PREFIX+attr.getName(), ListType.DECIMAL);
				break;
			case IntegerList:
				addList(HTML_PREFIX+attr.getName(), ListType.INTEGER);
				break;
			case Text:
				addText(HTML_PREFIX+attr.getName(), "", HTML_PREFIX+attr.getName());
				break;
			default:
				// attributes of other types get no item
				continue;
			}
			setUnused(HTML_PREFIX+attr.getName(), true);

			attribute.add(HTML_PREFIX+attr.getName());
		}
		addEndTab();
	}

	protected abstract Set<String> getCommonAttributes(NetworkSet networks);

	/**
	 * Passes the dialog's own scope, so the scope test in attributeValuesChanged passes and the
	 * event's scope is not compared; the section is rebuilt at the next non-template update.
	 */
	@Override
	public void attributeStructureChanged(NetworkSet networkSet, Network network, AttributeScope scope) {
		hasToCreateAttributeSection = true;
		attributeValuesChanged(networkSet, network, attrScope, null);
	}

	@Override
	public void attributeValuesChanged(NetworkSet changedSet, Network changedNetwork, AttributeScope changedScope, String attribute) {
		if (m_inDialogMode && changedScope == attrScope){
			hasAttributeUpdates = true;
			updateValues();
		}
	}

	@Override
	public void selectionChanged(NetworkSet changedSet, Network changedNetwork, AttributeScope changedScope) {
		if (changedScope != attrScope){
			return;
		}

		hasRealizerUpdates = true;
		hasAttributeUpdates = true;
		
		updateValues();
		updateApplyButton();
	}
	
	/**
	 * Refreshes unless a set is bound, a blocking manager exists and either the set is a
	 * write-blocked collection or any component is read-blocked; a skipped refresh keeps its flags
	 * for the unblock callbacks.
	 */
	private void updateValues() {
		final BlockingManager blockingManager = m_mediator.getBlockingManager();
		if(m_networkSet == null || blockingManager == null || (!(m_networkSet.isCollection() && blockingManager.isWriteBlocked((NetworkCollection) m_networkSet)) && !blockingManager.isAnyComponentReadBlocked(m_networkSet))) {
			updateValuesNonblocked();
		}
	}

	/**
	 * Does the refresh work chosen by the pending flags, clearing each flag once its part has run.
	 */
	private void updateValuesNonblocked() {
		if(!hasRealizerUpdates && !hasAttributeUpdates) return;
		
		checkInTemplateMode();
		// Template mode shows the single template realizer. Attribute items get an empty list,
		// which disables them. The update flags are cleared here; the rebuild flag stays set until
		// an update outside template mode rebuilds the section.
		if (isInTemplateMode()){
			Realizer templateRealizer = getTemplateRealizer();
			
			// The template pair has no network, so updateGeneralItems must accept a null network.
			updateGeneralItems(Collections.singletonList(new GeneralPair<>((Network)null, Collections.singletonList(templateRealizer))));
			updateLabelItems(Collections.singletonList(getLabel(templateRealizer)));
			if (m_inDialogMode){
				updateAttributeItems(Collections.emptyList());
			}
			
			hasRealizerUpdates = false;
			hasAttributeUpdates = false;
		} else {
			// Not null here: with no set, checkInTemplateMode keeps template mode and this branch
			// is not reached.
			List<Pair<Network, ? extends Collection<GraphItem>>> selectedItemsSet = getSelectedItemsSet();
			
			if (hasRealizerUpdates) {
				// One pair per network holding the realizers of its selected items, in the same
				// order as the items.
				final List<Pair<Network, ? extends List<Realizer>>> realizers = selectedItemsSet
						.stream()
						.map(p -> {
							final Network n = p.getFirst();
							final V graph2D = n.getGraph2D();
							return new GeneralPair<>(n, p
									.getSecond()
									.stream()
									.map(i -> getRealizer(graph2D, i))
									.collect(Collectors.toList()));
						})
						.collect(Collectors.toList());
				List<cW> labels = realizers
						.stream()
						.flatMap(p -> p.getSecond().stream().map(this::getLabel))
						.collect(Collectors.toList());
				updateGeneralItems(realizers);
				updateLabelItems(labels);
				
				hasRealizerUpdates = false;
			}
			// The section is rebuilt before the attribute values are filled in, so
			// updateAttributeItems walks the new item keys.
			if(hasToCreateAttributeSection) {
				if (m_inDialogMode) {
					createAttributeSection();
				}
				
				hasToCreateAttributeSection = false;
			}
			
			if (hasAttributeUpdates){
				if (m_inDialogMode){
					updateAttributeItems(selectedItemsSet);
				}
				
				hasAttributeUpdates = false;
			}
		}
		
		validate();
	}

	/**
	 * A change of item display properties is handled like a selection change; the set of names to
	 * update is not used.
	 */
	@Override
	public void item2DPropertiesChanged(NetworkSet changedSet, Network changeNetwork, AttributeScope scope, Set<String> itemsToUpdate) {
		selectionChanged(changedSet, changeNetwork, scope);
	}

	@Override
	public void labelAttributeChanged(NetworkSet changedSet, Network changedNetwork, AttributeScope changedScope, AttributeInterface<?> attr) {
	}

	/**
	 * Simulates a selection change for the dialog's scope so the first values are loaded when the
	 * dialog opens.
	 */
	private void initListener(){
		selectionChanged(null, null, attrScope);
	}

	/**
	 * Builds the tab panel: general and label tabs always, plus an attributes tab in dialog mode
	 * that gets only its end marker here and is filled by createAttributeSection.
	 */
	@Override
	protected JComponent createDialogComponent() {

		JPanel dialog = new JPanel(new GridBagLayout());
		GridBagConstraints cons = new GridBagConstraints();

		addTab("general");
		addTab("label");

		if (m_inDialogMode){
			addTab("attributes");
		}

		//information for GridBagLayout
		cons.anchor=GridBagConstraints.WEST;
		cons.ipadx= 0;
		cons.gridx = 0;
		cons.gridy = 0;
		cons.weightx = 0;

		setPanelLayout(getTab("general"), cons);

		createGeneralTab();

		addEndTab();

		//information for GridBagLayout
		cons.gridy = 0;

		setPanelLayout(getTab("label"), cons);

		createDefaultLabelTab();

		addEndTab();

		if (m_inDialogMode){
			//information for GridBagLayout
			cons.gridy = 0;

			setPanelLayout(getTab("attributes"), cons);

			addEndTab();
		}
		// The tab panel takes all extra space of the dialog panel in both directions.
		cons.gridx = 0;
		cons.gridy = 0;
		cons.weighty = 1.0;
		cons.insets = new Insets(0, 5, 0, 5);
		cons.fill = GridBagConstraints.BOTH;
		cons.weightx = 5;
		
		dialog.add(getTabPanel(), cons);

		dialog.revalidate();
		return dialog;
	}

	protected abstract void createGeneralTab();

	/**
	 * The keys given here are the ones read by updateLabelItems and getLabelOperations; the font
	 * size slider runs from 8 to 60 with 12 as start value.
	 */
	private void createDefaultLabelTab(){
		addCheckbox("visible:", false, "property.visible");
		addColorchooser("font color:", Color.black, "property.fontColor");
		addCombobox("font type:", fontHandler.getFontNames(), "property.fontType");
		addSlider("font size:", 8, 60, 12, "property.fontSize");
		addColorchooser("background color:", Color.gray, "property.backgroundColor");
		addColorchooser("labelborder color:", Color.gray, "property.lborderColor");
		addText("rotation angle:", "0.0", "property.rotation");

		createLabelPositionItems();

		addChildSpecificComment();

	}

	protected abstract void createLabelPositionItems();

	protected abstract void addChildSpecificComment();

	/**
	 * Only the template view depends on the template, so a selection view is left as it is.
	 */
	@Override
	public void onTemplateChangeEvent(TemplateChangeEvent<?> evt){
		if (isInTemplateMode()){
			selectionChanged(null, null, attrScope);
		}
	}

	/**
	 * Maps true to 0 and false to 1.
	 */
	protected static int directedToInt(boolean directed){
		if (directed)
			return 0;
		else
			return 1;
	}
	
	/**
	 * Builds the "apply to" selector over all network sets; choosing an entry rebinds the dialog
	 * without forcing, and with no set bound yet the combo's current entry becomes the edited set.
	 */
	@Override
	protected JComponent createButtonComponent() {
		//apply source selection panel
		final AbstractCollectionsComboBoxModel sourceSelection = new AbstractCollectionsComboBoxModel(m_mediator){
			private static final long serialVersionUID = 1837002579207149374L;

			@Override
			protected boolean acceptNetworkSet(NetworkSet networkSet) {
				return true;
			}
		};
		sourceSelection.update(null);

		JPanel titledComp = new JPanel();
		JLabel title = new JLabel("apply to:");
		JComboBox sourcePanel = new JComboBox(sourceSelection);
		sourcePanel.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				notifyApplyOnSelection(sourceSelection.getSelectedItem(), false);
			}
		});
		if(m_networkSet != null) {
			sourceSelection.setSelectedItem(m_networkSet);
		}
		sourceSelection.becomesVisible();
		applyToSelection = sourceSelection;
		titledComp.add(title);
		titledComp.add(sourcePanel);
		
		createButtonPane(15, titledComp);
		
		
		// If no networkset has been assigned at this point, make sure to initialize with the default selection
		if(m_networkSet == null) {
			notifyApplyOnSelection(sourceSelection.getSelectedItem(), false);
		}
		
		return titledComp;
	}

	/**
	 * Collects the used label and attribute values once and applies them: directly to the template
	 * realizer in template mode, otherwise as a task group with one modification task per network,
	 * all sharing the same applier.
	 */
	@Override
	protected void doApply(){
		if(!isInTemplateMode()) {
			final BlockingManager blockingManager = m_mediator.getBlockingManager();
			// Outside template mode a write-blocked set ends the apply without any notice.
			if(blockingManager != null && blockingManager.isAnyComponentWriteBlocked(m_networkSet)) return;
		}
		
		PropertyChangeApplier<GraphItem, Realizer> propertiesChanger = createPropertyChangeApplier();
		propertiesChanger.setLabelOperations(getLabelOperations());
		propertiesChanger.setAttributeValues(getNewAttributeValues());
		if (isInTemplateMode()){
			final Realizer templateRealizer = getTemplateRealizer();
			List<Realizer> list = new ArrayList<>();
			list.add(templateRealizer);
			// The null network matches the template pair used in updateValuesNonblocked.
			propertiesChanger.applyGeneralValues(null, list);
			propertiesChanger.applyLabelValues(Stream.of(templateRealizer).map(this::getLabel));
		} else {
			m_mediator.getTaskManager().addTaskGroup(
					new SimpleAlgorithmTaskGroup("taskgroup.propertieschange",
							m_networkSet
							.getNetworks()
							.stream()
							.map(n -> new PropertyModificationTask<GraphItem, Realizer>(n, "task.propertiesChange", propertiesChanger, m_mediator))
							.collect(Collectors.toList())));
		}
	}

	/**
	 * Returns null without a set, else one pair per network, in the set's order, with its
	 * currently selected items.
	 */
	private List<Pair<Network,? extends Collection<GraphItem>>> getSelectedItemsSet(){
		if (m_networkSet == null)
			return null;

		return m_networkSet.getNetworks().stream().map(n -> {
			return new GeneralPair<Network, Collection<GraphItem>>(
					n,
					getManager(n).getSelectedItems());
		}).collect(Collectors.toList());
	}
	

	protected abstract PropertyChangeApplier<GraphItem, Realizer> createPropertyChangeApplier();
	
	/**
	 * Same setup as in doApply, except attribute values are only set in dialog mode.
	 */
	protected void setupPropertyChangeApplier(PropertyChangeApplier<GraphItem, Realizer> propertiesChanger) {
		propertiesChanger.setLabelOperations(getLabelOperations());
		if (m_inDialogMode){
			propertiesChanger.setAttributeValues(getNewAttributeValues());
		}
	}

	/**
	 * Example: key prefix+"weight" holding 2.5 and not marked unused gives the pair ("weight",
	 * 2.5); unused items are left out.
	 */
	private List<Pair<String, Object>> getNewAttributeValues(){
		List<Pair<String, Object>> attrVal = new ArrayList<>();
		Pair<String, Object> attr;

		for (String str : attribute){
			if (!isUnused(str)){
				Object value = getValue(str);
				attr = new GeneralPair<>(str.replaceAll("\\A\u200F", ""), value);
				attrVal.add(attr);
			}
		}
		return attrVal;
	}

	/**
	 * A background or border color equal to this gray yields no operation.
	 */
	private final Color colorUnused = new Color(192, 192, 192);

	/**
	 * Builds one label setter per label item not marked unused, capturing the value read now; each
	 * such item is also marked used again after setDefault.
	 */
	protected List<Consumer<cW>> getLabelOperations(){
		List<Consumer<cW>> labelOperations = new ArrayList<>();
		if (!isUnused("property.visible")){
			setDefault("property.visible");
			final boolean isVisible = (Boolean)getValue("property.visible");
			setUnused("property.visible", false);
			labelOperations.add(l -> l.setVisible(isVisible));
		}

		if (!isUnused("property.backgroundColor")){
			setDefault("property.backgroundColor");
			final Color c = (Color)getValue("property.backgroundColor");
			setUnused("property.backgroundColor", false);
			if (!c.equals(colorUnused)){
				labelOperations.add(l -> l.setBackgroundColor(c));
			}
		}
		if (!isUnused("property.lborderColor")){
			setDefault("property.lborderColor");
			final Color c = (Color)getValue("property.lborderColor");
			setUnused("property.lborderColor", false);
			if (!c.equals(colorUnused)){
				labelOperations.add(l -> l.setLineColor(c));
			}
		}

		if (!isUnused("property.rotation")){
			setDefault("property.rotation");
			// A rotation that is not a number adds no operation, but the item is still marked used
			// below.
			try {
				final double r = Double.parseDouble((String)getValue("property.rotation"));
				labelOperations.add(l -> l.setRotationAngle(r));
			} catch (NumberFormatException e){
				//an invalid rotation angle is ignored
			}
			setUnused("property.rotation", false);
		}
		if (!isUnused("property.fontColor")){
			setDefault("property.fontColor");
			final Color c = (Color)getValue("property.fontColor");
			setUnused("property.fontColor", false);
			labelOperations.add(l -> l.setTextColor(c));
		}
		if (!isUnused("property.fontType")){
			setDefault("property.fontType");
			// The font type item's value is used as the font name.
			final String fName = (String)getValue("property.fontType");
			setUnused("property.fontType", false);
			labelOperations.add(l -> l.setFontName(fName));
		}
		if (!isUnused("property.fontSize")){
			setDefault("property.fontSize");
			final int size = (Integer)getValue("property.fontSize");
			setUnused("property.fontSize", false);
			labelOperations.add(l -> l.setFontSize(size));
		}

		return labelOperations;
	}

	@Override
	protected void doReset(){
		resetComponents();
	}

	protected abstract AttributeInterface<GraphItem> getAttribute(NetworkSet networkSet, String attribute);

	/**
	 * Undoes every registration made while open: the set listener, the blocking listener, the
	 * subclass listeners through removeListener and the selector model.
	 */
	@Override
	protected void doClose(){
		super.doClose();
		if (m_networkSet != null) {
			removeListenersFromNetworkSet(m_networkSet);
		}
		BlockingManager blockingManager = m_mediator.getBlockingManager();
		if(blockingManager != null) {
			blockingManager.removeBlockingListener(blockingListener);
		}
		removeListener();
		if (applyToSelection != null) {
			applyToSelection.becomesInvisible();
		}
	}

	protected abstract void removeListener();
	

}
