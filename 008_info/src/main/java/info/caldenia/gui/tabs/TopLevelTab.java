/*
 * Builds the part of a tab that every algorithm shares: the card's panel at the top, the active
 * algorithm card's parameter panel in a scroll pane in the centre, and a bottom panel that chooses
 * the source network set, the restrict-selection option and the result target, plus the info and
 * apply buttons when hasOwnApplyButton is set. Changes in these controls are pushed into the
 * active card through notifyOptions and notifySourceSelection. runnabilityStatusChanged then reads
 * the card's state back to enable and label the controls. Two mediator listeners keep this in
 * step: network change events, counted in PRE/POST pairs, reselect a collection holding the active
 * network once they settle, and write-access blocking events trigger a new runnability check.
 */
package info.caldenia.gui.tabs;

import info.caldenia.analysis.gui.tab.AbstractCollectionsComboBoxModel;
import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.base.NetworkChangeEvent;
import info.caldenia.base.NetworkChangeListener;
import info.caldenia.collections.ActiveNetworkDummySet;
import info.caldenia.collections.NetworkCollection;
import info.caldenia.collections.NetworkSet;
import info.caldenia.gui.locking.BlockingListener;
import info.caldenia.gui.search.AlgorithmDescription;
import info.caldenia.gui.search.AlgorithmDescriptionDialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;

import org.apache.log4j.Logger;

/**
 * this tab manages the part of the tab that is always the same, i.e. source
 * selection, apply tab and algorithm description button this class is
 * independent of the peculiarities of particular card layouts
 */

public class TopLevelTab implements TopLevelTabComponent {

	public static final String DEFAULT_APPLY_BUTTON_TEXT = "apply";
	public static final String DEFAULT_ALGODESC_BUTTON_TEXT = "info";

	/**
	 * Warning colour for source entries that do not contain the active network.
	 */
	private static final Color CAUTIONARY_ORANGE = new Color(0xFF, 0x7F, 0x00);
	
	public static final String WRONG_COLLECTION_WARNING_TEXT = "the selected collection does not contain the active network";
	
	private static final Logger logger = Logger.getLogger(TopLevelTab.class);

	protected final JPanel mainPanel = new JPanel();
	private final JPanel algoGUIPanel;

	/**
	 * Index 0 means the result goes into the same tab and index 1 means a new tab.
	 */
	private final CopyComboBox m_copyComboBox = new CopyComboBox();
	protected final AbstractCollectionsComboBoxModel m_sourceSelection;
	private final RespectSelectionBox m_restrictSelectionBox = new RespectSelectionBox();
	
	private final JButton m_applyButton;

	private final JButton m_algoDescriptionButton;

	private final Mediator m_mediator;

	/**
	 * Null until setAlgorithm; the notify methods return early and runnabilityStatusChanged
	 * disables the controls while it is null.
	 */
	private AbstractAlgorithmCard m_activeCard;
	/**
	 * Assigned in createBottomPanel, which the constructor runs, so it is set before
	 * runnabilityStatusChanged can use it.
	 */
	private JComboBox<NetworkSet> sourceSelectionComboBox;
	protected final AbstractTabCard card;
	
	private final boolean hasOwnApplyButton;

