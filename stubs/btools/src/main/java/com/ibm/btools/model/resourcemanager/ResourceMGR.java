// Stands in for the modelling product's plug-ins (com.ibm.btools.*), written from how 005_model uses them.
package com.ibm.btools.model.resourcemanager;

import com.ibm.btools.blm.model.blmfilemanager.BLMFileMGR;
import com.ibm.btools.infrastructure.util.ie.ExtractObject;
import com.ibm.btools.infrastructure.util.ie.FileInfo;
import com.ibm.btools.infrastructure.util.ie.MergeObject;
import com.ibm.btools.model.resourcemanager.impl.IDRecordImpl;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EFactory;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Stand-in for the modelling product's resource manager (not available). Each project keeps a
 * table of its resources in "&lt;project&gt;/.resources": resource id = model file URI relative to
 * the project, group id, model type and root object type. Resources are XMI files loaded into one
 * resource set, so references between them resolve; they are saved as UTF-8, with the references
 * escaped as XML. The resource set knows the EMF packages that the plug-ins' plugin.xml files
 * declare, so a saved model loads before any code has touched its package.
 */
public class ResourceMGR {
	private static final String TABLE = ".resources"; //$NON-NLS-1$
	private static final ResourceMGR INSTANCE = new ResourceMGR();

	private final ResourceSet resourceSet = new ResourceSetImpl();
	private final Map tables = new HashMap();
	private final Map tempData = new HashMap();

	private ResourceMGR() {
		resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("*", new XMIResourceFactoryImpl() { //$NON-NLS-1$
			public Resource createResource(URI uri) {
				// EMF's default encoding is ASCII, and it leaves '&' in references unescaped
				XMLResource r = (XMLResource) super.createResource(uri);
				r.getDefaultSaveOptions().put(XMLResource.OPTION_ENCODING, "UTF-8"); //$NON-NLS-1$
				r.getDefaultSaveOptions().put(XMLResource.OPTION_SKIP_ESCAPE_URI, Boolean.FALSE);
				return r;
			}
		});
		registerGeneratedPackages();
	}

	/** The EMF packages that plug-ins on the class path declare, as the host's platform reads them at start. */
	private void registerGeneratedPackages() {
		try {
			for (Enumeration e = ResourceMGR.class.getClassLoader().getResources("plugin.xml"); e.hasMoreElements();) { //$NON-NLS-1$
				NodeList packages = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(((URL) e.nextElement()).toString()).getElementsByTagName("package"); //$NON-NLS-1$
				for (int i = 0; i < packages.getLength(); i++) {
					final Element p = (Element) packages.item(i);
					if ("org.eclipse.emf.ecore.generated_package".equals(((Element) p.getParentNode()).getAttribute("point"))) //$NON-NLS-1$ //$NON-NLS-2$
						resourceSet.getPackageRegistry().put(p.getAttribute("uri"), new EPackage.Descriptor() { //$NON-NLS-1$
							public EPackage getEPackage() {
								try {
									return (EPackage) Class.forName(p.getAttribute("class")).getField("eINSTANCE").get(null); //$NON-NLS-1$ //$NON-NLS-2$
								} catch (ReflectiveOperationException x) {
									throw new ResourceException("Cannot load package " + p.getAttribute("class"), x); //$NON-NLS-1$ //$NON-NLS-2$
								}
							}

							public EFactory getEFactory() {
								return getEPackage().getEFactoryInstance();
							}
						});
				}
			}
		} catch (Exception e) {
			throw new ResourceException("Cannot read the plug-ins' package declarations", e); //$NON-NLS-1$
		}
	}

	public static ResourceMGR getResourceManger() {
		return INSTANCE;
	}

	public ResourceSet getResourceSet() {
		return resourceSet;
	}

	// ---- the project table

	private Properties table(String projectName) {
		Properties p = (Properties) tables.get(projectName);
		if (p == null) {
			p = new Properties();
			File f = new File(BLMFileMGR.getProjectPath(projectName), TABLE);
			if (f.exists()) {
				try (InputStream in = new FileInputStream(f)) {
					p.load(in);
				} catch (IOException e) {
					throw new ResourceException("Cannot read " + f, e); //$NON-NLS-1$
				}
			}
			tables.put(projectName, p);
		}
		return p;
	}

