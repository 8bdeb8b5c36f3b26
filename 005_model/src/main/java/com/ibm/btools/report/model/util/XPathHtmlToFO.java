package com.ibm.btools.report.model.util;

import com.ibm.btools.ui.widgets.RichTextWidgetUtil;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyleRange;
import org.eclipse.swt.graphics.Color;

/**
 * Parses HTML morsels that meet the requirements for {@link RichTextWidgetUtil} and translates
 * them to XML FO blocks and inline elements.
 */
public class XPathHtmlToFO {
	
	public static final String copyright =  "Licensed Material - Property of Example Corp  " //$NON-NLS-1$
		+ "5724-I74, 5724-I75 " //$NON-NLS-1$
		+ "(C) Copyright Example Corp 2003, 2011. " //$NON-NLS-1$
		+ "All Rights Reserved. " //$NON-NLS-1$
		+ "U.S. Government Users Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
		+ "restricted by GSA ADP Schedule Contract " + "with Example Corp.".intern(); //$NON-NLS-1$ //$NON-NLS-2$
    
	/**
	 * Both fields are overwritten by each createFO call and read by appendStyleBlock.
	 */
	private String text;
	private StyleRange[] ranges;

	/**
	 * Add FO block and inline markup to text
	 * 
	 * @param text
	 *            text to be parsed to FO block
	 * @return FO block for text parameter
	 */
	public String createFO(String text) {
		StringBuffer fo = new StringBuffer();

		RichTextWidgetUtil richTextWidgetUtil = new RichTextWidgetUtil();
		
		richTextWidgetUtil.parseRichTextString(text);
		
		this.text = richTextWidgetUtil.getRichTextString();
		ranges = richTextWidgetUtil.getSrArray();
		List bulletLines = richTextWidgetUtil.getBulletLines();
		
        // Offsets index the plain text; lineNumber counts from 0 to match the entries in
        // bulletLines.
        int currentByte = 0;
        int lineNumber = -1;
        
        while (this.text.length() > currentByte) {
            int nextCurrent;
            lineNumber++;
            int eol = this.text.indexOf('\n', currentByte);
            // A final line with no trailing newline ends at the text length.
            if (0 > eol) {
                eol = this.text.length();
            }
            
            // bullets
			if (bulletLines.contains(lineNumber)) {
				// A bulleted line becomes a one-item list block whose label is a Symbol-font
				// bullet.
				addFoTag(fo, "list-block", false);
				addFoTag(fo, "list-item", false);
				addFoTag(fo, "list-item-label end-indent='label-end()'", false);
				addFoTag(fo, "block", false);
				addFoTag(fo, "inline font-family='Symbol' font-style='normal' " + "color='rgb(0,0,0)'", false);
				fo.append('\u2022'); // bullet char
				addFoTag(fo, "inline", true);
				addFoTag(fo, "block", true);
				addFoTag(fo, "list-item-label", true);
				addFoTag(fo, "list-item-body start-indent='body-start()'", false);
				appendStyleBlock(fo, currentByte, eol);
				addFoTag(fo, "list-item-body", true);
				addFoTag(fo, "list-item", true);
				addFoTag(fo, "list-block", true);
			} else {
				appendStyleBlock(fo, currentByte, eol);
			}
			// This step skips the '\n'. A trailing newline adds no empty last line, because the
			// loop stops at the text length.
			nextCurrent = eol + 1;
			currentByte = nextCurrent;
		}
				
		return fo.toString();
	}
	
	private String encodeXmlSequence(String str) {
		StringBuilder b = new StringBuilder();
		if (str != null) {
			// Step by code point so surrogate pairs become a single character reference
			for (int i=0; i<str.length(); i += Character.charCount(str.codePointAt(i))) {
				// Every code point becomes a numeric reference, so "A<" gives "&#65;&#60;" and
				// text can never form a tag.
				b.append("&#").append(str.codePointAt(i)).append(";");
			}			
		}
		return b.toString();
	}
	
