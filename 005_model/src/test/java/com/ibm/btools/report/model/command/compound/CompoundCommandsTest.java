package com.ibm.btools.report.model.command.compound;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.btools.model.resourcemanager.ResourceMGR;
import com.ibm.btools.report.model.Report;
import com.ibm.btools.report.model.ReportModel;
import com.ibm.btools.report.model.resource.ReportModelMessageKeys;

import java.io.File;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Workspace commands against a project folder: create the root models, a report model and a
 * report, open, change, save and close the report, reload it from disk, rename and delete it.
 */
class CompoundCommandsTest {
	private static final String PROJECT = "Sample";

	@TempDir
	Path workspace;

	@BeforeEach
	void useTempWorkspace() {
		System.setProperty("btools.workspace", workspace.toString());
		ResourceMGR.getResourceManger().reset();
	}

	@AfterEach
	void forgetWorkspace() {
		ResourceMGR.getResourceManger().reset();
		System.clearProperty("btools.workspace");
	}

	private static List roots(String resourceID) {
		return ResourceMGR.getResourceManger().getRootObjects(PROJECT, null, resourceID);
	}

	private static String createRootModels() {
		CreateRootModelsRPTCmd root = new CreateRootModelsRPTCmd();
		root.setProjectName(PROJECT);
		assertTrue(root.canExecute());
		root.execute();
		return root.getRootReportModelBLM_URI();
	}

	private static String createModel(String parent, String name) {
		CreateModelRPTCmd cmd = new CreateModelRPTCmd();
		cmd.setProjectName(PROJECT);
		cmd.setReportModelName(name);
		cmd.setParentModelBLM_URI(parent);
		assertTrue(cmd.canExecute());
		cmd.execute();
		return cmd.getModelBLM_URI();
	}

	private static String createReport(String parent, String name) {
		CreateReportRPTCmd cmd = new CreateReportRPTCmd();
		cmd.setProjectName(PROJECT);
		cmd.setReportName(name);
		cmd.setParentModelBLM_URI(parent);
		cmd.setPageWidth(Integer.valueOf(612));
		cmd.setPageHeight(Integer.valueOf(792));
		cmd.setLeftMargin(Integer.valueOf(36));
		cmd.setRightMargin(Integer.valueOf(36));
		cmd.setTopMargin(Integer.valueOf(36));
		cmd.setBottomMargin(Integer.valueOf(36));
		cmd.setTitleInNewPage(Boolean.FALSE);
		cmd.setSummaryInNewPage(Boolean.FALSE);
		assertTrue(cmd.canExecute());
		cmd.execute();
		return cmd.getRoBLM_URI();
	}

	@Test
	void reportLifecycleInAProjectFolder() {
		String rootID = createRootModels();
		ReportModel root = (ReportModel) roots(rootID).get(0);
		String modelID = createModel(rootID, "Sales");
		ReportModel sales = (ReportModel) roots(modelID).get(0);
		assertEquals("Sales", sales.getName());
		assertEquals(root, sales.getParent());

		String reportID = createReport(modelID, "Quarter");
		Report report = (Report) roots(reportID).get(0);
		assertEquals("Quarter", report.getName());
		assertEquals(sales, report.getModel());
		assertNotNull(report.getContainer());
		assertEquals(12, report.getContext().getFields().size());
		String uri = ResourceMGR.getResourceManger().getURI(PROJECT, null, reportID);
		assertTrue(new File(workspace.toFile(), PROJECT + "/" + uri).exists(), uri);

		OpenReportForUpdateRPTCmd open = new OpenReportForUpdateRPTCmd();
		open.setProjectName(PROJECT);
		open.setRoBLM_URI(reportID);
		open.execute();
		Report copy = (Report) open.getRoCopy();
		copy.setTitle("Quarterly sales");
		SaveReportRPTCmd save = new SaveReportRPTCmd();
		save.setProjectName(PROJECT);
		save.setCopyID(open.getCopyID());
		save.execute();
		CloseReportRPTCmd close = new CloseReportRPTCmd();
		close.setCopyID(open.getCopyID());
		close.execute();

		ResourceMGR.getResourceManger().reset();
		Report reloaded = (Report) roots(reportID).get(0);
		assertEquals("Quarterly sales", reloaded.getTitle());
		assertEquals("Sales", reloaded.getModel().getName());

		RenameReportRPTCmd rename = new RenameReportRPTCmd();
		rename.setProjectName(PROJECT);
		rename.setReportBLM_URI(reportID);
		rename.setName("Year");
		rename.execute();
		ResourceMGR.getResourceManger().reset();
		assertEquals("Year", ((Report) roots(reportID).get(0)).getName());

		DeleteReportRPTCmd delete = new DeleteReportRPTCmd();
		delete.setProjectName(PROJECT);
		delete.setRoBLM_URI(reportID);
		delete.setReportParnetModelBLM_URI(modelID);
		delete.execute();
		ResourceMGR.getResourceManger().reset();
		assertEquals(null, ResourceMGR.getResourceManger().getURI(PROJECT, null, reportID));
		assertTrue(((ReportModel) roots(modelID).get(0)).getReports().isEmpty());
		assertFalse(new File(workspace.toFile(), PROJECT + "/" + uri).exists());
	}

	@Test
	void missingParametersAreRefused() {
		CreateReportRPTCmd cmd = new CreateReportRPTCmd();
		cmd.setProjectName(PROJECT);
		assertFalse(cmd.canExecute());
		ReportCompoundCmdException e = assertThrows(ReportCompoundCmdException.class, cmd::execute);
		assertEquals(ReportModelMessageKeys.RMD0021E, e.getMessage());

		String rootID = createRootModels();
		CreateReportRPTCmd noParent = new CreateReportRPTCmd();
		noParent.setProjectName(PROJECT);
		noParent.setReportName("Orphan");
		noParent.setParentModelBLM_URI(rootID);
		noParent.setPageWidth(Integer.valueOf(1));
		noParent.setPageHeight(Integer.valueOf(1));
		noParent.setLeftMargin(Integer.valueOf(0));
		noParent.setRightMargin(Integer.valueOf(0));
		noParent.setTopMargin(Integer.valueOf(0));
		noParent.setBottomMargin(Integer.valueOf(0));
		noParent.setTitleInNewPage(Boolean.TRUE);
		noParent.setSummaryInNewPage(Boolean.TRUE);
		// the root report model has no parent, so a report cannot go directly under it
		e = assertThrows(ReportCompoundCmdException.class, noParent::execute);
		assertEquals(ReportModelMessageKeys.RMD0033E, e.getMessage());
	}
}
