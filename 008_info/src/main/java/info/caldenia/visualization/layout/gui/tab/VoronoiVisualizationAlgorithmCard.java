/*
 * Builds the option panel for a Voronoi treemap layout and hands its settings to the layout before
 * a run. initializePanel creates the option items in display order. The items passed to
 * affectsOthers are the ones whose values toggleOptionItemsEnabled reads to enable or disable
 * their dependent items. setParameters first defers to the superclass, then writes the root
 * polygon, the convergence, speedup and nesting settings and the reference positions into the
 * visualization and its VoronoiTreemapInterface. For the attribute reference map, the node
 * attributes are looked up only later, through a parameter transfer registered on the task.
 */
package info.caldenia.visualization.layout.gui.tab;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeStructure;
import info.caldenia.base.Mediator;
import info.caldenia.gui.tabs.AttributeFactory;
import info.caldenia.gui.tabs.option.BooleanOptionItem;
import info.caldenia.gui.tabs.option.DoubleOptionItem;
import info.caldenia.gui.tabs.option.DropdownOptionItem;
import info.caldenia.gui.tabs.option.IntegerOptionItem;
import info.caldenia.gui.tabs.option.IterationsOptionItem;
import info.caldenia.gui.tabs.option.LengthOptionItem;
import info.caldenia.gui.tabs.option.MultipleLimitDoubleOptionItem;
import info.caldenia.gui.tabs.option.PercentageOptionItem;
import info.caldenia.gui.tabs.option.TextOptionItem;
import info.caldenia.gui.tabs.option.ValueChangeListener;
import info.caldenia.gui.tasks.NetworkAlgorithmTask;
import info.caldenia.gui.util.AttributeStructureComboBox;
import info.caldenia.gui.util.CollectionComboBoxFactory;
import info.caldenia.visualization.layout.treemap.voronoi.AbstractVoronoiVisualization;
import info.caldenia.visualization.mapping.gui.tab.AbstractVisualizationAlgorithmCard;

import java.util.function.Supplier;

import kn.uni.voronoitreemap.interfaces.VoronoiTreemapInterface;

import org.graphdrawing.graphml.h.p;

/**
 * Card for any AbstractVoronoiVisualization subtype T, working on node-scope attributes of p.
 */
public class VoronoiVisualizationAlgorithmCard<T extends AbstractVoronoiVisualization> extends AbstractVisualizationAlgorithmCard<p, T> {

	/**
	 * width and height feed setRootRectangle on every run, but they can only be edited while the
	 * root polygon type is rectangle.
	 */
	private MultipleLimitDoubleOptionItem width, height;
	private IntegerOptionItem numberThreads, maxIterations;
	private TextOptionItem svgParse;
	private BooleanOptionItem extrapolation, cancleOnMaxIterations, cancleOnThreshold;
	private PercentageOptionItem errorThreshold;
	private PercentageOptionItem preflowPercentage, shrinkPercentage;
	private DropdownOptionItem<String> enableCustomRoot;
	private BooleanOptionItem useNegativeWeights, useBorder;
	private DoubleOptionItem preflowIncrease;
	private BooleanOptionItem guaranteeValidCells, aggressiveMode;
	
	/**
	 * Used only in Uniform mode; the other reference map modes set the random seed to 0.
	 */
	private IterationsOptionItem seed;
	/* reference positions to initialize voronoi map */
	private AttributeStructureComboBox<AttributeInterface<p>> referenceMapX, referenceMapY;
	/**
	 * Decides which of seed, referenceMapX and referenceMapY are enabled and how setParameters
	 * fills the reference map.
	 */
	private DropdownOptionItem<ReferenceMapType> referenceMap;
	/* constants */
	private static final String RECTANGLE = "rectangle";
	private static final String CUSTOM_POLYGON = "custom";

	public VoronoiVisualizationAlgorithmCard(String title, Mediator mediator, Supplier<T> supplier) {
		super(title, mediator, AttributeStructure.AttributeScope.NODE, supplier);
	}
	
