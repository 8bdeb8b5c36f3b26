/*
 * Puts a line-wrapping, monospaced text area in a scroll pane under a toolbar of cut, copy, paste,
 * undo and redo buttons. Every undoable edit on the area's document goes through UndoListener into
 * one shared UndoManager. After each change, both undo actions re-check the manager to set their
 * enabled state and name. Toolbar buttons are looked up by action name in a table built from the
 * text component's own actions plus the two undo actions.
 */
import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.util.Hashtable;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;
import javax.swing.text.DefaultEditorKit;
import javax.swing.text.JTextComponent;
import javax.swing.text.TextAction;
import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;
import javax.swing.undo.UndoManager;

/** A simple text editor with undo-redo */
public class JSimpleEditor extends JPanel
{
	private JTextComponent editor;
	private JToolBar toolbar;

	/**
	 * Shared by the listener and both actions. Each change to it is followed by update calls on
	 * both actions, so their enabled state matches it.
	 */
	protected UndoManager undo = new UndoManager();
	protected UndoableEditListener undoListener = new UndoListener();
	private UndoAction undoAction = new UndoAction();
	private RedoAction redoAction = new RedoAction();

	private Global global;
	private Action[] actions;

	public JSimpleEditor(Global global)
	{
		this.global = global;

		JTextArea area = new JTextArea();
		area.setDragEnabled(true);
		area.setFont( new Font( "monospaced", Font.PLAIN, 12 ) );
		area.setLineWrap(true);
		init(area);
	}

	public JSimpleEditor(Global global, int nrows)
	{
		this.global = global;
		JTextArea area = new JTextArea();
		area.setDragEnabled(true);
		area.setFont( new Font( "monospaced", Font.PLAIN, 12 ) );
		area.setRows(nrows);
		area.setLineWrap(true);
		init(area);
	}
	private void init(JTextComponent editor)
	{
		this.editor = editor;
		this.editor.getDocument().addUndoableEditListener(undoListener);
		createToolBar(this.editor);

		setLayout(new BorderLayout());
		add(toolbar, BorderLayout.NORTH);
		add( new JScrollPane( this.editor ), BorderLayout.CENTER );
	}
	private void createToolBar(JTextComponent component)
	{
		toolbar = new JToolBar();
		toolbar.setFloatable(false);
		toolbar.setOrientation(SwingConstants.HORIZONTAL);

		Hashtable<Object,Action> h = createActionsHashtable(component);
		
		addAction(toolbar, h, DefaultEditorKit.cutAction  , "cut"  );
		addAction(toolbar, h, DefaultEditorKit.copyAction , "copy" );
		addAction(toolbar, h, DefaultEditorKit.pasteAction, "paste");
		         
		toolbar.addSeparator();
		
		addAction(toolbar, h, "undo", "undo");
		addAction(toolbar, h, "redo", "redo");
	}
	public void setText(String text)
	{
		editor.setText(text);
	}

	/**
	 * Forgets the edits made so far, so Undo cannot go back past the text now shown.
	 */
	public void discardEdits()
	{
		undo.discardAllEdits();
		undoAction.update();
		redoAction.update();
	}
	public String getText()
	{
		return editor.getText();
	}
	/**
	 * Trims first, so leading and trailing blank lines give no empty elements at the ends.
	 * String.split treats Global.linesep as a regular expression. Empty text yields one empty
	 * string, not an empty array.
	 */
	public String[] getLines()
	{
		String evaluation = editor.getText().trim();
		return evaluation.split(Global.linesep);
	}
	public JTextComponent getTextComponent()
	{
		return editor;
	}
	/**
	 * Replaces the whole text with the old text plus the addition. The caret position is ignored
	 * and the text always lands at the end.
	 */
	public void insertText(String text)
	{
		editor.setText(editor.getText() + text);
	}
	private Hashtable<Object,Action> createActionsHashtable(JTextComponent component)
	{
		Hashtable<Object,Action> h = new Hashtable<Object,Action>();
		// Built once, while the undo actions are still named "undo" and "redo", which is how
		// addAction finds them. Their names change later through update, but the table is never
		// rebuilt. augmentList lets the second list win on equal names.
		actions = TextAction.augmentList(component.getActions(), new Action[] { undoAction, redoAction });
		for (int i = 0; i < actions.length; i++)
		{
			Action a = actions[i];
			h.put(a.getValue(Action.NAME), a);
		}
		return h;
	}
	/**
	 * If no action has the given name, a disabled icon-only button is still placed, so the toolbar
	 * keeps its layout. Otherwise the shared action receives the icon, and the button gets a
	 * tooltip from the "<icon>_desc" string.
	 */
	private JButton addAction(JToolBar toolbar, Hashtable<Object,Action> h, String actionName, String iconName)
	{
		Action a = h.get(actionName);
		ImageIcon icon = global.getIcon(iconName);
		if (a == null)
		{
			JButton butt = new JButton(icon);
			butt.setEnabled(false);
			toolbar.add(butt);
			return butt;
		}
		else
		{
			a.putValue(Action.SMALL_ICON, icon);
			JButton butt = toolbar.add(a);
			butt.setToolTipText(global.getString(iconName+"_desc"));
			return butt;
		}
	}
	class UndoListener implements UndoableEditListener
	{
    	public void undoableEditHappened(UndoableEditEvent e)
    	{
			// Records the edit, then refreshes both actions. A new edit makes undo possible and
			// makes UndoManager drop any pending redo history.
			undo.addEdit(e.getEdit());
			undoAction.update();
			redoAction.update();
    	}
	}
	class UndoAction extends AbstractAction
	{
    	public UndoAction()
    	{
			super("undo");
			setEnabled(false);
    	}

    	public void actionPerformed(ActionEvent e)
    	{
	    	// A failed undo is only printed. Both actions are still refreshed, so their state
	    	// matches the manager.
	    	try
	    	{
				undo.undo();
	    	}
	    	catch (CannotUndoException ex)
	    	{
				System.out.println("Unable to undo: " + ex);
				ex.printStackTrace();
	    	}
	    	update();
	    	redoAction.update();
    	}

    	public void update()
    	{
			// While undo is possible, the name follows the manager's presentation name; otherwise
			// it falls back to "Undo".
			if (undo.canUndo())
			{
	    		setEnabled(true);
	    		putValue(Action.NAME, undo.getUndoPresentationName());
			}
			else
			{
	    		setEnabled(false);
	    		putValue(Action.NAME, "Undo");
			}
    	}
	}
	class RedoAction extends AbstractAction
	{
    	public RedoAction()
    	{
			super("redo");
			setEnabled(false);
    	}

    	public void actionPerformed(ActionEvent e)
    	{
	    	try
	    	{
				undo.redo();
	    	}
	    	catch (CannotRedoException ex)
	    	{
				System.out.println("Unable to redo: " + ex);
				ex.printStackTrace();
	    	}
	    	update();
	    	undoAction.update();
    	}

    	public void update()
    	{
			// Same rule as UndoAction.update, applied to the redo side.
			if (undo.canRedo())
			{
	    		setEnabled(true);
	    		putValue(Action.NAME, undo.getRedoPresentationName());
			}
			else
			{
	    		setEnabled(false);
	    		putValue(Action.NAME, "Redo");
			}
    	}
	}
}
