import java.util.EventListener;

/**
 * Form listener
 * 
 */

public interface FormListener extends EventListener 
{
    /**
     * Called when the student list changes
     */
    
    public void changeStudentList(FormEvent event);
}
