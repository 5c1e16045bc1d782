// Stand-in for the Aliyun API-gateway sample's HttpUtils: sends a request with HttpURLConnection and
// returns it as an org.apache.http.HttpResponse. When the system property linkconnect.server is set
// (e.g. http://127.0.0.1:8080/), the request goes there instead of the given host, same path and query.
package com.aliyun.api.gateway.demo.util;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

public class HttpUtils {

    public static HttpResponse doPost(String host, String path, String method, Map<String, String> headers,
                                      Map<String, String> querys, String body) throws Exception {
        return send(method, host, path, headers, querys, body, 10000);
    }

    /** Sends the request and reads the whole answer, whatever its status. */
    public static HttpResponse send(String method, String host, String path, Map<String, String> headers,
                                    Map<String, String> querys, String body, int timeoutMillis) throws Exception {
        String server = System.getProperty("linkconnect.server");
        String base = server != null && !server.isEmpty() ? server : host;
        while (base.endsWith("/")) base = base.substring(0, base.length() - 1);
        StringBuilder url = new StringBuilder(base).append(path);
        if (querys != null && !querys.isEmpty()) {
            char sep = '?';
            for (Map.Entry<String, String> q : querys.entrySet()) {
                url.append(sep).append(URLEncoder.encode(q.getKey(), "UTF-8"));
                if (q.getValue() != null) url.append('=').append(URLEncoder.encode(q.getValue(), "UTF-8"));
                sep = '&';
            }
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url.toString()).openConnection();
        try {
            conn.setRequestMethod(method);
            conn.setConnectTimeout(timeoutMillis);
            // The request's timeout bounds connecting; the answer may take longer here, where the
            // stand-in server reads images with a local tesseract (up to a minute on a busy machine).
            conn.setReadTimeout(Math.max(timeoutMillis, 60000));
            if (headers != null) {
                for (Map.Entry<String, String> h : headers.entrySet()) conn.setRequestProperty(h.getKey(), h.getValue());
            }
            if (body != null) {
                conn.setDoOutput(true);
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body.getBytes("UTF-8"));
                }
            }
            int code = conn.getResponseCode();
            InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream stream = in) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = stream.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
                }
            }
            BasicHttpResponse response = new BasicHttpResponse(
                    new BasicStatusLine(HttpVersion.HTTP_1_1, code, conn.getResponseMessage()));
            for (Map.Entry<String, List<String>> h : conn.getHeaderFields().entrySet()) {
                if (h.getKey() == null) continue;
                for (String value : h.getValue()) response.addHeader(h.getKey(), value);
            }
            ByteArrayEntity entity = new ByteArrayEntity(bytes.toByteArray());
            entity.setContentType(conn.getContentType());
            response.setEntity(entity);
            return response;
        } finally {
            conn.disconnect();
        }
    }
}
