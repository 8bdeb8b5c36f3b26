/*
 * Collects two node attribute names, defaulting to "x" and "y", plus a flag for converting to
 * longitude and latitude, and writes them into a CoordinatesToAttribute. The two name items are
 * linked to each other as related items and both registered with affectsOthers.
 * toggleOptionItemsEnabled calls checkValue on both of them every time, whichever one changed.
 * This control reports the selection option as neither legacy nor enabled.
 */
package info.caldenia.transformation.gui.tab;

import info.caldenia.attributes.AttributeStructure;
import info.caldenia.base.Mediator;
import info.caldenia.gui.tabs.option.AttributeNameOptionItem;
import info.caldenia.gui.tabs.option.BooleanOptionItem;
import info.caldenia.gui.tasks.NetworkAlgorithmTask;
import info.caldenia.transformation.nodeTransformation.CoordinatesToAttribute;

import java.util.function.Supplier;

public class CoordinatesToAttributeControl extends
		AbstractTransformationControl<CoordinatesToAttribute> {

	private AttributeNameOptionItem m_yAttribute;
	private AttributeNameOptionItem m_xAttribute;
	private BooleanOptionItem m_convertToLongLat;

	public CoordinatesToAttributeControl(String name, Mediator mediator,
			Supplier<CoordinatesToAttribute> t, boolean respectSelection) {
		super(name, mediator, t, respectSelection);
	}

	@Override
	protected boolean setParameters(CoordinatesToAttribute algorithm,
			NetworkAlgorithmTask<CoordinatesToAttribute> t) {
		algorithm.setxAttribute(m_xAttribute.getValue());
		algorithm.setyAttribute(m_yAttribute.getValue());
		algorithm.setConvertToLangLat(m_convertToLongLat.getValue());
		return true;
	}

	@Override
	protected void initializePanel() {
		m_xAttribute = new AttributeNameOptionItem(AttributeStructure.AttributeScope.NODE,
				mediator);
		m_xAttribute.setValue("x");
		this.addOptionItem(m_xAttribute, "x attribute");

		m_yAttribute = new AttributeNameOptionItem(AttributeStructure.AttributeScope.NODE,
				mediator);
		m_yAttribute.setValue("y");
		this.addOptionItem(m_yAttribute, "y attribute");

		// No initial value is set for the conversion flag.
		m_convertToLongLat = new BooleanOptionItem();
		this.addOptionItem(m_convertToLongLat, "convert to long and lat");

		// The link is made in both directions, so each name item refers to the other.
		m_xAttribute.addRelatedItem(m_yAttribute);
		m_yAttribute.addRelatedItem(m_xAttribute);
		affectsOthers(m_xAttribute);
		affectsOthers(m_yAttribute);

	}

	@Override
	protected void toggleOptionItemsEnabled() {
		// Both items are rechecked, not only the one that changed.
		m_xAttribute.checkValue();
		m_yAttribute.checkValue();
	}

	@Override
	public boolean respectSelectionLegacy() {
		return false;
	}

	@Override
	public boolean respectSelectionEnabled() {
		return false;
	}
}
