/*
 * Configures a DelaunayTriangulationAlgorithm from the panel: coordinate sources, which existing
 * edges to delete, angular and distance stability thresholds, and the names of three result edge
 * attributes. The coordinates are resolved per network by a parameter transfer, because the
 * attribute factories produce an attribute for a given network; the uniform "from layout" entry
 * becomes null. The uniform "no edges" entry clears the removal attribute, and any other deletion
 * choice goes through an attribute transfer. The base class is given false for respecting the
 * selection, yet respectSelectionEnabled returns true and the algorithm receives
 * isRespectSelection().
 */
package info.caldenia.transformation.gui.tab;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeStructure;
import info.caldenia.base.Mediator;
import info.caldenia.gui.tabs.AttributeFactory;
import info.caldenia.gui.tabs.UniformAttributeFactory;
import info.caldenia.gui.tabs.option.AttributeNameOptionItem;
import info.caldenia.gui.tabs.option.DoubleOptionItem;
import info.caldenia.gui.tasks.NetworkAlgorithmTask;
import info.caldenia.gui.util.EdgeAttributeComboBox;
import info.caldenia.gui.util.NodeAttributeComboBox;
import info.caldenia.transformation.network.DelaunayTriangulationAlgorithm;

import java.util.function.Supplier;

/**
 * User interface for adding a Delaunay triangulation to a network 
 * Uses OptionItems to set up appearance.
 * 
 * @see DelaunayTriangulationAlgorithm 
 * 
 */
