/*
 * Builds the model-fit side panel for an RSiena project: collapsible task-pane groups of check
 * boxes and buttons for result analysis, node grouping and layout data. Buttons work through the
 * shared R connection, either by building an RSienaDataManager for the given answer name or by
 * evaluating R code directly, and report R failures in an error dialog plus the log. The answer
 * name given to the constructor decides whether Apply and Read Data can be used; with the
 * no-argument constructor both are disabled, and the connector and project path stay null.
 */
package info.caldenia.rSiena.gui;

import com.l2fprod.common.swing.JTaskPane;
import com.l2fprod.common.swing.JTaskPaneGroup;

import info.caldenia.attributes.AttributeStructure;
import info.caldenia.attributes.IDAttribute;
import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.rSiena.RSienaSimulator;
import info.caldenia.rSiena.SienaConnector;
import info.caldenia.rSiena.modelfit.NodeGroupsManager;
import info.caldenia.rSiena.modelfit.RSienaDataManager;
import info.caldenia.rSiena.modelfit.layout.DistancesCalculator;
import info.caldenia.rconsole.RConnectionHandler;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.apache.log4j.Logger;
import org.graphdrawing.graphml.h.d;
import org.rosuda.REngine.REXP;
import org.rosuda.REngine.REXPMismatchException;
import org.rosuda.REngine.REngineException;
import org.rosuda.REngine.Rserve.RConnection;

public class RSienaModelfitPanel extends JPanel {

	private static final Logger logger = Logger.getLogger(RSienaModelfitPanel.class);

	//Checkboxes and Buttons
	private JCheckBox  getTable, visualizeEffectContributions, visualizeObjectiveFunction, doGrouping;

	private JButton setGroupButton;

	private JCheckBox analyseIndividualFit;

	private JButton analyseButton, readDataButton, calculateResistancesButton, calculateShortestPathsButton, showProbNetButton;

	private JTaskPaneGroup layoutHelp;

	/**
	 * Project path and connector from the first constructor; both stay null with the no-argument
	 * constructor, where the buttons that use them are disabled.
	 */
	private String m_projectPath;

	private SienaConnector m_sienaConnector;


	public RSienaModelfitPanel(SienaConnector sienaConnector, final String answerName){
		this.m_projectPath = sienaConnector.getProjectPath();
		this.m_sienaConnector = sienaConnector;
		createModelfitPanel(answerName);
	}

	public RSienaModelfitPanel(){

		createModelfitPanel(null);
	}

