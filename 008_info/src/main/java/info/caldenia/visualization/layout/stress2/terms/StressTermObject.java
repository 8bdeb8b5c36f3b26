package info.caldenia.visualization.layout.stress2.terms;

import info.caldenia.visualization.layout.stress2.manager.TermManager;

/**
 * Description of a stress term: its kind, how its weights and distances are computed, the
 * exponent of the distance weights and the stability (pull to the initial drawing, 0..1).
 */
public class StressTermObject {

	private final TermManager.STRESS_TYPE stressType;
	private final TermManager.WEIGHT_TYPE weightType;
	private final TermManager.DISTANCE_TYPE distanceType;
	private final double exponent;
	private final double stability;

	public StressTermObject(TermManager.STRESS_TYPE stressType, TermManager.WEIGHT_TYPE weightType,
			TermManager.DISTANCE_TYPE distanceType, double exponent, double stability) {
		this.stressType = stressType;
		this.weightType = weightType;
		this.distanceType = distanceType;
		this.exponent = exponent;
		this.stability = stability;
	}

	public TermManager.STRESS_TYPE getStressType() {
		return stressType;
	}

	public TermManager.WEIGHT_TYPE getWeightType() {
		return weightType;
	}

	public TermManager.DISTANCE_TYPE getDistanceType() {
		return distanceType;
	}

	public double getExponent() {
		return exponent;
	}

	public double getStability() {
		return stability;
	}
}
