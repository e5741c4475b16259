/*
 * Toggles a drop-down list of saved accounts under the account field and keeps the arrow icon's
 * rotation in step with it. A click while no popup is open builds a fresh popup from the login
 * screen's account data and shows it. A click while it is open dismisses it and clears the
 * reference, so the next click rebuilds it from the current data. All state is read from and
 * written to the shared login screen object.
 */
package com.taldalia.game.listeners;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.taldalia.game.LeLanSDK;
import com.taldalia.game.ui.activity.AccountLogin;
import com.taldalia.game.utils.DensityUtil;
import com.taldalia.game.utils.LayoutUtils;
import com.taldalia.game.utils.ResourceUtil;
import com.taldalia.game.utils.specialhandle.MumuUtils;

/**
 * 点击下拉账号列表图标
 */
public class AccountDropdownClickListener implements View.OnClickListener {
    /**
     * Login screen whose arrow image, account data, list view, adapter, popup and click counter
     * this listener reads and writes.
     */
    public final AccountLogin login;

    public AccountDropdownClickListener(AccountLogin login) {
        this.login = login;
    }

    @Override
    public void onClick(View view) {
        // 首先让图片闪回向下
        login.accountListImage.animate().setDuration(100).rotation(0).start();
        // A null popup field is what marks the list as closed.
        if (login.dropdownPopup == null) {
            // Null or empty account data opens nothing and falls through to the counter branch.
            if (login.data != null && login.data.size() > 0) {
                MumuUtils.handleAccountXCDrop();
                // 添加动画
                login.accountListImage.animate().setDuration(100).rotation(180).start();

                // The layout name goes through transGoldLayoutName before lookup; the popup is 350
                // dp wide, converted to pixels, and wraps its height. It closes on outside touch
                // and is anchored below the account layout; the counter is reset once it is shown.
                LayoutInflater inflater = (LayoutInflater) login.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
                // 得到由listview 加载的popupwindow的布局
                View popupView = inflater.inflate(ResourceUtil.getLayoutId(LeLanSDK.getInstance().getContext(), LayoutUtils.getInstance().transGoldLayoutName(LeLanSDK.getInstance().getContext(), "lelangf_dropdownlist_popupwindow")), null, false);
                // 找到popupwindow中的listview
                login.accountListView = (ListView) ViewFinder.findView("listView", popupView);
                // 将数据源与listview适配器绑定
                login.accountAdapter = login.new AccountAdapter(login.context, login.data);
                // 将适配器与listview相关联
                login.accountListView.setAdapter(login.accountAdapter);
                // 下拉框的宽度
                int popupWidth = DensityUtil.dip2px(LeLanSDK.getInstance().getContext(), 350);
                // 创建popupwindow，并制定布局，宽度，高度
                login.dropdownPopup = new PopupWindow(popupView,
                        popupWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                // 设置dismiss监听
                login.dropdownPopup.setOnDismissListener(new AccountLoginPopupDismissListener(login));
                // 点击外部可关闭
                login.dropdownPopup.setOutsideTouchable(true);
                // 在账号布局下方展示popupwindow
                login.dropdownPopup.showAsDropDown(login.accountLayout);
                // 重置数据
                login.dropdownClickCount = 0;
            } else {
                // 没有可下拉的账号时按点击次数切换图标方向：偶数向下，奇数向上
                login.dropdownClickCount++;
                // With no accounts only the counter decides the arrow: the first click makes 1,
                // which is odd, so it turns to 180 (up); the second click makes 2, which is even,
                // so it returns to 0 (down).
                if (login.dropdownClickCount % 2 == 0) {
                    // 首先让图片闪回向下
                    login.accountListImage.animate().setDuration(100).rotation(0).start();
                } else {
                    // 否则让图片变为向上
                    login.accountListImage.animate().setDuration(100).rotation(180).start();
                }
            }
        } else {
            // The field is set to null after dismissing so the check at the top treats the list as
            // closed on the next click.
            login.dropdownPopup.dismiss();
            login.dropdownPopup = null;
        }
    }
}