	/**
	 * The toString labels are the texts shown in the reference map dropdown. The default branch
	 * cannot be reached with the three constants declared here.
	 */
	public static enum ReferenceMapType {
		Uniform, Attribute, CurrentPosition;
		
		@Override
		public String toString() {
			switch(this) {
			case Uniform: 
				return "uniform";
			case Attribute: 
				return "attribute";
			case CurrentPosition:
				return "current position";
			default:
					throw new IllegalArgumentException();
			}
		}
	}
	
	@Override
	public void initializePanel() {
		
		/* positions to initialize the voronoi map */
		referenceMap =
			new DropdownOptionItem<ReferenceMapType>(ReferenceMapType.values());
		addOptionItem(referenceMap, "reference map");
		// Registered because toggleOptionItemsEnabled reads this value to switch seed and the x/y
		// attribute boxes on or off.
		affectsOthers(referenceMap);
		
		seed = new IterationsOptionItem(1985);
		addOptionItem(seed, "seed");
		seed.setToolTip("seed for random positions, which are used to initialize the nodes");
		
		referenceMapX =
			CollectionComboBoxFactory.getComboBoxForAttributeScope(mediator, AttributeStructure.AttributeScope.NODE, false,
					AttributeStructure.AttributeCategory.Number);
		// Only the x box forwards selection changes to attributeChanged; the y box registers no
		// listener.
		referenceMapX.addValueChangeListener(new ValueChangeListener() {

			public void valueChanged(boolean comesFromUser) {
				attributeChanged(referenceMapX.getValue());
			}
		});
		addOptionItem(referenceMapX, "x");
		referenceMapX.setToolTip("node attribute with relative x-positions"
				+ " in the range [-1,1]");
		referenceMapY =
			CollectionComboBoxFactory.getComboBoxForAttributeScope(mediator, AttributeStructure.AttributeScope.NODE, false,
					AttributeStructure.AttributeCategory.Number);
		addOptionItem(referenceMapY, "y");
		referenceMapY.setToolTip("node attribute with relative y-positions"
				+ " in the range [-1,1]");
		
		/* custom root polygon */
		addHeading("root polygon");
		// The first entry is CUSTOM_POLYGON, and it is also set explicitly as the value below. As
		// a result, width and height start disabled and the SVG text field starts enabled.
		enableCustomRoot = new DropdownOptionItem<String>(new String[] { CUSTOM_POLYGON, RECTANGLE });
		addOptionItem(enableCustomRoot, "type");
		enableCustomRoot.setValue(CUSTOM_POLYGON);
		affectsOthers(enableCustomRoot);
		
		svgParse = new TextOptionItem();
		// Default polygon of eight "x,y" pairs separated by spaces, sent unchanged to
		// setRootPolygon when the custom type is chosen.
		svgParse.setValue("500,50 1000,50 1250,300 1250,800 1000,1050 500,1050 250,800 250,300");
		addOptionItem(svgParse, "convex polygon (svg)");
		svgParse.setToolTip("<html>list of points defining a convex polygon as in SVG format"
				+ " <br>e.g., triangle: 200,10 250,190 160,210</html>");
		
		width = new LengthOptionItem(1024.0);
		addOptionItem(width, "width");
		height = new LengthOptionItem(768.0);
		addOptionItem(height, "height");
		
		/* nesting */
		addHeading("nesting");
		useBorder = new BooleanOptionItem();
		useBorder.setValue(true);
		addOptionItem(useBorder, "border on nesting");
		useBorder.setToolTip("adds a border for every layer.");
		affectsOthers(useBorder);
		
		// Stored as the fraction to remove; setParameters passes 1 minus this value, so the
		// default 0.02 reaches the map as 0.98.
		shrinkPercentage = new PercentageOptionItem(0.02);
		addOptionItem(shrinkPercentage, "shrink percentage");
		shrinkPercentage.setToolTip("the polygon is shrinked by this percentage before going to the next layer");
		
		/* convergence criteria */
		addHeading("convergence criteria");
		cancleOnMaxIterations = new BooleanOptionItem();
		addOptionItem(cancleOnMaxIterations, "max. iterations");
		cancleOnMaxIterations.setToolTip("the computation is stopped if the maximal number of iterations is reached.");
		cancleOnMaxIterations.setValue(true);
		// Enabled only while cancleOnMaxIterations is checked. Its value is passed to
		// setNumberMaxIterations on every run.
		maxIterations = new IterationsOptionItem(200);
		addOptionItem(maxIterations, "<html>max. iterations</html>");
		affectsOthers(cancleOnMaxIterations);
		
		cancleOnThreshold = new BooleanOptionItem();
		addOptionItem(cancleOnThreshold, "error threshold");
		cancleOnThreshold.setToolTip("the computation is stopped when the area error is below the given threshold.");
		cancleOnThreshold.setValue(true);
		affectsOthers(cancleOnThreshold);
		errorThreshold = new PercentageOptionItem(0.05);
		addOptionItem(errorThreshold, "area error");
		
		/* speedup heuristic */
		addHeading("speedup");
		// The parallel threads option starts from the processor count reported by the JVM and
		// cannot go below 1.
		final int availableProcessors = Runtime.getRuntime().availableProcessors();
		
		numberThreads = new IntegerOptionItem(availableProcessors, 1, Integer.MAX_VALUE);
		addOptionItem(numberThreads, "parallel threads");
		
		aggressiveMode = new BooleanOptionItem();
		addOptionItem(aggressiveMode, "aggressive mode");
		aggressiveMode.setToolTip("results my have smaller area error but computation is not stable.");
		
		extrapolation = new BooleanOptionItem();
		extrapolation.setValue(false);
		addOptionItem(extrapolation, "speedup heuristic");
		extrapolation.setToolTip("can yield faster convergence");
		affectsOthers(extrapolation);
		
		// This item and preflowIncrease are editable only while the speedup heuristic
		// (extrapolation) is checked.
		preflowPercentage = new PercentageOptionItem(0.08);
		addOptionItem(preflowPercentage, "min. area");
		
		preflowIncrease = new DoubleOptionItem(1.5, 1, 10, 0.1);
		addOptionItem(preflowIncrease, "min. area increase");
		
		
		useNegativeWeights = new BooleanOptionItem();
		useNegativeWeights.setValue(true);
		addOptionItem(useNegativeWeights, "<html>negative weights <br> (faster convergence)</html>");
		
		guaranteeValidCells = new BooleanOptionItem();
		guaranteeValidCells.setValue(false);
		addOptionItem(guaranteeValidCells, "<html>increase stability<br>(slower)</html>");
		guaranteeValidCells.setToolTip("Increases stability but is up to 50% slower.");
		
		
	}
	
