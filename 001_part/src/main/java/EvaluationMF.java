import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Class EvaluationMF defines a single evaluation form.
 * It stores evaluation for a single student (male M and female F).
 */

public class EvaluationMF implements XMLStorer
{
    /**
     * Evaluation for the male student
     */

    public String m;
    
    /**
     * Evaluation for the female student
     */

    public String f;
    
    /**
     * Constructor of the <code>EvaluationMF</code>
     * @param m the value of the attribute <code>m</code>
     * @param f the value of the attribute <code>f</code>
     * @see UniSex class UniSex
     */
    
    public EvaluationMF(String m, String f)
    {
        this.m=m;
        this.f=f;
    }
    
    /**
     * Copy constructor
     */
    
    public EvaluationMF(EvaluationMF source)
    {
        // Copies through get, so the two evaluations come out in their sex slots. The strings are
        // shared, which leaves them unchanged because String is immutable.
        m=source.get(UniSex.MALE);
        f=source.get(UniSex.FEMALE);
    }
    
    /**
     * Gets an attribute
     * Gets the stored evaluation for sex. If sex is undetermined, the result 
     * will correspond to the female
     * @see UniSex
     */
    
    public String get(UniSex sex)
    {
        // Any value other than MALE, including null, returns the female evaluation.
        if(sex==UniSex.MALE)
            return m;
        else
            return f;
    }
    
 	/** 	
	 * Create Evaluation object from an XML node
     * @throws Exception with infromation must the XML stream is incorrect
	 */
    
    public static EvaluationMF createFromXMLNode(Node node) throws Exception
	{
	    
	    // Every child node is checked as an entry element. Keys other than m and f are ignored,
	    // and a repeated key keeps its last value.
	    XMLTool.checkElement(node,"eval");
	    NodeList entrylist=node.getChildNodes();
	    String _m=null,_f=null;
	    Node tempnode;
	    
	    for(int i=0;i<entrylist.getLength();i++)
	    {
	        tempnode=entrylist.item(i);
	        XMLTool.checkElement(tempnode,"entry");
	        String key=XMLTool.checkAttribute(tempnode,"key").trim();
	        if(key.equals("m"))
	        {
	            // An entry with no content gives an empty string, so it still counts as present.
	            if(tempnode.getFirstChild()!=null)
                    _m=tempnode.getFirstChild().getNodeValue();
                else
                    _m="";
            }
            if(key.equals("f"))
	        {
	            if(tempnode.getFirstChild()!=null)
                    _f=tempnode.getFirstChild().getNodeValue();
                else
                    _f="";
            }
	    }
	    // Both keys are required, and a missing one is reported by name instead of being left
	    // null.
	    if(_m==null)
	        throw new Exception("Parse error: attribute 'key=m' in tag 'entry' not found!");
	    if(_f==null)
	        throw new Exception("Parse error: attribute 'key=f' in tag 'entry' not found!");
	    return new EvaluationMF(_m,_f);
	}
    
    /**
     * Gets the Evaluation object tree
     * @param document variable that corresponds to the XML stream
     */
    
    public Element getXMLNode(Document document)
	{
	    Element eval=document.createElement("eval");
	    
	    Element enm=document.createElement("entry");
	    enm.setAttribute("key","m");
	    // Each evaluation becomes one entry element with the value as its text, which is the
	    // layout createFromXMLNode reads back.
	    enm.appendChild(document.createTextNode(m));
	    
	    Element enf=document.createElement("entry");
	    enf.setAttribute("key","f");
	    enf.appendChild(document.createTextNode(f));
	    
	    eval.appendChild(enm);
	    eval.appendChild(enf);
	    
	    return eval;
	}
}
