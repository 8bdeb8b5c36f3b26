/*
 * Tracks blocks in memory: write blocks are counted per network or collection and may nest, while
 * read blocks are single and recorded in sets. Each block or unblock updates the state first and
 * then notifies copies of the listener lists. Plain listeners hear only the transitions, that is
 * the first write block and the last write unblock. Per-block listeners hear every write call.
 * Mismatched or repeated calls throw IllegalStateException before any listener is notified.
 */
package info.caldenia.gui.locking;

import info.caldenia.base.Network;
import info.caldenia.collections.NetworkCollection;
import info.caldenia.collections.NetworkSet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Default implementation for handling of blockings.
 */
public class DefaultBlockingManager implements BlockingManager {

  /**
   * Receives every kind of notice, but write notices only on the 0→1 and 1→0 transitions.
   */
  private final List<BlockingListener> listeners = new ArrayList<>();
  /**
   * Receives only write block and unblock notices, once per call regardless of the count.
   */
  private final List<BlockingListener> listenersEachBlock = new ArrayList<>();

  /**
   * Maps each blocked network or collection to its number of outstanding write blocks; a key is
   * present only while that count is at least 1.
   */
  private final Map<Network, Integer> networkWriteAccessLocks = new HashMap<>();
  private final Map<NetworkCollection, Integer> networkCollectionWriteAccessLocks = new HashMap<>();

  private final Set<Network> networkReadAccessLocks = new HashSet<>();
  private final Set<NetworkCollection> networkCollectionReadAccessLocks = new HashSet<>();

  @Override
  public void addBlockingListener(BlockingListener blockingListener) {
    listeners.add(blockingListener);
  }

  @Override
  public void addBlockingListener(BlockingListener blockingListener, boolean listenToEachLockedEvent) {
    (listenToEachLockedEvent ? listenersEachBlock : listeners).add(blockingListener);
  }

  /**
   * Removes the listener from both lists, since it may have been added to either one.
   */
  @Override
  public void removeBlockingListener(BlockingListener blockingListener) {
    listeners.remove(blockingListener);
    listenersEachBlock.remove(blockingListener);
  }

  @Override
  public void fireBlockingPreEvent() {
    // Iterates over a copy so that a listener may add or remove listeners during the callback
    // without a ConcurrentModificationException.
    new ArrayList<>(listeners).forEach(BlockingListener::blockingPreEvent);
  }

  @Override
  public void fireBlockingPostEvent() {
    new ArrayList<>(listeners).forEach(BlockingListener::blockingPostEvent);
  }

  @Override
  public void blockReadAccess(Network n) {
    // A second read block on the same network fails, and listeners are not notified.
    if(!networkReadAccessLocks.add(n)) {
      throw new IllegalStateException("double network read access-locking unsupported");
    }
    new ArrayList<>(listeners).forEach(bl -> bl.blockedForReadAccess(n));
  }

  @Override
  public void blockReadAccess(NetworkCollection networkCollection) {
    if(!networkCollectionReadAccessLocks.add(networkCollection)) {
      throw new IllegalStateException("double collection read access-locking unsupported");
    }
    new ArrayList<>(listeners).forEach(bl -> bl.blockedForReadAccess(networkCollection));
  }

  @Override
  public void blockWriteAccess(Network n) {
    // merge stores 1 for a new key or adds 1 to an existing count, and Math::addExact throws on
    // int overflow. For example, the first block yields 1 and notifies both lists, while a second
    // block yields 2 and notifies only the per-block listeners.
    if(networkWriteAccessLocks.merge(n, 1, Math::addExact) == 1) {
      new ArrayList<>(listeners).forEach(bl -> bl.blockedForWriteAccess(n));
    }
    new ArrayList<>(listenersEachBlock).forEach(bl -> bl.blockedForWriteAccess(n));
  }

