// Stand-in for the Aliyun API-gateway sample's Client: signs the request with the app key and secret
// (X-Ca-* headers, HMAC-SHA256 over method, content headers, signed headers and path with sorted
// query) and sends it through HttpUtils.
package com.aliyun.api.gateway.demo;

import android.text.TextUtils;
import android.util.Base64;

import com.aliyun.api.gateway.demo.util.HttpUtils;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class Client {

    public static Response execute(Request request) throws Exception {
        Map<String, String> headers = new HashMap<>(request.headers);
        headers.put("X-Ca-Key", request.appKey);
        headers.put("X-Ca-Timestamp", String.valueOf(System.currentTimeMillis()));
        headers.put("X-Ca-Nonce", UUID.randomUUID().toString());

        TreeMap<String, String> signed = new TreeMap<>();
        for (Map.Entry<String, String> h : headers.entrySet()) {
            boolean sign = h.getKey().startsWith("X-Ca-");
            for (String prefix : request.signHeaderPrefixList) sign |= h.getKey().startsWith(prefix);
            if (sign) signed.put(h.getKey(), h.getValue());
        }
        StringBuilder toSign = new StringBuilder(request.method.getHttpMethod()).append('\n');
        for (String name : new String[]{"Accept", "Content-MD5", "Content-Type", "Date"}) {
            String value = headers.get(name);
            toSign.append(value == null ? "" : value).append('\n');
        }
        for (Map.Entry<String, String> h : signed.entrySet()) toSign.append(h.getKey()).append(':').append(h.getValue()).append('\n');
        toSign.append(request.path);
        char sep = '?';
        for (Map.Entry<String, String> q : new TreeMap<>(request.querys).entrySet()) {
            toSign.append(sep).append(q.getKey());
            if (q.getValue() != null && !q.getValue().isEmpty()) toSign.append('=').append(q.getValue());
            sep = '&';
        }
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(request.appSecret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        byte[] signature = mac.doFinal(toSign.toString().getBytes(StandardCharsets.UTF_8));
        headers.put("X-Ca-Signature", Base64.encodeToString(signature, Base64.NO_WRAP));
        headers.put("X-Ca-Signature-Headers", TextUtils.join(",", signed.keySet()));

        HttpResponse response = HttpUtils.send(request.method.getHttpMethod(), request.host, request.path, headers,
                request.querys, request.stringBody, request.timeout);
        Map<String, String> responseHeaders = new HashMap<>();
        for (Header h : response.getAllHeaders()) responseHeaders.put(h.getName(), h.getValue());
        String body = response.getEntity() == null ? null : EntityUtils.toString(response.getEntity(), "UTF-8");
        return new Response(response.getStatusLine().getStatusCode(), responseHeaders, body);
    }
}
