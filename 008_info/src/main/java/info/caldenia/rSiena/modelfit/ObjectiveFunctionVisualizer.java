/*
 * Each action builds a Model that reads the estimated evaluation effects and their parameters from
 * R, then writes one attribute per wave: OBJECTIVE or CHANGE on nodes, or TIE_VALUE on pairs. When
 * show is false, no Model is built and each action only removes its attribute. actorValues adds up
 * tieValue over an actor's existing ties, and tieValue weights each effect statistic by its theta.
 * Effect names that statistic does not handle contribute 0.
 */
package info.caldenia.rSiena.modelfit;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeStructure;
import info.caldenia.attributes.DyadAttribute;
import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.collections.NetworkCollection;
import info.caldenia.rSiena.DataTransmitter;
import info.caldenia.rSiena.SienaConnector;
import info.caldenia.rconsole.RConnectionHandler;

import java.util.List;

import org.graphdrawing.graphml.h.p;
import org.rosuda.REngine.REXPMismatchException;
import org.rosuda.REngine.REngineException;
import org.rosuda.REngine.RList;
import org.rosuda.REngine.Rserve.RConnection;

/**
 * The estimated objective function of the network dependent variable on the observed waves. The
 * objective function value (OBV) of an actor is the sum over the included evaluation effects of the
 * parameter times the effect statistic of the actor's ties; the tie value of a pair is the same sum
 * for the single tie.
 */
public class ObjectiveFunctionVisualizer {

	public static final String OBJECTIVE = "objective function value";
	public static final String CHANGE = "objective function change";
	public static final String TIE_VALUE = "tie objective function value";

	private final Mediator mediator;

	public ObjectiveFunctionVisualizer(Mediator mediator) {
		this.mediator = mediator;
	}

	/**
	 * If the model has not been estimated, the Model constructor throws before any network is
	 * changed.
	 */
	public void objectiveAction(boolean show) {
		Model model = show ? new Model() : null;
		for (Network network : waves()) {
			if (show) {
				setNodeValues(network, OBJECTIVE, model.actorValues(network, DataTransmitter.getAdjacency(model.collection, network)));
			} else if (network.getNodeAttributeManager().isAttribute(OBJECTIVE)) {
				network.getNodeAttributeManager().removeAttribute(OBJECTIVE);
			}
			mediator.updateViews(network);
		}
	}

	/**
	 * Starts at wave 1 because each wave subtracts the previous wave's values, for example 2.5 now
	 * minus 1.0 before gives 1.5. The previous ties are scored with the current network's
	 * covariates.
	 */
	public void changeAction(boolean show) {
		Model model = show ? new Model() : null;
		List<Network> networks = waves();
		for (int w = 1; w < networks.size(); w++) {
			Network network = networks.get(w);
			if (show) {
				double[] now = model.actorValues(network, DataTransmitter.getAdjacency(model.collection, network));
				// Node covariates are read from the current network, not from the earlier wave.
				double[] before = model.actorValues(network, DataTransmitter.getAdjacency(model.collection, networks.get(w - 1)));
				for (int i = 0; i < now.length; i++) {
					now[i] -= before[i];
				}
				setNodeValues(network, CHANGE, now);
			} else if (network.getNodeAttributeManager().isAttribute(CHANGE)) {
				network.getNodeAttributeManager().removeAttribute(CHANGE);
			}
			mediator.updateViews(network);
		}
	}