    private void appendStyleBlock(StringBuffer fo, int start, int end) {
		addFoTag(fo, "block", false);
		// Split the line into contiguous style ranges.
		
		for (StyleRange sr: getCompleteStyleRanges(ranges, start, end)) {
			String subText = text.substring(sr.start, sr.start + sr.length);
			// An empty range, such as an empty line, still yields a block.
			if (subText == null || subText.length() == 0) {
				// Need a single space as a placeholder for FO to insert break.
				subText = " ";
			}
			subText = encodeXmlSequence(subText);
			// Set FO inline based on style range features
			String fontFo = "inline";
			if ((sr.fontStyle & SWT.BOLD) != 0) {
				fontFo += " font-weight='bold'";
			} else {
				fontFo += " font-weight='normal'";
			}
			if ((sr.fontStyle & SWT.ITALIC) != 0) {
				fontFo += " font-style='italic'";
			} else {
				fontFo += " font-style='normal'";
			}
			if (sr.underline) {
				fontFo += " text-decoration='underline'";
			}
			if (sr.foreground != null) {
				Color c = sr.foreground;
				fontFo += " color='rgb(" + c.getRed() + "," + c.getGreen() + "," + c.getBlue() + ")'";
			} else {
				fontFo += " color='rgb(0,0,0)'"; // black
			}
			addFoTag(fo, fontFo, false);
			fo.append(subText);
			addFoTag(fo, "inline", true);
		}		
		addFoTag(fo, "block", true);
    }
    
    /**
     * Takes style ranges as computed by RichTextWidgetUtil.parseRichTextString(String),
     * clips them to the given line and inserts fillers for unstyled gaps.
     * 
     * @param srArray The style ranges as computed by
     * RichTextWidgetUtil.parseRichTextString(String)
     * @param currentByte start offset of the line
     * @param eol end offset of the line
     * @return A list of contiguous style ranges covering the line.
     */
    public static List<StyleRange> getCompleteStyleRanges(StyleRange[] srArray, int currentByte, int eol) {
    	List l = new ArrayList<StyleRange>();
    	for (StyleRange sr: srArray) {
    		if (sr.start + sr.length > currentByte && eol > sr.start) {    			
    			int nextStart = l.isEmpty() ? currentByte : ((StyleRange)l.get(l.size()-1)).start + ((StyleRange)l.get(l.size()-1)).length; 
	    		if (nextStart < sr.start) {
	    			StyleRange nsr = new StyleRange();
	    			nsr.start = nextStart;
	    			nsr.length = sr.start - nextStart;
	    			l.add(nsr);
	    		}
	    		StyleRange nsr = (StyleRange)sr.clone();
	    		// Clipping to the line start: a range 0..5 on a line starting at 2 becomes start
	    		// 2, length 3.
	    		if (currentByte > nsr.start) {
	    			nsr.length = nsr.length + nsr.start - currentByte;
	    			nsr.start = currentByte;
	    		}
	    		// Clipping to the line end: a range 8..14 with eol 10 becomes length 2.
	    		if (eol - nsr.start < nsr.length) {
	    			nsr.length = eol - nsr.start;
	    		}
	    		l.add(nsr);
    		}
    	}
    	// With no styled range on the line, one filler covers the whole line, with length 0 for an
    	// empty line.
    	if (l.isEmpty()) {
			StyleRange nsr = new StyleRange();
			nsr.start = currentByte;
			nsr.length = eol - currentByte;
			l.add(nsr);
    	} else {
    		StyleRange nsr = (StyleRange)l.get(l.size()-1); 
    		if (nsr.start + nsr.length < eol) {
    			StyleRange nsr2 = new StyleRange();
    			nsr2.start = nsr.start + nsr.length;
    			nsr2.length = eol - nsr2.start;
    			l.add(nsr2);
    		}
    	}
    	return l;
    }
	private static void addFoTag(StringBuffer fo, String tag, boolean end) {
		// Use special markers instead of literal angle brackets
		fo.append(XPathExtension.UNESCAPE_ST);
		// A closing block is written as "_WBMST_/fo:block_WBMGT_".
		if (end) {
			fo.append("/");
		}
		fo.append("fo:");
		fo.append(tag);
		fo.append(XPathExtension.UNESCAPE_GT);
	}
}
