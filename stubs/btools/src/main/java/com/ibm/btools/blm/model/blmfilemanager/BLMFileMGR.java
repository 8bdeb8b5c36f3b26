// Stands in for the modelling product's plug-ins (com.ibm.btools.*), written from how 005_model uses them.
package com.ibm.btools.blm.model.blmfilemanager;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

/**
 * Stand-in for the modelling product's project file manager (not available). A project is the
 * folder of that name under the workspace folder (system property "btools.workspace", by default
 * "btools-workspace" in the temporary folder). Model files are addressed by a URI relative to the
 * project folder, e.g. "Reports/Sales/Model.xmi".
 */
public class BLMFileMGR {
	/** File name of the model file in each model folder. */
	public static final String MODEL_FILE = "Model.xmi"; //$NON-NLS-1$
	/** Folder of the root report model inside a project. */
	public static final String ROOT_REPORT_MODEL_FOLDER = "RootReportModel"; //$NON-NLS-1$

	private static final BLMFileMGR INSTANCE = new BLMFileMGR();

	public static BLMFileMGR getBLMFileManager() {
		return INSTANCE;
	}

	public static String getWorkspacePath() {
		return System.getProperty("btools.workspace", //$NON-NLS-1$
				new File(System.getProperty("java.io.tmpdir"), "btools-workspace").getAbsolutePath()); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public static String getProjectPath(String projectName) {
		return new File(getWorkspacePath(), projectName).getAbsolutePath();
	}

	public String getRootReportModelURI(String projectName) {
		return ROOT_REPORT_MODEL_FOLDER + "/" + MODEL_FILE; //$NON-NLS-1$
	}

	/** The folder URI of a model file URI ("A/B/Model.xmi" gives "A/B"). */
	public static String folderOf(String uri) {
		if (uri == null)
			return ""; //$NON-NLS-1$
		String u = uri.replace('\\', '/');
		if (u.endsWith(".xmi")) { //$NON-NLS-1$
			int i = u.lastIndexOf('/');
			return i < 0 ? "" : u.substring(0, i); //$NON-NLS-1$
		}
		return u.endsWith("/") ? u.substring(0, u.length() - 1) : u; //$NON-NLS-1$
	}

	/** Copies a file, or a folder with its contents. */
	public static void copy(String source, String target) {
		try {
			Path src = new File(source).toPath();
			Path dst = new File(target).toPath();
			if (Files.isDirectory(src)) {
				try (Stream<Path> s = Files.walk(src)) {
					for (Path p : (Iterable<Path>) s::iterator) {
						Path t = dst.resolve(src.relativize(p).toString());
						if (Files.isDirectory(p))
							Files.createDirectories(t);
						else
							Files.copy(p, t, StandardCopyOption.REPLACE_EXISTING);
					}
				}
			} else {
				if (dst.getParent() != null)
					Files.createDirectories(dst.getParent());
				Files.copy(src, dst, StandardCopyOption.REPLACE_EXISTING);
			}
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	/** Deletes a file, or a folder with its contents. */
	public static void delete(File file) {
		File[] children = file.listFiles();
		if (children != null)
			for (int i = 0; i < children.length; i++)
				delete(children[i]);
		file.delete();
	}
}
