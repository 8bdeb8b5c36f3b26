/*
 * Settings card for color mappings: an attribute is shown by interpolating two or three colors, by
 * the saturation or brightness of one color, or through a discrete color table. initializePanel
 * creates every option item once and must run before the other methods use them, and selectMode
 * shows only the items of the chosen mode. toggleOptionItemsEnabled refills min, mid and max from
 * the interpolation scheme and the table from the table scheme, each only when that scheme
 * changes. It also forwards ignored-color and default-value settings to the table control.
 * setParameters then hands the chosen mode's colors to the visualization.
 */
package info.caldenia.visualization.mapping.gui.tab;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeStructure;
import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.gui.tabs.AlgorithmParameterWarnings;
import info.caldenia.gui.tabs.AttributeFactory;
import info.caldenia.gui.tabs.ColorBrewerButton;
import info.caldenia.gui.tabs.option.AttributeColorControl;
import info.caldenia.gui.tabs.option.BooleanOptionItem;
import info.caldenia.gui.tabs.option.ColorBrewerOptionItem;
import info.caldenia.gui.tabs.option.ColorOptionItem;
import info.caldenia.gui.tabs.option.DropdownOptionItem;
import info.caldenia.gui.tabs.option.DummyCaldeniaOptionItem;
import info.caldenia.gui.tasks.NetworkAlgorithmTask;
import info.caldenia.visualization.mapping.color.ColorVisualization;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

