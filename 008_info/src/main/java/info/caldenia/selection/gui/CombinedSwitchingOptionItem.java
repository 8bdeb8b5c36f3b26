/*
 * Puts a method chooser beside a switching area and keeps the two in step. Each change of the
 * method's value triggers updateInnerOptionItem. The active criterion is read from and written to
 * the method item, and XML storage of the criterion is delegated to the method's serializer.
 * hasValue and setActiveNetworkSet cover both parts.
 */
package info.caldenia.selection.gui;

import info.caldenia.collections.NetworkSet;
import info.caldenia.gui.tabs.option.ValueChangeListener;
import info.caldenia.gui.tabs.option.CaldeniaOptionItem;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JPanel;

import org.w3c.dom.Element;

/**
 * OptionItem which switches between different OptionItems depending on another switching
 * criterion.
 * 
 * @param <Method>
 *            Type of the method modals.
 * @param <Value>
 *            Type of the values returned by all the OptionItems.
 * @param <Combined>
 *            Type of the combined value of method and selection modal.
 */
public abstract class CombinedSwitchingOptionItem<Method, Value, Combined>
		extends SwitchingOptionItem<Method, Value, Combined> {
	protected final CaldeniaOptionItem<Method> method;
	private final JPanel panel;

	public CombinedSwitchingOptionItem(CaldeniaOptionItem<Method> method) {
		this.method = method;
		// The method item starts with no network set; setActiveNetworkSet later forwards the real
		// one.
		method.setActiveNetworkSet(null);
		method.addValueChangeListener(new ValueChangeListener() {
			@Override
			public void valueChanged(boolean immediate) {
				updateInnerOptionItem();
			}
		});

		this.panel = new JPanel(new GridBagLayout());

		final GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.BOTH;
		c.gridy = 0;
		// The method widget gets no horizontal weight, while the switching area added next has
		// weightx 1 and so takes all extra width, set off by a 2-pixel left inset.
		this.panel.add(method.getComponent(), c);

		c.weightx = 1;
		c.insets = new Insets(0, 2, 0, 0);
		// super.getComponent is the switching area alone, because this class overrides
		// getComponent to return the combined panel.
		this.panel.add(super.getComponent(), c);
	}

	@Override
	protected Method getActiveCriterion() {
		return this.method.getValue();
	}

	@Override
	public JComponent getComponent() {
		return this.panel;
	}

	@Override
	protected boolean setActiveCriterion(Method criterion) {
		return this.method.setValue(criterion);
	}

	@Override
	public boolean hasValue(boolean immediate) {
		// A value exists only when both the switching area and the method item have one.
		if (!super.hasValue(immediate)) {
			return false;
		}
		return this.method.hasValue(immediate);
	}

	@Override
	public void setActiveNetworkSet(NetworkSet networks) {
		this.method.setActiveNetworkSet(networks);
		super.setActiveNetworkSet(networks);
	}

	@Override
	protected void storeCriterionToXML(Element element, Method criterion) {
		this.method.getDeSerializer().storeToXML(element, criterion);
	}

	@Override
	protected Method loadCriterionFromXML(Element element) {
		return this.method.getDeSerializer().loadFromXML(element);
	}
}
