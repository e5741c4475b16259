/*
 * A floating icon that inflates a layout, found by its resource name, into itself and lets callers
 * change the icon's background image, while dragging, edge snapping and tap handling come from its
 * parent class.
 */
package com.taldalia.game.view.floatview.redfloatview;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.taldalia.game.LeLanSDK;
import com.taldalia.game.utils.ResourceUtil;

public class RedEnFloatingView extends RedFloatingMagnetView {
    public final ImageView iconView;

    public RedEnFloatingView(Context context) {
        super(context, null);
        FrameLayout.inflate(context, ResourceUtil.getLayoutId(LeLanSDK.getInstance().getContext(), "lelangf_red_en_floating_view"), this);
        iconView = (ImageView) findViewById(ResourceUtil.getId(LeLanSDK.getInstance().getContext(), "icon"));
    }

    /**
     * 设置浮窗图标
     */
    public void setIconImage(int resId) {
        iconView.setBackgroundResource(resId);
    }
}
