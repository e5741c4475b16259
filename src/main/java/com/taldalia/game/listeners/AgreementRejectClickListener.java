/*
 * Rejecting the agreement opens a confirmation dialog built from the back-game layout. Its
 * positive button goes back through AgreementDismissClickListener, and its cancel button exits
 * through ExitAppClickListener.
 */
package com.taldalia.game.listeners;

import android.view.View;
import android.widget.TextView;

import com.taldalia.game.dialog.common.CommonDialogBuilder;
import com.taldalia.game.ui.activity.AgreementRemindActivity;
import com.taldalia.game.utils.ResourceUtil;

public class AgreementRejectClickListener implements View.OnClickListener {
    private final AgreementRemindActivity activity;

    public AgreementRejectClickListener(AgreementRemindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CommonDialogBuilder builder = new CommonDialogBuilder(activity.context, ResourceUtil.getLayoutId(activity.context, "lelangf_dialog_back_game"));
        // The dialog is created only on the first click and cached on the activity's dialog field.
        // Later clicks show that cached dialog, while a new builder is made on every click.
        if (null == activity.dialog) {
            activity.dialog = builder.create();
        }
        // 设置标题
        builder.titleView.setText("是否确认拒绝协议？");
        builder.messageView.setText("拒绝后将无法游戏");
        //设置按钮 以及事件
        AgreementDismissClickListener positiveListener = new AgreementDismissClickListener(activity);
        builder.positiveButton.setText("返回");
        builder.positiveListener = positiveListener;
        ExitAppClickListener cancelListener = new ExitAppClickListener(activity);
        TextView cancelButton = builder.cancelButton;
        // The layout may have no cancel button. In that case only the title, message and back
        // button are configured.
        if (cancelButton != null) {
            cancelButton.setText("拒绝");
            builder.cancelListener = cancelListener;
        }
        activity.dialog.show();

    }
}
