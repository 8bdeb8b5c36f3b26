/*
 * Holds one mapping range as three public ints: the first and last Unicode value and the glyph
 * index of the first. Entries compare and hash by value, so equal ranges match in hash-based
 * collections.
 */
package com.ibm.btools.report.model.util;

/**
 * Container class for the encoding table entry
 */
public class TTFCmapEntry {
	
	public static final String copyright =  "Licensed Material - Property of Example Corp  " //$NON-NLS-1$
		+ "5724-I74, 5724-I75 " //$NON-NLS-1$
		+ "(C) Copyright Example Corp 2003, 2011. " //$NON-NLS-1$
		+ "All Rights Reserved. " //$NON-NLS-1$
		+ "U.S. Government Users Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
		+ "restricted by GSA ADP Schedule Contract " + "with Example Corp.".intern(); //$NON-NLS-1$ //$NON-NLS-2$
	public int unicodeStart;
    public int unicodeEnd;
    public int glyphStartIndex;
    
    /**
     * Package-private, so only classes in this package create entries; this constructor starts all
     * three fields at zero.
     */
    TTFCmapEntry(){    	
    	unicodeStart = 0;
    	unicodeEnd = 0;
    	glyphStartIndex = 0;
    }
    
    TTFCmapEntry(int aUnicodeStart, int aUnicodeEnd, int aGlyphStartIndex){
    	unicodeStart = aUnicodeStart;
    	unicodeEnd = aUnicodeEnd;
    	glyphStartIndex = aGlyphStartIndex;
    }
    
    @Override
    public boolean equals(Object o){
    	if(o instanceof TTFCmapEntry){
    		TTFCmapEntry c = (TTFCmapEntry) o;
    		if(c.unicodeStart == this.unicodeStart && c.unicodeEnd == this.unicodeEnd && c.glyphStartIndex == this.glyphStartIndex){
    			return true;
    		}
    	}
    	return false;
    }
    
    @Override
    public int hashCode(){
    	// Mixes the same three fields that equals compares. For example, (1, 2, 3) gives
    	// (1*31+2)*31+3 = 1026; int overflow simply wraps.
    	int result = unicodeStart;
    	result = 31 * result + unicodeEnd;
    	result = 31 * result + glyphStartIndex;
    	return result;
    }
}
