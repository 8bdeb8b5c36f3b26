/*
 * Holds the state that links the modelling dialog to R. The active collection gives the prefix of
 * every R object, and the static instance is the most recently constructed connector.
 * createSienaDataObject must run first: it sends the data and reads the effects shown in the
 * dialog. calculate and simulate then queue background tasks, which write the user's effect
 * choices into R's effects object through EffectsWrapper before running siena07. Every R failure
 * becomes a SienaDisplayableException whose message can be shown to the user.
 */
package info.caldenia.rSiena;

import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.collections.NetworkCollection;
import info.caldenia.rSiena.gui.SienaCard;
import info.caldenia.rSiena.gui.SienaDialog;
import info.caldenia.rconsole.RConnectionHandler;
import info.caldenia.tasks.Task;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.table.AbstractTableModel;

import org.apache.log4j.Logger;
import org.rosuda.REngine.REXP;
import org.rosuda.REngine.REXPLogical;
import org.rosuda.REngine.REXPMismatchException;
import org.rosuda.REngine.REngineException;
import org.rosuda.REngine.RList;
import org.rosuda.REngine.Rserve.RConnection;

/**
 * Connects the modelling tab with RSiena in R. The active network collection is sent to R as the
 * waves of a panel; its R objects are named after the cleaned project (collection) name:
 * name.network, name.data (siena data), name.eff (effects) and name.ans (estimation result).
 */
public class SienaConnector {

	private static final Logger LOGGER = Logger.getLogger(SienaConnector.class);

	/**
	 * This is set by each constructor call, so it holds the last connector built, or null before
	 * any.
	 */
	private static SienaConnector instance;

	private final Mediator mediator;
	private final EffectsWrapper effectsWrapper = new EffectsWrapper();
	private SienaCard sienaCard;
	private NetworkCollection activeNetworkCollection;
	private final String projectPath;

	public SienaConnector(Mediator mediator) {
		this.mediator = mediator;
		File dir = new File(System.getProperty("java.io.tmpdir"), "caldenia-siena");
		dir.mkdirs();
		this.projectPath = dir.getAbsolutePath();
		instance = this;
	}

	public static SienaConnector getInstance() {
		return instance;
	}

	public void registerSienaCard(SienaCard card) {
		this.sienaCard = card;
	}

	public SienaCard getSienaCard() {
		return sienaCard;
	}

	public NetworkCollection getActiveNetworkCollection() {
		return activeNetworkCollection;
	}

	public void setActiveNetworkCollection(NetworkCollection collection) {
		this.activeNetworkCollection = collection;
	}

	public EffectsWrapper getEffectsWrapper() {
		return effectsWrapper;
	}

	/** directory in which R writes the Siena output file */
	public String getProjectPath() {
		return projectPath;
	}

	/** project name: the name of the active collection; the output file is projectName.out */
	public String getProjectName() {
		// Without an active collection the name is "siena".
		return activeNetworkCollection == null ? "siena" : activeNetworkCollection.getName();
	}

	/** the project name as a valid R name, the prefix of the project's R objects */
	public String getCleanedProjectName() {
		return DataTransmitter.toRName(getProjectName());
	}

	/** the connection to R with RSiena loaded and the project directory as working directory */
	RConnection getSienaConnection() throws SienaDisplayableException {
		RConnection c = RConnectionHandler.getRConnection();
		if (c == null) {
			throw new SienaDisplayableException("no connection to R");
		}
		try {
			// exists short-circuits, so require is tried only when siena07 is not yet defined. A
			// FALSE result means RSiena could not be loaded.
			REXP loaded = c.parseAndEval("exists('siena07') || suppressWarnings(require(RSiena))");
			if (!loaded.isLogical() || ((REXPLogical) loaded).isFALSE()[0]) {
				throw new SienaDisplayableException("the R package RSiena is not installed");
			}
			// Backslashes become forward slashes so a Windows path is valid inside the R string,
			// and R writes its output file here.
			c.voidEval("setwd('" + projectPath.replace("\\", "/") + "')");
		} catch (REngineException | org.rosuda.REngine.REXPMismatchException e) {
			throw new SienaDisplayableException("R error: " + e.getMessage(), e);
		}
		return c;
	}

