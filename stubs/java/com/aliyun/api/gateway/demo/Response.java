// Stand-in for the Aliyun API-gateway sample's Response: status, headers and body text.
package com.aliyun.api.gateway.demo;

import java.util.Map;

public class Response {
    private final int statusCode;
    private final Map<String, String> headers;
    private final String body;

    Response(int statusCode, Map<String, String> headers, String body) {
        this.statusCode = statusCode;
        this.headers = headers;
        this.body = body;
    }

    public String getBody() {
        return body;
    }
}
