/*
 * Text watcher on the real-name screen that keeps the name clear icon and the confirm button's
 * look in step with the input. The clear icon follows the focus and text of the name field. The
 * button is drawn active blue only when the watched text and the ID number field are both
 * non-empty.
 */
package com.taldalia.game.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.taldalia.game.ui.activity.RealNameHint;
import com.taldalia.game.utils.ViewUtils;

public class RealNameInputWatcher implements TextWatcher {

    public final RealNameHint hint;

    public RealNameInputWatcher(RealNameHint hint) {
        this.hint = hint;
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
        //显示清除图标
        if (hint.nameEdit.hasFocus() && str.length() > 0) {
            hint.nameDeleteIcon.setVisibility(View.VISIBLE);
            hint.idNumberDeleteIcon.setVisibility(View.GONE);
            hint.idNumberEdit.clearFocus();
        } else {
            hint.nameDeleteIcon.setVisibility(View.GONE);
        }

        // str is the watched field's own text, so with "ab" typed and an empty ID number field,
        // the button stays light blue.
        if (str.length() > 0 && EditTextUtils.getTextLength(hint.idNumberEdit) > 0) {
            //is blue
            ViewUtils.getInstance().blueTextView(hint.affirmButton, true);
        } else {
            //is lightBlue
            ViewUtils.getInstance().blueTextView(hint.affirmButton, false);
        }
    }

}
