package info.caldenia.attributes.gui;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeManager;
import info.caldenia.attributes.AttributeStructure;
import info.caldenia.attributes.AttributeStructure.AttributeScope;
import info.caldenia.attributes.AttributeStructure.AttributeType;
import info.caldenia.attributes.AttributeStructureManager;
import info.caldenia.attributes.Helper4Attributes;
import info.caldenia.base.Network;
import info.caldenia.collections.NetworkSet;
import info.caldenia.gui.tabs.AttributeFactory;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import javax.swing.table.AbstractTableModel;

/**
 * The rows of the attribute configuration table: one per attribute that all networks of the set
 * have (same name and type), plus the attributes created in the table. Edits stay pending in the
 * rows until {@link #getConfig()} turns them into operations; {@link #update(NetworkSet)} drops
 * them.
 */
@SuppressWarnings("serial")
class AttributeConfigTableModel<Attribute extends AttributeStructure> extends AbstractTableModel {

	static final int NAME = 0;
	static final int TYPE = 1;
	static final int DEFAULT = 2;
	static final int DESCRIPTION = 3;
	static final int LABEL = 4;
	static final int DELETE = 5;

	private static final String[] COLUMN_NAMES = { "name", "type", "default value", "description", "label", "delete" };

	/** name given to attributes created in the table, followed by a number if taken */
	static final String NEW_ATTRIBUTE_NAME = "new attribute";

	/** one attribute, as it is and as edited */
	static final class Row {
		/** null for a created attribute */
		final String oldName;
		final AttributeType oldType;
		final String oldDefault;
		final String oldDescription;
		final boolean oldLabel;
		final boolean writeable;

		String name;
		AttributeType type;
		/** the default value as text, as typed */
		String defaultValue;
		String description;
		boolean label;
		boolean delete;

		Row(String oldName, AttributeType type, String defaultValue, String description, boolean label,
				boolean writeable) {
			this.oldName = oldName;
			this.oldType = type;
			this.oldDefault = defaultValue;
			this.oldDescription = description;
			this.oldLabel = label;
			this.writeable = writeable;
			this.name = oldName;
			this.type = type;
			this.defaultValue = defaultValue;
			this.description = description;
			this.label = label;
		}

		boolean isCreated() {
			return oldName == null;
		}

		boolean isChanged() {
			return isCreated() || delete || !Objects.equals(name, oldName) || type != oldType
					|| !Objects.equals(defaultValue, oldDefault) || !Objects.equals(description, oldDescription)
					|| label != oldLabel;
		}
	}

	private final AttributeScope scope;
	private final List<Row> rows = new ArrayList<Row>();

	AttributeConfigTableModel(AttributeConfigOptionItem<Attribute> optionItem, AttributeScope scope) {
		this.scope = scope;
	}

	/** whether the scope has a label attribute (nodes and links) */
	boolean hasLabel() {
		return scope == AttributeScope.NODE || scope == AttributeScope.EDGE;
	}

	/** reloads the rows from the set; pending edits are dropped */
	void update(NetworkSet set) {
		rows.clear();
		if (set != null && !set.getNetworks().isEmpty()) {
			Network first = set.getNetworks().get(0);
			AttributeStructureManager<?> manager = AttributeFactory.getAttributeManager(first, scope);
			AttributeInterface<?> labelAttribute = hasLabel() ? ((AttributeManager<?>) manager).getLabelAttribute() : null;
			for (String name : set.getCommonAttributes(scope)) {
				AttributeStructure attribute = manager.getAttribute(name);
				if (attribute == null) {
					continue;
				}
				Object def = attribute.getDefaultValue();
				rows.add(new Row(name, attribute.getType(), def == null ? null : Helper4Attributes.convertToString(def),
						attribute.getDescription(), labelAttribute != null && name.equals(labelAttribute.getName()),
						attribute.isWriteable()));
			}
		}
		fireTableDataChanged();
	}

	/** adds a text attribute with a free name */
	void createAttribute() {
		Set<String> names = getNames(null);
		String name = NEW_ATTRIBUTE_NAME;
		for (int i = 2; names.contains(name); i++) {
			name = NEW_ATTRIBUTE_NAME + " " + i;
		}
		Row row = new Row(null, AttributeType.Text, null, null, false, true);
		row.name = name;
		rows.add(row);
		fireTableRowsInserted(rows.size() - 1, rows.size() - 1);
	}

