/*
 * Callback that receives a FloatingMagnetView through onMagnetViewReady.
 */
package com.taldalia.game.floatcontrol;

import com.taldalia.game.view.floatview.FloatingMagnetView;

public interface FloatingMagnetCallback {
    void onMagnetViewReady(FloatingMagnetView magnetView);
}
