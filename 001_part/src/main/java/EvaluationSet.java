import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This class defines a system evaluation.
 * It is an table with two position male M and female F. 
 * Each position is a set of possible grades for the students of this form. 
 * It includes methods for data access and operations for XML stream.
 * @see EvaluationMF
 */

public class EvaluationSet implements XMLStorer
{
    /**
     * The set of evaluations for males and females
     */
    
    private EvaluationMF[] evaluations;
    
    /**
     * Variable that defines the name of evaluation set
     * @see setName
     */
    
    private String name;
    
    /**
     * The constructor empty set of evaluation form
     * 
     * @param name Name of the evaluation set
     * @see setName
     * @see getName
     * @see EvaluationMF
     */
    
    public EvaluationSet(String name)
    {
        this.name=name;
        
        // An empty array instead of null, so getSize, getSet and getTable work on a new set.
        evaluations=new EvaluationMF[0];
    }
    
    /**
     * The constructor sets of assessment
     * 
     * @param name Name of the evaluation set
     * @param evaluations Matrix of evaluations
     * @see setName
     * @see getName
     * @see EvaluationMF
     */
    
    public EvaluationSet(String name,EvaluationMF[] evaluations)
    {
        this.name=name;
        
        set(evaluations);
    }
    
    /**
     * Sets or modifies the name
     * @see getName
     */
    
    public void setName(String name)
    {
        this.name=name;
    }
    
    /**
     * Gets the name
     * @see setName
     */
    
    public String getName()
    {
        return name;
    }
    
    /**
     * Gets the number of grades in the wizard
     * @see getSet
     */
    
    public int getSize()
    {
        return evaluations.length;
    }
    
    /**
     * Sets or modifies the set of notations
     * @see get
     */
    
    public void set(EvaluationMF[] evaluations)
    {
        // Each element is copied, so later changes to the caller's EvaluationMF objects do not
        // reach this set. A null array or a null element throws NullPointerException.
        this.evaluations=new EvaluationMF[evaluations.length];
        for(int i=0;i<this.evaluations.length;i++)
            this.evaluations[i]=new EvaluationMF(evaluations[i]);
    }
    
    
    /**
     * Gets a list of notations for the selected gender
     * @param sex
     * @see get
     * @see UniSex
     * @return Set of evaluations.
     */
    
    public String[] getSet(UniSex sex)
    {
        // One string per evaluation, in stored order, all for the given sex.
        String[] tempeval=new String[evaluations.length];
        for(int i=0;i<evaluations.length;i++)
            tempeval[i]=evaluations[i].get(sex);
        return tempeval;
    }
    
    
    /**
     * Gets the grades for both sexes as a table (male, female)
     */
    
    public String[][] getTable()
    {
        // Row i holds evaluation i, with the male value in column 0 and the female value in column
        // 1.
        String[][] table=new String[evaluations.length][2];
        for(int i=0;i<evaluations.length;i++)
        {
            table[i][0]=evaluations[i].get(UniSex.MALE);
            table[i][1]=evaluations[i].get(UniSex.FEMALE);
        }
        return table;
    }
    
    public String toString()
    {
        return name;
    }
    
    /** 	
	 * Create an evaluation object from the node of XML flow
	 */
  	
	public static EvaluationSet createFromXMLNode(Node node) throws Exception
	{
	    XMLTool.checkElement(node,"evalset");
	    
	    String name=XMLTool.checkAttribute(node,"name");
	    NodeList evaluationslist=node.getChildNodes();
	    // Every child node of evalset is parsed as one EvaluationMF, so the array length equals
	    // the child count.
	    EvaluationMF[] evaluations=new EvaluationMF[evaluationslist.getLength()];
	    for(int i=0;i<evaluationslist.getLength();i++)
	        evaluations[i]=EvaluationMF.createFromXMLNode(evaluationslist.item(i));
	    
	    // The constructor copies the parsed array again through set.
	    return new EvaluationSet(name,evaluations);
	}
	
	/**
     * The method allows to get the set of notations in the overall context of the XML stream
     */
    
    public Element getXMLNode(Document document)
    {
        Element evalset=document.createElement("evalset");
        // The name is written as an attribute and each evaluation as a child element in order,
        // which matches what createFromXMLNode reads.
        evalset.setAttribute("name",name);
        for(int i=0;i<evaluations.length;i++)
        {
            evalset.appendChild(evaluations[i].getXMLNode(document));
        }
        
        return evalset;
    }
}
