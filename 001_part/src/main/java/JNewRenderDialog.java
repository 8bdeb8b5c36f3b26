/*
 * Collects a page size in millimetres and an orientation in a modal dialog. The caller reads
 * getStatus to learn whether Ok was pressed and getSelectedSize for the width and height. Choosing
 * a preset in the combo box fills and locks the two spinners; the first entry, Custom Size,
 * unlocks them for free input. The orientation radio buttons swap the spinner values so the longer
 * side matches the orientation, and getSelectedSize applies the same rule again to whatever the
 * spinners hold.
 */
import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.EtchedBorder;

class JNewRenderDialog extends JDialog
implements ActionListener {

	/**
	 * Entry 0 is the custom choice, and its zero sizes are never copied into the spinners because
	 * setSpinner returns early for it. Every other entry lists width before height in millimetres,
	 * and in each one the width is the smaller side.
	 */
	private PageSize[] sizes = {
			new PageSize("Custom Size", 0, 0),
			new PageSize("A0 (ISO 216)", 841, 1189),
			new PageSize("A1 (ISO 216)", 594, 841),
			new PageSize("A2 (ISO 216)", 420, 594),
			new PageSize("A3 (ISO 216)", 297, 420),
			new PageSize("A4 (ISO 216)", 210, 297),
			new PageSize("A5 (ISO 216)", 148, 210),
			new PageSize("A6 (ISO 216)", 105, 148),
			new PageSize("A7 (ISO 216)", 74, 105),
			new PageSize("A8 (ISO 216)", 52, 74),
			new PageSize("A9 (ISO 216)", 37, 52),
			new PageSize("A10 (ISO 216)", 26, 37),
			new PageSize("B0 (ISO 216)", 1000, 1414),
			new PageSize("B1 (ISO 216)", 707, 1000),
			new PageSize("B2 (ISO 216)", 500, 707),
			new PageSize("B3 (ISO 216)", 353, 500),
			new PageSize("B4 (ISO 216)", 250, 353),
			new PageSize("B5 (ISO 216)", 176, 250),
			new PageSize("B6 (ISO 216)", 125, 176),
			new PageSize("B7 (ISO 216)", 88, 125),
			new PageSize("B8 (ISO 216)", 62, 88),
			new PageSize("B9 (ISO 216)", 44, 62),
			new PageSize("B10 (ISO 216)", 31, 44),
			new PageSize("C0 (ISO 269)", 917, 1297),
			new PageSize("C1 (ISO 269)", 648, 917),
			new PageSize("C2 (ISO 269)", 458, 648),
			new PageSize("C3 (ISO 269)", 324, 458),
			new PageSize("C4 (ISO 269)", 229, 324),
			new PageSize("C5 (ISO 269)", 162, 229),
			new PageSize("C6 (ISO 269)", 114, 162),
			new PageSize("C7 (ISO 269)", 81, 114),
			new PageSize("C8 (ISO 269)", 57, 81),
			new PageSize("C9 (ISO 269)", 40, 57),
			new PageSize("C10 (ISO 269)", 28, 40),
			new PageSize("DL (ISO 269)", 110, 220)
	};

	private JRadioButton landscaperadiob;
	private JRadioButton portraitradiob;
	private JButton okbutton, cancelbutton;
	private JSpinner wspin, hspin;
	private JComboBox papercombobox;
	private Global global;
	/**
	 * Stays false unless Ok is pressed; Cancel sets it back to false.
	 */
	private boolean status = false;
	
	public JNewRenderDialog(Frame parent, Global global) {
		// true makes the dialog modal, so a caller's setVisible(true) returns only after a button
		// hides it.
		super(parent, true);
		this.global = global;
		JPanel paperpanel = getPaperPanel();

		okbutton = new JButton(this.global.getString("Ok"));
		cancelbutton = new JButton(this.global.getString("Cancel"));
		okbutton.addActionListener(this);
		cancelbutton.addActionListener(this);
		
		JPanel buttonpanel = new JPanel();
		buttonpanel.add(okbutton);
		buttonpanel.add(cancelbutton);
		
		getContentPane().add(paperpanel, BorderLayout.CENTER);
		getContentPane().add(buttonpanel, BorderLayout.SOUTH);
		
		setSize(getBoundedDimension(getContentPane()));
	}
	
	/**
	 * Grows the preferred height by a third and caps the result at 640 by 480. For example, a
	 * preferred 300 by 200 gives 300 by 266, since 200*4/3 truncates to 266.
	 */
	private Dimension getBoundedDimension(Container c) {
		Dimension dim = c.getPreferredSize();
		dim.height *= 4;
		dim.height /= 3;
		dim.width *= 1;
		if (dim.height > 480) dim.height = 480;
		if (dim.width > 640) dim.width = 640;
		return dim;
	}
	
	private JPanel getPaperPanel() {

		JPanel paperpanel = new JPanel();
		
		JPanel temppanel1 = new JPanel();
		papercombobox = new JComboBox(sizes);
		papercombobox.addActionListener(this);
		temppanel1.add(new JLabel(global.getString("Paper")+": "));
		temppanel1.add(papercombobox);
		temppanel1.setBorder(new EtchedBorder());
		
		landscaperadiob = new JRadioButton(global.getString("landscape"));
		portraitradiob = new JRadioButton(global.getString("portrait"));
		ButtonGroup orientationgroup = new ButtonGroup();
		orientationgroup.add(landscaperadiob);
		orientationgroup.add(portraitradiob);
		portraitradiob.setSelected(true);
		portraitradiob.addActionListener(this);
		landscaperadiob.addActionListener(this);

		JPanel temppanel2 = new JPanel();
		temppanel2.setLayout(new GridLayout(2, 1, 10, 10));
		temppanel2.add(portraitradiob);
		temppanel2.add(landscaperadiob);
		temppanel2.setBorder(new EtchedBorder());

		JPanel temppanel3 = new JPanel();
		// The spinners start at the A4 size to match the portrait button. The combo box still
		// shows Custom Size, so they stay editable.
		wspin = getSpinner(210f);
		hspin = getSpinner(297f);
		
		temppanel3.add(wspin); temppanel3.add(new JLabel(" x "));
		temppanel3.add(hspin); temppanel3.add(new JLabel("mm"));
		temppanel3.setBorder(new EtchedBorder());

		paperpanel.setLayout(new BorderLayout());
		paperpanel.add(temppanel1, BorderLayout.NORTH);
		paperpanel.add(temppanel2, BorderLayout.CENTER);
		paperpanel.add(temppanel3, BorderLayout.SOUTH);
		
		JPanel outerpanel = new JPanel();
		outerpanel.add(paperpanel);

		return outerpanel;
	}
	
	public JSpinner getSpinner(float value) {
		// The float argument widens to double, so this builds a Double model; adjustOrientation
		// and getSelectedSize cast getValue to Double and depend on that. Values run from 0 to
		// 1000000 in steps of 0.1.
		SpinnerNumberModel model = new SpinnerNumberModel(value, 0d, 1000000d, 0.1d);
		return new JSpinner(model);
	}
	
	public void actionPerformed(ActionEvent event) {
		Object source = event.getSource();
		if (source == okbutton) { status = true; setVisible(false); }
		if (source == cancelbutton) { status = false; setVisible(false); }
		if (source == papercombobox) setSpinner();
		
		if (source == landscaperadiob) { adjustOrientation(); }
		if (source == portraitradiob) { adjustOrientation(); }
	}
	
	/**
	 * Swaps the two spinner values when they disagree with the selected button: landscape wants
	 * width at least height, portrait wants height at least width. For example, 210 by 297 under
	 * landscape becomes 297 by 210. Equal sides are left alone.
	 */
	private void adjustOrientation() {
		float w = ((Double)wspin.getValue()).floatValue();
		float h = ((Double)hspin.getValue()).floatValue();
		if (landscaperadiob.isSelected()) {
			if (h > w) {
				float n = w; w = h; h = n;
			}
		} else {
			if (w > h) {
				float n = w; w = h; h = n;
			}
		}
		wspin.setValue(new Double(w));
		hspin.setValue(new Double(h));
	}
	
	private void setSpinner() {
		int index = papercombobox.getSelectedIndex();
		// Custom Size keeps the values the spinners already hold and only unlocks them.
		if (index == 0) {
			wspin.setEnabled(true);
			hspin.setEnabled(true);
			return;
		}
		wspin.setEnabled(false);
		hspin.setEnabled(false);
		PageSize ps = sizes[index];
		
		float w = ps.getWidth();
		float h = ps.getHeight();
		wspin.setValue(new Double(w));
		hspin.setValue(new Double(h));
		// setSelected fires no ActionEvent, so adjustOrientation does not run here. Every preset
		// is narrower than tall, so this picks portrait for all of them.
		if (w > h) landscaperadiob.setSelected(true);
		else portraitradiob.setSelected(true);
	}
	
	public boolean getStatus() {
		return status;
	}
	
	/**
	 * Repeats the swap from adjustOrientation so the result follows the radio buttons even after
	 * values were typed in Custom Size. For example, 300 by 200 under portrait returns {200, 300}.
	 */
	public float[] getSelectedSize() {
		float w = ((Double)wspin.getValue()).floatValue();
		float h = ((Double)hspin.getValue()).floatValue();
		if (landscaperadiob.isSelected()) {
			if (h > w) {
				float n = w; w = h; h = n;
			}
		} else {
			if (w > h) {
				float n = w; w = h; h = n;
			}
		}
		return new float[] {w, h};
	}
	
	private class PageSize {
		private float w, h;
		private String name;
		
		/**
		 * The sizes table uses this int form; the values widen to float.
		 */
		public PageSize(String name, int w, int h) {
			this.name = name; this.w = w; this.h = h;
		}
		public PageSize(String name, float w, float h) {
			this.name = name; this.w = w; this.h = h;
		}
		
		public float getWidth() { return w; }
		public float getHeight() { return h; }
		
		public String toString() { return name; }
	}

}
