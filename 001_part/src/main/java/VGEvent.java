/*
 * Event carrying only its source object, given to VGListener callbacks.
 */
import java.util.EventObject;

public class VGEvent extends EventObject
{
  public VGEvent(Object obj)
  {
    super(obj);
  }
}
