/*
 * Orders keys by String.compareTo, which compares UTF-16 code units, so uppercase names sort
 * before lowercase ones.
 */
package com.taldalia.game.utils.encryption;

import java.util.Comparator;

/**
 * 参数名按字典序升序（URLSortAndEncode 排序用）
 */
public class MapKeyComparator implements Comparator<String> {

    @Override
    public int compare(String a, String b) {
        return a.compareTo(b);
    }
}
