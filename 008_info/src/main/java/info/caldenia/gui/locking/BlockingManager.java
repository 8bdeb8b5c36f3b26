/*
 * Contract for tracking read and write blocks on networks and network collections and for
 * notifying registered BlockingListeners. Block and unblock calls are meant to be paired, and the
 * query methods report the current state.
 */
package info.caldenia.gui.locking;

import info.caldenia.base.Network;
import info.caldenia.collections.NetworkCollection;
import info.caldenia.collections.NetworkSet;

public interface BlockingManager {

  void addBlockingListener(BlockingListener blockingListener);

  /**
   * In DefaultBlockingManager, a listener added with true receives write block and unblock notices
   * on every call, but no read, pre or post notices; one added with false receives every kind of
   * notice, with write notices only on the first block and last unblock.
   */
  void addBlockingListener(BlockingListener blockingListener, boolean listenToEachLockedEvent);

  void removeBlockingListener(BlockingListener blockingListener);

  void fireBlockingPreEvent();

  void fireBlockingPostEvent();

  void blockReadAccess(Network network);

  void blockReadAccess(NetworkCollection networkCollection);

  void blockWriteAccess(Network network);

  void blockWriteAccess(NetworkCollection networkCollection);

  boolean isReadBlocked(Network network);

  boolean isReadBlocked(NetworkCollection networkCollection);

  /**
   * Unlike isReadBlocked, this also looks at the networks inside the set, not only at the set
   * itself.
   */
  boolean isAnyComponentReadBlocked(NetworkSet networkSet);

  boolean isWriteBlocked(Network network);

  boolean isWriteBlocked(NetworkCollection networkCollection);

  boolean isAnyComponentWriteBlocked(NetworkSet networkSet);

  void unblockReadAccess(Network network);

  void unblockReadAccess(NetworkCollection networkCollection);

  void unblockWriteAccess(Network network);

  void unblockWriteAccess(NetworkCollection networkCollection);

}
