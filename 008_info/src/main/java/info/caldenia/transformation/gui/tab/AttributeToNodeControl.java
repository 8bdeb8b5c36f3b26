/*
 * Configures the transformation that turns the values of a node attribute into nodes. The user
 * picks an attribute, and values are then matched either by one of four string comparators from a
 * dropdown, for text attributes, or by a numeric threshold comparator otherwise. Further options
 * name the category and represented-values attributes to create. toggleOptionItemsEnabled keeps
 * the enabled options consistent with the chosen attribute's type, and setParameters turns the
 * option values into comparator and setter calls on the algorithm.
 */
package info.caldenia.transformation.gui.tab;

import info.caldenia.attributes.AttributeStructure.AttributeCategory;
import info.caldenia.attributes.AttributeStructure.AttributeScope;
import info.caldenia.attributes.AttributeStructure.AttributeType;
import info.caldenia.base.Mediator;
import info.caldenia.gui.tabs.AttributeFactory;
import info.caldenia.gui.tabs.option.AttributeNameOptionItem;
import info.caldenia.gui.tabs.option.BooleanOptionItem;
import info.caldenia.gui.tabs.option.DropdownOptionItem;
import info.caldenia.gui.tabs.option.IntegerOptionItem;
import info.caldenia.gui.tabs.option.MultipleLimitDoubleOptionItem;
import info.caldenia.gui.tasks.NetworkAlgorithmTask;
import info.caldenia.gui.util.NodeAttributeComboBox;
import info.caldenia.transformation.nodeTransformation.AttributeToNode;

import java.util.Comparator;
import java.util.function.Supplier;

public class AttributeToNodeControl extends AbstractTransformationControl<AttributeToNode> {

	private static final String GROUP_ATTR = "attribute";
	private static final String INC_DEF = "include default value";
	private static final String EDIT_DIST = "minimal edit distance";
	private static final String AS_GROUP_ATTR = "add to attribute";

	private BooleanOptionItem m_createDefaultNode;
	private BooleanOptionItem m_asGroupingAttribute;

	// numeric options
	private MultipleLimitDoubleOptionItem m_numberThreshold;
	// string options
	private NodeAttributeComboBox m_nodeAttributeBox;
	private DropdownOptionItem<StringComparator> m_valueComparison;
	private IntegerOptionItem m_editDistThreshold;

	private AttributeNameOptionItem m_representAttribute;
	private BooleanOptionItem m_createRepresentAttribute;
	private BooleanOptionItem m_createCategoryAttribute;
	private AttributeNameOptionItem m_categoryAttribute;

	public AttributeToNodeControl(String cardName, Mediator mediator, Supplier<AttributeToNode> supplier) {
		super(cardName, mediator, supplier, true);
	}

	/**
	 * Base for the dropdown comparators: setThreshold does nothing by default, and hasThreshold is
	 * false, so the edit-distance field stays disabled for them.
	 */
	public abstract class StringComparator implements Comparator<String> {
		public void setThreshold(int t) {
		}

		public boolean hasThreshold() {
			return false;
		}
	}

	public class CSComparator extends StringComparator {
		@Override
		public String toString() {
			return "case sensitive";
		}

		@Override
		public int compare(String a, String b) {
			// A null first argument always yields -1, even when both are null; otherwise a null
			// second argument yields 1.
			return a == null ? -1 : (b == null ? 1 : a.compareTo(b));
		}
	}

	public class CISComparator extends StringComparator {
		@Override
		public String toString() {
			return "case insensitive";
		}

		@Override
		public int compare(String a, String b) {
			// Both strings are lowercased before comparing, so "Berlin" and "berlin" compare as 0.
			return a == null ? -1 : (b == null ? 1 : a.toLowerCase().compareTo(b.toLowerCase()));
		}
	}

	/**
	 * Treats values whose difference is within the threshold as equal; for example, with threshold
	 * 0.5, 3.2 against 3.6 differ by 0.4 and give 0, while 3.2 against 4.0 fall back to
	 * Double.compare and give -1.
	 */
	public class NumericThresholdComparator implements Comparator<Object> {
		private double m_threshold;

		public NumericThresholdComparator() {
			m_threshold = 0d;
		}

