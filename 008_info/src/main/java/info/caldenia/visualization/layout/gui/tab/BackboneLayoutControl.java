/*
 * A Swing option card for a backbone layout. It builds controls for backbone type, strength type,
 * sparsification threshold, highlighting and result name, then copies their values onto the
 * layouter that the supplier provides. toggleOptionItemsEnabled runs whenever one of the controls
 * passed to affectsOthers changes. It switches which controls are enabled and gives the single
 * threshold field a different range and remembered value for each mode. The filters model is
 * filled by validateFilterPositions, and both setParameters (for Maximum) and the plot dialog read
 * it. createTask therefore refreshes it before the parameters are set.
 */
package info.caldenia.visualization.layout.gui.tab;

import info.caldenia.analysis.backbone.AbstractParametricSimmelianBackbone.StrengthType;
import info.caldenia.analysis.networkcentrality.ClusterQualityAnalysisIncremental.FilterPosition;
import info.caldenia.analysis.networkcentrality.ClusteringCoefficientBackboneNew;
import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeStructure.AttributeCategory;
import info.caldenia.attributes.AttributeStructure.AttributeScope;
import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.collections.NetworkCollection;
import info.caldenia.collections.NetworkSet;
import info.caldenia.gui.plot.FilterPositionModel;
import info.caldenia.gui.plot.PlotDialog;
import info.caldenia.gui.tabs.AttributeFactory;
import info.caldenia.gui.tabs.option.AttributeNameOptionItem;
import info.caldenia.gui.tabs.option.BooleanOptionItem;
import info.caldenia.gui.tabs.option.ColorOptionItem;
import info.caldenia.gui.tabs.option.DoubleOptionItem;
import info.caldenia.gui.tabs.option.DropdownOptionItem;
import info.caldenia.gui.tabs.option.DummyCaldeniaOptionItem;
import info.caldenia.gui.tabs.option.IntegerOptionItem;
import info.caldenia.gui.tasks.NetworkAlgorithmTask;
import info.caldenia.gui.util.EdgeAttributeComboBox;
import info.caldenia.visualization.AbstractVisualizationAlgoCard;
import info.caldenia.visualization.VisualizationAlgorithmTask;
import info.caldenia.visualization.layout.backbone.BackboneLayout;
import info.caldenia.visualization.layout.backbone.BackboneLayout.BackboneType;
import info.caldenia.visualization.layout.backbone.BackboneLayoutAlgorithmAdapter;
import info.caldenia.visualization.layout.backbone.BackboneSparsification.ThresholdType;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.graphdrawing.graphml.h.d;

/**
 * Generic over the layouter type so subclasses can plug in any BackboneLayout. Every layouter this
 * card configures comes from layouterSupplier.
 */
