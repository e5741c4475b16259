/*
 * Lets callers build a CommonDialog through CommonDialog.Builder, forwarding only the context and
 * layout resource id.
 */
package com.taldalia.game.dialog.common;

import android.content.Context;

import com.taldalia.game.dialog.CommonDialog;

/**
 * 通用双按钮弹框的 Builder（CommonDialog.Builder 的另一个名字），create() 返回 CommonDialog。
 */
public class CommonDialogBuilder extends CommonDialog.Builder {

    public CommonDialogBuilder(Context context, int layoutId) {
        super(context, layoutId);
    }
}
