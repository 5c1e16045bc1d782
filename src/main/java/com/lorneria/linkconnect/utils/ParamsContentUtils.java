package com.lorneria.linkconnect.utils;

import com.dorrivex.baselibrary.utils.MD5Util;
import com.lorneria.linkconnect.app.Constants;

import java.util.Map;

/**
 * Request signatures. The parameters are signed in the order the map gives them (callers use a
 * LinkedHashMap), so the signed text and the sent values must be put in the same order.
 */
public class ParamsContentUtils {

    /** The parameters as "key=value" pairs joined by '&', in the map's order. */
    public static String paramsList(Map<String, ?> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            if (sb.length() > 0) sb.append('&');
            // A null value becomes empty after the "=": {a=1, b=null} gives "a=1&b=". An empty map
            // gives "".
            sb.append(entry.getKey()).append('=').append(entry.getValue() == null ? "" : entry.getValue());
        }
        return sb.toString();
    }

    /**
     * The sign of a request: the lower-case hex MD5 of Constants.MD5_KEY followed by
     * "METHOD&path&params", the method in upper case and params as paramsList gives them.
     */
    public static String encryptSign(String path, String params, String method) {
        // Any change to the separators, the case or the parameter order changes every sign.
        return MD5Util.ToMD5(Constants.MD5_KEY, method.toUpperCase() + "&" + path + "&" + params);
    }
}
