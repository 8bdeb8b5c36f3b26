/*
 * Configures a stress-style layouter from two independent choices, each made with a checkbox. The
 * first sets where target distances come from: shortest paths with a desired link length, or a
 * decimal dyad attribute with optional interpolation between a minimum and a maximum. The second
 * sets where weights come from: distances raised to an exponent, or a weight matrix attribute.
 * setParameters sends every value, including those of disabled items, so the layouter receives for
 * example min 200 and max 2000 even while shortest paths are on. toggleOptionItemsEnabled only
 * changes which items the user can edit.
 */
package info.caldenia.visualization.layout.gui.tab;

import info.caldenia.attributes.AttributeStructure;
import info.caldenia.attributes.DyadAttribute;
import info.caldenia.base.Mediator;
import info.caldenia.gui.tabs.option.BooleanOptionItem;
import info.caldenia.gui.tabs.option.IntegerOptionItem;
import info.caldenia.gui.tabs.option.LengthOptionItem;
import info.caldenia.gui.tasks.NetworkAlgorithmTask;
import info.caldenia.gui.util.AttributeStructureComboBox;
import info.caldenia.gui.util.DyadAttributeComboBox;
import info.caldenia.visualization.layout.LayouterAlgorithm;
import info.caldenia.visualization.layout.stress.NataliesMatrixLayouter;

import java.util.function.Supplier;

/**
 * Card for Layouter built from attributes. It calculates a distance matrix
 * based on a given one (shortest path, interpolated ) and uses this to layout
 * the graph similar to stress minimization. As a second option it uses a given
 * weight matrix to layout the graph.
 */
public class NataliesLayoutCard<T extends NataliesMatrixLayouter> extends AbstractLayoutAlgorithmCard<T> {

	private static final String DISTANCE_MATRIX = "distance matrix";

	private static final String WEIGHTS_MATRIX = "weight matrix";

	private static final String INVERSE_DISTANCES = "<html>inverse distances<br>as weights";

	private static final String SHORTEST_PATH = "<html>shortest path<br>distances";

	private static final String EXPONENT = "distance exponent";

	private static final String LINK_LENGTH = "desired link length";

	private static final String INTERPOLATE = "interpolate lengths";

	private static final String MIN_LINK_LENGTH = "minimum distance";

	private static final String MAX_LINK_LENGTH = "maximum distance";

	private LengthOptionItem m_linkLength;

	private BooleanOptionItem m_useDistances;

	private BooleanOptionItem m_useWeights;

	private IntegerOptionItem m_distance2ThePower;

	private AttributeStructureComboBox<DyadAttribute> m_distanceMatrixBox;

	private AttributeStructureComboBox<DyadAttribute> m_weightMatrixBox;

	private BooleanOptionItem m_interpolateLength;

	private LengthOptionItem m_minLength;

	private LengthOptionItem m_maxLength;

	public NataliesLayoutCard(String name, Mediator mediator, Supplier<T> factory) {
		super(name, mediator, factory);
	}

	@Override
	protected boolean setParameters(T layouter, NetworkAlgorithmTask<LayouterAlgorithm<T>> task) {
		// A matrix transfer is registered only when its checkbox is off. With the defaults (both
		// boxes on), no attribute transfer is registered at all.
		if (!m_useDistances.getValue()) {
			task.addAttributeTransfer(m_distanceMatrixBox.getValue(), layouter::setDistanceMatrix);
		}
		if (!m_useWeights.getValue()) {
			task.addAttributeTransfer(m_weightMatrixBox.getValue(), layouter::setWeightMatrix);
		}
		// The weight checkbox drives setUsePower, so "inverse distances as weights" being on means
		// the exponent is used instead of a weight matrix.
		layouter.setUsePower(m_useWeights.getValue());
		layouter.setUseShortestPath(m_useDistances.getValue());
		layouter.interpolateDesiredDistances(m_interpolateLength.getValue());
		layouter.setMinInterpolValue(m_minLength.getValue());
		layouter.setMaxInterpolValue(m_maxLength.getValue());
		layouter.setLinkLength(m_linkLength.getValue());
		layouter.setExpontent(m_distance2ThePower.getValue());

		return true;
	}

