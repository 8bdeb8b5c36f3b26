package info.caldenia.gui.tabs.option;

import info.caldenia.base.Mediator;
import info.caldenia.collections.NetworkSet;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.LayoutManager;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Dummy {@link CaldeniaOptionItem} used to display a panel.
 * Have a look at {@link info.caldenia.analysis.gui.tab.TabComponent TabComponent} for further explanation
 * 
 */
public final class DummyCaldeniaOptionItem extends AbstractCaldeniaOptionItemDummy {

	private final JPanel panel;
	/**
	 * Only the component given to the component constructor is tracked here. Components added
	 * through add() are not switched by setEnabled.
	 */
	private final List<Component> components = new ArrayList<Component>();

	/**
	 * @param layoutManager
	 *            Manager used by this {@link DummyCaldeniaOptionItem}
	 * @param mediator
	 *            {@link Mediator} used by this {@link CaldeniaOptionItem}
	 */
	public DummyCaldeniaOptionItem(LayoutManager layoutManager, Mediator mediator) {
		super(mediator);
		panel = new JPanel(layoutManager);
	}

	/**
	 * Uses a {@link BorderLayout} with the component in its center
	 * 
	 * @param component
	 *            Component to be displayed
	 * @param mediator
	 *            {@link Mediator} used by this {@link CaldeniaOptionItem}
	 */
	public DummyCaldeniaOptionItem(Component component, Mediator mediator) {
		this(new BorderLayout(), mediator);
		panel.add(component, BorderLayout.CENTER);
		// Tracked so that setEnabled also reaches this child.
		components.add(component);
	}

	/**
	 * Uses a {@link BorderLayout}
	 * 
	 * @param mediator
	 *            {@link Mediator} used by this {@link CaldeniaOptionItem}
	 */
	public DummyCaldeniaOptionItem(Mediator mediator) {
		this(new BorderLayout(), mediator);
	}

	/**
	 * @param component
	 *            Component to be added
	 * @param constrains
	 *            Layout constrains
	 */
	public void add(Component component, Object constrains) {
		// Not recorded in components, so setEnabled leaves this one alone.
		panel.add(component, constrains);
	}

	@Override
	public JComponent getComponent() {
		return panel;
	}

	// It is an dummy so ...
	@Override
	public boolean hasValue(boolean deep) {
		return true;
	}

	@Override
	public void setEnabled(boolean value) {
		super.setEnabled(value);
		// Enabling is pushed to the tracked children explicitly, because enabling a Swing panel
		// does not change its children.
		for (Component c : components) {
			c.setEnabled(value);
		}
	}

	@Override
	public void setActiveNetworkSet(NetworkSet nwset) {
		super.setActiveNetworkSet(nwset);
		// A null or empty network set disables the item.
		setEnabled(nwset != null && !nwset.isEmpty());
	}
}
