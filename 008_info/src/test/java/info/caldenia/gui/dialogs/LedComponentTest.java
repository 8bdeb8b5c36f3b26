package info.caldenia.gui.dialogs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class LedComponentTest {

	@Test
	void aClickTellsTheListenersAndLeavesTheState() {
		LedComponent led = new LedComponent();
		List<Boolean> seen = new ArrayList<Boolean>();
		led.addActionListener(e -> seen.add(led.getValue()));
		assertFalse(led.getValue());
		led.fireClicked();
		assertEquals(List.of(false), seen);
		assertFalse(led.getValue());
		led.setValue(true);
		assertTrue(led.getValue());
		assertEquals(1, seen.size());
	}
}
