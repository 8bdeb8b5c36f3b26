package info.caldenia.io.graphml;

import info.caldenia.base.Network;
import info.caldenia.io.graphml.attributes.ExtendedAttributeFactory;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.graphdrawing.graphml.b.b;

/**
 * Collects background drawable attributes while reading and hands them to the network in key order
 * only in finalize.
 */
class BackgroundDrawableAttributeFactory implements ExtendedAttributeFactory<BackgroundDrawableAttribute>{
	
	private List<BackgroundDrawableAttribute> attributes = new ArrayList<BackgroundDrawableAttribute>();
	
	public BackgroundDrawableAttributeFactory() {}

	@Override
	public BackgroundDrawableAttribute defineAttribute(String name, int type, int scope) {
		// 3: graph scope
		if(scope != 3)
			throw new IllegalArgumentException("background drawables only defined on graph scope");
		// 5: string type
		if(type != 5){
			// A wrong scope raises IllegalArgumentException, and a wrong type raises
			// UncheckedIOException.
			throw new UncheckedIOException(new IOException("background drawables must have type string"));
		}
		
		// Keys with the current or the list prefix carry CSV lists; the plain
		// "caldenia:Backgrounddrawables" key carries a single string.
		boolean isList = name.startsWith(BackgroundDrawableOutputHandler.BACKGROUND_DRAWABLE_LABEL) ||
				name.startsWith("list.string.caldenia:Backgrounddrawables");
		
		BackgroundDrawableAttribute attr = new BackgroundDrawableAttribute(name, isList);
		this.attributes.add(attr);
		return attr;
	}

	@Override
	public void setValue(b graph, BackgroundDrawableAttribute key, String value) {
		key.setBackgroundDrawable(value);
	}

	/**
	 * ignored
	 * @see info.caldenia.io.graphml.attributes.ExtendedAttributeFactory#setNetwork(info.caldenia.base.Network)
	 */
	@Override
	public void setNetwork(Network n) {
		//intentionally left blank
	}

	/**
	 * this factory is called on graph element scope
	 * @see info.caldenia.io.graphml.attributes.ExtendedAttributeFactory#getScopeType()
	 */
	@Override
	public int getScopeType() {
		return 3;
	}

	/**
	 * a background drawable is given by a list of strings or a single string
	 * @see info.caldenia.io.graphml.attributes.ExtendedAttributeFactory#isDenyKey(java.lang.String)
	 */
	@Override
	public boolean isDenyKey(String name) {
		// Any key outside these three name forms is denied to this factory.
		return !(name.equals("caldenia:Backgrounddrawables") ||
				name.startsWith("list.string.caldenia:Backgrounddrawables") ||
				name.startsWith(BackgroundDrawableOutputHandler.BACKGROUND_DRAWABLE_LABEL)); 
	}

	@Override
	public void setDefaultValue(BackgroundDrawableAttribute key, String value) {
		//intentionally left blank
		
	}

	@Override
	public void setDescription(BackgroundDrawableAttribute key, String description) {
		//intentionally left blank
		
	}

	private static boolean isDigit(char c){
		return '0' <= c && c <= '9';
	}
	
	/**
	 * background drawables don't get to the network immediately to get proper ordering
	 * we use a custom comparator to sort them appropriately
	 * @param n
	 */
	public void finalize(Network n){
		// Names are compared by their text without trailing digits. A name without a number comes
		// before one with a number, and numbers compare numerically. For example,
		// "caldenia.backgrounddrawable_2" sorts before "caldenia.backgrounddrawable_10", which plain
		// string order would reverse.
		attributes.sort(Comparator.comparing(attr -> attr.name, (String s1, String s2) -> {
			int len1 = s1.length();
			while(len1 > 0 && isDigit(s1.charAt(len1-1))){
				len1--;
			}
			//len1 is now the length of #s1 without trailing numbers
			
			int len2 = s2.length();
			while(len2 > 0 && isDigit(s2.charAt(len2-1))){
				len2--;
			}
			//len2 is now the length of #s2 without trailing numbers
			
			int r = s1.substring(0, len1).compareTo(s2.substring(0, len2)); 
			if(r != 0)
				return r;
			
			if(len1 < s1.length()){
				if(len2 == s2.length()){
					return 1;
				}else{
					// A trailing digit run too large for an int throws NumberFormatException.
					int num1 = Integer.parseInt(s1.substring(len1));
					int num2 = Integer.parseInt(s2.substring(len2));
					
					return Integer.compare(num1, num2);
				}
			}
			if(len2 < s2.length()){
				return -1;
			}
			
			return 0;			
		}));
		
		
		for(BackgroundDrawableAttribute attr : attributes){
			if(attr.drawable != null){
				// Attributes whose decoding failed are skipped.
				n.addVisualizationBGDrawable(attr.drawable, false);
			}
		}
		
		// Cleared so that a second call does not add the same drawables again.
		attributes.clear();
	}
	
}