	private void createModelfitPanel(final String answerName){
		//what analyses we can make available: get Table, visualiseEffectContibutions, visualiseObjective Function, analyseIndividualFit
		this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		this.setAlignmentX(LEFT_ALIGNMENT);
		this.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE ));
		getTable = new JCheckBox("Create Table");
		visualizeEffectContributions = new JCheckBox("Analyse Effect Contributions");
		visualizeObjectiveFunction = new JCheckBox("Analyse Objective Function");
		doGrouping = new JCheckBox("Analyse Groups");
		// Each toggle resets the node groups, and Set Group is enabled only while grouping is on.
		doGrouping.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				if(doGrouping.isSelected()){

					if (NodeGroupsManager.getInstance()==null){
						// The constructor is called only for its side effect; the next line reads
						// the manager back through getInstance().
						new NodeGroupsManager();
					}
					NodeGroupsManager.getInstance().reset();
					setGroupButton.setEnabled(true);
				}else{
					// Unchecking follows a check, which already ensured the manager exists, so
					// getInstance() is expected to be non-null here.
					NodeGroupsManager.getInstance().reset();
					setGroupButton.setEnabled(false);
				}
			}
		});
		setGroupButton = new JButton("Set Group");
		setGroupButton.addActionListener(new ActionListener(){

			public void actionPerformed(ActionEvent e) {
				NodeGroupsManager.getInstance().addGroup();
			}
		});



		analyseIndividualFit = new JCheckBox("Analyse Local Fit");
		analyseButton = new JButton("Apply");

		// Apply needs an answer name for RSienaDataManager, so it is disabled without one.
		if (answerName==null){
			analyseButton.setEnabled(false);
		}

		analyseButton.addActionListener(new ActionListener(){

			public void actionPerformed(ActionEvent e) {

				try {
					if(false){throw new REXPMismatchException((REXP)null, "");}
					@SuppressWarnings("unused")
					RSienaDataManager siena = new RSienaDataManager(m_projectPath, RConnectionHandler.getRConnection(), m_sienaConnector.getEffectsWrapper(), answerName);
				} catch (REXPMismatchException e1) {
					JOptionPane.showMessageDialog(null, "No simulated networks available.", "No data error", JOptionPane.ERROR_MESSAGE);
					logger.error("no simulated networks available: " + e1.getMessage(), e1);
				} catch (REngineException e1) {
					JOptionPane.showMessageDialog(null, "No simulated networks available.", "No data error", JOptionPane.ERROR_MESSAGE);
					logger.error("no simulated networks available: " + e1.getMessage(), e1);
				}


			};
		});

		readDataButton = new JButton("Read Data");

		readDataButton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				try {
					if(false){throw new REXPMismatchException((REXP)null, "");}
					RSienaDataManager siena = new RSienaDataManager(m_projectPath, RConnectionHandler.getRConnection(), m_sienaConnector.getEffectsWrapper(), answerName);
					// Construction and setMDSData are caught separately, so a failure after the
					// data manager was built reports an analysis problem rather than missing
					// networks.
					try {
						if(false){throw new REXPMismatchException((REXP)null, "");}
						if(false){throw new REngineException(null, "");}
						siena.setMDSData();
					} catch (REXPMismatchException e1) {
						JOptionPane.showMessageDialog(null, "problems when analyzing simulated networks.", "R Error", JOptionPane.ERROR_MESSAGE);
						logger.error("Problems while analyzing simulated networks: "+e1.getMessage(), e1);
					} catch (REngineException e2) {
						JOptionPane.showMessageDialog(null, "Problems while analyzing simulated networks.", "R Error", JOptionPane.ERROR_MESSAGE);
						logger.error("problems while analyzing simulated networks: " + e2.getMessage(), e2);
					}
				} catch (REXPMismatchException e2) {
					JOptionPane.showMessageDialog(null, "No simulated networks available.", "No data error", JOptionPane.ERROR_MESSAGE);
					logger.error("No simulated networks available: " + e2.getMessage(), e2);
				} catch (REngineException e2) {
					JOptionPane.showMessageDialog(null, "No simulated networks available.", "No data error", JOptionPane.ERROR_MESSAGE);
					logger.error("No simulated networks available: " + e2.getMessage(), e2);
				}
			}
		});

		calculateShortestPathsButton = new JButton("calculate shortest paths");

		calculateShortestPathsButton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent arg0) {
				// Builds a 0/1 matrix from the active network's graph: for each element of the
				// edge array, the entry at the ID-attribute positions of its c() and d() values is
				// set to 1.
				Network net = Mediator.getInstance().getActiveNetwork();
				int n = net.nodeCount();
				IDAttribute ida = net.getNodeAttributeManager().getIDAttribute();
				double[][] adj = new double[n][n];
				for(d edge: net.getGraph2D().getEdgeArray()){
					adj[ida.getPosition(edge.c())][ida.getPosition(edge.d())] = 1;
				}
				RConnection c = RConnectionHandler.getRConnection();
				// Without an R connection nothing is computed and no message is shown.
				if(c!=null){

					// Symmetric copy: a 1 at (i,j) sets both (i,j) and (j,i). Example with n = 2
					// and only adj[0][1] = 1: symmAdj is [[0,1],[1,0]].
					double[][] symmAdj = new double[n][n];
					for(int i=0;i<n;i++){
						for(int j=0;j<n;j++){
							if(adj[i][j] == 1){
								symmAdj[i][j]=1;
								symmAdj[j][i]=1;
							}
						}
					}

					// Row-major, comma-joined values; the leading comma is cut afterwards. For the
					// n = 2 example this gives "0.0,1.0,1.0,0.0", which R reads back with
					// byrow=TRUE. With n = 0 the string stays empty and substring(1) throws
					// StringIndexOutOfBoundsException.
					String matrixString = "";
					for(int i=0;i<n;i++){
						for (int j=0;j<n;j++){
							matrixString = matrixString + "," + String.valueOf(symmAdj[i][j]);
						}
					}
					matrixString = matrixString.substring(1);
					String matrixString2 = "";
					for(int i=0;i<n;i++){
						for (int j=0;j<n;j++){
							matrixString2 = matrixString2 + "," + String.valueOf(adj[i][j]);
						}
					}
					matrixString2=matrixString2.substring(1);


					double[][] shortestPaths1 = new double[n][n];
					double[][] shortestPaths2 = new double[n][n];
					// Preallocated as zero matrices; if R fails, the user is told and nothing is
					// stored below.
					double[][] resistances = new double[n][n];
					try {
						if(false){throw new REXPMismatchException((REXP)null, "");}
						// eg1 is built from the symmetric matrix and supplies the symmetric
						// geodesics and the resistance matrix; eg2 is built from the directed
						// matrix with ohmic.properties=FALSE and supplies only the directed
						// geodesics.
						c.parseAndEval("eg1<-electrograph(matrix(c("+matrixString+"),"+n+","+n+",byrow=TRUE))");
						shortestPaths1 = c.parseAndEval("eg1$geodesic").asDoubleMatrix();
						resistances = c.parseAndEval("eg1$distance.mat").asDoubleMatrix();
						c.parseAndEval("eg2<-electrograph(matrix(c("+matrixString2+"),"+n+","+n+",byrow=TRUE),ohmic.properties=FALSE)");
						shortestPaths2 = c.parseAndEval("eg2$geodesic").asDoubleMatrix();

					} catch (REXPMismatchException e) {
						JOptionPane.showMessageDialog(null, "Problems while calculating shortest paths in R.", "R Error", JOptionPane.ERROR_MESSAGE);
						logger.error("Problems while calculating shortest paths in R: " + e.getMessage(), e);
						// Returning here means no attribute is created if any R step fails.
						return;
					} catch (REngineException e) {
						JOptionPane.showMessageDialog(null, "Problems while calculating shortest paths in R.", "R Error", JOptionPane.ERROR_MESSAGE);
						logger.error("Problems while calculating shortest paths in R: " + e.getMessage(), e);
						return;
					}

					// The directed result shortestPaths2 goes to "shortest Paths from R" and the
					// symmetric shortestPaths1 to the "symmetric" attribute; both input matrices
					// are stored as well.
					net.getDyadAttributeManager().createAttribute("shortest Paths from R", AttributeStructure.AttributeType.Decimal).set(shortestPaths2);
					net.getDyadAttributeManager().createAttribute("symmetric shortest Paths from R", AttributeStructure.AttributeType.Decimal).set(shortestPaths1);
					net.getDyadAttributeManager().createAttribute("resistances from R", AttributeStructure.AttributeType.Decimal).set(resistances);
					net.getDyadAttributeManager().createAttribute("network", AttributeStructure.AttributeType.Decimal).set(adj);
					net.getDyadAttributeManager().createAttribute("symmetric network", AttributeStructure.AttributeType.Decimal).set(symmAdj);
				}

			}
		});

		calculateResistancesButton = new JButton("calculate mean of simulated resistances");

		calculateResistancesButton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent arg0){
				try {
					if(false){throw new REXPMismatchException((REXP)null, "");}
					RConnection c = RConnectionHandler.getRConnection();
					// Without an R connection the click does nothing.
					if(c==null){
						return;
					}
					// Reads the dim attribute of the R object named after the cleaned project name
					// plus ".network"; for dims c(20, 20, 3) the calculator gets 3 and 20. The
					// SienaConnector singleton is used rather than the field, so this also runs
					// with the no-argument constructor.
					int[] dims = c.parseAndEval("attr("+SienaConnector.getInstance().getCleanedProjectName()+"."+"network"+",'dim')").asIntegers();
					DistancesCalculator.calculateAndSetMDSDistances(RSienaSimulator.getSims(c, answerName), dims[2], dims[0]);
				} catch (REXPMismatchException e1) {
					JOptionPane.showMessageDialog(null, "Problems while calculating simulated resistances.", "R Error", JOptionPane.ERROR_MESSAGE);
					logger.error("Problems while calculating simulated resistances: " + e1.getMessage(), e1);
				} catch (REngineException e1) {
					JOptionPane.showMessageDialog(null, "Problems while calculating simulated resistances.", "R Error", JOptionPane.ERROR_MESSAGE);
					logger.error("Problems while calculating simulated resistances: " + e1.getMessage(), e1);
				}
			}
		});


		GridBagConstraints gbc_mdsPanel = new GridBagConstraints();
		gbc_mdsPanel.fill = GridBagConstraints.BOTH;

		// Three collapsible groups: analysis check boxes (collapsed), grouping controls
		// (collapsed) and layout buttons (expanded), with Apply placed after grouping and before
		// layout.
		final JTaskPane taskpane = new JTaskPane();// outermost panel
		JTaskPaneGroup taskPaneGroup = new JTaskPaneGroup();
		taskPaneGroup.setTitle("Analyse Estimation Results");
		taskPaneGroup.setExpanded(false);

		taskPaneGroup.add(getTable);
		taskPaneGroup.add(visualizeEffectContributions);
		taskPaneGroup.add(visualizeObjectiveFunction);
		taskPaneGroup.add(analyseIndividualFit);

		JTaskPaneGroup group2 = new JTaskPaneGroup();
		group2.setTitle("Grouping");
		group2.setExpanded(false);

		group2.add(doGrouping);
		group2.add(setGroupButton);

		taskpane.add(taskPaneGroup);
		taskpane.add(group2);

		JTaskPaneGroup group3 = new JTaskPaneGroup();
		group3.setTitle("Layout");
		group3.setExpanded(true);
		layoutHelp = new JTaskPaneGroup();
		layoutHelp.setTitle("Layout Options");
		layoutHelp.setExpanded(true);
		// Read Data follows the same rule as Apply: enabled only when an answer name was given.
		if (answerName==null){
			readDataButton.setEnabled(false);
		}else{
			readDataButton.setEnabled(true);
		}
		group3.add(readDataButton);
		group3.add(calculateResistancesButton);
		group3.add(calculateShortestPathsButton);

		taskpane.add(taskPaneGroup);
		taskpane.add(group2);
		taskpane.add(analyseButton);
		taskpane.add(group3);
		gbc_mdsPanel.gridx = 0;
		gbc_mdsPanel.gridy = 1;
		gbc_mdsPanel.weighty = 1;

		add(taskpane, gbc_mdsPanel);
	}

}
