/*
 * Passes only the chosen row's index, so implementers look up the account themselves.
 */
package com.taldalia.game.listener;

/**
 * 选择历史账号列表中的某一项。
 */
public interface SelectPhoneListener {
    void getseletphonesuccess(int position);
}
