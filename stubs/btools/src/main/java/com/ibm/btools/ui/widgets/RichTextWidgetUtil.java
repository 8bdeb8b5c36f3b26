// Stands in for the modelling product's plug-ins (com.ibm.btools.*), written from how 005_model uses them.
package com.ibm.btools.ui.widgets;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyleRange;
import org.eclipse.swt.graphics.Color;

/**
 * Stand-in for the modelling product's rich text helper (not available). It reads the small HTML
 * subset of rich text fields (b/strong, i/em, u, font color, br, p, ul/ol/li and the common
 * entities) into plain text, one SWT style range per run of equal style, and the numbers of the
 * lines that are list items.
 */
public class RichTextWidgetUtil {
	private String richTextString = ""; //$NON-NLS-1$
	private final List ranges = new ArrayList();
	private final List bulletLines = new ArrayList();

	public String getRichTextString() {
		return richTextString;
	}

	public StyleRange[] getSrArray() {
		return (StyleRange[]) ranges.toArray(new StyleRange[ranges.size()]);
	}

	public List getBulletLines() {
		return bulletLines;
	}

	public void parseRichTextString(String html) {
		StringBuilder text = new StringBuilder();
		ranges.clear();
		bulletLines.clear();
		int bold = 0, italic = 0, underline = 0;
		List colors = new ArrayList();
		int line = 0;
		int i = 0;
		String s = html == null ? "" : html; //$NON-NLS-1$
		while (i < s.length()) {
			char c = s.charAt(i);
			if (c == '<') {
				int end = s.indexOf('>', i);
				if (end < 0)
					end = s.length() - 1;
				String tag = s.substring(i + 1, end).trim();
				boolean close = tag.startsWith("/"); //$NON-NLS-1$
				String name = (close ? tag.substring(1) : tag).split("[\\s/]", 2)[0].toLowerCase(); //$NON-NLS-1$
				int d = close ? -1 : 1;
				if (name.equals("b") || name.equals("strong")) //$NON-NLS-1$ //$NON-NLS-2$
					bold = Math.max(0, bold + d);
				else if (name.equals("i") || name.equals("em")) //$NON-NLS-1$ //$NON-NLS-2$
					italic = Math.max(0, italic + d);
				else if (name.equals("u")) //$NON-NLS-1$
					underline = Math.max(0, underline + d);
				else if (name.equals("font")) { //$NON-NLS-1$
					if (close) {
						if (!colors.isEmpty())
							colors.remove(colors.size() - 1);
					} else {
						colors.add(colorOf(tag));
					}
				} else if (name.equals("br") || (close && (name.equals("p") || name.equals("li") || name.equals("div")))) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
					text.append('\n');
					line++;
				} else if (name.equals("li") && !close) { //$NON-NLS-1$
					if (text.length() > 0 && text.charAt(text.length() - 1) != '\n') {
						text.append('\n');
						line++;
					}
					bulletLines.add(Integer.valueOf(line));
				}
				i = end + 1;
				continue;
			}
			String ch;
			if (c == '&') {
				int semi = s.indexOf(';', i);
				String ent = semi > i ? s.substring(i + 1, semi) : ""; //$NON-NLS-1$
				ch = entity(ent);
				if (ch == null) {
					ch = "&"; //$NON-NLS-1$
					i++;
				} else {
					i = semi + 1;
				}
			} else {
				ch = String.valueOf(c);
				i++;
			}
			if (ch.equals("\n")) //$NON-NLS-1$
				line++;
			Color color = colors.isEmpty() ? null : (Color) colors.get(colors.size() - 1);
			int style = (bold > 0 ? SWT.BOLD : 0) | (italic > 0 ? SWT.ITALIC : 0);
			StyleRange last = ranges.isEmpty() ? null : (StyleRange) ranges.get(ranges.size() - 1);
			if (style != SWT.NORMAL || underline > 0 || color != null) {
				if (last != null && last.start + last.length == text.length() && last.fontStyle == style
						&& last.underline == (underline > 0) && last.foreground == color) {
					last.length += ch.length();
				} else {
					StyleRange r = new StyleRange();
					r.start = text.length();
					r.length = ch.length();
					r.fontStyle = style;
					r.underline = underline > 0;
					r.foreground = color;
					ranges.add(r);
				}
			}
			text.append(ch);
		}
		richTextString = text.toString();
	}

	private static String entity(String e) {
		if (e.equals("amp")) return "&"; //$NON-NLS-1$ //$NON-NLS-2$
		if (e.equals("lt")) return "<"; //$NON-NLS-1$ //$NON-NLS-2$
		if (e.equals("gt")) return ">"; //$NON-NLS-1$ //$NON-NLS-2$
		if (e.equals("quot")) return "\""; //$NON-NLS-1$ //$NON-NLS-2$
		if (e.equals("apos")) return "'"; //$NON-NLS-1$ //$NON-NLS-2$
		if (e.equals("nbsp")) return "\u00a0"; //$NON-NLS-1$ //$NON-NLS-2$
		if (e.startsWith("#")) { //$NON-NLS-1$
			try {
				int cp = e.startsWith("#x") ? Integer.parseInt(e.substring(2), 16) : Integer.parseInt(e.substring(1)); //$NON-NLS-1$
				return new String(Character.toChars(cp));
			} catch (NumberFormatException ex) {
				return null;
			}
		}
		return null;
	}

	private static Color colorOf(String tag) {
		int i = tag.toLowerCase().indexOf("color="); //$NON-NLS-1$
		if (i < 0)
			return null;
		String v = tag.substring(i + 6).replace("\"", "").replace("'", "").trim().split("\\s", 2)[0]; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
		if (!v.startsWith("#") || v.length() != 7) //$NON-NLS-1$
			return null;
		int rgb = Integer.parseInt(v.substring(1), 16);
		return new Color(null, (rgb >> 16) & 0xff, (rgb >> 8) & 0xff, rgb & 0xff);
	}
}
