package de.caldenia.gui.view;

import de.caldenia.base.Mediator;
import de.caldenia.gui.window.CaldeniaWindow;
import de.caldenia.util.Lang;

import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import org.graphdrawing.graphml.P.as;
import org.graphdrawing.graphml.P.t;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.p;

public class InsertionMode extends AbstractViewMode {
	
	private boolean inEdgeCreation;
	private boolean isBendDragged;
	private boolean mouseOut = false;
	private p mouseActionSourceNode;
	private p mouseActionTargetNode;
	private d createdEdge;
	private d tempEdge;
	private t tempBend;
	private ScrollThread st = null;
	private boolean leftPressed;
	private boolean emptyDrag;
	
	
	public InsertionMode(CaldeniaWindow parentWindow) {
		super(parentWindow);
		setInEdgeCreation(false);
		isBendDragged = false;
	}
	
	
	public void mouseClicked(MouseEvent e) {
	    // This matches only a right click with no other modifier held. During edge creation it
	    // removes the last bend, or cancels the edge once no bends are left.
	    if (e.getModifiers() == InputEvent.BUTTON3_MASK) {
			if(isInEdgeCreation()) {
				removeBend();
			}
			else{
				double x = this.view.e(e.getX());
				double y = this.view.f(e.getY());
				
				
				CaldeniaPopupMode popMode= new CaldeniaPopupMode(window);
				ViewModeUtils.showPopupMenu(view, x, y, popMode);
			}
	    }
			
		if(e.getButton() != MouseEvent.BUTTON1) 
			return;
		
		double x = this.view.e(e.getX());
		double y = this.view.f(e.getY());
		// This is a plain left click; a control-left click falls through to the bend insertion
		// below.
		if (MouseEvent.BUTTON1_MASK == e.getModifiers() && !e.isControlDown()) {
			this.reactOnLeftClick(x, y);
			
			
		} 
		if ((e.getButton() == MouseEvent.BUTTON2 // middlebutton
			|| (e.getButton() ==  MouseEvent.BUTTON1 && e.isControlDown())))//macs!
			if(isInEdgeCreation()){
				   
				  this.view.B().getRealizer(this.createdEdge).insertBend(x, y);
			}
	}

	
	private void reactOnLeftClick (double x, double y) {
		if(isInEdgeCreation()){
			// The mode is left before the graph is changed, so a failure below cannot keep the
			// view stuck in edge creation.
			this.setInEdgeCreation(false);
			
			boolean targetIsTempNode = false;
			try {
				window.setNetworkChanged(true);
				
				p edgeTargetNode;
				edgeTargetNode = ViewModeUtils.checkForNodeOnCoords(view, x, y, true);
				
				
				
				// Initialised to false, so if the node lookup throws, the finally block still
				// fires the plain "createEdge" post event that matches the pre event fired when
				// edge creation began.
				targetIsTempNode = (edgeTargetNode == null);
				if(targetIsTempNode){
					// finish the creation of the edge by putting the temporary
					// end node to where it should be
					this.view.B().getRealizer(this.mouseActionTargetNode).setVisible(true);
					// The temp node was created at 1x1 and invisible; here it takes the template
					// node size and becomes a real node.
					this.view.B().getRealizer(this.mouseActionTargetNode).setHeight(Mediator.getInstance().getTemplateManager().getNodeRealizer().getHeight());
					this.view.B().getRealizer(this.mouseActionTargetNode).setWidth(Mediator.getInstance().getTemplateManager().getNodeRealizer().getWidth());

				}else{
					// end node was found -> remove the temp node and recreate the
					// edge with the end node that is onCoords
					this.view.B().removeEdge(this.createdEdge);
					this.view.B().removeNode(this.mouseActionTargetNode);
					this.view.B().createEdge(this.mouseActionSourceNode,edgeTargetNode,this.view.B().getRealizer(this.createdEdge).createCopy());

				}
			} finally {
				if (targetIsTempNode) {
					this.firePostEventAndSetStatus("command.createEdgeWithNode", "status.createEdgeWithNode");
				} else {
					this.firePostEventAndSetStatus("command.createEdge", "status.createEdge");
				}
			}
			// set all the marks to null

			mouseActionSourceNode = null;
			mouseActionTargetNode= null;
			createdEdge = null;
			view.B().updateViews();
		} else {	
			

			mouseActionSourceNode =  ViewModeUtils.checkForNodeOnCoords(view, x, y, false);
			tempEdge = ViewModeUtils.checkForEdgeOnCoords(view, x, y);
			
			
			// no node under the cursor
			if(this.mouseActionSourceNode == null) {
				// A click on an edge creates nothing; a node is only added on empty background.
				if ( tempEdge==null ) {
					this.view.B().firePreEvent(Lang.getString("command.createNode"));
					try {//only create node if no edge is hit
						// create the Node
						p insertedNode = this.view.B().createNode();
						// place the new node where the user clicked
						this.view.B().setCenter(insertedNode, x, y);
						this.view.B().updateViews();
						this.window.setNetworkChanged(true);
					} finally {
						this.firePostEventAndSetStatus("command.createNode", "status.createNode");
					}
				}
			} else {
				// user wants to create an edge
				this.setInEdgeCreation(true);
				// notify the listeners about the start of the edge creation
				this.view.B().firePreEvent(Lang.getString("command.createEdge"));

				// create an additional node where the mouse points to.
				this.mouseActionTargetNode = this.view.B().createNode();
				// The temp target follows the cursor through mouseMoved and the scroll thread
				// until the next left click fixes it.
				this.view.B().setCenter(this.mouseActionTargetNode, x, y);
				// the added node is tiny and not visible.
				this.view.B().getRealizer(this.mouseActionTargetNode).setSize(1.0, 1.0);
				this.view.B().getRealizer(this.mouseActionTargetNode).setVisible(false);
				// create the edge with source _and_ target node
				this.createdEdge = this.view.B().createEdge(this.mouseActionSourceNode, this.mouseActionTargetNode);
			}
		}
	}
	
	
	
	
	
