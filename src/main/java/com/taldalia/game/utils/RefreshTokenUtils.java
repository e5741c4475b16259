/*
 * Exchanges the stored login token for a new one through LoginManager.fetchNewToken and reports
 * the outcome to a RefreshListener. On a zero response code the new token is written both to
 * UserUtils storage and to LeLanConfig.login_token before the listener is told, so callers can
 * read either right away. RefreshTokenCallback lets two-method callers use the same path.
 */
package com.taldalia.game.utils;

import com.taldalia.game.LeLanSDK;
import com.taldalia.game.bean.RefreshToken;
import com.taldalia.game.config.LeLanConfig;
import com.taldalia.game.listener.RefreshTokenListener;
import com.taldalia.game.login.LoginManager;

import java.util.HashMap;

public class RefreshTokenUtils {

    private static RefreshTokenUtils refreshTokenUtils;

    private RefreshTokenUtils() {
    }

    /**
     * Lazily creates the single instance; the inner null check stops two threads that both saw
     * null from building two objects.
     */
    public static RefreshTokenUtils getInstance() {
        if (refreshTokenUtils == null) {
            synchronized (RefreshTokenUtils.class) {
                if (refreshTokenUtils == null) {
                    refreshTokenUtils = new RefreshTokenUtils();
                }
            }
        }
        return refreshTokenUtils;
    }

    public void refreshToken(RefreshListener mRefreshListener) {
        System.out.println("refreshToken");
        HashMap<String, String> loginParamMap = new HashMap<>();
        String token = UserUtils.getInstance().getLoginToken(LeLanSDK.getInstance().getContext());
        loginParamMap.put("token", token);
        LoginManager.fetchNewToken(loginParamMap, new RefreshTokenListener() {
            @Override
            public void getnewtokensuccess(RefreshToken mRefreshToken) {
                int tokenCode = mRefreshToken.getCode();
                String tokenMessage = mRefreshToken.getMessage();
                if (tokenCode == 0) {
                    String curtoken = mRefreshToken.getData().getToken();
                    // Passes LeLanConfig.login_token while it still holds the previous token,
                    // because the next line overwrites it.
                    UserUtils.getInstance().updateUserToken(LeLanSDK.getInstance().getContext(), LeLanConfig.login_token, curtoken);
                    LeLanConfig.login_token = curtoken;
                    mRefreshListener.onRefreshSuccess(curtoken);
                } else {
                    // A non-zero code is passed on with the server's message, while a failed
                    // request below is reported as -1.
                    mRefreshListener.onRefreshFailure(tokenCode, tokenMessage);
                }
            }

            @Override
            public void getnewtokenerror() {
                mRefreshListener.onRefreshFailure(-1, "Token refresh request failed");
            }
        });
    }

    public interface RefreshListener {

        void onRefreshSuccess(String newToken);

        void onRefreshFailure(int code, String msg);
    }

    /**
     * 旧写法的回调：成功给新 token，失败不带原因。
     */
    public interface RefreshTokenCallback extends RefreshListener {

        void success(String newToken);

        void fail();

        @Override
        default void onRefreshSuccess(String newToken) {
            success(newToken);
        }

        @Override
        default void onRefreshFailure(int code, String msg) {
            fail();
        }
    }
}