	/**
	 * Every ordered pair i != j gets the value a tie would have, whether or not the tie exists.
	 * Triad and degree effects loop over all n actors for each pair, so the cost grows with the
	 * cube of n.
	 */
	public void tieFitAction(boolean show) {
		Model model = show ? new Model() : null;
		for (Network network : waves()) {
			if (show) {
				double[][] x = DataTransmitter.getAdjacency(model.collection, network);
				p[] nodes = DataTransmitter.getNodes(model.collection, network);
				DyadAttribute attribute = network.getDyadAttributeManager().createAttribute(TIE_VALUE,
						AttributeStructure.AttributeType.Decimal, 0.0);
				for (int i = 0; i < nodes.length; i++) {
					for (int j = 0; j < nodes.length; j++) {
						if (i != j) {
							attribute.set(nodes[i], nodes[j], model.tieValue(network, x, i, j));
						}
					}
				}
			} else if (network.getDyadAttributeManager().isAttribute(TIE_VALUE)) {
				network.getDyadAttributeManager().removeAttribute(TIE_VALUE);
			}
			mediator.updateViews(network);
		}
	}

	/**
	 * Throws when no collection is active, so each action stops before touching any network.
	 */
	private List<Network> waves() {
		NetworkCollection collection = SienaConnector.getInstance().getActiveNetworkCollection();
		if (collection == null) {
			throw new IllegalArgumentException("no network collection");
		}
		return collection.getNetworks();
	}

	/**
	 * values[i] belongs to nodes[i], so values must follow the node order that getNodes returns,
	 * which is also the adjacency row order.
	 */
	private static void setNodeValues(Network network, String name, double[] values) {
		NetworkCollection collection = SienaConnector.getInstance().getActiveNetworkCollection();
		p[] nodes = DataTransmitter.getNodes(collection, network);
		AttributeInterface<p> attribute = network.getNodeAttributeManager().createAttribute(name,
				AttributeStructure.AttributeType.Decimal, 0.0);
		for (int i = 0; i < nodes.length; i++) {
			attribute.set(nodes[i], values[i]);
		}
	}

	/** the evaluation effects of the network and their estimates, read from the project's answer in R */
	static class Model {

		/**
		 * Captured when the Model is built and used for every later node lookup.
		 */
		final NetworkCollection collection = SienaConnector.getInstance().getActiveNetworkCollection();
		final String[] shortNames;
		final String[] interactions;
		final double[] theta;

		/** throws IllegalArgumentException if the model has not been estimated */
		Model() {
			// The estimate is looked up in R as the project name followed by ".ans".
			String answer = SienaConnector.getInstance().getCleanedProjectName() + ".ans";
			RConnection c = RConnectionHandler.getRConnection();
			try {
				// exists returns an R logical, and asInteger gives 1 when it is TRUE. A missing
				// connection is reported the same way as a model that was not estimated.
				if (c == null || c.parseAndEval("exists('" + answer + "')").asInteger() != 1) {
					throw new IllegalArgumentException("the model has not been estimated");
				}
				RList effects = c.parseAndEval("as.list(" + answer + "$effects)").asList();
				double[] all = c.parseAndEval(answer + "$theta").asDoubles();
				String[] types = effects.at("type").asStrings();
				String[] names = effects.at("shortName").asStrings();
				String[] inter = effects.at("interaction1").asStrings();
				// Only the first dependent variable of the project's data is modelled.
				String network = c.parseAndEval("names(" + SienaConnector.getInstance().getCleanedProjectName()
						+ ".data$depvars)[1]").asString();
				String[] dependents = effects.at("name").asStrings();
				// The first pass counts the matching effects so the arrays get their exact size.
				// The second pass fills them, keeping theta aligned with each effect's row.
				int count = 0;
				for (int k = 0; k < types.length; k++) {
					if (types[k].equals("eval") && dependents[k].equals(network)) {
						count++;
					}
				}
				shortNames = new String[count];
				interactions = new String[count];
				theta = new double[count];
				for (int k = 0, e = 0; k < types.length; k++) {
					if (types[k].equals("eval") && dependents[k].equals(network)) {
						shortNames[e] = names[k];
						interactions[e] = inter[k];
						theta[e++] = all[k];
					}
				}
			} catch (REngineException e) {
				throw new IllegalArgumentException(e.getMessage(), e);
			} catch (REXPMismatchException e) {
				throw new IllegalArgumentException(e.getMessage(), e);
			}
		}

