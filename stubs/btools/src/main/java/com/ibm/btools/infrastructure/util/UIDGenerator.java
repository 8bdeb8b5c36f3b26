// Stands in for the modelling product's plug-ins (com.ibm.btools.*), written from how 005_model uses them.
package com.ibm.btools.infrastructure.util;

import java.util.UUID;

/**
 * Stand-in for the modelling product's id generator (not available): a prefix followed by a
 * random UUID, so every id is unique.
 */
public class UIDGenerator {
	public static String getUID(String prefix) {
		return (prefix == null ? "" : prefix) + "-" + UUID.randomUUID().toString(); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