	/** evaluates an R command and turns an R error into an exception with R's message */
	static REXP eval(RConnection c, String command) throws SienaDisplayableException {
		try {
			// Passing the command as an R string and parsing it in R avoids escaping it. try with
			// silent=TRUE returns a try-error object, with R's message, instead of failing the
			// connection call.
			c.assign(".caldenia.cmd", command);
			REXP result = c.parseAndEval("try(eval(parse(text=.caldenia.cmd)), silent=TRUE)");
			if (result.inherits("try-error")) {
				throw new SienaDisplayableException("R error: " + result.asString().trim());
			}
			return result;
		} catch (REngineException e) {
			throw new SienaDisplayableException("R error: " + e.getMessage(), e);
		} catch (REXPMismatchException e) {
			throw new SienaDisplayableException("R error: " + e.getMessage(), e);
		}
	}

	/**
	 * Sends the collection to R, creates the Siena data and effects objects and opens the dialog to
	 * specify the model. Returns whether the dialog is shown; on an error the user is told and false
	 * is returned.
	 */
	public boolean createSienaDataObject(NetworkCollection collection, LinkedList<String> nodeVar,
			LinkedList<String> nodeCov, LinkedList<String> nodeBeh, LinkedList<String> edgeVar,
			LinkedList<String> edgeCov, String missingsName, String structDetName) {
		// This is set first because the prefix derives from it; it stays set even if a later step
		// fails.
		setActiveNetworkCollection(collection);
		String prefix = getCleanedProjectName();
		List<Effect> effects;
		try {
			RConnection c = getSienaConnection();
			String args;
			try {
				args = DataTransmitter.transmit(c, collection, prefix, nodeVar, nodeCov, nodeBeh, edgeVar, edgeCov,
						missingsName, structDetName);
			} catch (REngineException e) {
				throw new SienaDisplayableException("R error: " + e.getMessage(), e);
			}
			// The trailing NULL keeps the large data object out of the returned value.
			eval(c, prefix + ".data <- sienaDataCreate(" + args + "); NULL");
			eval(c, prefix + ".eff <- getEffects(" + prefix + ".data); NULL");
			effects = readEffects(c, prefix + ".eff");
		} catch (SienaDisplayableException e) {
			LOGGER.error(e.getMessage(), e);
			// Outside GUI mode the error is only logged.
			if (mediator.isInGUIMode()) {
				JOptionPane.showMessageDialog(mediator.getMainFrame(), e.getMessage(), "Siena/R Error",
						JOptionPane.ERROR_MESSAGE);
			}
			return false;
		}
		SienaDialog dialog = new SienaDialog(mediator);
		dialog.setConnector(this);
		dialog.setEffects(effects);
		dialog.setVisible(true);
		return true;
	}

	static List<Effect> readEffects(RConnection c, String effectsName) throws SienaDisplayableException {
		try {
			// The effects data frame becomes a list of columns. Row k of every column describes
			// effect k, and the logical columns read as integers with TRUE as 1.
			RList eff = eval(c, "as.list(" + effectsName + ")").asList();
			int[] numbers = eff.at("effectNumber").asIntegers();
			String[] names = eff.at("name").asStrings();
			String[] effectNames = eff.at("effectName").asStrings();
			String[] shortNames = eff.at("shortName").asStrings();
			String[] types = eff.at("type").asStrings();
			int[] include = eff.at("include").asIntegers();
			int[] fix = eff.at("fix").asIntegers();
			int[] test = eff.at("test").asIntegers();
			double[] values = eff.at("initialValue").asDoubles();
			List<Effect> effects = new ArrayList<Effect>();
			for (int k = 0; k < numbers.length; k++) {
				// The column "name" supplies the dependent variable of the effect.
				effects.add(new Effect(numbers[k], names[k], effectNames[k], shortNames[k], types[k],
						include[k] == 1, fix[k] == 1, test[k] == 1, values[k]));
			}
			return effects;
		} catch (REXPMismatchException e) {
			throw new SienaDisplayableException("unexpected RSiena effects object: " + e.getMessage(), e);
		}
	}

