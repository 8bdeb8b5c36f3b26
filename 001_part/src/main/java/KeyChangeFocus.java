/*
 * On release of Enter, clicks the source if it is a button. Otherwise it moves focus ntransfer
 * steps through the focus cycle root's traversal policy, forward when positive and backward when
 * negative.
 */
import java.awt.Component;
import java.awt.Container;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JButton;
import javax.swing.JComponent;

public class KeyChangeFocus implements KeyListener{
	/**
	 * The default 1 makes Enter act like Tab. With 0, focus is requested again on the source
	 * itself.
	 */
	int ntransfer;
	
	public KeyChangeFocus(){
		ntransfer=1;
	}
	
	public KeyChangeFocus(int change){
		ntransfer=change;
	}
	
    public void keyTyped(KeyEvent e) {}
  	
	public void keyPressed(KeyEvent e) {}
    
	public void keyReleased(KeyEvent e) {
        if ( (e.getKeyCode() == KeyEvent.VK_ENTER)  &&  (e.getSource() instanceof JComponent) ){
			JComponent comp=(JComponent) e.getSource();
			if (comp instanceof JButton) ((JButton)comp).doClick();
			else changeFocus(comp);
		}
    }
	
	// changeFocus: (positive) transfer forward, (negative) transfer backward
	private void changeFocus(JComponent comp){
		Container root = comp.getFocusCycleRootAncestor();
		if (root == null) return;
		Component target = comp;
		if (ntransfer>0){
			// A null from the policy ends the walk, and focus then stays put.
			for (int t=0; t<ntransfer && target!=null; t++) target = root.getFocusTraversalPolicy().getComponentAfter(root, target);
		} else {
			for(int t=ntransfer; t<0 && target!=null; t++){
				System.out.println("\tback ");
				target = root.getFocusTraversalPolicy().getComponentBefore(root, target);
			}
		}
		if (target!=null) target.requestFocusInWindow();
	}
}
