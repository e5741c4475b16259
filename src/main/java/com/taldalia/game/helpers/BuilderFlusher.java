/*
 * The passed builder keeps its appended text; only the returned builder is empty, so callers must
 * switch to it to start fresh.
 */
package com.taldalia.game.helpers;

import java.util.HashMap;

/**
 * Functional implementation: 追加信息到 StringBuilder 并将结果存入 HashMap，然后返回一个新的空构建器
 */
public final class BuilderFlusher {

    public static StringBuilder appendAndReset(StringBuilder token, Object iccId, String identifier, HashMap simulatedCollector, String validKey) {
        token.append(iccId);
        token.append(identifier);
        simulatedCollector.put(validKey, token.toString());
        return new StringBuilder();
    }

}