  @Override
  public void blockWriteAccess(NetworkCollection networkCollection) {
    if(networkCollectionWriteAccessLocks.merge(networkCollection, 1, Math::addExact) == 1) {
      new ArrayList<>(listeners).forEach(bl -> bl.blockedForWriteAccess(networkCollection));
    }
    new ArrayList<>(listenersEachBlock).forEach(bl -> bl.blockedForWriteAccess(networkCollection));
  }

  @Override
  public boolean isReadBlocked(final Network network) {
    return networkReadAccessLocks.contains(network);
  }

  @Override
  public boolean isReadBlocked(final NetworkCollection networkCollection) {
    return networkCollectionReadAccessLocks.contains(networkCollection);
  }

  @Override
  public boolean isAnyComponentReadBlocked(final NetworkSet networkSet) {
    // True if the set is a collection that is itself read blocked, or if any of its unvalidated
    // networks is read blocked.
    return (networkSet.isCollection() && isReadBlocked((NetworkCollection) networkSet))
           || networkSet.getNetworksUnvalidated().stream().anyMatch(this::isReadBlocked);
  }

  @Override
  public boolean isWriteBlocked(final Network network) {
    return networkWriteAccessLocks.containsKey(network);
  }

  @Override
  public boolean isWriteBlocked(final NetworkCollection networkCollection) {
    return networkCollectionWriteAccessLocks.containsKey(networkCollection);
  }

  @Override
  public boolean isAnyComponentWriteBlocked(NetworkSet networkSet) {
    // True if the set is a collection that is itself write blocked, if any unvalidated network is
    // read blocked, or if any network returned by getNetworks is write blocked.
    return (networkSet.isCollection() && isWriteBlocked((NetworkCollection) networkSet))
           || networkSet.getNetworksUnvalidated().stream().anyMatch(this::isReadBlocked)
           || networkSet.getNetworks().stream().anyMatch(this::isWriteBlocked);
  }

  @Override
  public void unblockReadAccess(Network n) {
    // Unblocking a network that is not read blocked fails, and no listener is notified.
    if(!networkReadAccessLocks.remove(n)) {
      throw new IllegalStateException("mismatched network unblock");
    }
    new ArrayList<>(listeners).forEach(bl -> bl.unblockedForReadAccess(n));
  }

  @Override
  public void unblockReadAccess(NetworkCollection networkCollection) {
    if(!networkCollectionReadAccessLocks.remove(networkCollection)) {
      throw new IllegalStateException("mismatched network collection unblock");
    }
    new ArrayList<>(listeners).forEach(bl -> bl.unblockedForReadAccess(networkCollection));
  }

  @Override
  public void unblockWriteAccess(Network n) {
    // the entry is removed once the last write lock is released
    if(networkWriteAccessLocks.compute(n, (key, c) -> {
      // Throwing inside compute leaves the map unchanged. For a count of 2 the lambda returns 1
      // and only per-block listeners are told; for a count of 1 it returns null, which removes the
      // entry and also notifies the plain listeners.
      if(c == null) {
        throw new IllegalStateException("mismatched network unblock");
      }
      return c == 1 ? null : c - 1;
    }) == null) {
      new ArrayList<>(listeners).forEach(bl -> bl.unblockedForWriteAccess(n));
    }
    new ArrayList<>(listenersEachBlock).forEach(bl -> bl.unblockedForWriteAccess(n));
  }

  @Override
  public void unblockWriteAccess(NetworkCollection networkCollection) {
    // Mirrors the network version: the entry disappears and plain listeners are notified only when
    // the count drops from 1.
    if(networkCollectionWriteAccessLocks.compute(networkCollection, (key, c) -> {
      if(c == null) {
        throw new IllegalStateException("mismatched network collection unblock");
      }
      return c == 1 ? null : c - 1;
    }) == null) {
      new ArrayList<>(listeners).forEach(bl -> bl.unblockedForWriteAccess(networkCollection));
    }
    new ArrayList<>(listenersEachBlock).forEach(bl -> bl.unblockedForWriteAccess(networkCollection));
  }
}
