package de.caldenia.gui.tabs;

import de.caldenia.base.Mediator;
import de.caldenia.base.Network;
import de.caldenia.collections.NetworkCollection;
import de.caldenia.collections.NetworkSet;
import de.caldenia.gui.window.CaldeniaWindow;

import org.apache.log4j.Logger;

/**
 * card that takes over executing an algorithm with a network collection as input, so
 * the necessary changes only apply to the input written to the algorithm.
 * 
 */
public abstract class AbstractNetworkSetTaskCard<T> extends AbstractAlgorithmCard {

  public static final Logger LOGGER = Logger.getLogger (AbstractNetworkSetTaskCard.class);

  protected final T algorithm;
  
  public AbstractNetworkSetTaskCard(String name, Mediator m, T algorithm) {
    super(name, m);
    this.algorithm = algorithm;
  }

  /**
   * Fires a modification pre-event on every network of the active set. cleanup fires the matching
   * post-events.
   */
  public void prepare() {
    for(Network n : this.getActiveNetworkSet().getNetworks()) {
      n.fireNetworkModificationPreEvent(this.getCardName());
    }
  }
  
  
  /**
   * specifies how and which parameters have to be passed to the algorithm.
   * implementors may either leave this method empty and hand in the panel for
   * parameter collection to the encapsulating algorithm, or transfer them
   * explicitly to the algorithm.
   */
  protected abstract void setParameters();
  
  
  /**
   * specifies how the algorithm that works on network collections is to be started.
   * implementors have to override this method to call the algorithm.
   */
  public abstract void runAlgorithm();
  
  public void cleanup() {
    for(Network n : this.getActiveNetworkSet().getNetworks()) {
      n.fireNetworkModificationPostEvent(this.getCardName());
    }
  }
  
  /**
   * The order is: validate the collection, check acceptance, set parameters, create the copy, then
   * prepare, run and clean up. A rejected set or a failed copy returns false before any
   * modification event is fired.
   */
  protected final boolean doRunAlgorithm() {
    NetworkSet set = this.getActiveNetworkSet();
    if (set.isCollection()) {
      ((NetworkCollection)set).validate(true);
    }
    if (!acceptNetworkSet(set)) {
      return false;
    }
    this.setParameters();
    if (!this.createCopy()) return false;
    boolean hadError = false;
    try {
      // prepare is inside the try block, so cleanup in finally fires post-events even when prepare
      // or the run throws.
      prepare();
      runAlgorithm();
    } catch (Exception e) {
      LOGGER.error("algorithm " + this.cardName + " failed on collection " + set.getName(), e);
      hadError = true;
    } catch (OutOfMemoryError t){
      // An OutOfMemoryError is passed to the window and does not make the result false.
      CaldeniaWindow.outOfMemory(t);
    } finally {
      this.cleanup();
    }
    return !hadError;
  }

  /**
   * this card type does not work on copies.
   */
  public boolean canWorkOnCopy() {
    return false;
  }
  

  /**
   * method for allowing a subclass overriding this method to create a copy of a collection.
   * <br>
   * the copy has to fulfills the conditions of the original collection.
   * <br>
   * <br>
   * default implementation returns true - do not create a copy
   * @return true if the collection is fit to create a suitable copy. false if the creation failed
   */
  protected boolean createCopy() {
    // Returning true without copying means the algorithm works on the original collection.
    return true;
  }

  /**
   * accepts every network set by default.
   */
  @Override
  public boolean acceptNetworkSet(NetworkSet set) {
    return true;
  }

}