		/**
		 * x must be square, with one row and column per actor in getNodes order.
		 */
		double[] actorValues(Network network, double[][] x) {
			double[] values = new double[x.length];
			for (int i = 0; i < x.length; i++) {
				for (int j = 0; j < x.length; j++) {
					// Any nonzero tie adds the full tie value once, so tie weights are ignored
					// here.
					if (x[i][j] != 0) {
						values[i] += tieValue(network, x, i, j);
					}
				}
			}
			return values;
		}

		double tieValue(Network network, double[][] x, int i, int j) {
			double value = 0;
			for (int k = 0; k < theta.length; k++) {
				value += theta[k] * statistic(network, x, k, i, j);
			}
			return value;
		}

		/** statistic of effect k for the tie i to j */
		private double statistic(Network network, double[][] x, int k, int i, int j) {
			int n = x.length;
			switch (shortNames[k]) {
			case "density":
				return 1;
			case "recip":
				return x[j][i];
			case "transTrip":
			case "cycle3": {
				double paths = 0;
				for (int h = 0; h < n; h++) {
					// transTrip counts two-paths i→h→j, and cycle3 counts paths j→h→i that would
					// close a cycle with the tie i→j.
					paths += shortNames[k].equals("transTrip") ? x[i][h] * x[h][j] : x[j][h] * x[h][i];
				}
				return paths;
			}
			case "inPop": {
				double degree = 0;
				for (int h = 0; h < n; h++) {
					// This is j's indegree, which includes x[i][j] itself when that tie already
					// exists.
					degree += x[h][j];
				}
				return degree;
			}
			case "outAct": {
				double degree = 0;
				for (int h = 0; h < n; h++) {
					degree += x[i][h];
				}
				return degree;
			}
			case "egoX":
				return covariate(network, k)[i];
			case "altX":
				return covariate(network, k)[j];
			case "simX": {
				double[] v = covariate(network, k);
				double min = Double.MAX_VALUE;
				double max = -Double.MAX_VALUE;
				for (double value : v) {
					min = Math.min(min, value);
					max = Math.max(max, value);
				}
				// The range is taken over all actors. A constant covariate gets a range of 1 so
				// nothing is divided by zero. For example, v[i] = 1, v[j] = 5 and a range of 4
				// give 1 - 4/4 = 0.
				double range = max > min ? max - min : 1;
				return 1 - Math.abs(v[i] - v[j]) / range;
			}
			case "X":
				return dyadCovariate(network, k, i, j);
			default:
				return 0;
			}
		}

		private double[] covariate(Network network, int k) {
			p[] nodes = DataTransmitter.getNodes(collection, network);
			double[] values = new double[nodes.length];
			for (AttributeInterface<p> attribute : network.getNodeAttributeManager().getAttributes()) {
				// The attribute is matched on its R name against interaction1. If several match,
				// the last one wins; if none match, all values stay 0, and NaN values are read as
				// 0.
				if (DataTransmitter.toRName(attribute.getName()).equals(interactions[k])) {
					for (int i = 0; i < nodes.length; i++) {
						double value = DataTransmitter.toDouble(attribute.get(nodes[i]));
						values[i] = Double.isNaN(value) ? 0 : value;
					}
				}
			}
			return values;
		}

		private double dyadCovariate(Network network, int k, int i, int j) {
			p[] nodes = DataTransmitter.getNodes(collection, network);
			for (DyadAttribute attribute : network.getDyadAttributeManager().getAttributes()) {
				// The first dyad attribute whose R name matches is used; if none matches, the
				// result is 0.
				if (DataTransmitter.toRName(attribute.getName()).equals(interactions[k])) {
					double value = DataTransmitter.toDouble(attribute.get(nodes[i], nodes[j]));
					return Double.isNaN(value) ? 0 : value;
				}
			}
			return 0;
		}
	}
}