	private void store(String projectName) {
		File dir = new File(BLMFileMGR.getProjectPath(projectName));
		dir.mkdirs();
		try (OutputStream out = new FileOutputStream(new File(dir, TABLE))) {
			table(projectName).store(out, null);
		} catch (IOException e) {
			throw new ResourceException("Cannot write the resource table of " + projectName, e); //$NON-NLS-1$
		}
	}

	/** Forgets the cached tables and unloads all resources, as after a restart. */
	public void reset() {
		tables.clear();
		tempData.clear();
		for (Iterator i = new ArrayList(resourceSet.getResources()).iterator(); i.hasNext();) {
			Resource r = (Resource) i.next();
			r.unload();
			resourceSet.getResources().remove(r);
		}
	}

	public void register(String projectName, String resourceID, String uri, String groupID, int modelType, int rootObjType) {
		table(projectName).setProperty(resourceID, uri + "|" + (groupID == null ? "" : groupID) + "|" + modelType + "|" + rootObjType); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		store(projectName);
	}

	public void unregister(String projectName, String resourceID) {
		table(projectName).remove(resourceID);
		store(projectName);
	}

	public IDRecord getIDRecord(String projectName, String projectPath, String resourceID) {
		if (resourceID == null)
			return null;
		String v = table(projectName).getProperty(resourceID);
		if (v == null)
			return null;
		String[] s = v.split("\\|", -1); //$NON-NLS-1$
		IDRecordImpl r = new IDRecordImpl(resourceID, s[0], s[1].length() == 0 ? null : s[1], Integer.parseInt(s[2]), Integer.parseInt(s[3]));
		r.setProjectName(projectName);
		return r;
	}

	public IDRecord getIDRecord(EObject object) {
		String project = getProjectName(object);
		return project == null ? null : getIDRecord(project, null, getObjectResourceID(object));
	}

	public String getURI(String projectName, String projectPath, String resourceID) {
		IDRecord r = getIDRecord(projectName, projectPath, resourceID);
		return r == null ? null : r.getUri();
	}

	public String getID(String projectName, String projectPath, String uri) {
		if (uri == null)
			return null;
		String u = uri.replace('\\', '/');
		Properties p = table(projectName);
		for (Iterator i = p.keySet().iterator(); i.hasNext();) {
			String id = (String) i.next();
			if (p.getProperty(id).startsWith(u + "|")) //$NON-NLS-1$
				return id;
		}
		return null;
	}

	public boolean isExistingResource(String projectName, String projectPath, String uri) {
		return uri != null && new File(BLMFileMGR.getProjectPath(projectName), uri).exists();
	}

	// ---- resources

	private URI fileURI(String projectName, String relativeURI) {
		return URI.createFileURI(new File(BLMFileMGR.getProjectPath(projectName), relativeURI).getAbsolutePath());
	}

	public Resource getResource(String projectName, String resourceID, boolean create) {
		String uri = getURI(projectName, null, resourceID);
		if (uri == null)
			throw new ResourceException("Unknown resource " + resourceID + " in project " + projectName); //$NON-NLS-1$ //$NON-NLS-2$
		URI fu = fileURI(projectName, uri);
		Resource r = resourceSet.getResource(fu, false);
		if (r == null) {
			if (new File(fu.toFileString()).exists())
				r = resourceSet.getResource(fu, true);
			else if (create)
				r = resourceSet.createResource(fu);
		} else if (!r.isLoaded() && new File(fu.toFileString()).exists()) {
			try {
				r.load(null);
			} catch (IOException e) {
				throw new ResourceException("Cannot load " + fu, e); //$NON-NLS-1$
			}
		}
		return r;
	}

	/** The root objects of a resource; none for an id the project does not hold. */
	public EList getRootObjects(String projectName, String projectPath, String resourceID) {
		Resource r = getURI(projectName, projectPath, resourceID) == null ? null : getResource(projectName, resourceID, false);
		return r == null ? new BasicEList() : new BasicEList(r.getContents());
	}

	/** The root objects of a model file, given relative to a folder or as an absolute path. */
	public EList getRootObjects(String baseFolder, String location) {
		File f = new File(location);
		return getRootObjects(f.isAbsolute() ? f.getPath() : new File(baseFolder, location).getPath());
	}

	/** The root objects of a model file given by its absolute path. */
	public EList getRootObjects(String filePath) {
		File f = new File(filePath);
		if (!f.exists())
			return new BasicEList();
		return new BasicEList(resourceSet.getResource(URI.createFileURI(f.getAbsolutePath()), true).getContents());
	}

