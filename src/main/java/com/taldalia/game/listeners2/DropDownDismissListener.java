/*
 * When an XCDropDownListView's popup closes, rotates its arrow image back to 0 degrees over 100
 * ms.
 */
package com.taldalia.game.listeners2;

import android.widget.PopupWindow;

import com.taldalia.game.view.XCDropDownListView;

public class DropDownDismissListener implements PopupWindow.OnDismissListener {
    
    public final XCDropDownListView dropDownView;
    
    public DropDownDismissListener(XCDropDownListView dropDownView) {
        this.dropDownView = dropDownView;
    }
    @Override
    public void onDismiss() {
        dropDownView.arrowImage.animate().setDuration(100).rotation(0).start();
    }
}
