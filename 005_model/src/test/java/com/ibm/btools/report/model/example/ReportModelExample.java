/*
 * Drives the report model end to end from a command-line entry point. It creates root models, a
 * report model and a report in one project, then opens the report for update. It adds a page, a
 * page header and a rectangle through a command stack and saves. It then looks the report up again
 * through the resource manager and prints what it finds. Each step takes a URI or ID that an
 * earlier step produced, so the calls must run in this order.
 */
package com.ibm.btools.report.model.example;

import com.ibm.btools.model.resourcemanager.ResourceMGR;
import com.ibm.btools.report.model.PageHeader;
import com.ibm.btools.report.model.Report;
import com.ibm.btools.report.model.ReportModel;
import com.ibm.btools.report.model.ReportPage;
import com.ibm.btools.report.model.Rectangle;
import com.ibm.btools.report.model.command.compound.CreateModelRPTCmd;
import com.ibm.btools.report.model.command.compound.CreateReportRPTCmd;
import com.ibm.btools.report.model.command.compound.CreateRootModelsRPTCmd;
import com.ibm.btools.report.model.command.compound.OpenReportForUpdateRPTCmd;
import com.ibm.btools.report.model.command.compound.SaveReportRPTCmd;
import com.ibm.btools.report.model.command.model.AddPageHeaderToReportPageRPTCmd;
import com.ibm.btools.report.model.command.model.AddReportPageToReportContainerRPTCmd;
import com.ibm.btools.report.model.command.model.AddRectangleToSectionRPTCmd;

import java.io.File;

import org.eclipse.emf.common.command.BasicCommandStack;

/**
 * The host's part, in short: a project folder with a report model and a report, a page with a
 * header and a rectangle added with element commands on a command stack, saved as XMI and read back.
 * Usage: ReportModelExample [workspace folder]
 */
public class ReportModelExample {
	public static void main(String[] args) {
		// Without an argument the workspace is a relative folder, resolved against the current
		// directory.
		File workspace = new File(args.length > 0 ? args[0] : "report-workspace");
		// The absolute path goes into a system property before any command executes; the commands
		// get the workspace folder in no other way.
		System.setProperty("btools.workspace", workspace.getAbsolutePath());

		CreateRootModelsRPTCmd root = new CreateRootModelsRPTCmd();
		root.setProjectName("Demo");
		root.execute();
		CreateModelRPTCmd model = new CreateModelRPTCmd();
		model.setProjectName("Demo");
		model.setReportModelName("Sales");
		// The model is parented by the root report model's URI, and that parent's name is what the
		// last lines print.
		model.setParentModelBLM_URI(root.getRootReportModelBLM_URI());
		model.execute();
		CreateReportRPTCmd create = new CreateReportRPTCmd();
		create.setProjectName("Demo");
		create.setReportName("Quarter");
		create.setParentModelBLM_URI(model.getModelBLM_URI());
		// 612 by 792 with 36 on every side leaves 612 - 36 - 36 = 540 across, the width later
		// given to the rectangle.
		create.setPageWidth(612);
		create.setPageHeight(792);
		create.setLeftMargin(36);
		create.setRightMargin(36);
		create.setTopMargin(36);
		create.setBottomMargin(36);
		create.setTitleInNewPage(false);
		create.setSummaryInNewPage(false);
		create.execute();

		OpenReportForUpdateRPTCmd open = new OpenReportForUpdateRPTCmd();
		open.setProjectName("Demo");
		open.setRoBLM_URI(create.getRoBLM_URI());
		open.execute();
		// The element commands below change this copy, and the save at the end names it by copy
		// ID.
		Report report = (Report) open.getRoCopy();
		// An EMF BasicCommandStack runs a command only when its canExecute is true; otherwise the
		// command is not run and nothing is thrown.
		BasicCommandStack stack = new BasicCommandStack();
		AddReportPageToReportContainerRPTCmd page = new AddReportPageToReportContainerRPTCmd(report.getContainer());
		page.setPageWidth(612);
		page.setPageHeight(792);
		stack.execute(page);
		// Each command is built from the object the previous one produced, so the page, header and
		// rectangle must be added in this order.
		AddPageHeaderToReportPageRPTCmd header = new AddPageHeaderToReportPageRPTCmd((ReportPage) page.getObject());
		stack.execute(header);
		AddRectangleToSectionRPTCmd frame = new AddRectangleToSectionRPTCmd((PageHeader) header.getObject());
		frame.setWidth(540);
		frame.setHeight(20);
		stack.execute(frame);
		SaveReportRPTCmd save = new SaveReportRPTCmd();
		save.setProjectName("Demo");
		save.setCopyID(open.getCopyID());
		save.execute();

		// After the reset, the report is looked up by its URI alone, not through any object held
		// from before.
		ResourceMGR.getResourceManger().reset();
		Report saved = (Report) ResourceMGR.getResourceManger().getRootObjects("Demo", null, create.getRoBLM_URI()).get(0);
		ReportModel sales = saved.getModel();
		// Index 0 takes the first page and its first section, assumed to be the ones added above.
		PageHeader savedHeader = (PageHeader) ((ReportPage) saved.getContainer().getReportPages().get(0)).getSections().get(0);
		System.out.println("report " + saved.getName() + " in model " + sales.getName() + " under " + sales.getParent().getName());
		Rectangle savedFrame = (Rectangle) savedHeader.getReportElements().get(0);
		System.out.println("page header holds a rectangle " + savedFrame.getWidth() + "x" + savedFrame.getHeight());
		System.out.println("files: " + new File(workspace, "Demo/" + ResourceMGR.getResourceManger().getURI("Demo", null, create.getRoBLM_URI())));
	}
}
