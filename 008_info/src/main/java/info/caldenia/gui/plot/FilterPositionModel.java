/*
 * Adapts a list of filter positions to the plot model interface. The constructor copies the list
 * once, and x and y are then read from each position's numEdges and value on every request. A
 * marker index is kept, and each change to it is announced to the registered change listeners.
 */
package info.caldenia.gui.plot;

import info.caldenia.analysis.networkcentrality.ClusterQualityAnalysisIncremental.FilterPosition;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The filter positions of a backbone computation as points: x is the share of links a position
 * keeps (in percent of the first position), y its value.
 */
public class FilterPositionModel implements XYModel<FilterPosition> {

	private final List<FilterPosition> positions;
	private final List<ChangeListener> listeners = new ArrayList<ChangeListener>();
	private String xLabel = "x";
	private String yLabel = "y";
	private int marker = -1;

	public FilterPositionModel(List<FilterPosition> positions) {
		// A null list becomes an empty model, and copying means later changes to the caller's list
		// cannot shift the indices seen here.
		this.positions = positions == null ? new ArrayList<FilterPosition>() : new ArrayList<FilterPosition>(positions);
	}

	@Override
	public int getSize() {
		return positions.size();
	}

	@Override
	public double getX(int index) {
		// x is measured against the first position: with 200 edges there and 50 at the index, x is
		// 100 * 50 / 200 = 25.0; a first position with no edges gives 0 for every point instead of
		// dividing by zero.
		int first = positions.get(0).numEdges;
		return first == 0 ? 0 : 100.0 * positions.get(index).numEdges / first;
	}

	@Override
	public double getY(int index) {
		return positions.get(index).value;
	}

	@Override
	public FilterPosition getData(int index) {
		return positions.get(index);
	}

	/** the index of the position with the largest value (the first of equal ones); -1 if empty */
	public int getMaxIndex() {
		int max = -1;
		for (int i = 0; i < positions.size(); i++) {
			// The first index seeds the maximum, and only a strictly larger value replaces it:
			// values 3, 7, 7 give index 1.
			if (max < 0 || positions.get(i).value > positions.get(max).value) {
				max = i;
			}
		}
		return max;
	}

	@Override
	public int getMarkerIndex() {
		return marker;
	}

	@Override
	public void setMarker(Object index) {
		// Anything but an in-range Integer clears the mark: with 3 positions, setMarker(5) or
		// setMarker("1") gives -1.
		int newMarker = index instanceof Integer && (Integer) index >= 0 && (Integer) index < positions.size() ? (Integer) index : -1;
		// Listeners are told only when the index really changes, so marking the same point twice
		// fires once.
		if (newMarker != marker) {
			marker = newMarker;
			ChangeEvent event = new ChangeEvent(this);
			// Iterating over a copy lets a listener add or remove listeners while it is being
			// notified.
			for (ChangeListener listener : new ArrayList<ChangeListener>(listeners)) {
				listener.stateChanged(event);
			}
		}
	}

	@Override
	public String getXLabel() {
		return xLabel;
	}

	public void setXLabel(String xLabel) {
		this.xLabel = xLabel;
	}

	@Override
	public String getYLabel() {
		return yLabel;
	}

	public void setYLabel(String yLabel) {
		this.yLabel = yLabel;
	}

	@Override
	public void addChangeListener(ChangeListener listener) {
		listeners.add(listener);
	}

	@Override
	public void removeChangeListener(ChangeListener listener) {
		listeners.remove(listener);
	}
}
