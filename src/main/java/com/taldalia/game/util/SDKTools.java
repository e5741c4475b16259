/*
 * Lazily created singleton that reads one key from the channel properties file in assets. Each
 * call reopens and reparses the file as UTF-8; nothing is cached between calls.
 */
package com.taldalia.game.util;

import android.content.Context;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * 读取 assets/taldalia_channel_config.properties 里的渠道配置（读法同 Util.getTaldaLiaChannelID）
 */
public class SDKTools {

    private static final String CHANNEL_CONFIG = "taldalia_channel_config.properties";

    private static SDKTools instance;

    private SDKTools() {
    }

    public static synchronized SDKTools getInstance() {
        if (instance == null) {
            instance = new SDKTools();
        }
        return instance;
    }

    /**
     * 配置里 key 的值；文件或 key 不存在时为 ""
     */
    public String getAppointParams(Context context, String key) {
        Properties prop = new Properties();
        // try-with-resources closes the reader even when loading fails. A missing file or a parse
        // error returns "" after printing the stack trace.
        try (InputStreamReader reader = new InputStreamReader(context.getAssets().open(CHANNEL_CONFIG), StandardCharsets.UTF_8)) {
            prop.load(reader);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        // A key that is absent yields "", never null.
        return prop.getProperty(key, "");
    }
}
