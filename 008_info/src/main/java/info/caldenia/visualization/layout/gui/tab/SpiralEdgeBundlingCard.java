/*
 * Builds the option panel for the spiral edge bundling layouter and copies the chosen values into
 * a layouter before it runs. initializePanel creates each option item, adds it under a label and
 * registers most of them with affectsOthers. setParameters later reads those same fields, converts
 * most angles from degrees to radians, and turns the root spiral angle into an angle measured from
 * the straight direction. toggleOptionItemsEnabled enables or disables dependent items based on
 * the current choices. When real-time application is on and the card works on the active network,
 * it also starts a run at once.
 */
package info.caldenia.visualization.layout.gui.tab;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeStructure.AttributeCategory;
import info.caldenia.attributes.AttributeStructure.AttributeScope;
import info.caldenia.attributes.AttributeStructure.AttributeType;
import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.collections.ActiveNetworkDummySet;
import info.caldenia.gui.tabs.AttributeFactory;
import info.caldenia.gui.tabs.UniformAttributeFactory;
import info.caldenia.gui.tabs.option.BooleanOptionItem;
import info.caldenia.gui.tabs.option.DoubleOptionItem;
import info.caldenia.gui.tabs.option.DropdownOptionItem;
import info.caldenia.gui.tabs.option.IntegerOptionItem;
import info.caldenia.gui.tasks.NetworkAlgorithmTask;
import info.caldenia.gui.util.EdgeAttributeComboBox;
import info.caldenia.visualization.layout.LayouterAlgorithm;
import info.caldenia.visualization.layout.edgebundling.spiral.SpiralEdgeBundling;
import info.caldenia.visualization.layout.edgebundling.spiral.SpiralEdgeBundling.PriorityTypes;

import java.util.function.Supplier;

import org.graphdrawing.graphml.h.d;

/**
 * This card provides the GUI for the {@link SpiralEdgeBundling} layouter.
 * 
 * See that class for an explanation of the entries.
 * 
 * This allows to modify the SpiralEdgeBundler
 */
public class SpiralEdgeBundlingCard<T extends SpiralEdgeBundling> extends AbstractLayoutAlgorithmCard<T>{
	/*
	 * Option Items are added to indicate which variables can be changed with
	 * which GUI elements
	 */
	private DoubleOptionItem rootCurvatureK;
	private BooleanOptionItem optimizeLength;
	private DoubleOptionItem defaultTargetAngle;
	private DoubleOptionItem maxBundleAngle;	
	private BooleanOptionItem limitCurvature;
	private DoubleOptionItem maxCurvatureAngle;
	private DoubleOptionItem baselineDirection;
	private BooleanOptionItem baselineLimitActivation;
	private BooleanOptionItem realtimeReaction;
	private EdgeAttributeComboBox priorityAttribute;
	private EdgeAttributeComboBox edgeWidthAttribute;
	private DoubleOptionItem edgeWidthSingleUnit;
	/**
	 * Sentinel entry in the edge width combo box; setParameters compares the selection to it by
	 * identity to tell that no width attribute should be used.
	 */
	private AttributeFactory<AttributeInterface<d>> edgeWidthAttributeDisabled;
	private DropdownOptionItem<PriorityTypes> priorityType;
	private IntegerOptionItem randomSeed;
	private BooleanOptionItem postPoneLight;
	private DoubleOptionItem minCurvatureAngle;
	private BooleanOptionItem m_crossingFree;
	private DoubleOptionItem m_bypassObstaclesWidth;
	private BooleanOptionItem m_bypassObstacles;
	
	/**
	 * Passes false as the extra fourth argument to the base constructor, where the spring embedder
	 * card uses the three-argument form.
	 */
	public SpiralEdgeBundlingCard(String name, Mediator mediator, Supplier<T> supplier) {
		super(name, mediator, supplier,false);		
	}

