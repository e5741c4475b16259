/*
 * Decides what closing the real-name screen does, using only public fields of RealNameActivity. It
 * may finish the screen, show a localized toast, call LeLanSDK.onSwitch, report birthday info, set
 * LeLanConfig.IS_MEDIUM_COLSE or close all activities. There are two near-parallel decision trees:
 * one runs later inside the GetAgeListener success callback, and one runs at once on the click.
 * Every string check puts the literal first, so a null openMode, authName or authPay never throws
 * and simply falls through to the next branch or to no action.
 */
package com.taldalia.game.listeners;

import android.text.TextUtils;
import android.view.View;

import com.taldalia.game.LeLanSDK;
import com.taldalia.game.config.LeLanConfig;
import com.taldalia.game.login.LoginManager;
import com.taldalia.game.listener.GetAgeListener;
import com.taldalia.game.ui.activity.RealNameActivity;
import com.taldalia.game.utils.ActivityUtil;
import com.taldalia.game.utils.LanguageUtil;
import com.taldalia.game.utils.ToastUtil;
import com.taldalia.game.utils.log.LeLanLog;
import com.taldalia.sdkfunnel.TaldaLiaFunnelSDK;

/**
 * Real-name close handler. The outcome depends on the isGameRealName extra, then on cardAuthName,
 * openMode and either authName or authPay.
 */
public class RealNameCloseListener implements View.OnClickListener {

    /**
     * Every decision reads this activity's fields at the moment the decision runs, not when the
     * listener was built.
     */
    public final RealNameActivity activity;

