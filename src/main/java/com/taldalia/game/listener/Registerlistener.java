package com.taldalia.game.listener;

import com.taldalia.game.bean.RealName;

/**
 * Success delivers RealName info, while failure delivers only a message.
 */
public interface Registerlistener {
    void onRegistersuccess(RealName info);

    void onRegisterFailed(String message);
}
