package org.apache.fop.render.java2d;

/**
 * Holds a Java2D graphics state that can be replaced for tracking updates.
 */
public class Java2DGraphicsStateHolder implements IJava2DGraphicsStateHolder {
  /** Current graphics state. */
  private Java2DGraphicsState mState;

  /**
   * Instantiates a new java2 d graphics state holder.
   *
   * @param state the state
   */
  public Java2DGraphicsStateHolder(Java2DGraphicsState state) {
    mState = state;
  }

  /**
   * Sets new graphics state.
   *
   * @param state the new state
   */
  public void setState(Java2DGraphicsState state) {
    // Replaces the held reference without a null check; getState returns whatever was set last, so
    // holders of the previous state object no longer see updates.
    mState = state;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Java2DGraphicsState getState() {
    return mState;
  }
}
