/*
 * Holds a class of students with its periods and one optional grading wizard per period, and reads
 * and writes itself as a form XML element. Students live in two collections that must stay in
 * step. A Vector gives display order and is re-sorted after each add or rename while autosorting
 * is on. A Hashtable keyed by each student's toString() serves duplicate checks and lookup.
 * Adding, removing and renaming a student notify registered FormListeners through fireEvent, and
 * changing the periodization resets the wizards and resizes every student's per-period data.
 */
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.event.EventListenerList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Class Form
 * 
 */

public class Form implements XMLStorer
{
    /**
     * listenerList
     */
    
    private EventListenerList listenerList = new EventListenerList();
    
    /**
     * Form title
     */
    
    private String name;
    
    /**
     * Student collection
     */
    
    private Vector<Student> studentsVector;
    
    /**
     * Student collection
     */
    
    private Hashtable<String,Student> studentsHash;
    
    /**
     * Number of periods
     */
    
    private int nPeriods;
    
    /**
     * Name of the periodisation
     */
    
    private String periodization="(empty)";
    
    /**
     * A multiple time / periods
     */
    
    private String[] periods;
    
    /**
     * Grade preparation wizard
     */
    
    private EvaluationWizard[] evaluationwizards;
    
    /**
     * Automatic sorting of the student
     * @see sortStudents
     */
    
    private boolean autosorting=true;
    
    /**
     * Constructor of the overall sample
     */
    
    public Form(String name,String[] periods)
    {
        this.name=name;
        this.periods=periods;
        nPeriods=periods.length;
        // A null slot means the period has no wizard; getXMLNode writes an empty placeholder for
        // it.
        evaluationwizards=new EvaluationWizard[nPeriods];
        for(int i=0;i<nPeriods;i++)
            evaluationwizards[i]=null;
        studentsVector=new Vector<Student>();
        studentsHash=new Hashtable<String,Student>(40);
    }
    
    /**
     * Constructor general form template
     */
    
    public Form(String name,Periodization periodization)
    {
        this.name=name;
        periods=periodization.getPeriods();
        // Only the periodization's name is kept; getXMLNode rebuilds a Periodization from this
        // name and the periods array.
        this.periodization=periodization.toString();
        nPeriods=periods.length;
        evaluationwizards=new EvaluationWizard[nPeriods];
        for(int i=0;i<nPeriods;i++)
            evaluationwizards[i]=null;
        studentsVector=new Vector<Student>();
        studentsHash=new Hashtable<String,Student>(40);
    }
    
    /**
     * Adds a student to the selected class
     */
    
    public boolean addStudent(String name,String surname,UniSex sex)
    {
        Student student=new Student(name,surname,sex,nPeriods);
        // The key is student.toString(), so a second student with the same name and surname is
        // refused and the form is left unchanged.
        if(studentsHash.containsKey(student.toString()))
            return false;
        studentsVector.add(student);
        if(autosorting)
            sortStudents();
        fireEvent(new FormEvent(this));
        studentsHash.put(student.toString(),student);
        
        return true;
    }
    
    /**
     * Adds a student to the selected class
     */
    
    public boolean addStudent(Student student)
    {
        if(studentsHash.containsKey(student.toString()))
          return false;
        studentsVector.add(student);
        if(autosorting)
            sortStudents();
        studentsHash.put(student.toString(),student);
        fireEvent(new FormEvent(this));
        // Resizes the student's per-period data to this form's period count, so a student built
        // elsewhere fits this form.
        student.setPeriods(nPeriods);
        
        return true;
    }
    
    /**
     * Sorts alphabetically students
     */
    
    public void sortStudents()
    {
        // Arrays.sort on the Object array uses the students' natural ordering, so Student must be
        // Comparable. The sorted copy then replaces the Vector.
        Object[] studentsarray=studentsVector.toArray();
        Arrays.sort(studentsarray);
        Vector<Student> studentsVectorNew=new Vector<Student>(studentsarray.length);
        for(int i=0;i<studentsarray.length;i++)
           studentsVectorNew.add((Student)studentsarray[i]);
        studentsVector=studentsVectorNew;
    }
    
