/*
 * Drives the table models behind the attribute values views directly, without showing a window.
 * The helper creates nodes named b and a in that order, so creation order and label order differ,
 * and the tests use this to tell which order a model follows. The last test builds the full table
 * component through a mediator and moves a column as a user would.
 */
package info.caldenia.attributes.gui.edit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeStructure.AttributeScope;
import info.caldenia.attributes.AttributeStructure.AttributeType;
import info.caldenia.attributes.DyadAttribute;
import info.caldenia.base.DefaultNetwork;
import info.caldenia.base.Network;
import info.caldenia.base.SimpleMediator;
import info.caldenia.collections.ActiveNetworkDummySet;
import info.caldenia.io.Helper4IO;

import java.util.Arrays;

import javax.swing.JScrollPane;
import javax.swing.JTable;

import org.graphdrawing.graphml.h.p;
import org.junit.jupiter.api.Test;

/**
 * The values cards of the attribute manager: node values shown and edited in the table, and dyad
 * values in the inspector's node-by-node matrix.
 */
class ValuesAndDyadInspectorTest {

	/**
	 * Creating b before a puts b first in the node array, while sorting by label puts a first.
	 */
	@SuppressWarnings("deprecation")
	private static DefaultNetwork network() {
		DefaultNetwork network = new DefaultNetwork();
		Helper4IO.createNamedNode(network, "b");
		Helper4IO.createNamedNode(network, "a");
		return network;
	}

	@Test
	void editedNodeValuesAreConvertedAndInvalidOnesDropped() {
		DefaultNetwork network = network();
		AttributeInterface<p> size = Helper4IO.getOrCreateAttribute(network.getNodeAttributeManager(), "size",
				AttributeType.Integer);
		ShowAndEditModel<p> model = new ShowAndEditModel<>(AttributeScope.NODE, null);
		// The model gets one row per node, two here.
		model.update(Arrays.asList("size", "id"), network, true, false);
		assertEquals(2, model.getRowCount());
		// The size column is found by its name, because the test does not rely on the order of the
		// listed attributes.
		int column = Arrays.asList(model.getColumnName(0), model.getColumnName(1)).indexOf("size");
		p first = network.getGraph2D().getNodeArray()[0];
		p second = network.getGraph2D().getNodeArray()[1];
		// Row 0 is expected to hold the first node in the node array. "5" is converted to 5, while
		// "five" fails the Integer conversion and leaves the second node at its default.
		model.setValueAt("5", 0, column);
		model.setValueAt("five", 1, column);
		assertEquals(5, size.get(first));
		assertTrue(size.isDefault(second));
	}

	@Test
	void dyadInspectorSortsNodesByLabelAndEditsTheRowToColumnPair() {
		DefaultNetwork network = network();
		p b = network.getGraph2D().getNodeArray()[0];
		p a = network.getGraph2D().getNodeArray()[1];
		DyadAttribute distance = network.getDyadAttributeManager().createAttribute("distance", AttributeType.Decimal);
		AttributeInterface<p> id = network.getNodeAttributeManager().getAttribute("id");
		DyadInspectorTableModel model = new DyadInspectorTableModel();
		// The id attribute supplies the labels by which rows and columns are named and sorted.
		model.setAttribute(distance, id, false);
		// One column holds the row labels, then there is one column per node: 1 + 2 = 3.
		assertEquals(3, model.getColumnCount());
		assertEquals("a", model.getValueAt(0, 0));
		assertEquals("b", model.getColumnName(2));
		// Row 0 is node a and column 2 is node b, so the edit sets only the pair (a, b), and (b,
		// a) stays at its default.
		model.setValueAt("3", 0, 2);
		assertEquals(3.0, distance.get(a, b));
		assertTrue(distance.isDefault(b, a));
	}

	@Test
	void movedColumnsAreEditableAsTheirOwnAttribute() {
		SimpleMediator mediator = new SimpleMediator(new String[0]);
		Network network = mediator.createNetwork();
		network.getGraph2D().createNode();
		Helper4IO.getOrCreateAttribute(network.getNodeAttributeManager(), "size", AttributeType.Integer);
		ShowAndEditTable<p> values = new ShowAndEditTable<>(AttributeScope.NODE, mediator);
		values.setAllowEditing(true);
		values.setActiveNetworkSet(ActiveNetworkDummySet.getInstance(mediator));
		values.setAttributes(Arrays.asList("ID", "size"));
		JTable table = (JTable) ((JScrollPane) values.getComponent()).getViewport().getView();
		// the user drags the first column header behind the second
		table.moveColumn(0, 1);
		// isCellEditable takes view indices, so each column is looked up by name through the
		// column model. Editability must follow each column's own attribute rather than its former
		// position, and ID is not editable.
		assertTrue(table.isCellEditable(0, table.getColumnModel().getColumnIndex("size")));
		assertFalse(table.isCellEditable(0, table.getColumnModel().getColumnIndex("ID")));
	}
}
