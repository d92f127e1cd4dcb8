/*
 * Callbacks for refresh, overlay-cleared, VMS-updated and redraw events, implemented by
 * MapLayerAdapter.
 */
package com.solvezo;

public abstract interface MapLayerListener
{
  public abstract void onRefreshRequested();

  public abstract void onOverlayCleared();

  public abstract void onVmsUpdated();

  public abstract void onRedrawRequested();
}
