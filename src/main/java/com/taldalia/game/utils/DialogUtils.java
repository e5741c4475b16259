/*
 * Keeps one shared instance that owns a centered, non-cancelable loading spinner sized from the
 * screen width, a cancelable request-loading dialog tied to the Activity that created it, and a
 * login prompt shown as a banner along the top of the screen. Callers reach everything through
 * getInstance, and each show call first tears down the dialog of its kind that it replaces, so one
 * spinner and one request-loading dialog are held at a time. The login prompt is built on the
 * SDK-wide context from LeLanSDK, not on an Activity passed in, and shows the user's name with a
 * fixed fallback. Exceptions from dialog work are caught and either printed or dropped, so they do
 * not reach the caller.
 */
package com.taldalia.game.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.taldalia.game.LeLanSDK;
import com.taldalia.game.bean.LoginData;
import com.taldalia.game.display.ScreenSize;
import com.taldalia.game.dialog.LoadingProgressDialog;
import com.taldalia.game.dialog.LoginPromptDialog;

public class DialogUtils {

    /**
     * The spinner shown by showDialog; each showDialog call replaces it and dismissDialog clears
     * it.
     */
    private LoadingProgressDialog loadingProgressDialog = null;
    /**
     * Request-loading dialog; showRequestLoading reuses it for as long as its owner Activity stays
     * the same.
     */
    private LoginPromptDialog requestLoadingDialog = null;
    private static DialogUtils dialogUtils;
    /**
     * Static, so the last login prompt stays referenced across calls; each show call overwrites it
     * without dismissing the earlier one.
     */
    private static LoginPromptDialog loginPromptDialog;
    private DialogUtils() {
    }

    /**
     * Lazily creates the instance with a double check: the outer test skips the lock once the
     * instance exists, and the inner test keeps two racing threads from both creating one.
     */
    public static DialogUtils getInstance() {
        if (dialogUtils == null) {
            synchronized (UserUtils.class) {
                if (dialogUtils == null)
                    dialogUtils = new DialogUtils();
            }
        }
        return dialogUtils;
    }


