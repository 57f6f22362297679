/*
 * Connects the fragment's track_map field to the R.id.track_map view in the inflated layout, and
 * clears it again on unbind. The unbind can run only once.
 */
package com.Renvivex.JZDJDriver.V3.fgt;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Renvivex.JZDJDriver.V3.R;
import com.amap.api.maps.TextureMapView;

public class TrackInfoFragment_ViewBinding implements Unbinder {
  private TrackInfoFragment target;

  public TrackInfoFragment_ViewBinding(TrackInfoFragment target, View source) {
    this.target = target;

    target.track_map = Utils.findRequiredViewAsType(source, R.id.track_map, "field 'track_map'", TextureMapView.class);
  }

  @Override
  public void unbind() {
    TrackInfoFragment target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.track_map = null;
  }
}
