/*
 * Moves report models between workspaces through the export and import commands, then checks the
 * model tree that results. The workspace is chosen by the "btools.workspace" system property
 * followed by a reset of the shared resource manager. Every test clears both afterwards, so the
 * next test starts without a workspace. Models are built with the create commands, exported by
 * resource id into a folder and imported into project B. They are then read back after another
 * reset, so the assertions see what the import stored rather than objects still held in memory.
 */
package com.ibm.btools.report.model.manager;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.btools.model.modelmanager.util.ProjectElementWrapper;

import com.ibm.btools.model.resourcemanager.IDRecord;
import com.ibm.btools.model.resourcemanager.ResourceMGR;
import com.ibm.btools.report.model.ReportModel;
import com.ibm.btools.report.model.command.compound.CreateModelRPTCmd;
import com.ibm.btools.report.model.command.compound.CreateRootModelsRPTCmd;
import com.ibm.btools.report.model.command.compound.ExportProjectRPTCmd;
import com.ibm.btools.report.model.command.compound.ImportProjectRPTCmd;

import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * A project's report models are exported to a folder and imported into a project of another
 * workspace.
 */
class ExportImportTest {
	/**
	 * JUnit creates a fresh folder for each test and deletes it afterwards; the export folder and
	 * every workspace live under it, so no files carry over between tests.
	 */
	@TempDir
	Path tmp;

	@AfterEach
	void forgetWorkspace() {
		// Runs after each test, failed ones included, so a later test never inherits this test's
		// workspace property or manager state.
		ResourceMGR.getResourceManger().reset();
		System.clearProperty("btools.workspace");
	}

	private static void useWorkspace(File ws) {
		// The property is set before the reset so that the manager, once reset, works against the
		// new folder; the first test switches folders partway through and relies on this order.
		System.setProperty("btools.workspace", ws.getPath());
		ResourceMGR.getResourceManger().reset();
	}

	private static String createRootModels(String project) {
		// The returned URI of the root model is the id later passed as a parent, to the export and
		// to getRootObjects.
		CreateRootModelsRPTCmd root = new CreateRootModelsRPTCmd();
		root.setProjectName(project);
		root.execute();
		return root.getRootReportModelBLM_URI();
	}

	private static String createModel(String project, String parent, String name) {
		// Creates a named model under the model with the given parent URI and returns the new
		// model's URI, which also serves as its resource id for export.
		CreateModelRPTCmd cmd = new CreateModelRPTCmd();
		cmd.setProjectName(project);
		cmd.setReportModelName(name);
		cmd.setParentModelBLM_URI(parent);
		cmd.execute();
		return cmd.getModelBLM_URI();
	}

	private static void export(String project, File folder, String... ids) {
		// The export takes id records rather than plain ids, and each one is looked up in the same
		// project that is being exported.
		IDRecord[] records = new IDRecord[ids.length];
		for (int i = 0; i < ids.length; i++)
			records[i] = ResourceMGR.getResourceManger().getIDRecord(project, null, ids[i]);
		ExportProjectRPTCmd export = new ExportProjectRPTCmd();
		export.setProjectName(project);
		export.setExportFolder(folder.getPath());
		export.setIds(records);
		export.execute();
	}

	@Test
	void reportModelsMoveToAnotherWorkspace() {
		// The export folder sits beside the workspaces, outside both, so it is still there after
		// the switch to the second workspace.
		File exportFolder = tmp.resolve("export").toFile();
		useWorkspace(tmp.resolve("ws1").toFile());
		String root = createRootModels("A");
		String sales = createModel("A", root, "Sales");
		String east = createModel("A", sales, "East");
		ResourceMGR mgr = ResourceMGR.getResourceManger();

		// All three levels are exported; the checks find East's file under its project URI
		// relative to the export folder, and the report folder inside the export.
		export("A", exportFolder, root, sales, east);
		assertTrue(new File(exportFolder, mgr.getURI("A", null, east)).exists());
		assertTrue(new File(exportFolder, EM_RPTMgr.RPT_FOLDER_NAME).isDirectory());

		// A new, empty workspace means project B shares nothing with A except the exported files.
		useWorkspace(tmp.resolve("ws2").toFile());
		String rootB = createRootModels("B");
		ImportProjectRPTCmd imp = new ImportProjectRPTCmd();
		imp.setProjectName("B");
		imp.setImportFolder(exportFolder.getPath());
		imp.execute();

		// The reset drops loaded objects, so the tree below is read back from what the import
		// stored.
		ResourceMGR.getResourceManger().reset();
		// The first root object of B's root resource is its root model; one child, Sales, holding
		// one child, East, shows the hierarchy survived.
		ReportModel rootModel = (ReportModel) ResourceMGR.getResourceManger().getRootObjects("B", null, rootB).get(0);
		assertEquals(1, rootModel.getChildren().size());
		ReportModel salesB = (ReportModel) rootModel.getChildren().get(0);
		assertEquals("Sales", salesB.getName());
		assertEquals(1, salesB.getChildren().size());
		assertEquals("East", ((ReportModel) salesB.getChildren().get(0)).getName());
		// the imported models keep their resource ids, under the root model of project B
		ReportModel eastB = (ReportModel) ResourceMGR.getResourceManger().getRootObjects("B", null, east).get(0);
		// East, loaded on its own by A's id in project B, has a parent equal to Sales reached
		// through the root, so the two resources are linked to each other.
		assertEquals(salesB, eastB.getParent());
	}

	/** A model of another project with the same id: the chooser is asked, and keeping the existing one skips it. */
	@Test
	void conflictWithAModelOfAnotherProjectKeepsTheChosenOne() {
		File exportFolder = tmp.resolve("export").toFile();
		useWorkspace(tmp.resolve("ws").toFile());
		String root = createRootModels("A");
		String sales = createModel("A", root, "Sales");
		// Only the root and Sales are exported, and the workspace stays the same, so Sales's id is
		// still in use by project A when B imports it.
		export("A", exportFolder, root, sales);

		String rootB = createRootModels("B");
		List<String> asked = new ArrayList<String>();
		ImportProjectRPTCmd imp = new ImportProjectRPTCmd();
		imp.setProjectName("B");
		imp.setImportFolder(exportFolder.getPath());
		// The provider receives the model already present and the one being imported; recording
		// their project names shows which is which, and returning the existing one keeps it.
		imp.setSelectionProvider((existing, imported) -> {
			asked.add(((ProjectElementWrapper) existing).getProjectName() + ">" + ((ProjectElementWrapper) imported).getProjectName());
			return existing;
		});
		imp.execute();

		// Exactly one conflict is raised, with the model of A offered as the existing one.
		assertEquals(List.of("A>B"), asked);
		ResourceMGR.getResourceManger().reset();
		// Because the existing model was kept, B's root gains no child.
		assertTrue(((ReportModel) ResourceMGR.getResourceManger().getRootObjects("B", null, rootB).get(0)).getChildren().isEmpty());
		// A's Sales is untouched and still loads under its own id.
		assertEquals("Sales", ((ReportModel) ResourceMGR.getResourceManger().getRootObjects("A", null, sales).get(0)).getName());
	}
}
