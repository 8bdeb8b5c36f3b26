import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Students order by their full name and are stored as student elements with one evaluation child
 * per period.
 */
public class Student implements Comparable, XMLStorer {
	/** First name(s) */
	public String name;

	/** Surname(s) of the student */
	public String surname;
	
	/** List of evaluations */
	public String[] evaluations = null;
	
	/** Number of evaluations */
	int nperiods;
	
	/** Sex */
	private UniSex sex;
	
	/** Contructs a new student */
	public Student(String name, String surname, UniSex sex, int nperiods)
	{
		this.name = name;
		this.surname = surname;
		this.sex = sex;
		this.nperiods = nperiods;
		// Every period starts with an empty evaluation, never null.
		evaluations = new String[nperiods];
		for (int i=0; i<nperiods; i++)
			evaluations[i] = new String();
	}
	
	/**
	 * Puts the sex of the student
	 * @param sex Sex of the student
	 */
	public void setSex (UniSex sex)
	{
		this.sex = sex;
	}
	
	/**
	 * Get the sex of the student
	 * @return sex of the student
	 */
	public UniSex getSex ()
	{
		return this.sex;
	}
	
	/**
	 * Compare two students on the basis of the compareTo of the surname
	 * and first name.
	 */
	public int compareTo (Object obj)
	{
		// Compares the "surname name" strings with case-sensitive String.compareTo. A non-Student
		// argument throws ClassCastException.
		Student s = (Student)obj;
		String s1= getName();
		String s2= s.getName();
		return s1.compareTo(s2);
	}
	
	
	/**
	 * @return Full name of the student
	 */
	public String getName()
	{
		return surname+" "+name;
	}

	/**
	 * @return First name(s) of the student
	 */
	public String getFirstName()
	{
		return name;
	}

	/**
	 * @return Surname(s) of the student
	 */
	public String getSurname()
	{
		return surname;
	}
	
	/**
	 * @return Get the evaluations as a result of the internal encoding
	 */
	public String[] getEvaluations ()
	{
		// This returns the internal array, so changes made to it by the caller alter the student.
		return evaluations;
	}
	
	/**
	 * Get evaluation of the given period.
	 * @param nperiod period to retrieve, from 0 to (nperiods)-1
	 * @return evaluation of the student for the given period
	 */
	public String getEvaluation (int nperiod)
	{
		return evaluations[nperiod];
	}
	
	/**
	 * Enhances the number of periods.
	 * For all periods available previously, the same grade will be used. If 
	 * there are less periods newly, the marks will be simply thrown away.
	 * @param nperiods number of periods in the new periodization
	 */
	public void setPeriods (int nperiods)
	{
		// The first min(old, new) evaluations are kept and new slots are empty. For example, going
		// from 3 to 4 keeps three and adds "", while going from 4 to 2 drops the last two.
		if (nperiods == this.nperiods)
			return;
		String[] oldeval = evaluations;
		evaluations = new String [nperiods];
		if (nperiods > this.nperiods)
		{
			for (int i=0; i<this.nperiods; i++)
				evaluations[i] = oldeval[i];
			for (int i=this.nperiods; i<nperiods; i++)
				evaluations[i] = new String ();
		}
		else
		{
			for (int i=0; i<nperiods; i++)
				evaluations[i] = oldeval[i];
		}
		this.nperiods = nperiods;
	}
	
	/**
	 * Set the evaluations as a result of the internal encoding.
	 * @param evaluations evaluations to use
	 */
	public void setEvaluations (String[] evaluations)
	{
		// Only the first nperiods entries are copied, so the given array needs at least that many
		// and any extra entries are ignored.
		for (int i=0; i<nperiods; i++)
			this.evaluations[i] = new String (evaluations[i]);
	}
	
	
	/**
	 * Set an evaluation as a result of the internal encoding.
	 * The period number <code>nperiod</code> starts with period 0, so an integer
	 * from 0..nperiods-1
	 * @param evaluation evaluation to use for that period
	 * @param nperiod period number to replace
	 */
	public void setEvaluation (String evaluation, int nperiod)
	{
		// An index outside 0..nperiods-1 throws ArrayIndexOutOfBoundsException.
		this.evaluations[nperiod] = new String (evaluation);
	}
	
	
	/**
	 * Simple name of the student.
	 */
	@Override
	public String toString()
	{
		return surname + " " + name;
	}
        
        	/**
	 * Create a new student from an XML node. The XML node should be of the form 
	 * &lt;student name=".." surname=".." sex"..">
	 * @param node XML node to get the student from
	 * @return the new student
	 * @throws Exception Parsing errors
	 */
	public static Student createFromXMLNode (Node node) throws Exception
	{
		XMLTool.checkElement(node, "student");
		String name = XMLTool.checkAttribute(node, "name");
		String surname = XMLTool.checkAttribute(node, "surname");
		UniSex sex;
		String sxs = XMLTool.checkAttribute(node, "sex");
		// Any value other than "M" is read as FEMALE.
		if (sxs.equals("M"))
			sex= UniSex.MALE;
		else
			sex = UniSex.FEMALE;
		NodeList l = node.getChildNodes();
		// The number of periods equals the number of child nodes, and each child must be an
		// evaluation element.
		Student s = new Student (name, surname, sex, l.getLength());
		for(int i = 0; i < l.getLength(); i++){
			Node sc = l.item(i);
			XMLTool.checkElement(sc, "evaluation");
			sc = sc.getFirstChild();
			// An empty evaluation element has no text child, so that period keeps its empty
			// string.
			if (sc != null)
				s.setEvaluation (sc.getNodeValue(), i);
		}
		return s;
	}
	
	/**
	 * Returns an XML-Node representing the student.
	 * @param d Document for which the element will be created. Is needed to
	 * create elements.
	 * @return XML-Node representing this student
	 */
	public Element getXMLNode (Document d)
	{
		Element stud = d.createElement("student");
		stud.setAttribute("name", name);
		stud.setAttribute("surname", surname);
		// Anything other than MALE is written as "F", which matches how createFromXMLNode reads it
		// back.
		if (sex == UniSex.MALE)
			stud.setAttribute("sex", "M");
		else
			stud.setAttribute("sex", "F");

		// evaluations
		for (int i=0; i<evaluations.length; i++)
		{
			Element eval = d.createElement("evaluation");
			eval.appendChild(d.createTextNode(evaluations[i]));
			stud.appendChild(eval);
		}
		
		return (stud);
	}
	
	/**
	 * Utility function to create a full name out of surname and name.
	 * @param surname surname of the student
	 * @param name name of the student
	 * @return full name
	 */
	public static String toName (String surname, String name)
	{
		return surname + " " + name;
	}
}