	public void attach(String projectName, String resourceID, EObject rootObject) {
		Resource r = getResource(projectName, resourceID, true);
		if (!r.getContents().contains(rootObject))
			r.getContents().add(rootObject);
	}

	public void saveResource(String projectName, String resourceID) {
		Resource r = getResource(projectName, resourceID, true);
		save(r);
	}

	private static void save(Resource r) {
		try {
			new File(r.getURI().toFileString()).getParentFile().mkdirs();
			r.save(null);
		} catch (IOException e) {
			throw new ResourceException("Cannot save " + r.getURI(), e); //$NON-NLS-1$
		}
	}

	/** Saves root objects into the file at a path, relative to the folder named first. */
	public void saveResource(String baseFolder, String relativeLocation, List roots) {
		saveResource(new File(baseFolder, relativeLocation).getPath(), roots);
	}

	/** Saves root objects into the file at a path. */
	public void saveResource(String filePath, Collection roots) {
		URI fu = URI.createFileURI(new File(filePath).getAbsolutePath());
		Resource r = resourceSet.getResource(fu, false);
		if (r == null)
			r = resourceSet.createResource(fu);
		for (Iterator i = roots.iterator(); i.hasNext();) {
			EObject o = (EObject) i.next();
			if (!r.getContents().contains(o))
				r.getContents().add(o);
		}
		save(r);
	}

	public void unloadResource(String projectName, String projectPath, String resourceID) {
		String uri = getURI(projectName, projectPath, resourceID);
		if (uri == null)
			return;
		Resource r = resourceSet.getResource(fileURI(projectName, uri), false);
		if (r != null) {
			r.unload();
			resourceSet.getResources().remove(r);
		}
	}

	public void refreshResource(String projectName, String projectPath, String resourceID) {
		unloadResource(projectName, projectPath, resourceID);
	}

	/** Drops a loaded file (plug-in id or folder, relative location) so it is read again. */
	public void refreshResource(String baseFolder, String relativeLocation) {
		Resource r = resourceSet.getResource(URI.createFileURI(new File(baseFolder, relativeLocation).getAbsolutePath()), false);
		if (r != null) {
			r.unload();
			resourceSet.getResources().remove(r);
		}
	}

	/** The project whose folder holds the object's resource. */
	public String getProjectName(EObject object) {
		Resource r = object == null ? null : object.eResource();
		if (r == null || !r.getURI().isFile())
			return null;
		File ws = new File(BLMFileMGR.getWorkspacePath()).getAbsoluteFile();
		File f = new File(r.getURI().toFileString()).getAbsoluteFile();
		while (f != null && !ws.equals(f.getParentFile()))
			f = f.getParentFile();
		return f == null ? null : f.getName();
	}

	public String getRelativeURI(EObject object) {
		String project = getProjectName(object);
		if (project == null)
			return null;
		String path = new File(object.eResource().getURI().toFileString()).getAbsolutePath();
		String base = new File(BLMFileMGR.getProjectPath(project)).getAbsolutePath();
		return path.substring(base.length() + 1).replace('\\', '/');
	}

	public String getObjectResourceID(EObject object) {
		String project = getProjectName(object);
		return project == null ? null : getID(project, null, getRelativeURI(object));
	}

	/** The id of the resource whose root objects include the object with this id. */
	public String getRootObjectResourceID(String projectName, String projectPath, String objectID) {
		Properties p = table(projectName);
		for (Iterator i = new ArrayList(p.keySet()).iterator(); i.hasNext();) {
			String rid = (String) i.next();
			for (Iterator j = getRootObjects(projectName, projectPath, rid).iterator(); j.hasNext();)
				if (objectID != null && objectID.equals(idOf((EObject) j.next())))
					return rid;
		}
		return null;
	}

	private static String idOf(EObject o) {
		EStructuralFeature f = o.eClass().getEStructuralFeature("id"); //$NON-NLS-1$
		Object v = f == null ? null : o.eGet(f);
		return v == null ? null : v.toString();
	}

