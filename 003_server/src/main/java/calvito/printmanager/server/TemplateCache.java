package calvito.printmanager.server;

import java.io.File;
import java.io.IOException;
import java.util.Hashtable;

import javax.xml.transform.Templates;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamSource;

import org.apache.commons.collections.buffer.CircularFifoBuffer;

public class TemplateCache {
    
    /**
     * the TransformerFactory shared by all threads
     */
    TransformerFactory transformerFactory = null;
    
    /**
     * the name of the stylesheet directory
     */
    String xslDir = null;
    
    /**
     * compiled stylesheets by file name
     */
    Hashtable<String, Templates> cache = null;
    
    /**
     * A housekeeping object to remember the keys we stored in the Hashtable
     * S. above, after reaching the cache size, the
     * oldest entry will be removed.
     */
    CircularFifoBuffer recentKeys = null;
    
    /**
     * use precompiled translets
     */
    boolean precompiled = false;


    final String TRANSLET_NAME_ATTRIBUTE = "translet-name";
    final String USE_CLASSPATH_ATTRIBUTE = "use-classpath";
    final String EXTENSION_SEPARATOR = ".";
    
    
    
    /**
     * @param xslDirName
     *      the directory of the stylesheets
     * @param precompiledDirName
     *      if a directory is specified, the TransformerFactory generates translets, a class runnable from java, 
     *      null: no precompiled translets will be generated and used
     * @param transformerFactory
     *        a TransformerFactory object to use uniquely for transformations      
     * @param templateCacheSize
     *        after gaining <code>templateCacheSize</code> entries in the cache
     *        the oldest will be tossed out. A value of 0 indicates no cache whatsoever.
     */
    public TemplateCache(
        String xslDirName,
        String precompiledDirName,
        TransformerFactory transformerFactory,
        int templateCacheSize
    ) 
    {
        // instantiate Hashtable only, when we store objects, s. below
        if (templateCacheSize > 0)
            cache = new Hashtable<String, Templates>(templateCacheSize);

        this.transformerFactory = transformerFactory;


        // test to see if the destination for precompiled translets is given
        if (precompiledDirName != null) {

            // debug
            this.transformerFactory.setAttribute("debug", new Boolean(true));

            // Generate Translet-Class
            this.transformerFactory.setAttribute("generate-translet", new Boolean(true));

            this.transformerFactory.setAttribute(
                "destination-directory",
                precompiledDirName);

            this.precompiled = true;
        }

        // separator of the current platform
        String fileSeparator =
            System.getProperties().get("file.separator").toString();

        // make sure the directory ends with a separator
        this.xslDir =
            xslDirName.endsWith(fileSeparator)
                ? xslDirName
                : xslDirName + fileSeparator;

        if (templateCacheSize > 0)
            this.recentKeys = new CircularFifoBuffer(templateCacheSize);
    }

    
    public synchronized Templates getTemplates(String fileName)
        throws TransformerConfigurationException {

        // if we have a cache, look there
        Templates translet = getCachedTemplates(fileName);
        if (translet != null)
            return translet;

        // try to load requested translet from precompiled classpath or dir
        translet = loadTemplates(fileName);

        // store it to cache
        cacheTemplates(fileName, translet);

        return translet;

    }
    
    private Templates getCachedTemplates(String fileName) {
        Templates translet = null;
        if (this.cache != null) {
            translet = this.cache.get(fileName);

            if (translet != null) {

                // yes, we have this stylesheet cached
                // so move it to end of recentKeys
                this.recentKeys.remove(fileName);
                this.recentKeys.add(fileName);
            }
        }

        return translet;
    }
    
    private Templates loadTemplates(String fileName)
        throws TransformerConfigurationException {
            
        checkInsideStylesheetDirectory(fileName);

        if (this.precompiled) {
            
            String transletName = fileName.lastIndexOf(EXTENSION_SEPARATOR) < 0 ? fileName
                : fileName.substring(0, fileName.lastIndexOf(EXTENSION_SEPARATOR));
            
            // put name of translet
            this.transformerFactory.setAttribute(
                TRANSLET_NAME_ATTRIBUTE,
                transletName);
            
            // try classpath at first  
            this.transformerFactory.setAttribute(
                USE_CLASSPATH_ATTRIBUTE,
                new Boolean(true));


                try {
                    
                    // Create a non-active stream source
                    return
                        this.transformerFactory.newTemplates(new StreamSource());
                } catch(TransformerConfigurationException e) {
                    // no translet could be loaded from the classpath
                }
 
                // leave classpath
                this.transformerFactory.setAttribute(
                    USE_CLASSPATH_ATTRIBUTE,
                    new Boolean(false));
        }
       
        // no precompiled translet, load and compile it freshly   
        return
            transformerFactory.newTemplates(
                new StreamSource(new File(xslDir + fileName)));
    }
    
    private void checkInsideStylesheetDirectory(String fileName)
        throws TransformerConfigurationException {
        try {
            String basePath = new File(xslDir).getCanonicalPath();
            String filePath = new File(xslDir + fileName).getCanonicalPath();
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            if (!filePath.startsWith(prefix)) {
                throw new TransformerConfigurationException(
                    "Stylesheet is not located in the stylesheet directory: " + fileName);
            }
        } catch (IOException e) {
            throw new TransformerConfigurationException(e);
        }
    }
    
    private void cacheTemplates(String fileName, Templates translet) {
        // indicates cache is set on
        if (this.cache != null) {
            
            // no more room?
    
            if (this.recentKeys.isFull()) {
                // remove oldest key
                Object toBeRemoved = this.recentKeys.get();
                // remove it in cache
                this.cache.remove(toBeRemoved);
            }
    
            // anyway, store it
            this.cache.put(fileName, translet);
            // and remember key
            this.recentKeys.add(fileName);
            
        }
    }

}
