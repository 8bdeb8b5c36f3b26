/*
 * Shared application context passed to frames and panels. It holds the settings Properties and the
 * file they are written to, the locale and resource bundle behind getString, the start folders for
 * forms, evaluation wizards and print models, and the five top-level frames. Save dialogs choose a
 * path, setExtension appends the type's suffix, and saveXMLFile writes the storer's DOM. The load
 * methods parse and decode a file and return null after reporting any error. Closing a frame goes
 * through close, which shows the menu frame or exits, depending on what is still visible.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.MediaTracker;
import java.awt.Rectangle;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.filechooser.FileFilter;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Global
{

	/**
	 * Slot indices into frames, which has exactly five entries; only the menu slot is filled at
	 * construction, the others lazily by the show methods.
	 */
	public static final int MENU_FRAME = 0;
	public static final int REPORT_FRAME = 1;
	public static final int PRINTMODEL_FRAME = 2;
	public static final int EWIZARD_FRAME = 3;
	public static final int PERIOD_FRAME = 4;

	public static final String linesep = System.getProperty("line.separator");

	/**
	 * Suffixes without the leading dot; setExtension adds the dot both when checking a name and
	 * when appending.
	 */
	public static final String FORM_EXTENSION = "form.xml";
	public static final String EWIZARD_EXTENSION = "ew.xml";
	public static final String PRINT_MODEL_EXTENSION = "print.xml";

	/** This stores different type of information of the current translation */
	private ResourceBundle resourcebundle;

	/** information about the current locale which is used for localization */
	private Locale locale;

	/**
	 * Start folder for each chooser, read from settings, with the user's home folder as fallback.
	 */
	private String ewizardpath;

	private String formpath;

	private String printmodelpath;

	private Color maleColor = new Color(0, 75, 140);

	private Color femaleColor = new Color(194, 24, 91);

	/**
	 * Computed once from the screen size at startup and used as the size of a newly created print
	 * model frame.
	 */
	private Dimension defaultframedim;

	private Properties settings;

	/** All changable system relevant data is stored in that file */
	private File settingsfile;

	/**
	 * Indexed by the frame constants; a null slot means that frame has not been created yet, which
	 * close counts the same as hidden.
	 */
	private JFrame[] frames;

	/** Set when the last call to saveXMLFile could not write the file */
	private boolean xmlSaveFailed;

	/** Pass in the settings which are used and the file where the settings
	 * are stored
	 **/
	public Global(Properties settings, File settingsfile)
	{

		frames = new JFrame[5];

		defaultframedim = clampScreenSize();

		this.settingsfile = settingsfile;
		this.settings = settings;

		JSplashAboutFrame sw = new JSplashAboutFrame(true);
		sw.setVisible(true);
		sw.hideAfter(1300);

		String language = this.settings.getProperty("language");

		formpath = getPath("formpath");
		ewizardpath = getPath("ewizardpath");
		printmodelpath = getPath("printmodelpath");

		// This sets resourcebundle, so it has to run before anything calls getString; the menu
		// frame is built only afterwards.
		setLanguage(language,false);

		frames[MENU_FRAME] = new JMenuFrame(this);
	}

	/**
	 * Picks the bundle by comparing the code to the English and Italian language codes, so only
	 * those two have their own bundle. With save true, the code is stored only in the in-memory
	 * settings; writing the file is left to a later saveSetting call.
	 */
	public void setLanguage(String code, boolean save) {
		locale = new Locale(code);
		// An unsupported code falls back to English text, which the message already uses (at the
		// start no bundle is set yet), but locale still keeps the given code.
		if (Locale.ENGLISH.getLanguage().equals(code))
			resourcebundle = new LocaleResources_en();
		else if (Locale.ITALIAN.getLanguage().equals(code))
			resourcebundle = new LocaleResources_it();
		else {
			// Assigned before the message because showErrorMessage takes its title from getString,
			// which needs a bundle.
			resourcebundle = new LocaleResources_en();
			showErrorMessage("language setting not supported");
		}

		if (save) {
			settings.setProperty("language", code);
		}
	}
	/** Returns the value of the given settings key. If the key is not
	present, an error is printed and the user's home folder is returned */
	private String getPath(String key)
	{
		String keyvalue = settings.getProperty(key);
		if (keyvalue == null)
		{
			System.err.println("Error: " + key  + " not set");
			keyvalue = System.getProperty("user.home");
		}
		return keyvalue;
	}

	public File getTemporaryFile() 
	{
		// Retries with a new random name until none exists at that path. The file is not created,
		// so the caller only gets a name that was free at the time of the check.
		while (true) 
		{
			String tmpdir = System.getProperty("java.io.tmpdir");
			String prefix = tmpdir + System.getProperty("file.separator");
			prefix += "jstencilreport" + Math.random() + ".tmp";
			File file = new File(prefix);
			if (!file.exists())
				return file;
		}
	}



	public ImageIcon getIcon(String imagefilename) {
		ImageIcon im = null;
		// Looks up resources/image/<name>.png on the class path; a failed load is only reported to
		// stderr, and the icon is returned anyway.
		im = new ImageIcon(getClass().getResource("/resources/image/" + imagefilename + ".png"));
		if (im.getImageLoadStatus() == MediaTracker.ABORTED)
			System.err.println("image file " + imagefilename + "  aborted");
		if (im.getImageLoadStatus() == MediaTracker.ERRORED)
			System.err.println("image file " + imagefilename + "  error");
		if (im == null) {
			im = new ImageIcon();
		}
		return im;
	}

	public String getString(String resourcename)
	{
		// A missing key makes ResourceBundle.getString throw MissingResourceException.
		return resourcebundle.getString(resourcename);
	}

	public String toString(UniSex u)
	{
		// Anything other than MALE, null included, yields the female short text.
		return (u == UniSex.MALE) ? 
			resourcebundle.getString("SHORT_MALE") :
			resourcebundle.getString("SHORT_FEMALE");
	}

	public Locale getLocale()
	{
		return locale;
	}

	public void saveXMLFile(File file,XMLStorer xd)
	{
		// Cleared first so that saveDialog sees only the result of this call.
		xmlSaveFailed = false;
		try
		{
			Document doc;

			//create the document builder
			DocumentBuilderFactory docbuildfact = DocumentBuilderFactory.newInstance();
			DocumentBuilder docbuild = docbuildfact.newDocumentBuilder();
			//the document
			doc = docbuild.newDocument();
			//XML 1.1, which (unlike 1.0) reads back a control character such as a pasted form feed
			doc.setXmlVersion("1.1");

			//add the XML representation of the data structure
			doc.appendChild(xd.getXMLNode(doc));

			//create a transformer for saving the document; the JDK's own, since the xalan on the
			//class path writes a character beyond U+FFFF as two references that no parser reads back
			TransformerFactory transfact = TransformerFactory.newDefaultInstance();
			Transformer trans = transfact.newTransformer();
			trans.transform(new DOMSource(doc), new StreamResult(file));

		} catch(Exception e) {
			// Failures are reported through the dialog and recorded, so saveDialog returns null
			// instead of the file.
			xmlSaveFailed = true;
			showErrorMessage("Error occured in XML coding",e);
		}

	}

	public EvaluationWizard loadEvaluationWizard(File file)
	{
		// Each load method returns null both for a failed parse and for a decoding exception shown
		// in the error dialog, so callers cannot tell the two apart.
		Document doc = XMLTool.parseFileWithErrorMsgBox(this,file);
		if (doc == null)
		{
			return null;
		} else {
			Element n = doc.getDocumentElement();
			try {
				return EvaluationWizard.createFromXMLNode(n);
			} catch(Exception e) {
				showErrorMessage("Error occured in ewizard XML decoding",e);
				return null;
			}
		}
	}

	public Form loadFormFile(File file)
	{
		Document doc = XMLTool.parseFileWithErrorMsgBox(this,file);
		if (doc == null)
		{
			return null;
		} else {
			Element n = doc.getDocumentElement();
			try
			{
				return Form.createFromXMLNode(n);
			} catch(Exception e) {
				showErrorMessage("Error occured in form XML decoding",e);
				return null;
			}
		}
	}


	public Render loadPrintModelFile(File file)
	{
		Document doc = XMLTool.parseFileWithErrorMsgBox(this,file);
		if (doc == null)
		{
			return null;
		} else {
			Element n = doc.getDocumentElement();
			try
			{
				return Render.createFromXMLNode(n);
			} catch(Exception e) {
				showErrorMessage("Error occured in print model XML decoding",e);
				return null;
			}
		}
	}

	/**
	 * The title comes from getString, so this needs the bundle to be set.
	 */
	public void showErrorMessage(String message) {
		JOptionPane.showMessageDialog(null,
				message,
				getString("Error"),
				JOptionPane.ERROR_MESSAGE);
	}

	/** shows an error message *plus* the stacktrace of the exception
	 a nice feature for debugging! */
	public void showErrorMessage(String message,Exception e)
	{
		// The trace goes both to stderr and into a read-only scrollable text area inside the
		// dialog, with the exception text, a blank line, then one frame per line.
		System.err.println(" *** Exception:");
		System.err.println(message);
		System.err.println(e.toString());
		e.printStackTrace();

		JLabel label = new JLabel(message + "\n\n");
		JTextArea textarea = new JTextArea(10,60);

		textarea.setEditable(false);
		JPanel jpanel = new JPanel();
		jpanel.setLayout(new BorderLayout());
		jpanel.add(label,BorderLayout.NORTH);

		JScrollPane scrollPane = new JScrollPane(textarea);

		jpanel.add(scrollPane,BorderLayout.CENTER);

		StackTraceElement[] ste = e.getStackTrace();

		StringBuffer buffer = new StringBuffer();
		buffer.append(e.toString());
		buffer.append('\n');
		for (int i = 0; i < ste.length; i++)
		{
			buffer.append('\n');
			buffer.append(ste[i].toString());
		}
		textarea.setText(buffer.toString());
		JOptionPane.showMessageDialog(null,
				jpanel, this.getString("Error"),
				JOptionPane.ERROR_MESSAGE);
	}

	public String getPeriodizationsCodeStringFromSettings()
	{
		// A missing or whitespace-only value falls back to the localized periodsdefault string.
		String value = settings.getProperty("periods");
		
		if (value == null) 
			return getString("periodsdefault");
		else if (value.trim().length() == 0)
			return getString("periodsdefault");
		return value;
	}

	public void setPeriodizations(Periodization[] periodization)
	{
		// Encodings are appended with nothing between them. An empty array stores "", which the
		// getter above then replaces with periodsdefault.
		StringBuffer a = new StringBuffer();
		for (int i = 0; i < periodization.length;i++)
		{
			a.append(periodization[i].getSettingEncodeString());
		}
		settings.setProperty("periods",a.toString());
		// Written to disk immediately, unlike the language setting.
		saveSetting();
	}

	/** saves system relevant informations & data */
	public void saveSetting()
	{
		try
		{
			String comment = Init.getSettingCommentString();
			// try-with-resources closes the buffered stream and then the file stream even when
			// storeToXML throws; any failure, including opening the file, is shown in the error
			// dialog.
			try (FileOutputStream fos = new FileOutputStream(settingsfile);
					BufferedOutputStream bos = new BufferedOutputStream(fos)) {
				settings.storeToXML(bos,comment);
			}

		} catch(Exception e) {
			showErrorMessage("Error saving of setting file",e);
		}
	}


	public JSRFileFilter getEvaluationWizardFilter()
	{
		JSRFileFilter filter = new JSRFileFilter();
		filter.addExtension(Global.EWIZARD_EXTENSION);
		filter.setDescription(this.getString("EWizard") + " File");
		return filter;
	}

	public JSRFileFilter getPrintModelFilter()
	{
		JSRFileFilter filter = new JSRFileFilter();
		filter.addExtension(Global.PRINT_MODEL_EXTENSION);
		filter.setDescription(this.getString("Print Model") + " File");

		return filter;
	}

	public JSRFileFilter getFormFilter()
	{
		JSRFileFilter filter = new JSRFileFilter();
		filter.addExtension(Global.FORM_EXTENSION);
		filter.setDescription(this.getString("Form") + " File");

		return filter;
	}



	private File saveDialog(Component parent,JFileChooser filechooser, 
			XMLStorer xmlstorer,File file, String extension)
	{
		File selectedFile = null;

		// The earlier file, if any, is preselected, so Save rewrites it by default.
		if (file!= null) {
			filechooser.setSelectedFile(file);
		}
		// Approving without a selected file shows the dialog again; any other answer, such as
		// cancel or closing it, returns null without saving.
		while(selectedFile == null) {
			if (filechooser.showSaveDialog(parent) != JFileChooser.APPROVE_OPTION)
				return null;
			selectedFile = filechooser.getSelectedFile();
		}
		File parsefile = this.setExtension(selectedFile, extension);
		this.saveXMLFile(parsefile, xmlstorer);
		// Null on a failed write, after saveXMLFile has already shown the error.
		if (xmlSaveFailed)
			return null;
		return parsefile;
	}

	public File showSaveDialog(Component parent,File file,String description, 
		String extension) {
		JSRFileFilter filter = new JSRFileFilter();
		filter.addExtension(extension);
		filter.setDescription(description);
		File selectedFile = null;
		// Unlike saveDialog, nothing is written; the caller gets the chosen path with the
		// extension ensured.
		JFileChooser filechooser =  new JFileChooser(file);
		filechooser.setFileFilter(filter);
		while(selectedFile == null) {
			if (filechooser.showSaveDialog(parent) != JFileChooser.APPROVE_OPTION)
				return null;
			selectedFile = filechooser.getSelectedFile();
		}
		return this.setExtension(selectedFile, extension);
	}

	public File saveEvaluationWizardDialog(Component parent,File file,
			EvaluationWizard ewizard)
	{
		JFileChooser fc = new JFileChooser(ewizardpath);
		fc.setFileFilter(getEvaluationWizardFilter());
		return this.saveDialog(parent, fc,ewizard, file, Global.EWIZARD_EXTENSION);
	}

	public File saveFormDialog(Component parent,File file, Form form)
	{
		JFileChooser fc = new JFileChooser(formpath);
		fc.setFileFilter(getFormFilter());

		// Without a previous file, the form's name inside formpath is offered as the default; a
		// slash in it (as in "3A 2024/25") would make the part before it a folder, so it becomes '-'.
		if (file == null) {
			file = new File(formpath, form.getName().replace('/', '-').replace(File.separatorChar, '-'));
		}

		return this.saveDialog(parent, fc, form, file, Global.FORM_EXTENSION);
	}

	public File savePrintModelDialog(Component parent,File file, Render render)
	{
		JFileChooser fc = new JFileChooser(printmodelpath);
		fc.setFileFilter(getPrintModelFilter());
		return this.saveDialog(parent, fc, render, file, Global.PRINT_MODEL_EXTENSION);
	}

	//Before a further action a message is shown if saving is requested
	// 	1. opening other file
	// 	2. closing file
	// 	3. creating new file


	public boolean saveBeforeOpenMessage(Component parent)
	{
		return saveBeforeMessageDialog(parent,"Open");
	}

	public boolean saveBeforeCloseMessage(Component parent)
	{
		return saveBeforeMessageDialog(parent,"Close");
	}

	public boolean saveBeforeNewMessage(Component parent)
	{
		return saveBeforeMessageDialog(parent,"Create");
	}


	private boolean saveBeforeMessageDialog(Component parent,String action) 
	{
		DocumentOperation op = null;

		// A parent that is a DocumentOperation with nothing to save skips the question and lets
		// the action go ahead; any other parent always gets the dialog.
		if (parent != null) {
			if (parent instanceof DocumentOperation) {
				op = (DocumentOperation) parent;
				if (!op.shouldsave())
					return true;
			}
		}

		String value = action.toLowerCase();
		// Builds save_before_open, save_before_close or save_before_create from the action name,
		// which also serves as the title key.
		String messagekey = "save_before_" + value;
		String title = this.getString(action);

		JLabel msg = new JLabel(this.getString(messagekey));

		Object[] array = new Object[1]; 
		array[0] = msg;
		//item 0 & 2 are special
		//0 - OK return true
		//1 - NO return false
		//2 - SAVE return true
		String[] options = new String[3];
		options[0] = this.getString("Yes");
		options[1] = this.getString("No");
		// Only a DocumentOperation parent gets a Save button, since only it can be asked to save.
		options[2] = (op == null) ? this.getString("Cancel") : this.getString("Save");

		int n = JOptionPane.showOptionDialog(parent, array, 
				title, JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE, 
				null, options, options[0]);

		// Closing the dialog gives CLOSED_OPTION (-1), and the Cancel button gives 2 with op null;
		// both reach the final false, as does No.
		if (n == 0) {
			return true;
		} else if (n == 2 && op != null) {
			op.save(true);
			return true;
		}

		return false;
	}

	private File setExtension(File filename, String extension)
	{
		if (filename == null)
			return null;
		String a = filename.getName();
		// The check ignores case and includes the dot. "plan.FORM.XML" is kept, while "plan" becomes
		// "<absolute path>/plan.form.xml" and "groups" with "ps" becomes ".../groups.ps".
		if (!a.toLowerCase().endsWith("." + extension.toLowerCase()))
			filename = new File(filename.getAbsoluteFile() + "." + extension);
		return filename;
	}


	public File openDialog(Component parent,String path,FileFilter filefilter)
	{
		File selectedfile = null;
		JFileChooser fc = new JFileChooser(path);
		fc.setFileFilter(filefilter);
		// Approving without a selection reopens the chooser, and cancel returns null; no extension
		// is added on this path.
		while (selectedfile == null)
		{
			if (fc.showOpenDialog(parent) != JFileChooser.APPROVE_OPTION)
				return null;
			selectedfile = fc.getSelectedFile();
		}

		return selectedfile;
	}

	public File openFormDialog(Component parent)
	{
		return openDialog(parent,formpath,this.getFormFilter());
	}

	public File openEvaluationWizardDialog(Component parent)
	{
		return openDialog(parent,ewizardpath,this.getEvaluationWizardFilter());
	}


	public File openPrintModelDialog(Component parent)
	{
		return openDialog(parent,printmodelpath,this.getPrintModelFilter());
	}


	public Color getColor(UniSex unisex)
	{
		return (unisex == UniSex.FEMALE) ? femaleColor : maleColor;
	}

	public Color getMaleColor() {
		return maleColor;
	}

	public Color getFemaleColor() {
		return femaleColor;
	}

	public Dimension getDefaultFrameDimension() {
		// Returns a copy, so callers can resize it without changing the stored default.
		return new Dimension(defaultframedim);
	}

	/** return true if the apache lib is found. Checking whether the
	specified folder exists as a resource 
	 */
	public boolean existsApacheLib()
	{
		return (this.getClass().getResource("/license-lib/") != null);
	}

	public void quit()
	{
		// Exits the JVM at once; settings are not saved here.
		System.exit(0);
	}

	public void close(JFrame frame) {
		//1. hide frame
		//2. check other frames if visibile
		//3. if no alternative menuframe shown
		//4. if menu frame quit

		frame.setVisible(false);
		// The frame was hidden before this search, so close(int) already counts it as not visible;
		// a frame that is not in the array is only hidden.
		for (int i = 0; i < this.frames.length;i++) {
			if (frames[i] == frame) {
				close(i);
				return;
			}
		}
	}

	private void close(int frameindex) {
		// Counts slots that are empty or hidden; with five slots, 5 means nothing is visible.
		int counter = 0;
		for (int i = 0; i < this.frames.length ;i++) {
			if (frames[i] == null) {
				counter++;
			} else {
				if (frames[i].isVisible() == false) counter++;
			}
		}
		// Closing the report frame with only the menu still open gives counter 4 and a visible
		// menu, so the menu is brought forward. Closing the menu while the report frame is open
		// gives 4 with the menu hidden, so the next branch returns. Closing the last visible frame
		// gives 5: the menu then quits, and any other frame reopens the menu.
		if (counter == frames.length - 1 && frames[MENU_FRAME].isVisible()) {
			//only Menu frame is visible
			showMenuFrame();
		} else if (counter < frames.length) {
			//other frames are visible
			return;
		} else {
			if (frameindex == MENU_FRAME) { 
				quit();
			} else {
				showMenuFrame();
			}
		}
	}
	

	public void showReportFrame() {
		// Created on first use and then reused; setExtendedState(NORMAL) restores it if minimized,
		// and toFront raises it.
		if (frames[REPORT_FRAME] == null) {
			frames[REPORT_FRAME] = new JReportFrame(this, null);
		}
		frames[REPORT_FRAME].setVisible(true);
		frames[REPORT_FRAME].setExtendedState(JFrame.NORMAL);
		frames[REPORT_FRAME].toFront();
	}

	public void showMenuFrame() {
		// Relies on the slot the constructor fills.
		frames[MENU_FRAME].setVisible(true);
		frames[MENU_FRAME].setExtendedState(JFrame.NORMAL);
		frames[MENU_FRAME].toFront();
	}

	public void showEWizardFrame() {
		if (frames[EWIZARD_FRAME] == null) {
			frames[EWIZARD_FRAME] = new JEWizardFrame(this);
		}
		frames[EWIZARD_FRAME].setVisible(true);
		frames[EWIZARD_FRAME].setExtendedState(JFrame.NORMAL);
		frames[EWIZARD_FRAME].toFront();
	}

	public void showPeriodFrame() {
		if (frames[PERIOD_FRAME] == null) {
			frames[PERIOD_FRAME] = new JPeriodFrame(this);
		}
		frames[PERIOD_FRAME].setVisible(true);
		frames[PERIOD_FRAME].setExtendedState(JFrame.NORMAL);
		frames[PERIOD_FRAME].toFront();
	}

	public void showPrintModelFrame() {
		if (frames[PRINTMODEL_FRAME] == null) {
			Render render = new Render(210.0F,297.0F);

			frames[PRINTMODEL_FRAME] = new JEditFrame(this,render,210,297);
			// The default size applies only when the frame is first created; later calls keep
			// whatever size it has.
			frames[PRINTMODEL_FRAME].setSize(defaultframedim.width, 
				defaultframedim.height);
		}
		frames[PRINTMODEL_FRAME].setVisible(true);
		frames[PRINTMODEL_FRAME].setExtendedState(JFrame.NORMAL);
		frames[PRINTMODEL_FRAME].toFront();
	}



	public static Rectangle getScreenDimension() {  
		Rectangle bounds = new Rectangle();  
		
		GraphicsEnvironment ge = 
			GraphicsEnvironment.getLocalGraphicsEnvironment();  
		GraphicsDevice[] gds = ge.getScreenDevices();  

		for (int j = 0; j < gds.length; j++) {  
		
			GraphicsDevice gd = gds[j];  
		
			GraphicsConfiguration[] gcs = gd.getConfigurations();  
		
			for (int i = 0; i < gcs.length; i++) {  
		
				// The union of the bounds of every configuration on every device gives the
				// bounding box of the whole desktop: two 1920x1080 screens side by side yield
				// 3840x1080.
				bounds = bounds.union(gcs[i].getBounds());  
			}  
		}  
		return bounds;  
	} 

	public static void setFrameAtScreenCenter(Component comp, int framewidth,
			int frameheight) {
		Rectangle r = getScreenDimension();
		// Only width and height are used, so the position is measured from 0,0: an 800x600 frame
		// in that 3840x1080 box goes to 1520,240.
		double w = (r.width - framewidth)/2d;
		double h = (r.height - frameheight)/2d;
		
		comp.setLocation((int) w,(int) h);
	}

	public static Dimension clampScreenSize() {
		Rectangle r = getScreenDimension();
		int framewidth;
		int frameheight;
		// Caps the size at 750x550 and otherwise leaves a 20 pixel margin: a 1024x600 screen gives
		// 750x550, and a 640x480 screen gives 620x460.
		if (r.width >= 750) {
			framewidth = 750;
		} else {
			framewidth = r.width - 20;
		}
		if (r.height >= 550) {
			frameheight = 550;
		} else {
			frameheight = r.height - 20;
		}
		return new Dimension(framewidth,frameheight);
	}
	
}
