package info.caldenia.temporary;

import info.caldenia.base.Network;

import org.graphdrawing.graphml.o.X;

/**
 * Base of the experimental link bundlings: keeps the bundling options and the network whose links
 * are bundled. Subclasses route the links in {@link #doBundling()}.
 */
public abstract class AbstractEdgeBundling implements X {

	/** the network whose links are bundled */
	protected Network network;

	/** links whose directions differ by at most this angle (radians; set in degrees) are bundled */
	protected double maxBundleAngle = Math.PI / 2;
	/** whether the angle difference is measured against the turn angle of the links */
	protected boolean accordingToTurnAngle = false;
	/** whether links are drawn without a colour gradient */
	protected boolean removeGradient = true;
	/** the tension of the curves (0: straight lines) */
	protected double smoothCurves = 0.02;
	/** whether the links become Bezier curves */
	protected boolean bezierCurves = true;
	/** whether the branching angle limits how far bundles run together */
	protected boolean useBranchingAngle = false;
	/** the bundle strength: the angle (degrees) at which bundled links branch off */
	protected double branchingAngle = 90;
	/** how far the middle points of the links are shifted */
	protected double midpointOverlap = 0;
	/** nodes with more links than this are hubs (negative: no limit) */
	protected int hubSpokeThreshold = -1;
	/** whether the links keep their colours */
	protected boolean useEdgeColor = false;

	/** sets all options at once; null values leave an option as it is */
	public void setParameters(Double maxBundleAngle, Boolean accordingToTurnAngle, Boolean removeGradient, double tension,
			Boolean bezierCurve, Boolean useBranchingAngle, Double branchingAngle, Double midpointOverlap,
			Integer hubSpokeThreshold, Boolean useEdgeColor) {
		if (maxBundleAngle != null) {
			this.maxBundleAngle = Math.toRadians(maxBundleAngle);
		}
		if (accordingToTurnAngle != null) {
			this.accordingToTurnAngle = accordingToTurnAngle;
		}
		if (removeGradient != null) {
			this.removeGradient = removeGradient;
		}
		this.smoothCurves = tension;
		if (bezierCurve != null) {
			this.bezierCurves = bezierCurve;
		}
		if (useBranchingAngle != null) {
			this.useBranchingAngle = useBranchingAngle;
		}
		if (branchingAngle != null) {
			this.branchingAngle = branchingAngle;
		}
		if (midpointOverlap != null) {
			this.midpointOverlap = midpointOverlap;
		}
		if (hubSpokeThreshold != null) {
			this.hubSpokeThreshold = hubSpokeThreshold;
		}
		if (useEdgeColor != null) {
			this.useEdgeColor = useEdgeColor;
		}
	}

	/** the network whose links {@link #doBundling()} routes */
	public void setNetwork(Network network) {
		this.network = network;
	}

	/** routes the links of {@link #network} */
	public abstract void doBundling();
}
