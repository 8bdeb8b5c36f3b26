package info.caldenia.visualization.layout.stress2.interfaces;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.base.Network;
import info.caldenia.visualization.layout.stress2.terms.StressTermObject;

import java.util.List;

import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.p;

/**
 * The settings a caller gives to {@link info.caldenia.visualization.layout.stress2.StressMajorization}
 * when it does not hand in its own terms.
 */
public interface StressMajorizationCaller {

	int getNumberOfIterations();

	/** whether the result is rotated onto the initial drawing */
	boolean useProcrustes();

	boolean hasFixedXCoords();

	boolean hasFixedYCoords();

	/** the stress terms to minimize */
	List<StressTermObject> getTermList();

	/** link length when there is no link length attribute */
	double getUniformEdgeCosts();

	/** link lengths, or null for the uniform length */
	AttributeInterface<d> getAttributeInterface();

	Network getActiveNetwork();

	/** whether the link lengths are interpolated between the minimum and maximum value */
	boolean interpolateMinMax();

	double getMinInterpolationValue();

	double getMaxInterpolationValue();

	/** node centralities, or null */
	AttributeInterface<p> getCentralities();
}