    /**
     * Removes the student with the given name
     */
    
    public boolean removeStudent(String name)
    {
        // The name must be in key form, that is the student's toString(). Removing from the hash
        // first tells whether the student exists before the Vector is touched.
        Student removedstudent=studentsHash.remove(name);
        if(removedstudent==null)
            return false;
        studentsVector.remove(removedstudent);
        fireEvent(new FormEvent(this));
        return true;
    }
    
    /**
     * Modifies the name and surname of a student
     */
    
    public boolean setStudentName(Student student,String name,String surname)
    {
        if(!studentsHash.containsKey(student.toString()))
            return false;
        // A name another student already has is refused, as addStudent does.
        String newkey=Student.toName(surname,name);
        if(!newkey.equals(student.toString()) && studentsHash.containsKey(newkey))
            return false;
        // The old entry is removed before the names change because the key is derived from them,
        // and the student is then stored again under its new key. Renaming to the same name passes
        // the check above and is re-stored under the unchanged key.
        Student nstudent=studentsHash.remove(student.toString());
        if(nstudent==null)
            return false;
        nstudent.name=name;
        nstudent.surname=surname;
        studentsHash.put(nstudent.toString(),nstudent);
        if(autosorting)
            sortStudents();
        fireEvent(new FormEvent(this));
        return true;
    }
    
    /*
     * Pobiera studenta o danym imieniu i nazwisku
     */
     
    public Student getStudent(String name,String surname)
    {
        // Hashtable.get returns null when no student has this key.
        return studentsHash.get(name+" "+surname);
    }
    
    
    /**
     * Returns the list of the objects
     * @see getStudentsArray
     */
     
    public Object[] getStudents()
    {
        // Returned in the current display order, which is sorted when autosorting is on.
        return studentsVector.toArray();
    }
    
    /**
     * Returns an array of objects
     * @see getStudents
     */
    
    public Student[] getStudentsArray()
    {
        Student[] sa=new Student[studentsVector.size()];
        for(int i=0;i<sa.length;i++)
            sa[i]=studentsVector.elementAt(i);
        return sa;
    }
    
    /**
     * Gets grade configuration
     */
    
    public EvaluationWizard getEvaluationWizard(int index)
    {
        // Returns null when the period has no wizard; an index outside 0..nPeriods-1 throws
        // ArrayIndexOutOfBoundsException.
        return evaluationwizards[index];
    }
    
    /**
     * User notation
     * @param ewizard
     */
    
    public void setEvaluationWizard(EvaluationWizard ewizard,int index)
    {
        evaluationwizards[index]=ewizard;
    }
    
    /**
     * The number of periods
     */
   
    public int getPeriodsNumber()
    {
        return nPeriods;
    }
    
    
    /**
     * Gets name of the period
     * @param index
     * @see Periodization
     * @return The name of the period
     */
    
    public String getPeriodName(int index)
    {
        return periods[index];
    }
    /**
     * Checks whether the student belongs to the form
     */
    
    public boolean contains(Student student)
    {
        return studentsVector.contains(student);
    
    }
    /**
     * The number of students
     */
    
    public int getStudentsNumber()
    {
        return studentsVector.size();
    }
    
    public boolean isAutosortingEnabled()
    {
        return autosorting;
    }
    
    public void setAutosorting(boolean autosorting)
    {
               // Turning sorting on does not reorder the current list; the next add or rename
               // sorts it.
               this.autosorting=autosorting;
    }
    /**
     * Gets the name of the group
     */
     
    public String getName()
    {
        return name;
    }
    
    public void setName(String name)
    {
        this.name=name;
    }
    
    /**
     * Periodization
     */
    
