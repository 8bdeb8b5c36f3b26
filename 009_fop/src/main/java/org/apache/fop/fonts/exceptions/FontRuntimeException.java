package org.apache.fop.fonts.exceptions;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * The {@link FontRuntimeException} is thrown when an error during retrieval or initialization of
 * font data occurs.
 */
public class FontRuntimeException extends RuntimeException {

    /** Class version uid for serialization */
    private static final long serialVersionUID = -2217420523816384707L;

    /**
     * Constructs a new {@code FontRuntimeException} with the given detail message.
     */
    public FontRuntimeException(String msg) {
        super(msg);
    }

    /**
     * Constructs a new {@code FontRuntimeException} with the given detail message and the cause.
     */
    public FontRuntimeException(String msg, Throwable t) {
        super(msg, t);
    }

    /**
     * Returns a error message for a missing character in a font.
     * 
     * @param fontNames
     *            list of font names
     * @param orgChar
     *            the character which is missing in the font
     * @param text
     *            the original text to be rendered (may be null)
     * @param reportReplacement
     *            determines whether to report that no replacement character is configured
     * @param additionalInfo
     *            add' info (ignored if <code>null</code> or empty)
     * @return the error message
     */
    public static String missingCharacterMessage(List<String> fontNames, char orgChar, String text,
            boolean reportReplacement, String additionalInfo) {
        // Example: names ["A", "B"], char 'x', reportReplacement false, no text and no info give
        // "Character 'x' (78) is missing in the fonts 'A', 'B'."
        final StringBuilder message = new StringBuilder();
        // A lone surrogate is printed as its hex code only, and the font names are left out. The
        // replacement note still follows.
        if (Character.isSurrogate(orgChar)) {
            message.append("Unicode surrogate character pairs are not supported."
                + " Character (");
            message.append(Integer.toHexString(orgChar));
            message.append(") found on input");
        } else {
            message.append("Character ");
            addCharInfo(orgChar, message);
            message.append(" is missing in the font");
            addFontNames(fontNames, message);
        }
        if (reportReplacement) {
            message.append(" and a replacement character is not configured.");
        } else {
            message.append(".");
        }
        // The additional info is appended directly after the period with no space, so callers
        // supply their own separator. The text clause always comes last.
        addAdditionalInfo(additionalInfo, message);
        addTextInfo(text, message);
        return message.toString();
    }

    /**
     * Variant for a numeric code, which may exceed the char range. It prints hex only, with no
     * replacement note and no additional info, and ends with a space before the period. Code
     * 0x1F600 prints as 1f600.
     */
    public static String missingCharacterMessage(List<String> fontNames, int code,
            String text) {
        final StringBuilder message = new StringBuilder();
        message.append("Character with code ");
        message.append(Integer.toHexString(code));
        message.append(" is missing in the font");
        addFontNames(fontNames, message);
        message.append(" .");
        addTextInfo(text, message);
        return message.toString();
    }

    /**
     * Returns an error message for a missing replacement character.
     * 
     * @param fontNames
     *            list of font names
     * @param origChar
     *            the character which is missing in the font
     * @param replacementChar
     *            the replacement character
     * @param text
     *            the original text to be rendered (may be null)
     * @param additionalInfo
     *            add' info (ignored if <code>null</code> or empty)
     * @return the error message
     */
    public static String missingReplacementCharacterMessage(List<String> fontNames,
            char origChar, char replacementChar,
            String text, String additionalInfo) {
        final StringBuilder message = new StringBuilder();
        message.append("Character ");
        addCharInfo(origChar, message);
        message.append(" is missing in the font");
        addFontNames(fontNames, message);
        message.append(" and the configured replacement character ");
        addCharInfo(replacementChar, message);
        message.append(" is missing as well.");
        addAdditionalInfo(additionalInfo, message);
        addTextInfo(text, message);
        return message.toString();
    }