    /**
     * The listener holds no state besides this reference, so one instance can serve repeated taps.
     */
    public RealNameCloseListener(RealNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // With the extra set, the age for the token is fetched first. Without it, only the
        // activity's local fields decide.
        if (activity.getIntent().getBooleanExtra("isGameRealName", false)) {
            // The request is asynchronous, so the click returns at once. The tree below runs only
            // when the success callback fires, and it sees the activity's fields as they are at
            // that time.
            LoginManager.getAgeInfo(activity.token, new GetAgeListener() {
                @Override
                public void getAgeListenerSuccess(int age) {
                    // The age is logged on every success reply, before either branch runs.
                    LeLanLog.d("getAgeListenerSuccess age=" + age);

                    // An age of 0 takes the finish-or-switch branches below. Any other age reports
                    // a funnel event and closes every activity through ActivityUtil.
                    if (0 == age) {
                        // The funnel report is wrapped so that a failure in it cannot stop the
                        // screen handling that follows.
                        try {
                            // 6120 is sent on the age-0 path and 6110 on the other, so the two
                            // outcomes show up as different funnel events.
                            TaldaLiaFunnelSDK.getInstance().sdkFunnelReport(6120, "");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // isHint always just finishes, ahead of every mode check.
                        if (activity.isHint) {
                            // isHint is tested only after the age reply, so an isHint screen still
                            // waits for the network before it closes.
                            activity.finish();
                        } else if (!TextUtils.isEmpty(activity.cardAuthName)) {
                            if ("display".equals(activity.cardAuthName)) {
                                // A null openMode fails this check and goes to the else branch, so
                                // here it is handled the same way as login.
                                if ("pay".equals(activity.openMode)) {
                                    activity.finish();
                                } else {
                                    // In display mode outside pay, "hard" shows the bind-ID toast
                                    // and calls onSwitch before finishing. Other values only
                                    // finish.
                                    if ("hard".equals(activity.authName)) {
                                        ToastUtil.showInfo(activity.context, LanguageUtil.showString(activity.context, "lelangf_please_bind_id_number"));
                                        // onSwitch is handed the activity before it finishes, the
                                        // same order used by the no-grow-up switch listener.
                                        LeLanSDK.getInstance().onSwitch(activity);
                                        activity.finish();
                                    } else {
                                        activity.finish();
                                    }
                                }
                            } else if ("hidden".equals(activity.cardAuthName)) {
                                // In login mode, an authName other than hard, medium or gentle
                                // leaves the screen open.
                                if ("login".equals(activity.openMode)) {
                                    if ("hard".equals(activity.authName)) {
                                        ToastUtil.showInfo(activity.context, LanguageUtil.showString(activity.context, "lelangf_please_bind_id_number"));
                                        activity.finish();
                                    } else if ("medium".equals(activity.authName)) {
                                        // For medium and gentle, birthday info from the current
                                        // login data is reported before finishing. hard reports
                                        // nothing.
                                        LoginManager.reportBirthdayInfo(LeLanSDK.getInstance().getLoginData());
                                        // Birthday info comes from LeLanSDK's current login data
                                        // at the moment of the close, not from anything on this
                                        // screen.
                                        activity.finish();
                                    } else if ("gentle".equals(activity.authName)) {
                                        LoginManager.reportBirthdayInfo(LeLanSDK.getInstance().getLoginData());
                                        activity.finish();
                                    }
                                } else if ("pay".equals(activity.openMode)) {
                                    // Pay mode checks authPay, not authName. An unmatched authPay
                                    // leaves the screen open.
                                    if ("hard".equals(activity.authPay)) {
                                        // Pay mode uses the recharge-specific bind toast instead
                                        // of the ID-number toast used for login.
                                        ToastUtil.showInfo(activity.context, LanguageUtil.showString(activity.context, "lelangf_please_bind_in_recharge"));
                                        activity.finish();
                                    } else if ("medium".equals(activity.authPay)) {
                                        // This flag is set only for medium pay before the screen
                                        // finishes.
                                        LeLanConfig.IS_MEDIUM_COLSE = true;
                                        activity.finish();
                                    } else if ("gentle".equals(activity.authPay)) {
                                        // Gentle pay just finishes, with no toast and no flag.
                                        activity.finish();
                                    }
                                } else {
                                    // A hidden card with any openMode other than login or pay,
                                    // including null, just finishes.
                                    activity.finish();
                                }
                            }
                        } else {
                            // An empty cardAuthName shows the server-exception toast and finishes.
                            ToastUtil.showInfo(activity.context, LanguageUtil.showString(activity.context, "lelangf_server_exception_over"));
                            activity.finish();
                        }
                    } else {
                        try {
                            // The same guarded report as above, with its own event code.
                            TaldaLiaFunnelSDK.getInstance().sdkFunnelReport(6110, "");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // This activity is not finished directly on this path. Its closing depends
                        // on finishAllActivity.
                        ActivityUtil.getInstance().finishAllActivity();
                    }
                }
            });
        } else {
            // When cardAuthName is empty, isHint still finishes. Otherwise a toast shows and the
            // screen stays open.
            if (!TextUtils.isEmpty(activity.cardAuthName)) {
                // Unlike the age-checked tree, isHint is consulted only after cardAuthName is
                // known to be non-empty. The empty case tests it separately below.
                if (activity.isHint) {
                    activity.finish();
                } else {
                    // Here display only finishes in pay mode. Otherwise it shows the toast and
                    // calls onSwitch, whatever authName is.
                    if ("display".equals(activity.cardAuthName)) {
                        // Worked case against the age-checked tree: display, openMode login,
                        // authName medium. There it only finishes; here it shows the bind-ID
                        // toast, calls onSwitch and finishes.
                        if ("pay".equals(activity.openMode)) {
                            activity.finish();
                        } else {
                            ToastUtil.showInfo(activity.context, LanguageUtil.showString(activity.context, "lelangf_please_bind_id_number"));
                            LeLanSDK.getInstance().onSwitch(activity);
                            activity.finish();
                        }
                    } else if ("hidden".equals(activity.cardAuthName)) {
                        if ("login".equals(activity.openMode)) {
                            // Worked case: hidden, login, authName null. None of the three values
                            // matches, so no toast appears and the click has no visible effect.
                            if ("hard".equals(activity.authName)) {
                                ToastUtil.showInfo(activity.context, LanguageUtil.showString(activity.context, "lelangf_please_bind_id_number"));
                                // Unlike the age-checked path, hard in login mode also calls
                                // onSwitch here.
                                LeLanSDK.getInstance().onSwitch(activity);
                                activity.finish();
                            } else if ("medium".equals(activity.authName)) {
                                LoginManager.reportBirthdayInfo(LeLanSDK.getInstance().getLoginData());
                                activity.finish();
                            } else if ("gentle".equals(activity.authName)) {
                                LoginManager.reportBirthdayInfo(LeLanSDK.getInstance().getLoginData());
                                activity.finish();
                            }
                        } else if ("pay".equals(activity.openMode)) {
                            // This block is identical to the pay block in the age-checked tree.
                            // The two are separate copies, so an edit to one does not reach the
                            // other.
                            if ("hard".equals(activity.authPay)) {
                                ToastUtil.showInfo(activity.context, LanguageUtil.showString(activity.context, "lelangf_please_bind_in_recharge"));
                                activity.finish();
                            } else if ("medium".equals(activity.authPay)) {
                                LeLanConfig.IS_MEDIUM_COLSE = true;
                                activity.finish();
                            } else if ("gentle".equals(activity.authPay)) {
                                activity.finish();
                            }
                        } else {
                            activity.finish();
                        }
                    } else {
                        // Any cardAuthName other than display or hidden just finishes.
                        activity.finish();
                    }
                }
            } else {
                if (activity.isHint) {
                    activity.finish();
                } else {
                    // Each further tap in this state shows the toast again, since nothing here
                    // changes the fields being tested.
                    ToastUtil.showInfo(activity.context, LanguageUtil.showString(activity.context, "lelangf_server_exception_over"));
                }
            }
        }
    }
}
