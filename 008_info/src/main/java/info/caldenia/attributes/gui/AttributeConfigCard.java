/*
 * Swing card for the attribute configuration view of one scope. It shows the operation table with
 * a reset button and a create button, and turns the table's operations into one
 * AttributeConfigTask per network of the active set. Hiding the card makes the option item report
 * pending changes. The card then asks whether to apply them or, if they cannot be applied, warns.
 * Either way the table is reset afterwards. Before running, collectParameterWarnings uses its own
 * AttributeConfig to list type changes that would lose values.
 */
package info.caldenia.attributes.gui;

import info.caldenia.attributes.AttributeStructure;
import info.caldenia.attributes.AttributeStructure.AttributeScope;
import info.caldenia.attributes.tasks.AttributeConfigTask;
import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.collections.NetworkSet;
import info.caldenia.gui.tabs.AbstractAlgorithmCard;
import info.caldenia.gui.tabs.AlgorithmParameterWarnings;
import info.caldenia.gui.tabs.option.DummyCaldeniaOptionItem;
import info.caldenia.gui.tasks.SimpleAlgorithmTaskGroup;
import info.caldenia.tasks.TaskGroup;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

public class AttributeConfigCard<Attribute extends AttributeStructure> extends AbstractAlgorithmCard {

	private final Logger logger = Logger.getLogger(AttributeConfigCard.class);
	
	private static final String PENDING_CHANGES_DIALOG_TITLE = "pending attribute confguration changes";
	
	private AttributeConfigOptionItem<Attribute> config;
	/**
	 * Only used to collect warnings; it is never applied to a network.
	 */
	private final AttributeConfig<AttributeStructure> algo;
	private final AttributeScope scope;
	
	
	private boolean isApplying;
	
	
	
	public AttributeConfigCard(Mediator mediator, AttributeScope scope) {
		super(AttributeManagerCard.getCardName(scope, AttributeManagerViewMode.ATTRIBUTE_CONFIGURATION), mediator);
		this.scope = scope;
		algo = new AttributeConfig<AttributeStructure>(scope);
	}

	
	
	@Override
	protected void initializePanel() {
	
		config = new AttributeConfigOptionItem<Attribute>(scope, mediator);
		config.addPendingChangesListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				if(isApplying) {
					// ignore
					return;
				}
				// hasValue(true) commits any open cell edit first, then requires an applicable
				// model, pending changes and at least one network.
				if(config.hasValue(true)) {
					askAndApply();
				} else {
					warnAndIgnore();
				}
			}
		});
		
		
		addWideOptionItem(config, "operations", true);
		
		// All controls sit in row 0: reset on the left, a glue cell that takes the extra width,
		// then the create button on the right.
		DummyCaldeniaOptionItem dummy = new DummyCaldeniaOptionItem(new GridBagLayout(), mediator);
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.fill = GridBagConstraints.BOTH;
		gbc.gridy = 0;


		JButton reset = new JButton("reset");
		reset.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				doReset();
			}
		});
		dummy.add(reset, gbc);

		// the glue takes the extra width so the buttons keep their size
		gbc.weightx = 1;
		dummy.add(Box.createGlue(), gbc);

		gbc.weightx = 0;
		JButton newAttr = new JButton("create attribute");
		newAttr.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				config.createAttribute();
			}
		});
		dummy.add(newAttr, gbc);
		
		
		
		addDummyOptionItem(dummy);
	}
	
	private void warnAndIgnore() {
		JOptionPane.showMessageDialog(config.getComponent(), 
				"<html>cannot execute pending attribute configuration changes</html>", 
				PENDING_CHANGES_DIALOG_TITLE, 
				JOptionPane.WARNING_MESSAGE);
		// The changes cannot run, so they are discarded rather than left pending for the next time
		// the card is hidden.
		doReset();
	}
	
	/**
	 * A "no" answer queues nothing and simply resets. A failure while queueing is logged and
	 * shown. The finally block resets the table in every case, so the same pending changes are not
	 * reported again.
	 */
	private void askAndApply() {
		int res = JOptionPane.showConfirmDialog(config.getComponent(), 
				"<html>execute pending attribute configuration changes?<br>no will reset them</html>", 
				PENDING_CHANGES_DIALOG_TITLE, 
				JOptionPane.YES_NO_OPTION);
		try {
		if(res == JOptionPane.YES_OPTION) {
			queueTasks();
		} 
		} catch (Exception ex) {
			logger.error("attribute configuration: apply pending changes failed", ex);
			JOptionPane.showMessageDialog(config.getComponent(), 
					"<html>failed to execute pending attribute configuration changes</html>", 
					PENDING_CHANGES_DIALOG_TITLE, 
					JOptionPane.ERROR_MESSAGE);
		} finally {
			doReset();
		}
	}
	
	
	@Override
	protected TaskGroup setupTasks() {
		// Each network gets its own AttributeConfig, and all of them share the operation list
		// returned by config.getValue().
		List tasks = new ArrayList();
		for(Network n : config.getNetworks()) {
			AttributeConfig<Attribute> conf = new AttributeConfig<Attribute>(scope);
			AttributeConfigTask<Attribute> task = new AttributeConfigTask<Attribute>(conf, n, mediator, getCardName());
			conf.setOperations(config.getValue());
			tasks.add(task);
		}
		
		try {
		// Returns null when the active set has no networks. The reset in finally runs after the
		// group is built, and also if building it throws.
		return tasks.isEmpty() ? null : new SimpleAlgorithmTaskGroup(getCardName(), tasks);
		} finally {
			doReset();
		}
	}
	

	@Override
	protected String getWarningTitle() {
		return "perform lossy attribute operations?";
	}

	@Override
	protected String getWarningHeader() {
		return "some type changes will lose information";
	}

	
	
	@Override
	public void becomesInvisible() {
		super.becomesInvisible();
		// Leaving the card is what triggers the apply-or-discard dialog.
		config.fireListenersPendingChanges();
	}
	
	
	
	@Override
	protected void collectParameterWarnings(
			AlgorithmParameterWarnings warnings) {
		algo.getWarnings(warnings, config.getNetworks(), config.getValue());
	}
	
	
	private void doReset() {
		config.clearTable();
		config.fireListenersValueChanged(false);
	}
	
	@Override
	public boolean canWorkOnCopy() {
		// Together with the three methods below, this states that the card works on the networks
		// themselves, accepts any network set and does not follow the selection.
		return false;
	}

	@Override
	public boolean acceptNetworkSet(NetworkSet n) {
		return true;
	}
	
	@Override
	public boolean respectSelectionLegacy() {
		return false;
	}

	@Override
	public boolean respectSelectionEnabled() {
		return false;
	}
	
}
