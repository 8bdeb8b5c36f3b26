package info.caldenia.gui.window;

import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.base.NetworkChangeEvent;
import info.caldenia.base.NetworkChangeListener;
import info.caldenia.base.NetworkSelectionEvent;
import info.caldenia.base.NetworkSelectionListener;

import java.awt.Dimension;
import java.text.DecimalFormat;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;
import org.graphdrawing.graphml.h.k;
import org.graphdrawing.graphml.h.n;
import org.jdesktop.application.ResourceMap;

/**
 * Status bar showing node and edge counts, a status message that clears itself, and the last click
 * position.
 */
public class CaldeniaStatusBar extends JPanel implements NetworkSelectionListener, n {
	
	private static final Logger logger = Logger.getLogger(CaldeniaStatusBar.class); 
	/**
	 * Generated
	 */
	private static final long serialVersionUID = 2785993358741969674L;
	/**
	 * Entry [0] is the total count and [1] the selected count for the active network. Both arrays
	 * are replaced by fresh ones when there is no active network.
	 */
	private int[] nodeCounts;
	private int[] edgeCounts;
	/**
	 * The time at which the current status was set.
	 */
	private volatile long statusTimeStamp;
	/**
	 * used to ignore all graph events between pre and post
	 */
	private int graphEventPreCount = 0;
	/**
	 * Displays the number of edges and nodes (and selected edges & nodes) visible to the user.
	 */
	private final JLabel nodeCountNumbers,edgeCountNumbers;
	/**
	 * Displays the status messages.
	 */
	private final JLabel statusLabel;
	/**
	 * Displays the position of the last click in the view.
	 */
	private final JLabel positionLabel;
	/**
	 * Format for double values. 
	 */
	private final DecimalFormat format;
	private final Mediator m_mediator;
	
	/**
	 * Time in milliseconds during which the status message remains displayed.
	 */
	private static final int STATUSMESSAGE_DISPLAYTIME = 7000;
	
