/*
 * Turns the server's reply to an activation-code check from ActiveCodeActivity into one of three
 * outcomes. A non-zero code only shows a toast with that code. With code 0, the check status
 * string picks the branch. The eight rejection statuses close every activity except those of the
 * SDK host's class, then show a notice dialog on the host. test_ok completes the pending login
 * through LoginManager's static listener and data, may add a watermark, and closes the activity.
 * Any other status toasts the server's notice.
 */
package com.taldalia.game.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.taldalia.game.LeLanSDK;
import com.taldalia.game.bean.ActiveCodeStatusBean;
import com.taldalia.game.dialog.message.MessageDialogBuilder;
import com.taldalia.game.listener.CheckActiveCodeStatusListener;
import com.taldalia.game.login.LoginManager;
import com.taldalia.game.ui.activity.ActiveCodeActivity;
import com.taldalia.game.ui.activity.MainLoginActivity;
import com.taldalia.game.utils.ActivityUtil;
import com.taldalia.game.utils.StartActivityUtil;
import com.taldalia.game.utils.ToastUtil;
import com.taldalia.game.utils.Watermark;
import com.taldalia.game.utils.log.LeLanLog;

import me.shushu.autosize.AutoSizeCompat;

public class ActiveCodeCheckCallback implements CheckActiveCodeStatusListener {

    private final ActiveCodeActivity activity;

    public ActiveCodeCheckCallback(ActiveCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void checkActiveCodeStatusCallBack(ActiveCodeStatusBean activeCodeStatusBean) {
        try {
            // Re-enabled before any parsing, so the user can submit again whatever the outcome;
            // the catch block repeats it.
            activity.confirmButton.setClickable(true);
            int code = activeCodeStatusBean.getCode();
            String errorMsg = activeCodeStatusBean.getMessage();
            ActiveCodeStatusBean.DataBean data = activeCodeStatusBean.getData();
            LeLanLog.d("checkActiveCodeStatusCallBack, code=" + code + " errorMsg=" + errorMsg);
            // data is read only on this branch. A null data here throws and ends in the catch,
            // which shows the generic retry toast.
            if (code == 0) {
                String status = data.getCheckStatus();
                String notice = data.getNotice();
                LeLanLog.d("checkActiveCodeStatusCallBack, status=" + status + " notice=" + notice);
                // A null status makes the string switch throw NullPointerException, which the
                // outer catch turns into the retry toast.
                switch (status) {
                    case "dev_str_mismatch":
                    case "account_id_mismatch":
                    case "phone_disabled":
                    case "activation_disabled":
                    case "close_register":
                    case "not_allow_activation":
                    case "test_not_start":
                    case "test_is_end":
                        String guideQqGroup = data.getActivation_test_guide_qq_group();
                        // All activities except instances of the host's class are closed first, so
                        // the dialog built on the host below is shown over that host.
                        ActivityUtil.getInstance().finishAllActivityExcept(LeLanSDK.getInstance().getContext().getClass());
                        Activity context = LeLanSDK.getInstance().getContext();
                        MessageDialogBuilder builder = new MessageDialogBuilder(context);
                        builder.titleView.setText("温馨提示");
                        MessageDialogBuilder messageBuilder = builder.setMessage(notice);
                        messageBuilder.positiveButton.setText("好的");
                        messageBuilder.positiveListener = v -> {
                            if (!TextUtils.isEmpty(guideQqGroup)) {
                                // Only five of the eight rejection statuses open the group link,
                                // and only when a group key came back. dev_str_mismatch,
                                // account_id_mismatch and phone_disabled go straight to exit.
                                if (status.equals("test_not_start") ||
                                        status.equals("test_is_end") ||
                                        status.equals("activation_disabled") ||
                                        status.equals("close_register") ||
                                        status.equals("not_allow_activation")
                                ) {
                                    // 打开手Q加群页面
                                    Intent intent = new Intent();
                                    intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D"
                                            + guideQqGroup));
                                    // NEW_TASK lets the link open in its own task. If no installed
                                    // app handles the scheme, startActivity throws and the toast
                                    // below reports it.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    try {
                                        activity.startActivity(intent);
                                    } catch (Exception e) {
                                        ToastUtil.showInfo(activity, "未安装手Q或安装的版本不支持");
                                    }
                                }
                            }
                            // Runs after the link attempt or without one, so pressing the positive
                            // button always ends the process.
                            System.exit(0);
                        };
                        messageBuilder.closeButton.setVisibility(View.VISIBLE);
                        // The close button instead opens MainLoginActivity on the host without
                        // finishing it; a failure to start it is only printed.
                        messageBuilder.closeListener = v -> {
                            try {
                                StartActivityUtil.activityJumpNotFinish(LeLanSDK.getInstance().getContext(), MainLoginActivity.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        };
                        Dialog dialog = messageBuilder.create();
                        // The dialog is shown only when the host exists and is not finishing, so a
                        // finishing host drops the notice. AutoSize's global density is applied to
                        // the host's resources right before show.
                        if (context != null && !context.isFinishing() && dialog != null) {
                            AutoSizeCompat.autoConvertDensityOfGlobal(context.getResources());
                            dialog.show();
                        }
                        break;
                    // code_error and any unrecognised status share this toast. A default label
                    // placed mid-switch still matches only values not listed elsewhere, so test_ok
                    // below is unaffected.
                    case "code_error":
                    default:
                        ToastUtil.showInfo(activity.context, notice);
                        break;
                    case "test_ok":
                        String extension = data.getExtension();
                        // No login callback fires unless both the static listener and the cached
                        // login data are set. The watermark check and finish below still run
                        // either way.
                        if (LoginManager.loginListener != null && LoginManager.loginData != null) {
                            if (!TextUtils.isEmpty(extension)) {
                                // A non-empty extension from the check is written onto the cached
                                // login data before the success callback delivers it.
                                LoginManager.loginData.getData().setActive_code_extension(extension);
                            }
                            LoginManager.loginListener.onLoginSuccess(LoginManager.loginData);
                        }

                        // 测试服水印
                        if (data.getActivation_test_show_watermark() == 1) {
                            // Any flag value other than 1 skips this. When shown, the watermark is
                            // drawn on the host activity with the activation test number.
                            Watermark.getInstance().showSdkWaterMark(LeLanSDK.getInstance().getContext(), data.getActivation_test_no());
                        }

                        activity.finish();
                        break;
                }
            } else {
                // Non-zero codes never touch data. The user sees only the code, and the message
                // goes to the log.
                LeLanLog.d("checkActiveCodeStatusCallBack \\w error code:" + code + " errorMsg:" + errorMsg);
                Toast.makeText(activity.context, "激活码查询错误，状态码: " + code, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // Catches exceptions raised while handling the reply, but not ones thrown later from
            // the dialog's button listeners.
            activity.confirmButton.setClickable(true);
            Toast.makeText(activity.context, "激活码查询错误，请重新尝试", Toast.LENGTH_SHORT).show();
        }
    }
}
