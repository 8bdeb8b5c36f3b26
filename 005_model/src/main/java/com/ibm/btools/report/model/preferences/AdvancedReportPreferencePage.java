/*
 * Shows and stores the report model's advanced preferences: whether report data is written to a
 * temporary file and where, whether all process diagrams are included, a static XML data flag and
 * a table-of-contents style flag. createContents builds the widgets in a fixed order, then
 * initlizeValues loads the stored values into them and sets which location widgets are enabled.
 * Three selection handlers keep writeFileFlag and defaultLocationFlag in step with the check box
 * and the two radio buttons, so the directory field and Browse button are enabled only for a
 * custom location while writing is on. performApply writes the widget states back to the plug-in
 * preference store under the same keys, and performDefaults reloads the store's default values
 * into the widgets.
 */
package com.ibm.btools.report.model.preferences;

import com.ibm.btools.report.model.ModelPlugin;
import com.ibm.btools.report.model.helper.ReportModelHelper;
import com.ibm.btools.report.model.resource.ReportModelTranslatedMessageKeys;
import com.ibm.btools.ui.framework.WidgetFactory;

import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

public class AdvancedReportPreferencePage extends PreferencePage
    implements IWorkbenchPreferencePage
{
    
    public static final String copyright = "Licensed Material - Property of Sample Vendor  5724-I74, 5724-I75 (C) Copyright Sample Vendor 2008, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
	
    /**
     * Mirrors the write-to-temporary-file check box and drives which location widgets are enabled.
     */
    private boolean writeFileFlag;
    /**
     * True when the default-location radio is chosen; this Boolean is set by initlizeValues or
     * performDefaults, which must run before any handler or enable expression unboxes it.
     */
    private Boolean defaultLocationFlag;
    private Button writeTmpFileBtn;
    /**
     * Factory for the location group's widgets, returned by getWidgetFactory; createContents
     * builds the page composite with a separate factory.
     */
    private WidgetFactory tflFactory = new WidgetFactory();
    private Composite tempFileLocationGrp;    
    private Composite directoryGroup;
    private Text tflDirectorySelections;
	private Button browseBtn;
    private Button defaultTmpFileBtn;
    private Label defaultLabel;
    private Button customerizedTmpFileBtn;
    private Button allProcessDiagramsBtn;

    private Button staticXmlDataBtn;
    
    private Button tocStyleBtn;
    
    
    /**
     * Left indent in pixels for the two radio buttons; the default label and the directory field
     * use this plus 20, so 40.
     */
    private static final int HORIZONTAL_INDENTATION_LENGTH = 20;
  
    /**
     * @see org.eclipse.jface.preference.PreferencePage#PreferencePage()
     */
    public AdvancedReportPreferencePage() {
        super();
    }

    /**
     * @see org.eclipse.jface.preference.PreferencePage#PreferencePage(String)
     */
    public AdvancedReportPreferencePage(String title) {
        super(title);
    }

    /**
     * @see org.eclipse.jface.preference.PreferencePage#PreferencePage(String, ImageDescriptor)
     */
    public AdvancedReportPreferencePage(String title,
        ImageDescriptor image) {
        super(title, image);
    }
    /**
     * Returns the same factory on each call, so widgets built through it and through tflFactory
     * directly come from one object.
     */
    public WidgetFactory getWidgetFactory() {
    	
        return tflFactory;
    }

    /**
     * Builds the page top to bottom: temp-file check box, location group, static XML, process
     * diagrams, then TOC style. Every widget must exist before initlizeValues runs, since it reads
     * and sets all of them.
     */
    protected Control createContents(Composite parent)
    {
    	  
    	 Composite pageComposite = new WidgetFactory().createComposite(parent);
    	
         GridData pageCompositeGD = new GridData();
         pageCompositeGD.horizontalAlignment = GridData.FILL;
         pageCompositeGD.grabExcessHorizontalSpace = true;
         pageCompositeGD.grabExcessVerticalSpace = true;
         pageCompositeGD.verticalAlignment = GridData.FILL;
         pageComposite.setLayoutData(pageCompositeGD);

         GridLayout   pageCompositeLayout = new GridLayout ();
         pageComposite.setLayout(pageCompositeLayout);

   	     // Toggling this check box enables or disables the whole location group through
   	     // handlewriteTmpFileBtnSelection.
   	     writeTmpFileBtn = new Button(pageComposite, SWT.CHECK);
         writeTmpFileBtn.setText(ReportModelTranslatedMessageKeys.RDM0081S);
         GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
         writeTmpFileBtn.setLayoutData(gridData);
         writeTmpFileBtn.addSelectionListener(new SelectionAdapter() {
             public void widgetSelected(SelectionEvent e) 
             {
                 handlewriteTmpFileBtnSelection();
             }
         });
         
        createDirectorySelection(pageComposite);

        createStaticXmlDataContents(pageComposite);
        
        createProcessDiagramContents(pageComposite);
        
        createTocStyleContents(pageComposite);
 
        // Must follow the create calls above, since it sets every widget they build.
        initlizeValues();
        
        return pageComposite;
    }
  
    
    /**
     * Copies stored values into the widgets and applies the enable rule shared with the handlers:
     * the radios follow writeFileFlag, the directory field and Browse need writing on and the
     * custom radio, and the default label needs writing on and the default radio. Example: writing
     * on and default off gives an enabled field and Browse and a disabled label.
     */
    private void initlizeValues() 
    {
    	// These keys match those performApply writes and the initializer gives defaults for.
    	writeFileFlag = getPreferenceStore().getBoolean ("Temporary file Location FLAG DEFAULT Value"); //$NON-NLS-1$
        writeTmpFileBtn.setSelection(writeFileFlag);
        defaultLocationFlag = getPreferenceStore().getBoolean ("Default Radio"); //$NON-NLS-1$
        defaultTmpFileBtn.setSelection(defaultLocationFlag);
        customerizedTmpFileBtn.setSelection(!defaultLocationFlag);
        // The field is filled from the store even when the default radio is chosen, so switching
        // to custom shows the last saved path.
        tflDirectorySelections.setText (getPreferenceStore().getString ("Temporary file Location Default Value")); //$NON-NLS-1$
        tflDirectorySelections.setEnabled(writeFileFlag && !defaultLocationFlag );
        browseBtn.setEnabled(writeFileFlag && !defaultLocationFlag);
        defaultTmpFileBtn.setEnabled(writeFileFlag);
        defaultLabel.setEnabled(writeFileFlag && defaultLocationFlag );
        customerizedTmpFileBtn.setEnabled(writeFileFlag);  
        allProcessDiagramsBtn.setSelection(getPreferenceStore().getBoolean ("All process diagrams FLAG DEFAULT Value")); //$NON-NLS-1$
        staticXmlDataBtn.setSelection(getPreferenceStore().getBoolean("Static xml data flag")); //$NON-NLS-1$
        tocStyleBtn.setSelection(getPreferenceStore().getBoolean ("TOC style flag")); //$NON-NLS-1$
    }
    
    /**
     * Reapplies the enable rule after the check box changes, reusing the current
     * defaultLocationFlag so the radio choice survives turning writing off and on again.
     */
    private void handlewriteTmpFileBtnSelection() 
    {
    	writeFileFlag = writeTmpFileBtn.getSelection();
        defaultTmpFileBtn.setEnabled(writeFileFlag);   
        defaultLabel.setEnabled(writeFileFlag && defaultLocationFlag );
        customerizedTmpFileBtn.setEnabled(writeFileFlag);
        tflDirectorySelections.setEnabled(writeFileFlag && !defaultLocationFlag);
        browseBtn.setEnabled(writeFileFlag && !defaultLocationFlag);
    }
    
    /**
     * SWT also sends a selection event to the radio being deselected, so choosing either radio
     * runs both this handler and the custom one. This one updates only Browse and the label,
     * leaving the field's enabled state to the custom handler.
     */
    private void handledefaultTmpFileBtnSelection() 
    {
    	defaultLocationFlag = defaultTmpFileBtn.getSelection();
        browseBtn.setEnabled(!defaultLocationFlag);
        defaultLabel.setEnabled(writeFileFlag && defaultLocationFlag);
    }
    
    /**
     * Derives defaultLocationFlag as the inverse of the custom radio and enables the field and
     * Browse straight from that radio without checking writeFileFlag. The radios are disabled
     * while writing is off, so this runs only while it is on.
     */
    private void handlecustomerizedTmpFileBtnSelection() 
    {
    	defaultLocationFlag = !customerizedTmpFileBtn.getSelection();
        tflDirectorySelections.setEnabled(customerizedTmpFileBtn.getSelection());
        browseBtn.setEnabled(customerizedTmpFileBtn.getSelection());
        defaultLabel.setEnabled(writeFileFlag && defaultLocationFlag );
    }
    
    /**
     * Builds the nested location group: the default radio, a label with the default path, the
     * custom radio, then a two-column row with the directory field and Browse. Both radios share
     * tempFileLocationGrp as their parent, which makes SWT treat them as one exclusive pair.
     */
    protected void createDirectorySelection(Composite parent)
    { 
        tempFileLocationGrp = getWidgetFactory().createComposite(parent, SWT.NONE);
        GridLayout layout = new GridLayout();
        layout.numColumns = 1;
        layout.marginHeight = 0;
        layout.marginWidth = 0;
        layout.verticalSpacing = 0;
        tempFileLocationGrp.setLayout(layout);
        GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
        tempFileLocationGrp.setLayoutData(gridData);  
        
		defaultTmpFileBtn = getWidgetFactory().createButton(tempFileLocationGrp, SWT.RADIO);
		GridData defaultTmpFileBtnData = new GridData(GridData.FILL_HORIZONTAL);
		defaultTmpFileBtnData.horizontalIndent = HORIZONTAL_INDENTATION_LENGTH;
		defaultTmpFileBtn.setLayoutData(defaultTmpFileBtnData);
		defaultTmpFileBtn.setText(ReportModelTranslatedMessageKeys.RDM0082S);
		defaultTmpFileBtn.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) 
            {
                handledefaultTmpFileBtnSelection();
            }
        });
		
		// Text shown after the prefix when the helper returns no temp location.
		String defaultTFLDirectory = ".metadata/.plugins/com.ibm.btools.report.model/tempFile"; //$NON-NLS-1$
		IPath tempFile = ReportModelHelper.getDefaultTempLocation();
		if (null != tempFile) {
			// Show the path relative to the workspace location
			String fullPath = tempFile.toString();
			// Cuts the absolute path down to its workspace-relative part; for example
			// C:/ws/.metadata/.plugins/x/tempFile becomes .metadata/.plugins/x/tempFile, which is
			// then shown after the <workspace location>/ prefix.
			defaultTFLDirectory = fullPath.substring(fullPath.indexOf(".metadata")); //$NON-NLS-1$
		}
		defaultLabel = getWidgetFactory().createLabel(tempFileLocationGrp, "<workspace location>/" + defaultTFLDirectory, SWT.NONE); //$NON-NLS-1$
		GridData defaultLabelGridData = new GridData(GridData.FILL, SWT.CENTER, true, false);
		defaultLabelGridData.horizontalIndent = HORIZONTAL_INDENTATION_LENGTH + 20;
		defaultLabel.setLayoutData(defaultLabelGridData);   
		 
		customerizedTmpFileBtn = new Button(tempFileLocationGrp, SWT.RADIO);
		GridData customerizedTmpFileBtnData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		customerizedTmpFileBtnData.horizontalIndent = HORIZONTAL_INDENTATION_LENGTH;
		customerizedTmpFileBtn.setLayoutData(customerizedTmpFileBtnData);
		customerizedTmpFileBtn.setText(ReportModelTranslatedMessageKeys.RDM0083S);
		customerizedTmpFileBtn.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) 
            {
                handlecustomerizedTmpFileBtnSelection();
            }
        });
		
        // An inner two-column grid so the text field and the Browse button sit on one row.
        directoryGroup = getWidgetFactory().createComposite(tempFileLocationGrp,
        	SWT.NONE);
        layout = new GridLayout();
        layout.numColumns = 2;
        layout.marginHeight = 2;
        layout.marginWidth = 2;
        directoryGroup.setLayout(layout);
        gridData = new GridData(GridData.FILL_HORIZONTAL);
   
        directoryGroup.setLayoutData(gridData);
        tflDirectorySelections = getWidgetFactory().createText(directoryGroup,
            SWT.BORDER);
        gridData = new GridData(GridData.FILL_HORIZONTAL);
        gridData.widthHint = 300;
        gridData.horizontalIndent = HORIZONTAL_INDENTATION_LENGTH + 20;
        tflDirectorySelections.setLayoutData(gridData);
        
        browseBtn = tflFactory.createButton(directoryGroup,
			ReportModelTranslatedMessageKeys.RDM0084S, SWT.PUSH);
        browseBtn.addSelectionListener(new SelectionListener() {
            public void widgetSelected(SelectionEvent e) {
                DirectoryDialog MMDialog = new DirectoryDialog(getShell());
				MMDialog.setMessage(ReportModelTranslatedMessageKeys.RDM0080S);
                MMDialog.setText("");
                // Opens the dialog in the directory currently in the field, trimmed; the field
                // already exists because this listener is added after it is created.
                String selection = getSelectedDirectory().trim();
                MMDialog.setFilterPath(selection);

				String dir = MMDialog.open();
                // A null result means the dialog was cancelled, so the field keeps its text.
                if (dir != null) {tflDirectorySelections.setText(dir);
                }
            }

            public void widgetDefaultSelected(SelectionEvent e) {/* Do nothing. */
                                                                 }
        });
        
        // Setting either debug option, /debug or /debug/writeTempFiles, adds a wrapping warning
        // label to the page composite below the group; the preferences are still shown and saved.
        boolean debugOptionSet=false;
        if (ReportModelHelper.isDebugOptionSet("/debug")){ //$NON-NLS-1$
        	debugOptionSet=true;
        }
        if (ReportModelHelper.isDebugOptionSet("/debug/writeTempFiles")){ //$NON-NLS-1$
         	debugOptionSet=true;  
         }
        if (debugOptionSet){
            Label warningLabel = getWidgetFactory().createLabel(parent,"WARNING: The write report data to a temporary location preferences will not have an affect because debug options are currently being used.", SWT.WRAP); //$NON-NLS-1$
    		GridData warningLabelGridData = new GridData(GridData.FILL, SWT.CENTER, true, false);
    		// The small width hint lets the label wrap within the page width instead of widening
    		// the page.
    		warningLabelGridData.widthHint = 100;
    		warningLabel.setLayoutData(warningLabelGridData); 	 
        }
       
    }      

  
    private void createProcessDiagramContents(Composite pageComposite) 
    {	
    	allProcessDiagramsBtn = new Button(pageComposite, SWT.CHECK);
    	allProcessDiagramsBtn.setText(ReportModelTranslatedMessageKeys.RDM0085S);
    	GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
    	allProcessDiagramsBtn.setLayoutData(gridData);
    }

    private void createTocStyleContents(Composite pageComposite) 
    {	
    	tocStyleBtn = new Button(pageComposite, SWT.CHECK);
    	tocStyleBtn.setText(ReportModelTranslatedMessageKeys.RDM0087S);
    	GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
    	tocStyleBtn.setLayoutData(gridData);
    }

    
    /**
     * Puts the static XML check box in its own three-column composite with no margins or spacing,
     * and spans it across all three columns.
     */
    private void createStaticXmlDataContents(Composite pageComposite) 
    {
    	Composite xmlComp = new Composite(pageComposite, SWT.NONE);
    	GridLayout layout = new GridLayout(3, false);
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.verticalSpacing = 0;
		xmlComp.setLayout(layout);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);

		xmlComp.setLayoutData(gridData);
		
    	staticXmlDataBtn = new Button(xmlComp, SWT.CHECK);
    	staticXmlDataBtn.setText(ReportModelTranslatedMessageKeys.RDM0086S);
    	gridData = new GridData(GridData.FILL_HORIZONTAL);
    	gridData.horizontalSpan = 3;
    	staticXmlDataBtn.setLayoutData(gridData);
    }

    
    /**
     * Returns a String representing the current selected directory.
     * If the directory field has not been created, return null
     */
    public String getSelectedDirectory()
    {
        // Null only before createContents has built the field.
        if (tflDirectorySelections != null)
        {
            return tflDirectorySelections.getText().trim();
        }
        return null;
    }

    public void init(IWorkbench workbench) 
    {
    }

    /**
     * Resets each widget to the store's default value, not the saved one, and reapplies the same
     * enable rule as initlizeValues; nothing is stored until performApply runs.
     */
    protected void performDefaults() 
    {
        super.performDefaults();
           
        writeFileFlag = getPreferenceStore().getDefaultBoolean("Temporary file Location FLAG DEFAULT Value"); //$NON-NLS-1$
        writeTmpFileBtn.setSelection(writeFileFlag);
        
        defaultLocationFlag = getPreferenceStore().getDefaultBoolean("Default Radio"); //$NON-NLS-1$
        defaultTmpFileBtn.setSelection(defaultLocationFlag);
        customerizedTmpFileBtn.setSelection(!defaultLocationFlag);
        tflDirectorySelections.setText (getPreferenceStore().getDefaultString("Temporary file Location Default Value")); //$NON-NLS-1$
        tflDirectorySelections.setEnabled(writeFileFlag && !defaultLocationFlag);
        browseBtn.setEnabled(writeFileFlag && !defaultLocationFlag);
        defaultTmpFileBtn.setEnabled(writeFileFlag);
        defaultLabel.setEnabled(writeFileFlag && defaultLocationFlag );
        customerizedTmpFileBtn.setEnabled(writeFileFlag);  
        allProcessDiagramsBtn.setSelection(getPreferenceStore().getDefaultBoolean("All process diagrams FLAG DEFAULT Value")); //$NON-NLS-1$
        staticXmlDataBtn.setSelection(getPreferenceStore().getDefaultBoolean("Static xml data flag")); //$NON-NLS-1$
        tocStyleBtn.setSelection(getPreferenceStore().getDefaultBoolean("TOC style flag")); //$NON-NLS-1$
        
    }


    
	/**
	 * Every key this page reads and writes lives in the model plug-in's preference store.
	 */
	protected IPreferenceStore doGetPreferenceStore() {
		return ModelPlugin.getDefault().getPreferenceStore();
	}

    /**
     * OK first writes the widget states through performApply, then lets the base page finish.
     */
    public boolean performOk() 
    {
        performApply();
        return super.performOk();
    }

    /**
     * Reads the selections from the widgets rather than from the cached flags, so the stored
     * values match what the page shows.
     */
    protected void performApply() 
    {                             
        getPreferenceStore().setValue("Temporary file Location FLAG DEFAULT Value", writeTmpFileBtn.getSelection()); //$NON-NLS-1$
       
        boolean defaultChecked = defaultTmpFileBtn.getSelection();            
        getPreferenceStore().setValue("Default Radio", defaultChecked); //$NON-NLS-1$
        // The directory is saved only for a custom location, so choosing the default keeps the
        // previously saved path in the store.
        if (!defaultChecked) {
        	getPreferenceStore().setValue("Temporary file Location Default Value", tflDirectorySelections.getText()); //$NON-NLS-1$
        }
        
        getPreferenceStore().setValue("All process diagrams FLAG DEFAULT Value", allProcessDiagramsBtn.getSelection()); //$NON-NLS-1$
        getPreferenceStore().setValue("Static xml data flag", staticXmlDataBtn.getSelection()); //$NON-NLS-1$
        getPreferenceStore().setValue("TOC style flag", tocStyleBtn.getSelection()); //$NON-NLS-1$
    }
}