    /**
     * The field is cleared only when the dialog was showing; a dialog that is not showing stays
     * referenced until the next showDialog replaces it. Exceptions, such as dismissing after its
     * window is gone, are swallowed.
     */
    public void dismissDialog() {
        try {
            if (loadingProgressDialog != null) {
                if (loadingProgressDialog.isShowing()) {
                    loadingProgressDialog.dismiss();
                    loadingProgressDialog = null;
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Dismisses but keeps the reference, so showRequestLoading can show the same dialog again for
     * the same Activity.
     */
    public void dismissRequestLoading() {
        try {
            if (requestLoadingDialog != null) {
               requestLoadingDialog.dismiss();
            }
        } catch (Exception e) {

        }
    }

    public void showDialog(Activity con) {
        try {
            // A finishing Activity cannot host a new window, so the spinner is skipped instead of
            // failing on show.
            if (con == null || con.isFinishing()) {
                return;
            }
            // The earlier spinner is dismissed first so only one is on screen and referenced.
            dismissDialog();
            loadingProgressDialog = new LoadingProgressDialog(con, ResourceUtil.getStyleId(con, "LeLanGf_loading_progress_dialog"));
            // Zero dim keeps the content behind the spinner fully visible.
            loadingProgressDialog.getWindow().setDimAmount(0);
            loadingProgressDialog.show();
            loadingProgressDialog.setCancelable(false);
            Window dialogWindow = loadingProgressDialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // Integer division runs first, so the size is rounded down to a multiple of 120: a
            // 1080-pixel-wide screen gives 1080 / 480 = 2, times 120 = 240 pixels square, and a
            // screen narrower than 480 pixels gives 0.
            lp.width = ScreenSize.getScreenWidth(con) / 480 * 120;//宽高可设置具体大小
            lp.height = ScreenSize.getScreenWidth(con) / 480 * 120;
            dialogWindow.setGravity(Gravity.CENTER);
            // The width, height and gravity changes take effect only once the params are written
            // back here, after show().
            dialogWindow.setAttributes(lp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as showDialog(Activity) except that the message is set on the spinner before it is
     * shown.
     */
    public void showDialog(Activity con, String message) {
        try {
            if (con == null || con.isFinishing()) {
                return;
            }
            dismissDialog();
            loadingProgressDialog = new LoadingProgressDialog(con, ResourceUtil.getStyleId(con, "LeLanGf_loading_progress_dialog"));
            loadingProgressDialog.setText(message);
            loadingProgressDialog.getWindow().setDimAmount(0);
            loadingProgressDialog.show();
            loadingProgressDialog.setCancelable(false);
            Window dialogWindow = loadingProgressDialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = ScreenSize.getScreenWidth(con) / 480 * 120;//宽高可设置具体大小
            lp.height = ScreenSize.getScreenWidth(con) / 480 * 120;
            dialogWindow.setGravity(Gravity.CENTER);
            dialogWindow.setAttributes(lp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new prompt on every call from the SDK-wide context, so no Activity is needed; the
     * layout name passes through LayoutUtils.transGoldLayoutName before it is looked up by name.
     */
    public void showLoginPromptDialog(String iconUrl, String userName) {
        try {
            loginPromptDialog = new LoginPromptDialog(LeLanSDK.getInstance().getContext(), ResourceUtil.getStyleId(LeLanSDK.getInstance().getContext(), "TransparentDialog"));
            // Android requires the no-title feature to be requested before setContentView,
            // otherwise it throws.
            loginPromptDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            LayoutInflater inflater = (LayoutInflater) LeLanSDK.getInstance().getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            //填充对话框的布局
            View inflate = inflater.inflate(ResourceUtil.getLayoutId(LeLanSDK.getInstance().getContext(), LayoutUtils.getInstance().transGoldLayoutName(LeLanSDK.getInstance().getContext(), "lelangf_dialog_login_prompt")), null);
            loginPromptDialog.setContentView(inflate);
            Window dialogWindow = loginPromptDialog.getWindow();
            if (dialogWindow != null) {
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                // Top gravity with full width and content height turns the prompt into a banner
                // across the top of the screen.
                lp.gravity = Gravity.TOP;
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                dialogWindow.setAttributes(lp);
            }
            ImageView iconImageView = (ImageView) inflate.findViewById(ResourceUtil.getId(LeLanSDK.getInstance().getContext(), "icon"));
            TextView userNameTxt = (TextView) inflate.findViewById(ResourceUtil.getId(LeLanSDK.getInstance().getContext(), "login_username"));
            // iconUrl is handed to ShowUtils.showImgId, which returns a drawable resource id used
            // as the background; an empty value keeps the layout's own icon.
            if (!TextUtils.isEmpty(iconUrl)) {
                iconImageView.setBackgroundResource(ShowUtils.getInstance().showImgId(LeLanSDK.getInstance().getContext(), iconUrl));
            }
            if (!TextUtils.isEmpty(userName)) {
                userNameTxt.setText(userName);
            } else {
                // Fixed fallback name when no user name is given.
                userNameTxt.setText("player0000000000");
            }
            loginPromptDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same prompt as showLoginPromptDialog, but the icon key comes from loginData's user type and
     * the name from its show name.
     */
    public void showLoginPromptDialogNew(LoginData loginData) {
        try {
            loginPromptDialog = new LoginPromptDialog(LeLanSDK.getInstance().getContext(), ResourceUtil.getStyleId(LeLanSDK.getInstance().getContext(), "TransparentDialog"));
            loginPromptDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            LayoutInflater inflater = (LayoutInflater) LeLanSDK.getInstance().getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            //填充对话框的布局
            View inflate = inflater.inflate(ResourceUtil.getLayoutId(LeLanSDK.getInstance().getContext(), LayoutUtils.getInstance().transGoldLayoutName(LeLanSDK.getInstance().getContext(), "lelangf_dialog_login_prompt")), null);
            loginPromptDialog.setContentView(inflate);
            Window dialogWindow = loginPromptDialog.getWindow();
            if (dialogWindow != null) {
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.gravity = Gravity.TOP;
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                dialogWindow.setAttributes(lp);
            }
            ImageView iconImageView = (ImageView) inflate.findViewById(ResourceUtil.getId(LeLanSDK.getInstance().getContext(), "icon"));
            TextView userNameTxt = (TextView) inflate.findViewById(ResourceUtil.getId(LeLanSDK.getInstance().getContext(), "login_username"));
            // Concatenating with "" turns the value into a String, so a null field becomes the
            // text "null" and is not treated as empty below.
            String iconUrl = "" + loginData.getData().getUser_type();
            String userName = "" + loginData.getData().getShow_name();
            if (!TextUtils.isEmpty(iconUrl)) {
                iconImageView.setBackgroundResource(ShowUtils.getInstance().showImgId(LeLanSDK.getInstance().getContext(), iconUrl));
            }
            if (!TextUtils.isEmpty(userName)) {
                userNameTxt.setText(userName);
            } else {
                userNameTxt.setText("player0000000000");
            }
            loginPromptDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Everything is posted to the Activity's UI thread because dialogs must be created and shown
     * there, so callers may use any thread.
     */
    public void showRequestLoading(Activity activity) {
        if (activity == null) {
            return;
        }

        try {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The cached dialog is reused only when it belongs to this Activity; a missing
                    // or different owner rebuilds it, dismissing the old one first so it is not
                    // left showing on the earlier Activity.
                    if (requestLoadingDialog == null || requestLoadingDialog.getOwnerActivity() != activity) {
                        dismissRequestLoading();
                        LoginPromptDialog dialog1 = new LoginPromptDialog(activity, ResourceUtil.getStyleId(activity, "LeLanGf_loading_progress_dialog"));
                        dialog1.setOwnerActivity(activity);
                        LayoutInflater inflater = LayoutInflater.from(activity);
                        View inflate = inflater.inflate(ResourceUtil.getLayoutId(activity, "lelangf_dialog_request_loading"), null);
                        ImageView gifView = inflate.findViewById(ResourceUtil.getId(activity, "gif_img"));
                        // Glide plays the loading drawable as an animated GIF in gif_img, tied to
                        // the Activity's lifecycle.
                        Glide.with((Context) activity).asGif().load(ResourceUtil.getDrawableId(activity, "lelangf_loading")).into(gifView);
                        dialog1.setContentView(inflate);
                        // Unlike the spinner, this dialog closes on back or on a touch outside it.
                        dialog1.setCancelable(true);
                        dialog1.setCanceledOnTouchOutside(true);
                        // Stored only after it is fully built, so the show call below always has a
                        // dialog to show.
                        DialogUtils.this.requestLoadingDialog = dialog1;
                    }
                    // Runs for both a reused dialog and a newly built one.
                    requestLoadingDialog.show();
                }
            });
        } catch (Exception ex) {
        }
    }
}
