import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.ListCellRenderer;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.LineBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * This panel shows the form and all its students and when one is selected shows
 * the evaluation of the student or the form, so depending on what is selected a
 * different panel is displayed: JFormPanel vs JStudentEvaluationPanel
 *
 */
public class JStudentsListPanel extends JSplitPane implements ListSelectionListener, FormListener {	
	/**
	 * A panel of this instance, shown on the right whenever the list has no selection.
	 */
	private JPanel emptypanel=new JPanel();	
	private JList list;
	private JFormPanel formpanel;		
	private Global global;
	private Student student;
	private Form form;
	private int nperiod;
	private ImageIcon iconf,iconm;
	
	/**
	 * @param global global setting
	 * @param form form whose students are listed
	 * @param nperiod current period
	 */
	public JStudentsListPanel(Global global,Form form,int nperiod){
		// The second argument turns on continuous layout, so the right side is redrawn while the
		// divider is dragged.
		super(JSplitPane.HORIZONTAL_SPLIT, true);	
		this.global=global;
		this.form=form;
		this.nperiod=nperiod;		
		// Gives 40% of any extra width to the student list and 60% to the detail panel.
		setResizeWeight(0.4);
		list=new JList();
		list.setCellRenderer(new StudCellRenderer());
		// This runs before formpanel exists, so the selection it makes puts a null right
		// component; setRightComponent below then sets the form panel itself.
		refreshList();
		formpanel=new JFormPanel(this.global,this.form);			
		this.form.addFormListener(this);
		setLeftComponent(new JScrollPane(list));
		setRightComponent(formpanel);		
		iconf=this.global.getIcon("f-bubble");
		iconm=this.global.getIcon("m-bubble");
	}
	
	/**
	 * Rebuilds the list so that index 0 is always the form and students follow in the order
	 * getStudents returns them.
	 */
	public void refreshList(){		
		DefaultListModel def=new DefaultListModel();
		def.addElement(form);
		Object[] o=form.getStudents();		
		for (int t=0; t<o.length;t++) 	def.addElement(o[t]);
		// The listener is off while the model is swapped, so the swap alone never rebuilds the
		// right panel; it is back on before index 0 is selected, so that selection does.
		list.removeListSelectionListener(this);
		list.setModel(def);
		list.addListSelectionListener(this);
		list.setSelectedIndex(0);
	}
		
	/**
	 * With no selection the right side shows the empty panel. A student gets a new evaluation
	 * panel built with the current period. The form row shows the one shared formpanel.
	 */
	public void valueChanged(ListSelectionEvent e){
		int index=list.getSelectedIndex();		
		if (index<0)    {
			setRightComponent(emptypanel);
			student=null;
			return;
		}			
		Object obj=list.getModel().getElementAt(index);
		if (obj instanceof Student) {
			student=(Student)obj;	
			// A new panel is built on every selection, so it always uses the nperiod in force at
			// that moment.
			setRightComponent(new JStudentEvaluationPanel(global,student,form,nperiod));
		} 
		if (obj instanceof Form) {
			setRightComponent(formpanel);
		}
	}
	
	public void showFormPanel(){
		if (form!=null) setRightComponent(formpanel);
	}
	
	/**
	 * Moving the selection to the form row means no student panel built with the old period stays
	 * on screen.
	 */
	public void setPeriod(int newperiod){
		nperiod=newperiod;
		list.setSelectedIndex(0);
	}
	
	/** 
	 * use in callbackt to signal that student have been removed/added!
	*/
	public void changeStudentList(FormEvent e){
		refreshList();
	}
	
	/** 
	 * Return selected student: 'null' if not selected!
	*/
	public Student getSelectedStudent(){
		// Returns null both when nothing is selected and when the form row is selected.
		Student o=null;
		int index=list.getSelectedIndex();		
		if (index<0)    return null;
		Object org=list.getModel().getElementAt(index);
		if (org instanceof Student) o=(Student)org;
		return o;
	}
	
	private static Color cellodd=new Color(230,230,255);
	private static LineBorder oddborder=new LineBorder(Color.lightGray,1);
	private static EmptyBorder evenborder=new EmptyBorder(1,1,1,1);
	private static Font cellfont=new Font("Dialog",Font.PLAIN, 14);
	private static Font formfont=new Font("Dialog",Font.BOLD, 18);

	/**
	*  Cell renderer
	*  set background color alternate color (alla paro)
	*   set font for form element different
	* 
	*/
    private class StudCellRenderer extends JLabel implements ListCellRenderer {
		
        /* This is the only method defined by ListCellRenderer.  We just
         * reconfigure the Jlabel each time we're called.
         */
        public Component getListCellRendererComponent(
           JList list,
           Object value,            // value to display
           int index,               // cell index
           boolean isSelected,      // is the cell selected
           boolean cellHasFocus)    // the list and the cell have the focus
       {           
            String s = value.toString();
            Color col=list.getForeground();
            Color back=list.getBackground();

            // The same JLabel draws every row, so each branch must set text, font, icon and
            // border, or values from the previously drawn row carry over.
            if (value instanceof Form) {
                setText(s);                        
                back=Color.YELLOW;
				setBorder(new EtchedBorder());
				setFont(formfont);
				setIcon(null);
            }
			else if (value instanceof Student) {
				setText("   "+s);
				setFont(cellfont);
				if (((Student)value).getSex() == UniSex.FEMALE) setIcon(iconf);
				else setIcon(iconm);			
				// Students start at index 1, so index 1 gets the plain background and index 2 the
				// tinted cellodd with a line border.
				if (index%2 != 0){
					back=list.getBackground();
					setBorder(evenborder);
				} else {
					back = cellodd;
					setBorder(oddborder);
				}
			}
			// Selection overrides both the stripe and the yellow form background, but the text
			// keeps the list foreground.
			if (isSelected) {               
                back=list.getSelectionBackground();
            }
			setForeground(col);
            setBackground(back);
            setEnabled(list.isEnabled());
            setOpaque(true);
           return this;
       }
   }
}
