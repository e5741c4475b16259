/*
 * Click handler that puts the service QQ number on the clipboard as plain text, shows a
 * confirmation toast and closes the ContactServiceDialog.
 */
package com.taldalia.game.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.taldalia.game.LeLanSDK;
import com.taldalia.game.utils.ToastUtil;

public class CopyQqClickListener implements View.OnClickListener {

        public final ContactServiceDialog dialog;

        public CopyQqClickListener(ContactServiceDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            ClipboardManager clipboard = (ClipboardManager) dialog.context
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            // The number is read fresh from SDK init info, not from the dialog's qqNumber, so
            // copying does not depend on the init-success check the dialog applies.
            ClipData clip = ClipData.newPlainText("Label", LeLanSDK.getInstance().getLeLanInitInfo().getLeLanKfQQNumber());
            clipboard.setPrimaryClip(clip);
            ToastUtil.showInfo(dialog.context, "已复制企业客服QQ~");
            dialog.dismiss();
        }
    }
