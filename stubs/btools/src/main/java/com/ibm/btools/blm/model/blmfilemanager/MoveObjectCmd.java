// Stands in for the modelling product's plug-ins (com.ibm.btools.*), written from how 005_model uses them.
package com.ibm.btools.blm.model.blmfilemanager;

import com.ibm.btools.emf.cf.BtCompoundCommand;
import com.ibm.btools.model.resourcemanager.ResourceMGR;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.emf.common.util.URI;

/**
 * Stand-in for the modelling product's move command (not available): moves the folders of model
 * file URIs from the old parent's folder to the new parent's folder, possibly in another project
 * (a folder inside one already moved goes with it; a name taken in the new parent gets a number).
 * getAffectedFilesURIMap maps each old model file URI to its new one. The relative references
 * (href="...", escaped as XML) in the XMI files (UTF-8) of both projects that lead to or out of a
 * moved file are rewritten to the new places, and the loaded resources of the rewritten files are
 * dropped so they are read again.
 */
public class MoveObjectCmd extends BtCompoundCommand {
	private Vector fileURIListToMove;
	private String newParentURI;
	private String oldParentURI;
	private String projectName;
	private String newProjectName;
	private final HashMap affected = new HashMap();
	private static final Pattern HREF = Pattern.compile("href=\"([^\"#]+)#"); //$NON-NLS-1$

	public void setFileURIListToMove(Vector list) { this.fileURIListToMove = list; }
	public void setNewParentURI(String uri) { this.newParentURI = uri; }
	public void setOldParentURI(String uri) { this.oldParentURI = uri; }
	public void setProjectName(String name) { this.projectName = name; }
	public void setNewProjectName(String name) { this.newProjectName = name; }
	public HashMap getAffectedFilesURIMap() { return affected; }

	protected boolean prepare() {
		return fileURIListToMove != null && newParentURI != null && projectName != null && super.prepare();
	}

	public void execute() {
		String srcPath = BLMFileMGR.getProjectPath(projectName);
		String dstPath = BLMFileMGR.getProjectPath(newProjectName != null ? newProjectName : projectName);
		String newFolder = BLMFileMGR.folderOf(newParentURI);
		HashMap folders = new HashMap();
		for (Iterator i = fileURIListToMove.iterator(); i.hasNext();) {
			String uri = (String) i.next();
			String folder = BLMFileMGR.folderOf(uri);
			String target = movedTo(folders, folder);
			if (target == null) {
				String name = folder.substring(folder.lastIndexOf('/') + 1);
				target = (newFolder.length() == 0 ? "" : newFolder + "/") + name; //$NON-NLS-1$ //$NON-NLS-2$
				for (int n = 1; new File(dstPath, target).exists(); n++)
					target = (newFolder.length() == 0 ? "" : newFolder + "/") + name + n; //$NON-NLS-1$ //$NON-NLS-2$
				File from = new File(srcPath, folder);
				File to = new File(dstPath, target);
				to.getParentFile().mkdirs();
				if (!from.renameTo(to)) {
					BLMFileMGR.copy(from.getPath(), to.getPath());
					BLMFileMGR.delete(from);
				}
				folders.put(folder, target);
			}
			affected.put(uri, target + uri.replace('\\', '/').substring(folder.length()));
		}
		HashMap files = new HashMap();
		for (Iterator i = affected.entrySet().iterator(); i.hasNext();) {
			Map.Entry e = (Map.Entry) i.next();
			files.put(new File(srcPath, (String) e.getKey()).getAbsolutePath(), new File(dstPath, (String) e.getValue()).getAbsolutePath());
		}
		rewriteReferences(new File(srcPath), files);
		if (!srcPath.equals(dstPath))
			rewriteReferences(new File(dstPath), files);
		super.execute();
	}

	/** The new folder of a folder that is, or lies in, a folder already moved (null if none). */
	private static String movedTo(Map folders, String folder) {
		for (Iterator i = folders.entrySet().iterator(); i.hasNext();) {
			Map.Entry e = (Map.Entry) i.next();
			String old = (String) e.getKey();
			if (folder.equals(old) || folder.startsWith(old + "/")) //$NON-NLS-1$
				return e.getValue() + folder.substring(old.length());
		}
		return null;
	}

	/** Rewrites the relative references of the XMI files under a folder; files maps old to new paths. */
	private static void rewriteReferences(File dir, Map files) {
		File[] children = dir.listFiles();
		for (int i = 0; children != null && i < children.length; i++) {
			if (children[i].isDirectory()) {
				rewriteReferences(children[i], files);
				continue;
			}
			if (!children[i].getName().endsWith(".xmi")) //$NON-NLS-1$
				continue;
			String path = children[i].getAbsolutePath();
			String oldPath = path;
			for (Iterator j = files.entrySet().iterator(); j.hasNext();) {
				Map.Entry e = (Map.Entry) j.next();
				if (path.equals(e.getValue()))
					oldPath = (String) e.getKey();
			}
			try {
				String text = Files.readString(children[i].toPath(), StandardCharsets.UTF_8);
				Matcher m = HREF.matcher(text);
				StringBuffer b = new StringBuffer();
				boolean changed = false;
				while (m.find()) {
					URI ref = URI.createURI(m.group(1).replace("&amp;", "&")); //$NON-NLS-1$ //$NON-NLS-2$
					String target = ref.isRelative() ? ref.resolve(URI.createFileURI(oldPath)).toFileString() : null;
					String moved = target == null ? null : (String) files.get(target);
					String now = m.group(1);
					if (target != null && (moved != null || !path.equals(oldPath)))
						now = URI.createFileURI(moved != null ? moved : target).deresolve(URI.createFileURI(path)).toString().replace("&", "&amp;"); //$NON-NLS-1$ //$NON-NLS-2$
					changed |= !now.equals(m.group(1));
					m.appendReplacement(b, Matcher.quoteReplacement("href=\"" + now + "#")); //$NON-NLS-1$ //$NON-NLS-2$
				}
				m.appendTail(b);
				if (changed) {
					Files.writeString(children[i].toPath(), b, StandardCharsets.UTF_8);
					ResourceMGR.getResourceManger().refreshResource(children[i].getParent(), children[i].getName());
				}
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		}
	}

	public boolean canUndo() {
		return false;
	}
}
