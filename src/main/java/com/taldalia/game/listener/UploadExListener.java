/*
 * Passes the Context together with the uploaded key-value map, so implementers can act on what was
 * sent.
 */
package com.taldalia.game.listener;

import android.content.Context;
import java.util.Map;

/**
 * 异常信息上传成功后回调，kvs 为本次上传的内容。
 */
public interface UploadExListener {
    void onUploadSuccess(Context context, Map<String, String> kvs);
}
