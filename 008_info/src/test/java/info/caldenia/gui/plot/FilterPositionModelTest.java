package info.caldenia.gui.plot;

import static org.junit.jupiter.api.Assertions.assertEquals;

import info.caldenia.analysis.networkcentrality.ClusterQualityAnalysisIncremental.FilterPosition;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

class FilterPositionModelTest {

	private FilterPositionModel model() {
		return new FilterPositionModel(Arrays.asList(new FilterPosition("m", 200, 0.1, 1.0),
				new FilterPosition("m", 100, 0.5, 2.0), new FilterPosition("m", 50, 0.5, 3.0)));
	}

	@Test
	void maximumIsTheFirstLargestValue() {
		assertEquals(1, model().getMaxIndex());
	}

	@Test
	void xIsTheShareOfLinksInPercent() {
		FilterPositionModel m = model();
		assertEquals(100.0, m.getX(0), 1e-9);
		assertEquals(25.0, m.getX(2), 1e-9);
		assertEquals(0.5, m.getY(1), 1e-9);
	}

	@Test
	void markerChangesAreReportedOnce() {
		FilterPositionModel m = model();
		AtomicInteger events = new AtomicInteger();
		m.addChangeListener(e -> events.incrementAndGet());
		m.setMarker(2);
		m.setMarker(2);
		assertEquals(2, m.getMarkerIndex());
		assertEquals(1, events.get());
		m.setMarker(7);
		assertEquals(-1, m.getMarkerIndex());
	}
}
