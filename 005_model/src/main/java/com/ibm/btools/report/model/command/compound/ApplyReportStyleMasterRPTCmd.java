package com.ibm.btools.report.model.command.compound;

import com.ibm.btools.cef.model.NodeBound;
import com.ibm.btools.model.modelmanager.copysupport.Copier;
import com.ibm.btools.report.model.ChartField;
import com.ibm.btools.report.model.FieldText;
import com.ibm.btools.report.model.FreeFlowReportElement;
import com.ibm.btools.report.model.Image;
import com.ibm.btools.report.model.Line;
import com.ibm.btools.report.model.PageFooter;
import com.ibm.btools.report.model.PageHeader;
import com.ibm.btools.report.model.Report;
import com.ibm.btools.report.model.ReportContainer;
import com.ibm.btools.report.model.ReportMaster;
import com.ibm.btools.report.model.ReportPage;
import com.ibm.btools.report.model.Section;
import com.ibm.btools.report.model.StaticText;
import com.ibm.btools.report.model.SubReport;
import com.ibm.btools.report.model.SummaryField;
import com.ibm.btools.report.model.Table;
import com.ibm.btools.report.model.command.model.AddPageFooterToReportPageRPTCmd;
import com.ibm.btools.report.model.command.model.AddPageHeaderToReportPageRPTCmd;
import com.ibm.btools.report.model.command.model.AddUpdateFreeFlowReportElementRPTCmd;
import com.ibm.btools.report.model.command.model.RemoveSectionRPTCmd;
import com.ibm.btools.report.model.command.model.UpdateFreeFlowReportElementRPTCmd;
import com.ibm.btools.report.model.command.model.UpdateReportContainerRPTCmd;
import com.ibm.btools.report.model.command.model.UpdateTableRPTCmd;
import com.ibm.btools.report.model.exception.ApplyReportStyleMasterException;
import com.ibm.btools.report.model.helper.ReportModelHelper;

import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

/**	
 * Command to apply a report style master to report
 * 
 */
public class ApplyReportStyleMasterRPTCmd extends AbstractApplyStyleMasterCmd {
	 /**
	  * Unused by the code shown; kept as a public constant with its interned text.
	  */
	 public static final String copyright = "Licensed Material - Property of Acme  5724-I74, 5724-I75 (C) Copyright Acme Corporation 2003, 2011. All Rights Reserved. U.S. Government Users Restricted Rights - Use, duplication or disclosure "+ //$NON-NLS-1$
	 "restricted by GSA ADP Schedule Contract with Acme Corp.".intern(); //$NON-NLS-1$	

	 private Report report;
	 
	 /**
	  * Location used for an element when either of its coordinates is negative.
	  */
	 static final Point DEFAULT_ELEMENT_LOCATION = new Point(1, 1);
	 private Section headerMst;
	 private Section footerMst;

    private String masterImageFolder;
    
	/**
	 * Creates a new ApplyReportStyleMasterRPTCmd.<br>
	 * 
	 */
	public ApplyReportStyleMasterRPTCmd(){
		super();
	}

	/**
	 * Execute
	 * {@inheritDoc}
	 */
	public void execute() {
		// Every model change below goes through appendAndExecute, so the catch block can undo all
		// of them together.
		try {
			// An explicitly set master is recorded and also made the container's master. Otherwise
			// the master already referenced by the container is reapplied, which canExecute
			// requires to exist.
			if (this.reportMst != null) {
				this.referencedMstVersionId = this.reportMst.getVersionId();
				buildReferenceToReportMst();	
			}
			else {
				this.reportMst = this.report.getContainer().getReportMaster();
				this.referencedMstVersionId = this.reportMst.getVersionId();
			}            
            
			String mstAbsBasePath = ReportModelHelper.getReportAbsoluteBasePath(this.reportMst);
			// The image folder name is appended to the base path exactly as returned.
			this.masterImageFolder = mstAbsBasePath + "images";
			
			removeHeaderFooterOnlyParameterFieldsFromContext(this.getTargetReportContext());
			mergeReportContextsBeforeApplyStyleMaster(this.getTargetReportContext(), this.getMasterReportContext());          
           
            // Set the reference to the report master model.
			updateReferencedReportMstVersionId();
            
			// Calculate w and h header master and w and h footer master
			calculateHeaderFooterMst();
				
			handleHeaderAndFooter();
            
            // update report last modify date
            this.appendAndExecute(ReportModelHelper.createUpdateReportLastModifiedDateCommand(this.getTargetReportContainer().getReport()));

		} catch (Exception e) {
			// Undo runs before the rethrow, so a failure leaves the report as it was. Only the
			// message of the cause is carried into the new exception.
			if (this.canUndo()) {
				this.undo();
			}
			throw new ApplyReportStyleMasterException(e.getMessage());
		}
	}

	/**
	 * Build Reference to Report master
	 * 
	 */
	private void buildReferenceToReportMst() {
		UpdateReportContainerRPTCmd cmd = new UpdateReportContainerRPTCmd(this.getTargetReportContainer());
		cmd.setReportMaster ( this.reportMst );     	
		cmd.setAutoSizeWhenApplyMaster ( this.autosize);
		this.appendAndExecute(cmd);		
	}

