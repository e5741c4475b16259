/*
 * Declares only a success method; no failure path exists through this interface.
 */
package com.taldalia.game.listener;

/**
 * 删除账号确认回调。
 */
public interface Deleteaccountlistener {
    void deleteaccountsuccess();
}