	public void mousePressed(MouseEvent e) {
		if(e.getButton() != MouseEvent.BUTTON1) 
			return;
		this.leftPressed = true;
		double x = this.view.e(e.getX());
		double y = this.view.f(e.getY());
		tempEdge = ViewModeUtils.checkForEdgeOnCoords(view, x, y);
	}
	


	public void mouseDragged(MouseEvent e) {
		if(!this.leftPressed) 
			return;
		
		double x = this.view.e(e.getX());
		double y = this.view.f(e.getY());
		
		double dx =0;
		double dy = 0;
		
		// On the first drag event the delta stays 0, so an existing bend is only picked up, not
		// moved.
		if(lastDragEvent!=null){
			 dx = this.view.e(e.getX()) - this.view.e(lastDragEvent.getX());
			 dy = this.view.f(e.getY()) - this.view.f(lastDragEvent.getY());
		}
		
		if(this.tempEdge!=null){
			// The bend is looked up once per drag; later events move the same bend by the delta.
			if(!isBendDragged){				
				tempBend = ViewModeUtils.checkForBendOnCoords(view, tempEdge, x, y);			
			}
			if (tempBend == null) {
				tempBend = this.view.B().getRealizer(this.tempEdge).insertBend(x, y);
				isBendDragged = true;				
			}else{
				tempBend.b(dx, dy);
				isBendDragged = true;
				
			}
		}else{
			// A drag that did not start on an edge is treated as a click at the release point when
			// the button is released.
			emptyDrag = true;
		}
		this.lastDragEvent = e;
		this.view.B().updateViews();
	}
	
	public void mouseReleased(MouseEvent e) {
		// This is cleared before the button check, so releasing any button ends the drag gating.
		this.leftPressed = false;
		
		if(e.getButton() != MouseEvent.BUTTON1) 
			return;
		
		tempBend = null;
		tempEdge = null;
		this.lastDragEvent = null;
		this.isBendDragged = false;    
		
		
		
		// This can finish or start edge creation at the release position, as a click there would.
		if(this.emptyDrag){
			this.emptyDrag= false;
			this.reactOnLeftClick(this.view.e(e.getX()), this.view.f(e.getY()));
		}
	}

	
	
	
	public void mousePressedRight(double x, double y) {
	}

	/**
	 * If the InsertMode is in edge creation mode, the position of the edge's
	 * target node is updated directly and the view is repainted.
	 */
	public void mouseMoved(double x, double y) {
		if(isInEdgeCreation()) {
			// if in edgeCreationMode, update position of the temp node and
			// repaint the view
			this.view.B().setCenter(this.mouseActionTargetNode, x, y);
			this.view.x();
		}

		// the thread is created at mouseExited and stopped once the
		// cursor is back inside the view.
		if(!mouseOut) {
			if(st!=null) st.stopThread();
			st = null;
			super.mouseMoved(x, y);
		}
		
	}

