package info.caldenia.attributes.gui;

/*
 * constants for the first level of panel "switches":
 * simple and complex selection displays the corresponding selection cards
 * configuration refers to renaming, deleting, changing methods, etc of attributes
 * values is the inspector card
 * operations is the value operation card
 * and import-export is the attribute import export
 */
public enum AttributeManagerViewMode {
	/**
	 * With an attribute scope, a mode forms the card name through
	 * AttributeManagerCard.getCardName.
	 */
	SIMPLE_SELECTION,
	COMPLEX_SELECTION,
	ATTRIBUTE_CONFIGURATION,
	ATTRIBUTE_VALUES,
	ATTRIBUTE_OPERATIONS,
	ATTRIBUTE_IMPORT_EXPORT,
}
