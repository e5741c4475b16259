/*
 * Success hands over the Bindphone result; phonebinderror carries no detail at all.
 */
package com.taldalia.game.listener;

import com.taldalia.game.bean.Bindphone;

/**
 * 绑定手机结果。
 */
public interface PhoneBindListener {
    void phonebindsucces(Bindphone bindphone);

    void phonebinderror();
}
