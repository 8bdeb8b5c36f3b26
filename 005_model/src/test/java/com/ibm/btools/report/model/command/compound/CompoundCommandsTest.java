/*
 * Drives the compound workspace commands against a temporary project folder and checks what they
 * write by reading it back. Before and after each test, the workspace property points at the
 * test's folder and the ResourceMGR singleton is reset; inside a test, reset drops loaded objects
 * so roots() reads the saved files again. Helpers build the usual chain: root models, then models
 * under a parent's resource id, then reports or style masters, each returning the new resource id.
 * Several tests run commands on a BasicCommandStack to check undo and redo. The failure tests
 * expect a ReportCompoundCmdException that carries the message key itself.
 */
package com.ibm.btools.report.model.command.compound;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.btools.model.resourcemanager.ResourceMGR;
import com.ibm.btools.report.model.DataField;
import com.ibm.btools.report.model.DataType;
import com.ibm.btools.report.model.DateFormatter;
import com.ibm.btools.report.model.Formatter;
import com.ibm.btools.report.model.LinearConverter;
import com.ibm.btools.report.model.ModelFactory;
import com.ibm.btools.report.model.ModelPackage;
import com.ibm.btools.report.model.PageFooter;
import com.ibm.btools.report.model.PageHeader;
import com.ibm.btools.report.model.ParameterField;
import com.ibm.btools.report.model.Report;
import com.ibm.btools.report.model.ReportMaster;
import com.ibm.btools.report.model.ReportPage;
import com.ibm.btools.report.model.Section;
import com.ibm.btools.report.model.ReportModel;
import com.ibm.btools.report.model.StaticText;
import com.ibm.btools.report.model.command.model.AddPageFooterToReportPageRPTCmd;
import com.ibm.btools.report.model.command.model.AddPageHeaderToReportPageRPTCmd;
import com.ibm.btools.report.model.command.model.AddReportPageToReportContainerRPTCmd;
import com.ibm.btools.report.model.helper.ReportModelHelper;
import com.ibm.btools.report.model.resource.ReportModelMessageKeys;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Stream;

import org.eclipse.emf.common.command.BasicCommandStack;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.ecore.EPackage;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Workspace commands against a project folder: create, open, save, close, rename, move, copy and
 * paste, query and delete reports and report models; apply a style master; change a formatter.
 */
class CompoundCommandsTest {
	/**
	 * Project folder under the workspace; a resource's file lies at workspace/Sample/ plus the URI
	 * the resource manager returns.
	 */
	private static final String PROJECT = "Sample";

	@TempDir
	Path workspace;

	@BeforeEach
	void useTempWorkspace() {
		// The property is set before the reset, so nothing cached for a previous test's folder is
		// used.
		System.setProperty("btools.workspace", workspace.toString());
		ResourceMGR.getResourceManger().reset();
	}

	@AfterEach
	void forgetWorkspace() {
		// Resets first so nothing loaded from this folder outlives the test, then removes the
		// property.
		ResourceMGR.getResourceManger().reset();
		System.clearProperty("btools.workspace");
	}

	/**
	 * Root objects of the resource with this id in the project; tests take get(0), the model,
	 * report or master that the resource holds.
	 */
	private static List roots(String resourceID) {
		return ResourceMGR.getResourceManger().getRootObjects(PROJECT, null, resourceID);
	}