	/**
	 * This functions updates the Settings of the Layouter obejct based on the parameters
	 * which were changed in the the GUI
	 * 
	 * @param layouter The layouter, which is supposed to reflect the changes of the GUI
	 * @param task the task the layouter is run in
	 */
	@Override
	protected boolean setParameters(T layouter, NetworkAlgorithmTask<LayouterAlgorithm<T>> task) {
		// The slider value is in degrees, so the default of 60 becomes 60 * 2π / 360 = π/3 ≈ 1.047
		// radians.
		layouter.setMaxBundleAngle(maxBundleAngle.getValue() * 2*Math.PI/360);
		
		double straightAngle = 89;
		
		// The slider allows -89 to 89 degrees; values within 3 degrees of zero are pushed out to
		// ±3 below, keeping the sign (0 and 2 become 3, -1 becomes -3).
		double rootK = rootCurvatureK.getValue();
		
		// keep the root angle at least 3 degrees away from 0
		if(rootK >= 0 &&rootK<3) {
			rootK = 3;
		}
		if(rootK < 0 && rootK>-3) {
			rootK = -3;
		}
		
		// The layouter gets the complement of the root angle with the slider's sign: the default
		// 23 gives 90 - 23 = 67 degrees (≈ 1.169 rad), and -23 gives -(90 - 23) = -67 degrees.
		if(rootK<0) {
			straightAngle = -(90+rootK);
		} else if (rootK > 0 ) {
			straightAngle = 90-rootK;
		}
		System.out.println("straightAngle:"+ straightAngle);
		
		if(rootK !=0) {
			layouter.setRootCurvatureK(straightAngle * 2*Math.PI/360);
		} 
		
		layouter.setOptimizeLength(optimizeLength.getValue());				
		layouter.setDefaultTargetAngle(defaultTargetAngle.getValue()*2*Math.PI/360);
		layouter.setLimitCurvature(limitCurvature.getValue());
		layouter.setMaxCurvatureAngle(convertToRad(maxCurvatureAngle.getValue()));
		layouter.setMinCurvatureAngle(convertToRad(minCurvatureAngle.getValue()));
		
		// Identity check against the sentinel factory: choosing "disabled" turns off bundle
		// shifting and clears the width attribute, while any other entry, including the uniform
		// one, turns shifting on and passes that factory to the layouter.
		if (edgeWidthAttribute.getValue() == edgeWidthAttributeDisabled) {
			layouter.setShiftBundles(false);
			layouter.setEdgeWidthAttribute(null);
		} else {
			layouter.setShiftBundles(true);
			layouter.setEdgeWidthAttribute(edgeWidthAttribute.getValue());
		} 
		
		// Unlike the other angle items, the baseline value is handed over in degrees without
		// conversion.
		layouter.setBaselineLimit(baselineDirection.getValue());
		layouter.setBaselineLimitActivated(baselineLimitActivation.getValue());
		layouter.setPriorityType(priorityType.getValue());
		layouter.setPriorityAttribute(priorityAttribute.getValue());		
		layouter.setPostponeLight(postPoneLight.getValue());
		layouter.setRandomSeed(randomSeed.getValue());
		
		layouter.setEdgeWidthSingleUnit(edgeWidthSingleUnit.getValue());
		
		
		layouter.setCrossingFree(m_crossingFree.getValue());		
		layouter.setBypassObstacles(m_bypassObstacles.getValue());		
		layouter.setMinObstacleDistance(m_bypassObstaclesWidth.getValue());
		
		return true;
	}

	/**
	 * Degrees to radians, e.g. the default max curvature of 40 becomes 40 * 2π / 360 ≈ 0.698.
	 */
	protected double convertToRad(double d) {		
		return d * 2 * Math.PI / 360;
	}
	
