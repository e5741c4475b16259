package com.taldalia.game.listener;

import com.taldalia.game.bean.RegisterInfo;

/**
 * Success delivers the RegisterInfo reply, while failure delivers only a message.
 */
public interface Registerlistener {
    void onRegistersuccess(RegisterInfo info);

    void onRegisterFailed(String message);
}
