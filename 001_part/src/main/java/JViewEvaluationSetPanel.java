/*
 * Shows in a scrollable list the strings an EvaluationSet gives for one UniSex, and hands back the
 * selected one. Each call to set builds and installs a new model, and getSelectedString reads from
 * that same model field. Rows alternate tint and border, and a selected row takes the list's
 * selection colours.
 */
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

/**
 *  Preview di un qualcosa, Preview of evaluation set... with some detail
*/
public class JViewEvaluationSetPanel extends JScrollPane {
	private DefaultListModel model;
	private JList list;
	private Global global;
	
	public JViewEvaluationSetPanel(Global global){
		this.global=global;
		list=new JList();
		list.setCellRenderer(new MyCellRenderer());
		setViewportView(list);
	}
	
	/** Set current displayed evaluation set */
	public void set(EvaluationSet what,UniSex sex){	
		// The new model replaces the old one, so earlier entries and any selection are dropped.
		String[] str=what.getSet(sex);
		model=new DefaultListModel();
		for(int t=0;t<str.length;t++) model.addElement(str[t]);
		list.setModel(model);
	}
	
	public String getSelectedString(){
		int index=list.getSelectedIndex();
		// With no selection an empty string is returned instead of null.
		if (index<0) return new String();
		else return model.elementAt(index).toString();
	}
	
	private static Color cellodd=new Color(240,240,255);
	private static LineBorder oddborder=new LineBorder(Color.lightGray,1);
	private static EmptyBorder evenborder=new EmptyBorder(1,1,1,1);
	private static Font cellfont=new Font("Dialog",Font.PLAIN, 12);
	
	/**
	*  Cell renderer
	*  set background color alternate color (alla paro)
	* 
	*/
    private class MyCellRenderer extends JLabel implements ListCellRenderer {
        /**
         * One label paints every row and is reset on each call.
         */
        public Component getListCellRendererComponent(JList list, Object value, int index,boolean isSelected, boolean cellHasFocus) {           
            setText(value.toString());            
            if (isSelected) {                
                setBackground(list.getSelectionBackground());
                setForeground(list.getSelectionForeground());
            } else {               
				// Even rows (0, 2, ...) get the list background and an empty border, and odd rows
				// get the tint and a grey line. Both borders are one pixel, so every row keeps the
				// same height.
				if (index%2 ==0){
					setBackground(list.getBackground());					
					setBorder(evenborder);
				}  else {               
					setBackground(cellodd);    					
					setBorder(oddborder);	
				}
				setForeground(list.getForeground());
            }
            setEnabled(list.isEnabled());			
            setFont(cellfont);
            setOpaque(true);
           return this;
       }
   }
   
}
