package info.caldenia.rSiena.modelfit;

import info.caldenia.rSiena.RSienaSimulator;
import info.caldenia.rSiena.SienaConnector;
import info.caldenia.rSiena.modelfit.layout.DistancesCalculator;

import org.rosuda.REngine.REXPMismatchException;
import org.rosuda.REngine.REngineException;
import org.rosuda.REngine.Rserve.RConnection;

/**
 * Reads the simulations of an RSiena answer: on construction the local (individual) fit of the
 * actors is stored on the waves; {@link #setMDSData()} stores the simulated distances.
 */
public class RSienaDataManager {

	private final RConnection connection;
	private final String answerName;

	public RSienaDataManager(String projectPath, RConnection connection, SienaConnector.EffectsWrapper effects,
			String answerName) throws REXPMismatchException, REngineException {
		if (connection == null || answerName == null) {
			throw new REngineException(null, "no simulations to read");
		}
		this.connection = connection;
		this.answerName = answerName;
		EffectsFitAnalyzer.createAttributes(connection, answerName);
	}

	public void setMDSData() throws REXPMismatchException, REngineException {
		int[] dims = connection.parseAndEval("attr(" + SienaConnector.getInstance().getCleanedProjectName()
				+ ".network, 'dim')").asIntegers();
		DistancesCalculator.calculateAndSetMDSDistances(RSienaSimulator.getSims(connection, answerName), dims[2], dims[0]);
	}
}
