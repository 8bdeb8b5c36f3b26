/*
 * Callbacks for selection and scene changes, each given a VGEvent.
 */
import java.util.EventListener;

public interface VGListener extends EventListener
{
  public void changeSelection(VGEvent event);
  public void changeScene(VGEvent event);
}
