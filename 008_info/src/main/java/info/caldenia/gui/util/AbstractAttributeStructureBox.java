/*
 * Base for option items that let the user pick an attribute of one scope from the attributes
 * common to a network set. The box owns a combo-box model restricted to given types or to a
 * category, and it can put a uniform entry among the extra entries listed before the real
 * attributes. The inner Model forwards its manager and common-attribute lookups back to this box's
 * overridable methods. Subclasses supply the Swing component through createBox, which is called
 * last in each constructor, after the model and any uniform entry exist.
 */
package info.caldenia.gui.util;

import info.caldenia.attributes.AttributeStructure;
import info.caldenia.attributes.AttributeStructureManager;
import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.collections.NetworkSet;
import info.caldenia.gui.tabs.AttributeFactory;
import info.caldenia.gui.tabs.UniformAttributeFactory;
import info.caldenia.gui.tabs.option.NetworkSetAwareCaldeniaOptionItem;
import info.caldenia.gui.tabs.option.xml.AttributeDeSerializer;

import java.util.List;
import java.util.Set;

import javax.swing.JComponent;

public abstract class AbstractAttributeStructureBox<JBox extends JComponent,Attribute extends AttributeStructure,T> extends NetworkSetAwareCaldeniaOptionItem<T> {

	/**
	 * Scope of the listed attributes; structure-change notices for other scopes are ignored.
	 */
	private final AttributeStructure.AttributeScope scope;
	protected final AbstractAttributeStructureComboBoxModel<Attribute> model;
	protected final JBox box;
	/**
	 * The most recently added uniform factory, if any; subclasses compare the selection against it
	 * by identity.
	 */
	protected UniformAttributeFactory<Attribute> uniform;

	public AbstractAttributeStructureBox (Mediator mediator, AttributeStructure.AttributeScope scope, boolean uniform, AttributeStructure.AttributeType... types) {
		super (mediator);
		this.scope = scope;
		model = new Model (types);
		if (uniform) {
			// Adding the uniform entry here makes it the first extra entry, and extras are listed
			// before the common attributes.
			addUniform (null);
		}
		// createBox runs inside the base constructor, so subclass fields are not yet initialized
		// when it is called; it may rely on model and uniform.
		box = createBox ();
	}

	public AbstractAttributeStructureBox (Mediator mediator, AttributeStructure.AttributeScope scope, boolean uniform, AttributeStructure.AttributeCategory category) {
		super (mediator);
		this.scope = scope;
		model = new Model (category);
		if (uniform) {
			addUniform (null);
		}
		box = createBox ();
	}

	protected abstract JBox createBox ();

	protected AttributeStructureManager<Attribute> getAttributeManager (Network network) {
		return AttributeFactory.getAttributeManager (network, scope);
	}

	protected Set<String> getCommonAttributes (NetworkSet set) {
		return set.getCommonAttributes (scope);
	}

	public void addExtraAttribute (AttributeFactory<Attribute> extra) {
		model.addExtraAttribute (extra);
	}

	/**
	 * Add a uniform attribute to this ComboBox.
	 * 
	 * @param name
	 *            the name of the uniform attribute or <code>null</code> for
	 *            default name
	 */
	public void addUniform (String name) {
		// A null name uses the factory's default-name constructor; each call adds another extra
		// entry, while the field keeps only the latest.
		if (name != null) {
			uniform = new UniformAttributeFactory<Attribute> (name, scope);
		} else {
			uniform = new UniformAttributeFactory<Attribute> (scope);
		}
		model.addExtraAttribute (uniform);
	}

	@Override
	protected void updateNonblocked (NetworkSet set) {
		// Rebuilds the model's items for the given set.
		model.update (set);
	}

	public JComponent getComponent () {
		return box;
	}
	
	public void attributeStructureChanged (NetworkSet set, Network network, AttributeStructure.AttributeScope scope) {
		// Only changes in this box's own scope trigger a refresh.
		if (scope == this.scope) {
			update (set);
		}
	}
	
	public AttributeDeSerializer<Attribute> getAttributeDeSerializer () {
		// The deserializer reads the model's current items, so it sees whatever the last update
		// produced.
		return new AttributeDeSerializer<Attribute> () {
				@Override
				protected List<AttributeFactory<Attribute>> getAttributeList () {
					return model.getItems ();
				}
			};
	}
	
	/**
	 * Inner, not static, so its abstract hooks can forward to the enclosing box's overridable
	 * methods.
	 */
	protected final class Model extends AbstractAttributeStructureComboBoxModel<Attribute> {

		private Model (AttributeStructure.AttributeCategory category) {
			super (category);
		}

		private Model (AttributeStructure.AttributeType... types) {
			super (types);
		}

		@Override
		protected AttributeStructureManager<Attribute> getAttributeManager (Network network) {
			return AbstractAttributeStructureBox.this.getAttributeManager (network);
		}

		@Override
		protected Set<String> getCommonAttributes (NetworkSet set) {
			return AbstractAttributeStructureBox.this.getCommonAttributes (set);
		}

	}

}
