/*
 * A WebSocket client for QR-code login that opens with the RFC 6455 draft and only logs each
 * callback, so every reaction to the connection lives in the subclass that overrides these
 * methods.
 */
package com.taldalia.game.utils.socket;

import com.taldalia.game.utils.log.LeLanLog;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;

/**
 * 扫码登录用的 websocket 客户端，使用处（QRActivity）以匿名子类重写各回调，这里只记日志。
 */
public class JWebSocketClient extends WebSocketClient {

    public JWebSocketClient(URI serverUri) {
        // The explicit Draft_6455 pins the handshake and framing to the standard WebSocket
        // protocol rather than leaving the library to choose.
        super(serverUri, new Draft_6455());
    }

    @Override
    public void onOpen(ServerHandshake handshakedata) {
        LeLanLog.d("JWebSocketClient onOpen status=" + handshakedata.getHttpStatus());
    }

    @Override
    public void onMessage(String message) {
        LeLanLog.d("JWebSocketClient onMessage " + message);
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        LeLanLog.d("JWebSocketClient onClose code=" + code + " reason=" + reason + " remote=" + remote);
    }

    @Override
    public void onError(Exception ex) {
        // Failures are logged at error level, unlike the other callbacks, and the exception's own
        // string is the whole message.
        LeLanLog.e("JWebSocketClient onError " + ex);
    }
}
