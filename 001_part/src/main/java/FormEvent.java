/*
 * Carries the changed Form, as source, to FormListener.changeStudentList.
 */
import java.util.EventObject;

/**
 * Form Event
 * 
 */

public class FormEvent extends EventObject
{
    public FormEvent(Object source)
    {
        super(source);
    }
}
