package com.ibm.btools.report.model.helper;

import com.ibm.btools.report.model.util.NumberForms;

import java.awt.FontMetrics;
import java.util.StringTokenizer;
import java.util.Vector;

public class TextWrapper {
	public static final String copyright = "Licensed Material - Property of Example Corp  5724-I74, 5724-I75 (C) Copyright Example Corporation 2003, 2011. All Rights Reserved. " //$NON-NLS-1$
	+ "U.S. Government Users Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
	+ "restricted by GSA ADP Schedule Contract with Example Corp.".intern(); //$NON-NLS-1$


	/*
	 * Given a text string, a width, and a FontMetrics object, a Vector of strings
	 * is generated that represents the text wrapped in a box of the specified width.
	 * It is assumed that words are delimited by spaces and newlines. 
	 *
	 * This method handles different multi-byte fonts appropriately but requires
	 * prior knowledge of the character set in use and also assumes that the space
	 * character, the newline character, and the tab character exist in the font.
	 * As an example of a font for which this method will NOT work properly is 3-byte
	 * SC font where these characters do not exist.
	 *
	 * This method is only to be used for horizontal text.
	 *
	 * @param text The text string
	 * @param width The width in pixels
	 * @param fontMetrics The associated font metrics object
	 *
	 * @return A vector of strings
	 *
	 */
	public static Vector wrapText(String text, int width, FontMetrics fontMetrics) {
		Vector vec = new Vector();

		/*
		 * If there is no text to wrap, simply return an empty string vector.
		 * The calling method should deal with the NULL situation.
		 */
		if (text == null || text.length() == 0)
			return vec;

		/*
		 * Parse the text using the tab, "space" and <LF> characters as delimiters.
		 * These delimeters are included as separate tokens in the tokenizer
		 * object.
		 */
		StringTokenizer strtok = new StringTokenizer(text, "\t \n", true);//$NON-NLS-1$

		/*
		 * The line currently being built.
		 */
		String tmpstr = ""; //$NON-NLS-1$

		/*
		 * Copy the tokens into an array so that words too wide for a line
		 * can be split in place.
		 */
		String[] tokens = new String[strtok.countTokens()];
		// countTokens must be read before any nextToken call, because it counts only the tokens
		// that remain.
		for (int i = 0; i < tokens.length; i++)
			tokens[i] = strtok.nextToken();

		// Tokens are reprocessed by stepping i back after a line is flushed or a word is split.
		// The array grows by one for each split.
		for (int i = 0; i < tokens.length; i++) {
			/*
			 * Consider the next token.
			 */
			String str = tokens[i];

			/*
			 * A <LF> ends the current line, which is added to the vector.
			 */
			if (str.equals("\n")) { //$NON-NLS-1$
				// Every newline adds a line, even an empty one. So "a\n\nb" gives "a", "", "b".
				vec.addElement(tmpstr);
				tmpstr = ""; //$NON-NLS-1$
			}

			/*
			 * Exceeding the width for a single word is a special-case.
			 * Check for the largest word, and then manually break up the
			 * word so that it fits.
			 */
			else if (computeStringWidth(fontMetrics, str) > width) {
				// Characters are appended until the line overflows, so len is the count that still
				// fits. Widths are summed per character, so the current line plus this token is at
				// least as wide as the token alone. The loop therefore always breaks before the
				// end, and the remainder is never empty.
				String tmpstr2 = tmpstr;
				int len = 0;
				for (len = 0; len < str.length(); len++) {
					tmpstr2 += str.charAt(len);
					if (computeStringWidth(fontMetrics, tmpstr2) > width)
						break;
				}

				/*
				 * If the current width can handle no more characters, add
				 * the string and reset the index.
				 */
				if (len == 0) {
					/*
					 * Save the string.
					 */
					if (tmpstr.length() > 0) {
						// If the current line has text, it is flushed and the token retried on an
						// empty line. If the line is empty, not even one character fits: the else
						// branch leaves the token loop, and the remaining tokens are not
						// processed.
						vec.addElement(tmpstr);

						/*
						 * Reset and reassess this token.
						 */
						tmpstr = ""; //$NON-NLS-1$
						i--;
						continue;
					}
					else
						break;
				}
				else {
					// Example: current line "go " and token "abcdefg", where "go abcd" fits but
					// "go abcde" does not. The token becomes "abcd" followed by "efg". The
					// reprocessed "abcd" joins the current line, and "efg" is handled next.
					String curStr = str.substring(0, len);
					String remStr = str.substring(len);
					tokens[i] = curStr;
					tokens = insertElementAt(tokens, i + 1, remStr);
				}

				/*
				 * Reassess the shortened token.
				 */
				i--;
				continue;
			}
			else {
				/*
				 * Determine if the current size of the string plus the size of
				 * the word is greater than the maximum width.
				 */
				String tmpstr2 = tmpstr + str;
				// Spaces and tabs are tokens too, so a line started here may begin with a space.
				if (computeStringWidth(fontMetrics, tmpstr2) > width) {
					vec.addElement(tmpstr);
					tmpstr = str;
				}
				
				else
					tmpstr += str;
			}
		}
		/*
		 * For this last line, just add the string to the vector even if it does not
		 * fill up to the width because it is the end of the text.
		 */
		vec.addElement(tmpstr);

		// Non-empty text always yields at least one line. Text ending in "\n" yields a trailing
		// empty line.
		return vec;
	}