	/**
	 * Creates a new status bar with one cell for the status text, one for the view coordinates when the mouse is clicked
	 * and one cell for the number of nodes (and number of selected nodes) and one cell for the number of edges (and number of selected edges).
	 */
	public CaldeniaStatusBar(Mediator m) {
		m_mediator = m;
		
		ResourceMap resourceMap = m_mediator.getContext().getResourceMap(CaldeniaStatusBar.class);
		// The resource key is spelled as it stands and must match the resource file.
		int horizontalStrut = resourceMap.getInteger("horisontalStrut");
		
		format = new DecimalFormat(resourceMap.getString("decimalFormat"));
		
		//initialise the count values
		edgeCounts = new int[] {0, 0};
		nodeCounts = new int[] {0, 0};
		
		//create the edge and node count labels		
		edgeCountNumbers = new JLabel();
		nodeCountNumbers = new JLabel();
		positionLabel = new JLabel();
		statusLabel = new JLabel();

		//and the textual descriptions
		JLabel edgeCountDesc = new JLabel();
		JLabel nodeCountDesc = new JLabel();
		//put together in a separate panel
		JPanel countPanel = new JPanel();
		//set the respective names for use in the resource map
		nodeCountDesc.setName("nodeCountDesc");
		// Names must be set before injectComponents below, which looks up resources by component
		// name.
		edgeCountDesc.setName("edgeCountDesc");
		countPanel.setName("countPanel");
		positionLabel.setName("positionLabel");
		
		//configure panel containing the edge and node texts and counts		
		countPanel.setLayout(new BoxLayout(countPanel, BoxLayout.LINE_AXIS));
		//add strut to avoid border
		countPanel.add(Box.createHorizontalStrut(horizontalStrut));
		countPanel.add(nodeCountDesc);
		countPanel.add(nodeCountNumbers);
		countPanel.add(Box.createHorizontalStrut(horizontalStrut));
		countPanel.add(edgeCountDesc);
		countPanel.add(edgeCountNumbers);
	
		
		this.setBorder(BorderFactory.createEtchedBorder());
		this.setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));
		//add the panel containing the edge and node count cells
		this.add(countPanel);
		// Each filler is minimum 1x1, preferred 100x10 and maximum 2000x10. The two share the
		// spare width, keeping the status label between the counts and the position label at the
		// right edge.
		this.add(new Box.Filler(new Dimension(1, 1), new Dimension(100, 10), new Dimension(2000, 10)));
		//add the status label
		this.add(statusLabel);
		this.add(new Box.Filler(new Dimension(1, 1), new Dimension(100, 10), new Dimension(2000, 10)));
		this.add(positionLabel);
		this.add(Box.createHorizontalStrut(horizontalStrut));
		
		
		//load resources
		resourceMap.injectComponents(this);
		
		//set initial values for the position label
		setPosition(0.0, 0.0);
		
		
		//update the initial labels
		updateLabelTexts();

		// Any network change recomputes totals and selection counts for the current active
		// network.
		m_mediator.addNetworkChangeListener(new NetworkChangeListener() {
			public void onNetworkChangeEvent(NetworkChangeEvent e) {
				Network activeNetwork = m_mediator.getActiveNetwork();
				updateCountLabels(activeNetwork);		
			}
		});
	}

	
	/**
	 * For example, {12, 3} gives " 12/3".
	 */
	private final String getCountText(int[] counts) {
		return " " + counts[0] + "/" + counts[1];
	}
	
	/**
	 * Updates the texts of the node and edge count labels with the values in $nodeCount and $edgeCount. The first entry in the array is the graph count, the second entry is the selection count. 
	 */
	private void updateLabelTexts() {
		nodeCountNumbers.setText(getCountText(nodeCounts));
		edgeCountNumbers.setText(getCountText(edgeCounts));
	}
	
	/**
	 * Sets the current status. 
	 */
	@SuppressWarnings("static-access")
	public void setStatus(String status){
		this.statusLabel.setText(status);
		logger.info(status);
		
		// The timestamp lets an older clearing thread see that a newer message has been set since.
		this.statusTimeStamp = System.currentTimeMillis();
		// Every message starts its own thread; StatusThread is only used as a Runnable here.
		StatusThread t = new StatusThread(this.statusLabel);
		Thread r = new Thread(t);
		r.start();
	}
	
	private class StatusThread extends Thread {
		private final JLabel label;
		
		StatusThread(JLabel statusLabel) {
			super("status bar update");
			this.label = statusLabel;
		}

		public void run() {
				try {
					// Sleeps one ms past the display time so the strict > test below holds when no
					// newer message came. Example: A is set at 0 and B at 3000. A's thread wakes
					// at 7001, and 7001 > 10000 is false, so B stays; B's thread wakes at 10001
					// and clears it.
					Thread.currentThread().sleep(STATUSMESSAGE_DISPLAYTIME + 1);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						if (System.currentTimeMillis() > statusTimeStamp + STATUSMESSAGE_DISPLAYTIME) {
							label.setText("");
						}
					}
				});
		}
	}
	
	
    /**
     * This method catches node counting results. A count event is only being
     * processed if the pre / post thingy is closed, i.e. if the number of pre
     * events received equals the number of post events. After calculating the new counts,
     * the labels are updated.
     */
	public void onGraphEvent(k event) {

	    Network activeNetwork = m_mediator.getActiveNetwork();
	    if (event != null) {
	        	// Code 12 raises the counter and 13 lowers it; other codes only lead to the
	        	// refresh check below.
	        	switch (event.a()) {
		      case 12:
			//update count
			graphEventPreCount++;
			break;
		      case 13:
			//update count
			graphEventPreCount--;
			// Floored at 0 so an unmatched 13 cannot leave the counter negative, which would block
			// every later count update.
			graphEventPreCount = Math.max(graphEventPreCount, 0);
			break;
		      default:
		    	  break;
	        	}
	    }

	    // Counts refresh only when no 12/13 bracket is open; a null event also refreshes when the
	    // counter is 0.
	    if (graphEventPreCount == 0)
	   this.updateCountLabels(activeNetwork);
	}
	
	
	
	protected void updateCountLabels(Network activeNetwork){
        //recompute node and edge counts 
		if (activeNetwork != null) {
	        nodeCounts[0] = activeNetwork.nodeCount();
	        edgeCounts[0] = activeNetwork.edgeCount();
	        nodeCounts[1] = activeNetwork.getNumberOfSelectedNodes();
	        edgeCounts[1] = activeNetwork.getNumberOfSelectedEdges();
		} else {
			nodeCounts = new int[] {0,0};
			edgeCounts = new int[] {0,0};
		}
        //update labels
        updateLabelTexts();
	}
	
    	/**
    	 * Acts only on POST or null events. It resets the graph event counter to 0, so a bracket
    	 * left open by graph events no longer blocks count updates.
    	 */
    	public void onNetworkSelectionEvent(NetworkSelectionEvent ev) {
	    //if there is an event that changes the selection, update
	    if (ev != null && ev.getType() != NetworkSelectionEvent.SelectionEventType.POST)
		return;
	//correct selection counts
	Network activeNetwork = m_mediator.getActiveNetwork();
	if (activeNetwork == null) {
	    nodeCounts = new int[] {0, 0};
	    edgeCounts = new int[] {0, 0};
	} else {
	    nodeCounts[1] = activeNetwork.getNumberOfSelectedNodes();
	    edgeCounts[1] = activeNetwork.getNumberOfSelectedEdges();
	}
		// reset pre/post count
		graphEventPreCount = 0;
	//update labels
	updateLabelTexts();
    }
	
	
	/**
	 * Sets the position in the view. The values are given as view coordinates.
	 * @param x The x coordinate.
	 * @param y The y coordinate.
	 */
	public void setPosition(double x, double y) {
		// Both values use the pattern loaded from the "decimalFormat" resource.
		positionLabel.setText("(" + format.format(x) + ", " + format.format(y) + ")");
		this.repaint();
	}
	
}
