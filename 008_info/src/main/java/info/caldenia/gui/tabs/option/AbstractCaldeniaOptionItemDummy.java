/*
 * A placeholder option item with no value: getValue gives null, hasValue is false, setValue
 * accepts anything and reports success, the deserializer yields a constant null, and network set
 * updates change nothing.
 */
package info.caldenia.gui.tabs.option;

import info.caldenia.base.Mediator;
import info.caldenia.collections.NetworkSet;
import info.caldenia.gui.tabs.option.xml.ConstantValueDeSerializer;
import info.caldenia.gui.tabs.option.xml.CaldeniaOptionItemDeSerializer;

public abstract class AbstractCaldeniaOptionItemDummy extends NetworkSetAwareCaldeniaOptionItem<Void> {

	public AbstractCaldeniaOptionItemDummy(Mediator m) {
		super(m);
	}

	@Override
	public final Void getValue() {
		return null;
	}
	
	@Override
	public boolean hasValue(boolean includeCollectionsThatMustNotBeEmpty){
		return false;
	}

	@Override
	public final boolean setValue(Void newValue) {
		return true;
	}

	@Override
	public final CaldeniaOptionItemDeSerializer<Void> getDeSerializer() {
		return new ConstantValueDeSerializer<Void>(null);
	}

	/**
	 * Reported inactive whether visible or enabled, unlike the base class check.
	 */
	@Override
	public boolean isActive() {
		return false;
	}

	@Override
	protected void updateNonblocked(NetworkSet ns) {
	}
}