	/**
	 * This function sets up the GUI for the layouter.
	 * 
	 * Angles are entered in degrees and converted to radians in setParameters.
	 */
	@Override
	protected void initializePanel() {						
				
		realtimeReaction = new BooleanOptionItem();
		realtimeReaction.setValue(new Boolean(false));		
		addOptionItem(realtimeReaction, "real-time appl."); 
		
		maxBundleAngle = new DoubleOptionItem(60, 0, 180, 1, 45, "°");		
		addOptionItem(maxBundleAngle, "max bundle range");
		affectsOthers(maxBundleAngle);	
		
		// negative: downwards, straight line will be pointing at -90
		// positive: upwards, straight line will be pointing at 90
		rootCurvatureK = new DoubleOptionItem(23, -89, 89, 1, 45, "°");
		addOptionItem(rootCurvatureK, "root spiral angle");
		affectsOthers(rootCurvatureK);
		
		limitCurvature = new BooleanOptionItem();
		
		addOptionItem(limitCurvature, "limit curvature");				
		
		maxCurvatureAngle = new DoubleOptionItem(40, -89, 89, 1, 10, "°");
		addOptionItem(maxCurvatureAngle, "max. curvature");
		
		affectsOthers(limitCurvature);
		affectsOthers(maxCurvatureAngle);
		
		minCurvatureAngle = new DoubleOptionItem(1, -89, 89, 1, 10, "°");
		addOptionItem(minCurvatureAngle, "min curvature");
		
		affectsOthers(minCurvatureAngle);
		
		// Number-category edge attributes are listed as candidates for bundle thickness; the two
		// extra entries added below sit alongside them.
		edgeWidthAttribute = new EdgeAttributeComboBox(mediator, false, AttributeCategory.Number);
		

		/**
		 * This is a dummy attribute, which means "There is no Edge Attribute, use the default Edge Width"
		 */
		edgeWidthAttributeDisabled = new AttributeFactory<AttributeInterface<d>>(
				"disabled", AttributeType.Integer,AttributeScope.EDGE) {
			// Returns null for any network, so this factory only serves as a marker and never
			// supplies an attribute.
			@Override
			public AttributeInterface<d> getAttribute(Network net) {				
				return null;
			}
		};
		
		edgeWidthAttribute.addExtraAttribute(edgeWidthAttributeDisabled);
		edgeWidthAttribute.addExtraAttribute(new UniformAttributeFactory<>(AttributeScope.EDGE));
		 
		addOptionItem(edgeWidthAttribute, "thick bundles");
		affectsOthers(edgeWidthAttribute);
		
		DoubleOptionItem edgeSeparationDistance=new DoubleOptionItem(2,1);		
		edgeWidthSingleUnit = new DoubleOptionItem(2,1);
		
		addOptionItem(edgeWidthSingleUnit, "single unit width");
		affectsOthers(edgeWidthSingleUnit);

		// The priority attribute box is created here but added further down, after the seed;
		// toggleOptionItemsEnabled enables it only for the Attribute priority type.
		priorityType = new DropdownOptionItem<PriorityTypes>(PriorityTypes.values());
		priorityAttribute = new EdgeAttributeComboBox(mediator, true, AttributeCategory.Simple);
		addOptionItem(priorityType, "priority type");
		// Nearest is the initial priority type, so the attribute box and the seed start out
		// disabled once the toggle has run.
		priorityType.setValue(PriorityTypes.Nearest);
		affectsOthers(priorityType);

		postPoneLight = new BooleanOptionItem("light postpone");		
		addOptionItem(postPoneLight, "light postpone");
		postPoneLight.setValue(true);
		affectsOthers(postPoneLight);		
		
		// Any int is accepted as a seed; it is enabled only for the Random priority type.
		randomSeed = new IntegerOptionItem(42, Integer.MIN_VALUE, Integer.MAX_VALUE);								
		addOptionItem(randomSeed, "seed");		
		affectsOthers(randomSeed);
		
		addOptionItem(priorityAttribute, "priority attribute");
		affectsOthers(priorityAttribute);
		
		
		m_crossingFree = new BooleanOptionItem();		
		addOptionItem(m_crossingFree, "crossing free");
		affectsOthers(m_crossingFree);
		
		m_bypassObstacles = new BooleanOptionItem();		
		addOptionItem(m_bypassObstacles, "bypass obstacles");
		
		m_bypassObstaclesWidth = new DoubleOptionItem(4, 1);		
		addOptionItem(m_bypassObstaclesWidth, "min distance");
		affectsOthers(m_bypassObstaclesWidth);
		
		affectsOthers(m_bypassObstacles);
		
		// Items below this heading are still passed to the layouter in setParameters.
		addHeading("--- not maintained ---");
		baselineLimitActivation = new BooleanOptionItem();
		addOptionItem(baselineLimitActivation, "<html>limit direction<br>to baseline</html>");
		affectsOthers(baselineLimitActivation);		

		baselineDirection = new DoubleOptionItem(90, 0, 180, 1, 10,"°");
		baselineLimitActivation.setValue(true);
		addOptionItem(baselineDirection, "<html>max. baseline angle</html>");
		affectsOthers(baselineDirection);
		

		optimizeLength = new BooleanOptionItem();
		optimizeLength.setValue(new Boolean(false));
		addOptionItem(optimizeLength, "optimize length");				
		affectsOthers(optimizeLength);
	
		defaultTargetAngle = new DoubleOptionItem(21,0, 180, 1, 45, "°");  
		addOptionItem(defaultTargetAngle, "branch. point");
		affectsOthers(defaultTargetAngle);
		
		
		// Both defaults are set after every item exists, so any toggle they trigger finds the
		// obstacle width item already in place.
		m_bypassObstacles.setValue(true);
		m_crossingFree.setValue(true);
							
	}

