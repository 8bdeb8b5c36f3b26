/*
 * Builds the option panel for the recursive k shortest paths layout and turns the chosen options
 * into a configured RecursiveKSPTask. initializePanel creates the fields, and two listeners keep
 * dependent fields in step: the level count is enabled only while the limit box is checked, and
 * the link-weight picker only while layout weights are unchecked. createTask builds the task, and
 * setParameters then copies into it the cluster count, the level limit, a center sampler and a
 * source for edge weights.
 */
package info.caldenia.visualization.layout.stress.sparse.recursive;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeStructure;
import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.collections.NetworkCollection;
import info.caldenia.collections.NetworkSet;
import info.caldenia.gui.tabs.AbstractAlgorithmTaskCard;
import info.caldenia.gui.tabs.AttributeFactory;
import info.caldenia.gui.tabs.option.BooleanOptionItem;
import info.caldenia.gui.tabs.option.DropdownOptionItem;
import info.caldenia.gui.tabs.option.IntegerOptionItem;
import info.caldenia.gui.tabs.option.ValueChangeListener;
import info.caldenia.gui.util.EdgeAttributeComboBox;
import info.caldenia.tasks.Task;

import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.o.ac;

public class RecursiveKSPCard extends AbstractAlgorithmTaskCard{
	
	private IntegerOptionItem m_numClusters;
	private IntegerOptionItem m_numLevels;
	private EdgeAttributeComboBox m_EdgeWeight;
	/**
	 * When checked, the value of m_numLevels is passed to the task; when unchecked, the level
	 * count is effectively unlimited.
	 */
	private BooleanOptionItem m_levelLimit;
	/**
	 * When checked, edge weights are computed from the current layout and m_EdgeWeight is ignored
	 * and disabled.
	 */
	private BooleanOptionItem m_layoutWeights;
	
	@SuppressWarnings("hiding")
	private DropdownOptionItem<Type> m_SamplerType;
	
	public RecursiveKSPCard(Mediator mediator) {
		super("recursive k shortest paths", mediator);
	}
	
	/**
	 * Each constant maps to exactly one CenterSampler class in setParameters; toString supplies
	 * the label shown in the dropdown.
	 */
	private enum Type	{
		KMEANS_LAYOUT,
		KMEANS_SHORTESTPATH,
		RANDOM,
		MIN_MAX;
		
		@Override
		public String toString()	{
			switch (this)	{
			case KMEANS_LAYOUT:
				return "kmeans with layout distances";
			case KMEANS_SHORTESTPATH:
				return "kmeans with shortest paths";
			case RANDOM:
				return "random";
				
			case MIN_MAX:
				return "maximum of minimal distances";

			default:
				// Only reached if a constant is added without a label here.
				throw new IllegalArgumentException();
			}
		}
	}
	

	@Override
	protected void initializePanel() {
				
		// Default of 5 clusters; values below 2 are not accepted.
		m_numClusters = new IntegerOptionItem(5, 2, Integer.MAX_VALUE);
		addOptionItem(m_numClusters, "number of cluster");
		
		m_levelLimit=new BooleanOptionItem("yes");
		m_levelLimit.setValue(false);
		m_levelLimit.addValueChangeListener(new ValueChangeListener(){

			@Override
			public void valueChanged(boolean changed) {
				if (m_levelLimit.getValue()==true){
					m_numLevels.setEnabled(true);
				} else {
					m_numLevels.setEnabled(false);
				}
			}
			
		});
		addOptionItem(m_levelLimit, "limit maximum count of levels ", true);
		
		m_numLevels = new IntegerOptionItem(1, 1, Integer.MAX_VALUE);
		// Starts disabled to match m_levelLimit, which starts unchecked.
		m_numLevels.setEnabled(false);
		addOptionItem(m_numLevels, "maximum number of levels");
		
		m_SamplerType = new DropdownOptionItem<RecursiveKSPCard.Type>(Type.values());
		addOptionItem(m_SamplerType, "Center Sampler:");
		affectsOthers(m_SamplerType);
		
		m_layoutWeights = new BooleanOptionItem("layout weights");
		m_layoutWeights.setValue(true);
		m_layoutWeights.addValueChangeListener(new ValueChangeListener(){

			@Override
			public void valueChanged(boolean changed) {
				if (m_layoutWeights.getValue()==true){
					m_EdgeWeight.setEnabled(false);
				} else {
					m_EdgeWeight.setEnabled(true);
				}
			}
			
		});
		addOptionItem(m_layoutWeights, "select weights", true);
				
		m_EdgeWeight = new EdgeAttributeComboBox(mediator, false, AttributeStructure.AttributeCategory.Number);
		// Starts disabled because m_layoutWeights starts checked.
		m_EdgeWeight.setEnabled(false);
		addOptionItem(m_EdgeWeight,"link weight");
		
	}

