import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * EvaluationWizard is a wizard of one or more using sets of estimates.
 * The class is a vector collection of vectors of estimates. As the list is 
 * practical arrangement. Enables the following actions: add an estimate, 
 * delete an assessment, add an assessment, to introduce a new set of 
 * grades instead of the current set of scores. It is possible to get a set
 * of notations in the form of data storage for the structures in the form
 * of strings: numbers, teams, etc.
 * @see EvaluationSet
 * @see EvaluationMF
 */

public class EvaluationWizard implements XMLStorer
{
    /**
     * Wizard name
     */
    
    private String name;
    
    /**
     * Vector notations
     */
    
    private Vector<EvaluationSet> ewizard;
    
    /**
     * Constructor empty wizard notations
     */
    
    public EvaluationWizard()
    {
        // Placeholder name for a wizard built without one.
        name="(void)";
        ewizard=new Vector<EvaluationSet>();
    }
    
    /**
     * Constructor empty wizard notations
     * @param name Name of the magician notations
     */
    
    public EvaluationWizard(String name)
    {
        this.name=name;
        ewizard=new Vector<EvaluationSet>();
    }
    
    /**
     * Adds a multiple estimates
     */
    
    public void add(EvaluationSet eval)
    {
        ewizard.add(eval);
    }
    
    /**
     * Removes the specified set of estimates
     */
    
    public boolean remove(EvaluationSet eval)
    {
        return ewizard.remove(eval);
    }
    
    /**
     * Inserts into the vector set of estimates
     */
    
    public void insert(int index,EvaluationSet eval)
    {
        // Follows Vector.add: the index must be between 0 and size. Otherwise
        // ArrayIndexOutOfBoundsException is thrown.
        ewizard.add(index,eval);
    }
    
    /**
     * Introduces a new list of sets
     * @see EvaluationSet
     */
    
    public void setAll(EvaluationSet[] set)
    {
        // A new vector is built, so later changes to the caller's array do not affect the wizard.
        // The set objects themselves are shared, not copied.
        Vector<EvaluationSet> ewizardnew=new Vector<EvaluationSet>(set.length);
        for(int i=0;i<set.length;i++)
           ewizardnew.add(set[i]);
        ewizard=ewizardnew;
    }
    
    /**
     * Gets the specified set of estimates
     * @return Selected set estimate
     */
    
    public EvaluationSet get(int i)
    {
        // Throws ArrayIndexOutOfBoundsException for an index outside 0 to size-1.
        return ewizard.elementAt(i);
    }
    
    /**
     * Gets the number of collections of estimates
     */
    
    public int size()
    {
        return ewizard.size();
    }
    
    /**
     * Gets the name
     */
    
    
    public String getName()
    {
        return name;
    }
    
    public String toString()
    {
        return name;
    }
    
    public static EvaluationWizard createFromXMLNode(Node node) throws Exception
	{
	    XMLTool.checkElement(node,"evalwizard");
	    
	    String name=XMLTool.checkAttribute(node,"name");
	    NodeList evalsetslist=node.getChildNodes();
	    // Every child node is parsed as an evalset, in document order.
	    EvaluationSet[] evalsets=new EvaluationSet[evalsetslist.getLength()];
	    for(int i=0;i<evalsetslist.getLength();i++)
	        evalsets[i]=EvaluationSet.createFromXMLNode(evalsetslist.item(i));
	    
	    EvaluationWizard ewizard=new EvaluationWizard(name);
	    ewizard.setAll(evalsets);
	    
	    return ewizard;
	}
	
	/**
	 * Form writes this for a period without a wizard. It has no sets, so it reads back with size 0
	 * and Form leaves that slot null.
	 */
	public static Element getEmptyXMLNode(Document document)
    {
        Element emptyeval=document.createElement("evalwizard");
        emptyeval.setAttribute("name","empty");
        return emptyeval;
    }

    
    public Element getXMLNode(Document document)
    {
        Element evalwizard=document.createElement("evalwizard");
        evalwizard.setAttribute("name",name);
        
        // Sets are written in vector order, which is the order createFromXMLNode restores.
        for(int i=0;i<ewizard.size();i++)
        {
            evalwizard.appendChild(ewizard.elementAt(i).getXMLNode(document));
        }
        
        return evalwizard;
    }
}
