/*
 * Writes one background drawable per handler as a graph attribute whose name ends in the given
 * index. The provider joins the encoding list into one CSV line with the shared parser, then
 * escapes XML special characters. The list reference is stored, not read, until getValue runs, so
 * changes made to it before writing show up in the output.
 */
package info.caldenia.io.graphml;

import info.caldenia.base.Network;

import java.util.List;

import org.apache.commons.lang3.StringEscapeUtils;
import org.graphdrawing.graphml.a.c;
import org.graphdrawing.graphml.a.d;
import org.graphdrawing.graphml.e.g;

public class BackgroundDrawableOutputHandler extends c implements CustomIOHandler.CustomOutputHandler {

	/**
	 * The reading factory treats any key that starts with this prefix as a CSV list.
	 */
	public static final String BACKGROUND_DRAWABLE_LABEL = "caldenia.backgrounddrawable_";
	
	private static class BackgroundDrawableProvider implements d{

		private final int index;
		private final List<String> encoding;
		
		public BackgroundDrawableProvider(int index, List<String> encoding) {
			this.index = index;
			this.encoding = encoding;
		}
		
		@Override
		public int getContentType() {
			return 5;
		}

		@Override
		public String getName() {
			// Index 3 gives "caldenia.backgrounddrawable_3"; the reader orders drawables by this
			// number.
			return BACKGROUND_DRAWABLE_LABEL + this.index;
		}

		@Override
		public Object getValue(g graphElement) {
			return StringEscapeUtils.escapeXml(GraphMLIOHandler.CSV_PARSER.get().parseToLine(encoding.toArray(new String[0]), true));
		}
		
	}
	
	public BackgroundDrawableOutputHandler(int index, List<String> encoding) {
		super(new BackgroundDrawableProvider(index, encoding));
	}

	/**
	 * Nothing to store, because the value comes from the constructor's encoding, not from the
	 * network.
	 */
	@Override
	public void setNetwork(Network n) {
		//intentionally left blank
	}

}
