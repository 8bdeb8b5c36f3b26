/*
 * Compiles XPath expressions against one shared XPath whose namespace context and function
 * resolver are an instance of this class. Calls to the names in FUNCTIONS get the "ibm" prefix
 * inserted, then resolve by reflection to the static methods here; other prefixes and functions
 * fall through to Xalan's defaults. htmlToFO returns FO markup whose brackets are marker strings
 * and sets the static needUnescape flag.
 */
package com.ibm.btools.report.model.util;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.xml.namespace.NamespaceContext;
import javax.xml.namespace.QName;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;
import javax.xml.xpath.XPathFunction;
import javax.xml.xpath.XPathFunctionException;
import javax.xml.xpath.XPathFunctionResolver;

import org.apache.xalan.extensions.ExtensionNamespaceContext;
import org.apache.xalan.extensions.XPathFunctionResolverImpl;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * XPath extension functions and namespace context for report generation.
 */
public class XPathExtension implements XPathFunctionResolver, NamespaceContext {
	
	public static final String copyright =  "Licensed Material - Property of Example Corp  " //$NON-NLS-1$
		+ "5724-I74, 5724-I75 " //$NON-NLS-1$
		+ "(C) Copyright Example Corp 2003, 2011. " //$NON-NLS-1$
		+ "All Rights Reserved. " //$NON-NLS-1$
		+ "U.S. Government Users Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
		+ "restricted by GSA ADP Schedule Contract " + "with Example Corp.".intern(); //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * Namespace prefix for extension functions in this class.
	 */
	public static final String PREFIX = "ibm";

	/**
	 * Namespace URI for extension functions in this class.
	 */
	public static final String URI = "http://com.ibm.btools.report.generator.fo.xpath.extension";

	/**
	 * Space-separated list of extension functions in this class.
	 */
	public static final String FUNCTIONS = "concatWithLineBreak concatWithSeparator htmlToFO";
    public static final String UNESCAPE_FUNCTIONS = "htmlToFO";
	public static final String APACHE_STRINGS_PREFIX = "strings";
	public static final String APACHE_STRINGS_URI = "http://exslt.org/strings";
	/**
	 * XPathHtmlToFO.addFoTag writes these markers in place of each tag's '<' and '>'.
	 */
	public static final String UNESCAPE_ST = "_WBMST_"; //$NON-NLS-1$
	public static final String UNESCAPE_GT = "_WBMGT_"; //$NON-NLS-1$
	/**
	 * Set to true by htmlToFO whenever it returns converted markup; nothing in this class resets
	 * it, and it is shared across all calls.
	 */
	public static boolean needUnescape = false;
	
  /**
   * Created on the first compileXPathExpression call and reused by every later one.
   */
  private static XPath xpath;

	/**
	 * Adapts one public method to XPathFunction; the method is invoked with a null target, so only
	 * static methods can succeed.
	 */
	public class XPathExtensionFunction implements XPathFunction {

		private Method method;
		
		public XPathExtensionFunction(Method m) {
			super();
			method = m;
		}

		@Override
		public Object evaluate(List list)
				throws XPathFunctionException {
			Object result = null;
			
			try {
				Object[] params = (Object[]) null;
				if (list != null && list.size() > 0) {
					params = new Object[list.size()];
				}
				list.toArray(params);
				// XPath arguments become the method parameters in order; reflection failures are
				// printed and the function then yields null.
				result = method.invoke((Object) null, params);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
			return result;
		}
		
	}

	private static final NamespaceContext defaultNSContext = new ExtensionNamespaceContext();
	private static final XPathFunctionResolver defaultResolver = new XPathFunctionResolverImpl();
	
	/**
	 * The first call builds the XPath and installs a fresh XPathExtension as both namespace
	 * context and function resolver; each expression is then prefixed, so "htmlToFO(text)"
	 * compiles as "ibm:htmlToFO(text)".
	 */
	public static XPathExpression compileXPathExpression(String xpathExpression) throws XPathExpressionException {
		if (xpath == null) {
			xpath = XPathFactory.newInstance().newXPath();
			XPathExtension extension = new XPathExtension();
			xpath.setNamespaceContext(extension);
			xpath.setXPathFunctionResolver(extension);
		}
		
		String expr = insertPrefixes(xpathExpression);
		return xpath.compile(expr);
	}
	
	/**
	 * Each name plus an escaped "(" is used as a regex, so only call sites are rewritten and a
	 * bare name without a parenthesis is left alone; null input returns null.
	 */
	public static String insertPrefixes(String xpathExpression) {
		String expr = xpathExpression;
		if (expr != null) {
			StringTokenizer st = new StringTokenizer(FUNCTIONS);
			while (st.hasMoreTokens()) {
				String fn = st.nextToken() + "\\(";
				expr = expr.replaceAll(fn, PREFIX + ":" + fn);
			}
		}
        
		return expr;
	}
	