	/**
	 * Runs first in each test that needs a workspace: every model is created under the root report
	 * model whose resource id this returns.
	 */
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
		// The parent is a resource id returned by createRootModels or an earlier createModel, not
		// an object.
		cmd.setParentModelBLM_URI(parent);
		assertTrue(cmd.canExecute());
		cmd.execute();
		return cmd.getModelBLM_URI();
	}

	private static String createReport(String parent, String name) {
		CreateReportRPTCmd cmd = createReportCmd(parent, name);
		assertTrue(cmd.canExecute());
		cmd.execute();
		return cmd.getRoBLM_URI();
	}

	/**
	 * Returns the command unexecuted, with every required parameter set, so tests that need undo
	 * can put it on a stack. 612 by 792 with margins of 36 is a US Letter page in points with
	 * half-inch margins.
	 */
	private static CreateReportRPTCmd createReportCmd(String parent, String name) {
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
		return cmd;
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
		// The page size given to the command becomes the container's paper size.
		assertEquals(Integer.valueOf(612), report.getContainer().getPaperWidth());
		assertEquals(Integer.valueOf(792), report.getContainer().getPaperHeight());
		// The new report's context starts with twelve fields created by the command.
		assertEquals(12, report.getContext().getFields().size());
		String uri = ResourceMGR.getResourceManger().getURI(PROJECT, null, reportID);
		// getURI is relative to the project folder, so the file is found under workspace/Sample.
		assertTrue(new File(workspace.toFile(), PROJECT + "/" + uri).exists(), uri);

		// Opening gives a working copy identified by getCopyID. Edits go to the copy, save writes
		// the copy back under that id, and close releases it; the test saves before it closes.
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

		// Reset drops the loaded report, so the next read comes from disk and proves the save.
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
		// Deleting a report also takes its parent model's id, so the model's report list is
		// updated as well.
		delete.setReportParnetModelBLM_URI(modelID);
		delete.execute();
		ResourceMGR.getResourceManger().reset();
		// Once the report is deleted, its id maps to no URI, the parent lists no report and the
		// file is gone.
		assertEquals(null, ResourceMGR.getResourceManger().getURI(PROJECT, null, reportID));
		assertTrue(((ReportModel) roots(modelID).get(0)).getReports().isEmpty());
		assertFalse(new File(workspace.toFile(), PROJECT + "/" + uri).exists());
	}

	@Test
	void reportCreationIsUndoneAndRedoneOnACommandStack() {
		String salesID = createModel(createRootModels(), "Sales");
		BasicCommandStack stack = new BasicCommandStack();
		// The first report is created and undone before the second is created. A new execute
		// clears the stack's redo part, so the later redo re-creates only Quarter.
		CreateReportRPTCmd undone = createReportCmd(salesID, "Draft");
		stack.execute(undone);
		stack.undo();
		CreateReportRPTCmd redone = createReportCmd(salesID, "Quarter");
		stack.execute(redone);
		stack.undo();
		stack.redo();
		ResourceMGR.getResourceManger().reset();
		List reports = ((ReportModel) roots(salesID).get(0)).getReports();
		assertEquals(1, reports.size());
		assertEquals("Quarter", ((Report) reports.get(0)).getName());
		// Redo keeps the resource id the report got at first execution, and the undone report's id
		// stays unmapped.
		assertEquals(redone.getRoBLM_URI(), ResourceMGR.getResourceManger().getObjectResourceID((Report) reports.get(0)));
		assertEquals(null, ResourceMGR.getResourceManger().getURI(PROJECT, null, undone.getRoBLM_URI()));
	}

	@Test
	void pastedModelIsUndoneAndRedoneOnACommandStack() {
		String rootID = createRootModels();
		String salesID = createModel(rootID, "Sales");
		createReport(salesID, "Quarter");
		String archiveID = createModel(rootID, "Archive");
		// The copy runs outside the stack; only the paste is undone and redone, and the redone
		// paste must still bring the model's report along.
		CopyReportObjectRPTCmd copy = new CopyReportObjectRPTCmd();
		copy.setProjectName(PROJECT);
		copy.setROBLM_URI(salesID);
		copy.execute();
		BasicCommandStack stack = new BasicCommandStack();
		PasteReportObjectRPTCmd paste = new PasteReportObjectRPTCmd();
		paste.setProjectName(PROJECT);
		paste.setParentModelBLM_URI(archiveID);
		stack.execute(paste);
		stack.undo();
		stack.redo();
		ResourceMGR.getResourceManger().reset();
		ReportModel pasted = (ReportModel) ((ReportModel) roots(archiveID).get(0)).getChildren().get(0);
		assertEquals("Sales", pasted.getName());
		assertEquals("Quarter", ((Report) pasted.getReports().get(0)).getName());
		// getPastedObjectBLM_URI names the new resource that holds the pasted model.
		assertEquals(pasted, roots(paste.getPastedObjectBLM_URI()).get(0));
	}

	@Test
	void redoneCopyIsPasted() {
		String rootID = createRootModels();
		String reportID = createReport(createModel(rootID, "Sales"), "Quarter");
		String archiveID = createModel(rootID, "Archive");
		BasicCommandStack stack = new BasicCommandStack();
		CopyReportObjectRPTCmd copy = new CopyReportObjectRPTCmd();
		copy.setProjectName(PROJECT);
		copy.setROBLM_URI(reportID);
		// Here the copy itself is undone and redone; the paste that follows must still find what
		// was copied.
		stack.execute(copy);
		stack.undo();
		stack.redo();
		PasteReportObjectRPTCmd paste = new PasteReportObjectRPTCmd();
		paste.setProjectName(PROJECT);
		paste.setParentModelBLM_URI(archiveID);
		paste.execute();
		assertEquals("Quarter", ((Report) roots(paste.getPastedObjectBLM_URI()).get(0)).getName());
	}

	@Test
	void reportOpenedAgainByRedoIsSaved() {
		String reportID = createReport(createModel(createRootModels(), "Sales"), "Quarter");
		BasicCommandStack stack = new BasicCommandStack();
		OpenReportForUpdateRPTCmd open = new OpenReportForUpdateRPTCmd();
		open.setProjectName(PROJECT);
		open.setRoBLM_URI(reportID);
		// After undo and redo of the open, getCopyID must name the copy that the redo opened, or
		// the save below would not find it.
		stack.execute(open);
		stack.undo();
		stack.redo();
		((Report) open.getRoCopy()).setTitle("Revenue");
		SaveReportRPTCmd save = new SaveReportRPTCmd();
		save.setProjectName(PROJECT);
		save.setCopyID(open.getCopyID());
		save.execute();
		ResourceMGR.getResourceManger().reset();
		assertEquals("Revenue", ((Report) roots(reportID).get(0)).getTitle());
	}

	@Test
	void savedReportLoadsBeforeTheModelPackageIsRegistered() {
		String reportID = createReport(createModel(createRootModels(), "Sales"), "Quarter");
		ResourceMGR.getResourceManger().reset();
		// as in a new program that opens the workspace: nothing has registered the package yet
		EPackage.Registry.INSTANCE.remove(ModelPackage.eNS_URI);
		try {
			assertEquals("Quarter", ((Report) roots(reportID).get(0)).getName());
		} finally {
			EPackage.Registry.INSTANCE.put(ModelPackage.eNS_URI, ModelPackage.eINSTANCE);
		}
	}

	@Test
	void queryCopyPasteMoveAndFormatReports() {
		String rootID = createRootModels();
		String salesID = createModel(rootID, "Sales");
		String archiveID = createModel(rootID, "Archive");
		String reportID = createReport(salesID, "Quarter");

		QueryRootReportModelRPTCmd query = new QueryRootReportModelRPTCmd();
		query.setProjectName(PROJECT);
		query.execute();
		// Counts returned after two models and one report were created under the root; the query
		// needs only the project name.
		assertEquals(3, query.getResultReportModels().size());
		assertEquals(1, query.getResultReports().size());
		assertEquals(2, query.getAllReportModelsInRootModel().size());

		QueryReportForDependenciesRPTCmd deps = new QueryReportForDependenciesRPTCmd();
		deps.setProjectName(PROJECT);
		deps.setROBLM_URI(reportID);
		deps.execute();
		// The dependency table is keyed by model objects. The Sales model from roots is the same
		// instance because no reset came between.
		assertTrue(deps.getDependencyTable().containsKey(roots(salesID).get(0)), deps.getDependencyTable().toString());

		CopyReportObjectRPTCmd copy = new CopyReportObjectRPTCmd();
		copy.setProjectName(PROJECT);
		copy.setROBLM_URI(reportID);
		// Copy, then paste into Archive. The paste gets a new id, so the two reports differ by id
		// although both are named Quarter.
		copy.execute();
		PasteReportObjectRPTCmd paste = new PasteReportObjectRPTCmd();
		paste.setProjectName(PROJECT);
		paste.setParentModelBLM_URI(archiveID);
		paste.execute();
		String pastedID = paste.getPastedObjectBLM_URI();
		Report pasted = (Report) roots(pastedID).get(0);
		Report original = (Report) roots(reportID).get(0);
		assertEquals("Quarter", pasted.getName());
		assertEquals(roots(archiveID).get(0), pasted.getModel());
		assertFalse(original.getId().equals(pasted.getId()));

		// Moving a report names both parents. Afterwards Sales is empty, and Archive holds the
		// pasted copy and the moved original, which keeps its resource id.
		MoveReportRPTCmd move = new MoveReportRPTCmd();
		move.setSrcProjectName(PROJECT);
		move.setDstProjectName(PROJECT);
		move.setRoBLM_URI(reportID);
		move.setOldParentModelBLM_URI(salesID);
		move.setNewParentModelBLM_URI(archiveID);
		move.execute();
		ResourceMGR.getResourceManger().reset();
		assertTrue(((ReportModel) roots(salesID).get(0)).getReports().isEmpty());
		List moved = ((ReportModel) roots(archiveID).get(0)).getReports();
		assertEquals(2, moved.size());
		for (Object r : moved)
			assertEquals("Quarter", ((Report) r).getName());
		assertEquals("Archive", ((Report) roots(reportID).get(0)).getModel().getName());
		String eastID = createModel(archiveID, "East");
		createReport(eastID, "Week");
		// The same command moves a model when it is given a model id and only the new parent; the
		// model's reports come with it.
		MoveReportRPTCmd moveModel = new MoveReportRPTCmd();
		moveModel.setSrcProjectName(PROJECT);
		moveModel.setDstProjectName(PROJECT);
		moveModel.setRoBLM_URI(eastID);
		moveModel.setNewParentModelBLM_URI(salesID);
		moveModel.execute();
		ResourceMGR.getResourceManger().reset();
		ReportModel east = (ReportModel) ((ReportModel) roots(salesID).get(0)).getChildren().get(0);
		assertEquals("East", east.getName());
		assertEquals("Week", ((Report) east.getReports().get(0)).getName());
		// No reset is needed here: the deleted id is unmapped at once.
		DeleteModelRPTCmd delete = new DeleteModelRPTCmd();
		delete.setProjectName(PROJECT);
		delete.setReportModelBLM_URI(archiveID);
		delete.execute();
		assertEquals(null, ResourceMGR.getResourceManger().getURI(PROJECT, null, archiveID));
	}

	@Test
	void queryFindsAModelByItsIdAndByItsResourceId() {
		String salesID = createModel(createRootModels(), "Sales");
		ReportModel sales = (ReportModel) roots(salesID).get(0);
		QueryRootReportModelRPTCmd byId = new QueryRootReportModelRPTCmd();
		byId.setProjectName(PROJECT);
		// getId is the object's own id inside the model, distinct from its resource id; both
		// queries must find the same model.
		byId.setObjectID(sales.getId());
		byId.execute();
		assertEquals(List.of(sales), byId.getResultReportModels());
		QueryRootReportModelRPTCmd byResource = new QueryRootReportModelRPTCmd();
		byResource.setProjectName(PROJECT);
		byResource.setObjectResourceID(salesID);
		byResource.execute();
		assertEquals(List.of(sales), byResource.getResultReportModels());
	}

	@Test
	void modelIdsAndResourceIdsInUseAreRefused() {
		String rootID = createRootModels();
		String salesID = createModel(rootID, "Sales");
		CreateModelRPTCmd sameId = new CreateModelRPTCmd();
		sameId.setProjectName(PROJECT);
		sameId.setReportModelName("Archive");
		sameId.setParentModelBLM_URI(rootID);
		sameId.setReportModelID(((ReportModel) roots(salesID).get(0)).getId());
		// Reusing the Sales model's object id is refused with RMD0170E, and reusing its resource
		// id with RMD0171E.
		assertMessage(ReportModelMessageKeys.RMD0170E, sameId);
		CreateModelRPTCmd sameResource = new CreateModelRPTCmd();
		sameResource.setProjectName(PROJECT);
		sameResource.setReportModelName("Archive");
		sameResource.setParentModelBLM_URI(rootID);
		sameResource.setReportModelResourceID(salesID);
		assertMessage(ReportModelMessageKeys.RMD0171E, sameResource);
	}

	@Test
	void namesWithNonAsciiLettersAndAmpersandSurviveReloadMoveAndDelete() {
		// each report has a report model of its name beside it: each gets its own folder
		String rootID = createRootModels();
		String aID = createModel(rootID, "A");
		String bID = createModel(rootID, "B");
		// Non-ASCII letters and an ampersand in the names test how names are written into files
		// and references.
		String[] names = { "Übersicht", "Qualità", "R&D costs" };
		String[] modelIDs = new String[3];
		String[] reportIDs = new String[3];
		// Each name goes to a model and to a report under A, so the order of A's reports and of
		// its children follows the loop.
		for (int i = 0; i < 3; i++) {
			modelIDs[i] = createModel(aID, names[i]);
			reportIDs[i] = createReport(aID, names[i]);
		}
		ResourceMGR.getResourceManger().reset();
		ReportModel a = (ReportModel) roots(aID).get(0);
		for (int i = 0; i < 3; i++) {
			assertEquals(names[i], ((Report) a.getReports().get(i)).getName());
			assertEquals(names[i], ((ReportModel) a.getChildren().get(i)).getName());
		}
		// each move into B rewrites B's references to the names moved before
		for (int i = 0; i < 3; i++) {
			// For each name, the report moves to B first and then the model.
			for (String id : new String[] { reportIDs[i], modelIDs[i] }) {
				MoveReportRPTCmd move = new MoveReportRPTCmd();
				move.setSrcProjectName(PROJECT);
				move.setDstProjectName(PROJECT);
				move.setRoBLM_URI(id);
				move.setNewParentModelBLM_URI(bID);
				move.execute();
			}
			ResourceMGR.getResourceManger().reset();
			ReportModel b = (ReportModel) roots(bID).get(0);
			// After each reset, B lists the moved entries in move order, and every moved report
			// gives B as its model.
			for (int j = 0; j <= i; j++) {
				assertEquals(names[j], ((Report) b.getReports().get(j)).getName());
				assertEquals(names[j], ((ReportModel) b.getChildren().get(j)).getName());
				assertEquals("B", ((Report) roots(reportIDs[j]).get(0)).getModel().getName());
			}
		}
		assertTrue(((ReportModel) roots(aID).get(0)).getChildren().isEmpty());
		DeleteReportRPTCmd deleteReport = new DeleteReportRPTCmd();
		deleteReport.setProjectName(PROJECT);
		deleteReport.setRoBLM_URI(reportIDs[0]);
		deleteReport.setReportParnetModelBLM_URI(bID);
		deleteReport.execute();
		ResourceMGR.getResourceManger().reset();
		// Deleting the first report leaves the model of the same name in B.
		assertEquals(names[0], ((ReportModel) roots(modelIDs[0]).get(0)).getName());
		// Read before the deletion, since afterwards the id maps to null.
		String bURI = ResourceMGR.getResourceManger().getURI(PROJECT, null, bID);
		DeleteModelRPTCmd delete = new DeleteModelRPTCmd();
		delete.setProjectName(PROJECT);
		delete.setReportModelBLM_URI(bID);
		delete.execute();
		for (int i = 0; i < 3; i++) {
			assertEquals(null, ResourceMGR.getResourceManger().getURI(PROJECT, null, reportIDs[i]));
			assertEquals(null, ResourceMGR.getResourceManger().getURI(PROJECT, null, modelIDs[i]));
		}
		// Deleting B removes its folder, the parent of its file, together with the moved reports
		// and models.
		assertFalse(new File(workspace.toFile(), PROJECT + "/" + bURI).getParentFile().exists());
	}

	@Test
	void styleMasterIsCreatedAndApplied() {
		String rootID = createRootModels();
		String salesID = createModel(rootID, "Sales");
		String reportID = createReport(salesID, "Quarter");
		// The master's header comes from a page with top margin 72; the logo is added to that
		// header directly.
		ReportMaster master = createStyleMaster(salesID, 72);
		PageHeader masterHeader = addPageWithHeader(master, 72);
		StaticText logo = staticText("LOGO", "ACME", 5, 100, 20);
		masterHeader.getReportElements().add(logo);

		Report report = (Report) roots(reportID).get(0);
		// The report gets its own page and an empty header before the master is applied.
		addPageWithHeader(report, 36);
		ApplyReportStyleMasterRPTCmd apply = new ApplyReportStyleMasterRPTCmd();
		apply.setReport(report);
		apply.setReportMst(master);
		apply.execute();
		assertEquals(master, report.getContainer().getReportMaster());
		List elements = header(report).getReportElements();
		assertEquals(1, elements.size());
		assertEquals("ACME", ((StaticText) elements.get(0)).getText());
		// The element in the report is a copy with the same text, not the master's object.
		assertFalse(elements.get(0) == logo);
		// Undo removes the copied element and leaves the report's header empty.
		apply.undo();
		assertTrue(header(report).getReportElements().isEmpty());
	}

	@Test
	void masterParameterOfAnotherClassIsCopiedAndTheReportsOwnIsRenamed() {
		String salesID = createModel(createRootModels(), "Sales");
		Report report = (Report) roots(createReport(salesID, "Quarter")).get(0);
		ReportMaster master = createStyleMaster(salesID, 36);
		addPageWithHeader(master, 72);
		addPageWithHeader(report, 72);
		// Both contexts hold a parameter named Region: of type String in the master and Integer in
		// the report.
		master.getContext().getFields().add(parameter("Region", DataType.STRING_LITERAL));
		ParameterField own = parameter("Region", DataType.INTEGER_LITERAL);
		report.getContext().getFields().add(own);

		ApplyReportStyleMasterRPTCmd apply = new ApplyReportStyleMasterRPTCmd();
		apply.setReport(report);
		apply.setReportMst(master);
		apply.execute();
		// The parameter found by name after applying is the master's String one. The report's own
		// Integer parameter stays in the context under another name.
		ParameterField copied = ReportModelHelper.findParameterFieldByName(report.getContext(), "Region");
		assertNotNull(copied);
		assertEquals(DataType.STRING_LITERAL, copied.getFieldClass());
		assertFalse("Region".equals(own.getName()));
		assertTrue(report.getContext().getFields().contains(own));
	}

	private static ParameterField parameter(String name, DataType type) {
		ParameterField field = ModelFactory.eINSTANCE.createParameterField();
		field.setName(name);
		field.setFieldClass(type);
		return field;
	}

	@Test
	void footerElementsAreScaledToTheFooterHeight() {
		String salesID = createModel(createRootModels(), "Sales");
		String reportID = createReport(salesID, "Quarter");
		ReportMaster master = createStyleMaster(salesID, 36);
		// master: header 72 high, footer 36 high; report: header 72 high, footer 72 high
		PageFooter masterFooter = addFooter(addPageWithHeader(master, 72).getPage());
		StaticText pageNo = staticText("PAGE", "1", 10, 20, 10);
		masterFooter.getReportElements().add(pageNo);
		Report report = (Report) roots(reportID).get(0);
		ReportPage page = addPageWithHeader(report, 72).getPage();
		page.setBottomMargin(Integer.valueOf(72));
		addFooter(page);

		ApplyReportStyleMasterRPTCmd apply = new ApplyReportStyleMasterRPTCmd();
		apply.setReport(report);
		apply.setReportMst(master);
		apply.execute();
		// the footer doubles in height, so the text moves down to twice its place
		PageFooter applied = (PageFooter) page.getSections().stream().filter(PageFooter.class::isInstance).findFirst().get();
		// Scaled by 72 / 36 = 2, the text at y = 10 lands at y = 20.
		assertEquals(Integer.valueOf(20), ((StaticText) applied.getReportElements().get(0)).getY());
	}

	@Test
	void styleMasterWithoutAFooterLeavesTheReportsFooter() {
		String salesID = createModel(createRootModels(), "Sales");
		String reportID = createReport(salesID, "Quarter");
		ReportMaster master = createStyleMaster(salesID, 36);
		addPageWithHeader(master, 72).getReportElements().add(staticText("LOGO", "ACME", 5, 100, 20));
		Report report = (Report) roots(reportID).get(0);
		PageFooter footer = addFooter(addPageWithHeader(report, 72).getPage());
		footer.getReportElements().add(staticText("PAGE", "1", 10, 20, 10));

		ApplyReportStyleMasterRPTCmd apply = new ApplyReportStyleMasterRPTCmd();
		apply.setReport(report);
		apply.setReportMst(master);
		apply.execute();
		assertEquals("ACME", ((StaticText) header(report).getReportElements().get(0)).getText());
		// With no footer in the master, the report's footer keeps its one element and stays on its
		// page.
		assertEquals(1, footer.getReportElements().size());
		assertTrue(footer.getPage() != null);
	}

	@Test
	void reportSavedAfterItsStyleMasterWasSavedStillLoads() {
		String salesID = createModel(createRootModels(), "Sales");
		String reportID = createReport(salesID, "Quarter");
		ReportMaster master = createStyleMaster(salesID, 36);
		String masterID = ResourceMGR.getResourceManger().getObjectResourceID(master);
		// The report is opened and saved with its master set. It is then opened again and held
		// while the master is opened and saved, and only after that is it saved. After reset, the
		// report must still resolve its master by name.
		OpenReportForUpdateRPTCmd open = open(reportID);
		((Report) open.getRoCopy()).getContainer().setReportMaster(master);
		save(open);
		OpenReportForUpdateRPTCmd report = open(reportID);
		save(open(masterID));
		save(report);
		ResourceMGR.getResourceManger().reset();
		assertEquals("House style", ((Report) roots(reportID).get(0)).getContainer().getReportMaster().getName());
	}

	/**
	 * Opens a working copy; the returned command gives access to the copy and its copy id.
	 */
	private static OpenReportForUpdateRPTCmd open(String id) {
		OpenReportForUpdateRPTCmd open = new OpenReportForUpdateRPTCmd();
		open.setProjectName(PROJECT);
		open.setRoBLM_URI(id);
		open.execute();
		return open;
	}

	/**
	 * Writes back the copy opened by the given command.
	 */
	private static void save(OpenReportForUpdateRPTCmd open) {
		SaveReportRPTCmd save = new SaveReportRPTCmd();
		save.setProjectName(PROJECT);
		save.setCopyID(open.getCopyID());
		save.execute();
	}

	/** A style master beside the reports of the model: header margin 72, footer margin as given. */
	private static ReportMaster createStyleMaster(String parentID, int bottomMargin) {
		// Creates the master under the parent model with the fixed name House style, then reads it
		// back from its new resource.
		CreateReportStyleMasterRPTCmd create = new CreateReportStyleMasterRPTCmd();
		create.setProjectName(PROJECT);
		create.setReportName("House style");
		create.setParentModelBLM_URI(parentID);
		create.setPageWidth(Integer.valueOf(612));
		create.setPageHeight(Integer.valueOf(792));
		create.setLeftMargin(Integer.valueOf(36));
		create.setRightMargin(Integer.valueOf(36));
		create.setTopMargin(Integer.valueOf(72));
		create.setBottomMargin(Integer.valueOf(bottomMargin));
		create.execute();
		return (ReportMaster) roots(create.getRoBLM_URI()).get(0);
	}

	private static StaticText staticText(String id, String text, int y, int width, int height) {
		StaticText element = ModelFactory.eINSTANCE.createStaticText();
		element.setId(id);
		element.setText(text);
		// x is fixed at 10; only y, width and height vary between tests.
		element.setX(Integer.valueOf(10));
		element.setY(Integer.valueOf(y));
		element.setWidth(Integer.valueOf(width));
		element.setHeight(Integer.valueOf(height));
		return element;
	}

	private static PageFooter addFooter(ReportPage page) {
		// Runs directly on the given page; getObject returns the footer now among the page's
		// sections.
		AddPageFooterToReportPageRPTCmd footer = new AddPageFooterToReportPageRPTCmd(ModelFactory.eINSTANCE.createPageFooter(), page);
		footer.execute();
		return (PageFooter) footer.getObject();
	}

	/** The designer's part: a first page with a header, through the element commands. */
	private static PageHeader addPageWithHeader(Report report, int topMargin) {
		// Uses the container made by the create command. A ReportMaster is accepted too, since it
		// is a Report. The page's bottom margin is always 36.
		AddReportPageToReportContainerRPTCmd page = new AddReportPageToReportContainerRPTCmd(report.getContainer());
		page.setPageWidth(612);
		page.setPageHeight(792);
		page.setLeftMargin(36);
		page.setRightMargin(36);
		page.setTopMargin(topMargin);
		page.setBottomMargin(36);
		page.execute();
		AddPageHeaderToReportPageRPTCmd header = new AddPageHeaderToReportPageRPTCmd((ReportPage) page.getObject());
		header.execute();
		return (PageHeader) header.getObject();
	}

	private static Section header(Report report) {
		// Searches the first page only; returns null when that page has no header.
		for (Object s : ((ReportPage) report.getContainer().getReportPages().get(0)).getSections())
			if (s instanceof PageHeader)
				return (Section) s;
		return null;
	}

	@Test
	void formatterIsChangedAndRestored() {
		DataField field = ModelFactory.eINSTANCE.createDataField();
		// An integer field with a decimal formatter is switched by the integer-to-date choice.
		field.setFieldClass(DataType.get(DataType.INTEGER));
		field.setFormatter(ModelFactory.eINSTANCE.createDecimalFormatter());
		Formatter before = field.getFormatter();
		BasicCommandStack stack = new BasicCommandStack();
		stack.execute(new ChangeFormatterRPTCmd(field, ChangeFormatterRPTCmd.INTEGER_DATE_SELECTION));
		assertTrue(field.getFormatter() instanceof DateFormatter);
		// The change adds a LinearConverter beside the DateFormatter. Undo restores the first
		// formatter instance and clears the converter.
		assertTrue(field.getConverter() instanceof LinearConverter);
		stack.undo();
		assertEquals(before, field.getFormatter());
		assertEquals(null, field.getConverter());
	}

	@Test
	void reportModelIsRenamedAndDeletedWithItsReports() {
		String rootID = createRootModels();
		String salesID = createModel(rootID, "Sales");
		String eastID = createModel(salesID, "East");
		String reportID = createReport(eastID, "Quarter");
		// Taken before the deletion, since the id maps to null afterwards.
		String eastURI = ResourceMGR.getResourceManger().getURI(PROJECT, null, eastID);

		UpdateModelRPTCmd rename = new UpdateModelRPTCmd();
		rename.setProjectName(PROJECT);
		// Renames a model by its resource id; the reload shows the new name.
		rename.setModelBLM_URI(salesID);
		rename.setName("Revenue");
		rename.execute();
		ResourceMGR.getResourceManger().reset();
		assertEquals("Revenue", ((ReportModel) roots(salesID).get(0)).getName());

		DeleteModelRPTCmd delete = new DeleteModelRPTCmd();
		delete.setProjectName(PROJECT);
		delete.setReportModelBLM_URI(eastID);
		// Deleting East removes its report too: both ids lose their URI, and East's file is gone.
		delete.execute();
		ResourceMGR.getResourceManger().reset();
		assertTrue(((ReportModel) roots(salesID).get(0)).getChildren().isEmpty());
		assertEquals(null, ResourceMGR.getResourceManger().getURI(PROJECT, null, eastID));
		assertEquals(null, ResourceMGR.getResourceManger().getURI(PROJECT, null, reportID));
		assertFalse(new File(workspace.toFile(), PROJECT + "/" + eastURI).exists());
	}

	@Test
	void unknownIdsEndInTheCommandsOwnMessages() throws Exception {
		String rootID = createRootModels();
		String salesID = createModel(rootID, "Sales");
		String reportID = createReport(salesID, "Quarter");
		CopyReportObjectRPTCmd copy = new CopyReportObjectRPTCmd();
		copy.setProjectName(PROJECT);
		copy.setROBLM_URI(reportID);
		// A real report is copied first, so the paste below fails on its unknown parent and not on
		// an empty copy.
		copy.execute();
		// Snapshot of every file. The same snapshot at the end shows that no failing command wrote
		// or removed anything.
		Map<Path, String> before = files();
		String unknown = "RPT-no-such";

		CreateReportRPTCmd createReport = createReportCmd(unknown, "Orphan");
		// canExecute passes with an unknown parent, so the failure comes from execute.
		assertTrue(createReport.canExecute());
		assertMessage(ReportModelMessageKeys.RMD0031E, createReport);
		CreateModelRPTCmd createModel = new CreateModelRPTCmd();
		createModel.setProjectName(PROJECT);
		createModel.setReportModelName("Orphan");
		createModel.setParentModelBLM_URI(unknown);
		assertMessage(ReportModelMessageKeys.RMD0010E, createModel);
		CreateReportStyleMasterRPTCmd createMaster = new CreateReportStyleMasterRPTCmd();
		createMaster.setProjectName(PROJECT);
		createMaster.setReportName("Orphan");
		createMaster.setParentModelBLM_URI(unknown);
		createMaster.setPageWidth(Integer.valueOf(612));
		createMaster.setPageHeight(Integer.valueOf(792));
		createMaster.setLeftMargin(Integer.valueOf(36));
		createMaster.setRightMargin(Integer.valueOf(36));
		createMaster.setTopMargin(Integer.valueOf(36));
		createMaster.setBottomMargin(Integer.valueOf(36));
		assertMessage(ReportModelMessageKeys.RMD0031E, createMaster);
		DeleteReportRPTCmd deleteReport = new DeleteReportRPTCmd();
		deleteReport.setProjectName(PROJECT);
		deleteReport.setRoBLM_URI(unknown);
		deleteReport.setReportParnetModelBLM_URI(salesID);
		assertMessage(ReportModelMessageKeys.RMD0067E, deleteReport);
		UpdateModelRPTCmd update = new UpdateModelRPTCmd();
		update.setProjectName(PROJECT);
		update.setModelBLM_URI(unknown);
		update.setName("Revenue");
		assertMessage(ReportModelMessageKeys.RMD0142E, update);
		MoveReportRPTCmd move = new MoveReportRPTCmd();
		move.setSrcProjectName(PROJECT);
		move.setDstProjectName(PROJECT);
		move.setRoBLM_URI(unknown);
		move.setNewParentModelBLM_URI(salesID);
		assertMessage(ReportModelMessageKeys.RMD0091, move);
		MoveReportRPTCmd moveModel = new MoveReportRPTCmd();
		moveModel.setSrcProjectName(PROJECT);
		moveModel.setDstProjectName(PROJECT);
		moveModel.setRoBLM_URI(salesID);
		moveModel.setNewParentModelBLM_URI(unknown);
		assertMessage(ReportModelMessageKeys.RMD0092E, moveModel);
		CopyReportObjectRPTCmd copyUnknown = new CopyReportObjectRPTCmd();
		copyUnknown.setProjectName(PROJECT);
		copyUnknown.setROBLM_URI(unknown);
		assertMessage(ReportModelMessageKeys.RMD0003E, copyUnknown);
		PasteReportObjectRPTCmd paste = new PasteReportObjectRPTCmd();
		paste.setProjectName(PROJECT);
		paste.setParentModelBLM_URI(unknown);
		assertMessage(ReportModelMessageKeys.RMD0109E, paste);
		SaveReportRPTCmd save = new SaveReportRPTCmd();
		save.setProjectName(PROJECT);
		save.setCopyID(unknown);
		assertMessage(ReportModelMessageKeys.RMD0138E, save);
		RenameReportRPTCmd rename = new RenameReportRPTCmd();
		rename.setProjectName(PROJECT);
		rename.setReportBLM_URI(unknown);
		rename.setName("Year");
		assertMessage(ReportModelMessageKeys.RMD0130E, rename);
		// no message of its own: as its comment says, get(0) of the empty list throws
		DeleteModelRPTCmd deleteModel = new DeleteModelRPTCmd();
		deleteModel.setProjectName(PROJECT);
		deleteModel.setReportModelBLM_URI(unknown);
		assertThrows(IndexOutOfBoundsException.class, deleteModel::execute);
		assertEquals(before, files());
	}

	private static void assertMessage(String key, Command cmd) {
		// The exception's message is the key constant itself, not the translated text.
		assertEquals(key, assertThrows(ReportCompoundCmdException.class, cmd::execute).getMessage());
	}

	/** Every file and folder of the workspace with its content. */
	private Map<Path, String> files() throws Exception {
		// Sorted by path so that a failed comparison prints in a stable order. Directories map to
		// an empty string, so an added or removed folder also shows.
		Map<Path, String> files = new TreeMap<>();
		try (Stream<Path> s = Files.walk(workspace)) {
			// The cast lets a for-each loop run over the stream, and try-with-resources closes the
			// walk. ISO-8859-1 maps each byte to one character, so any file content is compared
			// byte for byte.
			for (Path p : (Iterable<Path>) s::iterator)
				files.put(p, Files.isDirectory(p) ? "" : new String(Files.readAllBytes(p), StandardCharsets.ISO_8859_1));
		}
		return files;
	}

	@Test
	void missingParametersAreRefused() {
		CreateReportRPTCmd cmd = new CreateReportRPTCmd();
		cmd.setProjectName(PROJECT);
		// With only the project name set, canExecute is false and execute throws RMD0021E.
		assertFalse(cmd.canExecute());
		ReportCompoundCmdException e = assertThrows(ReportCompoundCmdException.class, cmd::execute);
		assertEquals(ReportModelMessageKeys.RMD0021E, e.getMessage());

		String rootID = createRootModels();
		CreateReportRPTCmd noParent = new CreateReportRPTCmd();
		noParent.setProjectName(PROJECT);
		noParent.setReportName("Orphan");
		// Every other parameter is set, tiny page sizes included, so the parent is the only thing
		// left to refuse.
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
