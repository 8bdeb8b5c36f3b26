/*
 * Configures a status coordinates visualization on nodes, mapping one attribute to the x axis and
 * another to the y axis. The inherited attribute box is hidden in favour of two separate boxes,
 * each with its own map toggle and background toggle. Turning a map toggle off disables that
 * axis's box and background option. createTask records the visible rectangle of the current view
 * before the task is built. setParameters passes the flags directly and hands the two attributes
 * to the task as transfers.
 */
package info.caldenia.visualization.mapping.gui.tab;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeStructure;
import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.collections.NetworkCollection;
import info.caldenia.gui.tabs.option.BooleanOptionItem;
import info.caldenia.gui.tabs.option.ValueChangeListener;
import info.caldenia.gui.tasks.NetworkAlgorithmTask;
import info.caldenia.gui.util.AttributeStructureComboBox;
import info.caldenia.gui.util.CollectionComboBoxFactory;
import info.caldenia.visualization.VisualizationAlgorithmTask;
import info.caldenia.visualization.mapping.status.StatusCoordinatesVisualization;

import java.util.function.Supplier;

import org.graphdrawing.graphml.P.as;
import org.graphdrawing.graphml.h.p;

public class StatusCoordinateAlgorithmCard extends AbstractVisualizationAlgorithmCard<p, StatusCoordinatesVisualization> {

	private final static String REAL_COORD = "scale to view";
	
	private BooleanOptionItem realCoordsBox;
	private BooleanOptionItem mapToX;
	private BooleanOptionItem mapToY;
	private BooleanOptionItem drawBGforX;
	private BooleanOptionItem drawBGforY;
	private AttributeStructureComboBox<AttributeInterface<p>> x_attributeBox;
	private AttributeStructureComboBox<AttributeInterface<p>> y_attributeBox;

	
	public StatusCoordinateAlgorithmCard(final String name, final Mediator mediator, Supplier<StatusCoordinatesVisualization> algorithm) {
		super(name, mediator, AttributeStructure.AttributeScope.NODE, algorithm);
	}
	
	
	@Override
	protected VisualizationAlgorithmTask<StatusCoordinatesVisualization> createTask(StatusCoordinatesVisualization algorithm, Network n, NetworkCollection execSelection) {
		as base2D = (as) n.getGraph2D().getCurrentView();
		// With no current view, no rectangle is set and the task is still created.
		if(base2D != null) {
			algorithm.setViewRect(base2D.getVisibleRect());			
		}
		
		return super.createTask(algorithm, n, execSelection);
	}

	@Override
	protected boolean setParameters(StatusCoordinatesVisualization algorithm, NetworkAlgorithmTask<StatusCoordinatesVisualization> task) {
		if(!super.setParameters(algorithm, task)) {
			return false;
		}
		
		// The value is inverted: with scale to view checked, its default, use-as-real-coords is
		// set to false; unchecked sets it to true.
		algorithm.setUseAsRealCoords(!realCoordsBox.getValue());
		algorithm.setMapToX(mapToX.getValue());
		algorithm.setMapToY(mapToY.getValue());
		algorithm.setdrawBGforX(drawBGforX.getValue());
		algorithm.setdrawBGforY(drawBGforY.getValue());
		// The attributes go to the task paired with their setters instead of being set here.
		task.addAttributeTransfer(x_attributeBox.getValue(), algorithm::setXAttribute);
		task.addAttributeTransfer(y_attributeBox.getValue(), algorithm::setYAttribute);
		algorithm.setRespectSelection(isRespectSelection());

		return true;
	}
	
	@Override
	public boolean getRemoveOldLayout() {
		return true;
	}
	
	@Override
	public boolean getFitNetwork() {
		return true;
	}
	
	@Override
	public void initializePanel() {
		// Hidden because x_attributeBox and y_attributeBox take over its role.
		attributeBox.setVisible(false);

		// Both boxes use the node scope, this card's uniform setting and its required attribute
		// category, so they offer the same choices.
		x_attributeBox = CollectionComboBoxFactory.getComboBoxForAttributeScope(mediator, AttributeStructure.AttributeScope.NODE, hasUniform(), getRequiredAttributeCategory());
		y_attributeBox = CollectionComboBoxFactory.getComboBoxForAttributeScope(mediator, AttributeStructure.AttributeScope.NODE, hasUniform(), getRequiredAttributeCategory());

		drawBGforX =  new BooleanOptionItem();
		drawBGforX.setValue(true);
		drawBGforY =  new BooleanOptionItem();
		drawBGforY.setValue(true);
		mapToX = new BooleanOptionItem();
		// Each change of mapToX sets the enabled state of the x attribute box and its background
		// option to the new value.
		mapToX.addValueChangeListener(new ValueChangeListener() {
	        @Override
	        public void valueChanged(boolean value) {
	        		x_attributeBox.setEnabled(mapToX.getValue());
	        		drawBGforX.setEnabled(mapToX.getValue());
	        }
	    });
		mapToX.setValue(true);
		mapToY = new BooleanOptionItem();
		mapToY.addValueChangeListener(new ValueChangeListener() {
	        @Override
	        public void valueChanged(boolean value) {
	        		y_attributeBox.setEnabled(mapToY.getValue());
	        		drawBGforY.setEnabled(mapToY.getValue());
	        }
	    });
		mapToY.setValue(true);
		realCoordsBox =  new BooleanOptionItem();
		realCoordsBox.setValue(true);
		// The text is wrapped in html tags, which Swing renders as formatted tool tip text.
		realCoordsBox.setToolTip("<html>"+"should caldenia rescale the attribute to retain the current network size?"+"</html>");

		// The items for each axis are added as a group: map toggle, background option, then
		// attribute box.
		addOptionItem(mapToX,"map to x axis");
		addOptionItem(drawBGforX,"draw background for x coordinates");
		addOptionItem(x_attributeBox,"attribute mapped to x axis");
		addOptionItem(mapToY,"map to y axis");
		addOptionItem(drawBGforY,"draw background for y coordinates");
		addOptionItem(y_attributeBox,"attribute mapped to y axis");
		addOptionItem(realCoordsBox, REAL_COORD);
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