    public static String concatWithLineBreak(NodeList nodeset) {
    	return concatWithSeparator(nodeset, "\n");
    }
    
    /**
     * Each node contributes its node value, or its text content when that is null; nodes with
     * neither are skipped. The separator goes in only once the buffer is non-empty, so nodes "",
     * "b", "c" with "," give "b,c", while "a", "", "b" give "a,,b".
     */
    public static String concatWithSeparator(NodeList nodeset, String separator) {
        StringBuffer sb = new StringBuffer();
        for (int i=0; i<nodeset.getLength(); i++) {
            Node node = nodeset.item(i);
            String s = node.getTextContent();
            String nv = node.getNodeValue();
            if (nv != null) {
				sb.append(sb.length() > 0 ? separator : "");
				sb.append(nv);            	
            } else if (s != null) {
                sb.append(sb.length() > 0 ? separator : "");
                sb.append(s);
            }
        }
        return sb.toString();
    }
    
    /**
     * Only the first node with text is converted. An empty list, or one where no node yields text,
     * returns "" and leaves needUnescape unchanged.
     */
    public static String htmlToFO(NodeList nodeset) {
    	for (int i=0; i<nodeset.getLength(); i++) {
    		Node node = nodeset.item(i);
    		String s = getText(node);
    		if (s != null) {
    			needUnescape = true;
    			return (new XPathHtmlToFO()).createFO(s);
    		}
    	}
    	return "";
    }
    
    /**
     * Falls back from node value to text content to the first direct text child; returns null when
     * none of these gives a value.
     */
    private static String getText(Node node) {
		if (node.getNodeValue() != null) {
			return node.getNodeValue();
		} else if (node.getTextContent() != null) {
			return node.getTextContent();
		} else {
			if (node.hasChildNodes()) {
				for (int i=0; i<node.getChildNodes().getLength(); i++) {
					Node child = node.getChildNodes().item(i);
					if (child.getNodeType() == Node.TEXT_NODE) {
						return child.getNodeValue();
					}
				}
			} else {
				return null;
			}
		}
		return null;    	
    }

//	javax.xml.xpath.XPathFunctionResolver#resolveFunction(javax.xml.namespace.QName,
//			int)
	@Override
	public XPathFunction resolveFunction(QName qName, int arity) {
		if (qName == null) {
			throw new NullPointerException();
		}
		
		XPathFunction xpf = null;
		
		if(URI.equals(qName.getNamespaceURI())) {
			Method[] methods = this.getClass().getMethods();
			for (Method method : methods) {
				if (method.getName().equals(qName.getLocalPart()) && method.getParameterTypes().length == arity) {
					xpf = new XPathExtensionFunction(method);
					break;
				}
			}
		}
		
		if(xpf == null && defaultResolver != null) {
			xpf = defaultResolver.resolveFunction(qName, arity);
		}
		return xpf;
	}
	
//	javax.xml.namespace.NamespaceContext#getNamespaceURI(java.lang.String)
	@Override
	public String getNamespaceURI(String prefix) {
		String nsURI = null;
		
		if (PREFIX.equals(prefix)) {
			nsURI = URI;
		} else if (APACHE_STRINGS_PREFIX.equals(prefix)) {
			nsURI = APACHE_STRINGS_URI;
		} else if (defaultNSContext != null) {
			nsURI = defaultNSContext.getNamespaceURI(prefix);
		}
		return nsURI;
	}

//	javax.xml.namespace.NamespaceContext#getPrefix(java.lang.String)
	@Override
	public String getPrefix(String nsURI) {
		String prefix = null;
		if (URI.equals(nsURI)) {
			prefix = PREFIX;
		} else if (APACHE_STRINGS_URI.equals(nsURI)) {
			prefix = APACHE_STRINGS_PREFIX;
		} else if (defaultNSContext != null) {
			prefix = defaultNSContext.getPrefix(nsURI);
		}
		return prefix;
	}

//	javax.xml.namespace.NamespaceContext#getPrefixes(java.lang.String)
	@Override
	public Iterator getPrefixes(String nsURI) {
		Iterator iterator = null;
		
		if (URI.equals(nsURI)) {
			Vector v = new Vector(1);
			v.add(PREFIX);
			iterator = v.iterator();
		} else if (APACHE_STRINGS_URI.equals(nsURI)) {
			Vector v = new Vector(1);
			v.add(APACHE_STRINGS_PREFIX);
			iterator = v.iterator();
		} else if (defaultNSContext != null) {
			iterator = defaultNSContext.getPrefixes(nsURI);
		}
		
		return iterator;
	}

}