	/*
	 * Respect the spaces and tab length.
	 */
	private static int computeStringWidth(FontMetrics fontMetrics, String str) {
		int temp;
		// Characters up to ' ' (space, tab, newline, controls) are widened by a factor that grows
		// as the font's space gets narrower. A space of 4 px counts as (int)(1.8 * 4) = 7. Summing
		// per character ignores kerning, so the result can differ from stringWidth of the whole
		// string.
		double compratio = 1.4;

		if (fontMetrics.stringWidth(" ") < 3) { //$NON-NLS-1$
			compratio = 2.6;
		}
		else if (fontMetrics.stringWidth(" ") < 6) { //$NON-NLS-1$
			compratio = 1.8;
		}

		int width = 0;

		for (int i = 0; i < str.length(); i++) {
			char obj = str.charAt(i);
			if (obj <= ' ') {
				temp = (int) (compratio * fontMetrics.stringWidth(obj + "")); //$NON-NLS-1$
			}
			else {
				temp = fontMetrics.stringWidth(obj + ""); //$NON-NLS-1$
			}
			width += temp;
		}
		return width;
	}

	/*
	 * Returns a copy of the array with the string inserted at the given index,
	 * or null if the array is null or the index is out of range.
	 */
	private static String[] insertElementAt(String[] vec, int index, String str) {
		// wrapText passes i + 1 with i < length, so the index is always in range there and null is
		// never returned to it.
		if (vec == null || index < 0 || index > vec.length)
			return null;

		String[] tmpVec = new String[vec.length + 1];
		for (int i = 0; i < index; i++)
			tmpVec[i] = vec[i];

		tmpVec[index] = str;

		for (int i = index + 1; i < tmpVec.length; i++)
			tmpVec[i] = vec[i - 1];

		return tmpVec;
	}

