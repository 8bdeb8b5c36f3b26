/**
 * Interface for document operations
 */

 public interface DocumentOperation
 {
    /**
     * Checks for the need to save the document
     */
    
    public boolean shouldsave();
    
    /**
     * Saves the document
     */
    
    public void save(boolean saveas);
 }
