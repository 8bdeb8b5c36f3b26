/*
 * Builds the whole mapping tab as a two-level tree of dropdown cards. This card chooses among six
 * groups: color, size, style, label, coordinates and z-layer. Each group is itself a
 * DropdownChooseCard that chooses a concrete algorithm card. Every algorithm card receives the
 * shared mediator and a constructor reference as its visualization supplier, so each get on that
 * supplier creates a new visualization object. All cards are created and attached inside the
 * constructor.
 */
package info.caldenia.visualization.mapping.gui.tab;

import info.caldenia.attributes.AttributeStructure;
import info.caldenia.base.Mediator;
import info.caldenia.gui.tabs.DropdownChooseCard;
import info.caldenia.visualization.mapping.EdgeZLayerVisualization;
import info.caldenia.visualization.mapping.NodeZLayerVisualization;
import info.caldenia.visualization.mapping.color.EdgeColorVisualization;
import info.caldenia.visualization.mapping.color.EdgeLabelColorVisualization;
import info.caldenia.visualization.mapping.color.NodeBorderColorVisualization;
import info.caldenia.visualization.mapping.color.NodeColorVisualization;
import info.caldenia.visualization.mapping.color.NodeLabelColorVisualization;
import info.caldenia.visualization.mapping.diagram.NodeDiagram;
import info.caldenia.visualization.mapping.diagram.NodeDiagramCard;
import info.caldenia.visualization.mapping.label.EdgeLabelVisualization;
import info.caldenia.visualization.mapping.label.NodeLabelVisualization;
import info.caldenia.visualization.mapping.osm.OSMCoordinateVisualization;
import info.caldenia.visualization.mapping.polar.PolarCoordinatesVisualization;
import info.caldenia.visualization.mapping.shape.EdgeShapeVisualization;
import info.caldenia.visualization.mapping.shape.NodeShapeVisualization;
import info.caldenia.visualization.mapping.size.EdgeLabelSizeVisualization;
import info.caldenia.visualization.mapping.size.EdgeWidthVisualization;
import info.caldenia.visualization.mapping.size.NodeAreaVisualization;
import info.caldenia.visualization.mapping.size.NodeHeightVisualization;
import info.caldenia.visualization.mapping.size.NodeLabelSizeVisualization;
import info.caldenia.visualization.mapping.size.NodeWidthVisualization;
import info.caldenia.visualization.mapping.status.StatusCoordinatesVisualization;
import info.caldenia.visualization.mapping.template.EdgeTemplateVisualization;
import info.caldenia.visualization.mapping.template.NodeTemplateVisualization;

public class MappingCard extends DropdownChooseCard {
    /**
     * Passed as the first constructor argument of every group card, so all six groups get the same
     * value.
     */
    private static final String PROPERTY_BOX_LABEL = "property";