public class ColorAlgorithmCard<GraphItem, T extends ColorVisualization<GraphItem>>
		extends AbstractVisualizationAlgorithmCard<GraphItem, T> {

	/**
	 * DEFAULT_MIN_COLOR seeds both scheme buttons, and DEFAULT_MAX_COLOR seeds the single color.
	 */
	private static final Color DEFAULT_MAX_COLOR = new Color(215, 25, 28);
	private static final Color DEFAULT_MIN_COLOR = new Color(44, 123, 182);

	private ColorOptionItem minColor, midColor, maxColor, singleColor;
	private ColorBrewerOptionItem interpolationBrewerColor;
	private ColorOptionItem ignoredColorItem;
	private DropdownOptionItem<MappingMode> mode;
	private AttributeColorControl discreteColors;
	private DummyCaldeniaOptionItem filler;
	private ColorBrewerOptionItem tableBrewerColor;

	private BooleanOptionItem useDefaultValue;
	private BooleanOptionItem useIgnoreColor;
	private BooleanOptionItem uniformSpacing;

	private static enum MappingModeOLD {
		BICOLOR, SATURATION, BRIGHTNESS, DISCRETE;

		@Override
		public String toString() {
			switch (this) {
			case BICOLOR:
				return "interpolation";
			case SATURATION:
				return "saturation";
			case BRIGHTNESS:
				return "brightness";
			case DISCRETE:
				return "color table";
			default:
				throw new IllegalArgumentException("unimplemented MappingMode " + this);
			}
		}

	}
	
	/**
	 * initializePanel picks modes by array index, so reordering these constants changes which ones
	 * are offered outside devel mode.
	 */
	private static enum MappingMode {
		BICOLOR, LABBICOLOR, TRICOLOR, SATURATION, BRIGHTNESS, DISCRETE;

		@Override
		public String toString() {
			switch (this) {
			case BICOLOR:
				return "interpolation";
			case LABBICOLOR:
				return "labinterpolation";
			case TRICOLOR:
				return "interpolation2";
			case SATURATION:
				return "saturation";
			case BRIGHTNESS:
				return "brightness";
			case DISCRETE:
				return "color table";
			default:
				throw new IllegalArgumentException("unimplemented MappingMode " + this);
			}
		}

	}

	

	/**
	 * The last ignored color and default-value state pushed to discreteColors;
	 * toggleOptionItemsEnabled compares against them to push only changes.
	 */
	private Color ignoredColor = Color.black;
	private Boolean useDefault = false;

	public ColorAlgorithmCard(String algorithmName, Mediator md, 
			AttributeStructure.AttributeScope scope, Supplier<T> supplier) {
		super(algorithmName, md, scope, supplier);
	}

	/**
	 * The last table scheme used to fill discreteColors; it is null until the first toggle, which
	 * forces an initial fill.
	 */
	private Object colorBrewer;

	/**
	 * Last scheme applied to min, mid and max. It is null until the first toggle.
	 */
	private Object interpolationBrewer;

	protected boolean setParameters(T t, NetworkAlgorithmTask<T> changedAlgorithmTask) {
		if (!super.setParameters(t, changedAlgorithmTask)) {
			return false;
		}
		t.setRespectSelection(isRespectSelection());
		switch (mode.getValue()) {
		case BICOLOR:
			Color min = minColor.getValue();
			Color max = maxColor.getValue();
			// A null color falls back to blue, white or red in every interpolation and
			// single-color mode and is written back, so the panel shows what was used.
			if (min == null) {
				min = Color.BLUE;
				minColor.setValue(min);
			}
			if (max == null) {
				max = Color.RED;
				maxColor.setValue(max);
			}
			// Outside devel mode the checkbox is not added and spacing is always uniform; in devel
			// mode the checkbox decides.
			t.setUniformSpacing(!Mediator.DEVEL_MODE || uniformSpacing.getValue());
			t.setBicolor(min, max);
			break;
		case LABBICOLOR:
			Color minL = minColor.getValue();
			Color maxL = maxColor.getValue();
			if (minL == null) {
				minL = Color.BLUE;
				minColor.setValue(minL);
			}
			if (maxL == null) {
				maxL = Color.RED;
				maxColor.setValue(maxL);
			}
			t.setLabBicolor(minL, maxL);
			break;
		case TRICOLOR:
			Color min2 = minColor.getValue();
			Color mid = midColor.getValue();
			Color max2 = maxColor.getValue();
			if (min2 == null) {
				min2 = Color.BLUE;
				minColor.setValue(min2);
			}
			if (mid == null) {
				mid = Color.WHITE;
				midColor.setValue(mid);
			}
			if (max2 == null) {
				max2 = Color.RED;
				maxColor.setValue(max2);
			}
			t.setTricolor(min2, mid, max2, 0.5f);
			break;
		case BRIGHTNESS:
		case SATURATION:
			Color singleC = singleColor.getValue();
			if (singleC == null) {
				singleC = Color.BLUE;
				singleColor.setValue(singleC);
			}
			// Brightness and saturation share one path; the flag is true only for BRIGHTNESS.
			t.setUnicolor(singleC, mode.getValue() == MappingMode.BRIGHTNESS);
			break;
		case DISCRETE:
			t.setDiscrete(discreteColors.getValue());
			break;
		default:
			break;
		}
		return true;
	}

	@Override
	public void initializePanel() {
		if (Mediator.DEVEL_MODE) {
			mode = new DropdownOptionItem<MappingMode>(MappingMode.values());
		} else {
			// without devel mode, LABBICOLOR and TRICOLOR are not offered
			MappingMode[] modes = MappingMode.values();
			// Keeps four of the six modes, indices 0, 3, 4 and 5: BICOLOR, SATURATION, BRIGHTNESS
			// and DISCRETE.
			MappingMode[] modes2 = new MappingMode[modes.length-2];
			modes2[0] = modes[0]; 
			modes2[1] = modes[3];
			modes2[2] = modes[4];
			modes2[3] = modes[5];
			mode = new DropdownOptionItem<MappingMode>(modes2);
		}
		affectsOthers(mode);
		addOptionItem(mode, METHOD);
		interpolationBrewerColor = new ColorBrewerOptionItem(false, false, true);
		interpolationBrewerColor.setValue(DEFAULT_MIN_COLOR);
		// min, mid and max take palette indices 0, 2 and 4, so this palette must hold at least
		// five colors.
		Color[] interColors = interpolationBrewerColor.getPalette();
		
		tableBrewerColor = new ColorBrewerOptionItem();
		tableBrewerColor.setValue(DEFAULT_MIN_COLOR);
		ignoredColorItem = new ColorOptionItem();
		// Light gray differs by reference from the black ignoredColor field, so the first toggle
		// pushes it to discreteColors.
		ignoredColorItem.setValue(new Color(200,200,200));
		ignoredColorItem.setToolTip(IGNOREDTIP);
		minColor = new ColorOptionItem();
		minColor.setValue(interColors[0]);
		midColor = new ColorOptionItem();
		midColor.setValue(interColors[2]);
		maxColor = new ColorOptionItem();
		maxColor.setValue(interColors[4]);
		singleColor = new ColorOptionItem();
		singleColor.setValue(DEFAULT_MAX_COLOR);

		addOptionItem(interpolationBrewerColor, SCHEME);
		affectsOthers(interpolationBrewerColor);
		// Both scheme items share the SCHEME label; selectMode never shows them together.
		addOptionItem(tableBrewerColor, SCHEME);
		affectsOthers(tableBrewerColor);
		

		// Checking this box turns the table's default color off, because toggleOptionItemsEnabled
		// passes its negation.
		useDefaultValue = new BooleanOptionItem("ignore");
		useDefaultValue.setToolTip(DEFAULTTIP);
		addOptionItem(useDefaultValue, ATTDEFAULT);
		affectsOthers(useDefaultValue);
		useIgnoreColor= new BooleanOptionItem("use color");
		useIgnoreColor.setToolTip("activates the usage of a color for all ignored values");
		addOptionItem(useIgnoreColor, "ignored values");
		affectsOthers(useIgnoreColor);
		uniformSpacing= new BooleanOptionItem("uniform");
		uniformSpacing.setToolTip("sort and assign values from 0..k-1");
		// On by default; outside devel mode the item is never added and its value is not read.
		uniformSpacing.setValue(true);
		if (Mediator.DEVEL_MODE) {
			addOptionItem(uniformSpacing, "spacing");
		}
		affectsOthers(uniformSpacing);
		addOptionItem(ignoredColorItem, "");
		affectsOthers(ignoredColorItem);
		
		addOptionItem(maxColor, MAX_COLOR);
		// The mid color is added only in devel mode, the only mode list that includes TRICOLOR.
		if (Mediator.DEVEL_MODE) {
			addOptionItem(midColor, MID_COLOR);
		}
		addOptionItem(minColor, MIN_COLOR);
		addOptionItem(singleColor, COLOR);
		

		
		discreteColors = new AttributeColorControl(mediator);
		addWideOptionItem(discreteColors, "discrete colors");


		// A placeholder shown in every mode except DISCRETE, where discreteColors is shown
		// instead.
		filler = new DummyCaldeniaOptionItem(mediator);
		addWideOptionItem(filler, "dummy");

	}

	@Override
	protected void toggleOptionItemsEnabled() {
		// Visibility is set first so the items match the current mode before values are synced.
		selectMode(mode.getValue());
		// Min, mid and max are reset to the scheme's colors only when the interpolation scheme changed.
		ColorBrewerButton interButton = (ColorBrewerButton) this.interpolationBrewerColor.getComponent();
		// The first call sees null and overwrites min, mid and max with the same palette picks as
		// initializePanel; later calls keep hand-picked colors until the scheme itself changes.
		if (interpolationBrewer == null || !interButton.getColorBrewer().equals(interpolationBrewer)) {
			interpolationBrewer = interButton.getColorBrewer();
			Color[] interColors = interpolationBrewerColor.getPalette();
			minColor.setValue(interColors[0]);
			midColor.setValue(interColors[2]);
			maxColor.setValue(interColors[4]);
		}
		ColorBrewerButton tableButton = (ColorBrewerButton) this.tableBrewerColor.getComponent();
		// recolor the table only when the selected color scheme changed
		if (colorBrewer == null || !tableButton.getColorBrewer().equals(colorBrewer)) {
			colorBrewer = tableButton.getColorBrewer();
			ArrayList<String> sorted = discreteColors.getSortedValues();
			// The palette is sized by all sorted values, ignored ones included, but only the
			// others take colors in order: for [a, b, c] with c ignored, a gets the first color, b
			// the second, and the third is unused.
			Color[] brewerColors = tableButton.getColorBrewer().getColorPalette(sorted.size()); 
			Map<String, Color> m = new HashMap<String, Color>();
			Set<String> ignored = discreteColors.getIgnoredValues();
			int index = 0;
			for (String s : sorted) {
				if (!ignored.contains(s)) {
					m.put(s, brewerColors[index++]);
				}
			}
			discreteColors.setValue(m, tableButton.getColorBrewer());
		}

		// This is a reference comparison: any different Color object from the item counts as a
		// change, even with equal components.
		if (ignoredColorItem.getValue() != ignoredColor) {
			ignoredColor = ignoredColorItem.getValue();
			discreteColors.setIgnoredColor(ignoredColorItem.getValue());

		}
		// The checkbox drives both the control's flag and whether the color item can be edited.
		if (!useIgnoreColor.getValue()) {
			discreteColors.setUseIgnoredColor(false);
			ignoredColorItem.setEnabled(false);
		} else {
			discreteColors.setUseIgnoredColor(true);
			ignoredColorItem.setEnabled(true);
		}

		// Pushed only when the box differs from the last pushed state; since that starts false,
		// nothing is sent until the box is first checked.
		if (useDefaultValue.getValue() != useDefault) {
			discreteColors.setUseDefaultColor(!useDefaultValue.getValue());
			useDefault = useDefaultValue.getValue();
		}
	}

	@Override
	protected void attributeChanged(AttributeFactory<AttributeInterface<GraphItem>> attribute) {
		// The color table follows the box selection through the base class listener.
		discreteColors.setAttribute(attribute);
	}

	@Override
	public boolean needScrollPane() {
		return false;
	}

	@Override
	protected void collectParameterWarnings(AlgorithmParameterWarnings warnings, Network network) {
		AttributeFactory attribute = attributeBox.getValue();
		// Simple attributes may be non-numeric; in every mode but DISCRETE such an attribute gets
		// a warning that lexicographic order will be used.
		if (mode.getValue() != MappingMode.DISCRETE) {
			if (!AttributeStructure.AttributeCategory.Number.contains(attribute.getType())) {
				warnings.addWarning("mapping attribute is not numeric", attribute.getName(), network,
					"mapping will use lexicographic order");
			}
		}
	}

	@Override
	protected AttributeStructure.AttributeCategory getRequiredAttributeCategory() {
		// Simple rather than Number lets the table mode use text attributes;
		// collectParameterWarnings flags them for the other modes.
		return AttributeStructure.AttributeCategory.Simple;
	}

	private void selectMode(MappingMode mode) {
		// Everything is hidden first, then the chosen mode's items are shown and the panel
		// revalidated, so no item from an earlier mode stays visible.
		minColor.setVisible(false);
		midColor.setVisible(false);
		maxColor.setVisible(false);
		singleColor.setVisible(false);
		discreteColors.setVisible(false);
		filler.setVisible(false);

		interpolationBrewerColor.setVisible(false);
		tableBrewerColor.setVisible(false);
		ignoredColorItem.setVisible(false);

		useDefaultValue.setVisible(false);
		useIgnoreColor.setVisible(false);
		uniformSpacing.setVisible(false);


		switch (mode) {
		case BICOLOR:
			interpolationBrewerColor.setVisible(true);
			minColor.setVisible(true);
			maxColor.setVisible(true);
			filler.setVisible(true);
			// Uniform spacing is shown only in BICOLOR, the only mode whose parameters read it.
			uniformSpacing.setVisible(true);

			setPreviousSelection();
			break;
		case LABBICOLOR:
			interpolationBrewerColor.setVisible(true);
			minColor.setVisible(true);
			maxColor.setVisible(true);
			filler.setVisible(true);

			setPreviousSelection();
			break;
		case TRICOLOR:
			interpolationBrewerColor.setVisible(true);
			minColor.setVisible(true);
			midColor.setVisible(true);
			maxColor.setVisible(true);
			filler.setVisible(true);

			setPreviousSelection();
			break;
		case BRIGHTNESS:
			singleColor.setVisible(true);
			filler.setVisible(true);

			setPreviousSelection();
			break;
		case SATURATION:
			singleColor.setVisible(true);
			filler.setVisible(true);

			setPreviousSelection();
			break;
		case DISCRETE:
			rememberPreviousSelection();
			tableBrewerColor.setVisible(true);
			discreteColors.setVisible(true);
			ignoredColorItem.setVisible(true);

			useDefaultValue.setVisible(true);
			useIgnoreColor.setVisible(true);

			break;
		}
		revalidateParameterPanel();
	}

	private void setPreviousSelection() {
	}

	private void rememberPreviousSelection() {
	}

	@Override
	public boolean respectSelectionLegacy() {
		return false;
	}

	@Override
	public boolean respectSelectionEnabled() {
		// Selection support is enabled; setParameters passes isRespectSelection to the
		// visualization.
		return true;
	}


}
