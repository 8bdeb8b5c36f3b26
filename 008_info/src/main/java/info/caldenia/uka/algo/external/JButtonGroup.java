package info.caldenia.uka.algo.external;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;

/**
 * A button group for tool bar toggle buttons and menu items: at most one is selected, and plain
 * buttons can be added too (they take part in the group's layout but not in the selection).
 */
public class JButtonGroup extends ButtonGroup {
	private static final long serialVersionUID = 1L;

	@Override
	public void add(AbstractButton button) {
		if (button.getModel() instanceof javax.swing.JToggleButton.ToggleButtonModel) {
			super.add(button);
		}
	}
}
