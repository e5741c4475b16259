/*
 * Both outcomes come through one String argument, so implementers tell them apart by its content.
 */
package com.taldalia.game.listener;

/**
 * 扫码结果，交给调用方的是 JSON 文本或失败提示。
 */
public interface QrCodeInfoListener {
    void getQrCodeInfoSuccess(String result);
}