	/** estimates the model with the given (included) effects in the background */
	public void calculate(Mediator mediator, ArrayList<Effect> effects, int nsub, int n3, boolean standardInits,
			boolean dyadStats, boolean maxlike) {
		// The task captures the current active collection when it is constructed.
		mediator.getTaskManager().addTask(new EstimationTask(mediator, effects, nsub, n3, standardInits, dyadStats, maxlike));
	}

	/** simulates the model with the given (included) effects and their current values */
	public void simulate(Mediator mediator, ArrayList<Effect> effects, int runs, boolean chains, boolean dyadStats) {
		// The effects are written into R right away. On failure only a log entry is made, and no
		// simulation is queued.
		if (effectsWrapper.changeEffects(effects)) {
			mediator.getTaskManager().addTask(new SimulationTask(mediator, this, runs, chains, dyadStats));
		}
	}

	/** Writes the user's effect choices into the R effects object. */
	public class EffectsWrapper {

		/**
		 * The given effects are included with their fix and test flags and values, all others are
		 * excluded. Returns false (and logs R's message) if R could not be updated.
		 */
		public boolean changeEffects(List<Effect> effects) {
			String eff = getCleanedProjectName() + ".eff";
			int[] rows = new int[effects.size()];
			boolean[] fix = new boolean[effects.size()];
			boolean[] test = new boolean[effects.size()];
			double[] values = new double[effects.size()];
			for (int k = 0; k < rows.length; k++) {
				Effect e = effects.get(k);
				rows[k] = e.getEffectNumber();
				fix[k] = e.isSetFix();
				test[k] = e.isSetTest();
				// An effect without a value is written as 0.
				values[k] = e.getValue() == null ? 0 : e.getValue();
			}
			try {
				RConnection c = getSienaConnection();
				c.assign(".caldenia.rows", rows);
				c.assign(".caldenia.fix", new REXPLogical(fix));
				c.assign(".caldenia.test", new REXPLogical(test));
				c.assign(".caldenia.values", values);
				// First every row is excluded, then the given rows are included. The effect
				// numbers serve directly as row indices, and the fix, test and value vectors line
				// up with them by position.
				eval(c, eff + "$include <- FALSE; " + eff + "$include[.caldenia.rows] <- TRUE; " + eff
						+ "$fix[.caldenia.rows] <- .caldenia.fix; " + eff + "$test[.caldenia.rows] <- .caldenia.test; "
						+ eff + "$initialValue[.caldenia.rows] <- .caldenia.values; NULL");
				// The include flags are set on the Java side only after R accepted the change.
				// Effects not in the list keep their Java flags.
				for (Effect e : effects) {
					e.setInclude(true);
				}
				return true;
			} catch (SienaDisplayableException e) {
				LOGGER.error(e.getMessage(), e);
				return false;
			} catch (REngineException e) {
				LOGGER.error("R error: " + e.getMessage(), e);
				return false;
			}
		}
	}

	/** runs siena07 and shows the estimates in the effects table */
	private class EstimationTask implements Task {

		private final Mediator taskMediator;
		private final ArrayList<Effect> effects;
		private final int nsub;
		private final int n3;
		private final boolean standardInits;
		private final boolean dyadStats;
		private final boolean maxlike;
		/**
		 * A field initializer reads the outer collection when the task is built, so a later change
		 * of the active collection does not affect this task.
		 */
		private final NetworkCollection collection = activeNetworkCollection;