	/*
	 * Given a text string, a width, a height, and a FontMetrics object, a Vector of strings
	 * is generated that represents the text wrapped in a box of the specified width and
	 * with as much of the text that can fit within the specified height. It is assumed that
	 * words are delimited by spaces and newlines. 
	 *
	 * This method handles different multi-byte fonts appropriately but requires
	 * prior knowledge of the character set in use and also assumes that the space
	 * character, the newline character, and the tab character exist in the font.
	 * As an example of a font for which this method will NOT work properly is 3-byte
	 * SC font, where these characters do not exist.
	 *
	 * This method is only to be used for horizontal text.
	 *
	 * @param text The text string
	 * @param width The width in pixels
	 * @param height The height in pixels
	 * @param fontMetrics The associated font metrics object
	 *
	 * @return A vector of strings
	 *
	 */
	public static Vector wrapText(
		String text,
		int width,
		int height,
		FontMetrics fontMetrics) {

		/*
		 * The vector representing the wrapped string.
		 */
		Vector vec = new Vector();

		/*
		 * First use the wrapText method with only width as the parameter
		 * to generate a vector of all the lines. At that point, reduce
		 * the vector and return a new one with the correctly wrapped
		 * for text in the desired height.
		 */
		Vector tmpVec = wrapText(text, width, fontMetrics);

		/*
		 * Determine how many lines can fit given the supplied height.
		 */
		int lineHeight = fontMetrics.getAscent() + fontMetrics.getDescent();

		// A zero line height would divide by zero below, so an empty vector is returned.
		if (lineHeight == 0)
			return vec;

		// Example: height 30 and line height 12 give 2 lines.
		int maxLines = height / lineHeight;

		// A height smaller than one line still shows one line.
		if (maxLines == 0)
			maxLines = 1;
		else if (maxLines == 0)
			return vec;

		/*
		 * Test to see if all the text fits.
		 */
		if (tmpVec.size() > maxLines) {
			/*
			 * Place an ellipsis at the last visible line of text.
			 */
			String str;

			str = ""; //$NON-NLS-1$

			/*
			 * First, get all the text from the maxLines-2 lines (index count).
			 */
			for (int i = 0; i < (maxLines - 1); i++)
				vec.addElement(tmpVec.elementAt(i));

			// The size check above guarantees that index maxLines exists. The last visible line is
			// built from that line joined with the next one, and then cut to fit the ellipsis.
			String line1 = (String) tmpVec.elementAt(maxLines - 1);
			
			/*
			 * Take special case of when the letter squeezed into the next line.
			 */
			String line2 = (String) tmpVec.elementAt(maxLines);
			
			str = line1 + line2;

			/*
			 * Get the last character on the maxLines -1 (index count), depending
			 * on whether it is a RTL string or LTR.
			 */
			char lastChar;
			// The second-to-last character is used because the last one is often a space token.
			// 'a' is a left-to-right default for very short text.
			if (line1.length() > 1)
				lastChar = line1.charAt(line1.length() - 2);
			else if (str.length() > 1)
				lastChar = str.charAt(str.length() - 2);
			else
				lastChar = 'a';

			/*
			 * Characters skipped, along with white space, when looking for
			 * the last letter: digits and punctuation.
			 */
			String filteredCharacters = "";
			filteredCharacters += "0123456789,;'\\/+-*:";
			/*
			 * Search for the first character in the entire line that is not
			 * a space or a number.
			 */
			int counter = 2;
			// Steps back over whitespace, digits and the listed punctuation to find a letter that
			// decides the direction. It stops at the start of line1.
			while ((Character.isWhitespace(lastChar) || filteredCharacters
				.indexOf(lastChar) != -1)
				&& counter < line1.length()) {
				counter++;
				lastChar = line1.charAt(line1.length() - counter);
			}

			int ellipsisNum = (int) '.';

			// A right-to-left letter switches the ellipsis character.
			if (isRTL(lastChar))
				ellipsisNum = (int) '\u06F0';

			/*
			 * Determine how many ellipsis to fit in one space given
			 * it is a RTL alphabet or a LTR alphabet.
			 */
			String ellipsis = ""; //$NON-NLS-1$
			// At most three ellipsis characters. If one overflows, it stays in the string, and the
			// width check below then takes the else branch.
			int ellipsisGen = 3;
			for (int i = 0; i < ellipsisGen; i++) {
				ellipsis += (char) ellipsisNum;
				if (computeStringWidth(fontMetrics, ellipsis) > width)
					break;
			}

			/*
			 * Add that number of ellipsis only if they would fit.
			 */
			if (computeStringWidth(fontMetrics, ellipsis) <= width) {
				/*
				 * Test to see how much characters, from the maxLines -1 index,
				 * can fit in a single line followed by the generated ellipsis.
				 */
				String ellipsisLine = ""; //$NON-NLS-1$
				int ellipsisSize = computeStringWidth(fontMetrics, ellipsis);
				for (int i = 0; i < str.length(); i++) {
					if (computeStringWidth(fontMetrics, ellipsisLine + str.charAt(i)) > (width
						- ellipsisSize))
						break;
					ellipsisLine += str.charAt(i);
				}

				/*
				 * Add the ellipsis to the same line.
				 */
				vec.addElement(ellipsisLine + ellipsis);
			}
			else {
				/*
				 * Place the ellipsis as the only element since no more visible
				 * characters can be added.
				 */
				vec.addElement(ellipsis);
			}
		
		}
		else {
			// Everything fits, so the wrapped lines are used unchanged.
			vec = tmpVec;
		}

		/*
		 * Do number shaping.
		 */
		vec = formatNumbers(vec);

		return vec;
	}

