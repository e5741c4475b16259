/*
 * Declares an empty interface with no methods or constants.
 */
package com.taldalia.game.display;

public interface  DisplayMarker {
}
