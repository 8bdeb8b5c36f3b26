/*
 * Callbacks that a blocking manager sends to observers: a bracketing pre/post pair, plus notices
 * when read or write access is blocked or unblocked for a single network or a whole collection.
 */
package info.caldenia.gui.locking;

import info.caldenia.base.Network;
import info.caldenia.collections.NetworkCollection;

/**
 * Listener interface for blocking and unblocking of Networks or NetworkCollections.
 */
public interface BlockingListener {

  /**
   * Opens a bracket of related changes; in this package it is sent only through
   * fireBlockingPreEvent.
   */
  void blockingPreEvent();

  void blockingPostEvent();

  void blockedForReadAccess(Network network);

  void blockedForReadAccess(NetworkCollection networkCollection);

  void blockedForWriteAccess(Network network);

  void blockedForWriteAccess(NetworkCollection networkCollection);

  void unblockedForReadAccess(Network network);

  void unblockedForReadAccess(NetworkCollection networkCollection);

  void unblockedForWriteAccess(Network network);

  void unblockedForWriteAccess(NetworkCollection networkCollection);

}
