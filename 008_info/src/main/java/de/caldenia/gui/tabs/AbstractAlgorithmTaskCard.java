package de.caldenia.gui.tabs;

import de.caldenia.base.Mediator;
import de.caldenia.base.Network;
import de.caldenia.collections.NetworkCollection;
import de.caldenia.collections.NetworkSet;
import de.caldenia.gui.window.CaldeniaWindow;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * a card interface for algorithms that works on multiple networks.
 *
 * <p>the algorithm is run on each network of the active set separately.
 * furthermore specializing on this base class is easier by using
 * the {@code run} procedure that prepare the network, run the analysis, and clean up.
 */
public abstract class AbstractAlgorithmTaskCard extends AbstractAlgorithmCard {

  private static final Logger logger = Logger.getLogger(AbstractAlgorithmTaskCard.class);

  /**
   * creates a new card.
   * 
   * @param cardName the name of this card
   * @param mediator the message mediator for communication between different components
   */
  public AbstractAlgorithmTaskCard(String cardName, Mediator mediator) {
    super(cardName, mediator);
  }

  /**
   * checks whether the given collection is acceptable as input for the algorithm on all
   * contained networks of this set.
   * 
   * @param set the set to be inspected; must not be null
   * @return true iff all networks in the collection can be worked on
   */
  public boolean acceptNetworkSet(NetworkSet set) {
    // An empty set is accepted, since there is no network to reject.
    for (Network n : set.getNetworks()) {
      if (!this.acceptNetwork(n)) {
        return false;
      }
    }
    return true;
  }

  /**
   * checks whether the given network is acceptable for this algorithm.
   * this method may be overridden by implementors as the default implementation is
   * very permissive in that it accepts any network.
   * 
   * @param n the network to be inspected
   * @return true iff the given network can be worked on by this algorithm
   */
  public boolean acceptNetwork(Network n) {
    return true;
  }

  /**
   * overrides the inherited method by calling the tab-specific {@code runAlgorithm}
   * method on all appropriate networks after setting the parameters.
   */
  protected final boolean doRunAlgorithm() {
    // With workOnCopy, one mediator pre-event is fired before the loop. The finally block always
    // pairs it with the post-event, even if the loop throws.
    boolean hadError = false;
    if (workOnCopy) {
      mediator.fireNetworkChangePreEvent();
    }
    try {
      NetworkSet set = getActiveNetworkSet();
      List<Network> nets = new ArrayList<Network>();
      for (Network n : set.getNetworks()) {
        Network toRun;
        if (workOnCopy) {
          // The copy is registered with the mediator and given a fresh name derived from the
          // original's name. The original network is never passed to the algorithm.
          toRun = n.createDummyCopy();
          toRun.initializeNetwork();
        } else {
          toRun = n;
        }
        // Parameters are set on the network that will actually run, which is the copy when copies
        // are used.
        this.setParameters(toRun);
        if (workOnCopy) {
          this.mediator.setNetwork(toRun, true);
          this.mediator.getBundle(toRun).setTemporaryName(Mediator.getNextNetworkName(this.mediator.getBundle(n).getNetworkName()));
        }

        try {
          // cleanup runs in finally, so every modification pre-event gets its post-event even when
          // the algorithm fails. checkPrePostEventState relies on this pairing.
          prepare(toRun);
          boolean run = true;
          // A network without a selection is skipped when selection is respected, but it is still
          // prepared and cleaned up.
          if(this.respectSelectionLegacy() && isRespectSelection()){
            run = toRun.hasSelection();
          } 
          if (run){
            runAlgorithm(toRun);
          }
        } catch (Exception e) {
          logger.error("algorithm " + this.cardName + " failed on network "
              + this.mediator.getBundle(toRun).getNetworkName(), e);
          logger.error(e.getMessage(), e);
          if (Mediator.DEVEL_MODE) {
            e.printStackTrace();
          }
          hadError = true;
        }catch (OutOfMemoryError t){
          // An OutOfMemoryError is passed to the window and does not count as an error in the
          // return value.
          CaldeniaWindow.outOfMemory(t);
        } finally {
          this.cleanup(toRun);
        }
        // Networks that failed are still collected, so a copied collection contains one entry per
        // input network.
        nets.add(toRun);
      }
      // A copied collection is created only for collections. If the original's conditions cannot
      // be met, only an error is logged, and the copied networks stay registered on their own.
      if (set.isCollection() && workOnCopy) {
        NetworkCollection rawNewSet = this.mediator.getNetworkCollectionManager().createNetworkCollection(COPY_PREFIX+((NetworkCollection) set).getName());
        try {
          rawNewSet.setAttribute(((NetworkCollection) set).getAttribute());
          for (Network n : nets) {
            rawNewSet.addNetwork(n);
          }
        } catch (NetworkCollection.CollectionConditionsNotFulfilledException e) {
          logger.error("cannot create copy of collection", e);
        }
      }
      if (workOnCopy && mediator.getWindow() != null) {
        mediator.getWindow().updateTitle();
      }
    } finally { 
      if (workOnCopy) {
        mediator.fireNetworkChangePostEvent();
      }
    }
    if (hadError && this.mediator.getWindow() != null) {
      this.mediator.getWindow().setStatus("one or more operations failed, see log window for details");
    }
    // False if the algorithm threw on at least one network.
    return !hadError;
  }
  
  
  
  /**
   * fires the modification pre-event on the network before the algorithm runs.
   * 
   * @param n the network to be processed
   */
  public void prepare(Network n) {
  	n.fireNetworkModificationPreEvent(this.getCardName());
  }
  
  
  /**
   * hook method for subclasses to transfer individual parameters to the algorithm.
   * <p>subclasses may call the parameter panel's getter methods and set the algorithm's
   * parameters based on the user input.
   * 
   * @param n the network to be modified; passed in because the network may depend on use on copy or not
   */
  protected abstract void setParameters(Network n);

  /**
   * the central method of this interface.
   * <p> implementors must override this method with the tab-specific algorithm run
   * call. this may use the mediator instance to obtain further references to networks
   * and visualizations.
   * <br> for savety use <br> if(respectSelectionLegacy() && isRespectSelection()){ <br>.. etc
   * 
   * @param n the network to be processed
   */
  public abstract void runAlgorithm(Network n);
  
  
  /**
   * fires the modification post-event on the network after the algorithm has run.
   * 
   * @param n the network that was processed
   */
  public void cleanup(Network n) {
  	n.fireNetworkModificationPostEvent(this.getCardName());
  }
  
  
  /**
   * iterates over all networks to collect potential parameter-related warnings.
   * @see #collectParameterWarnings(AlgorithmParameterWarnings, Network)
   */
  protected void collectParameterWarnings(AlgorithmParameterWarnings warnings) {
    for (Network n : getActiveNetworkSet().getNetworks()) {
      collectParameterWarnings(warnings, n);
    }
  }

  /**
   * collect warnings for potentially harmful parameter combinations.
   * the default implementation does nothing, implementors may override.
   * @param warnings the warnings container
   * @param net the next network in the set
   */
  protected void collectParameterWarnings(AlgorithmParameterWarnings warnings, Network net) {
    // do nothing by default
  }

  
  /**
   * cards of this type can work on copies of the networks, which are created
   * in {@link #doRunAlgorithm()}.
   * 
   * @return true by default
   */
  public boolean canWorkOnCopy() {
    return true;
  }

}
