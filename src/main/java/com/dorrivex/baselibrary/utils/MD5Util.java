/*
 * Hashes the key and the text, joined as one UTF-8 string, and returns the digest as hex.
 */
package com.dorrivex.baselibrary.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 signatures.
 */
public class MD5Util {

    /** The lower-case hex MD5 of the key followed by the text. */
    public static String ToMD5(String key, String str) {
        try {
            // The key is prepended: for example, key "k" and text "abc" hash the string "kabc".
            byte[] digest = MessageDigest.getInstance("MD5").digest((key + str).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            // Masking gives 0..255, so each of the 16 bytes prints as exactly two hex digits and
            // the result is 32 characters long.
            for (byte b : digest) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
