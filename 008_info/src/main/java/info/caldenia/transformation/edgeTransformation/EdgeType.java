/*
 * Classifies one end of an edge in a network by combining the edge's directed flag, its
 * confirmation code and whether the caller asks about the source side. The result is one of twelve
 * combined values or UNCONFIRMED.
 */
package info.caldenia.transformation.edgeTransformation;

import info.caldenia.base.Network;

import org.graphdrawing.graphml.h.d;

public enum EdgeType {

	UNDIRECTED_CONFIRMED_SRC,
	UNDIRECTED_CONFIRMED_TARGET,
	UNDIRECTED_SENDER_SRC,
	UNDIRECTED_SENDER_TARGET,
	UNDIRECTED_RECIEVER_SRC,
	UNDIRECTED_RECIEVER_TARGET,
	DIRECTED_CONFIRMED_SRC,
	DIRECTED_CONFIRMED_TARGET,
	DIRECTED_SENDER_SRC,
	DIRECTED_SENDER_TARGET,
	DIRECTED_RECIEVER_SRC,
	DIRECTED_RECIEVER_TARGET,
	UNCONFIRMED;

	public static final EdgeType getType(Network n, d e, boolean isSource){
		boolean isDirected = n.isDirected(e);
		int confirmation = n.getConfirmation(e);

		// confirmation: 3 = both, 1 = sender, 2 = receiver
		if(isDirected){
			// Example: a directed edge with confirmation 2 queried with isSource false yields
			// DIRECTED_RECIEVER_TARGET.
			if(confirmation == 3){
				if (isSource){
					return DIRECTED_CONFIRMED_SRC;
				}else{
					return DIRECTED_CONFIRMED_TARGET;
				}
			}else if (confirmation == 1){
				if(isSource){
					return DIRECTED_SENDER_SRC;
				} else {
					return DIRECTED_SENDER_TARGET;
				}
			} else if (confirmation == 2){
				if (isSource){
					return DIRECTED_RECIEVER_SRC;
				}else{
					return DIRECTED_RECIEVER_TARGET;
				}
			}
		} else{
			if(confirmation == 3){
				if (isSource){
					return UNDIRECTED_CONFIRMED_SRC;
				}else{
					return UNDIRECTED_CONFIRMED_TARGET;
				}
			}else if (confirmation == 1){
				if(isSource){
					return UNDIRECTED_SENDER_SRC;
				}else{
					return UNDIRECTED_SENDER_TARGET;
				}
			} else if (confirmation == 2){
				if (isSource){
					return UNDIRECTED_RECIEVER_SRC;
				}else{
					return UNDIRECTED_RECIEVER_TARGET;
				}
			}
		}
		// Any confirmation code other than 1, 2 or 3 ends here, directed or not and whatever
		// isSource is.
		return UNCONFIRMED;
	}
}