	@Override
	public boolean acceptNetworkSet(NetworkSet ns) {
		return true;
	}

	@Override
	public boolean canWorkOnCopy() {
		return true;

	}

	@Override
	protected void toggleOptionItemsEnabled() {
		super.toggleOptionItemsEnabled();
	}

	@Override
	protected Task createTask(Network underlyingNetwork, NetworkCollection copyCollection) {

		// Selection is respected only when all three conditions hold.
		final RecursiveKSPTask task = new RecursiveKSPTask(underlyingNetwork, workOnCopy, getCardName(), respectSelectionEnabled()&&respectSelectionLegacy()&&isRespectSelection(), mediator, copyCollection);
		// setParameters always returns true as written, so the configured task is always returned.
		return setParameters(task)?task:null;		
	}

	private boolean setParameters(RecursiveKSPTask task) {
		task.setNumberOfClusters(m_numClusters.getValue());
		
		// Example: limit checked with 3 gives 3 levels; limit unchecked gives Integer.MAX_VALUE.
		task.setNumberOfLevels(m_levelLimit.getValue()?m_numLevels.getValue():Integer.MAX_VALUE);
		
		CenterSampler sampler;
		switch (m_SamplerType.getValue()	)	{
		case KMEANS_LAYOUT:
			sampler=new KMeansLayoutCenterSampler();
			break;
		case KMEANS_SHORTESTPATH:
			sampler=new KMeansShortestPathCenterSampler();
			break;
		case MIN_MAX:
			sampler=new MinMaxCenterSampler();
			break;
		case RANDOM:
			sampler=new RandomCenterSampler();
			break;
		default:
			throw new UnsupportedOperationException("unknown sampler requested");
		}
		task.setCenterSampler(sampler);		
		
		if (m_layoutWeights.getValue()==true){
	
			// edge weight = euclidean length of the edge in the current layout
			task.addParameterTransfer(net -> {
				@SuppressWarnings("unchecked")
				final AttributeInterface<d> layoutWeights = net.getEdgeAttributeManager().createAttribute("layoutWeight", AttributeStructure.AttributeType.Decimal);
				for (d e:net.getGraph2D().getEdgeArray()){
					ac sourcePoint = net.getGraph2D().getLayout(e.c());
					ac targetPoint = net.getGraph2D().getLayout(e.d());
					// Euclidean distance between the layout points of e.c() and e.d(); points
					// (0,0) and (3,4) give 5.
					layoutWeights.setDouble(e, Math.sqrt( Math.pow(sourcePoint.getX()-targetPoint.getX(),2)+  Math.pow(sourcePoint.getY()-targetPoint.getY(),2)) );
				}
				// The weights are handed over only after every edge has been filled in.
				task.setEdgeWeights(layoutWeights);
			});
			
		} else 	{
			// The attribute chosen in m_EdgeWeight is resolved through
			// AttributeFactory::getAttribute and then passed to setEdgeWeights.
			task.addParameterTransfer(m_EdgeWeight.getValue(), AttributeFactory::getAttribute, task::setEdgeWeights);
		}
		
		return true;
	}

	@Override
	public String getHelpText() {
		return "";
	}
}
