import java.util.Arrays;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Periodization of the year.
 *
 */
public class Periodization implements XMLStorer {
	
	/** name of the periodization */
	private String name;
	/** Name of the periods */
	private String[] periods;
	
	/**
	 * Create a new periodization with no periods, only the given name.
	 * @param name name of the periodization
	 */
	public Periodization (String name)
	{
		setName (name);
		// An empty array rather than null, so count, encoding and XML export all work on a
		// periodization without periods.
		periods = new String [0];
	}
	
	/**
	 * Creates a new periodization with the given name and period names.
	 * @param name name of the periodization
	 * @param periods names of the different periods
	 */
	public Periodization (String name, String[] periods)
	{
		setName (name);
		setPeriods (periods);
	}
	
	/**
	 * Set the periods (names).
	 * @param periods are the names of the different periods
	 */
	public void setPeriods (String[] periods)
	{
		// Each name is copied, so later changes to the caller's array do not reach this
		// periodization.
		this.periods = new String [periods.length];
		for (int i=0; i<periods.length; i++)
			this.periods[i] = new String (periods[i]);
	}
	
	/**
	 * Set the name of the periodization
	 * @param name name of the periodization
	 */
	public void setName (String name)
	{
		this.name = name;
	}
	
	/**
	 * Returns the names of the periods
	 * @return period names
	 */
	public String [] getPeriods()
	{
		// This returns the internal array, so changes made to it by the caller alter this
		// periodization.
		return periods;
	}
	
	/**
	 * Returns the number of periods
	 * @return number of periods
	 */
	public int getPeriodsCount()
	{
		if (periods == null)
			return 0;
		return periods.length;
	}
	
	/**
	 * Name of the periodization.
	 * Used in dialogs to show the names.
	 */
	@Override
	public String toString()
	{
		return name;
	}
	
	/**
	 * Returns a string that can be used to save in the settings. Bit silly, but
	 * a simple way.
	 * @return <code>StringBuffer</code> with the complete periodization, encoded.
	 */
	public StringBuffer getSettingEncodeString()
	{
		// The format is name;;period;;period;;#sep#. For example, "Year;;Q1;;Q2;;#sep#". Several
		// periodizations are appended one after another.
		StringBuffer sb = new StringBuffer ();
		sb.append (name);
		sb.append(";;");
		for (int i=0; i < periods.length; i++)
		{
			sb.append (periods[i]);
			sb.append(";;");
		}
		sb.append("#sep#");
		return sb;
	}
	
	/**
	 * Returns a periodization created from the given XML node.
	 * @param node XML node containing a periodization.
	 * @return a new periodization
	 * @throws Exception Parsing errors
	 */
	public static Periodization createFromXMLNode (Node node) throws Exception
	{
		XMLTool.checkElement(node, "periodization");
		String name = XMLTool.checkAttribute (node, "name");
		// get children
		NodeList l = node.getChildNodes();
		int len = l.getLength();
		// Every element child is checked as a period element; other nodes such as whitespace
		// and comments are skipped.
		String periods[] = new String [len];
		int count = 0;
		for (int i=0; i<len; i++)
		{
			Node child = l.item(i);
			if (child.getNodeType() != Node.ELEMENT_NODE)
				continue;
			XMLTool.checkElement(child, "period");
			periods[count++] = child.getFirstChild().getNodeValue();
		}
		return new Periodization (name, Arrays.copyOf(periods, count));
	}
	
	/**
	 * Gets the node, representing this periodization.
	 * @param d Reference to the document, needed to create elements.
	 * @return Node with the periodization
	 */
	public Element getXMLNode (Document d)
	{
		Element per = d.createElement("periodization");
		int len = periods.length;
		per.setAttribute("name", name);
		for (int i=0; i<len; i++)
		{
			Element el = d.createElement("period");
			el.appendChild(d.createTextNode(periods[i]));
			per.appendChild(el);
		}
		return per;
	}
	
	/**
	 * Returns all periodizations from the settings. The periodizations are stored
	 * as a string.
	 * @param gv Global variables where the settings can be found
	 * @return the periodizations, or an empty array if the settings could not be read
	 */
	public static Periodization[] getPeriodizationsFromSetting(Global gv)
	{
		try
		{
			String str = gv.getPeriodizationsCodeStringFromSettings();
			// split drops trailing empty strings, so the final "#sep#" and the final ";;" produce
			// no empty entries. For example, "Year;;Q1;;Q2;;" splits into Year, Q1 and Q2.
			String[] periodStr = str.split("#sep#");
			Periodization[] periods = new Periodization[periodStr.length];
			for (int i=0; i<periods.length; i++)
			{
				String[] str2 = periodStr[i].split(";;");
				String strname = str2[0];
				String[] pper = new String [str2.length-1];
				for (int j=1; j<str2.length; j++)
					pper[j-1] = str2[j];
				periods[i] = new Periodization (strname, pper);
			}
			return periods;
		} 
		catch (Exception ex)
		{
			ex.printStackTrace();
			// Any failure while reading gives no periodizations at all, never a partial list.
			return new Periodization[0];
		}
		
	}
}
