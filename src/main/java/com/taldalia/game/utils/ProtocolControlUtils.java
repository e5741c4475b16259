/*
 * Decides from the server's protocol list in LeLanInitInfo whether the user agreement or the
 * privacy agreement must be shown again. It does this by comparing each entry's version with a
 * version stored in SharedPreferences. judgeShowProtocol also copies entry URLs into ApiUrls
 * fields as a side effect. showProtocol returns the newer entries, and updateShowStatus writes the
 * server versions back, after which both checks find nothing new until a server version rises.
 */
package com.taldalia.game.utils;

import android.content.Context;
import android.text.TextUtils;

import com.taldalia.game.LeLanSDK;
import com.taldalia.game.bean.LeLanInitInfo;
import com.taldalia.game.bean.ProtocolBean;
import com.taldalia.game.api.ApiUrls;

import java.util.ArrayList;
import java.util.List;

/**
 * 协议更新
 */
public class ProtocolControlUtils {
    private static ProtocolControlUtils protocolControlUtils;

    private ProtocolControlUtils() {

    }

    public static ProtocolControlUtils getInstance() {
        if (protocolControlUtils == null) {
            synchronized (ProtocolControlUtils.class) {
                if (protocolControlUtils == null)
                    protocolControlUtils = new ProtocolControlUtils();
            }
        }
        return protocolControlUtils;
    }

    /**
     * Returns true at the first agreement entry whose version exceeds the stored one, but only
     * when the legal agreement flag is "display". Stored versions default to 0, so on first run
     * any entry with version 1 or more qualifies. Because of the early return, URLs of later
     * entries are not copied. Any exception, such as missing init info, yields false.
     */
    public boolean judgeShowProtocol(Context context) {
        try {
            LeLanInitInfo lelanInitInfo = LeLanSDK.getInstance().getLeLanInitInfo();
            if (lelanInitInfo.getLelanProtocolbeans() != null && lelanInitInfo.getLelanProtocolbeans().size() > 0) {
                List<ProtocolBean> lelanProtocolbeans = lelanInitInfo.getLelanProtocolbeans();
                int servicelocal = (int) SharedPreferencesUtils.getParam(context, "userprotocol_version", 0);
                int privacylocal = (int) SharedPreferencesUtils.getParam(context, "privacyprotocol_version", 0);
                for (int i = 0; i < lelanProtocolbeans.size(); i++) {
                    if ("用户协议".equals(lelanProtocolbeans.get(i).getType())) {
                        if (!TextUtils.isEmpty(lelanProtocolbeans.get(i).getUrl())) {
                            // The chained assignment gives all three user agreement URL fields the
                            // same value; an empty URL leaves them unchanged.
                            ApiUrls.userProtocolUrl = ApiUrls.userAgreementUrl = ApiUrls.USER_AGREEMENT_URL = lelanProtocolbeans.get(i).getUrl();
                        }
                        if (servicelocal < lelanProtocolbeans.get(i).getVersion() && "display".equals(LeLanSDK.getInstance().getLeLanInitInfo().getLelanLegalAgreement())) {
                            return true;
                        }
                    }
                    if ("隐私协议".equals(lelanProtocolbeans.get(i).getType())) {
                        if (!TextUtils.isEmpty(lelanProtocolbeans.get(i).getUrl())) {
                            ApiUrls.privacyProtocolUrl = ApiUrls.privacyPolicyUrl = ApiUrls.PRIVATE_AGREEMENT_URL = lelanProtocolbeans.get(i).getUrl();
                        }
                        if (privacylocal < lelanProtocolbeans.get(i).getVersion() && "display".equals(LeLanSDK.getInstance().getLeLanInitInfo().getLelanLegalAgreement())) {
                            return true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    /**
     * Unlike judgeShowProtocol, it ignores the legal agreement flag and collects every newer
     * entry, so duplicates of one type can all appear. It returns an empty list when there is no
     * data or on any exception.
     */
    public List<ProtocolBean> showProtocol(Context context) {
        List<ProtocolBean> protocollist = new ArrayList<>();
        try {
            LeLanInitInfo lelanInitInfo = LeLanSDK.getInstance().getLeLanInitInfo();
            if (lelanInitInfo.getLelanProtocolbeans() != null && lelanInitInfo.getLelanProtocolbeans().size() > 0) {
                List<ProtocolBean> lelanProtocolbeans = lelanInitInfo.getLelanProtocolbeans();
                int servicelocal = (int) SharedPreferencesUtils.getParam(context, "userprotocol_version", 0);
                int privacylocal = (int) SharedPreferencesUtils.getParam(context, "privacyprotocol_version", 0);
                for (int i = 0; i < lelanProtocolbeans.size(); i++) {
                    if ("用户协议".equals(lelanProtocolbeans.get(i).getType())) {
                        if (servicelocal < lelanProtocolbeans.get(i).getVersion()) {
                            protocollist.add(lelanProtocolbeans.get(i));
                        }
                    }
                    if ("隐私协议".equals(lelanProtocolbeans.get(i).getType())) {
                        if (privacylocal < lelanProtocolbeans.get(i).getVersion()) {
                            protocollist.add(lelanProtocolbeans.get(i));
                        }
                    }
                }
            }
        } catch (Exception e) {
            return protocollist;
        }
        return protocollist;
    }

    //更新本地协议版本
    public void updateShowStatus(Context context) {
        try {
            LeLanInitInfo lelanInitInfo = LeLanSDK.getInstance().getLeLanInitInfo();
            if (lelanInitInfo.getLelanProtocolbeans() != null && lelanInitInfo.getLelanProtocolbeans().size() > 0) {
                List<ProtocolBean> lelanProtocolbeans = lelanInitInfo.getLelanProtocolbeans();
                int servicelocal = 0;
                int privacylocal = 0;
                for (int i = 0; i < lelanProtocolbeans.size(); i++) {
                    if ("用户协议".equals(lelanProtocolbeans.get(i).getType())) {
                        servicelocal = lelanProtocolbeans.get(i).getVersion();
                    }
                    if ("隐私协议".equals(lelanProtocolbeans.get(i).getType())) {
                        privacylocal = lelanProtocolbeans.get(i).getVersion();
                    }
                }
                SharedPreferencesUtils.setParam(context, "userprotocol_version", servicelocal);
                SharedPreferencesUtils.setParam(context, "privacyprotocol_version", privacylocal);
            }
        } catch (Exception e) {

        }
    }
}
