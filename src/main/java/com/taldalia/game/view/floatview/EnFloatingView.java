/*
 * A FloatingMagnetView whose content is inflated from a layout resource, holding a NumImageView
 * found by the id "icon". setIconImage swaps that image, while dragging, edge snapping and the
 * menu come from the parent.
 */
package com.taldalia.game.view.floatview;

import android.content.Context;
import android.widget.FrameLayout;

import com.taldalia.game.LeLanSDK;
import com.taldalia.game.utils.ResourceUtil;
import com.taldalia.game.view.NumImageView;

public class EnFloatingView extends FloatingMagnetView {
  public final NumImageView iconView;

  public EnFloatingView(Context context) {
    super(context, null);
    FrameLayout.inflate(context, ResourceUtil.getLayoutId(LeLanSDK.getInstance().getContext(),"lelangf_en_floating_view"), this);
    iconView = (NumImageView) findViewById(ResourceUtil.getId(LeLanSDK.getInstance().getContext(),"icon"));
  }

  public void setIconImage(int resId) {
    iconView.setImageResource(resId);
  }
}