	/**
	 * Activates/deactivates certain sliders/optionItems depending on their
	 * relevancy for each other. Also: trigger re-render if necessary
	 */
	@Override
	protected void toggleOptionItemsEnabled() {
		// Each block checks its fields for null because they are only assigned in initializePanel.
		// Branch point is disabled while optimize length is on.
		if (optimizeLength != null && defaultTargetAngle != null) {			
				if (optimizeLength.getValue()) {
					defaultTargetAngle.setEnabled(false);
				} else {
					defaultTargetAngle.setEnabled(true);
				}
		}
		
		// The baseline angle is editable only while the baseline limit is active.
		if (baselineDirection != null && baselineLimitActivation != null) {			
			baselineDirection.setEnabled(baselineLimitActivation.getValue());						
		}
		
		if (priorityType != null) {
			if (priorityType.getValue()==PriorityTypes.Attribute) {
				priorityAttribute.setEnabled(true);
			} else {
				priorityAttribute.setEnabled(false);
			}						
			if (priorityType.getValue()==PriorityTypes.Random) {
				randomSeed.setEnabled(true);
			} else {
				randomSeed.setEnabled(false);
			}						
		}

		// The minimum obstacle distance is editable only while bypassing obstacles is on.
		if(m_bypassObstacles != null && m_bypassObstaclesWidth != null) {
			if(m_bypassObstacles.getValue() != true) {
				m_bypassObstaclesWidth.setEnabled(false);
			} else {
				m_bypassObstaclesWidth.setEnabled(true);
			}
		}
		
		//only run this part if the card works on the active network
		//It is ok to have the code above executed on others
		if (getActiveNetworkSet() != ActiveNetworkDummySet.getInstance(mediator))
			return;
					
		// With real-time application on, every call that reaches this point starts the layouter
		// immediately instead of waiting for a manual run.
		if (realtimeReaction.getValue()) 
			doRun();
	}
	
	/**
	 * Returns true here, while the spring embedder card returns false for the same question.
	 */
	@Override
	protected boolean mustRunOnMainThread() {		
		return true;
	}
}