	@Override
	protected void initializePanel() {
		// Both checkboxes default to true, which means shortest-path distances and weights from
		// the distances with exponent 2.
		m_useDistances = new BooleanOptionItem();
		m_useDistances.setValue(true);
		addOptionItem(m_useDistances, SHORTEST_PATH);

		m_linkLength = new LengthOptionItem(200);
		addOptionItem(m_linkLength, LINK_LENGTH);

		// The matrix box starts disabled to match the checked shortest-path default. After that,
		// toggleOptionItemsEnabled derives its state.
		m_distanceMatrixBox = new DyadAttributeComboBox(mediator,
				new AttributeStructure.AttributeType[] { AttributeStructure.AttributeType.Decimal });
		m_distanceMatrixBox.setEnabled(false);
		addOptionItem(m_distanceMatrixBox, DISTANCE_MATRIX);

		m_interpolateLength = new BooleanOptionItem();
		m_interpolateLength.setValue(true);
		m_interpolateLength.setEnabled(false);
		addOptionItem(m_interpolateLength, INTERPOLATE);

		m_minLength = new LengthOptionItem(200);
		m_minLength.setEnabled(false);
		addOptionItem(m_minLength, MIN_LINK_LENGTH);

		m_maxLength = new LengthOptionItem(2000);
		m_maxLength.setEnabled(false);
		addOptionItem(m_maxLength, MAX_LINK_LENGTH);

		// Only these two checkboxes and m_useWeights below change the enabled state of other
		// items.
		affectsOthers(m_useDistances);
		affectsOthers(m_interpolateLength);

		m_useWeights = new BooleanOptionItem();
		m_useWeights.setValue(true);
		addOptionItem(m_useWeights, INVERSE_DISTANCES);

		// The exponent starts at 2, with a lower bound of 0.
		m_distance2ThePower = new IntegerOptionItem(2, 0, Integer.MAX_VALUE, 0, 5, 1);
		addOptionItem(m_distance2ThePower, EXPONENT);

		m_weightMatrixBox = new DyadAttributeComboBox(mediator, true,
				new AttributeStructure.AttributeType[] { AttributeStructure.AttributeType.Decimal });
		m_weightMatrixBox.setEnabled(false);
		addOptionItem(m_weightMatrixBox, WEIGHTS_MATRIX);

		affectsOthers(m_useWeights);
	}

	@Override
	protected void toggleOptionItemsEnabled() {
		// With shortest paths on, only the link length is editable among the distance items. With
		// them off, the matrix box and the interpolation checkbox become editable instead.
		if (m_useDistances.getValue()) {
			m_linkLength.setEnabled(true);
			m_distanceMatrixBox.setEnabled(false);
			m_interpolateLength.setEnabled(false);
			m_minLength.setEnabled(false);
			m_maxLength.setEnabled(false);
		} else {
			m_interpolateLength.setEnabled(true);
			if (m_interpolateLength.getValue()) {
				m_minLength.setEnabled(true);
				m_maxLength.setEnabled(true);
			}
			m_distanceMatrixBox.setEnabled(true);
			m_linkLength.setEnabled(false);
		}

		// This block sets the final state of the min and max items, overriding the first block.
		// For example, shortest paths off with interpolate on enables both items, while shortest
		// paths on disables them whatever the interpolate value is.
		if (m_interpolateLength.getValue() && !m_useDistances.getValue()) {
			m_minLength.setEnabled(true);
			m_maxLength.setEnabled(true);
		} else {
			m_minLength.setEnabled(false);
			m_maxLength.setEnabled(false);
		}

		// The exponent and the weight matrix box are mutually exclusive, so exactly one of them is
		// editable.
		if (m_useWeights.getValue()) {
			m_distance2ThePower.setEnabled(true);
			m_weightMatrixBox.setEnabled(false);
		} else {
			m_distance2ThePower.setEnabled(false);
			m_weightMatrixBox.setEnabled(true);
		}

	}

	@Override
	protected boolean mustRunOnMainThread() {
		return false;
	}
}
