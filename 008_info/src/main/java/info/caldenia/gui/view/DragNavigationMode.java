/*
 * Turns right-button drags into the superclass's left-button drag, while the left button, plain
 * moves and clicks do nothing. The flag field links the calls: the first right drag event sends a
 * left press at that point before the drag, and the right release sends a left release and clears
 * the flag, so each right drag becomes one left press, drags and release.
 */
package info.caldenia.gui.view;

import info.caldenia.gui.window.CaldeniaWindow;

import java.awt.Cursor;
import java.awt.event.MouseEvent;

import org.graphdrawing.graphml.P.bI;

public class DragNavigationMode extends bI
{
    protected final CaldeniaWindow window;
    /**
     * 0 between gestures, 1 once a right drag has sent its left press.
     */
    private int flag;

    public DragNavigationMode(CaldeniaWindow awindow) {
    	window = awindow;
        // The move cursor is set as the navigation cursor once, at construction.
        setNavigationCursor(Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR));
    }

    @Override
    public void activate(boolean active)
    {
        super.activate(active);
        if(!active)
            view.a(30, 20);
    }

    @Override
    public void mouseMoved(double x, double y)
    {
     
    }

    @Override
    public void mousePressedLeft(double d, double d1)
    {
    }

    @Override
    public void mouseDraggedLeft(double x, double y)
    {
    }

    @Override
    public void mouseReleasedLeft(double x, double y)
    {
    }

    @Override
    public void mousePressedRight(double x, double y)
    {
    }

    @Override
    public void mouseDraggedRight(double x, double y) {
    	if (flag == 0)
    		super.mousePressedLeft(x, y);
        super.mouseDraggedLeft(x, y);
        flag = 1;
    }

    @Override
    public void mouseReleasedRight(double x, double y) {
    	// Sent even when no right drag came first, so a right click alone also produces a
    	// superclass left release.
    	super.mouseReleasedLeft(x, y);
    	flag = 0;
    }
    
    @Override
    public void mouseClicked(MouseEvent mouseevent)
    {
    }

    @Override
    public void cancelEditing()
    {
        // isEditing is read before super.cancelEditing, so the default cursor is restored only if
        // editing was active before cancelling.
        boolean editing = isEditing();
        super.cancelEditing();
        if(editing)
            view.a(getDefaultCursor());
    }

}
