/*
 * Adapts MapLayerListener callbacks to the home activity reached through owner.activity. Refresh
 * requests become a QueryActivity.queryChangeAction broadcast, and overlay clearing unpauses and
 * redraws the map and hides a visible progress layout. VMS updates push VmsManager's first VMS
 * into VmsDrawer, and redraw requests draw the map.
 */
package com.solvezo;

import android.content.Intent;
import android.view.View;

import com.solvezo.activity.QueryActivity;
import com.solvezo.model.draw.VmsManager;

final class MapLayerAdapter
  implements MapLayerListener
{
  private LoadDataRunnable owner;

  MapLayerAdapter(LoadDataRunnable owner)
  {
    this.owner = owner;
  }

  @Override
public final void onRefreshRequested()
  {
    this.owner.activity.sendBroadcast(new Intent(QueryActivity.queryChangeAction));
  }

  @Override
public final void onOverlayCleared()
  {
    if (this.owner.activity.mapView != null)
    {
      this.owner.activity.mapView.setPaused(false);
      this.owner.activity.mapView.draw();
    }
    if ((this.owner.activity.progressLayout != null) && (this.owner.activity.progressLayout.getVisibility() == View.VISIBLE))
    {
      this.owner.activity.progressLayout.setVisibility(View.GONE);
    }
  }

  @Override
public final void onVmsUpdated()
  {
    VmsDrawer.setVmsData(VmsManager.getInstance().getFirstVms());
  }

  @Override
public final void onRedrawRequested()
  {
    this.owner.activity.mapView.draw();
  }
}
