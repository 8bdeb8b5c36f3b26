/** Interface that all 'ListPanel' must obey.. */
public interface ListOperation{
	/** remove actual selected element.. */
	public void removeAction();
	
	/** Move selected element of some 'i' offset.. */
	public void moveAction(int i);
	
	/** Add an element to the list */
	public void addAction();
}