    /**
     * Returns a font runtime exception for a missing character including
     * the note that a replacement character is not configured.
     * @param font the font name or description
     * @param origChar the character which is missing in the font
     * @param text the original text to be rendered (may be null)
     * @return a new font runtime exception
     */
    public static FontRuntimeException missingCharacter(String font,
            char origChar, String text) {
        // A single name becomes a one-element list, so the message uses the singular "font".
        String message = missingCharacterMessage(Arrays.asList(font),
                origChar, text, true, null);
        return new FontRuntimeException(message);
    }

    /**
     * Same message as the single-name variant, listing every name in order.
     */
    public static FontRuntimeException missingCharacter(List<String> fontNames,
            char origChar, String text) {
        String message = missingCharacterMessage(fontNames, origChar, text,
                true, null);
        return new FontRuntimeException(message);
    }

    public static FontRuntimeException missingCharacter(List<String> fontNames,
            char origChar, String text, String additionalInfo) {
        String message = missingCharacterMessage(fontNames, origChar, text,
                true, additionalInfo);
        return new FontRuntimeException(message);
    }

    /**
     * Returns a new font runtime exception for a missing character without
     * the note about a replacement character.
     * @param font the font name or description
     * @param origChar the character which is missing in the font
     * @param text the original text to be rendered (may be null)
     * @return a new font runtime exception
     */
    public static FontRuntimeException missingCharacterOnly(String font,
            char origChar, String text) {
        // reportReplacement false ends the message with a plain period.
        String message = missingCharacterMessage(Arrays.asList(font),
                origChar, text, false, null);
        return new FontRuntimeException(message);
    }

    public static FontRuntimeException missingCharacter(String font,
            int inCode, String text) {
        final String message = missingCharacterMessage(Arrays.asList(font),
                inCode, text);
        return new FontRuntimeException(message);
    }

    /**
     * Returns a new font runtime exception for a missing replacement character.
     * @param font the font name or description
     * @param origChar the character which is missing in the font
     * @param replacementChar the replacement character
     * @param text the original text to be rendered (may be null)
     * @return a new font runtime exception
     */
    public static FontRuntimeException missingReplacementCharacter(String font,
            char origChar, char replacementChar, String text) {
        final String message = missingReplacementCharacterMessage(
                Arrays.asList(font), origChar, replacementChar, text, null);
        return new FontRuntimeException(message);
    }

    public static FontRuntimeException missingReplacementCharacter(
            List<String> fontNames, char origChar, char replacementChar,
            String text,
            String additionalInfo) {
        final String message = missingReplacementCharacterMessage(fontNames,
                origChar, replacementChar,
                text, additionalInfo);
        return new FontRuntimeException(message);
    }

    private static void addTextInfo(String text, StringBuilder message) {
        // Null text adds nothing. An empty string still adds the clause, ending in ''.
        if (text != null) {
            message.append(" Cannot render the text '");
            message.append(text);
            message.append("'");
        }
    }

    private static void addAdditionalInfo(String info, StringBuilder message) {
        if ((info != null) && (info.length() > 0)) {
            message.append(info);
        }
    }

    private static void addFontInfo(String font, StringBuilder message) {
        message.append("'");
        message.append(font);
        message.append("'");
    }

    /**
     * The hex part is lowercase and unpadded: 'é' becomes 'é' (e9).
     */
    private static void addCharInfo(char c, StringBuilder message) {
        message.append('\'');
        message.append(c);
        message.append("' (");
        message.append(Integer.toHexString(c));
        message.append(')');
    }

    /**
     * The plural s attaches to the preceding word "font". An empty list leaves "font " with no
     * names. Names are separated by a comma and a space, with no trailing separator.
     */
    private static void addFontNames(List<String> fonts, StringBuilder message) {
        if (fonts.size() > 1) {
            message.append("s");
        }
        message.append(" ");
        for (Iterator<String> fontIterator = fonts.iterator(); fontIterator.hasNext();) {
            addFontInfo(fontIterator.next(), message);
            if (fontIterator.hasNext()) {
                message.append(", ");
            }
        }
    }
}