	/**
	 * Method 2 leaves the text unchanged, method 1 replaces every digit, and any other value
	 * replaces digits only in context.
	 */
	private static Vector formatNumbers(Vector tmpVec) {
		
		if (NumberForms.getsubstitutionMethod() == 2)
			/*
			 * Then we do not have to format.
			 */
			return tmpVec;
		
		if (NumberForms.getsubstitutionMethod() == 1) {
			/*
			 * Do a replacement.
			 */
			return replaceDigits(tmpVec, NumberForms.getDigitsToUse());
			
		} else {
			/*
			 * Do a contextual replacement.
			 */			
			return replaceContext(tmpVec, NumberForms.getDigitsToUse());
			
		}
		
	}
	
	private static Vector replaceContext(Vector tmpVec, int digitsToUse) {
		
		/*
		 * Default context is European.
		 */
		if (digitsToUse == 0)
			return tmpVec;
		
		String rangeUnicode = NumberForms.getUnicodeRange(digitsToUse);
		/*
		 * Punctuation is common to all.
		 */
		String punctuations = "!@#$%^&*():\"'\\/.,+-_ ";
		
		Vector newVec = new Vector();
		
		for (int i = 0; i < tmpVec.size(); i++) {

			boolean replacement = false;
			
			String str = (String) tmpVec.get(i);
			
			for (int j = 0; j < str.length(); j++) {
				char ch = str.charAt(j);

				// Digits are replaced only after a character in the national range. Punctuation
				// and spaces keep that state; any other character clears it.
				if (Character.isDigit(ch)) {
					if (replacement) 
						str = str.substring(0, j) + NumberForms.getNationalDigit(Integer.parseInt(ch + "")) + str.substring(j + 1); 
				} else if (rangeUnicode.indexOf(ch) != -1) {
					replacement = true;
				} else if (punctuations.indexOf(ch) != -1) {
					continue;
				} else {
					replacement = false;
				}
					
				
			}
			
			newVec.addElement(str);
			
		}
		
		return newVec;
	}

	/**
	 * Modifies the passed vector in place and returns the same instance, unlike replaceContext,
	 * which builds a new one.
	 */
	private static Vector replaceDigits(Vector tmpVec, int digitsToUse) {
		for (int i = 0; i < tmpVec.size(); i++) {
			
			String str = (String) tmpVec.get(i);
			
			for (int j = 0; j < str.length(); j++) {
				if (Character.isDigit(str.charAt(j)))
					str = str.replace(str.charAt(j), NumberForms.getNationalDigit(Integer.parseInt(str.charAt(j)+""))); //$NON-NLS-1$
			}
			
			tmpVec.setElementAt(str, i);
		}
		
		return tmpVec;
	}

	/**
	 * Adds 1 px per line, unlike the line height in wrapText. Example: ascent 10, descent 3 and 4
	 * lines give 56. Empty text gives 0.
	 */
	public static int computeTextHeight(
		String text,
		int width,
		FontMetrics fontMetrics) {
		/*
		 * Get the wrapped up text.
		 */
		Vector vec = wrapText(text, width, fontMetrics);

		/*
		 * Height of a single line.
		 */
		int lineHeight =
			fontMetrics.getAscent() + fontMetrics.getDescent() + 1;

		/*
		 * Return the height; it may exceed the maximum height if the calling
		 * function used a different value for height.
		 */
		return vec.size()*lineHeight;
	
	}

	/*
	 * Returns whether a character is unicode that represents a character that should
	 * be displayed from right to left in the case of RTL languages.
	 */
	public static boolean isRTL(char ch) {
		/*
		 * First the Arabic range. Then the Hebrew range.
		 */
		for (int i = 1536; i < 1791; i++)
			if (ch == (char) i)
				return true;
		// Both loops use exclusive upper bounds, so 1535 and 1791 themselves return false.
		for (int i = 1424; i < 1535; i++)
			if (ch == (char) i)
				return true;
		return false;
	}


}
