package com.ibm.btools.report.model.helper;

import com.ibm.btools.cef.main.CefLiterals;
import com.ibm.btools.report.model.ModelPackage;

import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.swt.widgets.Display;

/**
 * This interface defines constants used by the report model classes.
 */
public interface ReportLiterals
        extends CefLiterals {
    public static final String copyright =
            "Licensed Material - Property of Example Co  5724-I74, 5724-I75 (C) Copyright Example Co 2003, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure " + "restricted by GSA ADP Schedule Contract with Example Co.".intern();

    /**
     * Plain literal strings, ints, doubles and booleans here are compile-time constants, and they
     * are copied into each class that uses them. After changing one, rebuild every user, or that
     * user keeps the old value.
     */
    public static final String REPORT_DESIGNER_PLUGIN_ID = "com.ibm.btools.report.designer.gef";

    public static final String REPORT_FO_PLUGIN_ID = "com.ibm.btools.report.generator.fo";

    /**
     * These keys repeat REPORT_DESIGNER_PLUGIN_ID as a prefix but are written out in full, so a
     * change to the plugin id does not carry over to them.
     */
    public static final String REPORT_COPY_KEY = "com.ibm.btools.report.designer.gef.copy";

    public static final String REPORT_COPY_CONTAINMENT_KEY = "com.ibm.btools.report.designer.gef.copy.containment";

    public static final String REPORT_VIEW_COPY_KEY = "com.ibm.btools.report.designer.gef.view.copy";

    public static final String REPORT_VIEW_COPY_CONTAINMENT_KEY = "com.ibm.btools.report.designer.gef.view.copy.containment";

    public static final String REPORT_COPY_ORIGINAL_VIEW_PARENT = "com.ibm.btools.report.designer.gef.copy.original.view.parent";

    /**
     * This integer denotes the minimum font size.
     */
    public static final int MIN_FONT_SIZE = 8;

    /**
     * This double denotes the minimum true value unit size.
     */
    public static final double MIN_UNIT = 4.0;

    /**
     * This double denotes the size of one grid unit in true value units.
     */
    public static final double GRID_UNIT = 12.0;

    /**
     * This integer denotes the number of 1/1440 inches per true value point.
     */
    public static final int MU_PER_PT = 20;

    /**
     * With MU_PER_PT at 20, 1440 units make 72 points, the same 72 that DOT_PER_PT divides by. The
     * 720 default left and right margins are therefore half an inch, and the 360 page gap is a
     * quarter inch. At 96 DPI one pixel covers 1440 / 96 = 15 units.
     */
    public static final int MU_PER_INCH = 1440; // one inch

    /**
     * This double denotes the number of centimeters per inch.
     */
    public static final double CPI = 2.54;

    /**
     * This double denotes the DPI as a function of the default display, read on that display's
     * thread so that this interface may first be loaded from any thread.
     */
    public static final double DPI = new Object() {
        int dpi;
        {
            final Display display = Display.getDefault();
            display.syncExec(new Runnable() {
                public void run() {
                    dpi = display.getDPI().y;
                }
            });
        }
    }.dpi;

    /**
     * This double denotes the DPI in em points.
     */
    public static final double DOT_PER_PT = DPI / 72;

    /**
     * This double denotes the DPI in em centimeters.
     */
    public static final double DOT_PER_CM = DPI / CPI;

    // factor used to compute offset between top of cell and base of text
    /**
     * This double denotes the factor used to compute offset between top of cell and base of text.
     */
    public static final double FONT_HEIGHT_FACTOR = 27.0;

    /**
     * This denotes the invisible margin around bands.
     */
    public static final Insets BAND_INSETS = new Insets(0, 0, 4, 0);

    /**
     * This denotes the invisible margin around groups.
     */
    public static final Insets GROUP_INSETS = new Insets(0, 0, 0, 0);

    /**
     * This integer denotes the minimum image size.
     */
    public static final int MIN_IMAGE_SIZE = 20;

    /**
     * Relative paths with forward slashes. The //$NON-NLS-1$ marker tells the Eclipse string
     * externalization check to skip the literal. Lines without it are reported as candidates for
     * translation.
     */
    public static final String ERROR_ICON = "icons/error.gif"; //$NON-NLS-1$

    public static final String WARNING_ICON = "icons/warning.gif"; //$NON-NLS-1$

    /* ----------------------- Palette Icons  ---  Begin ------------------------*/
    public static final String ICON_REPORT_TEMPLATE = "icons/obj16/report_template_obj16.gif"; //$NON-NLS-1$

    /**
     * Kept under obj16, unlike most palette icons, which are under clcl16.
     */
    public static final String ICON_REPORT_TEMPLATE_MASTER = "icons/obj16/report_template_master_obj16.gif"; //$NON-NLS-1$

    public static final String ICON_STATIC_TEXT = "icons/clcl16/text_palette.gif"; //$NON-NLS-1$

    public static final String ICON_FIELD_TEXT = "icons/clcl16/fieldtext_palette.gif"; //$NON-NLS-1$

    public static final String ICON_LINE = "icons/clcl16/line_palette.gif"; //$NON-NLS-1$

    public static final String ICON_RECTANGLE = "icons/clcl16/rctngl_palette.gif"; //$NON-NLS-1$

    public static final String ICON_ELLIPSE = "icons/clcl16/ellps_palette.gif"; //$NON-NLS-1$

    public static final String ICON_CHART = "icons/clcl16/chart.gif"; //$NON-NLS-1$

    public static final String ICON_IMAGE = "icons/clcl16/image.gif"; //$NON-NLS-1$

    public static final String ICON_GROUP = "icons/clcl16/group_palette.gif";

    public static final String ICON_TABLE = "icons/clcl16/table_palette.gif";

    public static final String ICON_PAGE = "icons/clcl16/page_palette.gif";

    public static final String ICON_PAGE_HEADER = "icons/obj16/rpt_page_header.gif";

    public static final String ICON_PAGE_FOOTER = "icons/obj16/rpt_page_footer.gif";

    public static final String ICON_PAGE_DETAIL = "icons/obj16/rpt_page_detail.gif";

    /* ----------------------- Palette Icons  ---  End ------------------------*/

    public static final String ICON_SUBREPORT = "icons/clcl16/subreport.gif";

    public static final String ICON_SUMMARY_FIELD = "icons/clcl16/sumflds.gif";

    /* ----------------------- Table  Icons  ---  Begin ------------------------*/
    public static final String ICON_ROW = "icons/clcl16/rptrow.gif"; //$NON-NLS-1$

    public static final String ICON_HEADERROW = "icons/clcl16/rptheaderrow.gif"; // header row icon

    public static final String ICON_FOOTERROW = "icons/clcl16/rptfooterrow.gif"; // footer row icon

    public static final String ICON_COLUMN = "icons/clcl16/rptcolumn.gif"; //$NON-NLS-1$
    
    public static final String ICON_PAGEBREAK = "icons/clcl16/rpt_pagebreak.gif"; //$NON-NLS-1$
    /* ----------------------- Table  Icons  ---  End ------------------------*/

    public static final String ICON_GROUP_SORTED = "icons/clcl16/group_sorted.gif"; //$NON-NLS-1$

    public static final String ICON_GROUP_FIELD = "icons/clcl16/group_field.gif";  //$NON-NLS-1$

    /**
     * Same image file as ICON_PAGE. Changing one path does not change the other.
     */
    public static final String ICON_SECTION = "icons/clcl16/page_palette.gif";  //$NON-NLS-1$

    public static final String ICON_SHOW_ATTRIBUTES_VIEW = "icons/obj16/AttributesView.gif";

    public static final String ICON_SHOW_FIELDS_VIEW = "icons/cview16/rptfieldview.gif";

    /**
     * The value equals the name. Keep it unique among the request type strings so it cannot be
     * confused with another request.
     */
    public static final String REQ_PASTE_REPORT_ELEMENT = "REQ_PASTE_REPORT_ELEMENT"; //$NON-NLS-1$

    public static final String ICON_PASTE_FORMAT_C = "icons/ctool16/pasteformat.gif"; //$NON-NLS-1$

    public static final String ICON_PASTE_FORMAT_E = "icons/etool16/pasteformat.gif"; //$NON-NLS-1$

    public static final String ICON_PASTE_FORMAT_D = "icons/dtool16/pasteformat.gif"; //$NON-NLS-1$

    /**
     * Request type. ACTION_PASTE_FORMAT below is the action id and holds a different string.
     */
    public static final String REQ_PASTE_FORMAT = "REQ_PASTE_FORMAT"; //$NON-NLS-1$

    public static final String ACTION_PASTE_FORMAT = "ACTION_PASTE_FORMAT"; //$NON-NLS-1$

    /**
     * The value is spelled differently from the constant name. Anything that registers or looks up
     * this id must use the constant or this exact value, not a string rebuilt from the name.
     */
    public static final String ACTION_ID_SHOW_ATTRIBUTEVIEW = "ACTION_ID_SHOW_ATRIBUTTEVIEW";

    public static final String ACTION_ID_SHOW_FIELDSVIEW = "ACTION_ID_SHOW_FIELDSVIEW";

    public static final String ACTION_APPLY_RENDER_STYLE = "ACTION_APPLY_RENDER_STYLE";

    public static final String REQ_CENTER_ELEMENTS = "REQ_CENTER_ELEMENTS"; //$NON-NLS-1$

    public static final String CENTER_ELEMENT_HORIZONTAL_ID = "CENTER_ELEMENT_HORIZONTAL_ID"; //$NON-NLS-1$

    public static final String CENTER_ELEMENT_VERTICAL_ID = "CENTER_ELEMENT_VERTICAL_ID"; //$NON-NLS-1$

    public static final String CENTER_ELEMENT_HORIZONTAL_VERTICAL_ID = "CENTER_ELEMENT_HORIZONTAL_VERTICAL_ID"; //$NON-NLS-1$

    public static final int CENTER_HORIZONTAL = 1;

    public static final int CENTER_VERTICAL = 2;

    /**
     * 3 is the bitwise OR of CENTER_HORIZONTAL and CENTER_VERTICAL, so the combined mode carries
     * both single-direction bits.
     */
    public static final int CENTER_HORIZONTAL_VERTICAL = 3;

    /**
     * The C, E and D variants share a file name and differ only in the ctool16, etool16 or dtool16
     * folder. A new icon therefore needs a file in all three folders.
     */
    public static final String ACTION_CENTER_ELEMENT_HORIZONTAL_ICON_C = "icons/ctool16/ctr_hor.gif"; //$NON-NLS-1$

    public static final String ACTION_CENTER_ELEMENT_HORIZONTAL_ICON_E = "icons/etool16/ctr_hor.gif"; //$NON-NLS-1$

    public static final String ACTION_CENTER_ELEMENT_HORIZONTAL_ICON_D = "icons/dtool16/ctr_hor.gif"; //$NON-NLS-1$

    public static final String ACTION_CENTER_ELEMENT_VERTICAL_ICON_C = "icons/ctool16/ctr_vert.gif"; //$NON-NLS-1$

    public static final String ACTION_CENTER_ELEMENT_VERTICAL_ICON_E = "icons/etool16/ctr_vert.gif"; //$NON-NLS-1$

    public static final String ACTION_CENTER_ELEMENT_VERTICAL_ICON_D = "icons/dtool16/ctr_vert.gif"; //$NON-NLS-1$

    public static final String ACTION_CENTER_ELEMENT_HORIZONTAL_VERTICAL_ICON_C = "icons/ctool16/ctr_horvert.gif"; //$NON-NLS-1$

    public static final String ACTION_CENTER_ELEMENT_HORIZONTAL_VERTICAL_ICON_E = "icons/etool16/ctr_horvert.gif"; //$NON-NLS-1$

    public static final String ACTION_CENTER_ELEMENT_HORIZONTAL_VERTICAL_ICON_D = "icons/dtool16/ctr_horvert.gif"; //$NON-NLS-1$

    /* Report Spacing element */
    public static final String REQ_SPACING_ELEMENTS = "REQ_SPACING_ELEMENTS";

    /**
     * "EQUEL" appears in both the name and the value. Use the constant rather than retyping the
     * id.
     */
    public static final String SPACING_ELEMENT_HORIZONTAL_EQUEL_ID = "SPACING_ELEMENT_HORIZONTAL_EQUEL_ID";

    public static final String SPACING_ELEMENT_VERTICAL_EQUEL_ID = "SPACING_ELEMENT_VERTICAL_EQUEL_ID";

    public static final String SPACING_ELEMENT_HORIZONTAL_INCREASE_ID = "SPACING_ELEMENT_HORIZONTAL_INCREASE_ID";

    public static final String SPACING_ELEMENT_VERTICAL_INCREASE_ID = "SPACING_ELEMENT_VERTICAL_INCREASE_ID";

    public static final String SPACING_ELEMENT_HORIZONTAL_DECREASE_ID = "SPACING_ELEMENT_HORIZONTAL_DECREASE_ID";

    public static final String SPACING_ELEMENT_VERTICAL_DECREASE_ID = "SPACING_ELEMENT_VERTICAL_DECREASE_ID";

    public static final String SPACING_ELEMENT_HORIZONTAL_REMOVE_ID = "SPACING_ELEMENT_HORIZONTAL_REMOVE_ID";

    public static final String SPACING_ELEMENT_VERTICAL_REMOVE_ID = "SPACING_ELEMENT_VERTICAL_REMOVE_ID";

    /**
     * Direction codes for spacing. The operation codes below overlap these values.
     */
    public static final int SPACING_HORIZONTAL = 1;

    public static final int SPACING_VERTICAL = 2;

    /**
     * The operation codes reuse the values of the direction codes: SPACING_EQUAL equals
     * SPACING_HORIZONTAL, and SPACING_INCREASE equals SPACING_VERTICAL. An int alone does not say
     * which kind it is, so direction and operation must be kept in separate values.
     */
    public static final int SPACING_EQUAL = 1;

    public static final int SPACING_INCREASE = 2;

    public static final int SPACING_DECREASE = 3;

    public static final int SPACING_REMOVE = 4;

    public static final String ACTION_SPACING_ELEMENT_HORIZONTAL_EQUAL_C_ICON = "icons/ctool16/equal_horsp.gif";

    public static final String ACTION_SPACING_ELEMENT_HORIZONTAL_EQUAL_E_ICON = "icons/etool16/equal_horsp.gif";

    public static final String ACTION_SPACING_ELEMENT_HORIZONTAL_EQUAL_D_ICON = "icons/dtool16/equal_horsp.gif";

    public static final String ACTION_SPACING_ELEMENT_HORIZONTAL_INCREASE_C_ICON = "icons/ctool16/incr_horsp.gif";

    public static final String ACTION_SPACING_ELEMENT_HORIZONTAL_INCREASE_E_ICON = "icons/etool16/incr_horsp.gif";

    public static final String ACTION_SPACING_ELEMENT_HORIZONTAL_INCREASE_D_ICON = "icons/dtool16/incr_horsp.gif";

    public static final String ACTION_SPACING_ELEMENT_HORIZONTAL_DECREASE_C_ICON = "icons/ctool16/dec_horsp.gif";

    public static final String ACTION_SPACING_ELEMENT_HORIZONTAL_DECREASE_E_ICON = "icons/etool16/dec_horsp.gif";

    public static final String ACTION_SPACING_ELEMENT_HORIZONTAL_DECREASE_D_ICON = "icons/dtool16/dec_horsp.gif";

    public static final String ACTION_SPACING_ELEMENT_HORIZONTAL_REMOVE_C_ICON = "icons/ctool16/rem_horsp.gif";

    public static final String ACTION_SPACING_ELEMENT_HORIZONTAL_REMOVE_E_ICON = "icons/etool16/rem_horsp.gif";

    public static final String ACTION_SPACING_ELEMENT_HORIZONTAL_REMOVE_D_ICON = "icons/dtool16/rem_horsp.gif";

    public static final String ACTION_SPACING_ELEMENT_VERTICAL_EQUAL_C_ICON = "icons/ctool16/equal_vertsp.gif";

    public static final String ACTION_SPACING_ELEMENT_VERTICAL_EQUAL_E_ICON = "icons/etool16/equal_vertsp.gif";

    public static final String ACTION_SPACING_ELEMENT_VERTICAL_EQUAL_D_ICON = "icons/dtool16/equal_vertsp.gif";

    /**
     * The file stem here is "inc_", while the horizontal increase icons use "incr_". Each path
     * must match its file name exactly.
     */
    public static final String ACTION_SPACING_ELEMENT_VERTICAL_INCREASE_C_ICON = "icons/ctool16/inc_vertsp.gif";

    public static final String ACTION_SPACING_ELEMENT_VERTICAL_INCREASE_E_ICON = "icons/etool16/inc_vertsp.gif";

    public static final String ACTION_SPACING_ELEMENT_VERTICAL_INCREASE_D_ICON = "icons/dtool16/inc_vertsp.gif";

    public static final String ACTION_SPACING_ELEMENT_VERTICAL_DECREASE_C_ICON = "icons/ctool16/dec_vertsp.gif";

    public static final String ACTION_SPACING_ELEMENT_VERTICAL_DECREASE_E_ICON = "icons/etool16/dec_vertsp.gif";

    public static final String ACTION_SPACING_ELEMENT_VERTICAL_DECREASE_D_ICON = "icons/dtool16/dec_vertsp.gif";

    public static final String ACTION_SPACING_ELEMENT_VERTICAL_REMOVE_C_ICON = "icons/ctool16/rem_vertsp.gif";

    public static final String ACTION_SPACING_ELEMENT_VERTICAL_REMOVE_E_ICON = "icons/etool16/rem_vertsp.gif";

    public static final String ACTION_SPACING_ELEMENT_VERTICAL_REMOVE_D_ICON = "icons/dtool16/rem_vertsp.gif";

    // render style request
    public static final String PREDEFINED_ATTRIBUTE_NORMAL_TEXT = "PREDEFINED_ATTRIBUTE_NORMAL_TEXT";

    public static final String PREDEFINED_ATTRIBUTE_BOLD_TEXT = "PREDEFINED_ATTRIBUTE_BOLD_TEXT";

    public static final String PREDEFINED_ATTRIBUTE_ITALIC_TEXT = "PREDEFINED_ATTRIBUTE_ITALIC_TEXT";

    public static final String PREDEFINED_ATTRIBUTE_BACKCOLOR_BLACK = "PREDEFINED_ATTRIBUTE_BACKCOLOR_BLACK";

    public static final String PREDEFINED_ATTRIBUTE_BACKCOLOR_BLUE = "PREDEFINED_ATTRIBUTE_BACKCOLOR_BLUE";

    public static final String PREDEFINED_ATTRIBUTE_BACKCOLOR_RED = "PREDEFINED_ATTRIBUTE_BACKCOLOR_RED";

    public static final String PREDEFINED_ATTRIBUTE_BACKCOLOR_OTHER = "PREDEFINED_ATTRIBUTE_BACKCOLOR_OTHER";

    public static final String PREDEFINED_ATTRIBUTE_FORECOLOR_BLACK = "PREDEFINED_ATTRIBUTE_FORECOLOR_BLACK";

    public static final String PREDEFINED_ATTRIBUTE_FORECOLOR_BLUE = "PREDEFINED_ATTRIBUTE_FORECOLOR_BLUE";

    public static final String PREDEFINED_ATTRIBUTE_FORECOLOR_RED = "PREDEFINED_ATTRIBUTE_FORECOLOR_RED";

    public static final String PREDEFINED_ATTRIBUTE_FORECOLOR_OTHER = "PREDEFINED_ATTRIBUTE_FORECOLOR_OTHER";

    public static final String PREDEFINED_ATTRIBUTE_OPAQUE = "PREDEFINED_ATTRIBUTE_OPAQUE";

    public static final String PREDEFINED_ATTRIBUTE_TEXT_ALIGNMENT_LEFT = "PREDEFINED_ATTRIBUTE_TEXT_ALIGNMENT_LEFT";

    public static final String PREDEFINED_ATTRIBUTE_TEXT_ALIGNMENT_CENTER = "PREDEFINED_ATTRIBUTE_TEXT_ALIGNMENT_CENTER";

    public static final String PREDEFINED_ATTRIBUTE_TEXT_ALIGNMENT_RIGHT = "PREDEFINED_ATTRIBUTE_TEXT_ALIGNMENT_RIGHT";

    public static final String PREDEFINED_ATTRIBUTE_VERTICAL_ALIGNMENT_TOP = "PREDEFINED_ATTRIBUTE_VERTICAL_ALIGNMENT_TOP";

    public static final String PREDEFINED_ATTRIBUTE_VERTICAL_ALIGNMENT_MIDDLE = "PREDEFINED_ATTRIBUTE_VERTICAL_ALIGNMENT_MIDDLE";

    public static final String PREDEFINED_ATTRIBUTE_VERTICAL_ALIGNMENT_BOTTOM = "PREDEFINED_ATTRIBUTE_VERTICAL_ALIGNMENT_BOTTOM";

    // request type to update image
    public static final String REQ_UPDATE_IMAGE = "REQ_UPDATE_IMAGE";

    public static final String REQ_UPDATE_SUMMARYFIELD = "REQ_UPDATE_SUMMARYFIELD";

    /**
     * The value is lowercase and the ids below contain spaces, unlike the uppercase request
     * strings elsewhere. Keep them exactly as written.
     */
    public static final String REQ_SAME_SIZE = "samesize";

    public static final String SAME_HEIGHT_ID = "same height";

    public static final String SAME_WIDTH_ID = "same width";

    public static final String SAME_SIZE_ID = "same size";

    public static final int SAME_HEIGHT = 1;

    public static final int SAME_WIDTH = 2;

    /**
     * 3 is SAME_HEIGHT | SAME_WIDTH, so a bit test for either single mode would also match the
     * combined one.
     */
    public static final int SAME_SIZE = 3;

    public static final String ACTION_SAM_SIZE_HEIGHT_C_ICON = "icons/ctool16/smhgt.gif";

    public static final String ACTION_SAM_SIZE_HEIGHT_D_ICON = "icons/dtool16/smhgt.gif";

    public static final String ACTION_SAM_SIZE_HEIGHT_E_ICON = "icons/etool16/smhgt.gif";

    public static final String ACTION_SAM_SIZE_WIDTH_C_ICON = "icons/ctool16/smwdth.gif";

    public static final String ACTION_SAM_SIZE_WIDTH_D_ICON = "icons/dtool16/smwdth.gif";

    public static final String ACTION_SAM_SIZE_WIDTH_E_ICON = "icons/etool16/smwdth.gif";

    public static final String ACTION_SAM_SIZE_BOTH_C_ICON = "icons/ctool16/smhgtwdt.gif";

    public static final String ACTION_SAM_SIZE_BOTH_D_ICON = "icons/dtool16/smhgtwdt.gif";

    public static final String ACTION_SAM_SIZE_BOTH_E_ICON = "icons/etool16/smhgtwdt.gif";

    public static final String ACTION_ALIGNMENT_LEFT_C_ICON = "icons/ctool16/alleft.gif";

    public static final String ACTION_ALIGNMENT_LEFT_E_ICON = "icons/etool16/alleft.gif";

    public static final String ACTION_ALIGNMENT_LEFT_D_ICON = "icons/dtool16/alleft.gif";

    public static final String ACTION_ALIGNMENT_RIGHT_C_ICON = "icons/ctool16/alrght.gif";

    public static final String ACTION_ALIGNMENT_RIGHT_E_ICON = "icons/etool16/alrght.gif";

    public static final String ACTION_ALIGNMENT_RIGHT_D_ICON = "icons/dtool16/alrght.gif";

    public static final String ACTION_ALIGNMENT_CENTER_C_ICON = "icons/ctool16/alcntr.gif";

    public static final String ACTION_ALIGNMENT_CENTER_E_ICON = "icons/etool16/alcntr.gif";

    public static final String ACTION_ALIGNMENT_CENTER_D_ICON = "icons/dtool16/alcntr.gif";

    public static final String ACTION_ALIGNMENT_TOP_C_ICON = "icons/ctool16/altp.gif";

    public static final String ACTION_ALIGNMENT_TOP_E_ICON = "icons/etool16/altp.gif";

    public static final String ACTION_ALIGNMENT_TOP_D_ICON = "icons/dtool16/altp.gif";

    public static final String ACTION_ALIGNMENT_BOTTOM_C_ICON = "icons/ctool16/albttm.gif";

    public static final String ACTION_ALIGNMENT_BOTTOM_E_ICON = "icons/etool16/albttm.gif";

    public static final String ACTION_ALIGNMENT_BOTTOM_D_ICON = "icons/dtool16/albttm.gif";

    public static final String ACTION_ALIGNMENT_MIDDLE_C_ICON = "icons/ctool16/almiddl.gif";

    public static final String ACTION_ALIGNMENT_MIDDLE_E_ICON = "icons/etool16/almiddl.gif";

    public static final String ACTION_ALIGNMENT_MIDDLE_D_ICON = "icons/dtool16/almiddl.gif";

    // Request Type to Create a Report Group
    public static final String REQ_CREATE_REPORT_GROUP = "Create Report Group"; //$NON-NLS-1$

    /* ----------------------- Action Icons  ---  Begin ------------------------*/
    public static final String ACTION_ICON_INSERT_BAND = "icons/obj16/rptband.gif";

    public static final String ACTION_ICON_INSERT_GROUP = "icons/obj16/rptgroup.gif";

    /**
     * Same file as ICON_SUMMARY_FIELD, and the two entries below also reuse it.
     */
    public static final String ACTION_ICON_INSERT_SUMMARY = "icons/clcl16/sumflds.gif"; //$NON-NLS-1$

    public static final String ACTION_ICON_ACTION_ID_SHOW_SORTING_FIELDES = "icons/clcl16/sumflds.gif";

    public static final String ACTION_ICON_ACTION_ID_ADJUST_RENDER_STYLE = "icons/clcl16/sumflds.gif";

    /**
     * The value lacks the "ID_" part of the name. Although it sits among the icon paths, it is an
     * action id, not a path.
     */
    public static final String ACTION_ID_SCALE_REPORT = "ACTION_SCALE_REPORT";

    /* ----------------------- Action Icons  ---  End ------------------------*/

    public static final String ICON_ROOT_VIEW_FIELDS = "icons/obj16/rptfldroot.gif";  //$NON-NLS-1$

    public static final String ICON_ROOT_DATA_FIELDS = "icons/obj16/dtafldrtnode.gif";  //$NON-NLS-1$

    public static final String ICON_ROOT_PARAMETER_FIELDS = "icons/obj16/prmtrfldrtnd.gif";

    public static final String ICON_ROOT_GLOBAL_PARAMETER_FIELDS = "icons/obj16/glblprmtrfldrtnd.gif";

    public static final String ICON_ROOT_SPECIAL_FIELDS = "icons/obj16/spfldrootnd.gif";  //$NON-NLS-1$

    public static final String ICON_PARENT_DATA_FIELDS = "icons/obj16/dtafldprntnd.gif";  //$NON-NLS-1$

    public static final String ICON_DATA_FIELD = "icons/obj16/dtafldchldnd.gif";  //$NON-NLS-1$

    public static final String ICON_PARAMETER_FIELD = "icons/obj16/prmtrfldnd.gif";

    public static final String ICON_GLOBAL_PARAMETER_FIELD = "icons/obj16/glblprmtrfldnd.gif"; //$NON-NLS-1$

    public static final String ICON_NEW_MENU = "icons/obj16/rptfldnwmnu.gif";
    
    public static final String ICON_EDIT_MENU = "icons/obj16/rptfldedtmnu.gif";
    
    

    /* ---------------------- Special Fields Icons - Begin ---------------  */

    public static final String ICON_FILE_AUTHOR_SPECIAL_FIELD = "icons/obj16/reauspfld_obj.gif";

    public static final String ICON_FILE_CREATION_DATE_SPECIAL_FIELD = "icons/obj16/recrdtspfld_obj.gif";

    public static final String ICON_GROUP_NUMBER_SPECIAL_FIELD = "icons/obj16/grnuspfld_obj.gif";

    public static final String ICON_MODIFICATION_DATE_SPECIAL_FIELD = "icons/obj16/mddtspfld_obj.gif";

    public static final String ICON_MODIFICATION_TIME_SPECIAL_FIELD = "icons/obj16/mdtmspfld_obj.gif";

    public static final String ICON_PAGE_N_OF_M_SPECIAL_FIELD = "icons/obj16/pgnmspfld_obj.gif";

    /**
     * Same file as ICON_PAGE_N_OF_M_SPECIAL_FIELD, so both special fields show one icon.
     */
    public static final String ICON_PAGE_NUMBER_SPECIAL_FIELD = "icons/obj16/pgnmspfld_obj.gif";

    public static final String ICON_PRINT_DATE_SPECIAL_FIELD = "icons/obj16/gndtspfld_obj.gif";

    public static final String ICON_PRINT_TIME_SPECIAL_FIELD = "icons/obj16/gntmspfld_obj.gif";

    public static final String ICON_RECORD_NUMBER_SPECIAL_FIELD = "icons/obj16/rcnmspfld_obj.gif";

    public static final String ICON_REPORT_TITLE_SPECIAL_FIELD = "icons/obj16/rpttlspfld_obj.gif";

    public static final String ICON_TOTAL_PAGE_COUNT_SPECIAL_FIELD = "icons/obj16/ttlpgnmspfld_obj.gif";

    /* ---------------------- Special Fields Icons - End ---------------  */

    /* ---------------------- Chart Icons - Begin ---------------  */
    public static final String IMAGE_AREA_CHART = "icons/obj16/areachrt.gif"; //$NON-NLS-1$

    public static final String IMAGE_BAR_CHART = "icons/obj16/barchrt.gif"; //$NON-NLS-1$

    public static final String IMAGE_LINE_CHART = "icons/obj16/linechrt.gif"; //$NON-NLS-1$

    public static final String IMAGE_PIE_CHART = "icons/obj16/piechrt.gif"; //$NON-NLS-1$
    /* ---------------------- Chart Icons - End ---------------  */

    /* ---------------------- Image Icons - Begin ---------------  */
    public static final String IMAGE_FOLDER = "images"; //$NON-NLS-1$
    /* ---------------------- Image Icons - End ---------------  */

    /**
     * This string containes the entity id for the report page.
     */
    public static final String PAGE = "com.ibm.btools.report.designer.gef.ReportPage"; //$NON-NLS-1$

    /**
     * This string containes the entity id for the band.
     */
    public static final String BAND = "com.ibm.btools.report.designer.gef.Band"; //$NON-NLS-1$

    /**
     * This string containes the entity id for the group.
     */
    public static final String GROUP = "com.ibm.btools.report.designer.gef.Group"; //$NON-NLS-1$

    /**
     * This string containes the entity id for the report header.
     */
    public static final String REPORT_HEADER = "com.ibm.btools.report.designer.gef.ReportHeader"; //$NON-NLS-1$

    /**
     * This string containes the entity id for the page header.
     */
    public static final String PAGE_HEADER = "com.ibm.btools.report.designer.gef.PageHeader"; //$NON-NLS-1$

    /**
     * This string containes the entity id for the page detail.
     */
    public static final String PAGE_DETAIL = "com.ibm.btools.report.designer.gef.PageDetail"; //$NON-NLS-1$

    /**
     * This string containes the entity id for the report details.
     */
    public static final String REPORT_DETAILS = "com.ibm.btools.report.designer.gef.ReportDetails"; //$NON-NLS-1$

    /**
     * This string containes the entity id for the page footer.
     */
    public static final String PAGE_FOOTER = "com.ibm.btools.report.designer.gef.PageFooter"; //$NON-NLS-1$

    /**
     * This string containes the entity id for the report footer.
     */
    public static final String REPORT_FOOTER = "com.ibm.btools.report.designer.gef.ReportFooter"; //$NON-NLS-1$

    /**
     * This string containes the entity id for the report group header.
     */
    public static final String REPORT_GROUP_HEADER = "com.ibm.btools.report.designer.gef.ReportGroupHeader"; //$NON-NLS-1$

    /**
     * This string containes the entity id for the report group footer.
     */
    public static final String REPORT_GROUP_FOOTER = "com.ibm.btools.report.designer.gef.ReportGroupFooter"; //$NON-NLS-1$

    /**
     * This string containes the entity id for the pie chart.
     */
    public static final String PIE_CHART = "com.ibm.btools.report.designer.gef.Chart"; //$NON-NLS-1$

    /**
     * This string containes the entity id for the bar chart.
     */
    public static final String BAR_CHART = "com.ibm.btools.report.designer.gef.BarChart"; //$NON-NLS-1$

    /**
     * This string containes the entity id for the summary field.
     */
    public static final String SUMMARY_FIELD = "com.ibm.btools.report.designer.gef.SummaryField"; //$NON-NLS-1$

    /**
     * This string containes the entity id for the page break.
     */
    public static final String PAGE_BREAK = "com.ibm.btools.report.designer.gef.PageBreak"; //$NON-NLS-1$

    /**
     * Entity id in the same designer prefix as the entity ids above.
     */
    public static final String SECTION = "com.ibm.btools.report.designer.gef.Section"; //$NON-NLS-1$

    /**
     * This string containes the entity id for the report container.
     */
    public static final String REPORT_CONTAINER_DESC = "com.ibm.btools.report.designer.gef.ReportContainer"; //$NON-NLS-1$

    /**
     * This string containes the entity id for the report root.
     */
    public static final String REPORT_ROOT_DESC = "com.ibm.btools.report.designer.gef.root"; //$NON-NLS-1$

    /**
     * This integer denotes the default line width.
     */
    public static final int LINE_DEFAULT_WIDTH = 1;

    /**
     * This integer denotes the width of the separator line between bands.
     */
    public static final int SEPREATOR_WIDTH = 0;

    public static final String ELLIPSE = "com.ibm.btools.report.designer.gef.Ellipse"; //$NON-NLS-1$

    /**
     * Same string as PIE_CHART, so an equality test on the entity id cannot tell a chart from a
     * pie chart.
     */
    public static final String CHART = "com.ibm.btools.report.designer.gef.Chart"; //$NON-NLS-1$

    public static final String PICTURE = "com.ibm.btools.report.designer.gef.Picture"; //$NON-NLS-1$

    public static final String RECTANGLE = "com.ibm.btools.report.designer.gef.Rectangle"; //$NON-NLS-1$

    public static final String LINE = "com.ibm.btools.report.designer.gef.Line"; //$NON-NLS-1$

    public static final String STATIC_TEXT = "com.ibm.btools.report.designer.gef.StaticText"; //$NON-NLS-1$

    public static final String FIELD_TEXT = "com.ibm.btools.report.designer.gef.FieldText"; //$NON-NLS-1$

    /**
     * Same string as SUMMARY_FIELD, so the two names are interchangeable in any id comparison.
     */
    public static final String SUMMARY_TEXT = "com.ibm.btools.report.designer.gef.SummaryField"; //$NON-NLS-1$

    public static final String TABLE = "com.ibm.btools.report.designer.gef.Table"; //$NON-NLS-1$

    public static final String CELL = "com.ibm.btools.report.designer.gef.Cell"; //$NON-NLS-1$

    public static final String COLUMN = "com.ibm.btools.report.designer.gef.Column"; //$NON-NLS-1$

    public static final String LEFT_COLUMN = "com.ibm.btools.report.designer.gef.LeftColumn"; //$NON-NLS-1$

    public static final String RIGHT_COLUMN = "com.ibm.btools.report.designer.gef.RightColumn"; //$NON-NLS-1$

    public static final String ROW = "com.ibm.btools.report.designer.gef.Row"; //$NON-NLS-1$

    public static final String ROW_ABOVE = "com.ibm.btools.report.designer.gef.RowAbove"; //$NON-NLS-1$

    public static final String ROW_BELOW = "com.ibm.btools.report.designer.gef.RowBelow"; //$NON-NLS-1$

    public static final String HEADER_ROW = "com.ibm.btools.report.designer.gef.HeaderRow"; //$NON-NLS-1$

    public static final String FOOTER_ROW = "com.ibm.btools.report.designer.gef.FooterRow"; //$NON-NLS-1$

    public static final String SUBREPORT = "com.ibm.btools.report.designer.gef.SubReport"; //$NON-NLS-1$

    /**
     * This string contains the submenu id for the new elem.
     */
    public static final String SUBMENU_ID_NEW = "new"; // //$NON-NLS-1$

    /**
     * This string contains the action id for the other actions part.
     */
    public static final String SEPARATOR_ID_OTHER_ACTIONS = "separator_1"; //$NON-NLS-1$

    /**
     * Lowercase ids with underscores, unlike the uppercase ACTION_ID_ values further down.
     */
    public static final String ACTION_ID_APPLY_REPORT_TEMPLATE_MASTER = "apply_report_template_master"; //$NON-NLS-1$

    public static final String ACTION_ID_REPORT = "report"; //$NON-NLS-1$

    public static final String ACTION_ID_GENERATE_REPORT = "generate_report"; //$NON-NLS-1$

    /**
     * These action icons sit in clcl16, elcl16 and dlcl16, not in the tool folders used by the
     * editing icons. The three variants again differ only in that folder.
     */
    public static final String ACTION_GENERATE_REPORT_C_ICON = "icons/clcl16/gen_action.gif"; //$NON-NLS-1$

    public static final String ACTION_GENERATE_REPORT_E_ICON = "icons/elcl16/gen_action.gif"; //$NON-NLS-1$

    public static final String ACTION_GENERATE_REPORT_D_ICON = "icons/dlcl16/gen_action.gif"; //$NON-NLS-1$

    public static final String ACTION_ID_EXPORT_REPORT = "export_report"; //$NON-NLS-1$

    public static final String ACTION_EXPORT_REPORT_C_ICON = "icons/clcl16/genex_action.gif"; //$NON-NLS-1$

    public static final String ACTION_EXPORT_REPORT_E_ICON = "icons/elcl16/genex_action.gif"; //$NON-NLS-1$

    public static final String ACTION_EXPORT_REPORT_D_ICON = "icons/dlcl16/genex_action.gif"; //$NON-NLS-1$

    /**
     * This string contains the request type for creating a section.
     */
    public static final String CRE_SECTION = "CREATE SECTION"; //$NON-NLS-1$

    /**
     * This string contains the tooltip text key for the add section action.
     */
    public static final String ACTION_TOOLTIPTEXT_ADD_BAND = "ACTION.TOOLTIPTEXT.ADD.SECTION"; //$NON-NLS-1$

    /**
     * This string contains the action id for the add report page action.
     */
    public static final String ACTION_ID_ADD_REPORT_PAGE = "ACTION_ID_ADD_REPORTPAGE"; //$NON-NLS-1$

    public final static String ACTION_ID_REMOVE_REPORT_PAGE = "ACTION_ID_REMOVE_REPORT_PAGE";

    public final static String ACTION_ID_ADD_PAGE_DETAIL = "ACTION_ID_ADD_PAGE_DETAIL";

    public final static String ACTION_ID_ADD_PAGE_HEADER = "ACTION_ID_ADD_PAGE_HEADER";

    public final static String ACTION_ID_ADD_PAGE_FOOTER = "ACTION_ID_ADD_PAGE_FOOTER";

    /**
     * The value ends in "RIGT", so lookups by this id must use the value as written.
     */
    public final static String ACTION_ID_ADD_PAGE_RIGHT = "ACTION_ID_ADD_PAGE_RIGT";

    public final static String ACTION_ID_ADD_PAGE_LEFT = "ACTION_ID_ADD_PAGE_LEFT";

    public final static String ACTION_ID_REMOVE_PAGE_DETAIL = "ACTION_ID_REMOVE_PAGE_DETAIL";

    public final static String ACTION_ID_REMOVE_PAGE_HEADER = "ACTION_ID_REMOVE_PAGE_HEADER";

    public final static String ACTION_ID_REMOVE_PAGE_FOOTER = "ACTION_ID_REMOVE_PAGE_FOOTER";

    /**
     * The value ends in "RIGT", as with the matching add id, and must be used as written.
     */
    public final static String ACTION_ID_REMOVE_PAGE_RIGHT = "ACTION_ID_REMOVE_PAGE_RIGT";

    public final static String ACTION_ID_REMOVE_PAGE_LEFT = "ACTION_ID_REMOVE_PAGE_LEFT";

    public final static String ACTION_ID_ADD_BAND = "ACTION_ID_ADD_BAND";

    public final static String ACTION_ID_REMOVE_BAND = "ACTION_ID_REMOVE_BAND";

    /**
     * This is a request type, and it is a different string from ACTION_ID_REMOVE_BAND. Keep the
     * request type and the action id apart.
     */
    public final static String ACTION_REQ_REMOVE_BAND = "REQUEST_REMOVE_BAND";

    public final static String ACTION_ID_ADD_GROUP = "ACTION_ID_ADD_GROUP";

    public final static String ACTION_ID_REMOVE_GROUP = "ACTION_ID_REMOVE_GROUP";

    /**
     * Request type, kept distinct from ACTION_ID_REMOVE_GROUP in the same way as the band pair
     * above.
     */
    public final static String ACTION_REQ_REMOVE_GROUP = "REQUEST_REMOVE_GROUP";

    public final static String ACTION_ID_OPEN_SUBREPORT = "ACTION_ID_OPEN_SUBREPORT";

    public final static String ACTION_ID_MIRROR = "ACTION_ID_MIRROR";

    public final static String ACTION_ID_OPEN_TABLE = "ACTION_ID_OPEN_TABLE";

    public final static String ACTION_ID_CHART_PROPERTIES = "ACTION_ID_CHART_PROPERTIES";

    public final static String ACTION_ID_IMAGE_PROPERTIES = "ACTION_ID_IMAGE_PROPERTIES";

    public final static String ACTION_ID_INSERT_GROUP_SECTION = "ACTION_ID_INSERT_GROUP_SECTION";

    public final static String ACTION_ID_REMOVE_GROUP_SECTION = "ACTION_ID_REMOVE_GROUP_SECTION";

    public final static String ACTION_ID_SHOW_SORTING_FIELDES = "ACTION_ID_SHOW_SORTING_FIELDES";

    public final static String ACTION_ID_ADJUST_GROUP_FIELDS = "ACTION_ID_ADJUST_GROUP_FIELDS";

    /**
     * From here on the ids use dots instead of underscores. The separator is part of the id and
     * must be kept as written.
     */
    public final static String ACTION_ID_INSERT_SUMMARY_FIELD = "ACTION.ID.INSERT.SUMMARY.FIELD";

    public final static String ACTION_ID_INSERT_PAGE_ABOVE = "ACTION.ID.INSERT.PAGE.ABOVE";

    public final static String ACTION_ID_INSERT_PAGE_BELOW = "ACTION.ID.INSERT.PAGE.BELOW";

    /**
     * This string containes the feature id for the report author.
     */
    public static final String REPORT_AUTHOR = ModelPackage.eINSTANCE.getReport_Author().getName();

    /**
     * This string containes the feature id for the report container.
     */
    public static final String REPORT_CONTAINER = ModelPackage.eINSTANCE.getReport_Container().getName();

    /**
     * This string containes the feature id for the report context.
     */
    public static final String REPORT_CONTEXT = ModelPackage.eINSTANCE.getReport_Context().getName();

    /**
     * This string containes the feature id for the report datecreated.
     */
    public static final String REPORT_DATECREATED = ModelPackage.eINSTANCE.getReport_DateCreated().getName();

    /**
     * This string containes the feature id for the report description.
     */
    public static final String REPORT_DESCRIPTION = ModelPackage.eINSTANCE.getReport_Description().getName();

    /**
     * This string containes the feature id for the report is deletable.
     */
    public static final String REPORT_ISDELETABLE = ModelPackage.eINSTANCE.getReport_IsDeletable().getName();

    /**
     * This string containes the feature id for the report is executable.
     */
    public static final String REPORT_ISEXECUTABLE = ModelPackage.eINSTANCE.getReport_IsExecutable().getName();

    /**
     * This string containes the feature id for the report is modifiable.
     */
    public static final String REPORT_ISMODIFIABLE = ModelPackage.eINSTANCE.getReport_IsModifiable().getName();

    /**
     * This string containes the feature id for the report lastdatemodified.
     */
    public static final String REPORT_LAST_DATE_MODIFIED = ModelPackage.eINSTANCE.getReport_LastDateModified().getName();

    /**
     * This string containes the feature id for the report name.
     */
    public static final String REPORT_NAME = ModelPackage.eINSTANCE.getReport_Name().getName();

    /**
     * This string containes the feature id for the report report type.
     */
    public static final String REPORT_REPORT_TYPE = ModelPackage.eINSTANCE.getReport_ReportType().getName();

    /**
     * This string containes the feature id for the report status.
     */
    public static final String REPORT_STATUS = ModelPackage.eINSTANCE.getReport_Status().getName();

    /**
     * This string containes the feature id for the report subreport.
     */
    public static final String REPORT_SUBREPORT = ModelPackage.eINSTANCE.getReport_SubReport().getName();

    /**
     * This string containes the feature id for the report container bottom margin.
     */
    public static final String REPORTCONTAINER_BOTTOM_MARGIN = ""; //$NON-NLS-1$

    /**
     * This string containes the feature id for the report container groups.
     */
    public static final String REPORTCONTAINER_GROUPS = ""; //$NON-NLS-1$

    /**
     * This string containes the feature id for the report container left margin.
     */
    public static final String REPORTCONTAINER_LEFT_MARGIN = ""; //$NON-NLS-1$

    /**
     * This string containes the feature id for the report container page height.
     */
    public static final String REPORTCONTAINER_PAGE_HEIGHT = ""; //$NON-NLS-1$

    /**
     * This string containes the feature id for the report container page width.
     */
    public static final String REPORTCONTAINER_PAGE_WIDTH = ""; //$NON-NLS-1$

    /**
     * This string containes the feature id for the report container right margin.
     */
    public static final String REPORTCONTAINER_RIGHT_MARGIN = ""; //$NON-NLS-1$

    /**
     * This string containes the feature id for the report container sections.
     */
    public static final String REPORTCONTAINER_SECTIONS = ""; //$NON-NLS-1$

    /**
     * This string containes the feature id for the report container summary in new page.
     */
    public static final String REPORTCONTAINER_SUMMARY_IN_NEW_PAGE = ""; //$NON-NLS-1$

    /**
     * This string containes the feature id for the report container title in new page.
     */
    public static final String REPORTCONTAINER_TITLE_IN_NEW_PAGE = ""; //$NON-NLS-1$

    /**
     * This string containes the feature id for the report container top margin.
     */
    public static final String REPORTCONTAINER_TOP_MARGIN = ""; //$NON-NLS-1$

    /**
     * This string containes the feature id for the report container when no data type.
     */
    public static final String REPORTCONTAINER_WHEN_NO_DATATYPE = ""; //$NON-NLS-1$

    /**
     * This string containes the feature id for the report container pages.
     */
    public static final String REPORTCONTAINER_PAGES = "reportPages"; //$NON-NLS-1$

    /**
     * This integer denotes the default left margin in 1/1440 inches.
     */
    public static final int REPORTCONTAINER_DEFAULT_LEFT_MARGIN = 720;

    /**
     * This integer denotes the default right margin in 1/1440 inches.
     */
    public static final int REPORTCONTAINER_DEFAULT_RIGHT_MARGIN = 720;

    /**
     * This integer denotes the vertical gap when several report pages are displayed at once.
     */
    public static final int REPORTPAGE_VERTICAL_GAP = 360;

    /**
     * This string containes the feature id for the reportelement left padding.
     */
    public static final String REPORTELEMENT_LEFTPADDING = ModelPackage.eINSTANCE.getFreeFlowReportElement_LeftPadding().getName();

    /**
     * This string containes the feature id for the reportelement right padding.
     */
    public static final String REPORTELEMENT_RIGHTPADDING = ModelPackage.eINSTANCE.getFreeFlowReportElement_RightPadding().getName();

    /**
     * This string containes the feature id for the reportelement top padding.
     */
    public static final String REPORTELEMENT_TOPPADDING = ModelPackage.eINSTANCE.getFreeFlowReportElement_TopPadding().getName();

    /**
     * This string containes the feature id for the reportelement bottom padding.
     */
    public static final String REPORTELEMENT_BOTTOMPADDING = ModelPackage.eINSTANCE.getFreeFlowReportElement_BottomPadding().getName();

    /**
     * This string containes the feature id for the reportelement backcolor.
     */
    public static final String REPORTELEMENT_BACKCOLOR = ModelPackage.eINSTANCE.getFreeFlowReportElement_Backcolor().getName();

    /**
     * This string containes the feature id for the reportelement cell.
     */
    public static final String REPORTELEMENT_CELL = ModelPackage.eINSTANCE.getFreeFlowReportElement_Cell().getName();

    /**
     * This string containes the feature id for the reportelement forecolor.
     */
    public static final String REPORTELEMENT_FORECOLOR = ModelPackage.eINSTANCE.getFreeFlowReportElement_Forecolor().getName();

    /**
     * This string containes the feature id for the reportelement height.
     */
    public static final String REPORTELEMENT_HEIGHT = ModelPackage.eINSTANCE.getFreeFlowReportElement_Height().getName();

    /**
     * This string containes the feature id for the reportelement mode.
     */
    public static final String REPORTELEMENT_MODE = ModelPackage.eINSTANCE.getFreeFlowReportElement_Mode().getName();

    /**
     * This string containes the feature id for the reportelement width.
     */
    public static final String REPORTELEMENT_WIDTH = ModelPackage.eINSTANCE.getFreeFlowReportElement_Width().getName();

    /**
     * This string containes the feature id for the reportelement x.
     */
    public static final String REPORTELEMENT_X = ModelPackage.eINSTANCE.getFreeFlowReportElement_X().getName();

    /**
     * This string containes the feature id for the reportelement y.
     */
    public static final String REPORTELEMENT_Y = ModelPackage.eINSTANCE.getVerticalFlowReportElement_Y().getName();

    /**
     * This string containes the feature id for the reportelement left border.
     */
    public static final String REPORTELEMENT_LEFTBORDER = ModelPackage.eINSTANCE.getFreeFlowReportElement_LeftBorder().getName();

    /**
     * This string containes the feature id for the reportelement right border.
     */
    public static final String REPORTELEMENT_RIGHTBORDER = ModelPackage.eINSTANCE.getFreeFlowReportElement_RightBorder().getName();

    /**
     * This string containes the feature id for the reportelement upper border.
     */
    public static final String REPORTELEMENT_UPPERBORDER = ModelPackage.eINSTANCE.getFreeFlowReportElement_UpperBorder().getName();

    /**
     * This string containes the feature id for the reportelement bottom border.
     */
    public static final String REPORTELEMENT_BOTTOMBORDER = ModelPackage.eINSTANCE.getFreeFlowReportElement_BottomBorder().getName();

    /**
     * This string containes the feature id for the border thickness.
     */
    public static final String BORDER_THICKNESS = ModelPackage.eINSTANCE.getBorder_Thinckness().getName();

    /**
     * This string containes the feature id for the border color.
     */
    public static final String BORDER_COLOR = ModelPackage.eINSTANCE.getBorder_Color().getName();

    /**
     * This string containes the feature id for the border linestyle.
     */
    public static final String BORDER_LINESTYLE = ModelPackage.eINSTANCE.getBorder_LineStyle().getName();

    /**
     * This string containes the feature id for the image url.
     */
    public static final String IMAGE_URL = ModelPackage.eINSTANCE.getImage_Url().getName();

    /**
     * This string containes the feature id for the basic chart title.
     */
    public static final String BASICCHART_TITLE = ModelPackage.eINSTANCE.getBasicChart_ChartTitle().getName();

    /**
     * This string containes the feature id for the basic chart header label.
     */
    public static final String BASICCHART_HEADER_LABEL = ModelPackage.eINSTANCE.getBasicChart_HeaderLabel().getName();

    /**
     * This string containes the feature id for the basic chart footer label.
     */
    public static final String BASICCHART_FOOTER_LABEL = ModelPackage.eINSTANCE.getBasicChart_FooterLabel().getName();

    /**
     * This string containes the feature id for the basic chart chartlabels.
     */
    public static final String BASICCHART_CHARTLABELS = ModelPackage.eINSTANCE.getBasicChart_ChartLabels().getName();

    /**
     * This string containes the feature id for the basic chart lengend.
     */
    public static final String BASICCHART_LENGEND = ModelPackage.eINSTANCE.getBasicChart_Legend().getName();

    /**
     * This string containes the feature id for the legend location.
     */
    public static final String LEGEND_LOCATION = ModelPackage.eINSTANCE.getLegend_Location().getName();

    /**
     * This string containes the feature id for the legend direction.
     */
    public static final String LEGEND_DIRECTION = ModelPackage.eINSTANCE.getLegend_Direction().getName();

    /**
     * This string containes the feature id for the report page height.
     */
    public static final String REPORTPAGE_PAGE_HEIGHT = ModelPackage.eINSTANCE.getReportPage_PageHeight().getName();

    /**
     * This string containes the feature id for the report page width.
     */
    public static final String REPORTPAGE_PAGE_WIDTH = ModelPackage.eINSTANCE.getReportPage_PageWidth().getName();

    /**
     * This string containes the feature id for the report left margin.
     */
    public static final String REPORTPAGE_LEFT_MARGIN = ModelPackage.eINSTANCE.getReportPage_LeftMargin().getName();

    /**
     * This string containes the feature id for the report right margin.
     */
    public static final String REPORTPAGE_RIGHT_MARGIN = ModelPackage.eINSTANCE.getReportPage_RightMargin().getName();

    /**
     * This string containes the feature id for the report top margin.
     */
    public static final String REPORTPAGE_TOP_MARGIN = ModelPackage.eINSTANCE.getReportPage_TopMargin().getName();

    /**
     * This string containes the feature id for the report bottom margin.
     */
    public static final String REPORTPAGE_BOTTOM_MARGIN = ModelPackage.eINSTANCE.getReportPage_BottomMargin().getName();

    /**
     * This string containes the feature id for the textelement font.
     */
    public static final String TEXTELEMENT_FONT = ModelPackage.eINSTANCE.getTextElement_Font().getName();

    /**
     * This string containes the feature id for the textelement horizontal alignment.
     */
    public static final String TEXTELEMENT_HORIZONTAL_ALIGNMENT = ModelPackage.eINSTANCE.getTextElement_HorizontalAlignment().getName();

    /**
     * This string containes the feature id for the textelement vertical alignment.
     */
    public static final String TEXTELEMENT_VERTICAL_ALIGNMENT = ModelPackage.eINSTANCE.getTextElement_VerticalAlignment().getName();

    /**
     * This string containes the feature id for the textelement is heading.
     */
    public static final String TEXTELEMENT_ISHEADING = ModelPackage.eINSTANCE.getTextElement_IsHeading().getName();

    /**
     * This string containes the feature id for the textelement heading level.
     */
    public static final String TEXTELEMENT_HEADINGLEVEL = ModelPackage.eINSTANCE.getTextElement_HeadingLevel().getName();

    /**
     * This string containes the feature id for the statictext text.
     */
    public static final String STATICTEXT_TEXT = ModelPackage.eINSTANCE.getStaticText_Text().getName();

    /**
     * This string containes the feature id for the fieldtext field.
     */
    public static final String FIELDTEXT_FIELD = ModelPackage.eINSTANCE.getFieldText_Field().getName();

    /**
     * This string containes the feature id for the field name.
     */
    public static final String FIELD_NAME = ModelPackage.eINSTANCE.getField_Name().getName();

    /**
     * This string containes the feature id for the field fieldclass.
     */
    public static final String FIELD_FIELDCLASS = ModelPackage.eINSTANCE.getField_FieldClass().getName();

    /**
     * This string containes the feature id for the field description.
     */
    public static final String FIELD_DESCRIPTION = ModelPackage.eINSTANCE.getField_Description().getName();

    /**
     * This string containes the feature id for the field value.
     */
    public static final String FIELD_VALUE = ModelPackage.eINSTANCE.getField_Value().getName();

    /**
     * This string containes the feature id for the data field meta attribute full name.
     */
    public static final String DATAFIELD_METAATTRIBUTEFULLNAME = ModelPackage.eINSTANCE.getDataField_MetaAttributeFullName().getName();

    /**
     * This string containes the feature id for the summary field meta attribute full name.
     */
    public static final String SUMMARYFIELD_METAATTRIBUTEFULLNAME = ModelPackage.eINSTANCE.getSummaryField_MetaAttributeFullName().getName();

    /**
     * This string containes the feature id for the summary field summary type.
     */
    public static final String SUMMARYFIELD_SUMMARYTYPE = ModelPackage.eINSTANCE.getSummaryField_SummaryType().getName();

    /**
     * This string containes the feature id for the table group field.
     */
    public static final String TABLE_GROUPFIELD = ModelPackage.eINSTANCE.getTable_GroupField().getName();

    /**
     * This string containes the feature id for the table is breakable.
     */
    public static final String TABLE_ISBREAKABLE = ModelPackage.eINSTANCE.getTable_IsBreakable().getName();

    /**
     * This string containes the feature id for the group grouped by.
     */
    public static final String GROUP_GROUPEDBY = ModelPackage.eINSTANCE.getGroup_GroupedBy().getName();

    /**
     * This string containes the feature id for the group is breakable.
     */
    public static final String GROUP_ISBREAKABLE = ModelPackage.eINSTANCE.getGroup_IsBreakable().getName();

    /**
     * This string containes the feature id for the section bands.
     */
    public static final String SECTION_BANDS = ""; //$NON-NLS-1$

    /**
     * This string containes the feature id for the section x.
     */
    public static final String SECTION_X = ""; //$NON-NLS-1$

    /**
     * This string containes the feature id for the section y.
     */
    public static final String SECTION_Y = ""; //$NON-NLS-1$

    /**
     * This string containes the feature id for the band height.
     */
    public static final String BAND_HEIGHT = ""; //$NON-NLS-1$

    /**
     * This string containes the feature id for the band name.
     */
    public static final String BAND_NAME = ""; //$NON-NLS-1$

    /**
     * This string containes the feature id for the band shapes.
     */
    public static final String BAND_SHAPES = ""; //$NON-NLS-1$

    /**
     * This string containes the feature id for the band x.
     */
    public static final String BAND_X = ""; //$NON-NLS-1$

    /**
     * This string containes the feature id for the band y.
     */
    public static final String BAND_Y = ""; //$NON-NLS-1$

    /**
     * This string containes the feature id for the report model children.
     */
    public static final String REPORTMODEL_CHILDREN = ModelPackage.eINSTANCE.getReportModel_Children().getName();

    /**
     * This string containes the feature id for the report model name.
     */
    public static final String REPORTMODEL_NAME = ModelPackage.eINSTANCE.getReportModel_Name().getName();

    /**
     * This string containes the feature id for the report model parent.
     */
    public static final String REPORTMODEL_PARENT = ModelPackage.eINSTANCE.getReportModel_Parent().getName();

    /**
     * This string containes the feature id for the report model.
     */
    public static final String REPORTMODEL_REPORTMODEL = ""; //$NON-NLS-1$

    /**
     * This string containes the feature id for the report model reports.
     */
    public static final String REPORTMODEL_REPORTS = ModelPackage.eINSTANCE.getReportModel_Reports().getName();

    /**
     * This string containes the feature id for the font bold.
     */
    public static final String FONT_BOLD = ModelPackage.eINSTANCE.getFont_Bold().getName();

    /**
     * This string containes the feature id for the font fontname.
     */
    public static final String FONT_FONTNAME = ModelPackage.eINSTANCE.getFont_FontName().getName();

    /**
     * This string containes the feature id for the font italic.
     */
    public static final String FONT_ITALIC = ModelPackage.eINSTANCE.getFont_Italic().getName();

    /**
     * This string containes the feature id for the font name.
     */
    public static final String FONT_NAME = ModelPackage.eINSTANCE.getFont_Name().getName();

    /**
     * This string containes the feature id for the font size.
     */
    public static final String FONT_SIZE = ModelPackage.eINSTANCE.getFont_Size().getName();

    /**
     * This string containes the feature id for the font strike through.
     */
    public static final String FONT_STRIKE_THROUGH = ModelPackage.eINSTANCE.getFont_StrikeThrough().getName();

    /**
     * This string containes the feature id for the font underline.
     */
    public static final String FONT_UNDERLINE = ModelPackage.eINSTANCE.getFont_Underline().getName();

    /**
     * This string containes the feature id for the subreport report.
     */
    public static final String SUBREPORT_REPORT = ModelPackage.eINSTANCE.getSubReport_Report().getName();

    /**
     * Same path as ICON_SUBREPORT. Changing one does not change the other.
     */
    public static final String ACTION_OPEN_SUBREPORT_ICON = "icons/clcl16/subreport.gif"; //$NON-NLS-1$

    /**
     * This string containes the feature id for the table cells.
     */
    public static final String TABLE_CELLS = ""; //$NON-NLS-1$

    /**
     * This string containes the feature id for the table columns.
     */
    public static final String TABLE_COLUMNS = ModelPackage.eINSTANCE.getTable_Columns().getName();

    /**
     * This string containes the feature id for the table rows.
     */
    public static final String TABLE_ROWS = ModelPackage.eINSTANCE.getTable_Rows().getName();

    /**
     * This string containes the feature id for the table numberofcolumns.
     */
    public static final String TABLE_NUM_OF_COLS = ""; //$NON-NLS-1$

    /**
     * This string containes the feature id for the table numberofrows.
     */
    public static final String TABLE_NUM_OF_ROWS = ""; //$NON-NLS-1$

    /**
     * This string containes the feature id for the cell column.
     */
    public static final String CELL_COLUMN = ModelPackage.eINSTANCE.getCell_Column().getName();

    /**
     * This string containes the feature id for the cell row.
     */
    public static final String CELL_ROW = ModelPackage.eINSTANCE.getCell_Row().getName();

    /**
     * This string containes the feature id for the cell element.
     */
    public static final String CELL_ELEMENT = ModelPackage.eINSTANCE.getCell_Element().getName();

    /**
     * This string containes the feature id for the cell table.
     */
    public static final String CELL_TABLE = ""; //$NON-NLS-1$

    /**
     * This string containes the feature id for the cell left border.
     */
    public static final String CELL_LEFTBORDER = ""; //$NON-NLS-1$

    /**
     * This string containes the feature id for the cell right border.
     */
    public static final String CELL_RIGHTBORDER = ""; //$NON-NLS-1$

    /**
     * This string containes the feature id for the cell bottom border.
     */
    public static final String CELL_BOTTOMBORDER = ""; //$NON-NLS-1$

    /**
     * This string containes the feature id for the cell upper border.
     */
    public static final String CELL_UPPERBORDER = ""; //$NON-NLS-1$

    /**
     * This string containes the feature id for the column cells.
     */
    public static final String COLUMN_CELLS = ModelPackage.eINSTANCE.getColumn_Cells().getName();

    /**
     * This string containes the feature id for the column index.
     */
    public static final String COLUMN_INDEX = ""; //$NON-NLS-1$

    /**
     * This string containes the feature id for the column table.
     */
    public static final String COLUMN_TABLE = ""; //$NON-NLS-1$

    /**
     * This string containes the feature id for the column width.
     */
    public static final String COLUMN_WIDTH = ""; //$NON-NLS-1$

    /**
     * This string containes the feature id for the row cells.
     */
    public static final String ROW_CELLS = ModelPackage.eINSTANCE.getRow_Cells().getName();

    /**
     * This string containes the feature id for the row index.
     */
    public static final String ROW_INDEX = ""; //$NON-NLS-1$

    /**
     * This string containes the feature id for the row table.
     */
    public static final String ROW_TABLE = ""; //$NON-NLS-1$

    /**
     * This string containes the feature id for the row height.
     */
    public static final String ROW_HEIGHT = ""; //$NON-NLS-1$

    /**
     * Unit codes run from 0 to 2. The decimal places and increments below exist only for inches
     * and centimeters, and there are none for points.
     */
    public static final int MEASUREMENT_UNIT_INCHES = 0;

    public static final int MEASUREMENT_UNIT_CENTIMETERS = 1;

    public static final int MEASUREMENT_UNIT_POINTS = 2;

    /**
     * Two places matches the 0.01 inch increment below.
     */
    public static final int DECIMAL_PLACES_INCHES = 2;

    public static final int DECIMAL_PLACES_CENTIRMETERS = 2;

    /**
     * 0.01 inch is 14.4 units of 1/1440 inch, so one inch step does not land on a whole unit, and
     * any conversion to whole units has to round.
     */
    public static final double DECIMAL_INCREMENT_INCHES = 0.01;

    /**
     * With two decimal places and a step of 0.05, centimeter values move as 1.00, 1.05, 1.10. One
     * step of 0.05 cm is about 28.35 units of 1/1440 inch.
     */
    public static final double DECIMAL_INCREMENT_CENTIRMETERS = 0.05;

    /**
     * This string containes the token of the general measurement unit preference.
     */
    public static final String GENERAL_MEASUREMENT_UNIT_PREFERENCE = "Measurement Units";

    /**
     * This string containes the token of the general national digit preference.
     */
    public static final String GENERAL_NATIONAL_DIGIT_PREFERENCE = "National Digit";

    /**
     * This string containes the token of the general substitution preference.
     */
    public static final String GENERAL_SUBSTITUTION_PREFERENCE = "Substitution";

    /**
     * This string containes the token of the auto resize text elements preference.
     */
    public static final String AUTO_RESIZE_TEXT_ELEMENTS = "Auto resize text elements";

    /**
     * This string containes the token of the container measurement unit preference.
     */
    public static final String CONTAINER_MEASUREMENT_UNIT_PREFERENCE = "Measurement Unit";

    /**
     * This string containes the token of the container papersizetype preference.
     */
    public static final String CONTAINER_PAPER_SIZE_TYPE_PREFERENCE = "Paper Size Type";

    /**
     * This string containes the token of the container paper size name preference.
     */
    public static final String CONTAINER_PAPER_SIZE_NAME_PREFERENCE = "Paper Size Name";

    /**
     * This string containes the token of the page width preference
     */
    public static final String CONTAINER_PAGE_WIDTH_PREFERENCE = "Page Width";

    /**
     * This string containes the token of the page height preference.
     */
    public static final String CONTAINER_PAGE_HEIGHT_PREFERENCE = "Page Height";

    /**
     * This string containes the token of the landscape.
     */
    public static final String CONTAINER_LANDSCAPE_PREFERENCE = "Landscape";

    /**
     * This string containes the token of the container left margin preference.
     */
    public static final String CONTAINER_LEFT_MARGIN_PREFERENCE = "Left Margin";

    /**
     * This string containes the token of the container right margin preference.
     */
    public static final String CONTAINER_RIGHT_MARGIN_PREFERENCE = "Right Margin";

    /**
     * This string containes the token of the container top margin preference.
     */
    public static final String CONTAINER_TOP_MARGIN_PREFERENCE = "Top Margin";

    /**
     * This string containes the token of the container bottom margin preference.
     */
    public static final String CONTAINER_BOTTOM_MARGIN_PREFERENCE = "Bottom Margin";

    /**
     * This string containes the token of the container report header alone on front page preference.
     */
    public static final String CONTAINER_REPORT_HEADER_ALONE_ON_FRONT_PAGE_PREFERENCE = "Report header alone on front page";

    /**
     * This string containes the token of the container report footer alone on last page preference.
     */
    public static final String CONTAINER_REPORT_FOOTER_ALONE_ON_LAST_PAGE_PREFERENCE = "Report footer alone on last page";

    /**
     * This string containes the token of the table numberofcolumns preference.
     */
    public static final String TABLE_NUMBER_COLUMNS_PREFERENCE = "Number of table columns";

    /**
     * This string containes the token of the table numberofrows preference.
     */
    public static final String TABLE_NUMBER_ROWS_PREFERENCE = "Number of table rows";

    /**
     * This string containes the token of the table borders preference.
     */
    public static final String TABLE_BORDERS_PREFERENCE = "Table borders";

    /**
     * This string containes the token of the table border color preference.
     */
    public static final String TABLE_BORDER_COLOR_PREFERENCE = "Table border color";

    /**
     * This string containes the token of the table border thickness preference.
     */
    public static final String TABLE_BORDER_THICKNESS_PREFERENCE = "Table border thickness";

    /**
     * This string containes the token of the table row height preference.
     */
    public static final String TABLE_ROW_HEIGHT_PREFERENCE = "Row height";

    /**
     * This string containes the token of the table column width preference.
     */
    public static final String TABLE_COLUMN_WIDTH_PREFERENCE = "Column width";

    /**
     * This string containes the token of the static text horizontal alignment preference.
     */
    public static final String STATIC_TEXT_HORIZONTAL_ALIGNMENT_PREFERENCE = "Static text horizontal alignment";

    /**
     * This string containes the token of the static text vertical alignment preference.
     */
    public static final String STATIC_TEXT_VERTICAL_ALIGNMENT_PREFERENCE = "Static text vertical alignment";

    /**
     * This string containes the token of the static text font size preference.
     */
    public static final String STATIC_TEXT_FONT_SIZE_PREFERENCE = "Static text font size";

    /**
     * This string containes the token of the static text font name preference.
     */
    public static final String STATIC_TEXT_FONT_NAME_PREFERENCE = "Static text font name";

    /**
     * This string containes the token of the static text font bold preference.
     */
    public static final String STATIC_TEXT_FONT_BOLD_PREFERENCE = "Static text bold";

    /**
     * This string containes the token of the static text font italic preference.
     */
    public static final String STATIC_TEXT_FONT_ITALIC_PREFERENCE = "Static text italic";

    /**
     * This string containes the token of the static text font underline preference.
     */
    public static final String STATIC_TEXT_FONT_UNDERLINE_PREFERENCE = "Static text underline";

    /**
     * This string containes the token of the static text left padding preference.
     */
    public static final String STATIC_TEXT_LEFT_PADDING_PREFERENCE = "Static text left padding";

    /**
     * This string containes the token of the static text right padding preference.
     */
    public static final String STATIC_TEXT_RIGHT_PADDING_PREFERENCE = "Static text right padding";

    /**
     * This string containes the token of the static text top padding preference.
     */
    public static final String STATIC_TEXT_TOP_PADDING_PREFERENCE = "Static text top padding";

    /**
     * This string containes the token of the static text bottom padding preference.
     */
    public static final String STATIC_TEXT_BOTTOM_PADDING_PREFERENCE = "Static text bottom padding";

    /**
     * This string containes the token of the static text back color preference.
     */
    public static final String STATIC_TEXT_BACK_COLOR_PREFERENCE = "Static text fill color";

    /**
     * This string containes the token of the static text color preference.
     */
    public static final String STATIC_TEXT_COLOR_PREFERENCE = "Static text color";

    /**
     * This string containes the token of the field text horizontal alignment preference.
     */
    public static final String FIELD_TEXT_HORIZONTAL_ALIGNMENT_PREFERENCE = "Field text horizontal alignment";

    /**
     * This string containes the token of the field text vertical alignment preference.
     */
    public static final String FIELD_TEXT_VERTICAL_ALIGNMENT_PREFERENCE = "Field text vertical alignment";

    /**
     * This string containes the token of the field text font size preference.
     */
    public static final String FIELD_TEXT_FONT_SIZE_PREFERENCE = "Field text font size";

    /**
     * This string containes the token of the field text font name preference.
     */
    public static final String FIELD_TEXT_FONT_NAME_PREFERENCE = "Field text font name";

    /**
     * This string containes the token of the field text font bold preference.
     */
    public static final String FIELD_TEXT_FONT_BOLD_PREFERENCE = "Field text bold";

    /**
     * This string containes the token of the field text font italic preference.
     */
    public static final String FIELD_TEXT_FONT_ITALIC_PREFERENCE = "Field text italic";

    /**
     * This string containes the token of the field text font underline preference.
     */
    public static final String FIELD_TEXT_FONT_UNDERLINE_PREFERENCE = "Field text underline";

    /**
     * This string containes the token of the field text left padding preference.
     */
    public static final String FIELD_TEXT_LEFT_PADDING_PREFERENCE = "Field text left padding";

    /**
     * This string containes the token of the field text right padding preference.
     */
    public static final String FIELD_TEXT_RIGHT_PADDING_PREFERENCE = "Field text right padding";

    /**
     * This string containes the token of the field text top padding preference.
     */
    public static final String FIELD_TEXT_TOP_PADDING_PREFERENCE = "Field text top padding";

    /**
     * This string containes the token of the field text bottom padding preference.
     */
    public static final String FIELD_TEXT_BOTTOM_PADDING_PREFERENCE = "Field text bottom padding";

    /**
     * This string containes the token of the field text back color preference.
     */
    public static final String FIELD_TEXT_BACK_COLOR_PREFERENCE = "Field text fill color";

    /**
     * This string containes the token of the field text color preference.
     */
    public static final String FIELD_TEXT_COLOR_PREFERENCE = "Field text color";

    /**
     * This string containes the token of the line color preference.
     */
    public static final String LINE_COLOR_PREFERENCE = "Line color";

    /**
     * This string containes the token of the rectangle border color preference.
     */
    public static final String RECTANGLE_BORDER_COLOR_PREFERENCE = "Rectangle border color";

    /**
     * This string containes the token of the rectangle fill color preference.
     */
    public static final String RECTANGLE_FILL_COLOR_PREFERENCE = "Rectangle fill color";

    /**
     * This string containes the token of the ellipse border color preference.
     */
    public static final String ELLIPSE_BORDER_COLOR_PREFERENCE = "Ellipse border color";

    /**
     * This string containes the token of the ellipse fill color preference.
     */
    public static final String ELLIPSE_FILL_COLOR_PREFERENCE = "Ellipse fill color";

    /**
     * This string containes the token of the border line style preference.
     */
    public static final String BORDER_LINESTYLE_PREFERENCE = "Border line style";

    /**
     * This string containes the token of the border thickness preference.
     */
    public static final String BORDER_THICKNESS_PREFERENCE = "Border thickness";

    /**
     * This string containes the token of the border color value preference.
     */
    public static final String BORDER_COLORVALUE_PREFERENCE = "Border color value";

    public static final int BORDER_LINESTYLE_DEFAULT = 4;

    /**
     * A double, unlike the int LINE_DEFAULT_WIDTH of 1, so a border thickness can hold a
     * fractional value.
     */
    public static final double BORDER_THICKNESS_DEFAULT = 1.0;

    /**
     * Three comma-separated components with no spaces, held as a string rather than as a color
     * object.
     */
    public static final String BORDER_COLORVALUE_DEFAULT = "0,0,0";

    // drop/resize position constants
    public static final String POSITION = "POSITION";

    /**
     * Values for the POSITION key above. Each must stay a distinct string.
     */
    public static final String POSITION_BEFORE = "POSITION_BEFORE";

    public static final String POSITION_AFTER = "POSITION_AFTER";

    public static final String POSITION_END = "POSITION_END";

    /**
     * The stored value lacks the "POSITION_" prefix that the other position values carry.
     */
    public static final String POSITION_TABLE_HEADER = "TABLE_HEADER";

    public static final String POSITION_TABLE_FOOTER = "TABLE_FOOTER";

    /**
     * Integer insert modes, separate from the string position values above.
     */
    public static final int INSERT_ABOVE = 0;

    public static final int INSERT_BELOW = 1;

    public static final int INSERT_BETWEEN = 2;

    /**
     * Five grid units of 12, matching GRID_UNIT. The value is written out rather than derived, so
     * it does not follow a change to GRID_UNIT.
     */
    public static final int MIN_ROW_COLUMN_WIDTH = 60; //5 * 12

    /**
     * The Constant DEVELOPMENT_TEMP_DIR.
     */
    public static final String DEVELOPMENT_TEMP_DIR = "c:\\temp\\reportTemp"; // //$NON-NLS-1$
    
    /**
     * Preference keys here are full phrases, and the phrase itself is the key. Rewording one
     * separates it from values saved under the old wording.
     */
    public static final String ADVANCED_REPORT_PREFERENCE_PAGE_TEMPFILE_FLAG = "Temporary file Location FLAG DEFAULT Value"; //$NON-NLS-1$

    public static final String ADVANCED_REPORT_PREFERENCE_PAGE_TEMPFILE_TEXT_VALUE = "Temporary file Location Default Value"; //$NON-NLS-1$

    /**
     * Default for the key above. Each _FLAG key in this group is paired with a _VALUE default.
     */
    public static final boolean ADVANCED_REPORT_PREFERENCE_PAGE_TEMPFILE_FLAG_VALUE = false;

    /**
     * Default for the radio key on the next line.
     */
    public static final boolean ADVANCED_REPORT_PREFERENCE_PAGE_TEMPFILE_DEVAULT_RADIO_VALUE = true;

    public static final String ADVANCED_REPORT_PREFERENCE_PAGE_TEMPFILE_DEVAULT_RADIO = "Default Radio"; // //$NON-NLS-1$
    
    public static final String ADVANCED_REPORT_PREFERENCE_PAGE_ALL_PROCESS_DIAGRAMS_FLAG = "All process diagrams FLAG DEFAULT Value"; //$NON-NLS-1$
    
    public static final boolean ADVANCED_REPORT_PREFERENCE_PAGE_ALL_PROCESS_DIAGRAMS_FLAG_VALUE = false;
    
    public static final String ADVANCED_REPORT_PREFERENCE_PAGE_STATIC_XML_DATA_FLAG = "Static xml data flag"; //$NON-NLS-1$
    
    public static final boolean ADVANCED_REPORT_PREFERENCE_PAGE_STATIC_XML_DATA_FLAG_VALUE = false;
    
    public static final String ADVANCED_REPORT_PREFERENCE_PAGE_STATIC_XML_FILE_TEXT = "Static xml data file"; //$NON-NLS-1$

    public static final String ADVANCED_REPORT_PREFERENCE_PAGE_STATIC_XML_FILE_TEXT_VALUE = ""; //$NON-NLS-1$
    
    public static final String ADVANCED_REPORT_PREFERENCE_PAGE_TOC_STYLE_FLAG = "TOC style flag"; //$NON-NLS-1$
    
    public static final boolean ADVANCED_REPORT_PREFERENCE_PAGE_TOC_STYLE_FLAG_VALUE = true;
    
}
