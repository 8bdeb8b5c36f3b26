import org.w3c.dom.Document;
import org.w3c.dom.Element;

/** implement this interface for every object that needs to be stored in a xml node tree
*/

public interface XMLStorer {

    /**
     * The element is created with d so the caller can append it to that tree.
     */
    public Element getXMLNode(Document d);
}