	/**
	 * Calls super first, then sets each dependent item's enabled state to match its controlling
	 * option. The reference map case has three outcomes: Uniform enables only seed,
	 * CurrentPosition disables seed and both attribute boxes, and Attribute enables only the x and
	 * y boxes.
	 */
	@Override
	protected void toggleOptionItemsEnabled() {
		super.toggleOptionItemsEnabled();
		
		if(!cancleOnMaxIterations.getValue()) {
			maxIterations.setEnabled(false);
		} else {
			maxIterations.setEnabled(true);
		}
		
		if(cancleOnThreshold.getValue()) {
			errorThreshold.setEnabled(true);
		} else {
			errorThreshold.setEnabled(false);
		}
		
		if(useBorder.getValue()) {
			shrinkPercentage.setEnabled(true);
		} else {
			shrinkPercentage.setEnabled(false);
		}
		
		if(extrapolation.getValue()) {
			preflowPercentage.setEnabled(true);
			preflowIncrease.setEnabled(true);
		} else {
			preflowPercentage.setEnabled(false);
			preflowIncrease.setEnabled(false);
		}
		
		// String equality against the constant; any value other than CUSTOM_POLYGON is treated as
		// the rectangle case.
		if(enableCustomRoot.getValue().equals(CUSTOM_POLYGON)) {
			width.setEnabled(false);
			height.setEnabled(false);
			svgParse.setEnabled(true);
		} else {
			width.setEnabled(true);
			height.setEnabled(true);
			svgParse.setEnabled(false);
		}
		
		if(referenceMap.getValue() == ReferenceMapType.Uniform) {
			referenceMapX.setEnabled(false);
			referenceMapY.setEnabled(false);
			seed.setEnabled(true);
		} else if(referenceMap.getValue() == ReferenceMapType.CurrentPosition) {
			referenceMapX.setEnabled(false);
			referenceMapY.setEnabled(false);
			seed.setEnabled(false);
		} else if(referenceMap.getValue() == ReferenceMapType.Attribute) {
			referenceMapX.setEnabled(true);
			referenceMapY.setEnabled(true);
			seed.setEnabled(false);
		}
	}
	
