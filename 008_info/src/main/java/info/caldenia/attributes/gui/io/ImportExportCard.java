/*
 * Builds the dropdown card where the user picks an import or export operation for attributes of
 * one scope. Import, export and table export cards are added for every scope, and the adjacency
 * matrix import only for EDGE.
 */
package info.caldenia.attributes.gui.io;

import info.caldenia.attributes.AttributeStructure.AttributeScope;
import info.caldenia.attributes.gui.AttributeManagerCard;
import info.caldenia.attributes.gui.AttributeManagerViewMode;
import info.caldenia.base.Mediator;
import info.caldenia.gui.tabs.DropdownChooseCard;

public class ImportExportCard<GraphItem> extends DropdownChooseCard {
    public ImportExportCard(AttributeScope scope, Mediator mediator) {
        super("operation", AttributeManagerCard.getCardName(scope, AttributeManagerViewMode.ATTRIBUTE_IMPORT_EXPORT));
        addCards(new AttributeImportPanel<GraphItem>(scope, mediator));
        addCards(new AttributeExportPanel<GraphItem>(scope, mediator));
        addCards(new AttributeTableExportPanel<GraphItem>(scope, mediator));
        // The matrix import card works on edge attributes, so other scopes do not offer it.
        if (scope == AttributeScope.EDGE) {
            addCards(new EdgeAttributeMatrixImport(mediator));
        }

    }

}