public class BackboneLayoutControl<T extends BackboneLayout>
		extends AbstractVisualizationAlgoCard<BackboneLayoutAlgorithmAdapter<T>> {

	/**
	 * Kept so that backboneStrength can build a separate layouter, apart from the one wrapped in
	 * the task's adapter.
	 */
	private final Supplier<T> layouterSupplier;

	public BackboneLayoutControl(String cardName, Mediator mediator, Supplier<T> layouterSupplier) {
		// The lambda calls the supplier each time an adapter is created, so each adapter wraps its
		// own fresh layouter.
		super(cardName, mediator, () -> new BackboneLayoutAlgorithmAdapter<>(layouterSupplier.get()));
		this.layouterSupplier = layouterSupplier;
	}

	/**
	 * A DoubleOptionItem whose setLimits override only delegates to the superclass.
	 * toggleOptionItemsEnabled calls it to change the threshold field's range and step for each
	 * mode.
	 */
	private static class BackboneDoubleOptionItem extends DoubleOptionItem {

		public BackboneDoubleOptionItem(double number, double min, double max, double fixedStepSize) {
			super(number, min, max, fixedStepSize);
		}

		@Override
		public void setLimits(double low, double high, double dialogLow, double dialogHigh, double minSS,
				double maxSS) {
			super.setLimits(low, high, dialogLow, dialogHigh, minSS, maxSS);
		}

	}

	/**
	 * Sparsification choices offered in the threshold dropdown. toString returns the label text
	 * for each constant, and its default branch is never reached because all three constants are
	 * handled.
	 */
	public enum Type {
		Absolute, Maximum, Percentage;

		@Override
		public String toString() {
			switch (this) {
			case Absolute:
				return "absolute threshold";
			case Percentage:
				return "percentage";
			case Maximum:
				return "maximum";
			default:
				throw new IllegalArgumentException();
			}
		}

	}

	/**
	 * The meaning that mThresholdValue currently has. Each mode except None has its own remembered
	 * value, so switching modes does not mix up their scales.
	 */
	private enum ThresholdValueMode {
		None, Percentage, ThresholdAttribute, ThresholdOverlap, ThresholdRedundancy
	}

	/**
	 * Last fraction used in Percentage mode, within 0..1. It is also the initial value of the
	 * threshold field.
	 */
	private double previousPercentageThreshold = 0.2;

	/**
	 * Last value used in ThresholdRedundancy mode, within 0..1.
	 */
	private double previousRedundancyThreshold = 0.5;

	/**
	 * NaN means no attribute threshold has been stored yet, which makes the ThresholdAttribute
	 * branch start at the midpoint of the weight range.
	 */
	private double previousAttributeThreshold = Double.NaN;

	/**
	 * Last value used in ThresholdOverlap mode, within 0..100.
	 */
	private double previousOverlapThreshold = 5;

	/**
	 * The mode that was in force at the last toggle, used to decide which previous* field receives
	 * the current value. It starts as Percentage to match the dropdown's initial Type.Percentage.
	 */
	private ThresholdValueMode previousThresholdValueMode = ThresholdValueMode.Percentage;

	private EdgeAttributeComboBox mEdgeWeight;

	private EdgeAttributeComboBox mEdgeBinary;

	private AttributeNameOptionItem mResultAtt;

	private DropdownOptionItem<BackboneLayout.BackboneType> backboneType;

	private DropdownOptionItem<StrengthType> strengthType;

	private IntegerOptionItem maxRanking;

	private BooleanOptionItem includeComparedDyad;

	private DropdownOptionItem<Type> mThresholdType;

	private JButton calculateThreshold;

	private BackboneDoubleOptionItem mThresholdValue;

	private BooleanOptionItem keepConnectivity;

	private BooleanOptionItem removeEdges;

	private BooleanOptionItem highlightBackbone;

	private BooleanOptionItem doLayout;

	private ColorOptionItem colorMin;

	private ColorOptionItem colorMax;

	private ColorOptionItem colorBackbone;

	/**
	 * Stays null until validateFilterPositions runs. It holds the analysis results whose max index
	 * and marker drive Maximum mode and the plot dialog.
	 */
	private FilterPositionModel filters;

	/**
	 * Built lazily on the first click of the detect button and reused afterwards, with only its
	 * model replaced.
	 */
	private PlotDialog<FilterPosition> dialog = null;

	private DummyCaldeniaOptionItem highlightColors;

	@Override
	protected VisualizationAlgorithmTask<BackboneLayoutAlgorithmAdapter<T>> createTask(
			BackboneLayoutAlgorithmAdapter<T> algorithm, Network net, NetworkCollection activeNetworkSet) {
		// Maximum mode reads filters.getMaxIndex() in setParameters, so the analysis must run
		// against this network before the task is created.
		if (mThresholdType.getValue() == Type.Maximum) {
			validateFilterPositions(net);
		}
		return super.createTask(algorithm, net, activeNetworkSet);
	}

	@Override
	protected boolean setParameters(BackboneLayoutAlgorithmAdapter<T> alt,
			NetworkAlgorithmTask<BackboneLayoutAlgorithmAdapter<T>> task) {
		return setParameters(alt.getLayouter(), task);
	}

	/**
	 * Maps the threshold type onto the sparsifier. Maximum uses the thresholdValue stored at the
	 * analysis maximum, Percentage passes the field as a fraction, and Absolute passes the raw
	 * field value. The strength step must come before the lines that follow, because
	 * setBackboneStrengthParameters forces weak-edge deletion and highlighting to false and those
	 * lines restore the user's choices.
	 */
	protected boolean setParameters(T layout, NetworkAlgorithmTask<BackboneLayoutAlgorithmAdapter<T>> task) {
		Type thresholdType = mThresholdType.getValue();
		if (thresholdType == Type.Maximum) {
			layout.getSparsifyer().setThresholdType(ThresholdType.Treshold_Value);
			layout.getSparsifyer().setThresholdValue(filters.getData(filters.getMaxIndex()).thresholdValue);
		} else if (thresholdType == Type.Percentage) {
			layout.getSparsifyer().setThresholdType(ThresholdType.Percentage);
			layout.getSparsifyer().setPercentage(mThresholdValue.getValue());
		} else {
			layout.getSparsifyer().setThresholdType(ThresholdType.Treshold_Value);
			layout.getSparsifyer().setThresholdValue(mThresholdValue.getValue());
		}
		setBackboneStrengthParameters(layout, task);
		layout.getSparsifyer().setKeepConnectivity(keepConnectivity.getValue());
		layout.setDeleteWeakEdges(removeEdges.getValue());
		layout.setHighlightStrongEdges(highlightBackbone.getValue());
		layout.setHighlightColors(colorMin.getValue(), colorMax.getValue(), colorBackbone.getValue());
		layout.setDoLayout(doLayout.getValue());
		return true;
	}

	protected boolean validateFilterPositions(Network net) {
		// Runs the clustering-coefficient analysis over the edge strengths computed by
		// backboneStrength. The resulting filter positions become the shared plot model, with its
		// marker placed on the maximum entry.
		ClusteringCoefficientBackboneNew ccbn = new ClusteringCoefficientBackboneNew(keepConnectivity.getValue());
		ccbn.setNetwork(net);
		ccbn.setEdgeStrength(backboneStrength(net));
		ccbn.doAnalysis();
		filters = new FilterPositionModel(ccbn.getFilters());
		filters.setXLabel("remaining edges in %");
		filters.setYLabel("clustering coefficent");
		filters.setMarker(filters.getMaxIndex());
		return true;
	}

	/**
	 * Computes edge strengths without drawing. It configures a separate layouter with the strength
	 * settings only and reads back the edge attribute named after the result name plus
	 * "_strength", so with the default name it reads "backbone_strength".
	 */
	protected AttributeInterface<d> backboneStrength(Network net) {
		BackboneLayout layout = layouterSupplier.get();
		// The casts hold because the layout comes from a Supplier of T. The anonymous task
		// overrides addParameterTransfer so that a sender registered through it receives net at
		// once.
		setBackboneStrengthParameters((T) layout,
				new NetworkAlgorithmTask<BackboneLayoutAlgorithmAdapter<T>>(
						new BackboneLayoutAlgorithmAdapter<T>((T) layout), net, false, getCardName(), false, mediator,
						null) {
					@Override
					public void addParameterTransfer(Consumer<Network> sender) {
						sender.accept(net);
					}
				});
		layout.doLayoutWithoutDrawing(net);
		return net.getEdgeAttributeManager()
				.getAttribute(mResultAtt.getValue() + "_strength");
	}

	/**
	 * Applies only the settings that decide strength: the weight source, the strength type, the
	 * ranking, the compared dyad, connectivity and the result name. Deletion and highlighting are
	 * forced off here, so a strength-only run done through backboneStrength leaves the network's
	 * edges and colors untouched.
	 */
	protected void setBackboneStrengthParameters(T layout,
			NetworkAlgorithmTask<?> task) {
		layout.setBackboneType(backboneType.getValue());
		if (backboneType.getValue() == BackboneType.ATTRIBUTE_REDUNDANCY_NUMERIC
				|| backboneType.getValue() == BackboneType.ATTRIBUTE_EMBEDDEDNESS_NUMERIC) {
			// The weight attribute is handed over through the task, which passes it to
			// layout.setEdgeWeight rather than setting it directly here.
			task.addAttributeTransfer(mEdgeWeight.getValue(), layout::setEdgeWeight);
		} else if (backboneType.getValue() == BackboneType.ATTRIBUTE_BINARY) {
			task.addAttributeTransfer(mEdgeBinary.getValue(),
					layout::setEdgeWeight);
		} else {
			// Backbone types that do not use an attribute clear any weight left from an earlier
			// configuration.
			layout.setEdgeWeight(null);
		}
		layout.setStrengthType(strengthType.getValue());
		if (strengthType.getValue() == StrengthType.OVERLAP) {
			// The maximum rank matters only for OVERLAP strength, so it is passed on only in that
			// case.
			layout.setMaxRanking(maxRanking.getValue());
		}
		layout.setIncludeComparedDyad(includeComparedDyad.getValue());
		layout.getSparsifyer().setKeepConnectivity(keepConnectivity.getValue());
		layout.getSparsifyer().setResultName(mResultAtt.getValue());
		layout.setDeleteWeakEdges(false);
		layout.setHighlightStrongEdges(false);
	}

	@Override
	protected void initializePanel() {
		
		// The controls passed to affectsOthers are exactly those whose values
		// toggleOptionItemsEnabled reads to decide enabled state and threshold mode.
		backboneType = new DropdownOptionItem<>(BackboneType.values());
		addOptionItem(backboneType, "backbone type");
		affectsOthers(backboneType);
		
		mEdgeWeight = new EdgeAttributeComboBox(mediator, false, AttributeCategory.Number);
		addOptionItem(mEdgeWeight, "link weight");
		affectsOthers(mEdgeWeight);

		mEdgeBinary = new EdgeAttributeComboBox(mediator, false, AttributeCategory.Binary);
		addOptionItem(mEdgeBinary, "binary");
		
		addHeading("backbone strength");

		strengthType = new DropdownOptionItem<>(StrengthType.values());
		strengthType.setValue(StrengthType.REDUNDANCY);
		strengthType.setToolTip("<html>redundancy: the maximum prefix Jaccard index<br>"
				+ "overlap: number of common neighbors up to the maximum ranking</html>");
		
		addOptionItem(strengthType, "strength type");
		affectsOthers(strengthType);

		maxRanking = new IntegerOptionItem(10, 1, 101);
		maxRanking.setEnabled(strengthType.getValue() == StrengthType.OVERLAP);
		maxRanking.setToolTip("rank of neighbors up to which they are considered in overlap calculation");
		addOptionItem(maxRanking, "maximum rank");

		includeComparedDyad = new BooleanOptionItem("include");
		includeComparedDyad.setToolTip("include the compared edge in the calculation of its strength");
		addOptionItem(includeComparedDyad, "compared edge");

		addHeading("sparsification");

		mThresholdType = new DropdownOptionItem<>(Type.values());
		mThresholdType.setValue(Type.Percentage);
		addOptionItem(mThresholdType, "threshold");
		affectsOthers(mThresholdType);
		mThresholdType.setToolTip(
				"<html>percentage: keep upper quantile of links<br>"
				+ "absolute threshold: keep links with higher value than given manual threshold<br>"
				+ "maximum: keep all links with higher value than maximum</html>");

		// The initial value and range, 0.2 within 0..1 with a step of 0.001, match the initial
		// Percentage mode and the ThresholdRedundancy limits.
		mThresholdValue = new BackboneDoubleOptionItem(previousPercentageThreshold, 0.0, 1.0, 0.001);
		addOptionItem(mThresholdValue, "to keep");

		calculateThreshold = new JButton("detect percentage");
		calculateThreshold.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Only one network is supported here; a set holding more than one throws instead
				// of analysing them.
				NetworkSet set = getActiveNetworkSet();
				if (set.getNetworkCount() > 1) {
					throw new IllegalStateException("collections are currently not supported");
				}
				// The analysis is recomputed on every click, so the plot reflects the current
				// settings. The first click builds the dialog from filters, and later clicks only
				// swap in the new model.
				validateFilterPositions(set.getNetwork(0));
				if (dialog == null) {
					dialog = buildPlotDialog();
				} else {
					dialog.setXYModel(filters);
				}
				dialog.setVisible(true);
			}
		});

		mThresholdValue.setEnabled(mThresholdType.getValue() == Type.Percentage);
		calculateThreshold.setEnabled(mThresholdType.getValue() == Type.Percentage);
		// The button is placed on the card only when Mediator.DEVEL_MODE is set. Both the button
		// and its wrapper start disabled, and toggleOptionItemsEnabled later sets the button's
		// enabled state for each mode.
		DummyCaldeniaOptionItem toEmbed = new DummyCaldeniaOptionItem(calculateThreshold, mediator);
		if (Mediator.DEVEL_MODE) {
			addDummyOptionItem(toEmbed);
		}
		calculateThreshold.setEnabled(false);
		toEmbed.setEnabled(false);

		keepConnectivity = new BooleanOptionItem("maintain");
		keepConnectivity.setValue(true);
		keepConnectivity.setToolTip("maintains the connectivity with the union of all maximum spanning trees");
		addOptionItem(keepConnectivity, "connectivity", true);

		addHeading("backbone highlighting");

			
		removeEdges = new BooleanOptionItem("delete");
		removeEdges.setValue(false);
		removeEdges.setToolTip("deletes weak links from the network");
		addOptionItem(removeEdges, "weak links", true);

		highlightBackbone = new BooleanOptionItem("backbone strength");
		highlightBackbone.setValue(true);
		addOptionItem(highlightBackbone, "link color", true);
		affectsOthers(highlightBackbone);

		colorMin = new ColorOptionItem();
		colorMin.setValue(new Color(204, 204, 204, 80));
		colorMin.setShowColorAsText(false);

		colorMax = new ColorOptionItem();
		colorMax.setValue(new Color(99, 99, 99, 180));
		colorMax.setShowColorAsText(false);

		colorBackbone = new ColorOptionItem();
		colorBackbone.setShowColorAsText(false);
		colorBackbone.setValue(new Color(51, 51, 51));

		// Grid for the highlight colors. Row 0 holds a label and the two weak-link colors
		// (colorMin, colorMax) with weights 0.1, 0.45 and 0.45. Row 1 holds a label and the
		// backbone color.
		highlightColors = new DummyCaldeniaOptionItem(new GridBagLayout(), mediator);

		GridBagConstraints gbc = new GridBagConstraints();
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weightx = 0.1;
		gbc.gridx = 0;
		gbc.gridy = 0;
		highlightColors.add(new JLabel("weak links: "), gbc);
		gbc.gridx = 1;
		gbc.weightx = 0.45;
		highlightColors.add(colorMin.getComponent(), gbc);
		gbc.gridx = 2;
		gbc.weightx = 0.45;
		highlightColors.add(colorMax.getComponent(), gbc);
		gbc.gridx = 0;
		gbc.gridy = 1;
		highlightColors.add(new JLabel("backbone links: "), gbc);
		gbc.gridx = 1;
		highlightColors.add(colorBackbone.getComponent(), gbc);

		addOptionItem(highlightColors, "", false);
		
		
		doLayout = new BooleanOptionItem("");
		doLayout.setValue(true);
		addOptionItem(doLayout, "layout");
		
		
		addHeading("");
		
		// Besides naming the result, this value is the prefix of the strength attribute that
		// backboneStrength looks up.
		mResultAtt = new AttributeNameOptionItem(AttributeScope.EDGE, mediator);
		mResultAtt.setValue("backbone");
		mResultAtt.setToolTip("attribute name for resulting backbone edges");
		addOptionItem(mResultAtt, "result name");

	}

	/**
	 * Builds the modal plot dialog with three buttons. "mark maximum" moves the marker back to the
	 * maximum, "accept" converts the marked position into a fraction for the threshold field and
	 * hides the dialog, and "cancel" only hides it.
	 */
	private PlotDialog<FilterPosition> buildPlotDialog() {
		PlotDialog<FilterPosition> plotDialog = new PlotDialog<FilterPosition>();
		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());

		JPanel top = new JPanel();
		top.setLayout(new FlowLayout());
		JButton max = new JButton("mark maximum");
		max.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				plotDialog.getModel().setMarker(filters.getMaxIndex());
			}
		});
		top.add(max);
		panel.add(top, BorderLayout.CENTER);

		JPanel p = new JPanel();
		p.setLayout(new FlowLayout());
		JButton accept = new JButton("accept");
		accept.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				FilterPosition pos = plotDialog.getModel()
						.getData(plotDialog.getModel().getMarkerIndex());
				// The marker index is converted into a fraction of edges through
				// getPercentageForTreshold and written into the threshold field.
				BackboneLayoutControl.this.mThresholdValue.setValue(getPercentageForTreshold(filters.getMarkerIndex()));
				plotDialog.setVisible(false);
			}
		});
		p.add(accept);

		JButton cancel = new JButton("cancel");
		cancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				plotDialog.setVisible(false);
			}
		});
		p.add(cancel);

		panel.add(p, BorderLayout.SOUTH);

		plotDialog.setControlComponent(panel);
		plotDialog.setXYModel(filters);
		plotDialog.pack();
		plotDialog.setLocationRelativeTo(mediator.getWindow());
		plotDialog.setModal(true);
		return plotDialog;
	}

	/**
	 * Divides the edge count at the given filter position by the count at position 0. For example,
	 * 450 edges against 1800 gives 0.25.
	 */
	private Double getPercentageForTreshold(int index) {
		return (double) filters.getData(index).numEdges / (double) filters.getData(0).numEdges;
	}

	/**
	 * Works out the threshold field's mode from the dropdowns. ATTRIBUTE_BINARY always gives None,
	 * Percentage gives Percentage and Maximum gives None. Only an absolute threshold falls
	 * through: numeric redundancy then uses the attribute's range, and other types go by strength
	 * type.
	 */
	private ThresholdValueMode getCurrentValueThresholdMode() {
		BackboneType backboneType = this.backboneType.getValue();
		if (backboneType == BackboneType.ATTRIBUTE_BINARY) {
			return ThresholdValueMode.None;
		}
		switch (mThresholdType.getValue()) {
		case Percentage:
			return ThresholdValueMode.Percentage;
		case Maximum:
			return ThresholdValueMode.None;
		default:
			break;
		}
		switch (backboneType) {
		case ATTRIBUTE_BINARY:
			// Never reached, because ATTRIBUTE_BINARY already returned None above.
			throw new IllegalStateException("must not be reached");
		case ATTRIBUTE_REDUNDANCY_NUMERIC:
			return ThresholdValueMode.ThresholdAttribute;
		default:
			switch (strengthType.getValue()) {
			case REDUNDANCY:
				return ThresholdValueMode.ThresholdRedundancy;
			case OVERLAP:
				return ThresholdValueMode.ThresholdOverlap;
			default:
				return ThresholdValueMode.None;
			}
		}
	}

	/**
	 * Rebuilds enabled states after any affecting change. The threshold field's value for the mode
	 * being left must be saved before the new mode loads its own value, or the two would overwrite
	 * each other.
	 */
	protected void toggleOptionItemsEnabled() {
		super.toggleOptionItemsEnabled();

		BackboneType backboneType = this.backboneType.getValue();
		if(backboneType == BackboneType.ATTRIBUTE_REDUNDANCY_NUMERIC
				|| backboneType == BackboneType.ATTRIBUTE_EMBEDDEDNESS_NUMERIC) {
			mEdgeWeight.setEnabled(true);
			mEdgeBinary.setEnabled(false);
		} else if(backboneType == BackboneType.ATTRIBUTE_BINARY) {
			mEdgeWeight.setEnabled(false);
			mEdgeBinary.setEnabled(true);
		}else {
			mEdgeWeight.setEnabled(false);
			mEdgeBinary.setEnabled(false);
		}
		
		// A binary backbone has no strength or threshold to configure, so all of those controls
		// are disabled.
		if (backboneType == BackboneType.ATTRIBUTE_BINARY) {
			mThresholdType.setEnabled(false);
			keepConnectivity.setEnabled(false);
			strengthType.setEnabled(false);
			maxRanking.setEnabled(false);
			includeComparedDyad.setEnabled(false);
		} else {
			mThresholdType.setEnabled(true);
			keepConnectivity.setEnabled(true);
			// For numeric redundancy the strength settings are disabled. The switch below then
			// sets maxRanking again according to the strength type alone, and it throws if a
			// strength type other than OVERLAP or REDUNDANCY is selected.
			boolean enabled = backboneType != BackboneType.ATTRIBUTE_REDUNDANCY_NUMERIC;
			strengthType.setEnabled(enabled);
			maxRanking.setEnabled(enabled);
			includeComparedDyad.setEnabled(enabled);
			switch (strengthType.getValue()) {
			case OVERLAP:
				maxRanking.setEnabled(true);
				break;
			case REDUNDANCY:
				maxRanking.setEnabled(false);
				break;
			default:
				throw new IllegalArgumentException();
			}
		}
		// The color pickers can be edited only while strength highlighting is on.
		highlightColors.setEnabled(highlightBackbone.getValue());

		// remember the value of the mode being left so it can be restored later
		switch (previousThresholdValueMode) {
		case Percentage:
			previousPercentageThreshold = mThresholdValue.getValue();
			break;
		case ThresholdAttribute:
			previousAttributeThreshold = mThresholdValue.getValue();
			break;
		case ThresholdOverlap:
			previousOverlapThreshold = mThresholdValue.getValue();
			break;
		case ThresholdRedundancy:
			previousRedundancyThreshold = mThresholdValue.getValue();
			break;
		default:
			break;
		}
		ThresholdValueMode currentMode = getCurrentValueThresholdMode();
		// The mode is recorded before the switch because the ThresholdAttribute branch may
		// downgrade it to None when it has no data. In that case the next toggle does not store
		// the field into previousAttributeThreshold.
		previousThresholdValueMode = currentMode;
		switch (currentMode) {
		case None:
			mThresholdValue.setEnabled(false);
			calculateThreshold.setEnabled(false);
			break;
		case Percentage:
			mThresholdValue.setEnabled(true);
			calculateThreshold.setEnabled(true);
			mThresholdValue.setLimits(0., 1., 0., 1., 0.001, 0.001);
			mThresholdValue.setValue(previousPercentageThreshold);
			break;
		case ThresholdAttribute:
			mThresholdValue.setEnabled(true);
			calculateThreshold.setEnabled(false);
			NetworkSet set = getActiveNetworkSet();
			AttributeFactory<AttributeInterface<d>> weight = mEdgeWeight.getValue();
			// With no network or no weight attribute selected, no range can be computed, so the
			// field keeps its old limits and value.
			if (set.isEmpty() || weight == null) {
				previousThresholdValueMode = ThresholdValueMode.None;
				break;
			}
			// The minimum and maximum start from the attribute's default value in the first
			// network, or from 0 when that default is not a Number. The range therefore always
			// contains it, even if every edge is above it.
			Object defaultWeight = weight.getAttribute(set.getNetwork(0)).getDefaultValue();
			double minWeight = defaultWeight instanceof Number ? ((Number) defaultWeight).doubleValue() : 0;
			double maxWeight = minWeight;
			for (Network net : set.getNetworks()) {
				AttributeInterface<d> attribute = weight.getAttribute(net);
				for (d edge : net.getGraph2D().getEdgeArray()) {
					double value = attribute.getDouble(edge);
					// Values such as NaN or infinity are skipped, so they never stretch the range.
					if (value < minWeight && Double.isFinite(value)) {
						minWeight = value;
					}
					if (value > maxWeight && Double.isFinite(value)) {
						maxWeight = value;
					}
				}
			}
			// The step is one thousandth of the range, so weights from 0 to 10 give a step of
			// 0.01.
			double interval = (maxWeight - minWeight) / 1000;
			// When every weight is equal, the upper bound is raised by 0.2% of the minimum's
			// magnitude (0.002 when the minimum is zero) and the step is half the new range, e.g.
			// 50..50 becomes 50..50.1 with step 0.05.
			if (interval == 0) {
				maxWeight += (minWeight == 0 ? 1 : Math.abs(minWeight)) * 0.002;
				interval = (maxWeight - minWeight) / 2;
			}
			mThresholdValue.setLimits(minWeight, maxWeight, minWeight, maxWeight, interval, interval);
			// A remembered attribute threshold is reused only if it lies inside the new range.
			// Otherwise the midpoint is used, so a range of 0..10 gives 5.
			if (Double.isNaN(previousAttributeThreshold) || minWeight > previousAttributeThreshold
					|| maxWeight < previousAttributeThreshold) {
				mThresholdValue.setValue(minWeight + (maxWeight - minWeight) / 2);
			} else {
				mThresholdValue.setValue(previousAttributeThreshold);
			}
			break;
		case ThresholdOverlap:
			mThresholdValue.setEnabled(true);
			calculateThreshold.setEnabled(false);
			// Overlap strength counts common neighbors, so the field covers 0..100 in whole steps
			// of 1.
			mThresholdValue.setLimits(0., 100., 0., 100., 1., 1.);
			mThresholdValue.setValue(previousOverlapThreshold);
			break;
		case ThresholdRedundancy:
			mThresholdValue.setEnabled(true);
			calculateThreshold.setEnabled(false);
			mThresholdValue.setLimits(0., 1., 0., 1., 0.001, 0.001);
			mThresholdValue.setValue(previousRedundancyThreshold);
			break;
		default:
			break;

		}

	}

	/**
	 * Fixed help-page key for this card.
	 */
	@Override
	public String getURL() {
		return "Backbone_Layout";
	}

	@Override
	public String getHelpText() {
		return "Untangling Hairballs quadrilateral Simmelian backbone";
	}

	/**
	 * The network is fitted to the view only when the layout option is enabled.
	 */
	@Override
	public boolean getFitNetwork() {
		return doLayout.getValue();
	}

}
