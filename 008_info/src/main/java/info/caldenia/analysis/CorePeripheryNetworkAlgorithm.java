package info.caldenia.analysis;

import info.caldenia.attributes.AttributeStructure;
import info.caldenia.attributes.NetworkAttribute;

/**
 * How close the network is to an ideal core-periphery structure, as a network attribute: for the
 * best core (see {@link CorePeripheryNodeAlgorithm}, PEARSON), either the correlation of the
 * adjacency matrix with the ideal pattern (PEARSON) or the density contrast, i.e. the mean of the
 * core-core and core-periphery densities minus the periphery-periphery density (DENSITY).
 */
public class CorePeripheryNetworkAlgorithm extends AnalysisAlgorithm {

	public enum Principle {
		PEARSON, DENSITY
	}

	private Principle principle = Principle.PEARSON;
	private String netAttributeName = "core-periphery";

	public void setPrinciple(Principle principle) {
		this.principle = principle;
	}

	public void setNetAttributeName(String netAttributeName) {
		this.netAttributeName = netAttributeName;
	}

	@Override
	protected void doMainAnalysis() {
		boolean[] core = CorePeripheryNodeAlgorithm.findCore(network, CorePeripheryNodeAlgorithm.Principle.PEARSON, 1);
		boolean[][] a = CorePeripheryNodeAlgorithm.adjacency(network.getGraph2D());
		double value;
		if (principle == Principle.DENSITY) {
			double[] links = new double[3];
			double[] pairs = new double[3];
			for (int i = 0; i < a.length; i++) {
				for (int j = i + 1; j < a.length; j++) {
					int block = (core[i] ? 1 : 0) + (core[j] ? 1 : 0);
					pairs[block]++;
					if (a[i][j]) {
						links[block]++;
					}
				}
			}
			double periphery = pairs[0] > 0 ? links[0] / pairs[0] : 0;
			double mixed = pairs[1] > 0 ? links[1] / pairs[1] : 0;
			double inner = pairs[2] > 0 ? links[2] / pairs[2] : 0;
			value = (inner + mixed) / 2 - periphery;
		} else {
			value = CorePeripheryNodeAlgorithm.correlation(a, core);
		}
		NetworkAttribute attribute = network.getNetworkAttributeManager()
				.createAttribute(netAttributeName, AttributeStructure.AttributeType.Decimal);
		attribute.set(value);
	}

	@Override
	public AttributeStructure.AttributeType getResultType() {
		return AttributeStructure.AttributeType.Decimal;
	}

	@Override
	public boolean mustRunOnMainThread() {
		return false;
	}
}
