/*
 * Callback that receives a RedFloatingMagnetView through onRedMagnetViewReady.
 */
package com.taldalia.game.redfloat;

import com.taldalia.game.view.floatview.redfloatview.RedFloatingMagnetView;

public interface RedFloatingCallback {
    void onRedMagnetViewReady(RedFloatingMagnetView magnetView);
}