    public MappingCard(Mediator mediator) {
        // Follows the pattern of the groups: "type" takes the place of PROPERTY_BOX_LABEL, and
        // "mapping" takes the place of the group name.
        super("type", "mapping");

        DropdownChooseCard colorCard = new DropdownChooseCard(PROPERTY_BOX_LABEL, "color");
        // Each scope agrees with its visualization: NODE for the three node color cards and EDGE
        // for the two link color cards.
        ColorAlgorithmCard nodeColor = new ColorAlgorithmCard<>("node color", mediator, AttributeStructure.AttributeScope.NODE, NodeColorVisualization::new);
        ColorAlgorithmCard nodeBorderColor = new ColorAlgorithmCard<>("node border color", mediator, AttributeStructure.AttributeScope.NODE, NodeBorderColorVisualization::new);
        ColorAlgorithmCard linkColor = new ColorAlgorithmCard<>("link color", mediator, AttributeStructure.AttributeScope.EDGE, EdgeColorVisualization::new);
        ColorAlgorithmCard nodeLabelColor = new ColorAlgorithmCard<>("node label color", mediator, AttributeStructure.AttributeScope.NODE, NodeLabelColorVisualization::new);
        ColorAlgorithmCard linkLabelColor = new ColorAlgorithmCard<>("link label color", mediator, AttributeStructure.AttributeScope.EDGE, EdgeLabelColorVisualization::new);
        // The order here differs from the creation order: node label color comes before link
        // color, so all node cards precede the link cards.
        colorCard.addCards(nodeColor, nodeBorderColor, nodeLabelColor, linkColor, linkLabelColor);
        // DEVEL_MODE is read once, at construction. The diagram card is appended after the five
        // color cards only if the flag is true at that moment.
        if(Mediator.DEVEL_MODE) {
            // Unlike the color cards, it takes no scope argument.
            NodeDiagramCard nodeColorDiagram = new NodeDiagramCard("node color diagram", mediator, NodeDiagram::new);
            colorCard.addCards(nodeColorDiagram);
        }
        addCards(colorCard);

        DropdownChooseCard sizeCard = new DropdownChooseCard(PROPERTY_BOX_LABEL, "size");
        // Four of the size cards are NODE-scoped and two, link width and link label size, are
        // EDGE-scoped.
        SizeAlgorithmCard nodeArea = new SizeAlgorithmCard<>("node area", mediator, AttributeStructure.AttributeScope.NODE, NodeAreaVisualization::new);
        SizeAlgorithmCard nodeWidth = new SizeAlgorithmCard<>("node width", mediator, AttributeStructure.AttributeScope.NODE, NodeWidthVisualization::new);
        SizeAlgorithmCard nodeHeight = new SizeAlgorithmCard<>("node height", mediator, AttributeStructure.AttributeScope.NODE, NodeHeightVisualization::new);
        SizeAlgorithmCard linkWidth = new SizeAlgorithmCard<>("link width", mediator, AttributeStructure.AttributeScope.EDGE, EdgeWidthVisualization::new);
        SizeAlgorithmCard nodeLabelSize = new SizeAlgorithmCard<>("node label size", mediator, AttributeStructure.AttributeScope.NODE, NodeLabelSizeVisualization::new);
        SizeAlgorithmCard linkLabelSize = new SizeAlgorithmCard<>("link label size", mediator, AttributeStructure.AttributeScope.EDGE, EdgeLabelSizeVisualization::new);
        // Again the node cards come first: nodeLabelSize is passed ahead of linkWidth, although it
        // was created after it.
        sizeCard.addCards(nodeArea, nodeWidth, nodeHeight, nodeLabelSize, linkWidth, linkLabelSize);
        addCards(sizeCard);

        DropdownChooseCard styleCard = new DropdownChooseCard(PROPERTY_BOX_LABEL, "style");
        // The style cards take no scope argument because each subclass fixes NODE or EDGE in its
        // own super call. The type argument names the visualization that the supplier builds.
        NodeShapeAlgorithmCard<NodeShapeVisualization> nodeShape = new NodeShapeAlgorithmCard<>("node shape", mediator, NodeShapeVisualization::new);
        NodeTemplateAlgorithmCard<NodeTemplateVisualization> nodeTemplate = new NodeTemplateAlgorithmCard<>("node template", mediator, NodeTemplateVisualization::new);
        EdgeShapeAlgorithmCard<EdgeShapeVisualization> lineStyle = new EdgeShapeAlgorithmCard<>("line style", mediator, EdgeShapeVisualization::new);
        EdgeTemplateAlgorithmCard<EdgeTemplateVisualization> linkTemplate = new EdgeTemplateAlgorithmCard<>("link template", mediator, EdgeTemplateVisualization::new);
        styleCard.addCards(nodeShape, nodeTemplate, lineStyle, linkTemplate);
        addCards(styleCard);

        DropdownChooseCard labelCard = new DropdownChooseCard(PROPERTY_BOX_LABEL, "label");
        // The same LabelAlgorithmCard class serves both label cards; they differ only in scope and
        // visualization supplier.
        LabelAlgorithmCard nodeLabel = new LabelAlgorithmCard<>("node label", mediator, AttributeStructure.AttributeScope.NODE, NodeLabelVisualization::new);
        LabelAlgorithmCard linkLabel = new LabelAlgorithmCard<>("link label", mediator, AttributeStructure.AttributeScope.EDGE, EdgeLabelVisualization::new);
        labelCard.addCards(nodeLabel, linkLabel);
        addCards(labelCard);

        DropdownChooseCard coordinatesCard = new DropdownChooseCard(PROPERTY_BOX_LABEL, "coordinates");
        // Coordinate cards take a name, the mediator and a supplier, but no scope.
        StatusCoordinateAlgorithmCard cartesianLayout = new StatusCoordinateAlgorithmCard("cartesian", mediator, StatusCoordinatesVisualization::new);
        PolarCoordinateAlgorithmCard polarLayout = new PolarCoordinateAlgorithmCard("polar", mediator, PolarCoordinatesVisualization::new);
        OSMCoordinateAlgorithmCard geographicLayout = new OSMCoordinateAlgorithmCard("geographic (mercator)", mediator, OSMCoordinateVisualization::new);
        coordinatesCard.addCards(cartesianLayout, polarLayout, geographicLayout);
        addCards(coordinatesCard);

        DropdownChooseCard zLayerCard = new DropdownChooseCard(PROPERTY_BOX_LABEL, "z-layer");
        // Z-layer cards follow the color and size pattern, with an explicit NODE or EDGE scope.
        ZLayerVisualizationAlgorithmCard nodeZLayer = new ZLayerVisualizationAlgorithmCard<>("node z-layer", mediator, AttributeStructure.AttributeScope.NODE, NodeZLayerVisualization::new);
        ZLayerVisualizationAlgorithmCard linkZLayer = new ZLayerVisualizationAlgorithmCard<>("link z-layer", mediator, AttributeStructure.AttributeScope.EDGE, EdgeZLayerVisualization::new);
        zLayerCard.addCards(nodeZLayer, linkZLayer);
        // The last of six addCards calls on this card. The groups were attached in the order
        // color, size, style, label, coordinates, z-layer.
        addCards(zLayerCard);
    }
}
