/*
 * Writes one PDF page per student, drawing each through the print model chosen in the dialog. The
 * constructor puts the inherited print model chooser and a Settings tab into tabs. export loads
 * the model, asks for a target file, and streams the pages through a PDF Graphics2D whose page
 * size comes from the model.
 */
import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.RenderingHints;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import org.apache.xmlgraphics.java2d.GraphicContext;

class JPDFExportDialog extends JAbstractExportDialog {

	/**
	 * Starts checked; export reads its state once, when the PDF graphics object is created.
	 */
	public JCheckBox textShapeCheck;
	
	public JPDFExportDialog(Global global, Frame parent, Form form, File printmodelfile) {
		super(global, parent, form, new JButton(global.getString("Export As")+" PDF"), printmodelfile);
		setTitle(this.global.getString("Export As")+" PDF");
		JTabbedPane tabs = new JTabbedPane();
		tabs.addTab("PDF", printmodelchooser);
		tabs.addTab(this.global.getString("Settings"), getAdvancedTab());
		getContentPane().add(tabs, BorderLayout.CENTER);
		setSize(getBoundedDimension(getContentPane()));
	}
	
	public JPanel getAdvancedTab() {

		JPanel settingspanel = new JPanel();
		
		textShapeCheck = new JCheckBox(global.getString("Text as Shape"), true);
		settingspanel.add(textShapeCheck);

		return settingspanel;
	}
	
	public void export() {
		Student[] students = printmodelchooser.getStudents();
		Render render = global.loadPrintModelFile(getPrintModelFile());
		// An unreadable model has been reported; no file is asked for or written.
		if (render == null) return;
		try {
			// A return here comes before any stream is opened, so nothing needs closing.
			File f = global.showSaveDialog(this, null, "Portable Document File", "pdf");
			if (f == null) return;
			FileOutputStream fos = new FileOutputStream(f);
			BufferedOutputStream bos = new BufferedOutputStream(fos);
			try {
			PDFDocumentGraphics2Dfix pdfd = new PDFDocumentGraphics2Dfix(
				textShapeCheck.isSelected(), bos,
				(int)getPt(render.getWidth()),
				(int)getPt(render.getHeight()));

			// At 72 dpi one device unit equals one PDF point.
			pdfd.setDeviceDPI(72f);
			pdfd.setGraphicContext(new GraphicContext());
			pdfd.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			pdfd.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);

			// The page above and the render's scale factor get the same truncated point sizes.
			render.setScaleFactor((int)getPt(render.getWidth()),
					(int)getPt(render.getHeight()));
			for (int i = 0; i < students.length; i++) {
				render.render(pdfd, form, students[i]);
				// Each student ends with nextPage, so pages follow the order of the chooser's
				// students.
				pdfd.nextPage();
			}
			pdfd.finish();
			} finally {
			bos.close(); fos.close();
			}
		} catch (Exception e) {
			global.showErrorMessage("Error saving PDF file", e);
		}
	}

}
