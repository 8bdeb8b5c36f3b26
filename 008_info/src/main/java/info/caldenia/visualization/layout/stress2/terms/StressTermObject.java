package info.caldenia.visualization.layout.stress2.terms;

import info.caldenia.visualization.layout.stress2.manager.TermManager;

/**
 * Description of a stress term: how its weights are computed, the exponent of the distance
 * weights and the stability (pull to the initial drawing, 0..1). Every term is a quality term of
 * shortest-path distances, so kind and distance type are not kept.
 */
public class StressTermObject {

	private final TermManager.WEIGHT_TYPE weightType;
	private final double exponent;
	private final double stability;

	public StressTermObject(TermManager.STRESS_TYPE stressType, TermManager.WEIGHT_TYPE weightType,
			TermManager.DISTANCE_TYPE distanceType, double exponent, double stability) {
		this.weightType = weightType;
		this.exponent = exponent;
		this.stability = stability;
	}

	public TermManager.WEIGHT_TYPE getWeightType() {
		return weightType;
	}

	public double getExponent() {
		return exponent;
	}

	public double getStability() {
		return stability;
	}
}