    /**
     * get Target ReportContainer
     * 
     */
    protected ReportContainer getTargetReportContainer(){
        return this.report.getContainer();
    }

    /*
	 * Calculate base info (w and h) header and
	 * footer master
	 * 
	 */
	private void calculateHeaderFooterMst() {

        // Sizes are taken from the master's first page only. Available width is page width less
        // both margins, e.g. 612 - 36 - 36 = 540. A master page without a header or footer leaves
        // the matching field unset.
        ReportPage page = (ReportPage)this.reportMst.getContainer().getReportPages().get(0);
		widthHeaderMst = page.getPageWidth().intValue() - page.getLeftMargin().intValue() - page.getRightMargin().intValue(); 
		widthFooterMst = widthHeaderMst; 
		
		heightHeaderMst = page.getTopMargin();
		heightFooterMst = page.getBottomMargin();
		
		List list = page.getSections();
		for (int i=0;i< list.size(); i++){
			Object obj = list.get(i);
			if (obj instanceof PageHeader) {
				headerMst = (PageHeader)obj;
			}
			else if (obj instanceof PageFooter) {
				footerMst = (PageFooter)obj;
			}
		}		
	}

	
	/**
	 * Handle Header and Footer
	 * 
	 *
	 */
	private void handleHeaderAndFooter() {
        List list = this.getTargetReportContainer().getReportPages();
		for (int i = 0 ; i < list.size(); i++){
			ReportPage page = (ReportPage)list.get(i);
			List sections = page.getSections();
			// Walks backwards so removing the current section does not shift the indices still to
			// be visited.
			for (int j = sections.size() -1  ; j >= 0 ; j--){
				Section section = (Section)sections.get(j); 
				if (section instanceof PageHeader){
					// Apply section header toReport
					applySection(page, section, headerMst); 
				}				
				else if (section instanceof PageFooter){
					applySection(page, section, footerMst);
				}
			} 
		}
	}


	  /**
	   * Apply Header Master or Footer Master 
	   * to an Header or Footer section of 
	   * Target Report
	   * 
	   * @param targetPage - Target Report Page
	   * @param targetHeaderFooter - Target Header or Footer
	   * @param srcHeaderFooter - Style Header or Footer
	   */
	private void applySection(ReportPage targetPage, Section targetHeaderFooter, Section srcHeaderFooter){
		Section cpySection = null;
		
		// a master page without this section leaves the report's own section as it is
		if (targetHeaderFooter != null && srcHeaderFooter != null) {
			
			// The target section is removed and replaced by a full copy. The master's own section
			// is never attached to the target.
			this.appendAndExecute(new RemoveSectionRPTCmd ( targetHeaderFooter )); 
		
			cpySection = (Section)Copier.instance().copyComplete(srcHeaderFooter);

			// The copy is added to the page before its elements are processed, because
			// validateSectionChildren reads the page through section.getPage().
			this.appendAndExecute(cpySection instanceof PageHeader ? new AddPageHeaderToReportPageRPTCmd((PageHeader)cpySection,targetPage) : 
					new AddPageFooterToReportPageRPTCmd((PageFooter)cpySection,targetPage));

			 // Get report horizontal available space
			int targetW = targetPage.getPageWidth().intValue() - targetPage.getLeftMargin().intValue() - targetPage.getRightMargin().intValue();

       
			// Apply Header/Footer Margin
			int targetH = cpySection instanceof PageHeader ? targetPage.getTopMargin().intValue() : targetPage.getBottomMargin().intValue();

			List list = cpySection.getReportElements();
			for (int i=0;i<list.size();i++) {
				FreeFlowReportElement element = (FreeFlowReportElement)list.get(i);

				if (this.autosize) {
					// Proportional repositioning happens first. validateSectionChildren then
					// clamps whatever it produced to the section bounds.
					resizeElementPasted(targetW, targetH, element);
				}
				
				// Run on every copied element, whether or not autosize is set.
				fixElementReportContext ( this.getTargetReportContext(), element );			

				if (element instanceof Image) {
					fixImagePasted((Image) element, this.masterImageFolder);
				}
			}

			// Validate location and size of the copied elements
			this.validateSectionChildren(cpySection);
		}
	}


	/**
	 * Validate that FreeFreeElement is in the Section dims
	 * 
	 * @param section - Target Section
	 */
	private void validateSectionChildren(Section section) {
        // Get report horizontal available space
		ReportPage page = section.getPage();
		// Bounds are recomputed from the page the section now belongs to. Header height is the top
		// margin and footer height the bottom margin.
		int targetW = page.getPageWidth().intValue() - page.getLeftMargin().intValue() - page.getRightMargin().intValue();

		// Apply Header/Footer Margin
		int targetH = section instanceof PageHeader ? page.getTopMargin().intValue() : page.getBottomMargin().intValue();

		List list = section.getReportElements();
		for (Iterator iter = list.iterator(); iter.hasNext();) {
			Object ele = iter.next();
			// Only free-flow elements are clamped. Tables get their own update command so
			// table-specific handling applies.
			if (ele instanceof FreeFlowReportElement) {
				FreeFlowReportElement element = (FreeFlowReportElement) ele;
				
				Rectangle bounds = getPastedRect(targetW, targetH, element);
				
				AddUpdateFreeFlowReportElementRPTCmd cmd =ele instanceof Table ?   
						new UpdateTableRPTCmd((Table)element) : 
				new UpdateFreeFlowReportElementRPTCmd((FreeFlowReportElement)ele);
				
				cmd.setX(bounds.x);
				cmd.setY(bounds.y);
				cmd.setWidth(bounds.width);
				cmd.setHeight(bounds.height);
				
				this.appendAndExecute(cmd);
			}
		}
	}