		EstimationTask(Mediator mediator, ArrayList<Effect> effects, int nsub, int n3, boolean standardInits,
				boolean dyadStats, boolean maxlike) {
			this.taskMediator = mediator;
			this.effects = effects;
			this.nsub = nsub;
			this.n3 = n3;
			this.standardInits = standardInits;
			this.dyadStats = dyadStats;
			this.maxlike = maxlike;
		}

		public String getTaskName() {
			return "tasks.rsiena.estimate.name";
		}

		public String getTaskDescription() {
			return "tasks.rsiena.estimate.description";
		}

		public List<Network> getDependentNetworks() {
			return collection.getNetworks();
		}

		public List<NetworkCollection> getDependentNetworkCollections() {
			return Collections.singletonList(collection);
		}

		public boolean prepare(TaskState taskState) {
			taskMediator.setStatus("estimation in progress");
			return true;
		}

		public void doWorkInBackground(TaskState taskState) throws SienaDisplayableException {
			// The effects are written again in the background, so a failure here ends the task
			// with a displayable error.
			if (!effectsWrapper.changeEffects(effects)) {
				throw new SienaDisplayableException("the effects could not be set in R");
			}
			String prefix = getCleanedProjectName();
			RConnection c = getSienaConnection();
			// sienaAlgorithmCreate gets the project name without double quotes, plus the run
			// settings.
			eval(c, prefix + ".alg <- sienaAlgorithmCreate(projname=\"" + getProjectName().replace("\"", "")
					+ "\", nsub=" + nsub + ", n3=" + n3 + ", useStdInits=" + (standardInits ? "TRUE" : "FALSE")
					+ ", maxlike=" + (maxlike ? "TRUE" : "FALSE") + "); NULL");
			// Dependent networks are returned only when dyad statistics were requested.
			eval(c, prefix + ".ans <- siena07(" + prefix + ".alg, data=" + prefix + ".data, effects=" + prefix
					+ ".eff, batch=TRUE, verbose=FALSE, returnDeps=" + (dyadStats ? "TRUE" : "FALSE") + "); NULL");
			try {
				// The results are matched to effects by effect number, not position. An effect
				// whose number does not occur keeps its earlier values.
				int[] numbers = eval(c, prefix + ".ans$effects$effectNumber").asIntegers();
				double[] theta = eval(c, prefix + ".ans$theta").asDoubles();
				double[] se = eval(c, prefix + ".ans$se").asDoubles();
				double[] tstat = eval(c, prefix + ".ans$tstat").asDoubles();
				double[] pvalues = eval(c, prefix + ".ans$pvalues").asDoubles();
				for (Effect e : effects) {
					for (int k = 0; k < numbers.length; k++) {
						if (numbers[k] == e.getEffectNumber()) {
							e.setResults(theta[k], se[k], tstat[k], pvalues[k]);
						}
					}
				}
			} catch (REXPMismatchException e) {
				throw new SienaDisplayableException("unexpected RSiena result: " + e.getMessage(), e);
			}
		}

		public void done(CompletionStatus status, TaskState taskState) {
			Throwable reason = status.getUnderlyingReason();
			if (reason != null) {
				LOGGER.error(reason.getMessage(), reason);
				if (taskMediator.isInGUIMode()) {
					// Only a SienaDisplayableException shows its own message; other failures show
					// a generic one.
					JOptionPane.showMessageDialog(taskMediator.getMainFrame(),
							reason instanceof SienaDisplayableException ? reason.getMessage() : "Unexpected error",
							"Siena/R Error", JOptionPane.ERROR_MESSAGE);
				}
			} else if (SienaDialog.getInstance().getEffectTable().getModel() instanceof AbstractTableModel) {
				((AbstractTableModel) SienaDialog.getInstance().getEffectTable().getModel()).fireTableDataChanged();
			}
			// The status is reset whether the estimation succeeded or failed.
			taskMediator.setStatus("estimation finished");
		}
	}
}
