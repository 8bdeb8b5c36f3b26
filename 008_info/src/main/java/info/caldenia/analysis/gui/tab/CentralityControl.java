/*
 * Builds the option panel for a centrality analysis and copies the chosen options into the
 * algorithm before it runs. Which options appear depends on flags read from an algorithm taken
 * from the supplier: a percentage/standardize checkbox pair, a link length selector and a link
 * strength selector. On each refresh, toggleOptionItemsEnabled rewrites the result attribute name
 * so that it carries a " (std)" or " (%)" suffix matching the chosen scaling. setParameters then
 * sets the scaling flags directly. It registers per-network transfers for edge length and
 * strength, or uniform edge maps when the algorithm has no selector for them.
 */
package info.caldenia.analysis.gui.tab;

import info.caldenia.analysis.centrality.CentralityAlgorithm;
import info.caldenia.base.Mediator;
import info.caldenia.collections.NetworkSet;
import info.caldenia.gui.tabs.option.AbstractCaldeniaOptionItem;
import info.caldenia.gui.tabs.option.xml.LimitedUniverseDeSerializer;
import info.caldenia.gui.tabs.option.xml.CaldeniaOptionItemDeSerializer;
import info.caldenia.gui.tasks.NetworkAlgorithmTask;
import info.caldenia.gui.util.CollectionComboBoxFactory;
import info.caldenia.gui.util.EdgeAttributeComboBox;
import info.caldenia.util.UniformWeightMapFactory;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;
import java.util.function.Supplier;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;

public class CentralityControl<T extends CentralityAlgorithm> extends AbstractAnalysisControl<T> {

	/**
	 * Protected so that subclasses can label their own strength selectors the same way.
	 */
	protected static final String LINK_STRENGTH = "link strength";
	/**
	 * Suffixes that clearTargetAttributeField strips and expandTargetAttributeField adds back to
	 * the result attribute name.
	 */
	public static final String PERCENT_ENDING = " (%)";
	public static final String STD_ENDING = " (std)";
	/**
	 * Assigned only when the algorithm reports edge length enabled and null otherwise, so every
	 * use is guarded by that same flag.
	 */
	private EdgeAttributeComboBox lengthSelection;
	protected EdgeAttributeComboBox strengthSelection;
	/**
	 * Exists only when absolute values are enabled; every method that touches it checks
	 * isAbsoluteValueEnabled first.
	 */
	private StandardizeOptionItem absoluteValue;

	/**
	 * When false, expandTargetAttributeField leaves the result name without any suffix.
	 */
	private boolean isVisible = true;

	public CentralityControl(String name, Mediator mediator, Supplier<T> supplier) {
		super(name, mediator, supplier);
	}

	@Override
	public void initializePanel() {
		// This algorithm instance is used only to read its capability flags; setParameters works
		// on the instance it is given.
		CentralityAlgorithm centr = getAlgorithmSupplier().get();
		if (centr.isAbsoluteValueEnabled()) {
			absoluteValue = new StandardizeOptionItem();
			addOptionItem(absoluteValue, "normalize", false);
			// Starts in percent mode, so the first refresh turns a name such as "Degree" into
			// "Degree (%)".
			absoluteValue.setValue(AbsoluteValueOption.PERCENT);
			affectsOthers(absoluteValue);
		}

		if (centr.isEdgeLengthEnabled()) {
			lengthSelection = CollectionComboBoxFactory.getEdgeWeightComboBox(mediator);

			addOptionItem(lengthSelection, "link length");
			affectsOthers(lengthSelection);

		}
		if (centr.isEdgeStrengthEnabled()) {
			strengthSelection = CollectionComboBoxFactory.getEdgeWeightComboBox(mediator);
			addOptionItem(strengthSelection, LINK_STRENGTH);
			affectsOthers(strengthSelection);
		}
	}

