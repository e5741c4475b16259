/*
 * Single-method callback that hands a RealName object to its implementer.
 */
package com.taldalia.game.listener;

import com.taldalia.game.bean.RealName;

public interface RealNamelisenter {
    void ongetRealNameinfsouccess(RealName info);
}
