// Stand-in for the Aliyun API-gateway sample's MessageDigestUtil: Base64 of the MD5 of a text
// (the Content-MD5 header).
package com.aliyun.api.gateway.demo.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MessageDigestUtil {

    public static String base64AndMD5(String text) {
        if (text == null) return null;
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(md5, Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
