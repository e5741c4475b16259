/*
 * Helper that returns the length of an EditText's current text, counted in chars of its string
 * form.
 */
package com.taldalia.game.listeners;

import android.widget.EditText;

public final class EditTextUtils {
    public static int getTextLength(EditText editText){
        String text = editText.getText().toString();
        return text.length();
    }
}