		public void setThreshold(double t) {
			m_threshold = t;
		}

		@Override
		public String toString() {
			return "numeric with threshold";
		}

		/**
		 * Double and Integer convert numerically, and Boolean converts to 1 for true and 0 for
		 * false; any other type, including null, becomes NaN.
		 */
		private double makeDouble(Object a) {
			if (a instanceof Double) {
				return (Double) a;
			} else if (a instanceof Integer) {
				return new Double((Integer) a);
			} else if (a instanceof Boolean) {
				return ((Boolean) a) ? 1d : 0d;
			} else {
				return Double.NaN;
			}
		}

		@Override
		public int compare(Object a, Object b) {
			double da = makeDouble(a), db = makeDouble(b);
			if (!Double.isNaN(da) && !Double.isNaN(db)) {
				return Math.abs(da - db) <= m_threshold ? 0 : Double.compare(da, db);
			}
			// If either value could not be converted, the result is -1 whatever the order of the
			// arguments.
			return -1;
		}

		/**
		 * The unboxed doubles are boxed back to Double, so this overload delegates to
		 * compare(Object, Object).
		 */
		public int compare(Integer a, Integer b) {
			return compare(a.doubleValue(), b.doubleValue());
		}
	}

	public class EDComparator extends StringComparator {
		/**
		 * Stays 0 until setThreshold is called, so only an exact match (diff of 0) counts as
		 * equal.
		 */
		private int m_threshold;

		@Override
		public String toString() {
			return "edit distance";
		}

		@Override
		public int compare(String a, String b) {
			if (a == null)
				return -1;
			if (b == null)
				return 1;
			// Strings within the threshold of AttributeToNode.diff count as equal; all others fall
			// back to natural String order.
			return AttributeToNode.diff(a, b) <= m_threshold ? 0 : a.compareTo(b);
		}

		@Override
		public void setThreshold(int t) {
			m_threshold = t;
		}

		@Override
		public boolean hasThreshold() {
			return true;
		}
	}

	public class EDCIComparator extends EDComparator {
		@Override
		public String toString() {
			return "edit distance case insensitive";
		}

		@Override
		public int compare(String a, String b) {
			if (a == null)
				return -1;
			if (b == null)
				return 1;
			// Lowercases before delegating, so the edit-distance threshold applies to the
			// lowercased strings.
			return super.compare(a.toLowerCase(), b.toLowerCase());
		}
	}

	@Override
	protected void initializePanel() {
		m_nodeAttributeBox = new NodeAttributeComboBox(mediator, false, AttributeCategory.All);

		m_createDefaultNode = new BooleanOptionItem();
		m_createDefaultNode.setValue(true);

		// numeric options
		m_numberThreshold = new MultipleLimitDoubleOptionItem(1e-6, 0, Double.POSITIVE_INFINITY, 0, 100, 1, 10d);

		// string options
		m_valueComparison = new DropdownOptionItem<>(new StringComparator[]{new CISComparator(), new CSComparator(),
				new EDComparator(), new EDCIComparator()});
		m_editDistThreshold = new IntegerOptionItem(1, 0, 10);

		m_createRepresentAttribute = new BooleanOptionItem();
		m_createRepresentAttribute.setValue(true);
		m_asGroupingAttribute = new BooleanOptionItem();
		m_asGroupingAttribute.setValue(false);
		m_representAttribute = new AttributeNameOptionItem(AttributeScope.NODE, mediator);
		m_representAttribute.setValue("represented values");
		m_createCategoryAttribute = new BooleanOptionItem();
		m_createCategoryAttribute.setValue(true);
		m_categoryAttribute = new AttributeNameOptionItem(AttributeScope.NODE, mediator);
		m_categoryAttribute.setValue("category node");

		// add components
		addOptionItem(m_nodeAttributeBox, "attribute");
		affectsOthers(m_nodeAttributeBox);

		// The include-default-value checkbox starts checked and feeds setTreatDefaultValue.
		addOptionItem(m_createDefaultNode, INC_DEF);

		addOptionItem(m_numberThreshold, "distance threshold");

		// string rating
		addOptionItem(m_valueComparison, "string comparison:");
		affectsOthers(m_valueComparison);
		addOptionItem(m_editDistThreshold, "max. edit distance");

		addOptionItem(m_createRepresentAttribute, "store category values");
		affectsOthers(m_createRepresentAttribute);
		addOptionItem(m_asGroupingAttribute, AS_GROUP_ATTR);
		affectsOthers(m_asGroupingAttribute);
		
		addOptionItem(m_representAttribute, "store represented values as");
		addOptionItem(m_createCategoryAttribute, "create category attribute");
		affectsOthers(m_createCategoryAttribute);
		addOptionItem(m_categoryAttribute, "name of category attribute");
	}