	/**
	 * The previous layout is removed on every run, and getFitNetwork below likewise always asks
	 * for the network to be fitted.
	 */
	@Override
	public boolean getRemoveOldLayout() {
		return true;
	}
	
	@Override
	public boolean getFitNetwork() {
		return true;
	}
	
	@Override
	protected boolean setParameters(T visualization, final NetworkAlgorithmTask<T> task) {
		// If the superclass rejects its parameters, false is returned before the visualization or
		// the Voronoi map is changed.
		if(!super.setParameters(visualization, task))
			return false;
		
		// +++ root polygon +++
		if(enableCustomRoot.getValue().equals(CUSTOM_POLYGON)) 
			visualization.setRootPolygon(svgParse.getValue());
		else 
			visualization.setRootPolygon("");
		
		// +++ vonoroi map +++
		final VoronoiTreemapInterface voronoiMap = visualization.getVoronoiMap();
		// The map is cleared first so that the setters below apply to a freshly cleared map rather
		// than to one left over from a previous run.
		voronoiMap.clear();
		voronoiMap.setRootRectangle(0.0, 0.0, width.getValue(), height.getValue());
		
		voronoiMap.setNumberThreads(numberThreads.getValue());
		
		voronoiMap.setUseExtrapolation(extrapolation.getValue());
		voronoiMap.setPreflowIncrease(preflowIncrease.getValue());
		voronoiMap.setPreflowPercentage(preflowPercentage.getValue());
		voronoiMap.setCancelOnThreshold(cancleOnThreshold.getValue());
		voronoiMap.setNumberMaxIterations(maxIterations.getValue());
		voronoiMap.setUseNegativeWeights(useNegativeWeights.getValue());
		voronoiMap.setUseBorder(useBorder.getValue());
		// Inverts the stored percentage: a 0.02 shrink becomes a factor of 0.98.
		voronoiMap.setShrinkPercentage(1-shrinkPercentage.getValue());
		voronoiMap.setGuaranteeValidCells(guaranteeValidCells.getValue());
		voronoiMap.setAggressiveMode(aggressiveMode.getValue());
		
		// Uniform passes null attributes with the flag false and uses the user's seed.
		// CurrentPosition passes null attributes with the flag true and seed 0.
		if(referenceMap.getValue() == ReferenceMapType.Uniform) {
			visualization.setReferenceMap(null, null, false);
			voronoiMap.setRandomSeed(seed.getValue().intValue());
		} else if(referenceMap.getValue() == ReferenceMapType.CurrentPosition) {
			visualization.setReferenceMap(null, null, true);
			voronoiMap.setRandomSeed(0l);
		} else if(referenceMap.getValue() == ReferenceMapType.Attribute) {
			// The factories are read into locals now, so the transfer uses the boxes' selection at
			// this moment and not any later change.
			AttributeFactory attributeFactoryX = referenceMapX.getValue();
			AttributeFactory attributeFactoryY = referenceMapY.getValue();
			// The attributes are taken from the network the task supplies to the transfer, not
			// from anything available in this method.
			task.addParameterTransfer(network -> visualization.setReferenceMap(
					(AttributeInterface) attributeFactoryX.getAttribute(network),
					(AttributeInterface) attributeFactoryY.getAttribute(network), false));
			voronoiMap.setRandomSeed(0l);
		}
		
		
		return true;
	}
}
