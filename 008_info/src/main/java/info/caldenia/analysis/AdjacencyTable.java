/*
 * Indexes every item from the network graph's edges() by the pair (c(), d()) in a map of maps,
 * keeping all items that share a pair in one list. containsEdge and getEdgeList only read this
 * index, and a pair is looked up in the order given, so (v1, v2) and (v2, v1) are separate keys.
 */
package info.caldenia.analysis;

import info.caldenia.base.Network;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.e;
import org.graphdrawing.graphml.h.p;

public class AdjacencyTable {
	private Map<p, Map<p, List<d>>> table;
	
	public AdjacencyTable(Network network) {
		table = new HashMap<p, Map<p, List<d>>>();
		
		e edges = network.getGraph2D().edges();
		while (edges.ok()) {
			d edge = edges.edge();
			p v1 = edge.c();
			p v2 = edge.d();
			
			Map<p, List<d>> innerMap = table.get(v1);
			if (innerMap == null) {
				final float loadFactor = 0.75f;
				// Presized to ceil(c() / 0.75) so that c() keys fit without a resize; for c() = 3
				// that is 4.
				final int size = (int)Math.ceil((1.0f * v1.c()) / loadFactor);
				
				innerMap = new HashMap<p, List<d>>(size, loadFactor);
				table.put(v1, innerMap);
			}
			
			List<d> theList = innerMap.get(v2);
			if (theList == null) {
				theList = new ArrayList<d>(1);
				innerMap.put(v2, theList);
			}
			
			theList.add(edge);
			
			edges.next();
		}
		
	}
	
	public boolean containsEdge(p v1, p v2) {
		Map<p, List<d>> innerMap = table.get(v1);

		boolean result = false;
		if (innerMap != null) {
			result = (innerMap.containsKey(v2));
		}
		
		return result;
	}
	
	public List<d> getEdgeList(p v1, p v2) {
		Map<p, List<d>> innerMap = table.get(v1);
		
		List<d> result = null;
		if (innerMap != null) {
			result = innerMap.get(v2);
		}
		
		if (result == null) {
			// One shared empty list is returned instead of null, so callers must not add to it.
			result = emptyList;
		}
		
		return result;
	}

	private List<d> emptyList = new ArrayList<d>(0);
}
