package info.caldenia.visualization.layout.stress.sparse.sampling;

import info.caldenia.attributes.AttributeInterface;

import org.graphdrawing.graphml.N.N;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.o.Q;

/**
 * provides an interface for graph sampling methods.
 */
public abstract class AbstractNodeSampler {

	//determines whether a seed should be used for RNG.
	protected final boolean m_useSeed;
	
	//fixed seed used if m_useSeed is set
	private static final long SEED = 0L;
	
	/**
	 * useSeed is fixed for the lifetime of the sampler.
	 */
	protected AbstractNodeSampler(boolean useSeed) {
		m_useSeed=useSeed;
	}
	
	/**
	 * distance measures
	 */
	public enum DISTANCE_STYLE {
		EUC_DISTANCE, SSSP_DISTANCE;
	}
	
	@SuppressWarnings("hiding")
	protected N m_randGen;
	
	/**
	 * returns count many samples from the graph. edge costs may
	 * be generated from weights.
	 * 
	 * @param count number of samples to draw - if the number exceeds the number of nodes,
	 * a list whose size equals the number of nodes is returned. 
	 */
	public p[] getSamples(int count,  Q graph, final AttributeInterface<d> weights){
		// The generator is rebuilt on every call, so with m_useSeed each call starts again from
		// SEED.
		if (m_useSeed){
			m_randGen=new N(SEED);
		} else {
			m_randGen=new N(System.nanoTime());
		}
		// Subclasses may rely on count never exceeding graph.N().
		if (count>graph.N()){
			count=graph.N();
		}		
		return calcSamples(count, graph, weights);
	}
	
	/**
	 * Actually performs the sampling 
	 */
	
	protected abstract p[] calcSamples(int count,  Q graph, final AttributeInterface<d> weights);
	
}
