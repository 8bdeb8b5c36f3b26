package info.caldenia.analysis.gui.tab;

import info.caldenia.analysis.networkcentrality.WeightedClusteringCoefficient;
import info.caldenia.analysis.networkcentrality.WeightedClusteringCoefficient.Coefficient;
import info.caldenia.attributes.AttributeStructure.AttributeCategory;
import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.collections.NetworkCollection;
import info.caldenia.gui.tabs.option.BooleanOptionItem;
import info.caldenia.gui.tabs.option.DropdownOptionItem;
import info.caldenia.gui.tasks.NetworkAlgorithmTask;
import info.caldenia.gui.util.EdgeAttributeComboBox;
import info.caldenia.tasks.Task;

import java.util.function.Supplier;

/**
 * Control that allows the user to compute weighted clustering coefficients
 * of the current network
 * 
 */
public class WeightedClusteringCoefficientControl extends AbstractAnalysisControl<WeightedClusteringCoefficient> {

	protected EdgeAttributeComboBox inWeight;
	private DropdownOptionItem<Coefficient> coefficients;

	/**
	 * Create a new <code>WeightedClusteringCoefficientControl</code>.
	 * 
	 * @param cardName
	 *            the title of the card
	 * @param mediator
	 *            the {@link Mediator}
	 */
	public WeightedClusteringCoefficientControl(String cardName, Mediator mediator,
			Supplier<WeightedClusteringCoefficient> analysisRef) {
		super(cardName, mediator, analysisRef);
	}

	/**
	 * This field initializer runs right after the super constructor returns. It captures the
	 * target name as it stood then, so createTask can tell whether that name is still the default.
	 */
	private String defaultAttributeName = super.getTargetAttributeName();

	/** The name createTask last generated, replaced like the default while it stays unchanged. */
	private String generatedAttributeName;

	private BooleanOptionItem normalise;

	@Override
	protected void initializePanel() {
		inWeight = new EdgeAttributeComboBox(mediator, true, AttributeCategory.Number);
		addOptionItem(inWeight, "weights");

		normalise = new BooleanOptionItem();
		addOptionItem(normalise, "normalise weights");

		// The explicit array fixes the order in which the coefficient types appear in the
		// dropdown.
		coefficients = new DropdownOptionItem<Coefficient>(new Coefficient[] { Coefficient.COEFFICIENT,
				Coefficient.COEFFICIENT_O,
				Coefficient.COEFFICIENT_B,
				Coefficient.COEFFICIENT_Z,
				Coefficient.COEFFICIENT_K,
				Coefficient.COEFFICIENT_H,
				Coefficient.COEFFICIENT_L,
				Coefficient.COEFFICIENT_S });
		addOptionItem(coefficients, "coefficient type");
	}

	@Override
	protected void setParameters(WeightedClusteringCoefficient wcc, NetworkAlgorithmTask<WeightedClusteringCoefficient> n) {
		// The chosen weight attribute is handed over through the task's attribute transfer instead
		// of being set on wcc directly.
		n.addAttributeTransfer(inWeight.getValue(), wcc::setWeight);
		wcc.setCoefficient(coefficients.getValue());
		wcc.setNormalised(normalise.getValue());
	}

	@Override
	protected Task createTask(Network network, NetworkCollection nc) {
		// While the target name is still the default or the name generated last, it is replaced by
		// one naming the chosen coefficient, "weighted clustering coefficient " followed by the
		// coefficient's toString.
		if (super.getTargetAttributeName().equals(defaultAttributeName)
				|| super.getTargetAttributeName().equals(generatedAttributeName)) {
			generatedAttributeName = "weighted clustering coefficient " + coefficients.getValue().toString();
			setTargetAttributeName(generatedAttributeName);
		}

		return super.createTask(network, nc);
	}

}
