// Stand-in for the TaldaLia fusion framework (the host that loads the plug-ins): only what the plug-ins call.
package com.taldalia.sdk;

/**
 * 游戏上报的角色数据。插件 (LeLanSDKTransfer.submitGameData) 不读取其中任何字段。
 */
public class UserExtraData {
}
