/*
 * Checks request signing. paramsList joins the entries as key=value pairs with & in map order.
 * encryptSign takes the lowercase hex MD5 of MD5_KEY, the upper-cased method, the path and that
 * list, so both the order and the method change the sign.
 */
package com.lorneria.linkconnect.utils;

import com.lorneria.linkconnect.app.Constants;

import org.junit.Test;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

public class ParamsContentUtilsTest {

    private static String md5Hex(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        // BigInteger(1, …) reads the digest as a positive number and %032x pads with leading
        // zeros, so a digest that starts with a zero byte still gives 32 hex digits.
        return String.format("%032x", new BigInteger(1, digest));
    }

    @Test
    public void signIsMd5OfKeyMethodPathAndParamsInMapOrder() throws Exception {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("authorization", "tok");
        params.put("page", "2");
        String list = ParamsContentUtils.paramsList(params);

        assertEquals("authorization=tok&page=2", list);
        assertEquals(md5Hex(Constants.MD5_KEY + "GET&/inviter/user&authorization=tok&page=2"),
                ParamsContentUtils.encryptSign("/inviter/user", list, "get"));
    }

    @Test
    public void signChangesWithParamOrderAndMethod() {
        // Both maps hold the same pairs, and LinkedHashMap keeps insertion order, so only the
        // order of the pairs differs.
        Map<String, String> ab = new LinkedHashMap<>();
        ab.put("a", "1");
        ab.put("b", "2");
        Map<String, String> ba = new LinkedHashMap<>();
        ba.put("b", "2");
        ba.put("a", "1");
        String sign = ParamsContentUtils.encryptSign("/store", ParamsContentUtils.paramsList(ab), "GET");

        assertNotEquals(sign, ParamsContentUtils.encryptSign("/store", ParamsContentUtils.paramsList(ba), "GET"));
        assertNotEquals(sign, ParamsContentUtils.encryptSign("/store", ParamsContentUtils.paramsList(ab), "POST"));
    }
}
