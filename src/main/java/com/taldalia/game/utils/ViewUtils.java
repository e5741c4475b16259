/*
 * Applies enabled or disabled styling to TextView buttons. It toggles the enabled state and then
 * sets either opacity or text color. The gold or blue color comes from UserUtils and a resource
 * lookup by name.
 */
package com.taldalia.game.utils;

import android.graphics.Color;
import android.widget.TextView;

/**
 * 按钮可点/置灰的样式
 */
public class ViewUtils {

    /**
     * Parsed once when the class loads and shared by every disabled code button.
     */
    private static final int GRAY_TEXT = Color.parseColor("#B3B3B3");

    private static ViewUtils instance;

    private ViewUtils() {
    }

    public static synchronized ViewUtils getInstance() {
        if (instance == null) {
            instance = new ViewUtils();
        }
        return instance;
    }

    /**
     * 主按钮（底色由布局给出：蓝色或黑金）：可点时不透明，不可点时半透明
     */
    public void blueTextView(TextView view, boolean enabled) {
        if (view == null) {
            return;
        }
        view.setEnabled(enabled);
        // Only opacity changes, so the layout's own background and text color stay as they are.
        view.setAlpha(enabled ? 1f : 0.5f);
    }

    /**
     * 获取验证码的文字按钮：可点时蓝色（黑金用户为金色），不可点时灰色
     */
    public void codeTextView(TextView view, boolean enabled) {
        if (view == null) {
            return;
        }
        view.setEnabled(enabled);
        if (enabled) {
            String colorName = UserUtils.isBlackGoldUser(view.getContext()) ? "lelangf_gold_title_color" : "lelangf_activityBlueButton";
            int id = ResourceUtil.getColorId(view.getContext(), colorName);
            // A zero id skips the color change, so the view keeps whatever text color it had.
            if (id != 0) {
                view.setTextColor(view.getContext().getResources().getColor(id));
            }
        } else {
            view.setTextColor(GRAY_TEXT);
        }
    }
}
