/*
 * Marks a history combo box entry when its text is already an attribute name in the active network
 * set. The names come from the subclass's getAttributeNames and are cached in m_attributeNames.
 * The cache is rebuilt when the active set is assigned, when its attribute structure changes, and
 * after a relevant read unblock. The value is checked on every text edit and for every list cell
 * drawn. A match turns the component red and bold and sets a warning tooltip. While any component
 * of the set is read-blocked, rebuilds are put off: unblock events set hasChanges, and the rebuild
 * runs once the pre/post event counter is back to zero.
 */
package info.caldenia.gui.tabs.option;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeStructure;
import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.base.NetworkSetEventListener;
import info.caldenia.collections.NetworkCollection;
import info.caldenia.collections.NetworkSet;
import info.caldenia.gui.locking.BlockingListener;
import info.caldenia.gui.locking.BlockingManager;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.util.HashSet;
import java.util.Set;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import javax.swing.text.JTextComponent;

import org.apache.log4j.Logger;

public abstract class AttributeNameHistoryOptionItem extends HistoryOptionItem
		implements NetworkSetEventListener, BlockingListener {

	private static final String WARNING_MSG = "an attribute with this name already exists";

	private static final Logger logger = Logger
			.getLogger(AttributeNameHistoryOptionItem.class);

	private NetworkSet activeNetworkSet;

	/**
	 * Holds the names a value must not match; updateNonblocked clears it and refills it.
	 */
	private final HashSet<String> m_attributeNames = new HashSet<String>();

	/**
	 * The background and font are taken from the combo box at construction, so a value that stops
	 * conflicting can be put back to its original look.
	 */
	private final Color m_originalBackground;

	private final Color m_alertColor = new Color(0xf8, 0x59, 0x4f);

	private final Font m_originalFont;

	private final Mediator mediator;

	/**
	 * Set by a relevant read unblock; handleBlockingChanges turns it into one update once no
	 * blocking event is still open.
	 */
	private boolean hasChanges = false;
	
	/**
	 * Counts pre events not yet matched by a post event; while it is above zero, updates are put
	 * off.
	 */
	private int preEventCount = 0;
	
	public AttributeNameHistoryOptionItem(HistoryManager manager,
			Mediator mediator) {
		super(manager);
		this.mediator = mediator;

		// This must happen before the renderer is replaced, so the captured look is the combo
		// box's own default.
		m_originalBackground = comboBox.getBackground();
		m_originalFont = comboBox.getFont();
		comboBox.setRenderer(new CollisionCellRenderer());
	}

	@Override
	protected final void textChanged(JTextComponent component) {
		super.textChanged(component);
		checkValue(component.getText(), component, true);
	}

	@Override
	public final void setActiveNetworkSet(NetworkSet networkSet) {
		BlockingManager blockingManager = mediator.getBlockingManager();
		// The blocking listener is added only when going from no set to a set, and removed only
		// when going from a set to none. It stays registered once while the code switches between
		// sets.
		boolean hadNoActiveSet = activeNetworkSet == null;
		if (activeNetworkSet != null) {
			activeNetworkSet.removeNetworkSetEventListener(this);
			if (networkSet == null && blockingManager != null) {
				blockingManager.removeBlockingListener(this);
			}
		}
		// do not clear the list if the activeNetworkSet does not change
		if (activeNetworkSet != networkSet) {
			// If the set changes while it is read-blocked, update skips the refill. The cache then
			// stays empty and nothing is flagged until an unblock triggers an update.
			m_attributeNames.clear();
		} 
		logger.trace("network update to: " + networkSet);
		super.setActiveNetworkSet(networkSet);
		activeNetworkSet = networkSet;
		if (activeNetworkSet != null) {
			activeNetworkSet.addNetworkSetEventListener(this);
			if (hadNoActiveSet && blockingManager != null) {
				blockingManager.addBlockingListener(this);
			}
		}
		update();
	}

	/**
	 * A refresh happens when there is no active set, when there is no blocking manager, or when
	 * nothing in the set is read-blocked; otherwise the cached names are left as they are.
	 */
	private void update() {
		BlockingManager blockingManager = mediator.getBlockingManager();
		if (activeNetworkSet == null
				|| blockingManager == null
				|| !blockingManager
						.isAnyComponentReadBlocked(activeNetworkSet)) {
			updateNonblocked();
		}
	}

	private void updateNonblocked() {
		m_attributeNames.clear();
		if (activeNetworkSet != null) {
			getAttributeNames(activeNetworkSet, m_attributeNames);
		}
		// After the names are rebuilt, the text currently in the editor is checked again, so a
		// name that became taken, or free, is shown at once.
		checkValue(getValue(), comboBox.getEditor().getEditorComponent(), true);
	}

	/**
	 * Returns true on a match. The renderer passes showTooltip false so that drawing list cells
	 * does not overwrite the combo box's own tooltip.
	 */
	private boolean checkValue(String value, Component component,
			boolean showTooltip) {
		logger.trace(m_attributeNames);

		if (isConflicting(value, m_attributeNames)) {
			component.setBackground(m_alertColor);
			component.setFont(m_originalFont.deriveFont(Font.BOLD));
			if (showTooltip) {
				comboBox.setToolTipText(getWarningText());
			}
			logger.trace("value: " + value + " -> collision");
			return true;
		} else {
			component.setBackground(m_originalBackground);
			component.setFont(m_originalFont);
			if (showTooltip) {
				comboBox.setToolTipText(null);
			}
			logger.trace("value: " + value + " -> pass");
			return false;
		}
	}

	/**
	 * Exact, case-sensitive membership test; subclasses can override it to widen what counts as a
	 * conflict.
	 */
	protected boolean isConflicting(String value, HashSet<String> names) {
		return names.contains(value);
	}

	public boolean isConflicting(String value) {
		return isConflicting(value, m_attributeNames);
	}

	protected String getWarningText() {
		return WARNING_MSG;
	}

	/**
	 * A structure change is treated like assigning the set again. For the same set the cache is
	 * not cleared there, but updateNonblocked clears and refills it anyway when not blocked.
	 */
	public final void attributeStructureChanged(NetworkSet networkSet,
			Network network, AttributeStructure.AttributeScope scope) {
		setActiveNetworkSet(networkSet);
	}

	public final void attributeValuesChanged(NetworkSet networkSet,
			Network network, AttributeStructure.AttributeScope scope, String name) {
		// nop
	}

	public void labelAttributeChanged(NetworkSet networkSet, Network network,
			AttributeStructure.AttributeScope scope, AttributeInterface<?> labelAttribute) {
		// nop

	}

	public final void selectionChanged(NetworkSet networkSet, Network network,
			AttributeStructure.AttributeScope scope) {
		// nop
	}

	public void item2DPropertiesChanged(NetworkSet networkSet, Network network,
			AttributeStructure.AttributeScope scope, Set<String> propertyNames) {
		// nop

	}

	protected abstract void getAttributeNames(NetworkSet networkSet,
			HashSet<String> attributeNames);

	/**
	 * Each list entry is checked against the cached names, so taken names are also colored in the
	 * dropdown, not only in the editor.
	 */
	private final class CollisionCellRenderer extends DefaultListCellRenderer {

		@Override
		public Component getListCellRendererComponent(JList<?> list,
				Object value, int index, boolean isSelected, boolean cellHasFocus) {
			Component listCellRendererComponent = super
					.getListCellRendererComponent(list, value, index,
							isSelected, cellHasFocus);
			// The cell tooltip appears only on the selected entry that conflicts; all other cells
			// have their tooltip cleared.
			if (checkValue(String.valueOf(value), listCellRendererComponent,
					false) && isSelected) {
				setToolTipText(getWarningText());
			} else {
				setToolTipText(null);
			}

			return listCellRendererComponent;
		}
	}

	public void blockingPreEvent() {
		preEventCount++;
	}

	/**
	 * The flag is reset before update runs, so each batch of unblocks leads to one refresh.
	 * Example: pre, pre, an unblock that sets the flag, post (count 1, no refresh), post (count 0,
	 * refresh).
	 */
	private void handleBlockingChanges() {
		if (preEventCount == 0 && hasChanges) {
			hasChanges = false;
			update();
		}
	}

	public void blockingPostEvent() {
		preEventCount--;
		handleBlockingChanges();
	}

	public void blockedForReadAccess(Network network) {
	}

	public void blockedForReadAccess(NetworkCollection networks) {
	}

	public void blockedForWriteAccess(Network network) {
	}

	public void blockedForWriteAccess(NetworkCollection networks) {
	}

	public void unblockedForReadAccess(Network network) {
		// Once hasChanges is set, further network unblocks skip the membership test until the
		// pending refresh has run.
		if (!hasChanges && activeNetworkSet != null) {
			// A contained network counts when the set is a single network, or when the active
			// collection is itself no longer read-blocked.
			if ((!activeNetworkSet.isCollection() || !mediator
					.getBlockingManager().isReadBlocked(
							(NetworkCollection) activeNetworkSet))
					&& activeNetworkSet.contains(network)) {
				hasChanges = true;
			}
		}
		handleBlockingChanges();
	}

	public void unblockedForReadAccess(NetworkCollection networks) {
		// The test compares references, so only the active collection object itself counts, not an
		// equal one.
		if (networks == activeNetworkSet) {
			hasChanges = true;
		}
		handleBlockingChanges();
	}

	public void unblockedForWriteAccess(Network network) {
	}

	public void unblockedForWriteAccess(NetworkCollection networks) {
	}

}
