package info.caldenia.io.csv;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * The settings all CSV network formats share: header line, merging of cell delimiters,
 * direction of the links, cell delimiter, text frame and encoding.
 */
public class CSVCommonParameters {

	public enum CellDelimiter {
		SEMICOLON(';'), COMMA(','), COLON(':'), TAB('\t'), SPACE(' ');

		private final char charValue;

		CellDelimiter(char charValue) {
			this.charValue = charValue;
		}

		public char getCharValue() {
			return charValue;
		}

		public static CellDelimiter of(char c) {
			for (CellDelimiter d : values()) {
				if (d.charValue == c) {
					return d;
				}
			}
			return SEMICOLON;
		}
	}

	public enum TextframeDelimiter {
		DOUBLE_QUOTE('"'), SINGLE_QUOTE('\''), NONE('\u0000');

		private final char charValue;

		TextframeDelimiter(char charValue) {
			this.charValue = charValue;
		}

		public char getCharValue() {
			return charValue;
		}

		public static TextframeDelimiter of(char c) {
			for (TextframeDelimiter d : values()) {
				if (d.charValue == c) {
					return d;
				}
			}
			return NONE;
		}
	}

	public enum Encoding {
		DEFAULT(StandardCharsets.UTF_8), UTF8(StandardCharsets.UTF_8), ISO_8859_1(StandardCharsets.ISO_8859_1);

		private final Charset charset;

		Encoding(Charset charset) {
			this.charset = charset;
		}

		public Charset getCharset() {
			return charset;
		}
	}

	public final boolean hasHeader;
	public final boolean mergeCellDelimiters;
	public final boolean directed;
	public final CellDelimiter cellDelimiter;
	public final TextframeDelimiter textFrameDelimiter;
	public final Encoding encoding;

	public CSVCommonParameters(boolean hasHeader, boolean mergeCellDelimiters, boolean directed,
			CellDelimiter cellDelimiter, TextframeDelimiter textFrameDelimiter, Encoding encoding) {
		this.hasHeader = hasHeader;
		this.mergeCellDelimiters = mergeCellDelimiters;
		this.directed = directed;
		this.cellDelimiter = cellDelimiter;
		this.textFrameDelimiter = textFrameDelimiter;
		this.encoding = encoding;
	}
}
