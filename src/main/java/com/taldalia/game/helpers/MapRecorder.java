/*
 * Leaves the builder filled and returns nothing, so repeated calls accumulate: storing "a" then
 * "b" with suffix ";" saves "a;" and then "a;b;".
 */
package com.taldalia.game.helpers;

import java.util.HashMap;

/**
 * Functional implementation: 追加对象到 StringBuilder 并存储到 HashMap 中
 */
public final class MapRecorder {

    public static void appendAndStore(StringBuilder scopedOrderBuilder, Object pkgName, String suffix, HashMap simulationApps, String key) {
        scopedOrderBuilder.append(pkgName);
        scopedOrderBuilder.append(suffix);
        simulationApps.put(key, scopedOrderBuilder.toString());
    }

}
