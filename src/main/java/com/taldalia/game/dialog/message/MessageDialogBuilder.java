/*
 * Subclasses MessageDialog.Builder and narrows the return type of setMessage, so that a chain of
 * calls keeps this subtype.
 */
package com.taldalia.game.dialog.message;

import android.content.Context;

import com.taldalia.game.dialog.MessageDialog;

/**
 * 通用提示弹框的另一个名字：就是 MessageDialog.Builder，create() 即 build()。
 */
public class MessageDialogBuilder extends MessageDialog.Builder {

    public MessageDialogBuilder(Context context) {
        super(context);
    }

    @Override
    public MessageDialogBuilder setMessage(String message) {
        super.setMessage(message);
        return this;
    }

    public MessageDialog create() {
        return build();
    }
}
