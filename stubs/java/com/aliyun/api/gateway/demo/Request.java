// Stand-in for the Aliyun API-gateway sample's Request: one call (host, path, keys, headers,
// queries, body) for Client.execute.
package com.aliyun.api.gateway.demo;

import com.aliyun.api.gateway.demo.enums.Method;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Request {
    final Method method;
    final String host, path, appKey, appSecret;
    final int timeout;
    Map<String, String> headers = new HashMap<>();
    Map<String, String> querys = new HashMap<>();
    List<String> signHeaderPrefixList = new ArrayList<>();
    String stringBody;

    public Request(Method method, String host, String path, String appKey, String appSecret, int timeout) {
        this.method = method;
        this.host = host;
        this.path = path;
        this.appKey = appKey;
        this.appSecret = appSecret;
        this.timeout = timeout;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public void setQuerys(Map<String, String> querys) {
        this.querys = querys;
    }

    public void setSignHeaderPrefixList(List<String> list) {
        this.signHeaderPrefixList = list;
    }

    public void setStringBody(String body) {
        this.stringBody = body;
    }
}
