/*
 * Text watcher for the new-password field on the modify-password screen. onTextChanged removes
 * every space by splitting on spaces, joining the pieces and writing the result back.
 * afterTextChanged shows the new-password delete icon while that field has focus and holds text,
 * hiding the other two icons and clearing their focus.
 */
package com.taldalia.game.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.taldalia.game.ui.activity.ModifyPasswordActivity;

public class ModifyPasswordSpaceWatcher implements TextWatcher {

    public final ModifyPasswordActivity activity;

    public ModifyPasswordSpaceWatcher(ModifyPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        if (s.toString().contains(" ")) {//空格键屏蔽
            String[] str = s.toString().split(" ");
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < str.length; i++) {
                sb.append(str[i]);
            }
            // Writing the text back triggers this watcher again, but the new text has no spaces,
            // so this branch is not taken a second time.
            activity.newPasswordEdit.setText(sb.toString());
            // The cursor goes to start, the position where the change began. For example, a space
            // typed after "abc" gives start 3 and text "abc", so the cursor lands at its end.
            activity.newPasswordEdit.setSelection(start);
        }

    }

    @Override
    public void afterTextChanged(Editable s) {
        String str = s.toString();
        if (activity.newPasswordEdit.hasFocus()) {//新密码是否获取焦点
            if (str.length() > 0) {//新密码中是否有文本，即新密码中是否最少有一个字符
                activity.newPasswordDeleteImage.setVisibility(View.VISIBLE);
                activity.phoneDeleteImage.setVisibility(View.GONE);
                activity.oldPasswordDeleteImage.setVisibility(View.GONE);
                activity.phoneEdit.clearFocus();
                activity.oldPasswordEdit.clearFocus();
            }
        }

    }

}
