/*
 * Watches the ID number input on the real-name screen. It toggles that field's delete icon and
 * enables the confirm button only when both the name and the ID number have text.
 */
package com.taldalia.game.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.taldalia.game.ui.activity.RealNameHint;
import com.taldalia.game.utils.ViewUtils;

public class RealNameHintTextWatcher implements TextWatcher {

    private final RealNameHint hint;

    public RealNameHintTextWatcher(RealNameHint context) {
        this.hint = context;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String str = s.toString();

        // The ID delete icon shows only while that field has focus and text; in that case the name
        // icon is hidden and the name field loses focus.
        if (hint.idNumberEdit.hasFocus() && str.length() > 0) {
            //有输入内容
            hint.idNumberDeleteIcon.setVisibility(View.VISIBLE);
            hint.nameDeleteIcon.setVisibility(View.GONE);
            hint.nameEdit.clearFocus();
        } else {
            hint.idNumberDeleteIcon.setVisibility(View.GONE);
        }

        // The button is styled active when the watched text and the name field are both non-empty,
        // as with name "A" and ID "1". Clearing either one turns it off again.
        if (str.length() > 0 && EditTextUtils.getTextLength(hint.nameEdit) > 0) {
            ViewUtils.getInstance().blueTextView(hint.affirmButton, true);
        } else {
            //按钮设置为不可按
            ViewUtils.getInstance().blueTextView(hint.affirmButton, false);
        }
    }
}