public class DelaunayTriangulationControl extends
		AbstractTransformationControl<DelaunayTriangulationAlgorithm> {

	private NodeAttributeComboBox xCoordinateBox;
	private NodeAttributeComboBox yCoordinateBox;
	private EdgeAttributeComboBox deleteEdgesCombo;
	private AttributeNameOptionItem resultAttribute;
	private AttributeNameOptionItem edgeStabilityAttribute;
	private AttributeNameOptionItem edgeToleranceAttribute;
	private DoubleOptionItem minimumEdgeStability;
	private DoubleOptionItem minimumEdgeTolerance;

	/**
	 * Shared by the combo entry and the name check in setParameters, so the entry and the check
	 * always use the same text.
	 */
	private final static String DELETE_OPTION_NOEDGES = "no edges";

	/**
	 * Creates a new DelaunayTriangulationControl with the given Name.
	 * 
	 * @param name
	 */
	public DelaunayTriangulationControl(String name, Mediator mediator,
			Supplier<DelaunayTriangulationAlgorithm> t) {
		super(name, mediator, t, false);
	}

	@Override
	protected boolean setParameters(DelaunayTriangulationAlgorithm algorithm,
			NetworkAlgorithmTask<DelaunayTriangulationAlgorithm> task) {
		// A uniform choice, the "from layout" entry, gives a null factory. Both factories are
		// captured as final locals so the lambda below can use them.
		final AttributeFactory xFactory = xCoordinateBox.isValueUniform() ? null
				: xCoordinateBox.getValue();
		final AttributeFactory yFactory = yCoordinateBox.isValueUniform() ? null
				: yCoordinateBox.getValue();

		// For each network a non-null factory builds that network's attribute. Example: x from a
		// node attribute and y from layout leads to setCoordinates(xAttribute, null).
		task.addParameterTransfer(network -> {
			AttributeInterface xAttribute = null;
			AttributeInterface yAttribute = null;

			if (xFactory != null) {
				xAttribute = (AttributeInterface) xFactory.getAttribute(network);
			}
			if (yFactory != null) {
				yAttribute = (AttributeInterface) yFactory.getAttribute(network);
			}
			algorithm.setCoordinates(xAttribute, yAttribute);
		});
		algorithm.setMinimumEdgeTolerance(minimumEdgeTolerance.getValue());

		algorithm.setMinimumEdgeStability(minimumEdgeStability.getValue());

		algorithm.setRespectSelection(this.isRespectSelection());

		// Only the uniform "no edges" entry turns removal off; the other uniform entry, "all
		// edges", is treated like a real binary attribute and goes through the task.
		if (deleteEdgesCombo.getValue() instanceof UniformAttributeFactory
				&& DELETE_OPTION_NOEDGES.equals(deleteEdgesCombo.getValue().getName())) {
			algorithm.setEdgeRemovalAttribute(null);
		} else {
			task.addAttributeTransfer(deleteEdgesCombo.getValue(),
					algorithm::setEdgeRemovalAttribute);
		}
		// An empty or null name becomes null, so "" and null behave the same while "delaunay" is
		// passed as it is. The same local is reused for all three names.
		String resultName = resultAttribute.getValue();
		algorithm.setResultName((resultName != null) && !resultName.isEmpty() ? resultName
				: null);
		resultName = edgeStabilityAttribute.getValue();
		algorithm
				.setStabilityAttributeName((resultName != null) && !resultName.isEmpty() ? resultName
						: null);
		resultName = edgeToleranceAttribute.getValue();
		algorithm
				.setToleranceAttributeName((resultName != null) && !resultName.isEmpty() ? resultName
						: null);
		return true;
	}

	@Override
	protected void initializePanel() {
		// Selections for coordinate attributes
		this.xCoordinateBox = new NodeAttributeComboBox(this.mediator, false,
				AttributeStructure.AttributeCategory.Number);
		// Each coordinate box gets a uniform "from layout" entry, which setParameters turns into a
		// null factory.
		this.xCoordinateBox.addUniform("from layout");
		this.addOptionItem(this.xCoordinateBox, "x");
		this.yCoordinateBox = new NodeAttributeComboBox(this.mediator, false,
				AttributeStructure.AttributeCategory.Number);
		this.yCoordinateBox.addUniform("from layout");
		this.addOptionItem(this.yCoordinateBox, "y");

		// Selection for deleting edges
		this.deleteEdgesCombo = new EdgeAttributeComboBox(this.mediator, false,
				AttributeStructure.AttributeCategory.Binary);
		// Two uniform entries are added ahead of the binary edge attributes; "no edges" must keep
		// the text of DELETE_OPTION_NOEDGES to be recognised.
		this.deleteEdgesCombo
				.addUniform(DelaunayTriangulationControl.DELETE_OPTION_NOEDGES);
		this.deleteEdgesCombo.addUniform("all edges");
		this.addOptionItem(this.deleteEdgesCombo, "delete");

		// Min tolerance and stability
		this.addHeading("stability thresholds");
		this.minimumEdgeStability = new DoubleOptionItem(0.0, 0.0, 180.0, 10.0);
		this.addOptionItem(this.minimumEdgeStability, "angular");
		this.minimumEdgeStability
				.setToolTip("the angular value is the minimum angle at which the end points of the edge see their common Voronoi edge");
		this.minimumEdgeTolerance = new DoubleOptionItem(0.0, 0.0,
				Double.POSITIVE_INFINITY, 1.0);
		this.minimumEdgeTolerance
				.setToolTip("the distance is half the width of the minimum annulus containing all four points of two adjacent triangles");
		this.addOptionItem(this.minimumEdgeTolerance, "distance");

		// Result Attribute
		this.addHeading("result attributes");
		this.resultAttribute = new AttributeNameOptionItem(
				AttributeStructure.AttributeScope.EDGE, mediator);

		this.resultAttribute.setValue("delaunay");
		this.resultAttribute
				.setToolTip("name for edge attribute in which new Delaunay edges are marked with true");
		this.edgeStabilityAttribute = new AttributeNameOptionItem(
				AttributeStructure.AttributeScope.EDGE, mediator);
		this.edgeStabilityAttribute
				.setValue("delaunay_angular");
		this.edgeStabilityAttribute
				.setToolTip("name for edge attribute storing angular stability values");
		this.edgeToleranceAttribute = new AttributeNameOptionItem(
				AttributeStructure.AttributeScope.EDGE, mediator);
		this.edgeToleranceAttribute
				.setValue("delaunay_distance");
		this.edgeToleranceAttribute
				.setToolTip("name for edge attribute storing distance stability values");

		// The three name items are added together once they are configured, under the result
		// attributes heading.
		this.addOptionItem(resultAttribute, "created");
		this.addOptionItem(edgeStabilityAttribute, "angular");
		this.addOptionItem(edgeToleranceAttribute, "distance");

	}

	@Override
	public String getURL() {
		return "Delaunay_triangulation";
	}

	@Override
	public boolean respectSelectionLegacy() {
		return false;
	}

	/**
	 * The selection option is enabled here even though the constructor passes false to the base
	 * class.
	 */
	@Override
	public boolean respectSelectionEnabled() {
		return true;
	}
}
