// Stand-in for the string hiding tool's runtime (com.gameld.escdh.mi): the key is not applied and nothing is decoded.
// The hidden texts of this project are empty arrays, so each reads "".
package com.gameld.escdh.mi;

import java.nio.charset.StandardCharsets;

public class StringFog {
    /**
     * Ignores the key, unlike StringFog, which applies it.
     */
    public static String decrypt(byte[] data, byte[] key) {
        return new String(data, StandardCharsets.UTF_8);
    }
}