	/** The root objects with this id, in every project of the workspace. */
	public List getAllElementsWithUID(String uid) {
		List result = new ArrayList();
		File[] projects = new File(BLMFileMGR.getWorkspacePath()).listFiles();
		for (int i = 0; uid != null && projects != null && i < projects.length; i++) {
			if (!new File(projects[i], TABLE).exists())
				continue;
			String project = projects[i].getName();
			for (Iterator j = new ArrayList(table(project).keySet()).iterator(); j.hasNext();) {
				for (Iterator k = getRootObjects(project, null, (String) j.next()).iterator(); k.hasNext();) {
					EObject o = (EObject) k.next();
					if (uid.equals(idOf(o)))
						result.add(o);
				}
			}
		}
		return result;
	}

	/** The model file URIs of the resources of a group. */
	public String[] getURIsFromGroupID(String projectName, String projectPath, String groupID) {
		List l = new ArrayList();
		for (Iterator i = table(projectName).keySet().iterator(); i.hasNext();) {
			IDRecord r = getIDRecord(projectName, projectPath, (String) i.next());
			if (groupID != null && groupID.equals(r.getGroupID()))
				l.add(r.getUri());
		}
		return (String[]) l.toArray(new String[l.size()]);
	}

	// ---- export and import of project data

	private static String line(FileInfo fi) {
		String[] ids = fi.getRootObjIDs();
		StringBuilder b = new StringBuilder();
		for (int i = 0; ids != null && i < ids.length; i++)
			b.append(i == 0 ? "" : ",").append(ids[i]); //$NON-NLS-1$ //$NON-NLS-2$
		return fi.getFileRelativeURI() + "|" + (fi.getGroupID() == null ? "" : fi.getGroupID()) + "|" + fi.getModelType() + "|" + fi.getRootObjType() + "|" + b; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
	}

	/**
	 * Writes the records of the files to export, with the ids of their root objects, into the
	 * resource table of the extract object's target folder.
	 */
	public void extractData(ExtractObject eo) {
		Properties index = new Properties();
		FileInfo[] files = eo.getFiles();
		for (int i = 0; files != null && i < files.length; i++) {
			FileInfo fi = files[i];
			String project = fi.getProjectName() != null ? fi.getProjectName() : eo.getProjectName();
			if (fi.getRootObjIDs() == null) {
				List ids = new ArrayList();
				for (Iterator j = getRootObjects(project, null, fi.getFileID()).iterator(); j.hasNext();)
					ids.add(idOf((EObject) j.next()));
				fi.setRootObjIDs((String[]) ids.toArray(new String[ids.size()]));
			}
			index.setProperty(fi.getFileID(), line(fi));
		}
		File dir = new File(eo.getTargetFolder());
		dir.mkdirs();
		try (OutputStream out = new FileOutputStream(new File(dir, TABLE))) {
			index.store(out, null);
		} catch (IOException e) {
			throw new ResourceException("Cannot write the export table", e); //$NON-NLS-1$
		}
	}

	/**
	 * Reads the exported resource table of the merge object's target folder as the temporary data
	 * of its project.
	 */
	public void mergeDataTemp(MergeObject mo) {
		File f = new File(mo.getTargetFolder(), TABLE);
		List infos = new ArrayList();
		if (f.exists()) {
			Properties index = new Properties();
			try (InputStream in = new FileInputStream(f)) {
				index.load(in);
			} catch (IOException e) {
				throw new ResourceException("Cannot read " + f, e); //$NON-NLS-1$
			}
			for (Iterator i = index.keySet().iterator(); i.hasNext();) {
				String id = (String) i.next();
				String[] s = index.getProperty(id).split("\\|", -1); //$NON-NLS-1$
				FileInfo fi = new FileInfo();
				fi.setFileID(id);
				fi.setFileRelativeURI(s[0]);
				fi.setGroupID(s[1].length() == 0 ? null : s[1]);
				fi.setModelType(Integer.parseInt(s[2]));
				fi.setRootObjType(Integer.parseInt(s[3]));
				fi.setRootObjIDs(s[4].length() == 0 ? new String[0] : s[4].split(",")); //$NON-NLS-1$
				infos.add(fi);
			}
		}
		tempData.put(mo.getProjectName(), infos);
	}

	/** The temporary record of the exported file whose root object has this id. */
	public FileInfo getFileInfoFromTemp(String projectName, String rootObjectID) {
		List infos = (List) tempData.get(projectName);
		for (int i = 0; infos != null && i < infos.size(); i++) {
			FileInfo fi = (FileInfo) infos.get(i);
			if (java.util.Arrays.asList(fi.getRootObjIDs()).contains(rootObjectID)) {
				fi.setProjectName(projectName);
				return fi;
			}
		}
		return null;
	}
}