	@Override
	protected void toggleOptionItemsEnabled() {
		// alters the ouput attribute selection according to the selected status
		// of various options
		CentralityAlgorithm centrality = getAlgorithmSupplier().get();
		if (centrality.isAbsoluteValueEnabled()) {
			// Passing false also unchecks the standardize box, so a previous STD choice becomes
			// NONE.
			absoluteValue.setStdEnabled(centrality.isStandardizeEnabled());
			// Strip first, then re-add: switching from STD to PERCENT turns "Degree (std)" into
			// "Degree" and then into "Degree (%)".
			clearTargetAttributeField();
			expandTargetAttributeField();
		}
	}

	public void setParameters(
			T algo,
			NetworkAlgorithmTask<T> task) {
		if (algo.isAbsoluteValueEnabled()) {
			// getValue yields exactly one mode: PERCENT gives setStandardize(false) and
			// setAbsoluteValue(true), and NONE gives false for both.
			algo.setStandardize(absoluteValue.getValue().isStd());
			algo.setAbsoluteValue(absoluteValue.getValue().isPercent());
		}

		if (algo.isEdgeLengthEnabled()) {
			// The task resolves the selected attribute for each network and hands it to the
			// setter.
			task.addAttributeTransfer(lengthSelection.getValue(), algo::setEdgeLength);
		} else {
			// Without a length selector, each network gets a uniform edge map built from its own
			// edge attribute manager, so the algorithm always receives a length map.
			task.addParameterTransfer((network) -> algo.setEdgeLength(UniformWeightMapFactory.getUniformEdgeMap(network.getEdgeAttributeManager())));
		}

		if (algo.isEdgeStrengthEnabled()) {
			task.addAttributeTransfer(strengthSelection.getValue(), algo::setEdgeStrength);
		} else {
			// Same uniform fallback as for edge length.
			task.addParameterTransfer((network) -> algo.setEdgeStrength(UniformWeightMapFactory.getUniformEdgeMap(network.getEdgeAttributeManager())));
		}
	}

	/**
	 * Does nothing when the algorithm has no strength selector, because the field is null then.
	 */
	public void setEdgeStrength(String attrName) {
		if (getAlgorithmSupplier().get().isEdgeStrengthEnabled()) {
			strengthSelection.setValue(attrName);
		}
	}

	/**
	 * Does nothing when the algorithm has no length selector, because the field is null then.
	 */
	public void setEdgeLength(String attrName) {
		if (getAlgorithmSupplier().get().isEdgeLengthEnabled()) {
			lengthSelection.setValue(attrName);
		}
	}

	/**
	 * Acts only when both flags hold: true selects STD, while false clears only an STD selection
	 * and leaves PERCENT untouched.
	 */
	public void setStandardizeEnabled(boolean value) {
		CentralityAlgorithm centrality = getAlgorithmSupplier().get();
		if (centrality.isAbsoluteValueEnabled() && centrality.isStandardizeEnabled()) {
			if (value) {
				// setValue refuses STD and changes nothing while the standardize checkbox is
				// disabled.
				absoluteValue.setValue(AbsoluteValueOption.STD);
			} else if (absoluteValue.getValue().isStd()) {
				absoluteValue.setValue(AbsoluteValueOption.NONE);
			}
		}
	}


	@Override
	public void becomesVisible() {
		isVisible = true;
		super.becomesVisible();
	}


	@Override
	public void becomesInvisible() {
		isVisible = false;
		super.becomesInvisible();
	}

	private void clearTargetAttributeField() {
		String oldName = getTargetAttributeName();
		// Removes every occurrence of both suffixes, whichever mode was active before.
		oldName = oldName.replace(STD_ENDING, "").replace(PERCENT_ENDING, "");
		setTargetAttributeName(oldName);
	}