	/**
	 * If in edge creation mode, a new scroll thread is started.
	 */
	public void mouseExited(MouseEvent e) {
		mouseOut = true;
		if(isInEdgeCreation()){		
			//start the scroll thread
			st = new ScrollThread(mouseActionTargetNode);
			st.start();
		}
	}

	/**
	 * Stops a running scroll thread.
	 */
	public void mouseEntered(MouseEvent e) {
		mouseOut = false;
		if(st!=null){
			st.stopThread();
			st=null;
		}
	}
	
	
	/**
	 * The class is needed to scroll the view an to correct the position of the temporary Node
	 * if the cursor is outside the view.

	 */
	class ScrollThread extends Thread {
		double step = 0.5;
		volatile boolean running = true;
		p tempEndNode = null;
		
		
		ScrollThread(p tempEndNode){
			this.tempEndNode = tempEndNode;
		}
		
		public void run(){
			Point toLeft = new Point(0,0);
			Point toRight = new Point(0,0);
			try{
	             while(running){	            	 
	                 this.sleep(100);  
	                 
	                 //if the editView is not availabe anymore exit thread
	                 as editView = view;
	                 if (editView==null) return;
	                 
	                 Point mouse = MouseInfo.getPointerInfo().getLocation();
	                 Point view = editView.getLocationOnScreen();
	                 	                 
	                 if(mouse.getX() < view.getX()){//left of view
	                	 // The step is a fifth of the cursor's distance outside the view, e.g. 50
	                	 // pixels to the left gives 10 per 100 ms tick.
	                	 step = (view.getX() - mouse.getX())/5;
	                	 editView.a(editView.w().getX()-step, editView.w().getY());
	                 }
	                 if(mouse.getY() < view.getY()){//above view
	                	 step = (view.getY() - mouse.getY())/5;
	                	 editView.a(editView.w().getX(), editView.w().getY()-step);                	 
	                 }
	                 if(mouse.getX() > view.getX() + editView.getWidth()){//right of view
	                	 step = (mouse.getX() - view.getX() - editView.getWidth())/5;
	                	 editView.a(editView.w().getX() + step, editView.w().getY());	                	 
	                 }
	                 if(mouse.getY() > view.getY() + editView.getHeight()){//below view
	                	 step = (mouse.getY() - view.getY() - editView.getHeight())/5;
	                	 editView.a(editView.w().getX(), editView.w().getY()+step);
	                 } 	                                  
	                 // The component-relative coordinates can be negative or beyond the size, so
	                 // the temp node can be placed outside the visible area.
	                 editView.B().setCenter(tempEndNode, editView.e((int)(mouse.getX()-view.getX())), editView.f((int)(mouse.getY()-view.getY())));
        	         editView.B().updateViews();
        	                
	             }
	         }catch(InterruptedException ie){
	        	 ie.printStackTrace();
	         }
			
		}
		    
		    /**
		     * The loop only checks the flag after its 100 ms sleep, so one more tick can run after
		     * this call.
		     */
		    public void stopThread(){
		        running = false;
		    }
	} 
	
	/**
	 * Sets the status bar and fires a PostEvent.
	 * 
	 */
	private void firePostEventAndSetStatus(String commandID, String statusID) {
		view.B().firePostEvent(Lang.getString(commandID));
		window.setStatus(Lang.getString(statusID));
	}
	
	
	private void removeBend(){ 
		if(isInEdgeCreation()){
			if(this.view.B().getRealizer(this.createdEdge).lastBend()!=null){
				this.view.B().getRealizer(this.createdEdge).removeBend(this.view.B().getRealizer(this.createdEdge).lastBend());
				}
			  else{			// no bends left: remove the edge and the temp Node.
				this.setInEdgeCreation(false);
				this.view.B().removeEdge(this.createdEdge);
				this.view.B().removeNode(this.mouseActionTargetNode);
				this.view.B().updateViews();
				// This closes the "createEdge" pre event even though the edge was cancelled.
				this.view.B().firePostEvent(Lang.getString("command.createEdge"));
				mouseActionSourceNode = null;
				mouseActionTargetNode = null;
				createdEdge = null;
				tempBend = null;
			}
		}
	}
		
	private void setInEdgeCreation(boolean inEdgeCreation) {
		this.inEdgeCreation = inEdgeCreation;
	}

	private boolean isInEdgeCreation() {
		return inEdgeCreation;
	}
	
}
