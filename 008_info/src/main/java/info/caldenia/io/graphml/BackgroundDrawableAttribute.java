/*
 * Holds one background-drawable key read from a file and the drawable decoded from its value. List
 * keys carry a CSV line that is split into fields before decoding; any other key is decoded from
 * the raw string.
 */
package info.caldenia.io.graphml;

import info.caldenia.visualization.mapping.BackgroundDrawable;

import java.util.Arrays;
import java.util.List;

import org.apache.log4j.Logger;

class BackgroundDrawableAttribute{
	String name;
	boolean isList;
	BackgroundDrawable drawable;
	
	/**
	 * Logs under the factory's class name.
	 */
	private static final Logger LOGGER = Logger.getLogger(BackgroundDrawableAttributeFactory.class);
	public BackgroundDrawableAttribute(String name, boolean isList) {
		this.name = name;
		this.isList = isList;
	}
	
	public void setBackgroundDrawable(String encoding){
		if(isList){
			List<String> attrs;
			try {
				attrs = Arrays.asList(GraphMLIOHandler.CSV_PARSER.get().parseLine(encoding));
				this.drawable = BackgroundDrawable.deserializeBackgroundDrawableFromEncodingAttributeStringList(attrs);
			} catch (Exception e) {
				LOGGER.warn("Unable to load Background Drawable, invalid representation");
			}
		}else{
			this.drawable = BackgroundDrawable.deserializeBackgroundDrawableFromEncodingAttributeString(encoding);
		}
	}
	
}
