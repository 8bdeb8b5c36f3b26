// Stands in for the modelling product's plug-ins (com.ibm.btools.*), written from how 005_model uses them.
package com.ibm.btools.model.modelmanager.clipboard;

import com.ibm.btools.model.modelmanager.copysupport.CopierHashMap;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the modelling product's model clipboard (not available): root objects under keys,
 * and the copy table of the last deep paste.
 */
public class Clipboard {
	private static final Clipboard INSTANCE = new Clipboard();
	private final Map objects = new HashMap();
	private CopierHashMap copyTable = new CopierHashMap();

	public static Clipboard getClipboardInstance() {
		return INSTANCE;
	}

	public Object getObject(String key) {
		return objects.get(key);
	}

	public void setObject(String key, Object object) {
		objects.put(key, object);
	}

	public CopierHashMap getCopyTable() {
		return copyTable;
	}

	void setCopyTable(CopierHashMap table) {
		copyTable = table;
	}
}
