/*
 * Writes attributes of one scope as a CSV table. initializePanel creates a file option and two
 * attribute boxes, and collectParameterWarnings checks the chosen file. setParameters copies the
 * selections into the AttributeTableExportHandler, which the base card gets from the constructor
 * reference passed to super. The scope fixed at construction filters both boxes and sets the
 * handler's node flag.
 */
package info.caldenia.attributes.gui.io;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeStructure;
import info.caldenia.attributes.AttributeStructure.AttributeCategory;
import info.caldenia.attributes.AttributeStructure.AttributeScope;
import info.caldenia.base.Mediator;
import info.caldenia.gui.tabs.AbstractNetworkSetTaskCard;
import info.caldenia.gui.tabs.AlgorithmParameterWarnings;
import info.caldenia.gui.tabs.option.OutputFileOptionItem;
import info.caldenia.gui.tasks.NetworkSetAlgorithmTask;
import info.caldenia.gui.util.AttributeStructureComboBox;
import info.caldenia.io.AttributeTableExportHandler;

public class AttributeTableExportPanel<GraphItem> extends AbstractNetworkSetTaskCard<AttributeTableExportHandler<GraphItem>> {
	private OutputFileOptionItem file;
	private AttributeStructureComboBox<AttributeInterface<GraphItem>> sort;
	private final AttributeStructure.AttributeScope scope;
	private AttributeStructureComboBox<AttributeInterface<GraphItem>> attribute;

	public AttributeTableExportPanel(AttributeScope scope, Mediator mediator) {
        super("export as table", mediator, AttributeTableExportHandler::new);
		this.scope = scope;
	}

	@Override
	protected void initializePanel() {
		file = new OutputFileOptionItem("csv file", ".csv");
		addOptionItem(file, "file");

		// Both boxes list attributes of every category in this card's scope. The attribute picked
		// in the sort box goes to the handler as the join-by attribute, not as a separate sort
		// key.
		sort = new AttributeStructureComboBox<>(mediator, scope, false, AttributeCategory.All);
		addOptionItem(sort, "sort by");
		attribute = new AttributeStructureComboBox<>(mediator, scope, false, AttributeCategory.All);
		addOptionItem(attribute, "attribute to export");
	}

	@Override
    protected void collectParameterWarnings(AlgorithmParameterWarnings warnings) {
		super.collectParameterWarnings(warnings);
		// An existing file only adds a warning here; the warning itself says the file will be
		// overwritten.
		if (file.getValue().exists())
			warnings.addWarning("output file exists", null, null, "will be overwritten");
	}

	@Override
    protected boolean setParameters(AttributeTableExportHandler<GraphItem> handler, NetworkSetAlgorithmTask task) {
		handler.setTargetFile(file.getValue());
		handler.setJoinByAttribute(sort.getValue().getName());
		handler.setTableAttribute(attribute.getValue().getName());
		handler.setForNodes(scope == AttributeScope.NODE);
		return handler.setOption(false) != 1;
	}
}