	/** whether any row has an edit */
	boolean containsPendingChanges() {
		for (Row row : rows) {
			if (row.isChanged() && !(row.isCreated() && row.delete)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Whether the pending edits can be carried out on the set: every kept attribute has a name no
	 * other kept attribute has, and every default value can be read as the attribute's type.
	 * Problems are added to the list if one is given.
	 */
	boolean canApply(NetworkSet set, List<String> problems) {
		boolean ok = set != null;
		if (!ok && problems != null) {
			problems.add("no networks");
		}
		Set<String> seen = new HashSet<String>();
		for (Row row : rows) {
			if (row.delete) {
				continue;
			}
			if (row.name == null || row.name.trim().isEmpty()) {
				ok = false;
				if (problems != null) {
					problems.add("an attribute has no name");
				}
			} else if (!seen.add(row.name)) {
				ok = false;
				if (problems != null) {
					problems.add("the name \"" + row.name + "\" is used twice");
				}
			}
			if (row.defaultValue != null && !row.defaultValue.isEmpty()
					&& Helper4Attributes.convertTo(row.type, row.defaultValue) == null) {
				ok = false;
				if (problems != null) {
					problems.add("\"" + row.defaultValue + "\" is no " + row.type + " value");
				}
			}
		}
		return ok;
	}

	/** the pending edits as operations; deletions first as the rows stand */
	List<AttributeConfigOperation> getConfig() {
		List<AttributeConfigOperation> ops = new ArrayList<AttributeConfigOperation>();
		for (Row row : rows) {
			if (!row.isChanged() || (row.isCreated() && row.delete)) {
				continue;
			}
			if (row.delete) {
				ops.add(new AttributeConfigOperation(false, row.oldName, null, null, null, null, null, true));
				continue;
			}
			Boolean label = null;
			if (hasLabel() && row.label != row.oldLabel) {
				label = Boolean.valueOf(row.label);
			}
			Object def = row.defaultValue == null || row.defaultValue.isEmpty() ? null
					: Helper4Attributes.convertTo(row.type, row.defaultValue);
			if (row.isCreated()) {
				ops.add(new AttributeConfigOperation(true, null, row.name, row.type, row.description, def, label, false));
			} else {
				boolean defChanged = !Objects.equals(row.defaultValue, row.oldDefault) || row.type != row.oldType;
				ops.add(new AttributeConfigOperation(false, row.oldName,
						Objects.equals(row.name, row.oldName) ? null : row.name,
						row.type == row.oldType ? null : row.type,
						Objects.equals(row.description, row.oldDescription) ? null : row.description,
						defChanged ? def : null, label, false));
			}
		}
		return ops;
	}

	/** puts the operations into the rows as pending edits */
	void setConfig(List<AttributeConfigOperation> config) {
		if (config != null) {
			for (AttributeConfigOperation op : config) {
				Row row = op.create ? null : findRow(op.oldName);
				if (op.create) {
					row = new Row(null, op.type, null, null, false, true);
					rows.add(row);
				} else if (row == null) {
					continue;
				}
				if (op.isDelete) {
					row.delete = true;
					continue;
				}
				if (op.name != null) {
					row.name = op.name;
				}
				if (op.type != null) {
					row.type = op.type;
				}
				if (op.defaultValue != null) {
					row.defaultValue = Helper4Attributes.convertToString(op.defaultValue);
				}
				if (op.description != null) {
					row.description = op.description;
				}
				if (op.isLabel != null) {
					setLabel(row, op.isLabel.booleanValue());
				}
			}
		}
		fireTableDataChanged();
	}

	private Row findRow(String oldName) {
		for (Row row : rows) {
			if (oldName != null && oldName.equals(row.oldName)) {
				return row;
			}
		}
		return null;
	}

	private Set<String> getNames(Row except) {
		Set<String> names = new HashSet<String>();
		for (Row row : rows) {
			if (row != except && row.name != null) {
				names.add(row.name);
			}
		}
		return names;
	}

	/** only one attribute is the label */
	private void setLabel(Row row, boolean label) {
		if (label) {
			for (Row other : rows) {
				other.label = false;
			}
		}
		row.label = label;
	}

	Row getRow(int index) {
		return rows.get(index);
	}

	@Override
	public int getRowCount() {
		return rows.size();
	}

	@Override
	public int getColumnCount() {
		return hasLabel() ? COLUMN_NAMES.length : COLUMN_NAMES.length - 1;
	}

	/** the column index in the full column list (the label column is left out for other scopes) */
	private int column(int column) {
		return !hasLabel() && column >= LABEL ? column + 1 : column;
	}

	@Override
	public String getColumnName(int column) {
		return COLUMN_NAMES[column(column)];
	}

	@Override
	public Class<?> getColumnClass(int column) {
		switch (column(column)) {
		case TYPE:
			return AttributeType.class;
		case LABEL:
		case DELETE:
			return Boolean.class;
		default:
			return String.class;
		}
	}

	@Override
	public boolean isCellEditable(int rowIndex, int column) {
		Row row = rows.get(rowIndex);
		int c = column(column);
		if (c == DELETE) {
			return row.writeable;
		}
		if (row.delete) {
			return false;
		}
		return c == LABEL || row.writeable;
	}

	@Override
	public Object getValueAt(int rowIndex, int column) {
		Row row = rows.get(rowIndex);
		switch (column(column)) {
		case NAME:
			return row.name;
		case TYPE:
			return row.type;
		case DEFAULT:
			return row.defaultValue;
		case DESCRIPTION:
			return row.description;
		case LABEL:
			return row.label;
		case DELETE:
			return row.delete;
		default:
			return null;
		}
	}

	@Override
	public void setValueAt(Object value, int rowIndex, int column) {
		Row row = rows.get(rowIndex);
		switch (column(column)) {
		case NAME:
			row.name = value == null ? null : value.toString().trim();
			break;
		case TYPE:
			if (value instanceof AttributeType) {
				row.type = (AttributeType) value;
			}
			break;
		case DEFAULT:
			row.defaultValue = value == null || value.toString().isEmpty() ? null : value.toString();
			break;
		case DESCRIPTION:
			row.description = value == null ? null : value.toString();
			break;
		case LABEL:
			setLabel(row, Boolean.TRUE.equals(value));
			fireTableDataChanged();
			return;
		case DELETE:
			row.delete = Boolean.TRUE.equals(value);
			break;
		default:
			return;
		}
		fireTableRowsUpdated(rowIndex, rowIndex);
	}
}