	@Override
	protected boolean setParameters(AttributeToNode t, NetworkAlgorithmTask<AttributeToNode> task) {
		task.addAttributeTransfer(m_nodeAttributeBox.getValue(), t::setAttribute);
		t.setTreatDefaultValue(m_createDefaultNode.getValue());
		t.setAsGroupingAttribute(m_asGroupingAttribute.getValue());

		// toggleOptionItemsEnabled enables the dropdown only for Text or TextList attributes. When
		// it is active a string comparator is used; otherwise a new NumericThresholdComparator is
		// built from the distance threshold.
		if (m_valueComparison.isActive()) {
			StringComparator comp = m_valueComparison.getValue();
			if (m_editDistThreshold.isActive()) {
				// This sets the threshold on the shared dropdown instance, so if the field is
				// inactive that instance keeps whatever threshold it was given earlier.
				comp.setThreshold(m_editDistThreshold.getValue());
			}
			t.setComparator(comp);
		} else {
			NumericThresholdComparator comp = new NumericThresholdComparator();
			comp.setThreshold(m_numberThreshold.getValue());
			t.setComparator(comp);
		}
		// A null name tells the algorithm not to create the category attribute; the same
		// convention applies to the represented-values attribute below.
		t.setCreateCategoryAttribute(m_createCategoryAttribute.getValue() ? m_categoryAttribute.getValue() : null);
		t.setCreateRepresentedValuesAttribute(m_createRepresentAttribute.getValue()
				? m_representAttribute.getValue()
				: null);
		return true;
	}

	@Override
	public void toggleOptionItemsEnabled() {
		AttributeFactory factory = m_nodeAttributeBox.getValue();
		// With no attribute selected only the numeric threshold is disabled; the dropdown and the
		// edit-distance field keep their previous states.
		if (factory == null) {
			m_numberThreshold.setEnabled(false);
		} else {
			AttributeType type = factory.getType();
			m_numberThreshold.setEnabled(AttributeCategory.belongsToCategory(AttributeCategory.Number, type)
					|| AttributeCategory.belongsToCategory(AttributeCategory.NumberList, type));
			m_valueComparison.setEnabled(AttributeCategory.belongsToCategory(AttributeCategory.Text, type)
					|| AttributeCategory.belongsToCategory(AttributeCategory.TextList, type));
			// The edit-distance field is only usable for the two edit-distance comparators, the
			// only ones whose hasThreshold returns true.
			m_editDistThreshold.setEnabled(m_valueComparison.isActive()
					&& m_valueComparison.getValue().hasThreshold());
		}
		m_categoryAttribute.setEnabled(m_createCategoryAttribute.getValue());
		// The represented-values name is enabled only when an attribute is chosen and storing is
		// on, and either grouping is off or the attribute is a list or has Text base type.
		m_representAttribute.setEnabled(factory != null
				&& m_createRepresentAttribute.getValue()
				&& (!m_asGroupingAttribute.getValue() || AttributeCategory.belongsToCategory(AttributeCategory.List,
						factory.getType()) || factory.getType().getBaseType() == AttributeType.Text));
		m_asGroupingAttribute.setEnabled(m_createRepresentAttribute.getValue());
		// This overrides the enable set just above: grouping is never offered when no attribute is
		// chosen, or when the attribute is a list or has Text base type.
		if (factory == null || AttributeCategory.belongsToCategory(AttributeCategory.List, factory.getType())
				|| factory.getType().getBaseType() == AttributeType.Text) {
			m_asGroupingAttribute.setEnabled(false);
		}
	}

}
