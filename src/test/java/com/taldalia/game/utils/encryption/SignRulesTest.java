/*
 * Checks both halves of the request sign: URLSortAndEncode builds the sorted, encoded string and
 * NativeUtils.getSign hashes it with the secret.
 */
package com.taldalia.game.utils.encryption;

import static org.junit.Assert.assertEquals;

import com.taldalia.game.utils.NativeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/** The sign the requests carry: keys sorted, RFC 3986 encoding, then SHA-1 of the string and the secret. */
@RunWith(RobolectricTestRunner.class)
public class SignRulesTest {

    @Test
    public void signStringIsSortedAndEncodedThenHashedWithTheSecret() throws Exception {
        Map<String, String> map = new HashMap<>();
        // The keys are chosen to show the order and the encoding: "A" sorts before "b" because
        // upper case comes first by code point. The space becomes %20, * becomes %2A, ~ stays as
        // it is, and 中 becomes its UTF-8 bytes E4 B8 AD.
        map.put("ts", "1700000000");
        map.put("b", "a b*~");
        map.put("A", "中");
        String signStr = URLSortAndEncode.encrypt(map);
        assertEquals("A=%E4%B8%AD&b=a%20b%2A~&ts=1700000000", signStr);
        // SHA-1("abc") as the sign of "ab" with secret "c"
        assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", NativeUtils.getSign(null, "ab", "c"));
    }
}
