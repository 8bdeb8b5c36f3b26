/*
 * Lets the user pick where the Delaunay triangulation takes its node coordinates, whether existing
 * edges are deleted, and the name of the edge attribute that marks the new edges, then passes
 * those choices to the algorithm. initializePanel creates the four option widgets, and
 * setParameters reads them against a concrete network and copies the results into `algo`. Because
 * the widget fields are only assigned in initializePanel, setParameters depends on that method
 * having run first.
 */
package de.caldenia.transformation.gui.tab;

import de.caldenia.attributes.AttributeInterface;
import de.caldenia.attributes.AttributeStructure;
import de.caldenia.base.Mediator;
import de.caldenia.base.Network;
import de.caldenia.gui.tabs.UniformAttributeFactory;
import de.caldenia.gui.tabs.option.AttributeNameOptionItem;
import de.caldenia.gui.util.EdgeAttributeComboBox;
import de.caldenia.gui.util.NodeAttributeComboBox;
import de.caldenia.transformation.network.DelaunayTriangulationAlgorithm;

/**
 * Control to create a Delaunay triangulation from the (x,y) coordinates of the nodes.
 */
public class DelaunayTriangulationControl extends AbstractTransformationControl<DelaunayTriangulationAlgorithm> {
    private NodeAttributeComboBox xCoordinateBox;
    private NodeAttributeComboBox yCoordinateBox;
    private EdgeAttributeComboBox deleteEdgesCombo;
    private AttributeNameOptionItem resultAttribute;

    public DelaunayTriangulationControl(String legacyKey, Mediator m, DelaunayTriangulationAlgorithm a) {
        super(legacyKey, m, a, false);
    }

    @Override
    protected void setParameters(Network n) {
        AttributeInterface xa = null;
        AttributeInterface ya = null;
        // Choosing the uniform entry "from layout" leaves the coordinate null; any real node
        // attribute is instead resolved against network n, so x and y can each come from a
        // different source.
        if (!xCoordinateBox.isValueUniform()) {
            xa = xCoordinateBox.getValue().getAttribute(n);
        }
        if (!yCoordinateBox.isValueUniform()) {
            ya = yCoordinateBox.getValue().getAttribute(n);
        }
        algo.setCoordinates(xa, ya);
        algo.setRespectSelection(isRespectSelection());
        // Only the uniform entry named "none" maps to a null removal attribute; any other choice,
        // the uniform "all" included, is resolved through getAttribute(n) like a normal binary
        // edge attribute.
        if ((deleteEdgesCombo.getValue() instanceof UniformAttributeFactory) && "none".equals(deleteEdgesCombo.getValue().getName())) {
            algo.setEdgeRemovalAttribute(null);
        } else {
            algo.setEdgeRemovalAttribute(deleteEdgesCombo.getValue().getAttribute(n));
        }
        // The attribute name is passed on as typed, with "delaunay" as the default set in
        // initializePanel.
        algo.setResultName(resultAttribute.getValue());
    }

    @Override
    protected void initializePanel() {
        xCoordinateBox = new NodeAttributeComboBox(false, AttributeStructure.AttributeCategory.Number);
        xCoordinateBox.addUniform("from layout");
        addOptionItem(xCoordinateBox, "x");
        yCoordinateBox = new NodeAttributeComboBox(false, AttributeStructure.AttributeCategory.Number);
        yCoordinateBox.addUniform("from layout");
        addOptionItem(yCoordinateBox, "y");
        // Binary category, because the chosen edge attribute acts as a per-edge yes/no flag for
        // deletion.
        deleteEdgesCombo = new EdgeAttributeComboBox(false, AttributeStructure.AttributeCategory.Binary);
        deleteEdgesCombo.addUniform("none");
        deleteEdgesCombo.addUniform("all");
        addOptionItem(deleteEdgesCombo, "delete existing edges");
        resultAttribute = new AttributeNameOptionItem(AttributeStructure.AttributeScope.EDGE);
        resultAttribute.setValue("delaunay");
        resultAttribute.setToolTip("name for edge attribute in which new Delaunay edges are marked with true");
        addOptionItem(resultAttribute, "result attribute");
    }

    @Override
    public String getURL() {
        return "Delaunay_triangulation";
    }

    @Override
    public boolean respectSelectionLegacy() {
        return false;
    }

    @Override
    public boolean respectSelectionEnabled() {
        return true;
    }
}
