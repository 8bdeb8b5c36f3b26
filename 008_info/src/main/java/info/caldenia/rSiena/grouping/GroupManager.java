/*
 * Keeps a named set of Group objects and a Swing list model that shows their names. createGroup
 * rejects an empty selection or a duplicate name before building a Group, which writes the
 * attributes. deleteGroup removes the attribute from every network in the active collection.
 * showGroup copies the active collection into a new one and colors group members yellow. The group
 * count mirrors the list and is what the model reports, so each change calls update afterwards to
 * notify listeners.
 */
package info.caldenia.rSiena.grouping;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.collections.NetworkCollection;
import info.caldenia.collections.NetworkCollectionManager;
import info.caldenia.rSiena.SienaConnector;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractListModel;
import javax.swing.JOptionPane;

import org.apache.log4j.Category;
import org.apache.log4j.Logger;
import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.h.q;

public class GroupManager {

	private static final Category LOGGER = Logger
			.getLogger(GroupManager.class);

	private final List<Group> groupList;

	private final String name;
	/**
	 * Raised and lowered beside every add and remove on groupList, since the list model reports
	 * this count as its size.
	 */
	private int groupCount;
	private final GroupListModel listModel;
	/**
	 * Only stored and returned here; no other method of this class reads it.
	 */
	private Group activeGroup;

	public GroupManager(final String name) {
		this.name = name;
		groupList = new ArrayList<Group>();
		groupCount = 0;
		listModel = new GroupListModel();
	}

	public void createGroup(final String attributeName) {
		if (Mediator.getInstance().getActiveNetwork().getGraph2D()
				.isSelectionEmpty()) {
			// The selection is checked on the Mediator's active network, the same network Group
			// reads its selection from.
			DialogNoNodesSelected("Create grouping");
		} else if (containsGroup(attributeName)) {
			DialogGroupAlreadyExisting("Group already exists.");
		} else {
			final Group group = new Group(attributeName);
			if (group != null) {
				groupList.add(group);
				groupCount++;
				// Called after the count changes so listeners see the new row.
				listModel.update();
			}
		}
	}

	public void setGroupName(final Group group, final String name) {
		// A null name is ignored; unlike createGroup, no check is made for an existing group with
		// that name.
		if (name != null) {
			group.setName(name);
			listModel.update();
		}
	}

	/**
	 * Delete the Group stored in list.
	 * 
	 * @param name
	 *            The name of the Group to be deleted and remove it from the
	 *            List
	 */
	public void deleteGroup(final String name) {
		if (name != null) {
			// Unknown names are ignored; otherwise the attribute goes from every network before
			// the group leaves the list.
			if (containsGroup(name)) {
				for (final Network nets : SienaConnector.getInstance()
						.getActiveNetworkCollection().getNetworks()) {
					final AttributeInterface attr = (AttributeInterface) nets
							.getNodeAttributeManager().getAttribute(name);
					attr.remove();
				}
				groupList.remove(getGroupByName(name));
				groupCount--;
				listModel.update();
			}
		}
	}

	public void showGroup(final String name) {

		final NetworkCollectionManager netColMGR = Mediator.getInstance().getNetworkCollectionManager();
		final NetworkCollection basicNetCol = SienaConnector.getInstance()
				.getActiveNetworkCollection();

		final NetworkCollection groupNetCol = netColMGR.createNetworkCollection(name);
		try {
			groupNetCol.setAttribute(basicNetCol.getAttribute());
		} catch (final NetworkCollection.CollectionConditionsNotFulfilledException e) {
			// If the attribute cannot be set, the error is logged and the copies are still made.
			LOGGER.error("cannot use old attribute for new collection", e);
		}

		// Membership is read only from the first network, keyed by its ID attribute; without a
		// group attribute no IDs are collected and nothing is colored.
		final Network baseNetwork = basicNetCol.getNetwork(0);
		final AttributeInterface nodeToggle = (AttributeInterface) baseNetwork.getNodeAttributeManager()
				.getAttribute(name);
		final AttributeInterface idTmp = baseNetwork.getNodeAttributeManager().getIDAttribute();

		for (final Network net : SienaConnector.getInstance()
				.getActiveNetworkCollection().getNetworks()) {
			// The coloring below touches only the networks returned by createCopy in the new
			// collection.
			groupNetCol.addNetworkOrCrash(net.createCopy());
		}

		final ArrayList<Integer> idGroup = new ArrayList<Integer>();
		for (q nodes = baseNetwork.getGraph2D().nodes(); nodes.ok(); nodes
				.next()) {
			final p node = nodes.node();
			if (nodeToggle != null && nodeToggle.getInt(node) == 1) {
				idGroup.add(idTmp.getInt(node));
			}
		}

		// The collection is created even for an unknown name, but only a known group gets its
		// members colored.
		if (containsGroup(name)) {
			for (final Network group : groupNetCol.getNetworks()) {
				final AttributeInterface groupId = group.getNodeAttributeManager().getIDAttribute();
				for (q nodes = group.getGraph2D().nodes(); nodes.ok(); nodes
						.next()) {
					final p node = nodes.node();
					if (idGroup.contains(groupId.getInt(node))) {
						group.getGraph2D().getRealizer(node)
								.setFillColor(Color.yellow);
					}
				}
			}
		}
	}

	public void setActiveGroup(final Group group) {
		activeGroup = group;
	}

	public Group getActiveGroup() {
		return activeGroup;
	}

	public Group getGroupByName(final String name) {
		for (final Group group : groupList) {
			if (group.getName().equals(name)) {
				return group;
			}
		}
		return null;
	}

	public boolean containsGroup(final String name) {
		for (final Group group : groupList) {
			if (group.getName().contentEquals(name)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The index is a network position in the active collection; an unknown name makes
	 * getGroupByName return null, and the next call then throws NullPointerException.
	 */
	public List<p> getGroupFromNet(final String name,
			final int index) {
		final Group group = getGroupByName(name);
		final ArrayList<ArrayList<p>> tmp = group
				.getAllGroupNodes();
		return tmp.get(index);
	}

	public int getGroupCount() {
		return groupCount;
	}

	/**
	 * The title goes on the dialog, and the warning text is fixed.
	 */
	public static void DialogGroupAlreadyExisting(final String title) {

		JOptionPane.showMessageDialog(Mediator.getInstance().getWindow(),
				"A group with this name is already existing!", title,
				JOptionPane.WARNING_MESSAGE);
	}

	public static void DialogNoNodesSelected(final String title) {

		JOptionPane.showMessageDialog(Mediator.getInstance().getWindow(),
				"No nodes selected!", title, JOptionPane.WARNING_MESSAGE);
	}

	public GroupListModel getListModel() {
		return listModel;
	}

	/**
	 * A Model from a list of Groups showing their names.
	 * 
	 * 
	 */
	public class GroupListModel extends AbstractListModel<String> {

		private static final long serialVersionUID = 9120944608080186579L;
		private int oldSize = 0;
		private Group group;

		private GroupListModel() {
		}

		@Override
		public String getElementAt(final int index) {
			// Rows follow the insertion order of groupList.
			return groupList.get(index).getName();
		}

		@Override
		public int getSize() {
			return getGroupCount();
		}

		/**
		 * Notify listeners that the list contents changed, since group names
		 * can change.
		 */
		private void update() {
			// oldSize keeps the larger of the old and new size, so the range also covers a row
			// that was just removed; going from 3 groups to 2 fires 0 to 3, then stores 2.
			if (oldSize < getSize()) {
				oldSize = getSize();
			}
			fireContentsChanged(this, 0, oldSize);
			oldSize = getSize();

		}
	}

}
