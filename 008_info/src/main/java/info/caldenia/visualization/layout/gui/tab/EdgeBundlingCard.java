/*
 * Provides the option panel for an edge bundling layouter and hands its ten settings to that
 * layouter in a single positional call. initializePanel creates the option items with their
 * defaults. setParameters reads those items when a run is prepared. toggleOptionItemsEnabled does
 * not enable or disable anything; it starts a new run through doRun, but only while the active
 * network set is the dummy set instance. Any subclass of AbstractEdgeBundling can be supplied
 * through the factory, and the card requires the main thread.
 */
package info.caldenia.visualization.layout.gui.tab;

import info.caldenia.base.Mediator;
import info.caldenia.collections.ActiveNetworkDummySet;
import info.caldenia.gui.tabs.option.BooleanOptionItem;
import info.caldenia.gui.tabs.option.DegreeOptionItem;
import info.caldenia.gui.tabs.option.IntegerOptionItem;
import info.caldenia.gui.tabs.option.MultipleLimitDoubleOptionItem;
import info.caldenia.gui.tabs.option.PercentageOptionItem;
import info.caldenia.gui.tasks.NetworkAlgorithmTask;
import info.caldenia.temporary.AbstractEdgeBundling;
import info.caldenia.visualization.layout.LayouterAlgorithm;

import java.util.function.Supplier;

public class EdgeBundlingCard<T extends AbstractEdgeBundling> extends AbstractLayoutAlgorithmCard<T> {

	private DegreeOptionItem maxBundleAngle;

	// calculate the angle difference with the turn angle
	private BooleanOptionItem accordingToTurnAngle;
	private BooleanOptionItem removeGradient;
	private PercentageOptionItem smoothCurves;
	private BooleanOptionItem bezierCurves;
	private DegreeOptionItem branchingAngle;
	private MultipleLimitDoubleOptionItem shiftMidPoint;
	private IntegerOptionItem HubSpolkThreshold;
	private BooleanOptionItem useBranchingAngle;

	private BooleanOptionItem useEdgeColor;

	public EdgeBundlingCard(String title, Mediator mediator, Supplier<T> layouterFactory, String capitalized) {
		super(title, mediator, layouterFactory);
	}

	/**
	 * Overrides the base answer with false, so the base card is not asked to remove the previous
	 * layout.
	 */
	@Override
	public boolean getRemoveOldLayout() {
		return false;
	}

	@Override
	protected boolean setParameters(T layouter, NetworkAlgorithmTask<LayouterAlgorithm<T>> task) {
		// Arguments are positional, so this order must match the layouter's setParameters
		// signature. Note that smoothCurves feeds the tension argument and shiftMidPoint feeds
		// midpointOverlap.
		layouter.setParameters(maxBundleAngle.getValue(), // maxBundleAngle
				accordingToTurnAngle.getValue(), // accordingToTurnAngle
				removeGradient.getValue(), // removeGradient
				smoothCurves.getValue(), // tension
				bezierCurves.getValue(), // bezierCurve
				useBranchingAngle.getValue(), // useBranchingAngle
				branchingAngle.getValue(), // branchingAngle
				shiftMidPoint.getValue(), // midpointOverlap
				HubSpolkThreshold.getValue(), // HubSpolkThreshold
				useEdgeColor.getValue());
		return true;
	}

	@Override
	protected void toggleOptionItemsEnabled() {
		// The check compares object identity with the mediator's dummy set instance, so any other
		// active set returns without rerunning.
		if (getActiveNetworkSet() != ActiveNetworkDummySet.getInstance(mediator)) {
			return;
		}
		doRun();
	}

	@Override
	protected void initializePanel() {
		// Starts at 90 degrees, the same default as branchingAngle.
		maxBundleAngle = new DegreeOptionItem(90, DegreeOptionItem.Mode.ANGLE);
		addOptionItem(maxBundleAngle, "max bundle angle");
		affectsOthers(maxBundleAngle);

		accordingToTurnAngle = new BooleanOptionItem();
		addOptionItem(accordingToTurnAngle, "accordingToTurnAngle");
		affectsOthers(accordingToTurnAngle);

		removeGradient = new BooleanOptionItem();
		removeGradient.setValue(Boolean.valueOf(true));
		addOptionItem(removeGradient, "remove grey gradient");
		affectsOthers(removeGradient);

		useEdgeColor = new BooleanOptionItem();
		addOptionItem(useEdgeColor, "use link color");
		affectsOthers(useEdgeColor);
		
		bezierCurves = new BooleanOptionItem();
		bezierCurves.setValue(Boolean.valueOf(true));
		addOptionItem(bezierCurves, "bezier curves");
		affectsOthers(bezierCurves);

		// Smoothness starts at 0.02 and reaches the layouter as its tension.
		smoothCurves = new PercentageOptionItem(0.02);
		addOptionItem(smoothCurves, "smoothness");
		affectsOthers(smoothCurves);

		branchingAngle = new DegreeOptionItem(90, DegreeOptionItem.Mode.ANGLE);
		addOptionItem(branchingAngle, "<html>bundle strength<br>(branchingAngle)</html>");
		affectsOthers(branchingAngle);

		useBranchingAngle = new BooleanOptionItem();
		addOptionItem(useBranchingAngle, "use branching angle");

		// Starts at 0.0 with no hard bounds; the remaining numbers are passed to the option item
		// unchanged.
		shiftMidPoint = new MultipleLimitDoubleOptionItem(0.0, Double.NEGATIVE_INFINITY, Double.POSITIVE_INFINITY, -1000.0, 1000.0,
				10.0, 100.0);
		addOptionItem(shiftMidPoint, "shift MidPoint");

		// Starts at -1 and accepts the whole int range, so any integer is passed through to the
		// layouter.
		HubSpolkThreshold = new IntegerOptionItem(-1, Integer.MIN_VALUE, Integer.MAX_VALUE);
		addOptionItem(HubSpolkThreshold, "Hub-Spolk-Threshold");
	}

	@Override
	protected boolean mustRunOnMainThread() {
		return true;
	}

}