	/**
	 * The model must exist before createBottomPanel builds the combo box on it, and both buttons
	 * must exist before createBottomPanel adds them.
	 */
	public TopLevelTab(final Mediator mediator, final AbstractTabCard card, boolean hasOwnApplyButton) {
		this.card = card;
		this.hasOwnApplyButton = hasOwnApplyButton;
		m_mediator = mediator;
		m_sourceSelection = new SourceSelectionComboBoxModel();
		algoGUIPanel = new JPanel(new BorderLayout());
		card.setTabComponent(this);
		m_mediator.addNetworkChangeListener(new CountingNetworkChangeListener());

		m_applyButton = new JButton(DEFAULT_APPLY_BUTTON_TEXT);
		// Stays disabled until runnabilityStatusChanged finds that the active card can execute.
		m_applyButton.setEnabled(false);
		m_applyButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				doApply();
			}
		});

		m_algoDescriptionButton = new JButton(DEFAULT_ALGODESC_BUTTON_TEXT);
		m_algoDescriptionButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// The dialog describes whichever card is active at the moment of the click.
				new AlgorithmDescriptionDialog(new AlgorithmDescription(m_activeCard), mediator.getWindow());
			}
		});

		final JScrollPane algoGUIScrollPane = new JScrollPane(algoGUIPanel);

		fillMainPanel(algoGUIScrollPane, card.getPanel(), createBottomPanel());
		
		// Write-access changes that touch the active card's network set are collected here and
		// handled in one runnability check once all open blocking pre/post pairs have closed.
		m_mediator.getBlockingManager().addBlockingListener(new BlockingListener() {
			
			private boolean hasChanges;
			// Nesting depth of blocking pre events. For example pre, pre, an unblock of a network
			// in the active set, then post leaves the depth at 1 and does nothing; the second post
			// reaches 0 and calls runnabilityStatusChanged(true) once.
			private int preEventCount = 0;
			
			private void handleChanges() {
				if (hasChanges) {
					hasChanges = false;
					runnabilityStatusChanged(true);
				}	
			}
			
			private void registerChanges() {
				hasChanges = true;
				if (preEventCount == 0) {
					handleChanges();
				}
			}

			@Override
			public void blockingPreEvent() {
				preEventCount++;
			}

			@Override
			public void blockingPostEvent() {
				preEventCount--;
				if (preEventCount == 0) {
					handleChanges();
				}
			}
			
			private void updateWriteAccess(Network net) {
				final NetworkSet set = m_activeCard != null ? m_activeCard.getActiveNetworkSet() : null;
				if (set != null) {
					// A network change counts only if the active set is a plain set or a
					// collection that is not itself write-blocked, and only if the set contains
					// net.
					if (!set.isCollection() || !m_mediator.getBlockingManager().isWriteBlocked((NetworkCollection) set)) {
						if (set.contains(net)) {
							registerChanges();
						}
					}
				}
			}
			
			private void updateWriteAccess(NetworkCollection coll) {
				// Compares by identity, so only the exact collection the card is working on
				// counts.
				if (m_activeCard != null && m_activeCard.getActiveNetworkSet() == coll) {
					registerChanges();
				}
			}
			
			
			@Override
			public void blockedForWriteAccess(Network net) {
				updateWriteAccess(net);
			}

			@Override
			public void blockedForWriteAccess(NetworkCollection coll) {
				updateWriteAccess(coll);
			}

			@Override
			public void unblockedForWriteAccess(Network net) {
				updateWriteAccess(net);
			}

			@Override
			public void unblockedForWriteAccess(NetworkCollection coll) {
				updateWriteAccess(coll);
			}
			
			// Read-access events are ignored; only write access is checked here.
			@Override
			public void blockedForReadAccess(Network net) {}
			@Override
			public void blockedForReadAccess(NetworkCollection coll) {}
			@Override
			public void unblockedForReadAccess(Network net) {}
			@Override
			public void unblockedForReadAccess(NetworkCollection coll) {}
			
			
		});
		
	}

	/**
	 * Tracks how deeply PRE/POST network change events are nested. Other event types leave the
	 * count as it is but still trigger the reselect when it is 0. For example PRE, PRE, POST gives
	 * 1 and nothing happens; the next POST gives 0 and selectCorrectCollection runs.
	 */
	private final class CountingNetworkChangeListener implements NetworkChangeListener {

		private int events;
		
		@Override
		public void onNetworkChangeEvent(NetworkChangeEvent e) {
			
			if (e.getType() == NetworkChangeEvent.EventType.PRE) {
				events++;
			}
			else if (e.getType() == NetworkChangeEvent.EventType.POST) {
				events--;
			}
				
			// A count below zero is only logged, and no reselect happens for that event.
			if (events < 0) {
				logger.error("NetworkChangeEvent Stack is negative, this should not happen. Make sure Pre and Post event are used together each time.");
				return;
			}
			
			if (events == 0) {
				selectCorrectCollection();
			}
		}

	}

	/**
	 * Protected so a subclass can arrange the three parts differently.
	 */
	protected void fillMainPanel(final JScrollPane algoGUIScrollPane, final JPanel cardNamePanel, final JPanel bottomPanel) {
		mainPanel.setLayout(new BorderLayout());

		mainPanel.add(cardNamePanel, BorderLayout.NORTH);
		mainPanel.add(algoGUIScrollPane, BorderLayout.CENTER);
		mainPanel.add(bottomPanel, BorderLayout.SOUTH);
	}

	/**
	 * get the JComponent that hosts the GUI of this tab
	 * 
	 * @return AlgoTab's tab component
	 */
	public JPanel getPanel() {
		return mainPanel;
	}

	/**
	 * Rows: "apply to:" with the source combo, then the restrict box under the combo, then "result
	 * in:" with the copy combo, then info and apply when this tab has its own apply button.
	 */
	private JPanel createBottomPanel() {
		final JPanel bottomPnl = new JPanel(new GridBagLayout());

		final GridBagConstraints gbc = new GridBagConstraints();
		gbc.weightx = 1;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.gridx = 1;
		gbc.gridy = 1;

		bottomPnl.add(new JLabel("apply to:"), gbc);
		gbc.gridx++;
		
		sourceSelectionComboBox = new JComboBox<NetworkSet>(m_sourceSelection);
		// Wraps the combo's default renderer so that only the warning highlight is added on top of
		// its normal look.
		sourceSelectionComboBox.setRenderer(new SourceSelectionComboBoxRenderer(sourceSelectionComboBox.getRenderer()));
		
		bottomPnl.add(sourceSelectionComboBox, gbc);
		
		gbc.gridy++;
		bottomPnl.add(m_restrictSelectionBox, gbc);
		
		gbc.gridx = 1;
		gbc.gridy++;

		bottomPnl.add(new JLabel("result in:"), gbc);
		gbc.gridx++;
		bottomPnl.add(m_copyComboBox, gbc);

		if (hasOwnApplyButton) {
			gbc.gridx = 1;
			gbc.gridy++;
			gbc.gridwidth = 1;

			bottomPnl.add(m_algoDescriptionButton, gbc);
			gbc.gridx = 2;
			gbc.gridwidth = 3;
			bottomPnl.add(m_applyButton, gbc);
		}

		// A JComboBox reports both the deselected and the selected item, so one change can call
		// notifySourceSelection twice.
		sourceSelectionComboBox.addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(final ItemEvent e) {
				notifySourceSelection();
			}
		});
		
		m_copyComboBox.addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(final ItemEvent e) {
				notifyOptions();
			}
		});
		
		m_restrictSelectionBox.addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(final ItemEvent e) {
				notifyOptions();
			}
		});

		return bottomPnl;
	}

	/**
	 * c is used at once for its name and panel, so it must not be null. The previous card is
	 * detached first so it no longer holds a network set.
	 */
	@Override
	public void setAlgorithm(final AbstractAlgorithmCard c) {
		
		// detach the previously active card from its network set
		if (m_activeCard != null) {
			m_activeCard.setActiveNetworkSet(null);
		}
		logger.debug("select algorithm: " + c.getCardName());
		algoGUIPanel.removeAll();
		algoGUIPanel.add(c.getParameterPanel(), BorderLayout.CENTER);
		algoGUIPanel.validate();
		algoGUIPanel.repaint();

		this.m_activeCard = c;

		if (m_activeCard != null) {
			// Sets the copy combo to the new card's default, which through notifyOptions also
			// pushes the copy and restrict settings into the card.
			resetWorkOnCopy();
		}

		// Because set is null, the model's update override always calls notifySourceSelection,
		// which hands the current source selection to the new card.
		m_sourceSelection.update(null);

		runnabilityStatusChanged(true);
	}

	private void notifyOptions() {
		if (m_activeCard == null) {
			return;
		}
		// The active card receives both settings together before runnability is checked again.
		m_activeCard.setWorkOnCopy(m_copyComboBox.getWorkOnCopy());
		m_activeCard.setRespectSelection(m_restrictSelectionBox.isSelected());
		runnabilityStatusChanged(true);
	}

	private void notifySourceSelection() {
		if (m_activeCard == null) {
			return;
		}
		m_activeCard.setActiveNetworkSet(m_sourceSelection.getSelectedItem());
		runnabilityStatusChanged(true);
	}

	/**
	 * inform this tab about a change in the active network
	 * 
	 * @param notify
	 */
	@Override
	public void runnabilityStatusChanged(final boolean notify) {
		// With no card, every control is disabled and the apply text falls back to the default.
		if (m_activeCard == null) {
			m_applyButton.setEnabled(false);
			sourceSelectionComboBox.setEnabled(false);
			m_copyComboBox.setEnabled(false);
			m_restrictSelectionBox.update(null, null);
			m_applyButton.setText(DEFAULT_APPLY_BUTTON_TEXT);
		} else {
			// The card decides whether it can run; its answer sets both the button state and the
			// card's own apply state, and the card also chooses the button's text and visibility.
			final boolean enableApplyButton = m_activeCard.canExecute(notify);
			m_applyButton.setEnabled(enableApplyButton);
			final String applyText = m_activeCard.getApplyText();
			m_activeCard.updateApplyState(enableApplyButton);
			m_applyButton.setText(applyText);
			m_applyButton.setVisible(m_activeCard.showApplyButton());

			// The source and copy controls are enabled only when the card is enabled and allows
			// that control.
			sourceSelectionComboBox.setEnabled(m_activeCard.isEnabled() && m_activeCard.enableSourceSelectionBox());
			m_copyComboBox.setEnabled(m_activeCard.isEnabled() && m_activeCard.canWorkOnCopy());
			m_restrictSelectionBox.update(m_sourceSelection.getSelectedItem(), m_activeCard);
		}
	}

	public void becomesVisible() {
		card.becomesVisible();
		m_sourceSelection.becomesVisible();
	}

	public void becomesInvisible() {
		card.becomesInvisible();
		m_sourceSelection.becomesInvisible();
	}

	public AbstractTabCard getCard() {
		return card;
	}

	public String getTabName() {
		return card.getCardName();
	}

	public JButton getApplyButton() {
		return m_applyButton;
	}

	@Override
	public void algorithmFinished(final boolean success) {
		// After a successful run into a new tab, the copy choice goes back to the card's default
		// so the next run again follows that default.
		if (success && m_copyComboBox.getWorkOnCopy()) {
			// when the user wants to compute on a copy, the
			// default behavior for the algorithm should be reset:
			// a new copy should again be performed.
			resetWorkOnCopy();
		}
		selectCorrectCollection();
		runnabilityStatusChanged(true);
	}

	protected void resetWorkOnCopy() {
		m_copyComboBox.setWorkOnCopy(m_activeCard.workOnCopyDefault());
		m_copyComboBox.setEnabled(m_activeCard.canWorkOnCopy());
		notifyOptions();
	}

	protected void doApply() {
		// Disabled before the run starts; it is enabled again only through
		// runnabilityStatusChanged, for example from algorithmFinished. The call goes to the tab
		// card, not to m_activeCard.
		m_applyButton.setEnabled(false);
		card.doApply();
	}

	/**
	 * Acts only when the selection is a collection that lacks the active network. It then picks
	 * the first selectable collection that contains that network, or the active-network dummy set
	 * if none does. For example, with collections A and B where only B holds the active network, a
	 * selection of A switches to B.
	 */
	private void selectCorrectCollection() {
		
		final NetworkSet sel = m_sourceSelection.getSelectedItem();
		
		if (sel == null) {
			return;
		}
		
		if (!sel.isCollection()) {
			return;
		}
		
		/**
		 * If the selection contains the active, everything is fine 
		 */
		final Network activeNetwork = m_mediator.getActiveNetwork();
		if (activeNetwork == null) {
			return;
		}
		
		if (!sel.contains(activeNetwork)) {
			NetworkSet candidate = null;
			for (NetworkSet networkSet : m_sourceSelection.getSelectableNetworkSets()) {
				if (networkSet.isCollection() && networkSet.contains(activeNetwork)) {
					candidate = networkSet;
					break;
				}
			}
			
			if (candidate == null) {
				candidate = ActiveNetworkDummySet.getInstance(m_mediator);
			}
			
			m_sourceSelection.setSelectedItem(candidate);
		}
	}

	private final class SourceSelectionComboBoxRenderer implements ListCellRenderer<NetworkSet> {
		
		private final ListCellRenderer<? super NetworkSet> renderer;

		private Color originalForeground;
		
		private Color comboboxForeground;
		
		private Font originalFont;

		public SourceSelectionComboBoxRenderer(ListCellRenderer<? super NetworkSet> renderer) {
			this.renderer = renderer;
		}

		@Override
		public Component getListCellRendererComponent(JList<? extends NetworkSet> list, NetworkSet value, int index, boolean isSelected, boolean hasFocus) {

			final Network n = m_mediator.getActiveNetwork();
			
			final Component listCellRendererComponent = renderer.getListCellRendererComponent(list, value, index, isSelected, hasFocus);
			
			
			// The original colours and font are captured on the first call so that later cells can
			// be restored after warning styling.
			if (originalForeground == null) {
				originalForeground = listCellRendererComponent.getForeground();
				comboboxForeground = sourceSelectionComboBox.getForeground();
				originalFont = listCellRendererComponent.getFont();
			}
			
			//Highlight warning in a corresponding colour
			if (n != null && value != null && !value.contains(n)) {
				listCellRendererComponent.setForeground(CAUTIONARY_ORANGE);
				sourceSelectionComboBox.setForeground(CAUTIONARY_ORANGE);
				
				if (listCellRendererComponent instanceof JComponent) {
					((JComponent)listCellRendererComponent).setToolTipText(WRONG_COLLECTION_WARNING_TEXT);
				}
				sourceSelectionComboBox.setToolTipText(WRONG_COLLECTION_WARNING_TEXT);
				
				listCellRendererComponent.setFont(originalFont.deriveFont(Font.BOLD));
			} else {
				// A selected row uses the list's selection colour instead of the saved original.
				listCellRendererComponent.setForeground(isSelected ? list.getSelectionForeground() : originalForeground);
				sourceSelectionComboBox.setForeground(comboboxForeground);
				
				if (listCellRendererComponent instanceof JComponent) {
					((JComponent)listCellRendererComponent).setToolTipText(null);
				}
				sourceSelectionComboBox.setToolTipText(null);
				listCellRendererComponent.setFont(originalFont);			
			}
			
			return listCellRendererComponent;
		}
		
		
	}
	
	private final class SourceSelectionComboBoxModel extends AbstractCollectionsComboBoxModel {
		
		private SourceSelectionComboBoxModel() {
			super(m_mediator);
		}

		@Override
		public void update(NetworkSet set) {
			final NetworkSet oldSelection = this.getSelectedItem();
			super.update(set);
			// These conditions ensure, that a switch of the same networkSet
			// gets caught
			if (set == null || m_activeCard == null || m_activeCard.getActiveNetworkSet() == set || oldSelection != this.getSelectedItem()) {
				notifySourceSelection();
			}
		}

		@Override
		protected boolean acceptNetworkSet(NetworkSet s) {
			// Without an active card no set is offered; otherwise the card decides.
			if (TopLevelTab.this.m_activeCard == null) {
				return false;
			}
			return TopLevelTab.this.m_activeCard.acceptNetworkSet(s);
		}
		
	}

	private final class CopyComboBox extends JComboBox<String> {
		private CopyComboBox() {
			super(new String[] { "same tab", "new tab" });
		}
		
		public boolean getWorkOnCopy() {
			// Only index 1, "new tab", means work on a copy.
			return getSelectedIndex() == 1;
		}
		
		public void setWorkOnCopy(boolean copy) {
			this.setSelectedIndex(copy ? 1 : 0);
		}
	}
	
	
	
}
