// Stand-in for the MSA OAID SDK (com.bun.miitmdid): reports that no id is supported.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

/**
 * 查询设备的 OAID/VAID/AAID。这里没有厂商的标识服务，所以总是回调 "不支持"，
 * 提供者给出的各个 id 都是空串，返回值为非 0 的错误码。
 */
public class MdidSdkHelper {

    /** 设备不支持标识服务。 */
    private static final int NOT_SUPPORTED = -1;

    /**
     * Unlike the MSA SDK, this stub never queries the device and ignores context and isGetOAID.
     */
    public static int InitSdk(Context context, boolean isGetOAID, IIdentifierListener listener) {
        if (listener != null) {
            listener.OnSupport(false, new IdSupplier() {
                @Override
                public String getOAID() {
                    return "";
                }

                @Override
                public String getVAID() {
                    return "";
                }

                @Override
                public String getAAID() {
                    return "";
                }
            });
        }
        return NOT_SUPPORTED;
    }
}