	  /**
	   * Returns a new Rectangle representing the bounds of the Model pasted element.
	   * For the supported element types, the size and location of the element
	   * are reduced so that it fits in the available Section dimension. 
	   * 
	   * @param targetW - available width
	   * @param targetH - available height
	   * @param pasted - the pasted element
	   * 
	   * @return a new Rectangle representing the bounds of the pasted element.
	   */
	  private Rectangle getPastedRect(int targetW, int targetH, FreeFlowReportElement pasted)  {
		    // Elements of types outside the list below are returned with their bounds unchanged.
		    Rectangle bounds = new Rectangle(pasted.getX().intValue(),pasted.getY().intValue(), pasted.getWidth().intValue(), pasted.getHeight().intValue()); 

			Dimension size = bounds.getSize();
			
			// risizzo solo in questi casi
			if (pasted instanceof SummaryField
					|| pasted instanceof FieldText || pasted instanceof SubReport || pasted instanceof ChartField
					|| pasted instanceof Image || pasted instanceof Line || pasted instanceof com.ibm.btools.report.model.Rectangle
					|| pasted instanceof StaticText 
					|| pasted instanceof Table) {
				
				// Clamp size and location so that the element fits in the section
				int x = bounds.x >= 0 && bounds.y >= 0 ? bounds.x : DEFAULT_ELEMENT_LOCATION.x;
				// If either coordinate is negative, both x and y fall back to the default
				// location, not just the negative one.
				int y = bounds.x >= 0 && bounds.y >= 0 ? bounds.y : DEFAULT_ELEMENT_LOCATION.y; 
						
				// Size is capped first, then the origin is pulled back so the element ends inside
				// the section. Example with targetW 500: width 600 at x 50 becomes width 500 at x
				// 0, and width 100 at x 450 stays at x 400.
				size.width = Math.min(size.width,  targetW);
				bounds.x = Math.min (targetW  - size.width, x);

				size.height = Math.min(size.height,  targetH);				
				bounds.y = Math.min(targetH  - size.height, y); 
				bounds.setLocation(bounds.x, bounds.y);	 
				
				bounds.setSize(size);
			}
			
			return bounds;
		}
	
	
  /**
   * Converts a NodeBound into a Rectangle.
   * 
   * @param bound - the bounds of the Model pasted element.
   * @return a new Rectangle representing the bounds of the element.
   */
  public Rectangle NodeBoundToRect(NodeBound bound) {
	    return new Rectangle(bound.getX(), bound.getY(), bound.getWidth(), bound.getHeight());
	}


		/**
		 * Only the position is scaled; width and height are written back unchanged. Example:
		 * targetW 720 with a master width of 540 gives a rate of 1.333, so x 90 becomes 120.
		 * Negative results are raised to 0.
		 */
		private void resizeElementPasted(int targetW, int targetH, FreeFlowReportElement element) {
		float rateW = (float)targetW / widthHeaderMst;
		float rateH = (float)targetH / (element.eContainer() instanceof PageFooter ? heightFooterMst : heightHeaderMst);
		
		 UpdateFreeFlowReportElementRPTCmd cmd = new UpdateFreeFlowReportElementRPTCmd(element); 
		 cmd.setX(Math.max(0, Math.round(element.getX().intValue() * rateW)));
		 cmd.setY(Math.max(0, Math.round(element.getY().intValue() * rateH)));
		 
		 cmd.setWidth(Math.round(element.getWidth().intValue()));
		 cmd.setHeight(Math.round(element.getHeight().intValue()));
		 
		 this.appendAndExecute(cmd);
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean canExecute() {

		// Executable only with a report and either an explicit master or one already referenced by
		// the report's container.
		if (this.report == null || (this.reportMst == null 
				&& this.report.getContainer().getReportMaster() == null)){
			return false;
		}
		else
			return true;
	}

	/**
	 * Set the TargetImageDir
	 * {@inheritDoc}
	 */
	public void setTargetImageDir(String targetDir) {
		this.targetImageDir = targetDir;
	}



	/**
	 * Set the autosize flag when applyStyleMaster occurs
	 * {@inheritDoc}
	 */
	public void setAutosize(boolean value) {
		this.autosize = value;
	}

	/**
	 * @param report
	 */
	public void setReport(Report report) {
			this.report = report;		
	}

	/**
	 * @param mst
	 */
	public void setReportMst(ReportMaster mst) {
		this.reportMst = mst;		
	}


}
