/*
 * Offers affine transformation settings and hands them to a GeometryManager that the base card
 * creates through GeometryManager::new. The settings are translation or centering, a rotation
 * angle, a scale factor or fit to view, and a mirror axis. initializePanel builds the option items
 * under their headings and wires a reset button to resetValues. toggleOptionItemsEnabled greys out
 * both translation fields while center is checked, and the scale factor while fit is checked.
 * setParameters copies every item's current value into the manager, turning the mirror choice into
 * an int code and passing the scale value through LogarithmicOptionItem.pow10.
 */
package info.caldenia.visualization.geometry.gui.tab;

import info.caldenia.base.Mediator;
import info.caldenia.gui.tabs.option.BooleanOptionItem;
import info.caldenia.gui.tabs.option.DegreeOptionItem;
import info.caldenia.gui.tabs.option.DropdownOptionItem;
import info.caldenia.gui.tabs.option.DummyCaldeniaOptionItem;
import info.caldenia.gui.tabs.option.LogarithmicOptionItem;
import info.caldenia.gui.tabs.option.MultipleLimitDoubleOptionItem;
import info.caldenia.gui.tasks.NetworkAlgorithmTask;
import info.caldenia.visualization.AbstractVisualizationAlgoCard;
import info.caldenia.visualization.geometry.GeometryManager;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

public class GeometryCard extends AbstractVisualizationAlgoCard<GeometryManager> {

	private static final String RESET_BUTTON_LABEL = "reset to default values";
	private MultipleLimitDoubleOptionItem translateX, translateY;
	private BooleanOptionItem center;
	private DegreeOptionItem rotate;
	private LogarithmicOptionItem scale;
	private BooleanOptionItem fit;
	private DropdownOptionItem<Mirror> mirror;

	/**
	 * Mirror choices for the dropdown. toString gives a lowercase label for each constant, and
	 * getOperation gives the int code the manager receives: -1 for NONE, 0 for HORIZONTAL and 1
	 * for VERTICAL.
	 */
	private static enum Mirror {

		NONE, HORIZONTAL, VERTICAL;

		private static final String UNSUPPORTED_MIRROR_MODE_MESSAGE_PREFIX = "unsupported mirror mode ";

		@Override
		public String toString() {
			switch (this) {
			case NONE:
				return "none";
			case HORIZONTAL:
				return "horizontal";
			case VERTICAL:
				return "vertical";
			default:
				throw new IllegalArgumentException(UNSUPPORTED_MIRROR_MODE_MESSAGE_PREFIX + this);
			}
		}

		public int getOperation() {
			switch (this) {
			case NONE:
				return -1;
			case HORIZONTAL:
				return 0;
			case VERTICAL:
				return 1;
			default:
				throw new IllegalArgumentException(UNSUPPORTED_MIRROR_MODE_MESSAGE_PREFIX + this);
			}
		}

	}

	public GeometryCard(String name, Mediator mediator) {
		super(name, mediator, GeometryManager::new);
	}

	@Override
	public String getApplyText() {
		return "transform";
	}

	@Override
	protected void initializePanel() {

		addHeading("translate");
		
		this.center = new BooleanOptionItem();
		addOptionItem(center, "center");

		// The arguments follow the constructor order shown in
		// MultipleLimitDoubleOptionItemWithButtons: value 0, soft limits unbounded, hard limits
		// -1000 to 1000, and increments of 10 and 100.
		this.translateX = new MultipleLimitDoubleOptionItem(0, Double.NEGATIVE_INFINITY, Double.POSITIVE_INFINITY, -1000, 1000, 10, 100);
		addOptionItem(translateX, "x");

		this.translateY = new MultipleLimitDoubleOptionItem(0, Double.NEGATIVE_INFINITY, Double.POSITIVE_INFINITY, -1000, 1000, 10, 100);
		addOptionItem(translateY, "y");

		// center is registered as an item that affects others, which matches
		// toggleOptionItemsEnabled disabling both translation fields while center is true.
		affectsOthers(center);

		addHeading("rotate");

		this.rotate = new DegreeOptionItem(0, DegreeOptionItem.Mode.ROTATION);
		addOptionItem(rotate, "angle");

		addHeading("scale");

		this.fit = new BooleanOptionItem();
		addOptionItem(fit, "fit to view");

		// Starts at 0. setParameters passes this value through LogarithmicOptionItem.pow10 rather
		// than handing it to the manager directly.
		this.scale = new LogarithmicOptionItem(0, Double.NEGATIVE_INFINITY, Double.POSITIVE_INFINITY, -2, 2, 0.2, 1);
		addOptionItem(scale, "factor");

		affectsOthers(fit);

		addHeading("mirror");

		this.mirror = new DropdownOptionItem<>(Mirror.values());
		addOptionItem(mirror, "axis");

		final JButton button = new JButton(RESET_BUTTON_LABEL);
		final DummyCaldeniaOptionItem item = new DummyCaldeniaOptionItem(new BorderLayout(), mediator);
		item.add(button, BorderLayout.EAST);

		addDummyOptionItem(item);

		button.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				resetValues();
			}
		});

	}

	@Override
	protected void toggleOptionItemsEnabled() {
		translateX.setEnabled(!center.getValue());
		translateY.setEnabled(!center.getValue());
		scale.setEnabled(!fit.getValue());
	}

	/**
	 * Sets what the reset button offers: both checkboxes off, translation, rotation and scale at
	 * 0, and mirror NONE.
	 */
	private void resetValues() {
		center.setValue(false);
		translateX.setValue(0d);
		translateY.setValue(0d);
		rotate.setValue(Double.valueOf(0));
		fit.setValue(Boolean.valueOf(false));
		scale.setValue(0d);
		mirror.setValue(Mirror.NONE);
	}

	@Override
	public boolean getRemoveBackgrounds() {
		return true;
	}

	/**
	 * Returns true unconditionally, so no combination of options is rejected here.
	 */
	@Override
	protected boolean setParameters(GeometryManager algorithm, NetworkAlgorithmTask<GeometryManager> task) {
		algorithm.setCenter(center.getValue());
		algorithm.setTranslation(translateX.getValue(), translateY.getValue());
		algorithm.setRotate(rotate.getValue());
		algorithm.setFitToView(fit.getValue());
		algorithm.setScaleFactor(LogarithmicOptionItem.pow10(scale.getValue()));
		algorithm.setMirror(mirror.getValue().getOperation());
		algorithm.setMediator(this.mediator);
		return true;
	}

}
