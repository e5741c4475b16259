// TapTap 登录 SDK 的接入层。本项目不带 TapTap SDK (没有仓库提供它)，所以 TapTap 登录不可用：
// judgeLoginStatus 总是 false (登录栏不显示 TapTap 按钮)，init / login / update 只记日志。
package com.taldalia.game.utils;

import android.app.Activity;
import android.content.Context;

import com.taldalia.game.utils.log.LeLanLog;

public class TapTapUtils {

    private static final String TAG = "TapTapUtils";

    private static TapTapUtils instance;

    private TapTapUtils() {
    }

    public static synchronized TapTapUtils getInstance() {
        if (instance == null) {
            instance = new TapTapUtils();
        }
        return instance;
    }

    /** 融合配置取回后调用；没有 TapTap SDK，无可初始化。 */
    public void init(Context context) {
        LeLanLog.d(TAG, "init: TapTap SDK not bundled, TapTap login unavailable");
    }

    /** TapTap 登录是否可用 (决定登录栏是否显示 TapTap 按钮)。 */
    public boolean judgeLoginStatus() {
        return false;
    }

    public void login(Activity activity) {
        LeLanLog.d(TAG, "login: TapTap SDK not bundled, nothing to do");
    }

    /** 实名用户登录成功后调用。 */
    public void update(Activity activity) {
        LeLanLog.d(TAG, "update: TapTap SDK not bundled, nothing to do");
    }
}
