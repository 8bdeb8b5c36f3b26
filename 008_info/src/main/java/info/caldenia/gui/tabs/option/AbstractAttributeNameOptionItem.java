package info.caldenia.gui.tabs.option;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeStructure.AttributeScope;
import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.base.NetworkSetEventListener;
import info.caldenia.collections.NetworkCollection;
import info.caldenia.collections.NetworkSet;
import info.caldenia.gui.locking.BlockingListener;
import info.caldenia.gui.locking.BlockingManager;

import java.awt.Color;
import java.awt.Font;
import java.util.HashSet;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * A text field that checks whether the &quot;new&quot; attribute name already exists.
 * 
 */
public abstract class AbstractAttributeNameOptionItem extends TextOptionItem implements
		NetworkSetEventListener, BlockingListener {

	private static final Logger logger = Logger.getLogger(AbstractAttributeNameOptionItem.class);

	/**
	 * The type of attribute this text field is listening to.
	 */
	protected final AttributeScope scope;

	/**
	 * A set of all attributes this item cares about.
	 */
	private final HashSet<String> m_attributeNames = new HashSet<String>();

	private Color m_originalBackground;

	private final Color m_alertColor = new Color(248, 89, 79);

	private Font m_originalFont;

	private boolean hasBlockChanges = false;

	private final Mediator mediator;

	/**
	 * A flag whether an update of the attributes we care about is necessary. It is handled on the
	 * next update that is not blocked.
	 */
	private boolean shouldUpdateAttributeNamesList = false;

	protected NetworkSet activeNetworkSet;

	/**
	 * Creates a new item that tracks the attribute names of the given scope in the active network
	 * set.
	 * 
	 * @param scope
	 *            The type of attributes we care about.
	 * @param mediator
	 *            Provides the blocking manager.
	 */
	public AbstractAttributeNameOptionItem(AttributeScope scope, Mediator mediator) {
		this.scope = scope;
		this.mediator = mediator;
	}

	/**
	 * Remembers the text field's original appearance so that it can be restored after a conflict.
	 */
	protected void init() {
		// checkValue derives fonts from m_originalFont, so this must run before any setValue or
		// textChanged call.
		m_originalBackground = textField.getBackground();
		m_originalFont = textField.getFont();
	}

	/**
	 * Checks whether the new attribute name specified in the text field conflicts with an existing
	 * attribute. If a conflict occurs, the text field's appearance is modified.
	 * 
	 * @param newAttributeName
	 *            The new attribute name that should be tested.
	 */
	private void checkValue(String newAttributeName) {
		logger.trace(m_attributeNames);
		if (isConflicting(newAttributeName)) {
			// attribute exists, draw red :)
			textField.setBackground(m_alertColor);
			// A bold copy of the original font; the original stays the base for later checks.
			textField.setFont(m_originalFont.deriveFont(Font.BOLD));
			textField.setToolTipText(getWarningText());
			logger.trace("value: " + newAttributeName + " -> collision");
		} else {
			// attribute does not exist, restore normal appearance
			textField.setBackground(m_originalBackground);
			textField.setFont(m_originalFont);
			textField.setToolTipText(null);
			logger.trace("value: " + newAttributeName + " -> pass");

		}
	}

	/**
	 * @param text
	 * @return whether <code>text</code> equals an existing attribute name and is therefore
	 *         considered to be in conflict.
	 */
	protected boolean isConflicting(String text) {
		// Exact, case-sensitive match against the names of the last rebuild.
		return m_attributeNames.contains(text);
	}

	protected String getWarningText() {
		return "an attribute with this name already exists and will be overwritten";
	}

	/**
	 * Called whenever action occurs on this text field.
	 */
	@Override
	protected void textChanged() {
		// The field is recolored before the superclass handles the change.
		checkValue(getValue());
		super.textChanged();
	}

	/**
	 * Sets the text field's content to the given value.
	 */
	@Override
	public boolean setValue(String value) {
		// The text is stored first, then checked against the names.
		boolean rval = super.setValue(value);
		checkValue(value);
		return rval;
	}

	/**
	 * Called whenever the network set listened to is changed. Simply calls the super class method
	 * and updates the attribute list and color the text field accordingly.
	 * 
	 * @param val
	 *            The new active network (might be a collection).
	 */
	@Override
	public void setActiveNetworkSet(NetworkSet val) {
		super.setActiveNetworkSet(val);
		logger.trace("network update to: " + val);

		BlockingManager blockingManager = mediator.getBlockingManager();
		// Must be read before activeNetworkSet is replaced. The blocking listener is added only
		// when no set was active before, so it is registered once per non-null period.
		boolean firstRun = (this.activeNetworkSet == null ? true : false);
		// update listener status
		if (this.activeNetworkSet != null) {
			// Detach from the old set before attaching to the new one. Passing the same set
			// removes and re-adds this listener, so it is never registered twice.
			this.activeNetworkSet.removeNetworkSetEventListener(this);
			// Switching to no set also leaves the blocking manager; the next non-null set
			// registers again because firstRun is then true.
			if (val == null && blockingManager != null) {
				blockingManager.removeBlockingListener(this);
			}
		}
		// Names are only dropped when the set actually changes; passing the same set keeps the
		// current list.
		if (this.activeNetworkSet != val) {
			m_attributeNames.clear();
			shouldUpdateAttributeNamesList = true;
		}
		this.activeNetworkSet = val;
		if (activeNetworkSet != null) {
			activeNetworkSet.addNetworkSetEventListener(this);
			if (firstRun && blockingManager != null) {
				blockingManager.addBlockingListener(this);
			}
		}

		update();
	}

	private void update() {
		// check blocking
		BlockingManager blockingManager = mediator.getBlockingManager();
		// While any part of the set is read-blocked, nothing is rebuilt and the pending flag stays
		// set. The rebuild happens later through the unblock handlers.
		if (activeNetworkSet == null || blockingManager == null
				|| !blockingManager.isAnyComponentReadBlocked(activeNetworkSet)) {
			updateNonblocked();
		}
	}

	private void updateNonblocked() {
		// update attribute name list
		if (shouldUpdateAttributeNamesList) {
			// The flag is cleared first, so a rebuild runs at most once per pending change.
			shouldUpdateAttributeNamesList = false;
			m_attributeNames.clear();
			if (activeNetworkSet != null) {
				getAttributeNames(activeNetworkSet, m_attributeNames);
			}
			// Re-check the current text, since a name may have appeared or vanished.
			checkValue(textField.getText());
		}
	}
	
	public void checkValue(){
		// Re-runs setActiveNetworkSet with the same set. The names are not marked stale, so this
		// only completes a rebuild that is still pending.
		setActiveNetworkSet(activeNetworkSet);
	}

	protected abstract void getAttributeNames(NetworkSet set, Set<String> names);

	/* ----------------------------------------------------------------
	 * Network set event handling
	 * ---------------------------------------------------------------- */

	@Override
	public void attributeStructureChanged(NetworkSet set, Network network,
			AttributeScope scope) {
		// Structure changes of other scopes cannot affect the names this item tracks.
		if (scope != this.scope) {
			return;
		}
		this.shouldUpdateAttributeNamesList = true;
		update();
	}

	@Override
	public void attributeValuesChanged(NetworkSet set, Network network,
			AttributeScope scope, String attributeName) {
		// Ignored
	}

	@Override
	public void labelAttributeChanged(NetworkSet set, Network network,
			AttributeScope scope, AttributeInterface<?> newLabelAttribute) {
		// Ignored
	}

	@Override
	public void selectionChanged(NetworkSet set, Network network, AttributeScope scope) {
		// Ignored
	}

	@Override
	public void item2DPropertiesChanged(NetworkSet set, Network network,
			AttributeScope scope, Set<String> changedProperties) {
		// Ignored
	}

	/* ---------------------------------------------------------------- Blocking handling
	 * ---------------------------------------------------------------- */

	private int preEventCount = 0;

	@Override
	public void blockingPreEvent() {
		preEventCount++;
	}

	private void handleBlockingChanges() {
		// Deferred updates run only after the outermost post event (count back to 0), never in the
		// middle of nested blocking events.
		if (preEventCount == 0 && hasBlockChanges) {
			hasBlockChanges = false;
			update();
		}
	}

	@Override
	public void blockingPostEvent() {
		preEventCount--;
		handleBlockingChanges();
	}

	@Override
	public void blockedForReadAccess(Network block) {
		// nothing
	}

	@Override
	public void blockedForReadAccess(NetworkCollection block) {
		// nothing
	}

	@Override
	public void blockedForWriteAccess(Network block) {
		// nothing
	}

	@Override
	public void blockedForWriteAccess(NetworkCollection block) {
		// nothing
	}

	@Override
	public void unblockedForReadAccess(Network block) {
		// One unblocked network counts only if it belongs to the active set. If the active set is
		// a collection, the collection itself must no longer be read-blocked.
		if (!hasBlockChanges && activeNetworkSet != null) {
			if ((!activeNetworkSet.isCollection() || !mediator.getBlockingManager().isReadBlocked(
					(NetworkCollection) activeNetworkSet))
					&& activeNetworkSet.getNetworksUnvalidated().contains(block)) {
				hasBlockChanges = true;
			}
		}
		handleBlockingChanges();
	}

	@Override
	public void unblockedForReadAccess(NetworkCollection block) {
		// Unblocking the active collection itself always schedules a rebuild.
		if (block == activeNetworkSet) {
			hasBlockChanges = true;
		}
		handleBlockingChanges();
	}

	@Override
	public void unblockedForWriteAccess(Network block) {
		// nothing
	}

	@Override
	public void unblockedForWriteAccess(NetworkCollection block) {
		// nothing
	}

}