	private void expandTargetAttributeField() {
		String oldName = getTargetAttributeName();
		CentralityAlgorithm algo = getAlgorithmSupplier().get();
		// When the panel is hidden or absolute values are off, the stripped name is written back
		// unchanged.
		if (isVisible && algo.isAbsoluteValueEnabled()) {
			if (absoluteValue.getValue().isStd()) {
				// The contains check keeps repeated refreshes from adding "(std)" twice.
				if (!oldName.contains(STD_ENDING))
					oldName += STD_ENDING;
			}
			if (absoluteValue.getValue().isPercent()) {
				if (!oldName.contains(PERCENT_ENDING))
					oldName += PERCENT_ENDING;
			}
		}
		setTargetAttributeName(oldName);
	}

	/**
	 * Three mutually exclusive scaling modes derived from the two checkboxes.
	 */
	private static enum AbsoluteValueOption {
		NONE, STD, PERCENT;

		private boolean isPercent() {
			return this == PERCENT;
		}

		private boolean isStd() {
			return this == STD;
		}
	}

	/**
	 * Two checkboxes that behave like a radio pair but also allow neither to be checked, which
	 * maps to NONE.
	 */
	private static final class StandardizeOptionItem extends AbstractCaldeniaOptionItem<AbsoluteValueOption> {

		private final JPanel panel = new JPanel(new GridBagLayout());
		private final JCheckBox std;
		private final JCheckBox percent;

		private StandardizeOptionItem() {
			GridBagConstraints cons = new GridBagConstraints();
			cons.insets = new Insets(0, 3, 0, 3);
			cons.fill = GridBagConstraints.BOTH;
			cons.gridy = 0;
			cons.weightx = 1.0;

			percent = new JCheckBox("percentage");
			panel.add(percent, cons);

			std = new JCheckBox("standardize");
			panel.add(std, cons);

			percent.addActionListener(new ActionListener() {

				@Override
				public void actionPerformed(ActionEvent e) {
					// Checking percentage unchecks standardize, so at most one box stays selected;
					// listeners are then told the value changed.
					if (percent.isSelected()) {
						std.setSelected(false);
					}
					fireListenersValueChanged(false);
				}
			});

			std.addActionListener(new ActionListener() {

				@Override
				public void actionPerformed(ActionEvent e) {
					// Mirror of the percentage listener, so that selecting standardize clears
					// percentage.
					if (std.isSelected()) {
						percent.setSelected(false);
					}
					fireListenersValueChanged(false);
				}
			});
		}

		public void setStdEnabled(boolean value) {
			// The box is unchecked before it is disabled, so a greyed-out standardize option can
			// never stay selected.
			if (!value && std.isSelected()) {
				std.setSelected(false);
			}
			std.setEnabled(value);
		}

		@Override
		public JComponent getComponent() {
			return panel;
		}

		@Override
		public AbsoluteValueOption getValue() {
			// Percentage is tested first, and neither box checked gives NONE.
			if (percent.isSelected()) {
				return AbsoluteValueOption.PERCENT;
			} else if (std.isSelected()) {
				return AbsoluteValueOption.STD;
			} else {
				return AbsoluteValueOption.NONE;
			}
		}

		@Override
		public void setActiveNetworkSet(NetworkSet networkSet) {
		}

		@Override
		public boolean setValue(AbsoluteValueOption value) {
			// STD is refused while the standardize box is disabled; NONE and PERCENT are always
			// applied, and each value sets both boxes.
			if (!value.isStd() || std.isEnabled()) {
				percent.setSelected(value.isPercent());
				std.setSelected(value.isStd());
				return true;
			} else {
				return false;
			}
		}

		@Override
		public CaldeniaOptionItemDeSerializer<AbsoluteValueOption> getDeSerializer() {
			// Restored values are matched against the three enum constants.
			return new LimitedUniverseDeSerializer<AbsoluteValueOption>() {

				@Override
				protected Iterable<AbsoluteValueOption> getAllPossibleValues(String transientRepresentation) {
					return Arrays.asList(AbsoluteValueOption.values());
				}

			};
		}

	}
}
