/*
 * Combines two checkboxes into one EditMode. The second box, for showing the set-to-default
 * control, is enabled only while the editing box is checked.
 */
package info.caldenia.attributes.gui.edit;

import info.caldenia.gui.tabs.option.BooleanOptionItem;
import info.caldenia.gui.tabs.option.CombinedOptionItem;
import info.caldenia.gui.tabs.option.ValueChangeListener;

class EditModeOptionItem extends CombinedOptionItem<Boolean, Boolean, EditModeOptionItem.EditMode> {
	enum EditMode {
		NONE,
		VALUES,
		MISSING;
		
		boolean allowEditing() {
			return this != EditMode.NONE;
		}
		
		boolean setDefault() {
			return this == EditMode.MISSING;
		}
	}

	public EditModeOptionItem() {
		super(new BooleanOptionItem("allow editing"), new BooleanOptionItem("show set to default"), true);
		
		second.setEnabled(false);
		
		first.addValueChangeListener(new ValueChangeListener() {
			@Override
			public void valueChanged(boolean l) {
				second.setEnabled(first.getValue());
			}
		});
	}

	@Override
	protected EditMode createCombined(Boolean one, Boolean two) {
		// With editing unchecked the result is NONE whatever the second box holds; with it
		// checked, the result is VALUES, or MISSING when the second box is checked too.
		if (!one) {
			return EditMode.NONE;
		}
		if (!two) {
			return EditMode.VALUES;
		}
		return EditMode.MISSING;
	}

	@Override
	protected Boolean getFirst(EditMode v) {
		// Mapping a mode back to the boxes gives NONE as false and false, VALUES as true and
		// false, and MISSING as true and true.
		return v.allowEditing();
	}

	@Override
	protected Boolean getSecond(EditMode v) {
		return v.setDefault();
	}

}