    public void setPeriodization(Periodization periodization)
    {
        periods=periodization.getPeriods();
        this.periodization=periodization.toString();
        nPeriods=periods.length;
        // Every wizard is dropped, since the old slots belonged to the old periods.
        evaluationwizards=new EvaluationWizard[nPeriods];
        for(int i=0;i<nPeriods;i++)
            evaluationwizards[i]=null;
        // Each student's per-period data is resized to the new count.
        for(int i=0;i<studentsVector.size();i++)
            studentsVector.elementAt(i).setPeriods(nPeriods);
    }
    
    /**
     * Checking empty
     */
    
    public boolean isEmpty()
    {
        return studentsVector.isEmpty();
    }
    
    /**
     * toString
     */
    
    public String toString()
    {
        return name;
    }
    
    public void addFormListener(FormListener listener)
    {
        listenerList.add(FormListener.class,listener);    
    }
    
    public void removeFormListener(FormListener listener)
    {
        listenerList.remove(FormListener.class,listener);
    }    
    
	
	
	public static Form createFromXMLNode(Node node) throws Exception
	{
	    // The form element is read by position: child 0 is the periodization, child 1 is the
	    // ewizards element, and every child from index 2 on is a student.
	    XMLTool.checkElement(node,"form");
	    String name=XMLTool.checkAttribute(node,"name");
	    Periodization periodization=Periodization.createFromXMLNode(node.getFirstChild());
	    periodization.getPeriodsCount();
	    Form sform=new Form(name,periodization);
	    NodeList childrenlist=node.getChildNodes();
	    Node ecard=childrenlist.item(1);
	    XMLTool.checkElement(ecard,"ewizards");
	    NodeList enodes=ecard.getChildNodes();
	    
	    EvaluationWizard eval;
	    for(int i=0;i<enodes.getLength();i++)
	    {
	        // Wizard i belongs to period i. A wizard with no sets, such as the empty placeholder
	        // getXMLNode writes, leaves that slot null.
	        eval=EvaluationWizard.createFromXMLNode(enodes.item(i));
	        if(eval.size()!=0)
	            sform.setEvaluationWizard(eval,i);
	    }
	    for(int i=2;i<childrenlist.getLength();i++)
	    {
	        // Going through addStudent drops duplicate names, applies autosorting and sizes each
	        // student to the form's periods.
	        sform.addStudent(Student.createFromXMLNode(childrenlist.item(i)));
	    }
	    return sform;
	}
	
	public Element getXMLNode(Document document)
	{
	    Element form=document.createElement("form");
	    form.setAttribute("name",name);
	    
	    form.appendChild(new Periodization(periodization,periods).getXMLNode(document));
	    
	    Element ewizards=document.createElement("ewizards");
	    // One ewizard node is written per period, empty ones included, so that createFromXMLNode
	    // can match node i to period i.
	    for(int i=0;i<nPeriods;i++)
	    {
	        if(evaluationwizards[i]==null)
	            ewizards.appendChild(EvaluationWizard.getEmptyXMLNode(document));
	        else
	            ewizards.appendChild(evaluationwizards[i].getXMLNode(document));
	    }
	    form.appendChild(ewizards);
	    
	    // Students are written after the ewizards element, which is the order createFromXMLNode
	    // reads them in.
	    for(int i=0;i<studentsVector.size();i++)
	        form.appendChild(studentsVector.elementAt(i).getXMLNode(document));
	    
	    return form;
	}
    
    protected void fireEvent(FormEvent evt)
    {
        Object[] listeners = listenerList.getListenerList();
        // The listener list holds pairs of class and listener, so stepping by two from the last
        // pair visits listeners newest first. With two listeners the array has four entries, and i
        // takes 2, then 0.
        for (int i = listeners.length-2; i>=0; i-=2)
        {
            if (listeners[i]==FormListener.class)
            {
                ((FormListener)listeners[i+1]).changeStudentList(evt);
            }
        }
    }
}
